/*
 * Turns raw touches into item taps: every event RecyclerView offers, while deciding to intercept
 * and after, goes to one GestureDetector, whose single-tap callback maps the tap point to a child
 * view, its holder and its adapter position.
 */
package com.ixnotix.commonui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Item touch listener that reports a single tap on an item with its view holder and adapter
 * position. Add it with addOnItemTouchListener on the same RecyclerView it is built with.
 */
public abstract class OnRVItemSingleClickListener<T extends RecyclerView> implements RecyclerView.OnItemTouchListener {
    private final T recyclerView;
    private final GestureDetector gestureDetector;

    public OnRVItemSingleClickListener(T recyclerView) {
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Uses the view given to the constructor, not the rv of the callbacks, hence
                // registering on that same view; a tap between items finds null and reports
                // nothing.
                View child = OnRVItemSingleClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerView.ViewHolder holder = OnRVItemSingleClickListener.this.recyclerView.getChildViewHolder(child);
                    int position = holder.getAdapterPosition();
                    // NO_POSITION covers a holder whose item was removed or whose position is
                    // unknown after an adapter change.
                    if (position != RecyclerView.NO_POSITION) {
                        onItemSingleClick(holder, position);
                    }
                }
                return true;
            }
        });
    }

    public abstract void onItemSingleClick(RecyclerView.ViewHolder viewHolder, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Never claims the gesture, so scrolling and the items' own clicks go on as usual.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
