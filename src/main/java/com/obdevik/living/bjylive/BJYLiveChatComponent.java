/*
 * Shows a live room's public chat in a RecyclerView, either every message or only those sent by
 * teachers and assistants. The one-argument constructor takes the live room from Singleton's
 * activity, inflates the layout, reads the room's ChatVM and subscribes to its streams. The first
 * notify-data-change event carries the message history: initRecyclerView copies it into
 * messageList and creates the adapter, then reLoadChatList filters it into currentListChat for
 * display. Each later received message is appended to messageList and the filter is run again.
 * Subscriptions are cleared on detach and made again on attach.
 */
package com.obdevik.living.bjylive;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.viewmodels.ChatVM;
import com.obdevik.ccvideo.R;
import com.obdevik.livemodule.live.chat.OnChatComponentClickListener;
import com.obdevik.livemodule.view.BaseRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 百家云 公聊部分
 */
public class BJYLiveChatComponent  extends BaseRelativeLayout {
    private static final String TAG = "LiveChatComponent";

    private RecyclerView mChatList;
    private MessageAdapter messageAdapter;
    /**
     * Every message received so far, unfiltered. It is null until the first notify-data-change
     * event, so reLoadChatList does nothing before then, and onUpdateChat needs it to exist.
     */
    private List<IMessageModel> messageList;
    private ChatVM chatVM;
    private View mViewMarge;
    protected LiveRoom liveRoom;
    /**
     * When true, reLoadChatList keeps only messages for which isUserRole returns true.
     */
    private boolean isChatToTeacher = false;
    private CompositeDisposable compositeDisposable;
    /**
     * Not counted by compositeDisposable.size(), so onAttachedToWindow decides whether to
     * subscribe again from the other four subscriptions alone.
     */
    private Disposable disposeOfNotifyDataChange;
    /**
     * The filtered list the adapter shows. It is cleared and refilled in place, so the adapter
     * keeps holding this same instance.
     */
    private List<IMessageModel> currentListChat = new ArrayList<>();
    public BJYLiveChatComponent(Context context) {
        super(context);
        // liveRoom must be assigned before initView, which reads chatVM from it.
        liveRoom = Singleton.getSingleton().
                getLivePlayBJYActivity().getLiveRoom();
        initView();
        if (compositeDisposable != null)
            compositeDisposable.clear();
        compositeDisposable = new CompositeDisposable();
        // Subscriptions start only with a context and a live room. The two-argument constructor
        // skips all of this, so chatVM and the subscriptions stay unset there. They end when the
        // view leaves the window and start again when it returns.
        if(mContext!=null && liveRoom!=null){
            subscribe();
        }
    }

    @Override
    public void initViews() {

    }

    /**
     * Only the base view is set up here. No layout is inflated and compositeDisposable stays null,
     * so onAttachedToWindow never subscribes either.
     */
    public BJYLiveChatComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private OnChatComponentClickListener mChatComponentClickListener;

    public void setOnChatComponentClickListener(OnChatComponentClickListener l) {
        mChatComponentClickListener = l;
    }

    /**
     * 切换聊天选项
     */
    public void switchType(Boolean isSelectedTeacher) {
        // The Boolean is unboxed on assignment, so passing null throws a NullPointerException. The
        // list is filtered again at once.
        isChatToTeacher = isSelectedTeacher;
        reLoadChatList();
    }

