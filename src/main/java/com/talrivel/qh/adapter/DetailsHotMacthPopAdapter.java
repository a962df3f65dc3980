/*
 * Shows course-pairing entries from a JSON array as a multi-select list with picture, name,
 * current price and original price, reading every field from each element's `_source` object. The
 * selection lives in the shared SelectHotMatchBean object and is keyed by course id. Row 0 is
 * added to it on bind if absent, and the select area of each row toggles that row's membership.
 * Every change calls setHotMatchSelectValue on the hosting CourseListDetailsActivity, so the
 * context must be that activity. Tapping the row body instead starts a new
 * CourseListDetailsActivity for that course.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.bean.HotCourseBean;
import com.talrivel.qh.bean.SelectHotMatchBean;
import com.talrivel.qh.utils.UserManager;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsHotMacthPopAdapter extends RecyclerView.Adapter<DetailsHotMacthPopAdapter.ItemViewHolder> {

    private int checkItemPosition = 0;
    JSONArray jsa;
    private Context mContext;
    SelectHotMatchBean selectBean = SelectHotMatchBean.getInstents();
    /**
     * Re-read from UserManager at the start of each bind. It is copied into every HotCourseBean
     * built here, including beans built later in click handlers.
     */
    private String getUserId = "";

    public DetailsHotMacthPopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }

    /**
     * Replaces the array and redraws. Passing null empties the list because getItemCount then
     * returns 0.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public DetailsHotMacthPopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_hotmatch_pop, parent, false);
        DetailsHotMacthPopAdapter.ItemViewHolder holder = new DetailsHotMacthPopAdapter.ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsHotMacthPopAdapter.ItemViewHolder holder, final int position) {
        getUserId = UserManager.getInstents().getUserId();
        try {
            JSONObject jo = jsa.getJSONObject(position);
            // A missing key in `_source` throws JSONException, caught at the end. The rest of the
            // row, including its click listeners, is then left as the recycled view had it.
            JSONObject jsonObject = jo.getJSONObject("_source");

            final String hotmatchName = jsonObject.getString("type_coursematch_courseName");
            final String hotmatchId = jsonObject.getString("type_coursematch_courseId");

            final String highPrice = jsonObject.getString("type_coursematch_highPrice");
            final String nowPrice = jsonObject.getString("type_coursematch_lowPrice");

            final String businessId = jsonObject.getString("type_coursematch_businessId");
            final String mainPicture = jsonObject.getString("type_coursematch_mainPicture");
            final String picture = jsonObject.getString("type_coursematch_pictures");
            final String agreement = jsonObject.getString("type_coursematch_protocol");
            final String material = jsonObject.getString("type_coursematch_withbook");
            // The class type value is discarded, but reading it still requires the key. Without
            // the key, this row's binding stops here.
            jsonObject.getString("type_coursematch_classType");
            final String delAt = jsonObject.getString("type_coursematch_delAt");
            // Picasso loads the main picture URL into pic asynchronously. The same URL is kept in
            // mainPicture for the bean.
            Picasso.with(mContext).load(jsonObject.getString("type_coursematch_mainPicture")).into(holder.pic);

            // An empty price shows no text. Only the literal strings "0", "0.0" and "0.00" show
            // as free. Anything else must parse as a number: "12.5" shows "¥12.50", and "0.000"
            // shows "¥0.00". A
            // NumberFormatException is not caught by the JSONException handler below.
            if (TextUtils.isEmpty(nowPrice)) {
                holder.text_nowprice.setText("");
            } else if (nowPrice.equals("0") || nowPrice.equals("0.0") || nowPrice.equals("0.00")) {
                holder.text_nowprice.setText("免费");
            } else {
                Double dlLowprice = Double.parseDouble(nowPrice);
                //格式化为两位小数
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strLowprice = dfPrice.format(dlLowprice);
                holder.text_nowprice.setText("¥" + strLowprice);
            }

            // An empty or zero original price hides both the price text and highprice_view.
            // Otherwise, for example, "99" shows "¥99.00". The else branch sets both views visible
            // again because a recycled holder may still carry GONE from an earlier row. A
            // non-numeric value throws NumberFormatException here too.
            if (TextUtils.isEmpty(highPrice)) {
                holder.originalprice.setVisibility(View.GONE);
                holder.highprice_view.setVisibility(View.GONE);
            } else {
                if (highPrice.equals("0") || highPrice.equals("0.0") || highPrice.equals("0.00")) {
                    holder.originalprice.setVisibility(View.GONE);
                    holder.highprice_view.setVisibility(View.GONE);
                } else {
                    holder.originalprice.setVisibility(View.VISIBLE);
                    holder.highprice_view.setVisibility(View.VISIBLE);
                    Double dlHighprice = Double.parseDouble(highPrice);
                    //格式化为两位小数
                    DecimalFormat dfPrice = new DecimalFormat("0.00");
                    String strHighprice = dfPrice.format(dlHighprice);
                    holder.originalprice.setText("¥" + strHighprice);
                }
            }

            holder.subject_name.setText(hotmatchName);

            // Row 0 is the fixed course and gets the selected style. It is added to the selection
            // only when its id is absent, so repeated binds do not add it twice, and the activity
            // is told only when it was added.
            if (position == 0) {
                holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                holder.select_view.setBackgroundResource(R.mipmap.select);
                holder.click_select.setClickable(false);
                holder.click_layout.setClickable(false);
                if (!selectBean.isContents(hotmatchId)) {
                    HotCourseBean bean = new HotCourseBean();
                    bean.setCourse_id(hotmatchId);
                    bean.setCourseName(hotmatchName);
                    bean.setMpic(mainPicture);
                    bean.setPcpic(picture);
                    bean.setPrice(nowPrice);
                    bean.setHighPrice(highPrice);
                    bean.setUserId(getUserId);
                    bean.setDelAt(delAt);
                    bean.setAgreement(agreement);
                    bean.setMaterial(material);
                    bean.setBusinessId(businessId);

                    // The bean copies the string values read above, including the user id taken at
                    // this bind.
                    selectBean.addSelectedCommodityBean(bean);
                    ((CourseListDetailsActivity) mContext).setHotMatchSelectValue();
                }
            } else {
                // Other rows reset their color, icon and clickability, because their holder may
                // have shown row 0 before.
                holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_unselected));
                holder.select_view.setBackgroundResource(R.mipmap.unselected);
                holder.click_select.setClickable(true);
                holder.click_layout.setClickable(true);
            }
            // Replaces the icon set above: courses in the selection get shop_cart_select, and
            // the rest get shop_cart_no_select.
            if (selectBean.isContents(hotmatchId)) {
                holder.select_view.setBackgroundResource(R.drawable.shop_cart_select);
            } else {
                holder.select_view.setBackgroundResource(R.drawable.shop_cart_no_select);
            }
            // The select area toggles membership. An absent course is added as a HotCourseBean
            // built from this row's values, and a present one is removed by id. Either way the
            // activity is told and all rows rebind, so each icon follows the new selection.
            holder.click_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!selectBean.isContents(hotmatchId)) {
                        HotCourseBean bean = new HotCourseBean();
                        bean.setCourse_id(hotmatchId);
                        bean.setCourseName(hotmatchName);
                        bean.setMpic(mainPicture);
                        bean.setPcpic(picture);
                        bean.setPrice(nowPrice);
                        bean.setHighPrice(highPrice);
                        bean.setUserId(getUserId);
                        bean.setDelAt(delAt);
                        bean.setAgreement(agreement);
                        bean.setMaterial(material);
                        bean.setBusinessId(businessId);

                        selectBean.addSelectedCommodityBean(bean);
                    } else {
                        selectBean.removeSelectedCommodityBean(hotmatchId);
                    }
                    ((CourseListDetailsActivity) mContext).setHotMatchSelectValue();
                    Log.e("_选择热门搭配的数量", selectBean.getCount() + "");

                    notifyDataSetChanged();
                }
            });


            // Tapping the row body opens a fresh CourseListDetailsActivity with this course id
            // under "courseListId" and leaves the selection unchanged.
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CourseListDetailsActivity.class);
                    intent.putExtra("courseListId", hotmatchId);
                    Log.e("热门搭配的适配器传的ID", hotmatchId + "；和名字=" + hotmatchName);
                    mContext.startActivity(intent);
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    /**
     * Looks up each child view once per holder. originalprice is the view with id highPrice, and
     * highprice_view is hidden and shown together with it.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView pic;
        private TextView subject_name;
        private TextView text_nowprice;
        private TextView originalprice;
        private RelativeLayout click_select;
        private LinearLayout click_layout;
        private ImageView select_view;
        private View highprice_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            subject_name = (TextView) itemView.findViewById(R.id.subject_name);

            text_nowprice = (TextView) itemView.findViewById(R.id.text_nowprice);
            originalprice = (TextView) itemView.findViewById(R.id.highPrice);

            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);

            select_view = (ImageView) itemView.findViewById(R.id.select_view);

            highprice_view = itemView.findViewById(R.id.highprice_view);
            click_select = (RelativeLayout) itemView.findViewById(R.id.click_select);
            pic = (ImageView) itemView.findViewById(R.id.pic);
        }
    }

}
