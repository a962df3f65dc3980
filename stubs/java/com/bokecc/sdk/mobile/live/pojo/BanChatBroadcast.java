// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) BanChatBroadcast: the room's notice that a user
// was muted. No live service runs here, so none is ever received.
package com.bokecc.sdk.mobile.live.pojo;

public class BanChatBroadcast {
    private final String userName;

    public BanChatBroadcast(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }
}
