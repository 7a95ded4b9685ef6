/*
 * Integer codes for the two text font styles, REGULAR 1 and BOLD 2, with a source-retained IntDef
 * so that lint can check annotated values.
 */
package com.talbevia.treasure.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IntDef used to define different text font
 */
public class FontTypeIntDef {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({REGULAR, BOLD})
    public @interface FontType {
    }

    public static final int REGULAR = 1;
    public static final int BOLD = 2;
}
