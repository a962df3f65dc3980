/*
 * Builds URLs by appending key=value pairs, either to an existing query string or after a new "?".
 */
package com.talrivel.qh.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * URL 相关
 **/
public class UrlUtils {


    public static String appendParams(String url, Map<String, String> params) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        if (params == null || params.isEmpty()) {
            return url.trim();
        }

        // Joins each entry as key=value& with keys and values appended as given, then drops the
        // last &. The map is non-empty here, so there is always an & to drop. Pair order follows
        // the map's iteration order.
        StringBuffer parameterString = new StringBuffer("");
        for (String key : params.keySet()) {
            String value = params.get(key);
            parameterString.append(key).append("=").append(value).append("&");
        }
        parameterString.deleteCharAt(parameterString.length() - 1);

        url = url.trim();
        int length = url.length();
        int start_params_position = url.indexOf("?");

        // The separator depends on where "?" sits. "a/b?" ends in "?", so --length equals its
        // index, giving "a/b?x=1". "a/b?k=v" gives "a/b?k=v&x=1", and "a/b" gives "a/b?x=1".
        if (start_params_position > -1) {
            if (--length == start_params_position) {
                url += parameterString.toString();
            } else {
                url += "&" + parameterString.toString();
            }
        } else {
            url += "?" + parameterString.toString();
        }

        return url;

    }

    public static String appendParam(String url, String key, String value) {

        if (TextUtils.isEmpty(url)) {
            return "";
        }

        // An empty key returns the trimmed url unchanged, the same result appendParams gives for
        // empty params.
        if (TextUtils.isEmpty(key)) {
            return url.trim();
        }

        Map<String, String> data = new HashMap<>();
        data.put(key, value);

        return appendParams(url, data);

    }


}
