// Stand-in for CWAC-Security's RuntimePermissionUtils (com.commonsware.cwac:security), which no registry serves: platform permission checks.
package com.commonsware.cwac.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

public class RuntimePermissionUtils {

    private final Context _context;

    public RuntimePermissionUtils(Context context) {
        _context = context;
    }

    public boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(_context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean useRuntimePermissions() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
