// Stand-in for the CC SDK's relocated NanoHTTPD threading type (nanohttpd...threading.IAsyncRunner), the
// interface the in-tree DefaultAsyncRunner implements; the server stand-in runs each connection through it.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.threading;

import com.bokecc.sdk.mobile.live.nanohttpd.protocols.http.ClientHandler;

public interface IAsyncRunner {
    void closeAll();

    void closed(ClientHandler clientHandler);

    void exec(ClientHandler clientHandler);
}
