// Stand-in for the BJY live SDK's room listener (com.baijiayun.livecore.listener.OnLiveRoomListener):
// errors a live room reports after it was entered (another device entered, the network is gone).
package com.baijiayun.livecore.listener;

import com.baijiayun.livecore.context.LPError;

public interface OnLiveRoomListener {
    void onError(LPError error);
}
