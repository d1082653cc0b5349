/*
 * Shares one Gson instance for parsing and writing JSON. Both parse methods return null for null
 * input, and they log and return null on any parse failure.
 */
package com.waqu.android.framework.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.List;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return json == null ? null : gson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    /**
     * type must describe the generic list type, for example a Gson TypeToken for a list of Video,
     * since a plain Class loses the element type.
     */
    public static <T> List<T> fromJsonToList(String json, Type type) {
        try {
            return json == null ? null : gson.<List<T>>fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e(e);
            return null;
        }
    }

    public static String toJson(Object o) {
        return gson.toJson(o);
    }
}
