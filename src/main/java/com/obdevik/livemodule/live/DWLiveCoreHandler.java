/*
 * Serves as the room's single DWLiveListener. Each callback checks whether a component has
 * registered for that kind of event. If one has, the callback forwards the arguments unchanged and
 * synchronously on the engine's calling thread; otherwise the event is dropped. Each kind has one
 * slot, so a later setter call replaces the earlier receiver, and passing null silences that kind.
 * Nothing is queued, so any event that arrives before its component registers is lost. Receivers
 * that touch views must move to the main thread themselves. The template queries read DWLive's
 * current template and answer false while it is null.
 */
package com.obdevik.livemodule.live;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The live room's hub: the one listener the room's engine ({@link DWLive}) reports to. It hands each
 * event on to the component that registered for its kind (chat, user reminders, announcements,
 * interactive functions, room state, RTC).
 */
public class DWLiveCoreHandler implements DWLiveListener {

    /**
     * Created eagerly when the class loads, so every getInstance call returns the same hub and
     * registrations made anywhere reach it.
     */
    private static final DWLiveCoreHandler INSTANCE = new DWLiveCoreHandler();

    /**
     * Each slot stays null until its setter runs, and every forwarding method checks its slot
     * before calling it.
     */
    private DWLiveChatListener dwLiveChatListener;
    private UserListener userListener;
    private DWLiveMoreFunctionListener dwLiveMoreFunctionListener;
    private DWLiveFunctionListener dwLiveFunctionListener;
    private DWLiveRoomListener dwLiveRoomListener;
    private DWLiveRTCListener dwLiveRTCListener;
    private DWLiveRTCOpenListener dwLiveRTCOpenListener;

    public static DWLiveCoreHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier chat receiver; passing null stops chat events from reaching anyone.
     */
    public void setDwLiveChatListener(DWLiveChatListener listener) {
        this.dwLiveChatListener = listener;
    }

    public void setUserListener(UserListener listener) {
        this.userListener = listener;
    }

    public void setDwLiveMoreFunctionListener(DWLiveMoreFunctionListener listener) {
        this.dwLiveMoreFunctionListener = listener;
    }

    public void setDwLiveFunctionListener(DWLiveFunctionListener listener) {
        this.dwLiveFunctionListener = listener;
    }

    public void setDwLiveRoomListener(DWLiveRoomListener listener) {
        this.dwLiveRoomListener = listener;
    }

    public void setDwLiveRTCListener(DWLiveRTCListener listener) {
        this.dwLiveRTCListener = listener;
    }

    public void setDWLiveRTCOpenListener(DWLiveRTCOpenListener listener) {
        this.dwLiveRTCOpenListener = listener;
    }

    /** Whether the room's template shows a document (then the teacher's video goes to a small window). */
    public boolean hasPdfView() {
        // A null template makes this answer false rather than fail; hasChatView below does the
        // same.
        TemplateInfo info = DWLive.getInstance().getTemplateInfo();
        return info != null && info.hasDoc();
    }

    /** Whether the room's template has a chat. */
    public boolean hasChatView() {
        TemplateInfo info = DWLive.getInstance().getTemplateInfo();
        return info != null && info.hasChat();
    }

    // Speaking (RTC) state: only a speaking session would change it, and the room never opens one here.

    public boolean isRtcing() {
        return false;
    }

    public boolean isRequestRtc() {
        return false;
    }

    public boolean isVideoRtc() {
        return false;
    }

    // ---- chat ----

    @Override
    public void onPublicChatMessage(ChatMessage message) {
        // The chat receiver gets the same ChatMessage object the engine delivered, with no copy
        // made here.
        if (dwLiveChatListener != null) dwLiveChatListener.onPublicChatMessage(message);
    }

