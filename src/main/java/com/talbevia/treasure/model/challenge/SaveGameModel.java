/*
 * Save-game response that declares its own error flag, code and message instead of extending the
 * common envelope. Its bean adds a status and a points value, both kept as strings, so callers
 * parse the points themselves.
 */
package com.talbevia.treasure.model.challenge;

public class SaveGameModel {

    private boolean hasError;
    private int errorCode;
    private String message;
    private ResponseBean response;

    public boolean isHasError() {
        return hasError;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String status;
        private String points;

        public String getStatus() {
            return status;
        }

        public String getPoints() {
            return points;
        }
    }
}
