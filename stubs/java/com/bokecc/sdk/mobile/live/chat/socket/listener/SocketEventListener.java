// Stand-in for the CC live SDK's socket event listener (com.bokecc.sdk.mobile.live.chat.socket.listener.SocketEventListener),
// used by the in-tree questionnaire handler.
package com.bokecc.sdk.mobile.live.chat.socket.listener;

import com.bokecc.sdk.mobile.live.event.socket.callback.SocketEventCallback;

public interface SocketEventListener extends SocketEventCallback {
}
