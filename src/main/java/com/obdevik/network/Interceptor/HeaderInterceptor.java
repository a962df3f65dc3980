/*
 * Adds the stored session cookie, a JSON content type and the configured user agent to each
 * outgoing request, then saves any session value the server returns in Set-Cookie. It shares one
 * SharedPreferences file and key with ArkResponseHeaderInterceptor, so a session saved from one
 * response is sent with the next request.
 */
package com.obdevik.network.Interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdevik.network.config.HttpConfig;
import com.obdevik.network.cookie.GlobalConfig;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final SharedPreferences cookiePrefs;

    public HeaderInterceptor(Context context) {
        cookiePrefs = context.getSharedPreferences(ArkResponseHeaderInterceptor.ARK_COOKIE_SP, Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();

        //add cookie
        String session = "";
        // The key is "SESSION-<prefix>" when a prefix is set, else "SESSION"; it names both the
        // preference entry and the cookie.
        if (!TextUtils.isEmpty(GlobalConfig.getInstance().getSESSION_PREFIX())) {
            session += "SESSION-" + GlobalConfig.getInstance().getSESSION_PREFIX();
        }else {
            session += "SESSION";
        }

        // With prefix "x" and stored value "abc" this yields "SESSION-x=abc"; with nothing stored
        // it yields "SESSION-x=".
        session = session + "=" + cookiePrefs.getString(session, "");
        // Removing first replaces any Cookie header the caller set, so only the session cookie is
        // sent.
        builder.removeHeader("Cookie").addHeader("Cookie", session);

        //type
        builder.addHeader("Content-Type", "application/json");

        //add UserAgent
        builder.addHeader("User-Agent", HttpConfig.getUSER_AGENT_INFO());

        Response originalResponse = chain.proceed(builder.build());

        List<String> cookies = originalResponse.headers().values("Set-Cookie");

        // Each matching line overwrites the same key, so when several match, the value from the
        // last one is kept.
        for (String cookie : cookies) {
            String sessionKey = "SESSION";
            if (!TextUtils.isEmpty(GlobalConfig.getInstance().getSESSION_PREFIX())) {
                sessionKey += "-" + GlobalConfig.getInstance().getSESSION_PREFIX();
            }
            if (!cookie.contains(sessionKey)) {
                continue;
            }
            // The value runs from the first '=' to the following ';', or to the end if there is none.
            // For example, "SESSION-x=abc; Path=/" gives "abc".
            int s_index = cookie.indexOf("=") + "=".length();
            int e_index = cookie.indexOf(";", s_index);
            if (e_index < 0) {
                e_index = cookie.length();
            }
            String sessionValue = cookie.substring(s_index, e_index);

            SharedPreferences.Editor sessionPrefEditor = cookiePrefs.edit();
            Logger.e("responseSessionKey:" + sessionKey);
            sessionPrefEditor.putString(sessionKey, sessionValue);
            sessionPrefEditor.apply();

        }


        return originalResponse;
    }

}
