/*
 * Keeps form fields in insertion order. toString() joins them as key=value pairs separated by '&',
 * with each key and value UTF-8 url-encoded. Putting a key a second time replaces its value but
 * keeps its first position.
 */
package com.talbevia.treasure.network.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Form parameters; toString() gives the url-encoded body.
 */
public class RequestParams {

    private LinkedHashMap<String, String> _params = new LinkedHashMap<>();

    public void put(String key, String value) {
        _params.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : _params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=');
                // A null value still emits the key and '=' with nothing after it; for example
                // {a:"x y", b:null} gives a=x+y&b=.
                if (entry.getValue() != null) {
                    body.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this wrapper exists only to
            // satisfy the checked exception.
            throw new RuntimeException(e);
        }
        return body.toString();
    }
}
