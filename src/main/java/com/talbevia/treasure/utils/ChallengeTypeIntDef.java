/*
 * Integer codes for the challenge types, numbered 1 through 8.
 */
package com.talbevia.treasure.utils;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IntDef used to define the different challenge types
 */
public class ChallengeTypeIntDef {

    /**
     * Because of source retention, the annotation is dropped at compile time and only lets lint
     * check that annotated ints hold one of these constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({C_OVERVIEW, C_ONE_RADIO, C_TWO_LOCK, C_THREE_SPINNER, C_FOUR_LOCK, C_FIVE_FILL,C_SIX_LOCK,C_FINAL})
    public @interface ChallengeType {
    }

    /**
     * TokenGalleryFragment maps codes 2 to 7 onto its six image slots; 1 and 8 have no slot there.
     */
    public static final int C_OVERVIEW = 1;
    public static final int C_ONE_RADIO = 2;
    public static final int C_TWO_LOCK = 3;
    public static final int C_THREE_SPINNER = 4;
    public static final int C_FOUR_LOCK = 5;
    public static final int C_FIVE_FILL = 6;
    public static final int C_SIX_LOCK = 7;
    public static final int C_FINAL = 8;
}
