package com.obdevik.livemodule.localplay.chat;

import android.content.Context;
import android.widget.RelativeLayout;

import com.obdevik.livemodule.base.BaseReplayRoomLayout;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;

/**
 * The downloaded replay's chat list. Its messages come from the CC replay files as the video plays (none
 * while that service is absent); it follows the play position (timer and seeks) and can show the
 * teacher's messages only.
 */
public class LocalReplayChatComponent extends RelativeLayout implements BaseReplayRoomLayout.SeekListener {

    private OnChatComponentClickListener clickListener;
    private boolean isTeacherOnly;
    private long position;

    public LocalReplayChatComponent(Context context) {
        super(context);
    }

    public void setOnChatComponentClickListener(OnChatComponentClickListener listener) {
        this.clickListener = listener;
    }

    /** true: the teacher's messages only. */
    public void switchType(boolean isTeacherOnly) {
        this.isTeacherOnly = isTeacherOnly;
    }

    public void startTimerTask() {
        position = 0;
    }

    @Override
    public void onSeek(long position) {
        this.position = position;
    }
}
