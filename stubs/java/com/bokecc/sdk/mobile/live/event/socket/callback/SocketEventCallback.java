// Stand-in for the CC live SDK's socket event callback (com.bokecc.sdk.mobile.live.event.socket.callback.SocketEventCallback):
// called with the event's arguments; the other callback types the in-tree handlers use extend it.
package com.bokecc.sdk.mobile.live.event.socket.callback;

public interface SocketEventCallback {
    void call(Object... args);
}
