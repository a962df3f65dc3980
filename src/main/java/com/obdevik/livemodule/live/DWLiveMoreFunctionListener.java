/*
 * Callbacks for private chat messages received and sent by the viewer, for opening a private chat
 * from a chat entry, and for announcements with a kick flag.
 */
package com.obdevik.livemodule.live;

import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.obdevik.livemodule.live.chat.module.ChatEntity;

public interface DWLiveMoreFunctionListener {
    void onPrivateChat(PrivateChatInfo info);

    void onPrivateChatSelf(PrivateChatInfo info);

    void jump2PrivateChat(ChatEntity chatEntity);

    void onAnnouncement(boolean isKick, String text);
}
