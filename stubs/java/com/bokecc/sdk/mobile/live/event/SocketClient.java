// Stand-in for the CC live SDK's socket.io client (com.bokecc.sdk.mobile.live.event.SocketClient): the live
// room's socket is a remote service, so this one connects nowhere: no event ever arrives on the callbacks
// registered with on(), and emit()/send() go nowhere.
package com.bokecc.sdk.mobile.live.event;

import com.bokecc.sdk.mobile.live.event.socket.callback.SocketEventCallback;

public class SocketClient {
    public void on(String event, SocketEventCallback callback) {
    }

    public void emit(String event, Object[] args) {
    }

    public void send(String event, String message) {
    }
}
