/*
 * Key and value of one HTTP request header, fixed at construction.
 */
package com.talbevia.treasure.network.model;

public class HeaderModel {

    private String headerKey;
    private String headerValue;

    public HeaderModel(String headerKey, String headerValue) {
        this.headerKey = headerKey;
        this.headerValue = headerValue;
    }

    public String getHeaderKey() {
        return headerKey;
    }

    public String getHeaderValue() {
        return headerValue;
    }
}
