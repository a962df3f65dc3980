/*
 * Shows a list of courses, one row per element of a JSONArray, with each row's title and picture
 * taken from the element's "_source" object. setData stores the array and redraws every row, and
 * getItemCount reports zero rows until then. onBindViewHolder reads the row's fields, sets the
 * title and starts a Picasso image load. A record with a missing field leaves the row blank.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.view.widget.CustomDialog;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComfirmOrderCourseAdapter extends RecyclerView.Adapter<ComfirmOrderCourseAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Holds the reference the caller passed to setData, so changes the caller later makes to that
     * array show up after notifyData; it is null before the first setData.
     */
    JSONArray jsa;

    private CustomDialog customDialog;

    public ComfirmOrderCourseAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws every row from the array already held, without replacing it.
     */
    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * 设置Course
     *
     * @param jsa
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // For example, an array of 3 courses gives 3 rows, and a null array gives 0, so no bind
        // runs before setData.
        return jsa != null ? jsa.length() : 0;

    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //LayoutInflater实例
        LayoutInflater inflater = LayoutInflater.from(mContext);

        //实例化布局
        View view = inflater.inflate(R.layout.item_confirmorder_courselist, parent, false);
        //创建ItemViewHolder实例
        ItemViewHolder holder = new ItemViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        try {
            // A missing key throws JSONException and ends binding for this row. The row's title and
            // image are then cleared so a recycled holder does not show another course.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");
            // The value is discarded, but the call still throws when "f_productId" is absent,
            // which sends the row to the catch block.
            jsonObject.getString("f_productId");
            String titleTexts = jsonObject.getString("f_productName");
            String courseImages = jsonObject.getString("f_mpic");
            jsonObject.getString("f_teamTime");

            holder.titleText.setText(titleTexts);
            // The load runs asynchronously, and the picture appears in the ImageView once Picasso
            // has fetched it from the URL in "f_mpic".
            Picasso.with(mContext).load(courseImages).into(holder.courseImage);

        } catch (JSONException e) {
            e.printStackTrace();
            holder.titleText.setText("");
            // Cancels any load still pending for this ImageView, so a late result from an earlier
            // binding cannot fill the cleared picture.
            Picasso.with(mContext).cancelRequest(holder.courseImage);
            holder.courseImage.setImageDrawable(null);
        }
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, delDate;
        private ImageView courseImage;
        private RelativeLayout click_layout;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Lets the AutoLayout library rescale the inflated row's sizes before the child views
            // are looked up.
            AutoUtils.autoSize(itemView);
            titleText = (TextView) itemView.findViewById(R.id.course_name);
            delDate = (TextView) itemView.findViewById(R.id.text_del_date);
            courseImage = (ImageView) itemView.findViewById(R.id.pic);
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);

        }
    }


}
