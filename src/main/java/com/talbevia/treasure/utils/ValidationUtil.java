/*
 * An email is valid only when it is non-empty and the whole of it matches the Android email
 * pattern; null counts as empty.
 */
package com.talbevia.treasure.utils;

import android.text.TextUtils;
import android.util.Patterns;

public class ValidationUtil {

    public static boolean isValidEmail(CharSequence email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
