/*
 * Read-only holder of the error flag, error code and message that the response models extend; no
 * setter or constructor here assigns them.
 */
package com.talbevia.treasure.base;

import java.io.Serializable;

/**
 * Common envelope of the server responses.
 */
public class ResponseBaseModel implements Serializable {

    private boolean hasError;
    private int errorCode;
    private String message;

    public boolean isHasError() {
        return hasError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
