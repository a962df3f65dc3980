// Stand-in for the CC live SDK's document-player config request (com.bokecc.sdk.mobile.live.dpupdate.service.DpConfigRequest):
// asks the given host for DpConstants.initializeUrl's path through the served okhttp3 client, reads the answer
// with the in-tree DpResponse and reports its data, or its error, to the callback.
package com.bokecc.sdk.mobile.live.dpupdate.service;

import android.net.Uri;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback;
import com.bokecc.sdk.mobile.live.dpconfig.DpConstants;
import com.bokecc.sdk.mobile.live.dpconfig.DpResponse;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class DpConfigRequest {
    public DpConfigRequest(String dpHost, final CCRequestCallback<DpResponse.ResponseData> callback) {
        String url = DpConstants.initializeUrl;
        if (!TextUtils.isEmpty(dpHost)) {
            url = dpHost.replaceAll("/+$", "") + Uri.parse(DpConstants.initializeUrl).getPath();
        }
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(DpConstants.timeoutMillis, TimeUnit.MILLISECONDS)
                .readTimeout(DpConstants.timeoutMillis, TimeUnit.MILLISECONDS)
                .build();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(-1, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful() || r.body() == null) {
                        callback.onFailure(r.code(), r.message());
                        return;
                    }
                    DpResponse dpResponse = new DpResponse(new JSONObject(r.body().string()));
                    if (Boolean.TRUE.equals(dpResponse.getSuccess()) && dpResponse.getData() != null) {
                        callback.onSuccess(dpResponse.getData());
                    } else if (dpResponse.getError() != null && dpResponse.getError().getCode() != null) {
                        callback.onFailure(dpResponse.getError().getCode(), dpResponse.getError().getMessage());
                    } else {
                        callback.onFailure(-1, "no data");
                    }
                } catch (Exception e) {
                    callback.onFailure(-1, e.getMessage());
                }
            }
        });
    }
}
