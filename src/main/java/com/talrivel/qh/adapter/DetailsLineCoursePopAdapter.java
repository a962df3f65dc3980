/*
 * Shows a single-choice list of offline course names read from the _source object of each JSON
 * search hit. checkItemPosition marks one row. Binding that row copies its id and name into the
 * LineCourseNameBean and hands the bean to CourseListDetailsActivity. A tap moves the mark,
 * reports the same bean at once and rebinds every row, so only the marked row shows the selected
 * colour and icon.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.bean.LineCourseNameBean;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选 详情pop 线下课侧
 */
public class DetailsLineCoursePopAdapter extends RecyclerView.Adapter<DetailsLineCoursePopAdapter.ItemViewHolder> {
    private Context mContext;
    /**
     * Search hits; null until setData is called, so the list starts empty.
     */
    JSONArray jsa;
    /**
     * Index of the marked row: 0 marks the first hit before any tap, and -1 skips styling, so rows
     * keep the colour and icon from their last bind.
     */
    private int checkItemPosition = 0;
    /**
     * The adapter writes the marked row's id and name into this one object and passes that same
     * object to the activity each time.
     */
    LineCourseNameBean selectBean = LineCourseNameBean.getInstents();

    public DetailsLineCoursePopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public int getCheckItemPosition() {
        return checkItemPosition;
    }

    /**
     * Moving the mark and then rebinding every row clears the old highlight and makes the new row
     * report its data while it is bound.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }


    /**
     * The mark is not reset here, so it keeps its index in the new array: with mark 2, the third
     * new hit is selected and reported when it binds.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_linecourse_pop, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * A missing _source or field throws JSONException, which is only printed, leaving the reused
     * holder with the text, style and click listener from its previous bind.
     */
    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        JSONObject jsonObject = null;
        try {
            jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
            final int indexps = position;
            final String lineCourseName = jsonObject.getString("type_linecourse_showname");
            final String lineCourseId = jsonObject.getString("type_linecourse_courseId");
            holder.subject_name.setText(lineCourseName);
            // The selected row reports to the activity whenever it is bound, so the default first
            // row reaches CourseListDetailsActivity before any tap; mContext must be that activity
            // or the cast throws ClassCastException.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                    holder.select_view.setBackgroundResource(R.mipmap.select);
                    selectBean.setId(lineCourseId);
                    selectBean.setValue(lineCourseName);
                    ((CourseListDetailsActivity) mContext).selectBean(selectBean);
                } else {
                    holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_unselected));
                    holder.select_view.setBackgroundResource(R.mipmap.unselected);
                }
            }
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // indexps equals position, so both this line and setCheckItem mark the tapped
                    // row.
                    checkItemPosition = indexps;
                    selectBean.setId(lineCourseId);
                    selectBean.setValue(lineCourseName);
                    setCheckItem(position);
                    Log.e(">>选中线下课id", selectBean.getId());
                    Log.e(">>选中线下课名字", selectBean.getValue());
                    ((CourseListDetailsActivity) mContext).selectBean(selectBean);
                    notifyDataSetChanged();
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

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout click_layout;
        private TextView subject_name;
        private ImageView select_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            subject_name = (TextView) itemView.findViewById(R.id.subject_name);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            select_view = (ImageView) itemView.findViewById(R.id.select_view);

        }

    }
}
