// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) UserRedminAction: a reminder the live room's
// socket sends to some client types. No live service runs here, so none is ever received.
package com.bokecc.sdk.mobile.live.pojo;

import java.util.ArrayList;
import java.util.List;

public class UserRedminAction {
    private final List<Integer> clientType;

    public UserRedminAction(List<Integer> clientType) {
        this.clientType = clientType == null ? new ArrayList<Integer>() : clientType;
    }

    /** The client types the reminder is meant for. */
    public List<Integer> getClientType() {
        return clientType;
    }
}
