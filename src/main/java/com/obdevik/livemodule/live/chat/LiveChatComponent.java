/*
 * Shows a live room's chat in a RecyclerView, fed by SDK callbacks that initChat registers with
 * DWLiveCoreHandler. Each new live entry goes into listHistory, the full unfiltered list, and also
 * into the adapter, filtered to host/teacher/publisher roles while teacher-only mode is on.
 * switchType rebuilds the adapter from listHistory. History comes in two steps: broadcast history
 * sets a flag and refills listHistory, then chat history is merged in, sorted by time and
 * appended. Most callbacks switch to the UI thread before touching views. Ban events show a popup
 * anchored on the view given to setPopView, and "666" messages notify a listener at most once
 * every three seconds.
 */
package com.obdevik.livemodule.live.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.BanChatBroadcast;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper;
import com.obdevik.ccvideo.view.LiveReportDialog;
import com.obdevik.common.base.BaseApplication;
import com.obdevik.livemodule.live.DWLiveChatListener;
import com.obdevik.livemodule.live.DWLiveCoreHandler;
import com.obdevik.livemodule.live.UserListener;
import com.obdevik.livemodule.live.chat.adapter.LivePublicChatAdapter;
import com.obdevik.livemodule.live.chat.module.ChatEntity;
import com.obdevik.livemodule.live.chat.window.BanChatPopup;
import com.obdevik.livemodule.view.AutoScrollView;
import com.obdevik.livemodule.view.BaseRelativeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveChatComponent extends BaseRelativeLayout implements DWLiveChatListener, UserListener {
    private static final String TAG = "LiveChatComponent";

    private RecyclerView mChatList;
    private LivePublicChatAdapter mChatAdapter;
    private OnChatComponentClickListener mChatComponentClickListener;
    private OnChatMessageListener mOnChatMessageListener;
    /**
     * When true, only entries passing isUserRole reach the adapter; listHistory still receives
     * everything.
     */
    private boolean isChatToTeacher = false;
    private View vMarge;
    private BanChatPopup banChatPopup;
    private AutoScrollView autoScrollView;
    private View rootView;
    /**
     * Unfiltered record of entries, used to rebuild the adapter on a mode switch and as the merge
     * target for history.
     */
    private ArrayList<ChatEntity> listHistory = new ArrayList<>();
    /**
     * Set by onHistoryBroadcastMsg so the next onHistoryChatMessage still runs when chat history
     * is empty and keeps the broadcast entries already in listHistory; cleared once that call has
     * used it.
     */
    private boolean hasBroadcastMsg = false;
    /**
     * Time in seconds of the last "666" notification; 0 means the first "666" always notifies.
     */
    private long receivedMessageTime = 0;

    public LiveChatComponent(Context context) {
        super(context);
        // initChat dereferences mChatList and the other bound views, so they must already be found
        // before it runs.
        initChat();
    }

    public LiveChatComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChat();
    }

    public void setOnChatComponentClickListener(OnChatComponentClickListener listener) {
        this.mChatComponentClickListener = listener;
    }

    public void setOnChatMessageListener(OnChatMessageListener listener) {
        this.mOnChatMessageListener = listener;
    }

    @Override
    public void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.live_portrait_chat_layout, this, true);
        mChatList = findViewById(R.id.chat_container);
        vMarge = findViewById(R.id.v_marge);
        autoScrollView = findViewById(R.id.auto_scroll_view);
    }

    /**
     * Same effect as setIsmChatMargeLayout: true shows the vMarge spacer, false removes it from
     * layout with GONE.
     */
    public void setIsmChatLayout(boolean isPortrait) {
        if (isPortrait) {
            vMarge.setVisibility(VISIBLE);
        } else {
            vMarge.setVisibility(GONE);
        }
    }

    public void setIsmChatMargeLayout(boolean isDuoPin) {
        if (isDuoPin) {
            vMarge.setVisibility(VISIBLE);
        } else {
            vMarge.setVisibility(GONE);
        }
    }

    /**
     * 初始化聊天
     */
    public void initChat() {
        mChatList.setLayoutManager(new LinearLayoutManager(mContext));
        mChatAdapter = new LivePublicChatAdapter(mContext);
        mChatList.setAdapter(mChatAdapter);
        mChatAdapter.setOnChatImageClickListener(new OnChatComponentClickListener() {

            @Override
            public void onClickChatComponent(Bundle args) {
                // The outer listener is read at click time, so setting it after initChat still
                // takes effect.
                mChatComponentClickListener.onClickChatComponent(args);
            }
        });
        mChatAdapter.setOnChatItemClickListener(new OnChatItemClickListener() {
            @Override
            public void onChatItem(int pos) {
                // Any row click opens a report dialog on the application's current activity.
                LiveReportDialog reportDialog = new LiveReportDialog(BaseApplication.Companion.currentActivity());
                // Registers the dialog with the GrowingIO autotrack injector before it is shown.
                WindowShowInjector.dialogShow(reportDialog);
                reportDialog.show();
            }

        });

        mChatList.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 触摸聊天列表时复位消息提示的位置
                autoScrollView.setTranslationY(0);
                // Returning false leaves the event to the RecyclerView, so scrolling still works
                // after the reset.
                return false;
            }
        });

        // If the handler is null, nothing is registered and none of the callbacks below will
        // arrive.
        DWLiveCoreHandler dwLiveCoreHandler = DWLiveCoreHandler.getInstance();
        if (dwLiveCoreHandler != null) {
            dwLiveCoreHandler.setDwLiveChatListener(this);
            dwLiveCoreHandler.setUserListener(this);
        }
    }

    /**
     * 添加聊天消息
     *
     * @param entity
     */
    public void addChatEntity(ChatEntity entity) {
        // Stored before filtering so a later switch back to all messages still includes it.
        listHistory.add(entity);
        if (isChatToTeacher) { // 只看老师
            if (isUserRole(entity)) mChatAdapter.add(entity);
        } else { // 评论区
            mChatAdapter.add(entity);
        }
        // Scrolls only when there are at least two items: with one item the index is 0, and 0 > 0
        // is false, since that single row is already visible.
        if (mChatAdapter.getItemCount() - 1 > 0)
            mChatList.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    /**
     * 切换聊天
     *
     * @param b
     */
    public void switchType(Boolean b) {
        // The flag also controls where addChatEntity and onHistoryChatMessage send later entries.
        isChatToTeacher = b;
        if (b) { // 只看老师
            ArrayList<ChatEntity> entities = new ArrayList<>();  //本地缓存
            for (int i = 0; i < listHistory.size(); i++) {
                if (isUserRole(listHistory.get(i))) {
                    entities.add(listHistory.get(i));
                }
            }
            // The adapter is cleared first so the rebuilt list does not repeat rows already shown.
            mChatAdapter.clearData();
            mChatAdapter.add(entities);
        } else { // 评论区
            mChatAdapter.clearData();
            mChatAdapter.add(listHistory);
        }
        if (mChatAdapter.getItemCount() - 1 > 0)
            mChatList.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    public void scrollBottom() {
        if (mChatAdapter.getItemCount() - 1 > 0)
            mChatList.smoothScrollToPosition(mChatAdapter.getItemCount() - 1);
    }

    /**
     * Role strings are compared exactly, so only "host", "teacher" and "publisher" count; a null
     * role is false.
     */
    public boolean isUserRole(ChatEntity chatEntity) {
        if (chatEntity.getUserRole() == null) {
            return false;
        }
        return chatEntity.getUserRole().equals("host") || chatEntity.getUserRole().equals("teacher")
                || chatEntity.getUserRole().equals("publisher");
    }

    /**
     * 改变聊天信息的v状态
     *
     * @param status
     * @param chatIds
     */
    public void changeChatStatus(String status, ArrayList<String> chatIds) {
        // Status and ids come from onChatMessageStatus; the adapter applies the change to the
        // matching rows.
        mChatAdapter.changeStatus(status, chatIds);
    }

    /**
     * 删除聊天消息
     *
     * @param id
     */
    public void delChatEntity(String id) {
        // Removes from the adapter by chat id; listHistory is left as it is.
        mChatAdapter.remove(id);
    }


    /**
     * 将聊天消息转换为聊天消息对象
     *
     * @param result
     * @return
     */
    private ChatEntity getChatEntity(ChatMessage result) {
        ChatEntity entity = new ChatEntity();
        entity.setChatId(result.getChatId());
        entity.setUserId(result.getUserId());
        entity.setUserName(result.getUserName());
        // The entity's private flag is the inverse of the SDK's public flag.
        entity.setPrivate(!result.isPublic());
        entity.setUserRole(result.getUserRole());
        // The publisher flag marks messages sent by the current viewer, found by comparing the
        // sender id with the DWLive viewer id.
        if (result.getUserId().equals(DWLive.getInstance().getViewer().getId())) {
            entity.setPublisher(true);
        } else {
            entity.setPublisher(false);
        }
        entity.setMsg(result.getMessage());
        entity.setTime(result.getTime());
        entity.setUserAvatar(result.getAvatar());
        entity.setStatus(result.getStatus());

        return entity;
    }

    /**
     * Builds a system-message entity for a live broadcast; a null message is ignored.
     */
    private void showBroadcastMsg(final BroadCastMsg msg) {
        if (msg == null) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChatEntity entity = new ChatEntity();
                entity.setChatId(msg.getId());
                entity.setIsBroadcast(true);
                entity.setUserId("");
                entity.setUserName("");
                entity.setPrivate(false);
                entity.setPublisher(true);
                // The broadcast text is prefixed with "系统消息: " (system message) so it reads as a
                // notice in the list.
                entity.setMsg(String.format("系统消息: %s", msg.getContent()));
                entity.setTime("");
                entity.setStatus("0");
                entity.setUserAvatar("");
                addChatEntity(entity);
            }
        });
    }

    @Override
    public void onBroadcastMsg(final BroadCastMsg msg) {
        showBroadcastMsg(msg);
    }

    /**
     * This string overload does nothing; broadcasts are handled by the BroadCastMsg overload.
     */
    @Deprecated
    @Override
    public void onBroadcastMsg(String s) {
    }

    @Override
    public void onBroadcastMsgDel(final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                delChatEntity(id);
            }
        });
    }

    @Override
    public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> msgs) {
        // Broadcast history becomes the base of listHistory, and onHistoryChatMessage later merges
        // chat history into it.
        hasBroadcastMsg = true;
        listHistory.clear();
        // The adapter's current entries are used to skip broadcasts already on screen.
        final ArrayList<ChatEntity> entities = mChatAdapter.getChatEntities();
        for (BroadCastMsg msg : msgs) {
            ChatEntity entity = new ChatEntity();
            entity.setChatId(msg.getId());
            entity.setIsBroadcast(true);
            entity.setUserId("");
            entity.setUserName("");
            entity.setPrivate(false);
            entity.setPublisher(true);
            entity.setMsg(String.format("系统消息: %s", msg.getContent()));
            entity.setTime(msg.getTime() + "");
            entity.setStatus("0");
            entity.setUserAvatar("");
            // Relies on ChatEntity.equals to detect entries already in the adapter.
            if (entities.contains(entity)) {
                continue;
            }
            // Entries collected here are not displayed yet; they reach the adapter when
            // onHistoryChatMessage posts listHistory.
            listHistory.add(entity);
        }
    }

    @Override
    public void onHistoryChatMessage(ArrayList<ChatMessage> msgs) {
        // Null or empty chat history stops here unless broadcast history is pending; in that case
        // an empty list is used so the broadcast entries are still sorted and shown.
        if (msgs == null || msgs.size() == 0) {
            if (!hasBroadcastMsg) {
                return;
            }
            msgs = new ArrayList<>();
        }
        // Without pending broadcast history, an already non-empty listHistory makes this call
        // return, so the clear below only ever runs on an empty list.
        if (!hasBroadcastMsg) {
            if (listHistory.size() > 0) {
                return;
            }
            listHistory.clear();
        }
        // Consumed here, so a later history call goes through the normal checks again.
        hasBroadcastMsg = false;
        for (int i = 0; i < msgs.size(); i++) {
            if (isQihang(msgs.get(i).getGroupId())) {
                final ChatEntity entity = getChatEntity(msgs.get(i));
                // Skips messages the adapter already shows, for example ones that arrived live
                // before the history.
                if (mChatAdapter.getChatEntities().contains(entity)) {
                    continue;
                }
                listHistory.add(entity);
            }
        }
        try {// 按时间顺序排列聊天记录
            // Times are parsed as int, so "45" sorts before "120". A parse failure is caught below
            // and the code continues on to display.
            Collections.sort(listHistory, new Comparator<ChatEntity>() {
                @Override
                public int compare(ChatEntity arg0, ChatEntity arg1) {
                    // 升序
                    int a = Integer.parseInt(arg0.getTime());
                    int b = Integer.parseInt(arg1.getTime());
                    return a == b ? 0 : (a > b ? 1 : -1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends the history, filtered when teacher-only mode is on, to whatever the adapter already holds.
                if (isChatToTeacher) { // 只看老师
                    for (ChatEntity entity : listHistory) {
                        if (isUserRole(entity)) mChatAdapter.add(entity);
                    }
                } else {
                    mChatAdapter.add(listHistory);
                }
            }
        });
    }

    /**
     * Group filter for chat messages. With grouping off, everything passes. Otherwise a message
     * passes when its group equals the login helper's group or "QIHANG", or when the group is
     * empty or null. Example: with mGroupId "A", groups "A", "QIHANG" and "" pass, and "B" is
     * rejected.
     */
    public static boolean isQihang(String groupId) {
        if (!LiveVideoLoginHelper.isOpenGroup) {
            return true;
        }
        if (LiveVideoLoginHelper.mGroupId.equals(groupId)) {
            return true;
        } else if ("QIHANG".equals(groupId)) {
            return true;
        } else if (!TextUtils.isEmpty(groupId)) {
            return false;
        }
        return true;
    }

    @Override
    public void onPublicChatMessage(final ChatMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isQihang(msg.getGroupId())) {
                    return;
                }
                addChatEntity(getChatEntity(msg));
                if (mOnChatMessageListener != null) {
                    // Wall-clock seconds, compared with the time of the last notification.
                    long currentReciveMessageTime = System.currentTimeMillis() / 1000;
                    // Example: last notification at 100 s, so a "666" at 102 s is ignored and one
                    // at 103 s notifies. Only a "666" that actually notifies updates the
                    // timestamp.
                    if (currentReciveMessageTime - receivedMessageTime >= 3) { // 避免新消息不间断出现弹窗
                        if ("666".equals(msg.getMessage())) { // 收到666消息
                            mOnChatMessageListener.onChatMessage();
                            receivedMessageTime = currentReciveMessageTime;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBanDeleteChat(final String chatId) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mChatAdapter != null) {
                    // The adapter handles the ban-deletion for that chat id.
                    mChatAdapter.banDeleteChat(chatId);
                }
            }
        });
    }

    @Override
    public void onChatMessageStatus(final String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Expects an object with a "status" string and a "chatIds" array; a malformed
                    // payload or a missing key throws JSONException, which is logged and changes
                    // nothing.
                    JSONObject jsonObject = new JSONObject(json);
                    String status = jsonObject.getString("status");
                    JSONArray chatIds = jsonObject.getJSONArray("chatIds");
                    ArrayList<String> ids = new ArrayList<String>();
                    for (int i = 0; i < chatIds.length(); i++) {
                        ids.add(chatIds.getString(i));
                    }
                    changeChatStatus(status, ids);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onSilenceUserChatMessage(final ChatMessage msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Unlike public messages, these entries skip the isQihang group check.
                addChatEntity(getChatEntity(msg));
            }
        });
    }

    /**
     * 全员禁言和单人禁言
     *
     * @param mode = 1 单人禁言, mode = 2 全员禁言
     */
    @Override
    public void onBanChat(final int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The popup is created lazily and reused for every ban and unban event.
                if (banChatPopup == null) {
                    banChatPopup = new BanChatPopup(getContext());
                }
                // A popup that is still showing has onDestroy called on it before the new text is
                // set.
                if (banChatPopup.isShowing()) {
                    banChatPopup.onDestroy();
                }
                // Other modes set no text, but the popup is still shown.
                if (mode == 1) {
                    banChatPopup.banChat("个人被禁言");
                } else if (mode == 2) {
                    banChatPopup.banChat("全员被禁言");
                }
                // Anchored on the view from setPopView, which must be set before any ban event
                // arrives.
                banChatPopup.show(rootView);
            }
        });
    }
    /**
     * @param rootView 用来显示弹窗
     */
    public void setPopView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void onUnBanChat(final int mode) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same flow as onBanChat, but with release texts.
                if (banChatPopup == null) {
                    banChatPopup = new BanChatPopup(getContext());
                }
                if (banChatPopup.isShowing()) {
                    banChatPopup.onDestroy();
                }
                if (mode == 1) {
                    banChatPopup.banChat("解除个人禁言");
                } else if (mode == 2) {
                    banChatPopup.banChat("解除全员被禁言");
                }
                banChatPopup.show(rootView);
            }
        });
    }

    @Override
    public void HDUserRemindWithAction(UserRedminAction action) {
        List<Integer> clientTypes = action.getClientType();
        // Only reminders whose client types include 4 go to the scrolling notice view.
        if (clientTypes.contains(4)) {
            autoScrollView.addDate(action);
        }
    }

    @Override
    public void HDBanChatBroadcastWithData(BanChatBroadcast broadcast) {
        // Toasts "用户<name>被禁言了" on the UI thread, naming the banned user.
        toastOnUiThread("用户" + broadcast.getUserName() + "被禁言了");
    }

    /**
     * Never consumes the back press; the caller always handles it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called on the UI thread when a "666" chat message arrives, at most once every three seconds.
     */
    public interface OnChatMessageListener {
        void onChatMessage();
    }
}
