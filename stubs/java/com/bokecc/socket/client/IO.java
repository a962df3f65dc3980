// Stand-in for the CC SDK's relocated copy of the socket.io client's IO (com.bokecc.socket.client.IO): only the
// connection options the in-tree SocketIOHelper fills in; no socket is opened from them here.
package com.bokecc.socket.client;

public class IO {
    public static class Options {
        public boolean forceNew;
        public boolean reconnection;
        public int reconnectionAttempts;
        public long timeout;
    }
}
