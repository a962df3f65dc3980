/*
 * Shows a JSON array of hits as online course rows, each hit holding its fields in a "_source"
 * object, with a cover, title, days until expiry and a tap that opens the course details. setData
 * stores the array and redraws, and getItemCount reads its length or 0 while it is null.
 * onCreateViewHolder inflates a row, ItemViewHolder finds its views once, and onBindViewHolder
 * fills them from the element at the position. When an element cannot be read, the bind clears the
 * row's image, texts and click listener, so a reused holder shows no data from another course.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 网络课Adapter
 */
public class MyCourseTabLineClassAdapter extends RecyclerView.Adapter<MyCourseTabLineClassAdapter.ItemViewHolder> {


    /**
     * Used to load covers and to start the details activity from a row tap.
     */
    private Context mContext;
    /**
     * Null until setData is called.
     */
    JSONArray jsa;

    public MyCourseTabLineClassAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Keeps the caller's reference and redraws; null empties the list.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public MyCourseTabLineClassAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycourse_list, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // An out-of-range position or a non-object element also throws JSONException and
            // reaches the clearing catch.
            JSONObject jo = jsa.getJSONObject(position);
            // Every element needs a "_source" object with all keys read below. A missing key
            // throws JSONException, and the row is cleared.
            JSONObject jsonObject = jo.getJSONObject("_source");
            final String f_productId = jsonObject.getString("f_productId");
            String f_mainPicture = jsonObject.getString("f_mainPicture");
            String f_id = jsonObject.getString("f_id");
            String f_openTime = jsonObject.getString("f_openTime");
            String f_openType = jsonObject.getString("f_openType");
            final String f_delAt = jsonObject.getString("f_delAt");
            String f_productName = jsonObject.getString("f_productName");

            // 获取当前时间
            Date currentTime = new Date();
            // 获取当前时间 并转换为 (String类型)
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Parsed back at d2, so now loses its milliseconds and diff is in whole seconds.
            String dateStringcurrentTime = formatter.format(currentTime);
            Log.e("---当前时间--", dateStringcurrentTime);


            // 获取截止时间
            SimpleDateFormat dateformatdet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // f_delAt must be decimal epoch milliseconds. Other text leaves f_delAtTime and the
            // days empty.
            String f_delAtTime;
            try {
                // DateFormat.format takes the Long as epoch milliseconds in the device time zone.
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
                // Throws for an empty f_delAtTime; the empty catch then leaves the "" set earlier.
                Date d1 = simpleDateFormat.parse(f_delAtTime);

                Date d2 = simpleDateFormat.parse(dateStringcurrentTime);

                //截止日期-当前日期
                long diff = d1.getTime() - d2.getTime();//这样得到的差值是毫秒级别
                // Truncating division: 90,000,000 ms gives days 1, hours 1, minutes 0; any diff
                // within one day either side of zero gives 0.
                long days = diff / (1000 * 60 * 60 * 24);
                long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
                long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);


                // Negative days become 0, so an expired course shows "0".
                if (Integer.parseInt(days+"") < 0){
                    days = 0;
                }
                holder.tv_validity_date.setText(days+"");

                Log.e("------" + days + "天" + hours + "小时" + minutes + "分", "");
            } catch (Exception e) {

            }
            // Picasso loads asynchronously and replaces any pending request for this ImageView.
            Picasso.with(mContext).load(f_mainPicture).into(holder.courseImage);//专辑列表课程的封面图
            holder.titleText.setText(f_productName);
            // Replaces any earlier listener; the captured f_productId is sent as "courseListId".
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
            // Cancelling first stops a load started by an earlier bind from filling the cleared
            // image later.
            Picasso.with(mContext).cancelRequest(holder.courseImage);
            holder.courseImage.setImageDrawable(null);
            holder.titleText.setText("");
            holder.tv_validity_date.setText("");
            // With no listener, a tap on a row that failed to read opens nothing.
            holder.click_layout.setOnClickListener(null);
        }


    }

    @Override
    public int getItemCount() {
        // 0 while jsa is null, so nothing is bound before setData.
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Caches view lookups once per inflated row.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rmb_icon;
        private TextView titleText, originalPrice, presentPrice;
        private ImageView courseImage;
        private TextView tv_validity_date;
        private RelativeLayout click_layout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            titleText = (TextView) itemView.findViewById(R.id.titleText);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
            tv_validity_date = (TextView) itemView.findViewById(R.id.tv_validity_date);
            // The cast must match the view type in item_mycourse_list, or it throws
            // ClassCastException.
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);

        }
    }


}
