/*
 * Lists search results from a JSON array by title and opens the matching course detail screen on
 * tap. setData supplies elements whose "_source" object gives a product id, title and class type.
 * Each row has two tap paths: click_layout opens LineCourseDetailsActivity for class type "3" and
 * CourseListDetailsActivity otherwise, while a tap on the item view itself is forwarded to the
 * OnItemClickListener set through setOnItemClickListener.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.qh.R;
import com.talrivel.qh.activity.CourseListDetailsActivity;
import com.talrivel.qh.activity.LineCourseDetailsActivity;
import com.talrivel.qh.listener.OnItemClickListener;
import com.zhy.autolayout.utils.AutoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.ItemViewHolder> {
    /**
     * Holds the rows set by setData; null until then, which getItemCount reports as zero.
     */
    JSONArray jsa;
    private Context mContext;

    public SearchListAdapter(Context context) {
        mContext = context;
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
                inflate(R.layout.item_search_list, parent, false);
        // The listener is read when the holder is created, so setOnItemClickListener must run
        // before rows are first laid out; a holder built earlier keeps null and a tap on its item
        // view throws NullPointerException.
        ItemViewHolder holder = new ItemViewHolder(view,itemListener);
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        try {

            JSONObject jos = jsa.getJSONObject(position);
            final JSONObject jsonObject = jos.getJSONObject("_source");
            final String product_id = jsonObject.getString("type_product_id");

            final String titleText = jsonObject.getString("type_product_title");
            // classType is read for every row even though only the tap uses it, so a result
            // without "type_product_classType" is left with no title or listener.
            final String classType=jsonObject.getString("type_product_classType");

            holder.title.setText(titleText);

            Log.e("=== type_product_id",product_id);
            Log.e("=== type_product_title ",titleText);

            // Both screens get the same two extras, the product id as "courseListId" and the class
            // type as "courseType"; only the exact string "3" picks LineCourseDetailsActivity, and
            // every other value, known or not, goes to CourseListDetailsActivity.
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


    @Override
    public int getItemCount() {
        return jsa != null ? jsa.length() : 0;
    }

    private OnItemClickListener itemListener;

    /**
     * Reaches only holders created after this call, since each holder copies the listener in its
     * constructor.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemListener = listener;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;
        private LinearLayout click_layout;

        private OnItemClickListener itemListener;

        public ItemViewHolder(View itemView, OnItemClickListener listener) {
            super(itemView);
            itemListener = listener;
            AutoUtils.autoSize(itemView);
            itemView.setOnClickListener(this);
            title = (TextView) itemView.findViewById(R.id.search_list_title);
            click_layout = (LinearLayout) itemView.findViewById(R.id.click_layout);

        }

        @Override
        public void onClick(View v) {
            // getPosition gives the holder's place at the moment of the tap, so the index passed
            // to the listener can be used to read jsa.
            itemListener.onItemClick(v, this.getPosition());
        }
    }


}
