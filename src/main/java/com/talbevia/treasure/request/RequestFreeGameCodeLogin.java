/*
 * Posts a user id and a game id to the free game details endpoint and returns the parsed
 * ChallengeResponseModel to one listener. request builds the parameters and calls
 * RequestBase.requestAsync. The base class later invokes the overridden hooks, and each one
 * forwards to the listener. On success the model is written to storage with writeObject before the
 * listener is called. Every problem found while reading the response, whether a server error flag,
 * bad JSON or any other exception, ends in onFreeGameCodeLoginError.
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

public class RequestFreeGameCodeLogin extends RequestBase {

    /**
     * Request parameters
     */
    private static final String KEY_USER_ID    = "user_id";
    private static final String KEY_GAME_ID = "game_id";

    /**
     * The success and error callbacks are declared here; network, start and completion
     * notifications are inherited from ResponseListener.
     */
    public interface Listener extends ResponseListener {

        void onFreeGameCodeLoginSuccess(ChallengeResponseModel freeGameResponse);
        void onFreeGameCodeLoginError(ResponseModel responseModel);
    }

    private Listener mListener;

    /**
     * The listener must be non-null, because every hook below calls it without a check.
     */
    public RequestFreeGameCodeLogin(Context context, Listener listener) {
        super(context, 8002);
        setListener(listener);
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    private Listener getListener() {
        return mListener;
    }

    /**
     * Sends "user_id" and "game_id" exactly as passed; the caller is responsible for their format.
     */
    public void request(String userId, String gameId) {
        RequestParams param = new RequestParams();
        param.put(KEY_USER_ID, userId);
        param.put(KEY_GAME_ID, gameId);

        RequestModel model = new RequestModel(
                HTTP.BASE_URL + RequestURL.API_FREE_GAME_DETAILS_URL, param, "POST");
        requestAsync(model);
    }

    @Override
    protected void onResponseSuccess(ResponseModel responseModel) {

        Gson gson = new Gson();
        try {
            // For an empty body Gson yields null, and the following isHasError call then throws
            // NullPointerException into the generic catch.
            ChallengeResponseModel response =
                    gson.fromJson(responseModel.getResponse(), ChallengeResponseModel.class);

            if (!response.isHasError()) {

                //write to storage
                writeObject(response);
                // The write happens first, so storage is updated even if the listener's own code
                // throws afterwards.
                getListener().onFreeGameCodeLoginSuccess(response);

            } else {
                // The server's error code and message become a new ResponseModel, so both failure
                // paths hand the listener the same type.
                getListener().onFreeGameCodeLoginError(
                        new ResponseModel(response.getErrorCode(), response.getMessage()));
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Code 2 plus the parser message is routed through onResponseFailed, which calls
            // onFreeGameCodeLoginError.
            onResponseFailed(new ResponseModel(2
                    , String.format("JSON_PARSE_ERROR - (%1$s)"
                    , e.getMessage())));

        } catch (Exception e) {
            e.printStackTrace();
            // Here unexpected exceptions also reach the login error callback with code -1, so
            // onNetworkError fires only from onNetworkConnectionError.
            getListener().onFreeGameCodeLoginError(
                    new ResponseModel(-1
                            , String.format("UNKNOWN_ERROR - (%1$s)"
                            , e.getMessage())));
        }
    }

    @Override
    protected void onResponseFailed(ResponseModel responseModel) {
        getListener().onFreeGameCodeLoginError(responseModel);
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
