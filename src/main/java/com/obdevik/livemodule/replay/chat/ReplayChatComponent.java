package com.obdevik.livemodule.replay.chat;

import android.content.Context;
import android.widget.RelativeLayout;

import com.obdevik.livemodule.base.BaseReplayRoomLayout;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;

/**
 * The replay's chat list. Its messages come from the CC replay service as the video plays (none
 * while that service is absent); it follows the play position (timer and seeks) and can show the
 * teacher's messages only.
 */
public class ReplayChatComponent extends RelativeLayout implements BaseReplayRoomLayout.SeekListener {

    private OnChatComponentClickListener clickListener;
    private boolean isTeacherOnly;
    private long position;

    public ReplayChatComponent(Context context) {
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
