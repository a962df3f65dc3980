// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) UserRedminAction: a reminder the live room's
// socket sends to some client types (its text and the client types it is meant for). No live service runs
// here, so none is ever received.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;

public class UserRedminAction {
    private final List<Integer> clientType;
    private final String content;

    public UserRedminAction(List<Integer> clientType) {
        this(clientType, "");
    }

    public UserRedminAction(List<Integer> clientType, String content) {
        this.clientType = clientType == null ? new ArrayList<Integer>() : clientType;
        this.content = content;
    }

    /** The client types the reminder is meant for. */
    public List<Integer> getClientType() {
        return clientType;
    }

    /** The reminder's text. */
    public String getContent() {
        return content;
    }
}
