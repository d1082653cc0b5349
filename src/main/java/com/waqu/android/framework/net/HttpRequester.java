/*
 * Collects form parameters in insertion order and stores each value as a string. put returns this,
 * so calls can be chained.
 */
package com.waqu.android.framework.net;

import java.util.LinkedHashMap;
import java.util.Map;

public class HttpRequester {
    public Map<String, String> params = new LinkedHashMap<String, String>();

    public HttpRequester put(String key, Object value) {
        // A null value is stored as the string "null".
        params.put(key, String.valueOf(value));
        return this;
    }
}
