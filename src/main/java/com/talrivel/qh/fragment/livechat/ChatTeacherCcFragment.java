/*
 * Shows teacher chat messages in a RecyclerView backed by mChatEntities, which is passed to the
 * adapter once the activity is created. addData(List) appends a batch, refreshes, and scrolls to
 * the end. addData(ChatMessage) only appends, so notifyRecycleView must follow it. Auto-scroll
 * pauses while a finger is down on the list, through canScroll. The hidden, pause, resume and
 * visible-hint overrides call super and then report the same event to VdsAgent.
 */
package com.talrivel.qh.fragment.livechat;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixnotix.commonui.SmoothScrollLayoutManager;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.CCChatAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatTeacherCcFragment extends Fragment  {
    RecyclerView lvChat;
    List<ChatMessage> mChatEntities = new ArrayList<>();
    CCChatAdapter adapter;
    /**
     * Written only by the touch listener and read only by notifyRecycleView.
     */
    private boolean canScroll = true;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_teacher_cc, container, false);
        // Binding must happen here, before onActivityCreated uses lvChat.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter receives mChatEntities, and every later append is followed by a notify call.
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
                    case MotionEvent.ACTION_CANCEL:
                        canScroll = true;
                        break;
                }
                // Not consuming the event keeps normal list scrolling working.
                return false;
            }
        });
    }

    public void addData(List<ChatMessage> entities) {
        // A batch sent before onActivityCreated is dropped, because the adapter is still null.
        if (mChatEntities == null || adapter == null || lvChat == null) {
            return;
        }
        mChatEntities.addAll(entities);
        adapter.notifyDataSetChanged();
        if (mChatEntities.size() > 0) {
            lvChat.smoothScrollToPosition(mChatEntities.size() - 1);
        }
    }

    /**
     * The list is never trimmed, so it grows by one entry per call. No refresh happens until
     * notifyRecycleView runs.
     */
    public void addData(ChatMessage mChatEntity) {
        mChatEntities.add(mChatEntity);
    }


    public void notifyRecycleView() {
        if (adapter== null) {
            return;
        }
        adapter.notifyDataSetChanged();
        // lvChat is checked only here, so after onDestroyView the adapter is still notified but no
        // scroll is attempted.
        if (canScroll && mChatEntities.size() > 0&&lvChat!=null) {
            lvChat.smoothScrollToPosition(mChatEntities.size() - 1);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public int getChatDataSize() {
        // The null check is defensive, since the field is initialised at declaration.
        return mChatEntities == null ? 0 : mChatEntities.size();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
