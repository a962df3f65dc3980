/*
 * Shows a JSON array of value-added service entries as a single-choice list, one row per element,
 * with each row named from `type_coursematch_showname` inside the element's `_source` object. The
 * checked index starts at 0, so the first entry is highlighted as soon as it is bound. Binding the
 * checked row copies its id and name into the shared AddServiceBean object and hands it to the
 * hosting CourseListDetailsActivity. The context passed in must therefore be that activity, or the
 * cast throws ClassCastException. Tapping a row moves the check there and rebinds every row.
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
import com.talrivel.qh.bean.AddServiceBean;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetailsAddValueServicePopAdapter extends RecyclerView.Adapter<DetailsAddValueServicePopAdapter.ItemViewHolder> {

    /**
     * Index of the checked row. With -1, neither styling branch in onBindViewHolder runs, so rows
     * keep whatever colors and icons their recycled views last had.
     */
    private int checkItemPosition = 0;
    JSONArray jsa;
    private Context mContext;
    /**
     * Object returned by AddServiceBean.getInstents(). Both the checked-row bind and each click
     * overwrite its id and value, so it holds the latest choice.
     */
    AddServiceBean selectBean = AddServiceBean.getInstents();

    public DetailsAddValueServicePopAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the index and redraws. The bean and the activity are updated when that row is next
     * bound, not here.
     */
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
    public DetailsAddValueServicePopAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_details_addvalue_service_pop, parent, false);
        DetailsAddValueServicePopAdapter.ItemViewHolder holder = new DetailsAddValueServicePopAdapter.ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(DetailsAddValueServicePopAdapter.ItemViewHolder holder, final int position) {
        try {
            // Each element needs a `_source` object with both string keys. A missing key throws
            // JSONException, caught below, and the row keeps its recycled text and gets no new
            // click listener.
            JSONObject jo = jsa.getJSONObject(position);
            JSONObject jsonObject = jo.getJSONObject("_source");

            final String addServiceName = jsonObject.getString("type_coursematch_showname");
            final String addServiceId = jsonObject.getString("type_coursematch_courseId");

            holder.subject_name.setText(addServiceName);

            // The checked row reports to the activity on every bind, not only on tap. For example,
            // scrolling row 0 back into view sends the same choice again.
            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {

                    holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                    holder.select_view.setBackgroundResource(R.mipmap.select);
                    selectBean.setId(addServiceId);
                    selectBean.setValue(addServiceName);
                    ((CourseListDetailsActivity) mContext).selectAddServiceBean(selectBean);

                } else {
                    holder.subject_name.setTextColor(mContext.getResources().getColor(R.color.drop_down_unselected));
                    holder.select_view.setBackgroundResource(R.mipmap.unselected);
                }
            }
            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectBean.setId(addServiceId);
                    selectBean.setValue(addServiceName);

                    // Setting the check rebinds all rows, so the checked branch above runs again
                    // for this position and reports the bean too. The activity therefore receives
                    // it from the bind and from this click.
                    setCheckItem(position);

                    Log.e(">>选中增值服务id", selectBean.getId());
                    Log.e(">>选中增值服务名字", selectBean.getValue());
                    ((CourseListDetailsActivity) mContext).selectAddServiceBean(selectBean);

                    notifyDataSetChanged();
                }
            });


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies an array, so rows are not bound while jsa is null.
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
