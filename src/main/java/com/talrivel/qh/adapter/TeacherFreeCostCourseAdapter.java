/*
 * Shows a teacher's courses from a JSON array as cards with title, picture, play count, prices
 * and, for live courses, a state tag and start time, and opens the course's detail screen on tap.
 * setData supplies elements whose "_source" object holds the product fields, and onBindViewHolder
 * reads all of them before touching any view, so a card with a missing key is not updated at all.
 * Picasso loads the picture into the card. Taps route by class type: "3" opens
 * LineCourseDetailsActivity and anything else opens CourseListDetailsActivity, both with the
 * product id and class type as extras.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:讲师-免费课程
 */
public class TeacherFreeCostCourseAdapter extends RecyclerView.Adapter<TeacherFreeCostCourseAdapter.ItemViewHolder> {
    JSONArray jsa;
    private Context mContext;
    private CustomDialog customDialog;

    public TeacherFreeCostCourseAdapter(Context context) {
        mContext = context;
    }

    public void notifyData() {
        notifyDataSetChanged();

    }

    /**
     * Stores the given array as the row source without copying it and redraws every card.
     */
    public void setData(JSONArray arr) {
        this.jsa = arr;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null array, before setData, gives an empty list instead of an error.
        return jsa != null ? jsa.length() : 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).
                inflate(R.layout.item_teacher_freecost_course, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Binds one course card. Only JSONException is caught here. A non-numeric high price throws
     * NumberFormatException out of this method; a non-numeric low price is shown as received.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        try {

            JSONObject jos = jsa.getJSONObject(position);
            final JSONObject jsonObject = jos.getJSONObject("_source");
            final String product_id = jsonObject.getString("type_product_id");
            final String titleText = jsonObject.getString("type_product_title");
            final String courseImage = jsonObject.getString("type_product_mainPicture");
            String lowPrice = jsonObject.getString("type_product_lowPrice");
            String highPrice = jsonObject.getString("type_product_highPrice");
            String playNum = jsonObject.getString("type_product_salesVolume");

            final String classType = jsonObject.getString("type_product_classType");
            //直播状态
            String state = jsonObject.getString("type_product_state");
            //直播开始时间
            String liveStartTime = jsonObject.getString("type_product_upAt");
            //type 1 - 普通课程classType；2 - 直播classType；3 - 面授classType 直播课程增加直播标签
            if ("2".equals(classType)) {
                // Only live courses, class type "2", get the tag. State "1", "2" and "3" pick the
                // in-progress, not-started and finished colours and labels, and any other state
                // falls to the green upcoming label.
                holder.tag.setVisibility(View.VISIBLE);
                Log.e("state==", state);
                if ("1".equals(state)) {
                    holder.tag.setBackgroundResource(R.color.color_living);
                    holder.tag.setText("直播中");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));

                } else if ("2".equals(state)) {
                    holder.tag.setBackgroundResource(R.color.color_nostart);
                    holder.tag.setText("未开始");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                } else if ("3".equals(state)) {
                    holder.tag.setBackgroundResource(R.color.color_finishliving);
                    holder.tag.setText("已结束");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    holder.tag.setBackgroundResource(R.color.public_green);
                    holder.tag.setText("即将开始");
                    holder.tag.setTextColor(Color.parseColor("#ffffff"));
                }
                try {
                    //Long-->String
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    // liveStartTime must be a decimal count of milliseconds;
                    // SimpleDateFormat.format treats the Long that way and renders it in the
                    // device's default time zone. Text that is not a number throws
                    // NumberFormatException, which the empty outer catch absorbs, and then
                    // tv_open_time keeps whatever text and visibility it had.
                    Long lo = new Long(liveStartTime);

                    liveStartTime = simpleDateFormat.format(lo);
                    try {
                        // The string just produced with the same pattern is parsed back only as a
                        // check; if that parse failed, the time would not be set or shown.
                        simpleDateFormat.parse(liveStartTime);
                        holder.tv_open_time.setText("开播时间：" + liveStartTime);
                        holder.tv_open_time.setVisibility(View.VISIBLE);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                }
            } else {
                // Non-live cards hide both the tag and the start time, so a holder that last
                // showed a live course does not carry them over.
                holder.tag.setVisibility(View.GONE);
                holder.tv_open_time.setVisibility(View.GONE);
            }

            //当值为0  0.0 0.00 视为免费
            if (lowPrice.equals("0")||lowPrice.equals("0.0")||lowPrice.equals("0.00")){
                // Only the three exact spellings above show as free; another zero form such as
                // "0.000" reaches the parser and shows as "0.00". A value like "12.5" shows as
                // "12.50" with no currency sign, and text Double cannot parse is shown unchanged.
                holder.tv_lowPrice.setText("免费");
            }else{
                try {
                    Double dlLowprice = Double.parseDouble(lowPrice);
                    String strLowprice = new DecimalFormat("0.00").format(dlLowprice);
                    holder.tv_lowPrice.setText(strLowprice);
                } catch (NumberFormatException e) {
                    holder.tv_lowPrice.setText(lowPrice);
                }
            }

            // The high price and holder.view are shown together, only for a non-empty value other
            // than the three zero spellings; for example "99" is shown as "¥99.00", and "0.0"
            // hides both.
            if (!TextUtils.isEmpty(highPrice)&&!highPrice.equals("0")&&!highPrice.equals("0.0")&&!highPrice.equals("0.00")) {
                holder.view.setVisibility(View.VISIBLE);
                holder.tv_highPrice.setVisibility(View.VISIBLE);
                Double dlHighprice = Double.parseDouble(highPrice);
                String strHighprice = new DecimalFormat("0.00").format(dlHighprice);
                holder.tv_highPrice.setText("¥"+strHighprice);
            }else{
                holder.tv_highPrice.setVisibility(View.GONE);
                holder.view.setVisibility(View.GONE);
            }
            holder.tv_course_name.setText(titleText);
            // The play count is shown as received, with no number formatting.
            holder.tv_playNum.setText(playNum);
            // Picasso fetches the image asynchronously, so the picture can appear after the text
            // on the card.
            Picasso.with(mContext).load(courseImage).into(holder.tv_course_pic);

            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //type 1 - 普通课程classType，2 - 直播classType，3 - 面授classType
                    if ("3".equals(classType)) {
                        //面授课程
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

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_course_name;
        private TextView tv_lowPrice, tv_highPrice;
        private TextView tv_playNum;
        private LinearLayout click_layout;
        private ImageView tv_course_pic;
        private TextView tag, tv_open_time; //直播标签
        private View view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Each lookup runs once per holder; the ids must exist in
            // item_teacher_freecost_course, because onBindViewHolder calls methods on every field
            // without null checks.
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
