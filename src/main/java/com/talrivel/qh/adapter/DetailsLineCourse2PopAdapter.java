/*
 * Shows a JSON array of course objects as a multi-select list, using the same row layout as the
 * course-pairing list but reading top-level keys rather than a `_source` object. The selection
 * lives in the shared SelectLineCourseBean object and is checked by courseId. Tapping the select
 * area adds a LineCourseChildNameBean for the row or removes its values, then calls
 * selectLineCourseListBean on the hosting CourseListDetailsActivity and rebinds every row. Tapping
 * the row body opens a details screen chosen by classType. Row 0 is styled as selected, but this
 * class does not add it to the selection on bind.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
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
import com.talrivel.qh.activity.LineCourseDetailsActivity;
import com.talrivel.qh.bean.LineCourseChildNameBean;
import com.talrivel.qh.bean.SelectLineCourseBean;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsLineCourse2PopAdapter extends RecyclerView.Adapter<DetailsLineCourse2PopAdapter.ItemViewHolder> {

    private int checkItemPosition = 0;
    JSONArray jsa;
    private Context mContext;
    SelectLineCourseBean selectBean = SelectLineCourseBean.getInstents();

    public DetailsLineCourse2PopAdapter(Context mContext) {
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
    public DetailsLineCourse2PopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_hotmatch_pop, parent, false);
        DetailsLineCourse2PopAdapter.ItemViewHolder holder = new DetailsLineCourse2PopAdapter.ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsLineCourse2PopAdapter.ItemViewHolder holder, final int position) {
        try {
            // All eleven keys must be present on the element. A missing one throws JSONException,
            // caught at the end, so the row keeps its recycled text and icons and gets no new
            // click listeners.
            JSONObject jo = jsa.getJSONObject(position);

            final String courseName = jo.getString("courseName");
            final String protocol = jo.getString("protocol");
            final String lowPrice = jo.getString("lowPrice");
            final String highPrice = jo.getString("highPrice");
            final String mainPicture = jo.getString("mainPicture");
            final String withbook = jo.getString("withbook");
            final String id = jo.getString("id");
            final String courseId = jo.getString("courseId");
            final String classType = jo.getString("classType");
            final String pictures = jo.getString("pictures");
            final String delAt = jo.getString("delAt");

            // Picasso loads mainPicture into pic asynchronously.
            Picasso.with(mContext).load(mainPicture).into(holder.pic);

            // An empty price shows no text. Only "0", "0.0" and "0.00" show as free. Other values
            // are parsed and shown with two decimals, so "8" becomes "¥8.00".
            if (TextUtils.isEmpty(lowPrice)) {
                holder.text_nowprice.setText("");
            } else if (lowPrice.equals("0") || lowPrice.equals("0.0") || lowPrice.equals("0.00")) {
                holder.text_nowprice.setText("免费");
            } else {
                Double dlLowprice = Double.parseDouble(lowPrice);
                //格式化为两位小数
                DecimalFormat dfPrice = new DecimalFormat("0.00");
                String strLowprice = dfPrice.format(dlLowprice);

                holder.text_nowprice.setText("¥" + strLowprice);
            }

            // The original price has no empty or zero check, so "0" shows "¥0.00". An empty or
            // non-numeric value makes parseDouble throw NumberFormatException, which the
            // JSONException handler does not catch.
            Double dlHighprice = Double.parseDouble(highPrice);
            //格式化为两位小数
            DecimalFormat dfPrice = new DecimalFormat("0.00");
            String strHighprice = dfPrice.format(dlHighprice);

            holder.originalprice.setText("¥" + strHighprice);
            holder.subject_name.setText(courseName);

            // This row-0 styling is partly overwritten by the membership icon just below, then
            // applied again at the end of the bind.
            if (position == 0) {

                holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                holder.select_view.setBackgroundResource(R.mipmap.select);
                holder.click_select.setClickable(false);
            }
            // The icon reflects membership by courseId: selected courses get shop_cart_select,
            // and others get shop_cart_no_select.
            if (selectBean.isContents(courseId)) {
                holder.select_view.setBackgroundResource(R.drawable.shop_cart_select);
            } else {
                holder.select_view.setBackgroundResource(R.drawable.shop_cart_no_select);
            }
            holder.click_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A bean is created on each tap, but it is filled and added only when courseId
                    // is not yet in the selection.
                    LineCourseChildNameBean bean = new LineCourseChildNameBean();

                    if (!selectBean.isContents(courseId)) {
                        bean.setCourseName(courseName);
                        bean.setProtocol(protocol);
                        bean.setLowPrice(lowPrice);
                        bean.setHighPrice(highPrice);
                        bean.setMainPicture(mainPicture);
                        bean.setWithbook(withbook);
                        bean.setId(id);
                        bean.setCourseId(courseId);
                        bean.setPictures(pictures);
                        bean.setDelAt(delAt);
                        selectBean.addSelectedCommodityBean(bean);

                        Log.e(">>选中线下课二层id", bean.getCourseId());
                        Log.e(">>选中线下课二层名字", bean.getCourseName());
                        ((CourseListDetailsActivity) mContext).selectLineCourseListBean();
                    } else {
                        // Removal passes each of the row's ten string values, courseId among them,
                        // to removeSelectedCommodityBean in turn. The activity is told only after
                        // the last call.
                        selectBean.removeSelectedCommodityBean(courseName);
                        selectBean.removeSelectedCommodityBean(protocol);
                        selectBean.removeSelectedCommodityBean(lowPrice);
                        selectBean.removeSelectedCommodityBean(highPrice);
                        selectBean.removeSelectedCommodityBean(mainPicture);
                        selectBean.removeSelectedCommodityBean(withbook);
                        selectBean.removeSelectedCommodityBean(id);
                        selectBean.removeSelectedCommodityBean(courseId);
                        selectBean.removeSelectedCommodityBean(pictures);
                        selectBean.removeSelectedCommodityBean(delAt);
                        ((CourseListDetailsActivity) mContext).selectLineCourseListBean();
                    }

                    Log.e("_选择热门搭配的数量", selectBean.getCount() + "");

                    // Rebinding every row redraws each icon from the updated selection.
                    notifyDataSetChanged();
                }
            });

            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // classType "3" opens LineCourseDetailsActivity, and any other value opens
                    // CourseListDetailsActivity. Both receive the courseListId and courseType
                    // extras.
                    if ("3".equals(classType)) {
                        Intent intent = new Intent(mContext, LineCourseDetailsActivity.class);
                        intent.putExtra("courseListId", courseId);
                        intent.putExtra("courseType", classType);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, CourseListDetailsActivity.class);
                        intent.putExtra("courseListId", courseId);
                        intent.putExtra("courseType", classType);
                        mContext.startActivity(intent);
                    }
                }
            });


            // Runs last, so row 0 ends with the mipmap select icon whatever the membership check
            // chose. Other rows get back the name color saved when their holder was created, which
            // clears the selected color a recycled row-0 holder would carry.
            if (position == 0) {
                holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                holder.select_view.setBackgroundResource(R.mipmap.select);
                holder.click_select.setClickable(false);
            } else {
                holder.subject_name.setTextColor(holder.defaultNameColors);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies an array.
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView pic;
        private TextView subject_name;
        /**
         * Text colors of the name as inflated, saved before any bind changes them so that rows
         * other than 0 can be reset.
         */
        private ColorStateList defaultNameColors;
        private TextView text_nowprice;
        private TextView originalprice;

        private LinearLayout click_layout;

        private ImageView select_view;
        private RelativeLayout click_select;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);

            subject_name = (TextView) itemView.findViewById(R.id.subject_name);
            defaultNameColors = subject_name.getTextColors();

            text_nowprice = (TextView) itemView.findViewById(R.id.text_nowprice);
            originalprice = (TextView) itemView.findViewById(R.id.highPrice);

            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);

            select_view = (ImageView) itemView.findViewById(R.id.select_view);

            click_select = (RelativeLayout) itemView.findViewById(R.id.click_select);
            pic = (ImageView) itemView.findViewById(R.id.pic);
        }
    }

}
