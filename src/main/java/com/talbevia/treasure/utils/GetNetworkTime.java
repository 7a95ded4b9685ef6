/*
 * Fetches the current time from TrueTime on a background thread and reports it to an
 * AsyncTaskListener on the main thread. The challenge type and StartChallengeModel given to the
 * constructor are passed back unchanged. onRefresh chooses between the load and reload callbacks.
 */
package com.talbevia.treasure.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.networktimeutils.TrueTime;

import java.io.IOException;
import java.util.Date;

public class GetNetworkTime extends AsyncTask<Void, Void, Long> {

    private Context context;
    private AsyncTaskListener asyncTaskListener;
    private int challengeType;
    private boolean onRefresh;
    private StartChallengeModel model;

    public GetNetworkTime(Context context, AsyncTaskListener asyncTaskListener,int challengeType, boolean onRefresh,
                          StartChallengeModel model) {
        this.context = context;
        this.asyncTaskListener = asyncTaskListener;
        this.challengeType=challengeType;
        this.onRefresh=onRefresh;
        this.model=model;
    }

    @Override
    protected Long doInBackground(Void... voids) {
        // date stays null when an IOException is thrown, and onPostExecute turns a null date into
        // onNetworkTimeError.
        Long date = null;
        try {
            TrueTime.build().withLoggingEnabled(true).initialize();
            Date trueDate = TrueTime.now();
            date=trueDate.getTime();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return date;
    }

    @Override
    protected void onPostExecute(Long date) {
        super.onPostExecute(date);
        // With a null listener, no callback is made at all. The model is handed on only in the
        // refresh path.
        if (date!=null && asyncTaskListener != null) {
            if (onRefresh) {
                asyncTaskListener.onReloadNetworkTime(date,challengeType,model);
            } else {
                asyncTaskListener.onLoadNetworkTime(date,challengeType);
            }
        } else if (asyncTaskListener != null) {
            asyncTaskListener.onNetworkTimeError(challengeType);
        }
    }

}
