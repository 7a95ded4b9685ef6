/*
 * Routes an AsyncHttpMethod result to three hooks that each subclass implements: success goes
 * straight to onResponseSuccess, and failure goes to onNetworkConnectionError when the code is
 * ERROR_NO_INTERNET and to onResponseFailed otherwise. Two helpers let subclasses save a
 * ChallengeResponseModel by Java serialization into the app's game data file, and load a whole
 * file into memory as bytes.
 */
package com.talbevia.treasure.base;

import android.content.Context;

import com.talbevia.treasure.model.ChallengeResponseModel;
import com.talbevia.treasure.network.AsyncHttpMethod;
import com.talbevia.treasure.network.model.ResponseModel;
import com.talbevia.treasure.utils.Constant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Base of the request classes: routes results and stores the game data.
 */
public abstract class RequestBase extends AsyncHttpMethod {

    public RequestBase(Context context, int requestId) {
        super(context, requestId);
    }

    protected abstract void onResponseSuccess(ResponseModel responseModel);

    protected abstract void onResponseFailed(ResponseModel responseModel);

    protected abstract void onNetworkConnectionError(ResponseModel responseModel);

    @Override
    protected void onSuccess(ResponseModel responseModel) {
        onResponseSuccess(responseModel);
    }

    @Override
    protected void onFailed(ResponseModel responseModel) {
        // HTTP error statuses and every other local code take the ordinary failure path.
        if (responseModel.getResponseCode() == ERROR_NO_INTERNET) {
            onNetworkConnectionError(responseModel);
        } else {
            onResponseFailed(responseModel);
        }
    }

    /**
     * Opening with MODE_PRIVATE truncates the file, so each call replaces the saved game data
     * rather than appending; closing in finally flushes the serialized bytes.
     */
    protected void writeObject(ChallengeResponseModel model) throws IOException {
        ObjectOutputStream out = new ObjectOutputStream(
                getContext().openFileOutput(Constant.GAME_DATA_FILE_NAME, Context.MODE_PRIVATE));
        try {
            out.writeObject(model);
        } finally {
            out.close();
        }
    }

    /**
     * Copies the file through an 8 KB buffer until read returns -1, so the whole file ends up in
     * memory; an empty file yields an empty array.
     */
    protected byte[] convertFileToByteArray(File file) throws IOException {
        FileInputStream in = new FileInputStream(file);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        return out.toByteArray();
    }
}
