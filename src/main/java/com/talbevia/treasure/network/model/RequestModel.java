/*
 * Describes one request by its url and type string. It carries either form params or upload parts,
 * depending on which constructor built it.
 */
package com.talbevia.treasure.network.model;

import com.talbevia.treasure.network.utils.RequestParams;

/**
 * What to send: url, form params or upload parts, and the request type (POST, GET, UPLOAD).
 */
public class RequestModel {

    private String requestUrl;
    private RequestParams requestParams;
    private FileUploadModel fileParams;
    private String requestType;

    /**
     * Form request: fileParams stays null.
     */
    public RequestModel(String requestUrl, RequestParams requestParams, String requestType) {
        this.requestUrl = requestUrl;
        this.requestParams = requestParams;
        this.requestType = requestType;
    }

    /**
     * Upload request: requestParams stays null, so a reader must use whichever one its requestType
     * implies.
     */
    public RequestModel(String requestUrl, FileUploadModel fileParams, String requestType) {
        this.requestUrl = requestUrl;
        this.fileParams = fileParams;
        this.requestType = requestType;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public RequestParams getRequestParams() {
        return requestParams;
    }

    public FileUploadModel getFileParams() {
        return fileParams;
    }

    public String getRequestType() {
        return requestType;
    }
}
