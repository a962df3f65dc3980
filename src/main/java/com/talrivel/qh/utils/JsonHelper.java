/*
 * Turns org.json trees into plain Java collections. toList and toMap walk the top level, and
 * toValue recurses so that nested objects become HashMaps and nested arrays become ArrayLists.
 * JSONObject.NULL becomes null, and every other value passes through as org.json holds it.
 */
package com.talrivel.qh.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * org.json values as serializable collections: objects as HashMaps, arrays as ArrayLists.
 */
public class JsonHelper {

    /**
     * Every element must be a JSON object, because getJSONObject throws JSONException on any other
     * element, so this suits arrays of records only.
     */
    public static List<Map<String, Object>> toList(JSONArray jsa) throws JSONException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < jsa.length(); i++) {
            list.add(toMap(jsa.getJSONObject(i)));
        }
        return list;
    }

    public static Map<String, Object> toMap(JSONObject jo) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = jo.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(jo.get(key)));
        }
        return map;
    }

    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray jsa = (JSONArray) value;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < jsa.length(); i++) {
                list.add(toValue(jsa.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a sentinel object, so a JSON null maps to a Java null here instead of
        // that sentinel.
        return value == JSONObject.NULL ? null : value;
    }
}
