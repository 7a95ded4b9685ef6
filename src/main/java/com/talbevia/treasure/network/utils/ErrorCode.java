package com.talbevia.treasure.network.utils;

/**
 * Local error codes of the network layer.
 */
public interface ErrorCode {
    int ERROR_NO_INTERNET = 1;
}
