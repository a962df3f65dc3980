/*
 * Fetches the server clock in milliseconds, keeps it in a static field and hands it to a
 * TimeRequestCallBack. It falls back to the device clock when the request fails, the reply cannot
 * be parsed, or the "data" value is not positive. If a callback is given, it is called once on
 * each of these paths.
 */
package com.talrivel.qh.api.aqh;

import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;

import java.util.Date;

import org.json.JSONObject;

public class CurTimeApi {
    /**
     * Shared by all calls; it stays 0 until the first request completes.
     */
    private static long serverTime = 0l;

    public interface TimeRequestCallBack {
        void callBack(long time);
    }

    public static long getSerVerTime(final TimeRequestCallBack callBack) {
        OkHttpClientManager.getAsyn(HTTPInterface.server_time, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                serverTime = new Date().getTime();
                if(callBack!=null)
                {
                    callBack.callBack(serverTime);
                }
            }

            @Override
            public void onResponse(String response) {
                Logger.e("服务器时间：" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    serverTime = jsonObject.optLong("data");
                    if(serverTime<=0){
                        serverTime = new Date().getTime();
                    }
                    if(callBack!=null)
                    {
                        callBack.callBack(serverTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    serverTime = new Date().getTime();
                    if(callBack!=null)
                    {
                        callBack.callBack(serverTime);
                    }
                }

            }
        });
        // Returns the field as it stands when getAsyn returns. If the callback runs later, this is
        // the value from an earlier request, or 0 if none has finished.
        return serverTime;
    }

}
