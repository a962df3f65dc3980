/*
 * Renders a list whose first slot is a supplied header and whose other slots each show one JSON
 * hit's title, view count and thumbnail, read from its _source object. Positions are offset by one
 * for the header: getItemCount adds one and onBindViewHolder subtracts one. Every ItemViewHolder,
 * header included, listens for taps on its root view and passes its adapter position to the
 * listener stored when it was created.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayMathRcAdapter extends RecyclerView.Adapter<EverydayMathRcAdapter.ItemViewHolder> {

    private Context mContext;
    JSONArray jsa;
    private View header;
    /**
     * Returned by getItemViewType to tell onCreateViewHolder whether to wrap the header or inflate
     * a row.
     */
    private static final int ITEM_VIEW_TYPE_HEADER = 0;
    private static final int ITEM_VIEW_TYPE_ITEM = 1;
    private OnItemClickListener itemListener;

    public EverydayMathRcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Null is refused here because onCreateViewHolder hands this view straight to a holder; set it
     * before the first layout.
     */
    public void setHeadView(View header) {
        if (header == null) {
            throw new IllegalArgumentException("header may not be null");
        }
        this.header = header;
    }

    /**
     * Decided by position alone, so the header slot exists even when there are no hits.
     */
    public boolean isHeader(int position) {
        return position == 0;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewHolder holder;
        if (viewType == ITEM_VIEW_TYPE_HEADER) {
            // Reuses the single header view; it also gets the click listener, and child ids it
            // lacks leave those holder fields null.
            holder = new ItemViewHolder(header, itemListener);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_everyday_rc, parent, false);
            holder = new ItemViewHolder(view, itemListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        if (!isHeader(position)) {
            JSONObject jsonObject = null;
            try {
                // Offset for the header: position 1 reads the first hit, index 0.
                jsonObject = jsa.getJSONObject(position - 1).getJSONObject("_source");
                String titleText = jsonObject.getString("cms_content_type_title");
                String courseImage = jsonObject.getString("cms_content_type_thumbMediaUrl");
                holder.titleText.setText(jsonObject.getString("cms_content_type_title"));
                holder.readNum.setText(jsonObject.getString("cms_content_type_fakeViews"));
                Picasso.with(mContext).load(jsonObject.getString("cms_content_type_thumbMediaUrl")).into(holder.courseImage);
                Log.e("=== title Image", titleText + courseImage);
            } catch (JSONException e) {
                // A missing field lands here and is printed, leaving earlier content on a reused
                // row.
                e.printStackTrace();
            }

        }
    }


    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? ITEM_VIEW_TYPE_HEADER : ITEM_VIEW_TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        // With a null array the count is 1, the header by itself; with 4 hits it is 5.
        return jsa != null ? jsa.length() + 1 : 1;
    }

    /**
     * Only holders created after this call receive the listener, since each copies it in its
     * constructor.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener itemListener;
        private TextView readNum;
        private TextView releaseDate;
        private TextView titleText;
        private ImageView courseImage;

        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            itemListener = listener;
            AutoUtils.autoSize(itemView);
            itemView.setOnClickListener(this);
            readNum = (TextView) itemView.findViewById(R.id.readNum);
            releaseDate = (TextView) itemView.findViewById(R.id.releaseDate);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
        }

        @Override
        public void onClick(View view) {
            // The reported position counts the header, so hit index n arrives as n + 1.
            itemListener.onItemClick(view, this.getPosition());
        }
    }
}
