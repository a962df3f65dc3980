/*
 * Receives the live room's chat events as DWLiveCoreHandler hands them on: public and held
 * messages, history, mute changes, deletions and broadcasts. The hub keeps one implementation at a
 * time, so a new registration replaces the old one.
 */
package com.obdevik.livemodule.live;

import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;

import java.util.ArrayList;

/**
 * Chat events of the live room, handed on by {@link DWLiveCoreHandler} to the chat components.
 */
public interface DWLiveChatListener {

    void onPublicChatMessage(ChatMessage chatEntity);

    void onSilenceUserChatMessage(ChatMessage chatEntity);

    void onHistoryChatMessage(ArrayList<ChatMessage> chatHistoryList);

    void onChatMessageStatus(String statString);

    /**
     * The hub passes the engine's int through unchanged; nothing is mapped on the way.
     */
    void onBanChat(int userId);

    void onUnBanChat(int userId);

    void HDBanChatBroadcastWithData(BanChatBroadcast banChatBroadcast);

    /**
     * The hub calls this only for a broadcast action whose code is 1, passing that action's id.
     */
    void onBroadcastMsgDel(String id);

    void onBroadcastMsg(BroadCastMsg msg);

    /**
     * The hub forwards this plain-text form as well as the object form above, each as the engine
     * reports it.
     */
    @Deprecated
    void onBroadcastMsg(String msg);

    void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgs);

    void onBanDeleteChat(String userId);
}
