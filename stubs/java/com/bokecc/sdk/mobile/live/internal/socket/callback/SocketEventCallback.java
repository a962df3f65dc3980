// Stand-in for the CC live SDK's socket event callback under its internal package
// (com.bokecc.sdk.mobile.live.internal.socket.callback.SocketEventCallback), used by the in-tree QA and practice handlers.
package com.bokecc.sdk.mobile.live.internal.socket.callback;

public interface SocketEventCallback extends com.bokecc.sdk.mobile.live.event.socket.callback.SocketEventCallback {
}
