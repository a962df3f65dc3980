// Stand-in for the CC SDK's relocated copy of OkHttp 3 (com.bokecc.okhttp.Call): runs the served okhttp3
// call and answers the Callback with wrapped calls and responses.
package com.bokecc.okhttp;

import java.io.IOException;

public class Call {
    private final okhttp3.Call delegate;

    Call(okhttp3.Call delegate) {
        this.delegate = delegate;
    }

    public Response execute() throws IOException {
        return new Response(delegate.execute());
    }

    public void enqueue(final Callback callback) {
        final Call self = this;
        delegate.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                callback.onFailure(self, e);
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                callback.onResponse(self, new Response(response));
            }
        });
    }
}
