/*
 * Shows a grouped, collapsible download catalogue on GroupedRecyclerViewAdapter: each group has a
 * header and, only while expanded, a single child row holding a nested RecyclerView. Header text
 * comes from the ExpandableGroupEntity list passed to setData. The nested list's data comes from
 * the AllCatalogListBean singleton at the same group index. The expand and collapse methods change
 * a group's flag first, then tell the base adapter to animate or to refresh everything.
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

public class PolyvDownLoadAdapter extends GroupedRecyclerViewAdapter {
    /**
     * Null until setData. isExpand and the header binding index into this list directly, so they
     * need it set first.
     */
    private ArrayList<ExpandableGroupEntity> mGroups; // 包含分组中所有的数据

    public PolyvDownLoadAdapter(Context context) {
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

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each expanded group adds exactly one child row. For example, with three groups and only
        // group 1 expanded, the rows are header0, header1, child1, header2.
        return isExpand(groupPosition) ? 1 : 0;
    }

    @Override
    public boolean hasHeader(int groupPosition) {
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
        // Never inflated, because hasFooter returns false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.adapter_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        holder.setText(R.id.tv_expandable_header, mGroups.get(groupPosition).getHeader());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {

    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        RecyclerView rc_child = (RecyclerView) holder.get(R.id.rc);
        // A new layout manager and child adapter are attached on every bind, so the nested list is
        // always rebuilt from the singleton data.
        rc_child.setLayoutManager(new LinearLayoutManager(mContext));
        // 创建适配器
        PolyvDownLoadChildRcAdapter childRcAdapter = new PolyvDownLoadChildRcAdapter(mContext);
        rc_child.setAdapter(childRcAdapter);
        JSONArray child = null;
        try {
            // Reads from the AllCatalogListBean array, not from mGroups, so group N must match
            // element N of that array. The "child" key is tried first, and "_child" is used when
            // "child" is missing or empty.
            child = AllCatalogListBean.getInstents().getAllDataJsa().getJSONObject(groupPosition).optJSONArray("child");
            if (child == null || child.length() == 0) {
                child = AllCatalogListBean.getInstents().getAllDataJsa().getJSONObject(groupPosition).getJSONArray("_child");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If both keys are missing, child stays null and the nested list shows no rows.
        childRcAdapter.setData(child);
    }

    /**
     * 是否展开当前组
     *
     * @param groupPosition 组索引
     * @return 是否展开
     */
    public boolean isExpand(int groupPosition) {
        // Expects setData to have been called, and groupPosition to be within mGroups.
        ExpandableGroupEntity entity = mGroups.get(groupPosition);
        return entity.isExpand();
    }

    /**
     * 展开一个组，带动画
     *
     * @param groupPosition 组位置
     */
    public void expandGroup(int groupPosition) {
        expandGroup(groupPosition, true);
    }

    /**
     * 展开一个组
     *
     * @param groupPosition 组位置
     * @param animate       是否带动画
     */
    public void expandGroup(int groupPosition, boolean animate) {
        // The flag is set before the base adapter is notified, so getChildrenCount already returns
        // 1 when the child row is inserted.
        mGroups.get(groupPosition).setExpand(true);
        if (animate) {
            insertChildren(groupPosition);
        } else {
            // Without animation, the whole data set is refreshed instead of inserting a single
            // row.
            changeDataSet();
        }
    }

    /**
     * 折叠一个组，带动画
     *
     * @param groupPosition 组位置
     */
    public void collapseGroup(int groupPosition) {
        collapseGroup(groupPosition, true);
    }

    /**
     * 折叠一个组
     *
     * @param groupPosition 组位置
     * @param animate       是否带动画
     */
    public void collapseGroup(int groupPosition, boolean animate) {
        // The flag is cleared first, so getChildrenCount returns 0 by the time the child row is
        // removed or the list refreshes.
        mGroups.get(groupPosition).setExpand(false);
        if (animate) {
            removeChildren(groupPosition);
        } else {
            changeDataSet();
        }

    }
}
