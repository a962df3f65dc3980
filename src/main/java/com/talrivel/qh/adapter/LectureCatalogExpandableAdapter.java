/*
 * Shows lecture catalog groups as an expandable list built on GroupedRecyclerViewAdapter. Each
 * group has a header with its title and, only while expanded, one child row that holds a nested
 * RecyclerView of that group's lectures. Expansion state lives on the ExpandableGroupEntity
 * objects passed to setData, and expandGroup or collapseGroup flips that flag and then inserts or
 * removes the child row. The nested list's data comes from the shared AllCatalogListBean array at
 * the same group index, not from mGroups, so the two must line up by position.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.bean.ExpandableGroupEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 讲义目录的适配器
 *
 */
public class LectureCatalogExpandableAdapter extends GroupedRecyclerViewAdapter {

    /**
     * Null until setData, which gives zero groups.
     */
    private ArrayList<ExpandableGroupEntity> mGroups;

    public LectureCatalogExpandableAdapter(Context context) {
        super(context);
    }


    public void setData(ArrayList<ExpandableGroupEntity> groups) {
        mGroups = groups;
        notifyDataSetChanged();
    }



    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    /**
     * Returns 1 for an expanded group and 0 for a collapsed one, read from the entity's flag.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        //展开时只有一个子项
        return !isExpand(groupPosition) ? 0 : 1;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
        // Every group has a header carrying its title.
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.adapter_expandable_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {


        // This layout must contain a RecyclerView with id rc, which onBindChildViewHolder looks
        // up.
        return R.layout.adapter_child;
    }



    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        // Header text comes from the group entity, not from the shared JSON array.
        holder.setText(R.id.tv_expandable_header, mGroups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    /**
     * 子项绑定
     * @param holder
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {

        //子项内容使用RcView展示出來(章节数目)
        final RecyclerView rc_child = (RecyclerView) holder.get(R.id.rc);
        //设置布局
        rc_child.setLayoutManager(new LinearLayoutManager(mContext));
        // A new layout manager and child adapter are made on every bind, so the nested list shows
        // only the data passed to setData below.
        final LectureCatalogChildRcAdapter childRcAdapter = new LectureCatalogChildRcAdapter(mContext);
        //设置适配器
        rc_child.setAdapter(childRcAdapter);
        //设置数据
        JSONArray child   = null;
        //子项数据可能在 "child" 或 "_child" 下
        try {
            // optJSONArray returns null when "child" is absent or not an array; an empty or
            // missing "child" falls back to "_child". If that read also fails, child keeps its
            // earlier value and the nested list shows zero rows.
            child = AllCatalogListBean.getInstents().getAllDataJsa().getJSONObject(groupPosition).optJSONArray("child");
            if (child == null || child.length() == 0){
                child = AllCatalogListBean.getInstents().getAllDataJsa().getJSONObject(groupPosition).getJSONArray("_child");

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        childRcAdapter.setData(child);

    }

    public boolean isExpand(int groupPosition) {
        // Requires setData to have run and groupPosition to be within mGroups.
        ExpandableGroupEntity entity = mGroups.get(groupPosition);
        return entity.isExpand();
    }

    public void expandGroup(int groupPosition) {
        // Defaults to the animated path.
        expandGroup(groupPosition, true);
    }

    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set first so that getChildrenCount already reports the one child when
        // insertChildren runs.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            insertChildren(groupPosition);
        } else {
            // Without animation the whole list is redrawn instead of inserting one row.
            changeDataSet();
        }
    }

    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, true);
    }

    public void collapseGroup(int groupPosition, boolean animate) {
        // Cleared before removeChildren, so the group already reports zero children.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            removeChildren(groupPosition);
        } else {
            changeDataSet();
        }
    }



}
