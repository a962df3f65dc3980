// Stand-in for the BJY live SDK's courseware view (com.baijiayun.livecore.ppt.PPTView): a plain white
// frame (no courseware is served here) keeping the room, fling and display way it is given.
package com.baijiayun.livecore.ppt;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;

public class PPTView extends FrameLayout {
    private LiveRoom liveRoom;
    private boolean flingEnable;
    private LPConstants.LPPPTShowWay showWay = LPConstants.LPPPTShowWay.SHOW_FULL_SCREEN;
    private boolean pageViewShown = true;

    public PPTView(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
    }

    public void attachLiveRoom(LiveRoom liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setFlingEnable(boolean flingEnable) {
        this.flingEnable = flingEnable;
    }

    public void setPPTShowWay(LPConstants.LPPPTShowWay showWay) {
        this.showWay = showWay;
    }

    public void hidePageView() {
        pageViewShown = false;
    }
}
