/*
 * Receives GetNetworkTime results: the first load, a reload carrying its challenge model, or a
 * network time error.
 */
package com.talbevia.treasure.utils;

import com.talbevia.treasure.model.challenge.StartChallengeModel;

public interface AsyncTaskListener {

    void onLoadNetworkTime(Long date, int cType);
    void onReloadNetworkTime(Long date, int cType, StartChallengeModel startChallengeModel);
    void onTaskCancelled(String message);
    void onNetworkTimeError(int cType);
}
