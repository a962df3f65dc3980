/*
 * Shows a single-choice list of course names taken from the _source object of each JSON search
 * hit, using type_coursematch_showname and type_coursematch_courseId. The row at checkItemPosition
 * is drawn as selected. On each bind it writes its id and name into the SelectSubjectNameBean
 * passed to CourseListDetailsActivity.selectSubjectBean. A tap moves the mark and reports the bean
 * straight away.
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
import com.talrivel.qh.bean.SelectSubjectNameBean;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 筛选 详情pop
 */
public class DetailsSubjectPopAdapter extends RecyclerView.Adapter<DetailsSubjectPopAdapter.ItemViewHolder> {
    private Context mContext;
    JSONArray jsa;
    /**
     * Starts at 0, so the first hit is selected without a tap; -1 turns off styling in
     * onBindViewHolder.
     */
    private int checkItemPosition = 0;
    SelectSubjectNameBean selectBean = SelectSubjectNameBean.getInstents();

    public DetailsSubjectPopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Rebinding all rows after changing the mark is what moves the highlight and makes the newly
     * marked row report itself.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void notifyData() {
        notifyDataSetChanged();
    }


    /**
     * Leaves checkItemPosition as it was; if the mark is past the new array's end, no row is
     * selected, e.g. mark 4 with 3 hits.
     */
    public void setData(JSONArray jsa) {
        this.jsa = jsa;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_select_subject_pop, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        JSONObject jsonObject = null;
        try {
            // Any missing key throws JSONException; it is printed and the bind stops, so the
            // reused holder keeps its previous text, style and listener.
            jsonObject = jsa.getJSONObject(position).getJSONObject("_source");
            final String selectCourseName = jsonObject.getString("type_coursematch_showname");
            final String selectCourseId = jsonObject.getString("type_coursematch_courseId");
            holder.subject_name.setText(selectCourseName);
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    // Reporting happens during bind as well as on tap, so the activity hears about
                    // the marked row each time it is drawn; the cast needs mContext to be a
                    // CourseListDetailsActivity.
                    holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                    holder.select_view.setBackgroundResource(R.mipmap.select);
                    selectBean.setId(selectCourseId);
                    selectBean.setValue(selectCourseName);
                    ((CourseListDetailsActivity) mContext).selectSubjectBean(selectBean);
                } else {
                    holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_unselected));
                    holder.select_view.setBackgroundResource(R.mipmap.unselected);
                }
            }
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fills the bean first, so the log lines and the activity both see the tapped
                    // row's values.
                    selectBean.setId(selectCourseId);
                    selectBean.setValue(selectCourseName);
                    setCheckItem(position);
                    Log.e(">>选择课程id", selectBean.getId());
                    Log.e(">>选择课程名字name", selectBean.getValue());
                    ((CourseListDetailsActivity) mContext).selectSubjectBean(selectBean);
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
        private TextView subject_name;
        private LinearLayout click_layout;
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
