/*
 * Lists teachers from a JSON array of plain objects, showing title as the name and content as the
 * info text, and loading the userRealName string through Picasso into the round avatar. Each bind
 * sets a click listener that opens TeacherDetailsActivity with the row's id and title as the
 * teacherId and teacherName extras. Rows come only from setData, and the adapter keeps no
 * selection state.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.TeacherDetailsActivity;
import com.zhy.autolayout.utils.AutoUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 老师列表adapter
 */
public class DetailsTeacherListAdapter extends RecyclerView.Adapter<DetailsTeacherListAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Teacher objects; null until setData is called, which gives zero rows.
     */
    JSONArray jsa;

    public DetailsTeacherListAdapter(Context mContext) {
        this.mContext = mContext;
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_teacher, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // Fields sit directly on each object, not under _source.
            JSONObject jo = jsa.getJSONObject(position);
            final String pic = jo.getString("userRealName");
            final String content = jo.getString("content");
            final String name = jo.getString("title");
            // A missing key throws JSONException before the listener is set; the exception is
            // printed and the reused holder keeps the previous row's content and click target.
            final String teacherId = jo.getString("id");
            holder.info.setText(content);
            holder.name.setText(name);
            // Picasso ties the request to this ImageView, so a recycled holder shows the new row's
            // image rather than a late result for the old row.
            Picasso.with(mContext).load(pic).into(holder.head_icon);
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the id and title travel in the intent, and the activity is started from
                    // mContext.
                    Intent intent = new Intent(mContext, TeacherDetailsActivity.class);
                    intent.putExtra("teacherId", teacherId);
                    intent.putExtra("teacherName", name);
                    mContext.startActivity(intent);
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }


    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView info;
        private CircleImageView head_icon;
        private RelativeLayout click_layout;
        private ImageView select_view;


        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);
            head_icon = (CircleImageView) itemView.findViewById(R.id.head_icon);
            name = (TextView) itemView.findViewById(R.id.name);
            info = (TextView) itemView.findViewById(R.id.info);

        }

    }
}
