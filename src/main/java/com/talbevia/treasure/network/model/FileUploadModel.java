package com.talbevia.treasure.network.model;

import java.util.ArrayList;

/**
 * Parts of a multipart upload: text params and files.
 * The setter names are crossed as the callers use them: setFilesList sets the files, setFileParamsList the text params.
 */
public class FileUploadModel {

    private ArrayList<FileParamsModel> fileParamsList;
    private ArrayList<UrlParamsModel> urlParamsList;

    public void setFilesList(ArrayList<FileParamsModel> filesList) {
        this.fileParamsList = filesList;
    }

    public void setFileParamsList(ArrayList<UrlParamsModel> paramsList) {
        this.urlParamsList = paramsList;
    }

    public ArrayList<FileParamsModel> getFileParamsList() {
        return fileParamsList;
    }

    public ArrayList<UrlParamsModel> getUrlParamsList() {
        return urlParamsList;
    }
}
