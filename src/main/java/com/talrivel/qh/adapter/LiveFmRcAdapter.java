/*
 * Shows live-course cards from a JSONArray of hits, each with a "_source" object of product
 * fields. onBindViewHolder compares the start and end timestamps with the device clock to tag each
 * course as not started, live or finished. It also formats the start time and prices, loads the
 * main picture, and makes the whole card open the course details with the product id and class
 * type. setData replaces the public jsa field and redraws. On a JSONException, the bind clears the
 * title, tag, time, viewer count and current price and removes the tap listener.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播的item的RecyclerView的adapter
 *
 */
public class LiveFmRcAdapter extends RecyclerView.Adapter<LiveFmRcAdapter.ItemViewHolder> {

    /**
     * Used by Picasso and to start the details screen.
     */
    private Context mContext;
    public LiveFmRcAdapter(Context context)
    {
        this.mContext = context;
    }

    /**
     * Redraws from the current jsa, for when the array or the public field was changed without
     * setData.
     */
    public void notifyData(){
        notifyDataSetChanged();

    }

    /**
     * Kept by reference; null gives zero rows.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();

    }

    /**
     * 创建viewHolder，设置布局文件
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row while the parent supplies the
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_fragmemt_rc, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Public, so outside code can swap it directly but must then call notifyData to redraw.
     */
    public JSONArray jsa;

