/*
 * Shows a playback room's chat history in a RecyclerView, optionally limited to teacher and
 * assistant messages. bindPBRoom must be called first: it creates the adapter and subscribes to
 * the room's chat updates, and each update replaces allListChat. reLoadChatList then filters
 * allListChat into currentListChat according to isChatToTeacher, hands the result to the adapter
 * and scrolls to the last row. The subscription is disposed when the view leaves the window and
 * renewed when it returns.
 */
package com.obdevik.livemodule.bjyreplay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livebase.context.LPConstants;
import com.baijiayun.playback.PBRoom;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.qh.tool.log.QHLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class BjyReplayChatComponent extends RelativeLayout {

    private PBRoom pbRoom;
    private Context mContext;

    private RecyclerView mChatRecyclerView;
    /**
     * When true, only teacher and assistant messages are shown.
     */
    private boolean isChatToTeacher = false;
    private ArrayList<IMessageModel> allListChat = new ArrayList<>();
    private ArrayList<IMessageModel> currentListChat = new ArrayList<>();
    private BJYReplayChatAdapter messageAdapter;
    private Disposable chatDisposable;
    public BjyReplayChatComponent(Context context) {
        super(context);
        mContext = context;
        initViews();
    }

    public BjyReplayChatComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews();
    }


    /**
     * A true argument restricts the list to teacher and assistant messages, and false shows
     * everything. The list is rebuilt at once from the last history received.
     */
    public void switchType(Boolean isAll) {
        isChatToTeacher = isAll;
        reLoadChatList();
    }


    public void bindPBRoom(PBRoom playbackRoom, OnChatComponentClickListener callback) {
        pbRoom = playbackRoom;
        messageAdapter = new BJYReplayChatAdapter(mContext,callback);
        mChatRecyclerView.setAdapter(messageAdapter);
        subscribeChat();
    }

    private void subscribeChat() {
        // Disposes any earlier subscription, so binding again keeps a single listener.
        if (chatDisposable != null && !chatDisposable.isDisposed()) {
            chatDisposable.dispose();
        }
        // Each emission carries the full message list and is delivered on the main thread before
        // the adapter is touched.
        chatDisposable = pbRoom.getChatVM().getObservableOfNotifyDataChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<IMessageModel>>() {
                    @Override
                    public void accept(List<IMessageModel> list) throws Exception {
                        QHLog.i("zxzx",list.toString());
                        allListChat.clear();
                        allListChat.addAll(list);
                        reLoadChatList();
                    }
                });

    }


    /**
     * Rebuilds the visible list from the full history. For example, a teacher, a student and an
     * assistant message with the filter on give two rows.
     */
    private void reLoadChatList(){
        currentListChat.clear();
        for (int i = 0; i < allListChat.size(); i++) {
            if(isChatToTeacher){
                if(isUserRole(allListChat.get(i))){
                    currentListChat.add(allListChat.get(i));
                }
            }else{
                currentListChat.add(allListChat.get(i));
            }
        }
        messageAdapter.setMessageModelList(currentListChat);
        messageAdapter.notifyDataSetChanged();
        mChatRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resubscribes only after a detach has disposed the stream. Before bindPBRoom,
        // chatDisposable is null and nothing happens.
        if (pbRoom != null && chatDisposable != null && chatDisposable.isDisposed()) {
            subscribeChat();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chatDisposable != null && !chatDisposable.isDisposed()) {
            chatDisposable.dispose();
        }
    }

    public void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.replay_portrait_chat_layout, this, true);
        mChatRecyclerView = (RecyclerView) findViewById(R.id.chat_container);
        //仅配置聊天模块
        initChat();
    }



    public void initChat() {
        mChatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    }

    /**
     * Returns true only for the Teacher and Assistant sender types.
     */
    public boolean isUserRole(IMessageModel chatEntity){
        if(chatEntity.getFrom().getType() == LPConstants.LPUserType.Teacher || chatEntity.getFrom().getType() == LPConstants.LPUserType.Assistant){
            return  true;
        }else {
            return false;
        }
    }



}
