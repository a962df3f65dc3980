// Stand-in for the CC SDK's relocated copy of OkHttp 3 (com.bokecc.okhttp.Response): wraps an okhttp3
// response.
package com.bokecc.okhttp;

public class Response implements java.io.Closeable {
    private final okhttp3.Response delegate;

    Response(okhttp3.Response delegate) {
        this.delegate = delegate;
    }

    public okhttp3.ResponseBody body() {
        return delegate.body();
    }

    public boolean isSuccessful() {
        return delegate.isSuccessful();
    }

    public int code() {
        return delegate.code();
    }

    @Override
    public void close() {
        delegate.close();
    }
}
