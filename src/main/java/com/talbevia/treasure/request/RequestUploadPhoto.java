/*
 * Uploads a photo file with a game code as an asynchronous multipart request and reports the
 * outcome through a Listener. request builds a FileUploadModel holding an optional "photo" file
 * part and a game-code parameter, then hands it to the inherited requestAsync. RequestBase later
 * calls the protected hooks, and each one forwards its event to the listener given in the
 * constructor. A parsed reply without the error flag becomes onUploadSuccess, while server-flagged
 * errors and unparsable JSON both end in onUploadError.
 */
package com.talbevia.treasure.request;

import android.content.Context;

import com.talbevia.treasure.base.RequestBase;
import com.talbevia.treasure.base.ResponseListener;
import com.talbevia.treasure.model.UploadPhotoModel;
import com.talbevia.treasure.network.model.FileParamsModel;
import com.talbevia.treasure.network.model.FileUploadModel;
import com.talbevia.treasure.network.RequestURL;
import com.talbevia.treasure.network.utils.HTTP;
import com.talbevia.treasure.network.model.RequestModel;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.network.model.UrlParamsModel;
import com.talbevia.treasure.utils.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class RequestUploadPhoto extends RequestBase {
    private RequestUploadPhoto.Listener mListener;

    public interface Listener extends ResponseListener {
        void onUploadSuccess(UploadPhotoModel uploadPhotoModel);

        void onUploadError(ResponseModel model);
    }

    public RequestUploadPhoto(final Context context, final RequestUploadPhoto.Listener listener) {
        super(context, 8006);
        setListener(listener);
    }

    private void setListener(final RequestUploadPhoto.Listener listener) {
        this.mListener = listener;
    }

    private RequestUploadPhoto.Listener getListener() {
        return mListener;
    }

    public void request(final String fileName, final String gameCode) throws IOException {
        FileUploadModel fileUploadModel = new FileUploadModel();

        ArrayList<FileParamsModel> fileParamsModels = new ArrayList<>();
        // A null or whitespace-only name sends the request with only the game code and no file
        // part. The untrimmed name is used to open the file, and an IOException from reading it
        // escapes to the caller before any request is sent.
        if (fileName != null && fileName.trim().length() > 0) {
            // getName keeps only the last path segment, so "/sdcard/shot.jpg" is sent as
            // "shot.jpg".
            fileParamsModels.add(new FileParamsModel("photo", convertFileToByteArray(new File(fileName)), new File(fileName).getName()));
        }

        ArrayList<UrlParamsModel> paramsModels = new ArrayList<>();
        paramsModels.add(new UrlParamsModel(Constant.PARAMS_GAME_CODE, gameCode));

        fileUploadModel.setFilesList(fileParamsModels);
        fileUploadModel.setFileParamsList(paramsModels);

        RequestModel requestModel = new RequestModel(HTTP.BASE_URL + RequestURL.API_UPLOAD_PHOTO, fileUploadModel, "UPLOAD");
        requestAsync(requestModel);
    }

    @Override
    protected void onResponseSuccess(ResponseModel response) {
        Gson gson = new Gson();
        try {
            // Gson returns null for a null or empty body, so the isHasError call then throws and
            // the generic catch reports it as a network error with code -1. An exception thrown
            // inside a listener callback here also lands in that catch.
            UploadPhotoModel uploadPhotoModel = gson.fromJson(response.getResponse(), UploadPhotoModel.class);
            if (!uploadPhotoModel.isHasError()) {
                getListener().onUploadSuccess(uploadPhotoModel);
            } else {
                getListener().onUploadError(new ResponseModel(uploadPhotoModel.getErrorCode(), uploadPhotoModel.getMessage()));
            }
        } catch (JsonSyntaxException je) {
            je.printStackTrace();
            // Malformed JSON is routed through onResponseFailed, so the listener sees it as an
            // upload error with code 2.
            onResponseFailed(new ResponseModel(2, String.format("JSON_PARSE_ERROR - (%1$s)", je.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            getListener().onNetworkError(new ResponseModel(-1, String.format("UNKNOWN_ERROR - (%1$s)", e.getMessage())));
        }
    }

    @Override
    protected void onResponseFailed(ResponseModel response) {
        getListener().onUploadError(response);
    }

    @Override
    protected void onNetworkConnectionError(ResponseModel response) {
        getListener().onNetworkError(response);
    }

    @Override
    protected void onRequestStarted(int requestCode) {
        getListener().onRequestStarted(requestCode);
    }

    @Override
    protected void onRequestCompleted(int requestCode) {
        getListener().onRequestCompleted(requestCode);
    }
}
