// Stand-in for the CC live SDK's HTTP helper (com.bokecc.sdk.mobile.live.util.HttpUtil): the user agent the
// in-tree requests send, and the query string the in-tree SocketIOHelper puts on socket addresses.
package com.bokecc.sdk.mobile.live.util;

import android.net.Uri;

import java.util.Map;

public final class HttpUtil {
    private HttpUtil() {
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "Android");
    }

    /** "k1=v1&k2=v2", each name and value URL-encoded. */
    public static String createQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(Uri.encode(entry.getKey())).append('=').append(Uri.encode(entry.getValue()));
        }
        return query.toString();
    }
}
