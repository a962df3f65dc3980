/*
 * Shows exam types from a JSON array as single-choice rows and reports the chosen one to the
 * hosting activity. setData supplies elements that each carry a "_source" object with a type name
 * and id, and onBindViewHolder draws each row and marks the row at checkItemPosition. A tap writes
 * the row's id and name into the bean from getInstents(), moves the mark through setCheckItem and
 * hands the bean to RegisterExaminationTypeActivity.selectBean. Binding the marked row also hands
 * the bean over, so the activity hears of row 0 as soon as that row is first bound.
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
import com.talrivel.qh.activity.RegisterExaminationTypeActivity;
import com.talrivel.qh.bean.SelectExamTypeBean;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterExamTypeAdapter extends RecyclerView.Adapter<RegisterExamTypeAdapter.ItemViewHolder> {
    JSONArray jsa;
    private Context mContext;
    /**
     * One bean object is kept for the adapter's life and mutated in place on every selection, so
     * each selectBean call passes the same instance with its latest id and value.
     */
    SelectExamTypeBean selectBean = SelectExamTypeBean.getInstents();

    /**
     * Index of the marked row; starting at 0 marks the first row before any tap, and -1 makes
     * onBindViewHolder skip the colour and icon update altogether.
     */
    private int checkItemPosition = 0;

    public RegisterExamTypeAdapter(Context context) {
        mContext = context;

    }


    /**
     * Redrawing every row rebinds the newly marked one, which pushes its id and name to the
     * activity again from onBindViewHolder.
     */
    public void setCheckItem(int position) {

        checkItemPosition = position;//当前条目
        notifyDataSetChanged();
    }


    public void notifyData() {
        notifyDataSetChanged();

    }

    public void setData(JSONArray arr) {
        this.jsa = arr;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.rc_register_exam_item, parent, false);
        ItemViewHolder holder = new ItemViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {

        try {
            // A missing "_source", "type_catalog_name" or "type_catalog_id" throws JSONException,
            // caught below, and the row then gets no new text, colour or tap listener.
            JSONObject jos = jsa.getJSONObject(position);
            final JSONObject jsonObject = jos.getJSONObject("_source");
            final String examTypeName = jsonObject.getString("type_catalog_name");
            final String examTypeId = jsonObject.getString("type_catalog_id");
            holder.text_examtypename.setText(examTypeName);

            Log.e("考试类型id",examTypeId);
            Log.e("考试类型name",examTypeName);

            if (checkItemPosition != -1) {
                if (checkItemPosition == position) {
                    holder.text_examtypename.setTextColor(mContext.getResources().getColor(R.color.drop_down_selected));
                    holder.select_view.setBackgroundResource(R.mipmap.select);

                    // The mContext cast needs the adapter to be built with a
                    // RegisterExaminationTypeActivity; any other Context throws ClassCastException
                    // here and in the tap handler.
                    selectBean.setId(examTypeId);
                    selectBean.setValue(examTypeName);
                    ((RegisterExaminationTypeActivity) mContext).selectBean(selectBean);
                } else {
                    holder.text_examtypename.setTextColor(mContext.getResources().getColor(R.color.drop_down_unselected));
                    holder.select_view.setBackgroundResource(R.mipmap.unselected);
                }
            }

            holder.click_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // examTypeId and examTypeName were captured when this position was bound, so
                    // the tap stores the row that was drawn.
                    selectBean.setId(examTypeId);
                    selectBean.setValue(examTypeName);
                    setCheckItem(position);//设置当前选中的条目

                    Log.e(">>select考试类型id",selectBean.getId());
                    Log.e(">>select考试类型name",selectBean.getValue());

                    ((RegisterExaminationTypeActivity) mContext).selectBean(selectBean);
                    notifyDataSetChanged();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // Returning the position gives every row its own view type, so a holder is reused only for
        // the same position and onCreateViewHolder runs once per distinct row.
        return position;
    }

    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_examtypename;
        private LinearLayout click_layout;
        private ImageView select_view;

        public ItemViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            text_examtypename = (TextView) itemView.findViewById(R.id.text_examtype);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);
            select_view = (ImageView) itemView.findViewById(R.id.select_view);


        }
    }

}
