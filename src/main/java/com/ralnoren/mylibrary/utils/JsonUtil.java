package com.ralnoren.mylibrary.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.ToNumberPolicy;

import java.util.ArrayList;

/**
 * JSON to objects and back over one Gson. Whole numbers inside untyped values (such as a response's
 * res_bd) stay whole (12, not 12.0), so re-reading them as a model gives the server's values.
 */
public class JsonUtil {
    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static <T> T getObject(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** Reads what Gson made of a JSON value (e.g. a map) as a T. */
    public static <T> T getObjectFromObject(Object obj, Class<T> cls) {
        return GSON.fromJson(GSON.toJsonTree(obj), cls);
    }

    public static String getJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    /** Reads a JSON array as a list of T. */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> cls) {
        ArrayList<T> list = new ArrayList<>();
        JsonElement tree = GSON.fromJson(json, JsonElement.class);
        if (tree != null && tree.isJsonArray()) {
            for (JsonElement element : tree.getAsJsonArray()) {
                list.add(GSON.fromJson(element, cls));
            }
        }
        return list;
    }
}
