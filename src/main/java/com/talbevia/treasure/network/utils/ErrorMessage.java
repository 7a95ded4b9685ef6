package com.talbevia.treasure.network.utils;

/**
 * Messages of the network layer's errors (AsyncHttpMethod writes them inline).
 */
public interface ErrorMessage {
}
