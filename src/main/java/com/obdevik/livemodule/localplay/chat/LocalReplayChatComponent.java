package com.obdevik.livemodule.localplay.chat;

import android.content.Context;

import com.obdevik.livemodule.replay.chat.ReplayChatComponent;

/**
 * The downloaded replay's chat list: the online replay's, whose messages come from the CC replay files
 * as the video plays (none while that service is absent).
 */
public class LocalReplayChatComponent extends ReplayChatComponent {

    public LocalReplayChatComponent(Context context) {
        super(context);
    }
}
