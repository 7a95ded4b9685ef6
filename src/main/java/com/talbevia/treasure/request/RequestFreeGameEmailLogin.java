/*
 * Posts an email address to the free game endpoint and passes the parsed FreeGameResponseModel to
 * one listener. request places the email in the parameters and calls RequestBase.requestAsync. The
 * base class then drives the overridden hooks, each of which forwards to the listener. Nothing
 * from the response is written to storage here. A server error flag, malformed JSON and any other
 * exception all end in onFreeGameEmailLoginError.
 */
package com.talbevia.treasure.request;

import android.content.Context;

import com.talbevia.treasure.base.RequestBase;
import com.talbevia.treasure.base.ResponseListener;
import com.talbevia.treasure.model.FreeGameResponseModel;
import com.talbevia.treasure.network.RequestURL;
import com.talbevia.treasure.network.model.RequestModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.utils.RequestParams;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class RequestFreeGameEmailLogin extends RequestBase {

    /**
     * Request parameters
     */
    private static final String KEY_EMAIL = "email";

    /**
     * Declares the success and error outcomes; onNetworkError and the start and completion
     * callbacks come from ResponseListener.
     */
    public interface Listener extends ResponseListener {

        void onFreeGameEmailLoginSuccess(FreeGameResponseModel freeGameResponse);
        void onFreeGameEmailLoginError(ResponseModel responseModel);
    }

    private Listener mListener;

    /**
     * The listener is kept for the object's whole life and is used unchecked by every callback, so
     * it must not be null.
     */
    public RequestFreeGameEmailLogin(Context context, Listener listener) {
        super(context, 8001);
        setListener(listener);
    }

    private void setListener(Listener listener) {
        mListener = listener;
    }

    private Listener getListener() {
        return mListener;
    }

    /**
     * The email is the only parameter and is sent unchanged under the key "email".
     */
    public void request(String email) {
        RequestParams param = new RequestParams();
        param.put(KEY_EMAIL, email);

        RequestModel model = new RequestModel(
                HTTP.BASE_URL + RequestURL.API_FREE_GAME_URL, param, "POST");
        requestAsync(model);
    }

    @Override
    protected void onResponseSuccess(ResponseModel responseModel) {

        Gson gson = new Gson();
        try {
            // An empty body gives a null model from Gson, so the isHasError check throws
            // NullPointerException and the generic catch handles it.
            FreeGameResponseModel response =
                    gson.fromJson(responseModel.getResponse(), FreeGameResponseModel.class);

            if (!response.isHasError()) {

                // The parsed model goes straight to the listener; unlike the challenge login
                // requests, it is not persisted.
                getListener().onFreeGameEmailLoginSuccess(response);

            } else {
                // A reply flagged as an error becomes a ResponseModel built from the server's code
                // and message.
                getListener().onFreeGameEmailLoginError(
                        new ResponseModel(response.getErrorCode(), response.getMessage()));
            }

        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            // Parse errors take code 2 and go through onResponseFailed, so the listener sees them
            // as onFreeGameEmailLoginError.
            onResponseFailed(new ResponseModel(2
                    , String.format("JSON_PARSE_ERROR - (%1$s)"
                    , e.getMessage())));

        } catch (Exception e) {
            e.printStackTrace();
            // Unexpected exceptions, the null-body case among them, are also reported as a login
            // error, with code -1.
            getListener().onFreeGameEmailLoginError(
                    new ResponseModel(-1
                            , String.format("UNKNOWN_ERROR - (%1$s)"
                            , e.getMessage())));
        }
    }

    @Override
    protected void onResponseFailed(ResponseModel responseModel) {
        getListener().onFreeGameEmailLoginError(responseModel);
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