    /**
     * 数据的绑定
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        try {
               JSONObject jo = jsa.getJSONObject(position);
               JSONObject jsonObject = jo.getJSONObject("_source");

                // product_id and classType are final because the card's click listener captures
                // them.
                final String product_id = jsonObject.getString("type_product_id");

                //获取课程的ID标题摘要图片

               String titleText = jsonObject.getString("type_product_title");

               String courseImage = jsonObject.getString("type_product_pictures");

               final String downAt = jsonObject.getString("type_product_downAt");

                String upAt = jsonObject.getString("type_product_upAt");

                final String classType = jsonObject.getString("type_product_classType");

               holder.titleText.setText( jsonObject.getString("type_product_title"));
               //课程价格的处理
                String lowPrice = jsonObject.getString("type_product_lowPrice");
                String highPrice = jsonObject.getString("type_product_highPrice");

                 // The card image comes from "type_product_mainPicture"; Picasso cancels any
                 // earlier load into the same view when a holder is recycled.
                 Picasso.with(mContext)
                .load(jsonObject.getString("type_product_mainPicture"))
                         .into(holder.courseImage);
                Log.e("=== 课程item ",product_id+"="+titleText+"="+courseImage+"=");
                // upAt and downAt must be decimal strings of epoch milliseconds for parseLong.
                Long l_downAt= Long.parseLong(downAt);
                Long l_upAt= Long.parseLong(upAt);
              //获取当前时间
               Date dateCurrentTime=new Date();
                // The state tag depends on the device clock, so the same data can show different
                // tags on different devices.
                long currentTime =dateCurrentTime.getTime();

                //课程状态的判断
                if(l_upAt>currentTime){
                    //未开始的
                    holder.tag.setBackgroundResource(R.color.color_nostart);
                    // Example with upAt 1000 and downAt 5000: a clock of 500 lands here, 3000
                    // gives the live tag, and 6000 gives the finished tag.
                    holder.tag.setText("未开始");
                    // Every state uses white text and changes only the background colour.
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                }else if((l_upAt<currentTime)&&(l_downAt>currentTime)) {
                    //直播中
                    holder.tag.setBackgroundResource(R.color.color_living);
                    holder.tag.setText("直播中");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                }else {
                    //已结束
                    holder.tag.setBackgroundResource(R.color.color_finishliving);
                    holder.tag.setText("已结束");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                }

            //课程时间处理
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");


            // The start time is formatted in the device time zone to minute precision.
            Long time=new Long(upAt);
            String d = format.format(time);
            try {
                format.parse(d);
                Log.e("---->>开播时间==>",d);
                holder.tv_open_time.setText("开播时间："+d);
            } catch (ParseException e) {
                e.printStackTrace();
            }


            //观看人数
                try {
                        // Has its own catch, so a missing sales volume leaves the count empty
                        // while the rest of the card still binds.
                        String falseviews = jsonObject.getString("type_product_salesVolume");
                        holder.playNum.setText(falseviews);
                }catch (Exception e){
                    String falseviews ="";
                    holder.playNum.setText(falseviews);
                }

            // Empty text shows no price, and only the exact texts "0", "0.0" and "0.00" show 免费.
            // Other values are parsed; for example, "5" becomes "¥5.00".
            if(TextUtils.isEmpty(lowPrice)){
                holder.presentPrice.setText("");
            }else if(lowPrice.equals("0")||lowPrice.equals("0.0")||lowPrice.equals("0.00")){
                holder.presentPrice.setText("免费");
            }else{
                Double dlLowprice=Double.parseDouble(lowPrice);
                String strLowprice = new DecimalFormat("0.00").format(dlLowprice);
                holder.presentPrice.setText("¥"+strLowprice);
            }
            // The original price is hidden for empty or zero text. Otherwise it is shown with two
            // decimals; for example, "88.8" becomes "¥88.80".
            if (TextUtils.isEmpty(highPrice)||(highPrice.equals("0"))||highPrice.equals("0.0")||highPrice.equals("0.00")){
                holder.originalPrice.setVisibility(View.GONE);
                holder.rl_high_price.setVisibility(View.GONE);
            }else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.rl_high_price.setVisibility(View.VISIBLE);
                Double dlHighprice=Double.parseDouble(highPrice);
                String strHighprice = new DecimalFormat("0.00").format(dlHighprice);
                holder.originalPrice.setText("¥"+strHighprice);
            }


            //课程点击事件
                holder.click_layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the id under "courseListId" and the class type under
                        // "courseType".
                        Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                        intent.putExtra("courseListId", product_id);
                        intent.putExtra("courseType", classType);

                        mContext.startActivity(intent);
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                holder.titleText.setText("");
                holder.tag.setText("");
                holder.tv_open_time.setText("");
                holder.playNum.setText("");
                holder.presentPrice.setText("");
                // With the listener removed, tapping a card whose bind failed does nothing, and it
                // cannot open a previous row's course.
                holder.click_layout.setOnClickListener(null);
         }
    }

    /**
     * 返回item的数量
     * @return
     */
    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return jsa != null ? jsa.length() : 0;
    }
    /**
     * Holds the card's child views, looked up once per inflated layout after AutoUtils.autoSize,
     * so each bind only sets values.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder{


        private TextView titleText;//标题
        private TextView playNum;//播放数量
        private TextView presentPrice;//当前价格
        private TextView originalPrice;//原价
        private ImageView courseImage;//课程图片
        /**
         * Text and background are reset on every bind from the start and end times.
         */
        private TextView tag;//课程的状态比如直播中，未开始，已结束
        /**
         * Tap target for the whole card; its listener is replaced on each bind.
         */
        private LinearLayout click_layout;
        private TextView tv_open_time;
        private RelativeLayout rl_high_price;
        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            titleText = (TextView) itemView.findViewById(R.id.titleText);
            playNum = (TextView) itemView.findViewById(R.id.txt_num);
            presentPrice = (TextView) itemView.findViewById(R.id.presentPrice);
            originalPrice = (TextView) itemView.findViewById(R.id.originalPrice);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
            tag = (TextView) itemView.findViewById(R.id.tag);
            click_layout= (LinearLayout) itemView.findViewById(R.id.click_layout);
            tv_open_time= (TextView) itemView.findViewById(R.id.tv_open_time);
            rl_high_price= (RelativeLayout) itemView.findViewById(R.id.rl_high_price);
        }
    }
}
