/*
 * Queues reminders and shows them one at a time on the main thread. addDate appends to the queue
 * and starts the cycle if it is idle. Each showNext run takes the head of the queue, shows its
 * content and schedules itself again. An empty queue hides the view and marks it idle.
 */
package com.obdevik.livemodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;

import java.util.LinkedList;

/**
 * A one-line banner over the chat that shows the room's user reminders one after another, each
 * for 3 s, and hides when none is left.
 */
public class AutoScrollView extends TextView {

    private static final long SHOW_MILLIS = 3000;

    private final LinkedList<UserRedminAction> mActions = new LinkedList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };
    private boolean mRunning;

    public AutoScrollView(Context context) {
        this(context, null);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setVisibility(GONE);
    }

    public void addDate(UserRedminAction action) {
        mActions.add(action);
        // Only an add made while idle posts the runnable; later adds just queue, so only one chain
        // of showNext runs exists at a time.
        if (!mRunning) mHandler.post(mNext);
        mRunning = true;
    }

    private void showNext() {
        UserRedminAction action = mActions.poll();
        if (action == null) {
            mRunning = false;
            setVisibility(GONE);
            return;
        }
        setText(action.getContent());
        setVisibility(VISIBLE);
        mHandler.postDelayed(mNext, SHOW_MILLIS);
    }
}
