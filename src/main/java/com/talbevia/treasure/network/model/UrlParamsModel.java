/*
 * Name and value of one text field sent with an upload, both fixed at construction.
 */
package com.talbevia.treasure.network.model;

public class UrlParamsModel {

    private String paramName;
    private String value;

    public UrlParamsModel(String paramName, String value) {
        this.paramName = paramName;
        this.value = value;
    }

    public String getParamName() {
        return paramName;
    }

    public String getValue() {
        return value;
    }
}
