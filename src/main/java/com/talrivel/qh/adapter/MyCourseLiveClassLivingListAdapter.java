/*
 * Lists live-class courses from a JSON array whose entries keep their fields under "_source". For
 * each row, onBindViewHolder sets a status tag from f_curriculaState and shows the whole days left
 * until the f_delAt deadline. It then loads the cover image with Picasso, sets the title, and
 * makes the row open the course detail screen for f_productId. setData replaces the array and
 * refreshes the list, and getItemCount reports zero until then. A missing key stops the bind at
 * that field, so nothing after it is set.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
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
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCourseLiveClassLivingListAdapter extends RecyclerView.Adapter<MyCourseLiveClassLivingListAdapter.ItemViewHolder> {

    JSONArray jsa;
    private Context mContext;

    public MyCourseLiveClassLivingListAdapter(Context mContext) {
        this.mContext = mContext;
      
    }

    public void notifyData() {
           notifyDataSetChanged();
    }

    public void setData(JSONArray jsa){
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycourse_live_living, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        try {
            // Every key from here to f_curriculaState must exist. A missing one throws
            // JSONException to the outer catch before the tag, days, image, title or click handler
            // are set.
            JSONObject jo1 = jsa.getJSONObject(position);
            JSONObject jsonObject = jo1.getJSONObject("_source");
            final String f_productId = jsonObject.getString("f_productId");

            String f_mainPicture = jsonObject.getString("f_mainPicture");

            String f_id = jsonObject.getString("f_id");
            String f_openTime = jsonObject.getString("f_openTime");
            String f_openType = jsonObject.getString("f_openType");
            String f_delAt = jsonObject.getString("f_delAt");
            String f_productName = jsonObject.getString("f_productName");
            String f_curriculaState = jsonObject.getString("f_curriculaState");
            Log.e("state==",f_curriculaState);

            //1-进行中，2-准备开始，3为已结束
            if ("1".equals(f_curriculaState)) {
                holder.tag.setBackgroundResource(R.color.color_living);
                holder.tag.setText("直播中");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));
            } else  if ("2".equals(f_curriculaState)) {
                holder.tag.setBackgroundResource(R.color.color_nostart);
                holder.tag.setText("未开始");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));
            }else  if ("3".equals(f_curriculaState)) {
                holder.tag.setBackgroundResource(R.color.color_finishliving);
                holder.tag.setText("已结束");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));
            } else {
                // Any state other than 1, 2 or 3, including an empty string, falls through to this
                // tag.
                holder.tag.setBackgroundResource(R.color.public_green);
                holder.tag.setText("即将开始");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));
            }

            //计算当前时间
            Date currentTime = new Date();//得到当前系统时间
            // The current time goes through the same second-precision pattern as the deadline, so
            // both values are later compared with milliseconds dropped.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String startDateTime = formatter.format(currentTime); //将当前时间格式化为需要的类型
            Log.e("---当前时间--",startDateTime);




            SimpleDateFormat detFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // f_delAt is epoch milliseconds. Non-numeric text leaves detDateTime and the days
            // empty.
            String detDateTime;
            try {
                Long detTimeTime = new Long(f_delAt);
                detDateTime = detFormatter.format(detTimeTime);
            } catch (NumberFormatException e) {
                detDateTime = "";
                holder.tv_validity_date.setText("");
            }
            // An empty detDateTime, left by a failed number read, makes this parse throw
            // ParseException. The exception is printed and binding continues.
            try {
                Date date = detFormatter.parse(detDateTime);
                Log.e("---->>获取截止日期==>",detDateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1;
            // The catch below swallows any failure, including the ParseException that an empty
            // detDateTime causes. tv_validity_date then keeps the empty text set above.
            try {
                d1 = df.parse(detDateTime);
                Date d2 = df.parse(startDateTime);
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                // Integer division truncates. A deadline 90,061,000 ms ahead gives days 1, and the
                // remainder of 3,661,000 gives hours 1 and minutes 1. Only days is displayed,
                // while hours and minutes go to the log.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60))/ (1000 * 60);
                // A past deadline can give a negative day count, e.g. -90,000,000 ms gives -1,
                // which is clamped to 0. Less than a day past already gives 0, because division
                // truncates toward zero.
                if (Integer.parseInt(days + "") < 0) {
                    days = 0;
                }

                holder.tv_validity_date.setText(days+"");
                Log.e("------"+days+"天"+hours+"小时"+minutes+"分","");
            } catch (Exception e) {
            }

            // Picasso loads f_mainPicture into the image view asynchronously, after the text
            // fields are set.
            Picasso.with(mContext).load(f_mainPicture).into(holder.courseImage);
            holder.titleText.setText(f_productName);

            // The handler captures this row's f_productId, which is passed as courseListId to the
            // detail screen.
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到直播课程详情页
                    Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                    intent.putExtra("courseListId",f_productId);
                    mContext.startActivity(intent);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views, found after AutoUtils.autoSize has adjusted the inflated layout.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView courseImage;
        private TextView titleText;
        private TextView rmb_icon;
        private LinearLayout click_layout;
        private TextView tv_validity_date;
        private TextView tag;
        private TextView tv_open_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
            tv_validity_date = (TextView) itemView.findViewById(R.id.tv_validity_date);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            tag = (TextView) itemView.findViewById(R.id.tag);
            tv_open_time = (TextView) itemView.findViewById(R.id.tv_open_time);

        }
    }

    @Override
    public int getItemCount() {
        // Zero while no array has been set.
        return jsa != null ? jsa.length() : 0;
    }
}
