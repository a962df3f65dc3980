package com.obdevik.network.Interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Describe: 失败重试. A GET that throws an IOException or gets a 5xx answer is sent again, up to
 * MAX_RETRY more times, and the last answer or exception is passed on. Other methods are sent once,
 * so a write is never repeated.
 */
public class RetryInterceptor implements Interceptor {

    private static final int MAX_RETRY = 2;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (!"GET".equals(request.method())) {
            return chain.proceed(request);
        }
        int retryCount = 0;
        while (true) {
            try {
                Response response = chain.proceed(request);
                if (response.code() < 500 || retryCount >= MAX_RETRY) {
                    return response;
                }
                response.close();
            } catch (IOException e) {
                if (retryCount >= MAX_RETRY || chain.call().isCanceled()) {
                    throw e;
                }
            }
            retryCount++;
        }
    }
}
