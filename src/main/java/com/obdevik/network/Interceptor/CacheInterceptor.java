/*
 * When the device reports no network, rewrites the request so OkHttp answers it only from its
 * cache, accepting entries up to 40320 seconds (11.2 hours) past expiry; otherwise the request
 * passes through unchanged.
 */
package com.obdevik.network.Interceptor;

import com.obdevik.network.NetWorkManager;
import com.obdevik.network.utils.NetworkLibUtilsKt;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: 缓存
 */
public class CacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Reads the context from NetWorkManager, so NetWorkManager.init must have run whichever
        // manager installed this interceptor.
        if (!NetworkLibUtilsKt.isNetworkAvailable(NetWorkManager.getAppContext())) {   //网络不可用
            CacheControl cacheControl = new CacheControl.Builder()
                    .onlyIfCached()
                    .maxStale(40320, TimeUnit.SECONDS)
                    .build();

            request = request.newBuilder()
                    .cacheControl(cacheControl)
                    .build();
        }
        return chain.proceed(request);
    }
}
