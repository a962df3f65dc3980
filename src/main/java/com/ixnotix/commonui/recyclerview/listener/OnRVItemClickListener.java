package com.ixnotix.commonui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;

/**
 * The single-tap item listener under the name older screens use.
 */
public abstract class OnRVItemClickListener extends OnRVItemSingleClickListener<RecyclerView> {
    public OnRVItemClickListener(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
