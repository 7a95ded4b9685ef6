package com.talbevia.treasure.network;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.talbevia.treasure.data.PreferenceData;
import com.talbevia.treasure.network.model.FileUploadModel;
import com.talbevia.treasure.network.model.HeaderModel;
import com.talbevia.treasure.network.model.RequestModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.utils.ErrorCode;
import com.talbevia.treasure.network.utils.ErrorMessage;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.utils.NetworkLogger;
import com.talbevia.treasure.network.utils.RequestParams;
import com.talbevia.treasure.utils.Constant;
import com.talbevia.treasure.utils.Device;

import java.util.ArrayList;

/**
 * Base task for one HTTP request. onRequestStarted runs on the main thread first. Then either
 * onSuccess or onFailed runs, followed by onRequestCompleted, both on the main thread. An
 * AsyncTask runs only once, so each request needs a new instance.
 */
public abstract class AsyncHttpMethod extends AsyncTask<RequestModel, Void, ResponseModel> implements ErrorCode, ErrorMessage {

    //Variables
    protected Context context;
    protected int requestID;


    /**
     * Public Constructor
     *
     * @param context   - Context
     * @param requestID - Request ID
     */
    public AsyncHttpMethod(Context context, int requestID) {
        this.context = context;
        this.requestID = requestID;
    }


    /**
     * Getter method to return Request ID
     *
     * @return int - requestID
     */
    public int getRequestID() {
        return requestID;
    }

    /**
     * Getter method to return context
     *
     * @return Context - context
     */
    public Context getContext() {
        return context;
    }


    //Callback method - called before task executes
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        onRequestStarted(getRequestID());


    }


    //Execute on background thread
    @Override
    protected ResponseModel doInBackground(RequestModel... params) {

        ResponseModel responseModel;
        try {

            //Prepare Parameter
            RequestModel paramsModel = params[0];
            String requestUrl = paramsModel.getRequestUrl();
            String methodType = paramsModel.getRequestType();
            RequestParams requestParams = paramsModel.getRequestParams();
            FileUploadModel fileParams = paramsModel.getFileParams();
            ArrayList<HeaderModel> headersList = new ArrayList<>();

            // The form content type is sent for every request type. For UPLOAD the helper later
            // replaces it with the multipart type.
            headersList.add(new HeaderModel("Content-Type", "application/x-www-form-urlencoded"));
            headersList.add(new HeaderModel("User-Agent", HTTP.USER_AGENT_VALUE));
            PreferenceData preferenceData = new PreferenceData(context);

            // A null request type throws in this switch and is reported as code 5 by the catch
            // below.
            switch (methodType) {
                case "POST":

                    String params1 = null;
                    if (requestParams != null) {
                        params1 = requestParams.toString();
                    }

                    // The access token header is added only for POST and UPLOAD, never for GET.
                    if (preferenceData.getGameAccessToken() != null) {
                        String freeGame_accessToken = preferenceData.getGameAccessToken();
                        headersList.add(new HeaderModel(Constant.PARAMS_ACCESS_TOKEN, freeGame_accessToken));
                    }

                    //Call Async HTTP method POST
                    responseModel = AsyncHttpHelper.getInstance().methodPost(requestUrl, params1, headersList);
                    break;

                case "GET":

                    //Call Async HTTP method GET
                    responseModel = AsyncHttpHelper.getInstance().methodGet(requestUrl, headersList);
                    break;

                case "UPLOAD":

                    if (preferenceData.getGameAccessToken() != null) {
                        String freeGame_accessToken = preferenceData.getGameAccessToken();
                        headersList.add(new HeaderModel(Constant.PARAMS_ACCESS_TOKEN, freeGame_accessToken));
                    }


                    //Call Async HTTP method Upload
                    responseModel = AsyncHttpHelper.getInstance().methodUpload(requestUrl, fileParams, headersList);
                    break;

                // An unknown type makes no network call and returns local code 4.
                default:

                    //Invalid Request Type
                    responseModel = new ResponseModel(4, "REQUEST_ERROR");
                    break;

            }

        } catch (Exception e) {
            //Exception Occurred in Background Thread
            e.printStackTrace();
            // For example, a message of "timeout" gives "RESPONSE_ERROR - (timeout)". A null
            // message gives "(null)".
            String responseError = String.format("RESPONSE_ERROR - (%1$s)", e.getMessage());
            responseModel = new ResponseModel(5, responseError);
        }

        return responseModel;
    }


    //Callback method - called after task Executed
    @Override
    protected void onPostExecute(ResponseModel responseModel) {
        super.onPostExecute(responseModel);
        if (responseModel != null) {
            // Codes 1, 3, 4 and 5 are local error codes, not HTTP statuses. Only exactly 200
            // reaches onSuccess.
            if (responseModel.getResponseCode() == 200) {
                onSuccess(responseModel);

            } else {
                onFailed(responseModel);
            }
        } else {
            onFailed(new ResponseModel(3, "RESPONSE_NULL"));
        }
        onRequestCompleted(getRequestID());

    }


    /*-----------------Public Methods-----------------*/


    /**
     * Method to send Async Request
     *
     * @param paramsModel - Request Parameter Model
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected void requestAsync(RequestModel paramsModel) {

        //Hit Url
        NetworkLogger.getInstance().requestLog(paramsModel.getRequestUrl(), paramsModel.getRequestParams(), paramsModel.getRequestType());
        // When offline, onFailed runs at once on the caller's thread. Neither onRequestStarted nor
        // onRequestCompleted fires in that case.
        if (Device.isConnectingToInternet(getContext())) {
            // Executing an instance that was already started throws. That case is reported as code
            // 4, again without onRequestCompleted.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // The thread pool executor lets requests run in parallel instead of queueing
                    // one behind another.
                    executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, paramsModel);
                } else {
                    execute(paramsModel);
                }
            } catch (Exception e) {
                //Task could not be started
                onFailed(new ResponseModel(4, "REQUEST_ERROR"));
            }

        } else {
            //No internet connection
            onFailed(new ResponseModel(1, "NO_INTERNET_ERROR"));
        }
    }


    /**
     * Method to cancel task
     */
    public void cancelRequest() {
        // A cancelled task skips onPostExecute, so neither onSuccess, onFailed nor
        // onRequestCompleted will fire.
        cancel(true);
    }


    /**
     * Abstract onRequestStarted method to provide callback to called onRequestStarted
     *
     * @param requestID - requestID
     */
    protected abstract void onRequestStarted(int requestID);


    /**
     * Abstract onRequestCompleted method to provide callback to called onRequestCompleted
     *
     * @param requestID - requestID
     */
    protected abstract void onRequestCompleted(int requestID);


    /**
     * Abstract onSuccess method to provide callback to called onSuccess
     *
     * @param responseModel - responseModel
     */
    protected abstract void onSuccess(ResponseModel responseModel);


    /**
     * Abstract onFailed method to provide callback to called onFailed
     *
     * @param responseModel - responseModel
     */
    protected abstract void onFailed(ResponseModel responseModel);


}
