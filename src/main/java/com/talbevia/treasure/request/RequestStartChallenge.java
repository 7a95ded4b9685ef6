/*
 * Starts one challenge for a game code, challenge id and level by POST, and returns the parsed
 * StartChallengeModel to one listener. A type given at construction is never sent; it comes back
 * with the success callback so the caller can tell which kind of challenge the reply is for.
 * request builds the parameters and calls RequestBase.requestAsync, and the base class then drives
 * the overridden hooks. Server and parse errors reach onStartChallengeError, and other exceptions
 * reach onNetworkError.
 */
package com.talbevia.treasure.request;

import android.content.Context;

import com.talbevia.treasure.base.RequestBase;
import com.talbevia.treasure.base.ResponseListener;
import com.talbevia.treasure.model.challenge.StartChallengeModel;
import com.talbevia.treasure.network.RequestURL;
import com.talbevia.treasure.network.model.RequestModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RequestStartChallenge extends RequestBase {

    /**
     * Request parameters
     */
    private static final String KEY_GAMECODE     = "gamecode";
    private static final String KEY_CHALLENGE_ID = "challengeid";
    private static final String KEY_LEVEL        = "level";

    /**
     * Listener
     */
    public interface Listener extends ResponseListener {

        /**
         * challengeType is the int passed to the constructor, returned unchanged.
         */
        void onStartChallengeSuccess(StartChallengeModel startChallenge, int challengeType);
        void onStartChallengeError(ResponseModel responseModel);
    }

    private Listener mListener;
    /**
     * Captured once per instance; a new instance is needed to report a different type.
     */
    private int challengeType;

    /**
     * Both the listener and the type must be set before request is called, because the callbacks
     * read them.
     */
    public RequestStartChallenge(Context context, Listener listener, int type) {
        super(context, 8005);
        this.challengeType = type;
        setListener(listener);
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    private Listener getListener() {
        return mListener;
    }

    /**
     * All three values go into the POST body unchanged under "gamecode", "challengeid" and
     * "level".
     */
    public void request(String gameCode, String challengeId, String level) {
        RequestParams param = new RequestParams();
        param.put(KEY_GAMECODE, gameCode);
        param.put(KEY_CHALLENGE_ID, challengeId);
        param.put(KEY_LEVEL, level);

        RequestModel model = new RequestModel(
                HTTP.BASE_URL + RequestURL.API_START_CHALLENGE_URL, param, "POST");
        requestAsync(model);
    }

    @Override
    protected void onResponseSuccess(ResponseModel responseModel) {
        Gson gson = new Gson();

        try {
            // Gson returns null for an empty body, so the isHasError call throws
            // NullPointerException and the generic catch handles it.
            StartChallengeModel response =
                    gson.fromJson(responseModel.getResponse(), StartChallengeModel.class);

            if (!response.isHasError()) {

                // The model is not persisted; it is passed on with the stored challengeType.
                getListener().onStartChallengeSuccess(response, challengeType);

            } else {
                // The server's error code and message are wrapped in a ResponseModel for the
                // listener.
                getListener().onStartChallengeError(
                        new ResponseModel(response.getErrorCode(), response.getMessage()));
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Malformed JSON gives code 2 and is routed through onResponseFailed into
            // onStartChallengeError.
            onResponseFailed(new ResponseModel(2
                    , String.format("JSON_PARSE_ERROR - (%1$s)"
                    , e.getMessage())));

        } catch (Exception e) {
            e.printStackTrace();
            // Other exceptions, including a null model, are reported as onNetworkError with code
            // -1.
            getListener().onNetworkError(
                    new ResponseModel(-1
                            , String.format("UNKNOWN_ERROR - (%1$s)"
                            , e.getMessage())));
        }
    }

    @Override
    protected void onResponseFailed(ResponseModel responseModel) {
        getListener().onStartChallengeError(responseModel);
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
