/*
 * Binds a JSONArray of hits, each with course fields under "_source", to course cards. It follows
 * the same steps as TeacherLiveCourseAdapter but has no status tag or start time. setData replaces
 * the array and redraws, and a null array gives zero rows. Each bind fills the title, prices, play
 * count and picture, then sets a click that opens one of two detail activities by class type.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.activity.LineCourseDetailsActivity;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//老师首页课程列表
public class TeacherVideoCourseAdapter extends RecyclerView.Adapter<TeacherVideoCourseAdapter.ItemViewHolder> {
    /**
     * Package-visible and null until setData is called. getItemCount and every bind read from it.
     */
    JSONArray jsa;
    private Context mContext;
    private CustomDialog customDialog;

    public TeacherVideoCourseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Redraws all rows from the current array without replacing it.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public TeacherVideoCourseAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_course, parent, false);
        return new TeacherVideoCourseAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeacherVideoCourseAdapter.ItemViewHolder holder, final int position) {
        try {
            // A missing "_source" or field throws JSONException. The catch at the end only logs
            // it, so the remaining views of this row are not set.
            JSONObject jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
//           课程ID
            final String product_id = jsonObject.getString("type_product_id");
//           课程name
            final String titleText = jsonObject.getString("type_product_title");
//           课程图片
            final String courseImage = jsonObject.getString("type_product_mainPicture");
//           低价
            final String lowPrice = jsonObject.getString("type_product_lowPrice");
//            高价
            final String highPrice = jsonObject.getString("type_product_highPrice");
//           课程类型
            final String classType = jsonObject.getString("type_product_classType");
//            播放量
            final String playNum = jsonObject.getString("type_product_salesVolume");
            // An empty high price, or one that is exactly "0", "0.0" or "0.00", hides both the
            // price and the companion view. Each branch sets both visibilities, because holders
            // are reused.
            if (TextUtils.isEmpty(highPrice) || highPrice.equals("0") || highPrice.equals("0.0") || highPrice.equals("0.00")) {
                holder.tv_highPrice.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
                holder.tv_highPrice.setVisibility(View.VISIBLE);
                // Example: "8" parses to 8.0 and is shown as "¥8.00".
                Double dlHighprice = Double.parseDouble(highPrice);
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                String strHighprice = df.format(dlHighprice);
                holder.tv_highPrice.setText("¥" + strHighprice);
            }

            // The low price and play count are shown exactly as received.
            holder.tv_lowPrice.setText(lowPrice);
            holder.tv_course_name.setText(titleText);
            holder.tv_playNum.setText(playNum);

            // Picasso replaces any pending load on this recycled ImageView with the new URL.
            Picasso.with(mContext).load(courseImage).into(holder.tv_course_pic);
            // Class type "3" opens LineCourseDetailsActivity, and any other type opens
            // CourseListDetailsActivity. Both get the captured id and type as extras.
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ("3".equals(classType)) {
                        Intent intent = new Intent(mContext, LineCourseDetailsActivity.class);
                        intent.putExtra("courseListId", product_id);
                        intent.putExtra("courseType", classType);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                        intent.putExtra("courseListId", product_id);
                        intent.putExtra("courseType", classType);
                        mContext.startActivity(intent);
                    }


                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the views from item_teacher_course. Here click_layout is a RelativeLayout, unlike in
     * the live-course row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_course_name, tv_lowPrice, tv_highPrice, tv_playNum;
        private ImageView tv_course_pic;
        private RelativeLayout click_layout;
        private View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            tv_lowPrice = (TextView) itemView.findViewById(R.id.tv_lowPrice);
            tv_highPrice = (TextView) itemView.findViewById(R.id.tv_highPrice);
            tv_playNum = (TextView) itemView.findViewById(R.id.tv_playNum);
            tv_course_pic = (ImageView) itemView.findViewById(R.id.tv_course_pic);
            view = itemView.findViewById(R.id.view);
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);
        }
    }

}
