/*
 * Shows a JSON array of hits as finished live course rows, each hit holding its fields in a
 * "_source" object, with a cover, title, state tag, days to expiry and a tap that opens the course
 * details. setData stores the array and redraws, and getItemCount reads its length or 0 while it
 * is null. onCreateViewHolder inflates a row, ItemViewHolder finds its views once, and
 * onBindViewHolder fills them from the element at the position. Unlike the not-started list it
 * shows no start time and does not clamp the day count, so a past expiry shows as a negative
 * number.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的课程-直播课-已结束Adapter
 */
public class MyCourseLiveClassOverListAdapter extends RecyclerView.Adapter<MyCourseLiveClassOverListAdapter.ItemViewHolder> {


    /**
     * Used by Picasso and to start the details activity on a row tap.
     */
    private Context mContext;
    /**
     * Null until setData; each element needs a "_source" object holding every key read in
     * onBindViewHolder.
     */
    JSONArray jsa;

    public MyCourseLiveClassOverListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws all rows without changing jsa, for when the caller edited the same array in place.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's reference and redraws; null makes the list empty.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public MyCourseLiveClassOverListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycourse_live_over, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // An out-of-range position or missing key throws JSONException, and the outer catch
            // skips the remaining steps, leaving a reused holder's earlier content in place.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");
            final String f_productId = jsonObject.getString("f_productId");
            String f_mainPicture = jsonObject.getString("f_mainPicture");
            String f_id = jsonObject.getString("f_id");
            String f_openTime = jsonObject.getString("f_openTime");
            String f_openType = jsonObject.getString("f_openType");
            String f_delAt = jsonObject.getString("f_delAt");
            String f_productName = jsonObject.getString("f_productName");
            String f_curriculaState = jsonObject.getString("f_curriculaState");


            // getString never returns null, so the log call and the constant-first equals checks
            // both get a string.
            Log.e("state==",f_curriculaState);
            // Each branch sets background, text and white text colour, so a reused tag is fully
            // overwritten; any value other than "1", "2" or "3" takes the last branch.
            if ("1".equals(f_curriculaState)) {
                // 1--表示 直播中
                holder.tag.setBackgroundResource(R.color.color_living);
                holder.tag.setText("直播中");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));

            } else if ("2".equals(f_curriculaState)) {
                // 2--表示 未开始
                holder.tag.setBackgroundResource(R.color.color_nostart);
                holder.tag.setText("未开始");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));

            } else if ("3".equals(f_curriculaState)) {
                // 3--表示 已结束
                holder.tag.setBackgroundResource(R.color.color_finishliving);
                holder.tag.setText("已结束");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));

            } else {
                // 其他--表示 即将开始
                holder.tag.setBackgroundResource(R.color.public_green);
                holder.tag.setText("即将开始");
                holder.tag.setTextColor(Color.parseColor("#ffffff"));

            }



            // 获取当前时间
            Date currentTime = new Date();
            // 获取当前时间 并转换为 (String类型)
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Reparsed at d2, which drops the milliseconds of now so diff counts whole seconds.
            String dateStringcurrentTime = formatter.format(currentTime);
            Log.e("---当前时间--", dateStringcurrentTime);


            // 获取截止时间
            SimpleDateFormat dateformatdet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // f_delAt must be decimal epoch milliseconds. Other text leaves f_delAtTime and the
            // days empty.
            String f_delAtTime;
            try {
                // f_delAt must be decimal epoch milliseconds; DateFormat.format takes the Long as
                // a millisecond instant in the device time zone.
                Long det = new Long(f_delAt);
                f_delAtTime = dateformatdet.format(det);
            } catch (NumberFormatException e) {
                f_delAtTime = "";
                holder.tv_validity_date.setText("");
            }
            try {
                // An empty f_delAtTime makes this throw ParseException, which is only printed.
                Date date = dateformatdet.parse(f_delAtTime);
                Log.e("---->>获取截止日期==>", f_delAtTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // 获取截止日期-当前日期
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //  yyyy-MM-dd HH:mm:ss  年-月-日 时:分:秒
            try {
                // Throws for an empty f_delAtTime, and the empty catch leaves tv_validity_date at
                // "".
                Date d1 = simpleDateFormat.parse(f_delAtTime);

                Date d2 = simpleDateFormat.parse(dateStringcurrentTime);

                //截止日期-当前日期
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                // Division truncates toward zero: a diff of -172,800,000 ms gives days -2, hours
                // 0, minutes 0, shown as "-2"; -3,600,000 ms gives days 0.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

                // No clamp here, so an expiry more than a day past shows as a negative count.
                holder.tv_validity_date.setText(days+"");

                Log.e("------" + days + "天" + hours + "小时" + minutes + "分", "");
            } catch (Exception e) {

            }


            // Picasso loads asynchronously and replaces any pending load for this ImageView.
            Picasso.with(mContext).load(f_mainPicture).into(holder.courseImage);//专辑列表课程的封面图
            holder.titleText.setText(f_productName);
            // Each bind installs a fresh listener capturing this row's f_productId, passed as
            // "courseListId".
            holder.click_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                    intent.putExtra("courseListId", f_productId);
                    mContext.startActivity(intent);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // 0 while jsa is null.
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Caches the row's view lookups so binding only assigns values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rmb_icon,tv_open_time;
        private TextView titleText;
        private ImageView courseImage;
        private TextView tv_validity_date;
        private LinearLayout click_layout;
        private TextView tag;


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


}
