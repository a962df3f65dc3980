// Stand-in for the BJY live SDK's launch listener (com.baijiayun.livecore.listener.LPLaunchListener):
// how entering a live room reports its steps and its outcome.
package com.baijiayun.livecore.listener;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;

public interface LPLaunchListener {
    void onLaunchSteps(int step, int totalSteps);

    void onLaunchError(LPError error);

    void onLaunchSuccess(LiveRoom liveRoom);
}
