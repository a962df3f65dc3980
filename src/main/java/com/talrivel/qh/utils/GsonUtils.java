package com.talrivel.qh.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * JSON to and from beans, lists and maps with one shared Gson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    /** null for text that isn't JSON of that shape: callers fall back on it (the JS bridge's plain "id,id"). */
    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static Object fromJsontoBean(String json, Class<?> cls) {
        return GSON.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static String toJsonFromList(List<?> list) {
        return GSON.toJson(list);
    }

    public static String toJsonFromMap(Map<?, ?> map) {
        return GSON.toJson(map);
    }

    public static <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = GSON.fromJson(json, TypeToken.getParameterized(ArrayList.class, cls).getType());
        return list == null ? new ArrayList<T>() : list;
    }

    public static <T> Map<String, T> fromJsonToMap(String json, Class<T> valueClass) {
        return GSON.fromJson(json, TypeToken.getParameterized(Map.class, String.class, valueClass).getType());
    }

    /** A JSON object as a map of its members (nested objects as maps, numbers as doubles). */
    public static Map<String, Object> fromJsonToMapJSONObject(String json) {
        return GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
        }.getType());
    }
}
