/*
 * Feeds a list view with one text row per string and reuses a recycled row when one is offered.
 * Rows only show text, so the list's strings are the whole state.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talrivel.qh.R;

import java.util.List;

/**
 * The "综合排序" drop-down of the course and live lists: one row per sort order.
 */
public class CompreMeunRcAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept as given, not copied, so getCount and getView read the caller's list.
     */
    private List<String> list;

    public CompreMeunRcAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when no recycled one is passed in; otherwise the old row just
            // gets new text.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_course_child_filter, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.text_teachername)).setText(list.get(position));
        return convertView;
    }
}
