/*
 * Logs each request's URL and headers, then the response URL, round-trip time in milliseconds and
 * headers, and finally the response body as JSON.
 */
package com.obdevik.network.Interceptor;

import com.orhanobut.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Describe: 网络请求记录
 */
public class LogInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        Logger.d(String.format("发送请求 %s on %n%s", request.url(), request.headers()));
        Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies at most 1 MiB without consuming the real body, so the caller can still
        // read it in full.
        final ResponseBody body = response.peekBody(1024 * 1024);
        Logger.d( String.format("接收响应：[%s] %n  %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        Logger.json(body.string());
        return response;
    }

}
