/*
 * Shows a live class's chat in a RecyclerView fed by the mChatEntities list, which is handed to
 * the adapter when the activity is created. Every change to that list is followed by
 * notifyDataSetChanged. A batch added with addData(List) refreshes and scrolls at once. A single
 * message added with addData(ChatMessage, int) only changes the list, so the caller must follow it
 * with notifyRecycleView. The touch listener clears canScroll while a finger is on the list, which
 * pauses auto-scroll to the newest message. Tapping text_chat_content asks the hosting
 * CCLiveActivity to show its input view.
 */
package com.talrivel.qh.fragment.livechat;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixnotix.commonui.SmoothScrollLayoutManager;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.cclive.CCLiveActivity;
import com.talrivel.qh.adapter.CCChatAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ChatAllFragment extends BaseFragment implements View.OnClickListener{

    TextView textChatContent;
    LinearLayout chatView;
    RecyclerView lvChat;
    RelativeLayout pcLiveInfosLayout;
    List<ChatMessage> mChatEntities = new ArrayList<>();
    CCChatAdapter adapter;
    CCLiveActivity activity;
    String courseId;
    /**
     * False from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. Only notifyRecycleView reads it;
     * addData(List) scrolls regardless.
     */
    private boolean canScroll = true;



    @Override
    protected View initView() {
        // Returns null; the real view is inflated in onCreateView below.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_all, container, false);
        // Fills the view fields, which onActivityCreated then needs for lvChat and
        // textChatContent.
        ButterKnife.bind(this, view);
        //获取课程ID
        if (getArguments() != null) {
            courseId = getArguments().getString(ParamNames.COURSE_ID);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter=new CCChatAdapter(R.layout.item_chat_cc,mChatEntities);
        lvChat.setLayoutManager(new SmoothScrollLayoutManager(getContext()));
        lvChat.setAdapter(adapter);
        lvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        canScroll = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        canScroll = true;
                        break;
                    // A cancelled gesture ends the touch just like ACTION_UP.
                    case MotionEvent.ACTION_CANCEL:
                        canScroll = true;
                        break;
                }
                // Returning false leaves the event unconsumed, so the list still scrolls normally
                // and the listener only observes the gesture.
                return false;
            }
        });

        textChatContent.setOnClickListener(this);
        // The host must be a CCLiveActivity; with any other host this cast throws
        // ClassCastException.
        activity= (CCLiveActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields. After this, the lvChat checks in addData(List) and
        // notifyRecycleView make those methods return early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.text_chat_content:
                if(activity!=null){
                    activity.showInputView();
                }
                break;
        }
    }

    public void addData(List<ChatMessage> entities) {
        // Before onActivityCreated the adapter is null, so a batch arriving then is dropped, not
        // queued.
        if (mChatEntities == null || adapter == null || lvChat == null) {
            return;
        }
        mChatEntities.addAll(entities);
        adapter.notifyDataSetChanged();
        // The size check keeps smoothScrollToPosition from receiving -1 when an empty batch lands
        // on an empty list.
        if (mChatEntities.size() > 0) {
            lvChat.smoothScrollToPosition(mChatEntities.size() - 1);
        }
    }


    public void addData(ChatMessage mChatEntity, int chatMsgSize) {

        // on every third message, trim the list back to its latest 99 entries
        if (mChatEntities.size() > 99 && chatMsgSize % 3 == 0) {
            // With 120 entries and chatMsgSize 9, removeCount is 21. Index 0 is removed 21 times,
            // leaving 99, and the add below makes 100. With chatMsgSize 10 there is no trim and
            // the list grows to 121.
            int removeCount = mChatEntities.size() - 99;
            for (int i = 0; i < removeCount; i++) {
                mChatEntities.remove(0);
            }
        }
        // The adapter is not notified here; call notifyRecycleView afterwards.
        mChatEntities.add(mChatEntity);
    }


    public void notifyRecycleView() {
        if (adapter== null || lvChat == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // While the user is touching the list, the data still refreshes but the view stays where
        // the user holds it.
        if (canScroll && mChatEntities.size() > 0) {
            lvChat.smoothScrollToPosition(mChatEntities.size() - 1);
        }
    }

    public int getChatDataSize() {
        return mChatEntities == null ? 0 : mChatEntities.size();
    }
}
