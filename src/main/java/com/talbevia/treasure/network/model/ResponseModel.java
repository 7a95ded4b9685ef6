package com.talbevia.treasure.network.model;

/**
 * Result of an HTTP request: status (or local error) code and body (or error message).
 */
public class ResponseModel {

    private int responseCode;
    private String response;

    public ResponseModel(int responseCode, String response) {
        this.responseCode = responseCode;
        this.response = response;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponse() {
        return response;
    }
}
