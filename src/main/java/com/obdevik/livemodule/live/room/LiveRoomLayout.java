package com.obdevik.livemodule.live.room;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The live room's control layer (title, full screen, lock, share, more), laid over the video.
 * The screen hears the user's actions through {@link LiveRoomStatusListener}.
 */
public class LiveRoomLayout extends RelativeLayout {

    private LiveRoomStatusListener liveRoomStatusListener;

    public LiveRoomLayout(Context context) {
        super(context);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveRoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLiveRoomStatusListener(LiveRoomStatusListener listener) {
        this.liveRoomStatusListener = listener;
    }

    public interface LiveRoomStatusListener {

        void fullScreen();

        void quitFullScreens();

        void showMore();

        void closeRoom();

        void onRotateTheScreen();

        void showError(String errMsg);

        void sendMessage(String message);

        void onStreamEnd(boolean isNormal, String reason);

        void onStreamStart();

        void enterPicture();

        void kickOut();

        void onClickDocScaleType(int scaleType);

        void switchFullChat(boolean isFullShowChat);

        void onLock(boolean isLock);

        void onClickScreen();

        void onCourseOnClick();

        void showRoomUserNum(int userNum);
    }
}
