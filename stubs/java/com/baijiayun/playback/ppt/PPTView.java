// Stand-in for the BJY playback SDK's courseware view (com.baijiayun.playback.ppt.PPTView): an empty
// frame; with no SDK it draws no pages.
package com.baijiayun.playback.ppt;

import android.content.Context;
import android.widget.FrameLayout;

import com.baijiayun.playback.PBRoom;

public class PPTView extends FrameLayout {
    private PBRoom room;
    private OnPPTErrorListener errorListener;

    public PPTView(Context context) {
        super(context);
    }

    public void attachRoom(PBRoom room) {
        this.room = room;
    }

    public void setPPTErrorListener(OnPPTErrorListener listener) {
        this.errorListener = listener;
    }

    public interface OnPPTErrorListener {
        void onAnimPPTLoadFinish();

        void onAnimPPTLoadStart();

        void onAnimPPTLoadError(int code, String message);
    }
}
