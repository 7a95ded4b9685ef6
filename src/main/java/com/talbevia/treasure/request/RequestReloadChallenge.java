/*
 * Asks the reload challenge endpoint for the current challenge data of a game code and returns the
 * parsed ChallengeResponseModel to one listener. request builds the parameter and calls
 * RequestBase.requestAsync. The base class drives the overridden hooks, each forwarding to the
 * listener. On success the model is written to storage before the listener is notified. Server
 * errors and parse errors reach onReloadChallengeError, and other exceptions reach onNetworkError.
 */
package com.talbevia.treasure.request;

import android.content.Context;

import com.talbevia.treasure.base.RequestBase;
import com.talbevia.treasure.base.ResponseListener;
import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.network.RequestURL;
import com.talbevia.treasure.network.model.RequestModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RequestReloadChallenge extends RequestBase {

    /**
     * Request parameters
     */
    private static final String KEY_GAMECODE    = "gamecode";

    /**
     * Only the reload outcomes are declared here; the rest of the callbacks come from
     * ResponseListener.
     */
    public interface Listener extends ResponseListener {

        void onReloadChallengeSuccess(ChallengeResponseModel challengeResponse);
        void onReloadChallengeError(ResponseModel responseModel);
    }

    private Listener mListener;

    /**
     * The listener is used unchecked by every hook, so it must be non-null.
     */
    public RequestReloadChallenge(Context context, Listener listener) {
        super(context, 8003);
        setListener(listener);
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    private Listener getListener() {
        return mListener;
    }

    /**
     * Sends only "gamecode", unchanged, in the POST body.
     */
    public void request(String gameCode) {
        RequestParams param = new RequestParams();
        param.put(KEY_GAMECODE, gameCode);

        RequestModel model = new RequestModel(
                HTTP.BASE_URL + RequestURL.API_RELOAD_CHALLENGE_URL, param, "POST");
        requestAsync(model);
    }

    @Override
    protected void onResponseSuccess(ResponseModel responseModel) {

        Gson gson = new Gson();
        try {
            // An empty body makes Gson return null, so isHasError throws NullPointerException and
            // the generic catch handles it.
            ChallengeResponseModel response =
                    gson.fromJson(responseModel.getResponse(), ChallengeResponseModel.class);

            if (!response.isHasError()) {

                //write to storage
                writeObject(response);
                // Storage is written only on this branch and always before the success callback,
                // so error replies leave nothing new written.
                getListener().onReloadChallengeSuccess(response);

            } else {
                // The server's error code and message are repackaged as a ResponseModel, the same
                // type the failure hooks pass on.
                getListener().onReloadChallengeError(
                        new ResponseModel(response.getErrorCode(), response.getMessage()));
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Parse failures carry code 2 and go through onResponseFailed into
            // onReloadChallengeError.
            onResponseFailed(new ResponseModel(2
                    , String.format("JSON_PARSE_ERROR - (%1$s)"
                    , e.getMessage())));

        } catch (Exception e) {
            e.printStackTrace();
            // Remaining exceptions, the null-model case among them, are reported as onNetworkError
            // with code -1.
            getListener().onNetworkError(
                    new ResponseModel(-1
                            , String.format("UNKNOWN_ERROR - (%1$s)"
                            , e.getMessage())));
        }
    }

    @Override
    protected void onResponseFailed(ResponseModel responseModel) {
        getListener().onReloadChallengeError(responseModel);
    }

    @Override
    protected void onNetworkConnectionError(ResponseModel responseModel) {
        getListener().onNetworkError(responseModel);
    }

    @Override
    protected void onRequestStarted(int requestId) {
        getListener().onRequestStarted(requestId);
    }

    @Override
    protected void onRequestCompleted(int requestId) {
        getListener().onRequestCompleted(requestId);
    }
}
