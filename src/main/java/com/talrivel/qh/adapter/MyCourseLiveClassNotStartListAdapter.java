/*
 * Shows a JSON array of hits as course rows, each hit holding its fields in a "_source" object,
 * with a cover, title, start time, days left until expiry, a state tag and a tap that opens the
 * course details. setData stores the array and redraws, and getItemCount returns 0 until a
 * non-null array arrives. onCreateViewHolder inflates a row and ItemViewHolder looks up its views
 * once; onBindViewHolder then reads the element at the position into them. Because the adapter
 * keeps the caller's array reference, in-place changes appear only after notifyData.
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
 * 我的课程-直播课-待开课Adapter
 */
public class MyCourseLiveClassNotStartListAdapter extends RecyclerView.Adapter<MyCourseLiveClassNotStartListAdapter.ItemViewHolder> {


    /**
     * Used to load cover images and to start the details activity from a row tap.
     */
    private Context mContext;
    /**
     * Null until setData is called; each element must be an object with a "_source" object inside.
     */
    JSONArray jsa;

    public MyCourseLiveClassNotStartListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws every row without replacing jsa, for when the caller changed the same array in
     * place.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Stores the reference as given and redraws; passing null empties the list through
     * getItemCount.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public MyCourseLiveClassNotStartListAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycourse_live_nostart, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // A position past the array's end or a non-object element throws JSONException; the
            // outer catch then skips the rest of this bind, so a reused holder keeps its previous
            // content.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");
            // Final so the click listener below can capture it; getString throws on a missing key,
            // and org.json turns numeric values into their text.
            final String f_productId = jsonObject.getString("f_productId");
            String f_mainPicture = jsonObject.getString("f_mainPicture");
            String f_id = jsonObject.getString("f_id");
            String f_openTime = jsonObject.getString("f_openTime");
            String f_openType = jsonObject.getString("f_openType");
            String f_upAt = jsonObject.getString("f_upAt");
            String f_delAt = jsonObject.getString("f_delAt");
            String f_productName = jsonObject.getString("f_productName");
            String f_curriculaState = jsonObject.getString("f_curriculaState");



            // 获取开播时间
            SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // f_upAt must be decimal epoch-millisecond text; anything else throws
            // NumberFormatException, which the JSONException catch does not stop.
            Long now = new Long(f_upAt);
            // DateFormat.format accepts the Long as milliseconds and renders it in the device time
            // zone, cut to minutes.
            String f_upAtTime = dateformat1.format(now);
            try {
                Date date = dateformat1.parse(f_upAtTime);
                Log.e("---->>开播时间==>", f_upAtTime);

                holder.tv_start_time.setText("开播时间："+f_upAtTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // 获取当前时间
            Date currentTime = new Date();
            // 获取当前时间 并转换为 (String类型)
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Formatted to seconds and parsed back at d2, so the milliseconds of now are dropped
            // and diff is in whole seconds.
            String dateStringcurrentTime = formatter.format(currentTime);
            Log.e("---当前时间--", dateStringcurrentTime);


            // 获取截止时间
            SimpleDateFormat dateformatdet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // f_delAt must be decimal epoch milliseconds. Other text leaves f_delAtTime and the
            // days empty.
            String f_delAtTime;
            try {
                Long det = new Long(f_delAt);
                f_delAtTime = dateformatdet.format(det);
            } catch (NumberFormatException e) {
                f_delAtTime = "";
                holder.tv_validity_date.setText("");
            }
            try {
                // With f_delAtTime empty this parse throws ParseException, which is only printed.
                Date date = dateformatdet.parse(f_delAtTime);
                Log.e("---->>获取截止日期==>", f_delAtTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            // 获取截止日期-当前日期
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //  yyyy-MM-dd HH:mm:ss  年-月-日 时:分:秒
            try {
                // Throws for an empty f_delAtTime, and the empty catch below then leaves
                // tv_validity_date at the "" set earlier.
                Date d1 = simpleDateFormat.parse(f_delAtTime);

                Date d2 = simpleDateFormat.parse(dateStringcurrentTime);

                //截止日期-当前日期
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                // Integer division truncates toward zero: a diff of 90,000,000 ms gives days 1,
                // hours 1, minutes 0, and any diff between -86,399,999 and 86,399,999 ms gives
                // days 0.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);

                // Clamps past expiry to 0 so the row never shows a negative count.
                if (Integer.parseInt(days+"") < 0){
                    days = 0;
                }

                holder.tv_validity_date.setText(days+"");

                // Hours and minutes only reach this log line.
                Log.e("------" + days + "天" + hours + "小时" + minutes + "分", "");
            } catch (Exception e) {

            }


            // Picasso loads the image asynchronously; binding the same ImageView again replaces
            // its pending request.
            Picasso.with(mContext).load(f_mainPicture).into(holder.courseImage);//专辑列表课程的封面图
            holder.titleText.setText(f_productName);

            Log.e("state==",f_curriculaState);
            // Every branch sets background, text and text colour, so a reused tag never keeps a
            // previous state's look; a value outside "1" to "3", such as "0" or "", gets the last
            // branch.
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

            // A new listener replaces any from an earlier bind, so a tap always uses this row's
            // product id, sent as "courseListId".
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
        // 0 while jsa is null, so no bind happens before setData.
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Holds the view lookups made once per inflated row so each bind only sets values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rmb_icon, tv_open_time;
        private TextView titleText;
        private ImageView courseImage;
        private TextView tv_validity_date;
        private LinearLayout click_layout;
        private TextView tag,  tv_start_time;


        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            titleText = (TextView) itemView.findViewById(R.id.titleText);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
            tv_validity_date = (TextView) itemView.findViewById(R.id.tv_validity_date);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);

            tag = (TextView) itemView.findViewById(R.id.tag);
            tv_start_time = (TextView) itemView.findViewById(R.id.tv_start_time);



        }
    }


}
