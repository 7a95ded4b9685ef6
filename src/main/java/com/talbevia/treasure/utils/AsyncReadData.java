/*
 * Loads the stored ChallengeResponseModel from the game data file on a background thread through a
 * support-library loader.
 */
package com.talbevia.treasure.utils;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

import com.talbevia.treasure.model.ChallengeResponseModel;

public class AsyncReadData extends AsyncTaskLoader<ChallengeResponseModel> {
    public AsyncReadData(Context context) {
        super(context);
    }

    @Override
    public ChallengeResponseModel loadInBackground() {
        return Utils.readObjectFromFile(getContext(), Constant.GAME_DATA_FILE_NAME);
    }
}
