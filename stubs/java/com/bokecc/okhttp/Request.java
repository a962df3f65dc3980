// Stand-in for the CC SDK's relocated copy of OkHttp 3 (com.bokecc.okhttp.Request): wraps an okhttp3
// request built by the served okhttp3 builder.
package com.bokecc.okhttp;

public class Request {
    final okhttp3.Request delegate;

    Request(okhttp3.Request delegate) {
        this.delegate = delegate;
    }

    public static class Builder {
        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder get() {
            builder.get();
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
