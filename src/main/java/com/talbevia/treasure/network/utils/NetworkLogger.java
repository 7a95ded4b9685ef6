/*
 * Eager singleton that writes request and response lines under one tag at debug level.
 */
package com.talbevia.treasure.network.utils;

import android.util.Log;

/**
 * Logs requests and responses.
 */
public class NetworkLogger {

    private static final String TAG = "NetworkLogger";
    private static NetworkLogger ourInstance = new NetworkLogger();

    public static NetworkLogger getInstance() {
        return ourInstance;
    }

    private NetworkLogger() {
    }

    public void requestLog(String url, RequestParams params, String requestType) {
        // The params print through RequestParams.toString, so the line shows the url-encoded body.
        Log.d(TAG, requestType + " " + url + " params: " + params);
    }

    /**
     * Here the params arrive already as a string, so the caller chooses how they are rendered.
     */
    public void requestResponseLog(String url, String params, String requestType, int statusCode, String response) {
        Log.d(TAG, requestType + " " + url + " params: " + params + " status: " + statusCode + " response: " + response);
    }
}
