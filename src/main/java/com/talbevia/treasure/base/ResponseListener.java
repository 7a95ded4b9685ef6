/*
 * Callbacks for a request's start and completion, both keyed by request code, plus a network-error
 * report that carries the failed response.
 */
package com.talbevia.treasure.base;

import com.talbevia.treasure.network.model.ResponseModel;

public interface ResponseListener {

    void onNetworkError(ResponseModel responseModel);

    void onRequestStarted(int requestCode);

    void onRequestCompleted(int requestCode);
}
