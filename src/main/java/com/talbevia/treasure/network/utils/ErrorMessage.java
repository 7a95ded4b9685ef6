package com.talbevia.treasure.network.utils;

/**
 * Messages matching the ErrorCode codes.
 */
public interface ErrorMessage {

    String MESSAGE_UNKNOWN = "UNKNOWN_ERROR - (%1$s)";
    String MESSAGE_NO_INTERNET = "NO_INTERNET_ERROR";
    String MESSAGE_JSON_PARSE = "JSON_PARSE_ERROR - (%1$s)";
    String MESSAGE_RESPONSE_NULL = "RESPONSE_NULL";
    String MESSAGE_REQUEST = "REQUEST_ERROR";
    String MESSAGE_RESPONSE = "RESPONSE_ERROR - (%1$s)";
}
