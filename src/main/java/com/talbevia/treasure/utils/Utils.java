/*
 * Static helpers: one reads a serialized object back from an app-private file, and the other sends
 * a plain-text score to one chosen app, showing a toast when that app can't take it.
 */
package com.talbevia.treasure.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import java.io.ObjectInputStream;

public class Utils {

    @SuppressWarnings("unchecked")
    public static <T> T readObjectFromFile(Context context, String fileName) {
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(fileName))) {
            // The cast is unchecked, so a wrong T fails only later, where the caller uses the
            // result.
            return (T) in.readObject();
        } catch (Exception e) {
            // Any failure, such as a missing file, a corrupt stream or an unknown class, gives
            // null, so callers can't tell an error from a stored null.
            return null;
        }
    }

    public static void share(Context context, String score, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Tying the intent to one package makes startActivity throw ActivityNotFoundException when
        // that app is absent.
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, "We found the National Treasure!\n Check out our score: " + score);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Device.showToastMessage(context, "App not installed");
        }
    }
}
