/*
 * Binds course products from a JSON array into rows that show a title, a cover image, a sales
 * count, the current price and the original price, and opens a detail screen when a row is tapped.
 * setData stores the array and redraws every row, and each bind reads the element's _source
 * object. Prices arrive as strings and become ¥-prefixed two-decimal text. A zero current price is
 * shown as free, and a zero or empty original price is hidden. The class type read at bind time
 * decides which detail activity the tap starts.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talrivel.qh.activity.LineCourseDetailsActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseFmRcAdapter extends RecyclerView.Adapter<CourseFmRcAdapter.ItemViewHolder> {
    /**
     * This field is public, so callers may replace or edit it directly. After such a change,
     * notifyData is what makes the list redraw.
     */
    public JSONArray jsa;
    private Context mContext;
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;


    public CourseFmRcAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Redraws every row from the current jsa without replacing it. Use it after jsa has been
     * changed in place.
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
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course_fragmemt_rc, parent, false);
        // viewType is ignored, so every row uses the same layout and holder type.
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        // Id, title, class type, both prices and pictures are all read with getString, so a
        // missing key throws and the handler below clears this row's texts and click listener.
        try {
            JSONObject bean = jsa.getJSONObject(position);
            JSONObject jsonObject = bean.getJSONObject("_source");
            final String product_id = jsonObject.getString("type_product_id");//课程ID
            String titleText = jsonObject.getString("type_product_title");//标题
            final String classType = jsonObject.getString("type_product_classType");//classType
            String lowPrice = jsonObject.getString("type_product_lowPrice");//现价
            String highPrice = jsonObject.getString("type_product_highPrice");//原价
            String courseImage = jsonObject.getString("type_product_pictures");//图片列表

            holder.titleText.setText(jsonObject.getString("type_product_title"));


            // The cover comes from type_product_mainPicture. The pictures value read above is only
            // logged.
            Picasso.with(mContext).load(jsonObject.getString("type_product_mainPicture")).into(holder.courseImage);
            Log.e("=== 课程item", product_id + "=" + titleText + "=" + courseImage + "=");
            String falseviews = "";
            // Sales volume is read in its own try block. A missing value then blanks only this
            // text instead of aborting the whole row.
            try {
                falseviews = jsonObject.getString("type_product_salesVolume");
                holder.playNum.setText(falseviews);
            } catch (Exception e) {
                falseviews = "";
                holder.playNum.setText(falseviews);
            }

            // Only these three literal spellings show 免费. Any other value is parsed and formatted,
            // e.g. "0.000" shows ¥0.00. A non-numeric value throws NumberFormatException, which
            // the handler below also catches.
            if (lowPrice.equals("0") || lowPrice.equals("0.00") || lowPrice.equals("0.0")) {
                holder.presentPrice.setText("免费");
            } else {
                // DecimalFormat rounds to two places, so "9.999" shows ¥10.00.
                Double dlLowprice = Double.parseDouble(lowPrice);
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strLowprice = dfPrice.format(dlLowprice);
                holder.presentPrice.setText("¥" + strLowprice);
            }
            // An empty original price is shown as is. Any other value is formatted like the
            // current price, so "12.5" becomes ¥12.50.
            if (TextUtils.isEmpty(highPrice)) {
                holder.originalPrice.setText(highPrice);
            } else {
                Double dlHighprice = Double.parseDouble(highPrice);
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strHighprice = dfPrice.format(dlHighprice);
                holder.originalPrice.setText("¥" + strHighprice);
            }

            // A zero or empty original price hides both the price text and its surrounding layout.
            // For example, "0.0" is hidden even though the block above already set ¥0.00.
            // Visibility is set in both branches because a recycled holder may still carry the
            // state of an earlier row.
            if (TextUtils.isEmpty(highPrice) || highPrice.equals("0") || highPrice.equals("0.0") || highPrice.equals("0.00")) {
                holder.originalPrice.setVisibility(View.GONE);
                holder.rl_high_price.setVisibility(View.GONE);

            } else {
                holder.originalPrice.setVisibility(View.VISIBLE);
                holder.rl_high_price.setVisibility(View.VISIBLE);
                Double dlHighprice = Double.parseDouble(highPrice);
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strHighprice = dfPrice.format(dlHighprice);
                holder.originalPrice.setText("¥" + strHighprice);
            }

            // A new listener is set on every bind, so a recycled row opens the course now bound to
            // it rather than the one it showed before.
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Class type "3" opens LineCourseDetailsActivity. Every other value opens
                    // CourseListDetailsActivity. Both get the same courseListId and courseType
                    // extras.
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

        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            holder.titleText.setText("");
            holder.playNum.setText("");
            holder.presentPrice.setText("");
            holder.originalPrice.setText("");
            holder.click_layout.setOnClickListener(null);
        }
    }

    /**
     * Holds the row's views. They are looked up once when the row is inflated and scaled by
     * AutoUtils before any binding.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView titleText;
        private TextView playNum;
        private TextView presentPrice;
        private TextView originalPrice;
        private TextView rmb_icon;
        private ImageView courseImage;
        private OnItemClickListener itemListener;

        private RelativeLayout rl_high_price;  //价格
        private RelativeLayout click_layout;//点击布局

        public ItemViewHolder(View itemView) {
            super(itemView);

            AutoUtils.autoSize(itemView);
            titleText = (TextView) itemView.findViewById(R.id.titleText);
            playNum = (TextView) itemView.findViewById(R.id.playNum);
            presentPrice = (TextView) itemView.findViewById(R.id.presentPrice);
            originalPrice = (TextView) itemView.findViewById(R.id.originalPrice);
            courseImage = (ImageView) itemView.findViewById(R.id.courseImage);
            rmb_icon = (TextView) itemView.findViewById(R.id.rmb_icon);
            rl_high_price = (RelativeLayout) itemView.findViewById(R.id.rl_high_price);
            click_layout = (RelativeLayout) itemView.findViewById(R.id.click_layout);
        }
    }

}
