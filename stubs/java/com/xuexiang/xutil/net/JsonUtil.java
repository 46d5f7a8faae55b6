// Stand-in for xutil's JsonUtil (com.xuexiang.xutil.net): JSON to object with Gson.
package com.xuexiang.xutil.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    /** The object, or null when the text is null or not JSON of that shape. */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        if (json == null) return null;
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
