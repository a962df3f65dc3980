/*
 * Backs a grid of emoji images from an array of drawable resource ids. bindData swaps the array
 * and refreshes the grid, and each cell is an ImageView that is reused when the grid recycles one.
 */
package com.obdevik.livemodule.live.chat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * The chat bar's emoji grid: one image cell per emoji resource.
 */
public class EmojiAdapter extends BaseAdapter {

    private final Context mContext;
    /**
     * The array starts empty, so the grid shows no cells before bindData runs.
     */
    private int[] mImgs = new int[0];

    public EmojiAdapter(Context context) {
        mContext = context;
    }

    public void bindData(int[] imgs) {
        mImgs = imgs;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImgs.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the resource id itself, boxed as an Integer.
        return mImgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is an ImageView; otherwise a new one is built.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(mContext);
        imageView.setImageResource(mImgs[position]);
        return imageView;
    }
}
