/*
 * Builds one SoundPool per game sound when the app starts and begins loading the button, loss, win
 * and start sounds. One shared listener sets a loaded flag for each pool once its load succeeds.
 * The sample ids returned by load and the flags are static, so any screen can check a flag before
 * playing the matching id.
 */
package com.talbevia.treasure.base;

import android.app.Application;
import android.media.SoundPool;

import com.talbevia.treasure.R;

/**
 * Application: preloads the game sounds.
 */
public class BaseApplication extends Application {

    public static SoundPool _soundButton, _soundLoss, _soundWin, _soundStart;
    public static int buttonClick, buttonLoss, buttonWin, buttonStart;
    public static boolean isButtonSoundLoaded, isLossSoundLoaded, isWinSoundLoaded, isStartSoundLoaded;

    @Override
    public void onCreate() {
        super.onCreate();
        _soundButton = new SoundPool.Builder().build();
        _soundLoss = new SoundPool.Builder().build();
        _soundWin = new SoundPool.Builder().build();
        _soundStart = new SoundPool.Builder().build();

        SoundPool.OnLoadCompleteListener listener = new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // SoundPool reports status 0 on success. Any other status leaves the flag false,
                // so a screen that checks the flag never plays that sound.
                if (status != 0) {
                    return;
                }
                // Because one listener serves all four pools, comparing the pool against the
                // static fields by identity tells which load finished.
                if (soundPool == _soundButton) {
                    isButtonSoundLoaded = true;
                } else if (soundPool == _soundLoss) {
                    isLossSoundLoaded = true;
                } else if (soundPool == _soundWin) {
                    isWinSoundLoaded = true;
                } else if (soundPool == _soundStart) {
                    isStartSoundLoaded = true;
                }
            }
        };
        _soundButton.setOnLoadCompleteListener(listener);
        _soundLoss.setOnLoadCompleteListener(listener);
        _soundWin.setOnLoadCompleteListener(listener);
        _soundStart.setOnLoadCompleteListener(listener);

        buttonClick = _soundButton.load(this, R.raw.button_click, 1);
        buttonLoss = _soundLoss.load(this, R.raw.lose_point, 1);
        buttonWin = _soundWin.load(this, R.raw.win_point, 1);
        buttonStart = _soundStart.load(this, R.raw.start_challenge, 1);
    }
}
