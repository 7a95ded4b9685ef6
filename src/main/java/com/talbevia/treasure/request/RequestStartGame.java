/*
 * Starts a game by posting a timestamp and a game code, then hands the parsed StartChallengeModel
 * to one listener. request builds the two parameters and calls RequestBase.requestAsync. The base
 * class invokes the overridden hooks, each forwarding to the listener. Nothing is written to
 * storage. Server and parse errors reach onStartGameError, and other exceptions reach
 * onNetworkError.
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

public class RequestStartGame extends RequestBase {

    /**
     * Request parameters
     */
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_GAMECODE  = "gamecode";

    /**
     * The success callback reuses StartChallengeModel as the reply type for starting a game.
     */
    public interface Listener extends ResponseListener {

        void onStartGameSuccess(StartChallengeModel startGame);
        void onStartGameError(ResponseModel responseModel);
    }

    private Listener mListener;

    /**
     * The listener must be non-null, because every hook calls it without a check.
     */
    public RequestStartGame(Context context, Listener listener) {
        super(context, 8004);
        setListener(listener);
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    private Listener getListener() {
        return mListener;
    }

    /**
     * The timestamp is sent as the caller formats it, under "timestamp", next to "gamecode".
     */
    public void request(String timestamp, String gameCode) {
        RequestParams param = new RequestParams();
        param.put(KEY_TIMESTAMP, timestamp);
        param.put(KEY_GAMECODE, gameCode);

        RequestModel model = new RequestModel(
                HTTP.BASE_URL + RequestURL.API_START_GAME_URL, param, "POST");
        requestAsync(model);
    }

    @Override
    protected void onResponseSuccess(ResponseModel responseModel) {

        Gson gson = new Gson();

        try {
            // An empty body makes Gson return null, so isHasError throws NullPointerException into
            // the generic catch.
            StartChallengeModel response =
                    gson.fromJson(responseModel.getResponse(), StartChallengeModel.class);

            if (!response.isHasError()) {
                // The model goes to the listener directly; this request does not call writeObject.
                getListener().onStartGameSuccess(response);
            } else {
                // A reply flagged as an error becomes a ResponseModel from the server's code and
                // message.
                getListener().onStartGameError(
                        new ResponseModel(response.getErrorCode(), response.getMessage()));
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Parse errors carry code 2 and pass through onResponseFailed, so they arrive as
            // onStartGameError.
            onResponseFailed(new ResponseModel(2
                    , String.format("JSON_PARSE_ERROR - (%1$s)"
                    , e.getMessage())));

        } catch (Exception e) {
            e.printStackTrace();
            // Any other exception is reported as onNetworkError with code -1.
            getListener().onNetworkError(
                    new ResponseModel(-1
                            , String.format("UNKNOWN_ERROR - (%1$s)"
                            , e.getMessage())));
        }
    }

    @Override
    protected void onResponseFailed(ResponseModel responseModel) {
        getListener().onStartGameError(responseModel);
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
