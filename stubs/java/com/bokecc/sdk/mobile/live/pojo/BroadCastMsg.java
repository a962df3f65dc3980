// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) BroadCastMsg: a message the live room's socket
// hands to chat listeners. No live service runs here, so none is ever received.
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastMsg {
}
