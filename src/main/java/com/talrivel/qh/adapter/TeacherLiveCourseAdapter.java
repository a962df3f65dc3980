/*
 * Binds a JSONArray of hits, each holding course fields under "_source", to course cards in a
 * RecyclerView. setData replaces the array and redraws, and getItemCount reads its length, so a
 * null array shows an empty list. onBindViewHolder reads one hit, shows a status tag and start
 * time only for class type "2", hides the high price when it is empty or zero, and loads the
 * picture with Picasso. It then sets a click that opens one of two detail activities, chosen by
 * class type.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.activity.LineCourseDetailsActivity;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//老师首页，直播课程列表
public class TeacherLiveCourseAdapter extends RecyclerView.Adapter<TeacherLiveCourseAdapter.ItemViewHolder> {
    /**
     * Rows come from this array. It is package-visible, stays null until setData is called, and
     * every bind reads it by position.
     */
    JSONArray jsa;
    private Context mContext;
    private CustomDialog customDialog;

    public TeacherLiveCourseAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Redraws every row without replacing the array, so edits made to the same JSONArray object in
     * place become visible.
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
    public TeacherLiveCourseAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's. The layout must hold
        // every id that ItemViewHolder looks up.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_teacher_livecourse, parent, false);
        return new TeacherLiveCourseAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeacherLiveCourseAdapter.ItemViewHolder holder, final int position) {
        try {
            // Each element must be an object with a "_source" object. A missing key throws
            // JSONException, which the catch at the end only logs, so the rest of this row's views
            // are not set.
            JSONObject jos = jsa.getJSONObject(position);
            JSONObject jsonObject = jos.getJSONObject("_source");
            //            课程ID
            final String product_id = jsonObject.getString("type_product_id");
            //            课程name
            final String titleText = jsonObject.getString("type_product_title");
            //           课程图片
            final String courseImage = jsonObject.getString("type_product_mainPicture");
//            低价
            final String lowPrice = jsonObject.getString("type_product_lowPrice");
//            高价
            final String highPrice = jsonObject.getString("type_product_highPrice");
//            播放量
            final String playNum = jsonObject.getString("type_product_salesVolume");
//           课程类型 2 直播课程
            final String classType = jsonObject.getString("type_product_classType");
//            课程状态
            final String state = jsonObject.getString("type_product_state");
            // downAt and upAt are epoch milliseconds kept as strings. upAt is later reassigned to
            // its formatted text, which is why it is not final.
            final String downAt = jsonObject.getString("type_product_downAt");
            String upAt = jsonObject.getString("type_product_upAt");
            // Only live courses (type 2) set the status tag and start time. Both are hidden
            // first, so other types never show them.
            holder.tag.setVisibility(View.GONE);
            holder.tv_open_time.setVisibility(View.GONE);
            if ("2".equals(classType)) {
                holder.tag.setVisibility(View.VISIBLE);
                Log.e("state==", state);
                Long l_downAt = Long.parseLong(downAt);
                Long l_upAt = Long.parseLong(upAt);
                Date dateCurrentTime = new Date();
                long currentTime = dateCurrentTime.getTime();
                // Status comes from comparing start and end with the current time. Example: with
                // upAt 1000 and downAt 5000, a time of 500 gives not started and 3000 gives live.
                // A time of exactly 1000 gives ended, because both live comparisons are strict.
                if (l_upAt > currentTime) {
                    holder.tag.setBackgroundResource(R.color.color_nostart);
                    holder.tag.setText("未开始");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                } else if (l_upAt < currentTime && l_downAt > currentTime) {
                    holder.tag.setBackgroundResource(R.color.color_living);
                    holder.tag.setText("直播中");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.tag.setBackgroundResource(R.color.color_finishliving);
                    holder.tag.setText("已结束");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                }
                // Formats upAt with the pattern yyyy-MM-dd HH:mm in the device's default time
                // zone. Any exception in this block is swallowed, so the start time simply stays
                // hidden.
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    Long time = new Long(upAt);
                    String d = sdf.format(time);
                    upAt = d;
                    try {
                        // The reparse only gates the display: the start time becomes visible only
                        // when the formatted text parses back.
                        sdf.parse(upAt);
                        holder.tv_open_time.setText("开播时间：" + upAt);
                        holder.tv_open_time.setVisibility(View.VISIBLE);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
            }
            // The high price and its companion view are hidden when the value is empty or exactly
            // "0", "0.0" or "0.00". Any other text, such as "0.000", goes on to be formatted and
            // shown.
            if (TextUtils.isEmpty(highPrice) || highPrice.equals("0") || highPrice.equals("0.0") || highPrice.equals("0.00")) {
                holder.tv_highPrice.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            } else {
                holder.view.setVisibility(View.VISIBLE);
                holder.tv_highPrice.setVisibility(View.VISIBLE);
                // Example: "12.5" parses to 12.5, and DecimalFormat("0.00") turns it into
                // "¥12.50".
                Double dlHighprice = Double.parseDouble(highPrice);
                DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
                String strHighprice = df.format(dlHighprice);
                holder.tv_highPrice.setText("¥" + strHighprice);
            }

            // Low price and play count are shown as the raw strings, without the ¥ sign or the
            // two-decimal formatting used for the high price.
            holder.tv_lowPrice.setText(lowPrice);
            holder.tv_course_name.setText(titleText);
            holder.tv_playNum.setText(playNum);

            // Picasso cancels any earlier request aimed at the same ImageView, so a recycled
            // holder does not end up with the previous row's picture.
            Picasso.with(mContext).load(courseImage).into(holder.tv_course_pic);
            // The listener captures this row's final id and class type. "3" opens
            // LineCourseDetailsActivity and every other type opens CourseListDetailsActivity, both
            // with the extras courseListId and courseType.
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
     * Looks up the row's views once per inflated layout, after AutoUtils.autoSize runs on the
     * root. click_layout must be a LinearLayout in item_teacher_livecourse, or the cast throws.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_course_name, tv_lowPrice, tv_highPrice, tv_playNum, tag, tv_open_time;
        private ImageView tv_course_pic;
        private LinearLayout click_layout;
        private View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            tv_course_name = (TextView) itemView.findViewById(R.id.tv_course_name);
            tv_lowPrice = (TextView) itemView.findViewById(R.id.tv_lowPrice);
            tv_highPrice = (TextView) itemView.findViewById(R.id.tv_highPrice);
            tv_playNum = (TextView) itemView.findViewById(R.id.tv_playNum);
            tv_course_pic = (ImageView) itemView.findViewById(R.id.tv_course_pic);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            tag = (TextView) itemView.findViewById(R.id.tag);
            view = itemView.findViewById(R.id.view);
            tv_open_time = (TextView) itemView.findViewById(R.id.tv_open_time);
        }
    }

}
