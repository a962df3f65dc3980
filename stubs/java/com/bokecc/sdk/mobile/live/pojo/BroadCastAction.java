// Stand-in for the CC live SDK's BroadCastAction (com.bokecc.sdk.mobile.live.pojo): an action on a room
// broadcast. There is no live room here, so none is ever reported; callers only pass it along.
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastAction {
}
