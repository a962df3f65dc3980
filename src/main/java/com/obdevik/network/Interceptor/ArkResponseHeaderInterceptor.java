package com.obdevik.network.Interceptor;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.obdevik.network.cookie.GlobalConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves the SESSION cookie value from responses into the prefs file that HeaderInterceptor reads.
 */
public class ArkResponseHeaderInterceptor implements Interceptor {

    public static final String ARK_COOKIE_SP = "ark_cookie_sp";
    private final SharedPreferences cookiePrefs;

    public ArkResponseHeaderInterceptor(Context context) {
        cookiePrefs = context.getSharedPreferences(ARK_COOKIE_SP, Context.MODE_PRIVATE);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();


        Response response = chain.proceed(builder.build());
        List<String> cookies = response.headers().values("Set-Cookie");

        // Same key scheme as HeaderInterceptor: "SESSION", or "SESSION-<prefix>" when a prefix is
        // set. The cookie carries the same name.
        String sessionKey = "SESSION";
        if (!TextUtils.isEmpty(GlobalConfig.getInstance().getSESSION_PREFIX())) {
            sessionKey += "-" + GlobalConfig.getInstance().getSESSION_PREFIX();
        }
        for (String cookie : cookies) {
            int index = cookie.indexOf(sessionKey + "=");
            // only cookies carrying a session are stored
            if (index < 0) {
                continue;
            }
            // Takes the value between "<key>=" and the next ';'. For example, "SESSION=abc;
            // Path=/" gives "abc".
            int s_index = index + (sessionKey + "=").length();
            int e_index = cookie.indexOf(";", index);
            if (e_index < 0) {
                e_index = cookie.length();
            }
            String session = cookie.substring(s_index, e_index);

            SharedPreferences.Editor sessionPrefEditor = cookiePrefs.edit();
            sessionPrefEditor.putString(sessionKey, session);
            // apply writes asynchronously; a request sent right after may still read the old
            // value.
            sessionPrefEditor.apply();

        }


        return response;
    }

}
