// Stand-in for PanicSensorKit's PSKDeviceProperties (com.dopanic.panicsensorkit), which no registry serves: AR support read from the device's sensors and camera.
package com.dopanic.panicsensorkit;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class PSKDeviceProperties {

    private static PSKDeviceProperties _instance;

    public static PSKDeviceProperties sharedDeviceProperties() {
        if (_instance == null) {
            _instance = new PSKDeviceProperties();
        }
        return _instance;
    }

    public boolean isARSupported() {
        Context context = currentApplication();
        if (context == null) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
