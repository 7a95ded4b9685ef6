package com.talbevia.treasure.network.utils;

/**
 * Local error codes of the network layer.
 */
public interface ErrorCode {

    int ERROR_UNKNOWN = -1;
    int ERROR_NO_INTERNET = 1;
    int ERROR_JSON_PARSE = 2;
    int ERROR_RESPONSE_NULL = 3;
    int ERROR_REQUEST = 4;
    int ERROR_RESPONSE = 5;
}