    /**
     * Rebuilds currentListChat from scratch on every call. For example, with messages from a
     * student, a teacher and an assistant and isChatToTeacher true, the teacher and assistant
     * messages remain and the list scrolls to position 1.
     */
    private void reLoadChatList() {
        if (messageList == null || messageAdapter == null) {
            return;
        }
        currentListChat.clear();
        for (int i = 0; i < messageList.size(); i++) {
            if (isChatToTeacher) {
                if (isUserRole(messageList.get(i))) {
                    currentListChat.add(messageList.get(i));
                }
            } else {
                currentListChat.add(messageList.get(i));
            }
        }
        // Hands the filtered list to the adapter in place of messageList, which the adapter was
        // built with.
        messageAdapter.setDatas(currentListChat);
        messageAdapter.notifyDataSetChanged();
        mChatList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * True only when the sender's type is Teacher or Assistant, so students and every other type
     * give false. The message's sender must not be null.
     */
    public boolean isUserRole(IMessageModel messageModel) {
        if (messageModel.getFrom().getType() == LPConstants.LPUserType.Teacher || messageModel.getFrom().getType() == LPConstants.LPUserType.Assistant) {
            return true;
        }
        return false;
    }

    protected void subscribe() {
        // New messages are handled on the main thread, where onUpdateChat touches the
        // RecyclerView.
        compositeDisposable.add(chatVM.getObservableOfReceiveMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateChat));
        // Kept outside compositeDisposable and disposed after its first event, so the history is
        // loaded and the RecyclerView is set up once per subscription (again on each re-attach),
        // with the current chat filter applied.
        disposeOfNotifyDataChange= chatVM.getObservableOfNotifyDataChange()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(doc -> {
                    initRecyclerView(doc);
                    reLoadChatList();
                    Log.d("ChatActivity", "getNotifyDataChange");
                    disposeOfNotifyDataChange.dispose();
                });
        compositeDisposable.add(chatVM.getObservableOfMsgRevoke()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                    // Only redraws the rows; neither messageList nor currentListChat is changed
                    // here.
                    messageAdapter.notifyDataSetChanged();
                }));
        compositeDisposable.add(chatVM.getObservableOfReceiveTranslateMessage()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(msg -> {
                }));
        compositeDisposable.add(chatVM.getObservableOfMsgStickyList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    int size = list.size();
                    for (IMessageModel messageModel : list) {

                    }
                }));
    }

    //初始化View
    public void initView() {
        // With attachToRoot true, the inflated views are added to this layout, and rootView is
        // this layout itself.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.live_portrait_chat_layout_bjy_test, this, true);
        mChatList = (RecyclerView) rootView.findViewById(R.id.chat_container_bjy_test);
        mViewMarge = rootView.findViewById(R.id.v_marge_bjy_test);
        // subscribe reads its streams from this chatVM, so initView must run before subscribe.
        chatVM = liveRoom.getChatVM();
    }

    /**
     * Appends to the unfiltered list and runs the filter again, so a new message appears only if
     * it passes the current filter.
     */
    private void onUpdateChat(IMessageModel messageTextModel) {
        messageList.add(messageTextModel);
        reLoadChatList();
        Log.d("ChatActivity", "onUpdateChat");
    }

    private void initRecyclerView(List<IMessageModel> list) {
        // A copy, so later appends from onUpdateChat change only this list and not the one the
        // event carried.
        messageList = new ArrayList<>(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mChatList.setLayoutManager(linearLayoutManager);
        messageAdapter = new MessageAdapter(mContext, messageList, liveRoom.getCurrentUser());
        mChatList.setAdapter(messageAdapter);
        // Row clicks are forwarded to the listener set through setOnChatComponentClickListener,
        // which must be set before any row is clicked.
        messageAdapter.setOnChatComponentClickListener(new OnChatComponentClickListener() {
            @Override
            public void onClickChatComponent(Bundle bundle) {
                mChatComponentClickListener.onClickChatComponent(bundle);
            }
        });
    }

    /**
     * 滚动底部.
     */
    public void scrollBottom() {
        // Needs the adapter created by the first history event. It scrolls only when the adapter
        // shows two or more rows: with one row, getItemCount() - 1 is 0 and the check fails.
        messageAdapter.notifyDataSetChanged();
        if (messageAdapter.getItemCount() - 1 > 0) {
            mChatList.smoothScrollToPosition(messageList.size());
        }
    }

    public View getViewMarge() {
        return mViewMarge;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already subscribed, so on first attach size() is non-zero and
        // nothing is added twice. After onDetachedFromWindow clears the container, its size is 0
        // and the subscriptions are made again.
        if (compositeDisposable != null && compositeDisposable.size() == 0
                && mContext != null && liveRoom != null) {
            subscribe();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (compositeDisposable != null) {
            // clear, unlike dispose, leaves the container usable for the next subscribe.
            compositeDisposable.clear();
        }
        if (disposeOfNotifyDataChange != null) {
            // Ends the history subscription too, in case its first event has not arrived yet.
            disposeOfNotifyDataChange.dispose();
        }
        super.onDetachedFromWindow();
    }
}