    @Override
    public void onSilenceUserChatMessage(ChatMessage message) {
        if (dwLiveChatListener != null) dwLiveChatListener.onSilenceUserChatMessage(message);
    }

    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> chatLogs) {
        // The history list is passed on as the same object, so a receiver that keeps it shares it
        // with the engine's caller.
        if (dwLiveChatListener != null) dwLiveChatListener.onHistoryChatMessage(chatLogs);
    }

    @Override
    public void onChatMessageStatus(String status) {
        if (dwLiveChatListener != null) dwLiveChatListener.onChatMessageStatus(status);
    }

    @Override
    public void onBanChat(int mode) {
        // The int reaches the chat listener exactly as the engine sent it; onUnBanChat below works
        // the same way.
        if (dwLiveChatListener != null) dwLiveChatListener.onBanChat(mode);
    }

    @Override
    public void onUnBanChat(int mode) {
        if (dwLiveChatListener != null) dwLiveChatListener.onUnBanChat(mode);
    }

    @Override
    public void onBanDeleteChat(String viewerId) {
        // The viewer id goes through as given; the receiver decides which rows belong to it.
        if (dwLiveChatListener != null) dwLiveChatListener.onBanDeleteChat(viewerId);
    }

    @Override
    public void HDBanChatBroadcastWithData(BanChatBroadcast broadcast) {
        if (dwLiveChatListener != null) dwLiveChatListener.HDBanChatBroadcastWithData(broadcast);
    }

    @Override
    public void onBroadcastMsg(BroadCastMsg msg) {
        if (dwLiveChatListener != null) dwLiveChatListener.onBroadcastMsg(msg);
    }

    @Override
    public void onBroadcastMsg(String msg) {
        // The deprecated string form is still forwarded, alongside the object form above.
        if (dwLiveChatListener != null) dwLiveChatListener.onBroadcastMsg(msg);
    }

    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgs) {
        if (dwLiveChatListener != null) dwLiveChatListener.onHistoryBroadcastMsg(msgs);
    }

    /** Action 1: the room deleted the broadcast, so the chat drops it. */
    @Override
    public void onBroadcastMsgAction(BroadCastAction action) {
        // Only action 1 is passed on, as a deletion by id; any other action code is dropped. For
        // example, action 1 with id "b7" calls onBroadcastMsgDel("b7"), while action 0 does
        // nothing. The action is read only when a chat listener is set, because the null check
        // short-circuits first.
        if (dwLiveChatListener != null && action.getAction() == 1) dwLiveChatListener.onBroadcastMsgDel(action.getId());
    }

    @Override
    public void HDUserRemindWithAction(UserRedminAction action) {
        // User reminders go to their own listener, not the chat one, even though this method sits
        // among the chat callbacks.
        if (userListener != null) userListener.HDUserRemindWithAction(action);
    }

    // ---- announcements and private chat ----

    @Override
    public void onAnnouncement(boolean isRemove, String announcement) {
        // The removal flag and the text are passed together, and the receiver decides whether to
        // clear or show the announcement.
        if (dwLiveMoreFunctionListener != null) dwLiveMoreFunctionListener.onAnnouncement(isRemove, announcement);
    }

    @Override
    public void onPrivateChat(PrivateChatInfo info) {
        // Messages from others and the viewer's own private messages arrive through separate
        // callbacks, and both reach the same receiver.
        if (dwLiveMoreFunctionListener != null) dwLiveMoreFunctionListener.onPrivateChat(info);
    }

    @Override
    public void onPrivateChatSelf(PrivateChatInfo info) {
        if (dwLiveMoreFunctionListener != null) dwLiveMoreFunctionListener.onPrivateChatSelf(info);
    }

    // ---- interactive functions: roll call, votes, lottery ----

    @Override
    public void onRollCall(int duration) {
        // The duration is forwarded unchanged, and the receiver decides how long the roll call
        // stays open.
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onRollCall(duration);
    }

    @Override
    public void onVoteStart(int voteCount, int voteType) {
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onVoteStart(voteCount, voteType);
    }

    @Override
    public void onVoteStop() {
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onVoteStop();
    }

    @Override
    public void onVoteResult(JSONObject result) {
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onVoteResult(result);
    }

    @Override
    public void onStartLottery(String lotteryId) {
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onStartLottery(lotteryId);
    }

    @Override
    public void onLotteryResult(boolean isWin, String lotteryCode, String lotteryId, String winnerName) {
        // All four lottery-result values are forwarded, and the receiver picks the ones it uses.
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onLotteryResult(isWin, lotteryCode, lotteryId, winnerName);
    }

    @Override
    public void onStopLottery(String lotteryId) {
        if (dwLiveFunctionListener != null) dwLiveFunctionListener.onStopLottery(lotteryId);
    }

    // ---- room state ----

    @Override
    public void onStreamStart() {
        if (dwLiveRoomListener != null) dwLiveRoomListener.onStreamStart();
    }

    @Override
    public void onStreamEnd(boolean isNormal) {
        // The isNormal flag reaches the room listener unchanged.
        if (dwLiveRoomListener != null) dwLiveRoomListener.onStreamEnd(isNormal);
    }

    @Override
    public void onKickOut(int type) {
        // The kick-out type is dropped, so the room listener only learns that a kick-out happened
        // and handles every type alike.
        if (dwLiveRoomListener != null) dwLiveRoomListener.onKickOut();
    }

    @Override
    public void onUserCountMessage(int count) {
        // The viewer count is forwarded as reported; no smoothing or bounds check happens here.
        if (dwLiveRoomListener != null) dwLiveRoomListener.onUserCountMessage(count);
    }
}
