// Stand-in for the CC SDK's relocated copy of OkHttp 3 (com.bokecc.okhttp.OkHttpClient): hands each call
// on to the served okhttp3 client.
package com.bokecc.okhttp;

public class OkHttpClient {
    private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return new Call(client.newCall(request.delegate));
    }
}
