/*
 * Reads and writes the app's private SharedPreferences file for the access token, email, user id,
 * free-game flag and first-time flag. The token, email and user id keys come from Constant; the
 * two flags use keys declared here. Writes use apply(), which updates memory at once and writes to
 * disk in the background.
 */
package com.talbevia.treasure.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.talbevia.treasure.utils.Constant;

/**
 * Wrapper around the app's SharedPreferences.
 */
public class PreferenceData {

    private static final String PREFERENCE_NAME = "treasure_preferences";
    private static final String KEY_FREE_GAME = "is_free_game";
    private static final String KEY_FIRST_TIME = "first_time";

    private SharedPreferences _preferences;

    public PreferenceData(Context context) {
        _preferences = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public String getGameAccessToken() {
        // Returns null until setGameAccessToken has stored a value.
        return _preferences.getString(Constant.PARAMS_ACCESS_TOKEN, null);
    }

    public void setGameAccessToken(String token) {
        _preferences.edit().putString(Constant.PARAMS_ACCESS_TOKEN, token).apply();
    }

    public void setEmail(String email) {
        _preferences.edit().putString(Constant.PARAMS_EMAIL, email).apply();
    }

    public String getUserId() {
        // Returns null until setUserId has stored a value.
        return _preferences.getString(Constant.PARAMS_USER_ID, null);
    }

    public void setUserId(String userId) {
        _preferences.edit().putString(Constant.PARAMS_USER_ID, userId).apply();
    }

    public boolean isFreeGame() {
        // Returns false when the flag was never set.
        return _preferences.getBoolean(KEY_FREE_GAME, false);
    }

    public void setIsFreeGame(boolean isFreeGame) {
        _preferences.edit().putBoolean(KEY_FREE_GAME, isFreeGame).apply();
    }

    public void setFirstTime(boolean firstTime) {
        _preferences.edit().putBoolean(KEY_FIRST_TIME, firstTime).apply();
    }
}
