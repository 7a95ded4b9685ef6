/*
 * Submits the outcome of one challenge level by POST and returns the parsed SaveGameModel to one
 * listener, together with two integers and a skip flag fixed at construction. request builds six
 * parameters and calls RequestBase.requestAsync. The base class then drives the overridden hooks,
 * which forward to the listener. The extra values never go to the server; they only travel back
 * with the success callback so the caller can tell which save a reply belongs to. Server and parse
 * errors reach onSaveGameError, and other exceptions reach onNetworkError.
 */
package com.talbevia.treasure.request;

import android.content.Context;
import android.text.TextUtils;

import com.talbevia.treasure.base.RequestBase;
import com.talbevia.treasure.base.ResponseListener;
import com.talbevia.treasure.model.challenge.SaveGameModel;
import com.talbevia.treasure.network.RequestURL;
import com.talbevia.treasure.network.model.RequestModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RequestSaveGame extends RequestBase {

    /**
     * Request parameters
     */
    private static final String KEY_CHALLENGE_ID    = "challengeid";
    private static final String KEY_GAMECODE        = "gamecode";
    private static final String KEY_LEVEL           = "level";
    private static final String KEY_STATUS          = "status";
    private static final String KEY_CHALLENGE_SCORE = "challengescore";
    private static final String KEY_TIMESTAMP       = "timestamp";

    /**
     * Listener
     */
    public interface Listener extends ResponseListener {
        /**
         * type and questionType are passed back unchanged from the constructor, and isSkip is
         * passed back from the five-argument constructor or is false otherwise.
         */
        void onSaveGameSuccess(SaveGameModel saveGame, int type, int questionType, boolean isSkip);
        void onSaveGameError(ResponseModel responseModel);
    }

    private Listener mListener;
    /**
     * Holds the constructor's questionType argument, despite its name.
     */
    private int type;
    /**
     * Holds the constructor's type argument; it is handed to the listener first.
     */
    private int challengeType;
    /**
     * Stays false unless the five-argument constructor sets it.
     */
    private boolean isSkip = false;

    /**
     * The parameter names cross over with the field names, but the values reach onSaveGameSuccess
     * in constructor order: new RequestSaveGame(ctx, l, 1, 4) later calls onSaveGameSuccess(model,
     * 1, 4, false).
     */
    public RequestSaveGame(Context context, Listener listener, int type, int questionType) {
        super(context, 8007);
        this.challengeType = type;
        this.type = questionType;
        setListener(listener);
    }

    /**
     * Same as the four-argument constructor, but also sets isSkip, which is echoed to the listener
     * on success.
     */
    public RequestSaveGame(Context context, Listener listener, int type, int questionType, boolean isSkip) {
        super(context, 8007);
        this.challengeType = type;
        this.type = questionType;
        this.isSkip = isSkip;
        setListener(listener);
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    private Listener getListener() {
        return mListener;
    }

    /**
     * All values except the score are sent as given; the score falls back to "0" when it is null
     * or empty.
     */
    public void request(String challengeId, String gameCode, String level, String status
                            , String challengeScore, String timeStamp) {
        RequestParams param = new RequestParams();
        param.put(KEY_CHALLENGE_ID, challengeId);
        param.put(KEY_GAMECODE, gameCode);
        param.put(KEY_LEVEL, level);
        param.put(KEY_STATUS, status);
        // TextUtils.isEmpty is true for both null and "", so either one is sent as "0", while " "
        // is sent unchanged.
        param.put(KEY_CHALLENGE_SCORE, TextUtils.isEmpty(challengeScore) ? "0" : challengeScore);
        param.put(KEY_TIMESTAMP, timeStamp);

        RequestModel model = new RequestModel(
                HTTP.BASE_URL + RequestURL.API_SAVE_GAME_URL, param, "POST");
        requestAsync(model);
    }

    @Override
    protected void onResponseSuccess(ResponseModel responseModel) {

        Gson gson = new Gson();
        try {

            // For an empty body Gson gives null, so isHasError throws NullPointerException into
            // the generic catch.
            SaveGameModel response = gson.fromJson(responseModel.getResponse(), SaveGameModel.class);

            if (!response.isHasError()) {

                // The result is not stored; the listener gets the model plus the values captured
                // at construction.
                getListener().onSaveGameSuccess(response, challengeType, type, isSkip);

            } else {

                getListener().onSaveGameError(
                        new ResponseModel(response.getErrorCode(), response.getMessage()));
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Parse errors take code 2 and go through onResponseFailed into onSaveGameError.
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
        getListener().onSaveGameError(responseModel);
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
