/*
 * Builds a grouped, collapsible catalogue: each group has a header row showing the group's title
 * and the tab text "直播". When a group is expanded it has exactly one child row, which hosts a
 * nested RecyclerView driven by a CatalogChildRcAdapter. The expanded flag lives in each
 * ExpandableGroupEntity, and getChildrenCount reads it. For that reason, expandGroup and
 * collapseGroup set the flag before asking the base adapter to insert, remove or refresh rows. The
 * child data is looked up by group position in the AllCatalogListBean singleton's array, so that
 * array must line up index by index with mGroups.
 */
package com.talrivel.qh.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.bean.ExpandableGroupEntity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class CourseCatalogExpandableAdapter extends GroupedRecyclerViewAdapter {
	/**
	 * Null until setData. getGroupCount treats null as zero groups, but the bind, expand and
	 * collapse methods index it directly.
	 */
	private ArrayList<ExpandableGroupEntity> mGroups;


	/**
	 * Passed unchanged to every nested child adapter.
	 */
	private String openCourse = "";//当前课程的状态，传给二级列表

	public CourseCatalogExpandableAdapter(Context context) {
		super(context);
	}

	/**
	 * Keeps the caller's list reference, so expand flags set later are written into the caller's
	 * entities.
	 */
	public void setData(ArrayList<ExpandableGroupEntity> groups, String openCourse) {
		mGroups = groups;
		this.openCourse = openCourse;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return mGroups == null ? 0 : mGroups.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		//通过判断一级是否展开来返回二级列表的长度
		return !isExpand(groupPosition) ? 0 : 1;
	}

	@Override
	public boolean hasHeader(int groupPosition) {
		//这里需要将一级设置为有头布局
		return true;
	}

	@Override
	public boolean hasFooter(int groupPosition) {
		//设置为无脚布局
		return false;
	}

	@Override
	public int getHeaderLayout(int viewType) {
		//一级item布局
		return R.layout.adapter_expandable_header;
	}

	/**
	 * Never inflated, because hasFooter returns false for every group.
	 */
	@Override
	public int getFooterLayout(int viewType) {
		//无脚布局
		return 0;
	}

	@Override
	public int getChildLayout(int viewType) {
		//二级item布局
		return R.layout.adapter_child;
	}

	@Override
	public void onBindHeaderViewHolder(BaseViewHolder holder,  int groupPosition) {
		//一级布局内容
		ExpandableGroupEntity entity = mGroups.get(groupPosition);
		TextView view = holder.get(R.id.tv_liveCourse_tab);

		holder.setText(R.id.tv_expandable_header, entity.getHeader());
		// Every header shows the same tab text, whatever the group.
		holder.setText(R.id.tv_liveCourse_tab,"直播");
	}

	@Override
	public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
		//脚布局的内容,由于没有脚布局所以这里不需要设置内容
	}

	@Override
	public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
		//设置二级节点布局内容
		final RecyclerView rc_child = holder.get(R.id.rc);
		// A fresh layout manager and adapter are created on every bind, so the nested list is
		// rebuilt each time the child row is bound.
		rc_child.setLayoutManager(new LinearLayoutManager(mContext));//添加默认线性布局
		CatalogChildRcAdapter childRcAdapter = new CatalogChildRcAdapter(mContext);
		rc_child.setAdapter(childRcAdapter);
		JSONArray child = null;
		try {
			// "_child" is read when "child" is absent or empty.
			child = AllCatalogListBean.getInstents().getAllDataJsa().getJSONObject(groupPosition).optJSONArray("child");
			if(child==null||child.length()==0){
				// getJSONArray throws if "_child" is also missing. In that case the catch leaves
				// child as the empty "child" array, or null when "child" was absent.
				child = AllCatalogListBean.getInstents().getAllDataJsa().getJSONObject(groupPosition).getJSONArray("_child");

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// child may be null or empty here, for example when the group position is out of range in
		// the singleton's array.
		childRcAdapter.setData(child, openCourse);
	}

	/**
	 * 判断当前一级列表是否处于展开状态
	 *
	 * @param groupPosition 一级列表的位置
	 */
	public boolean isExpand(int groupPosition) {
		// Throws IndexOutOfBoundsException for a position outside mGroups.
		ExpandableGroupEntity entity = mGroups.get(groupPosition);
		return entity.isExpand();
	}

	/**
	 * 展开某个一级列表，同时显示二级列表
	 *
	 * @param groupPosition 一级列表的位置
	 */
	public void expandGroup(int groupPosition) {
		// Uses the animated mode by default.
		expandGroup(groupPosition, true);
	}

	/**
	 * 展开某个一级列表，有两种模式，第一种是直接展开二级列表。
	 * 第二种是以插入的形式展开二级列表，从无到有向下撑开。
	 *
	 * @param groupPosition 一级列表的位置
	 * @param animate       是否展示动画
	 */
	public void expandGroup(int groupPosition, boolean animate) {
		//设置标记说明为展开状态
		mGroups.get(groupPosition).setExpand(true);

		// The flag is already set, so getChildrenCount reports the single child row when the
		// insert or refresh runs.
		if (animate) {
			//以子项数据为单位插入子项列表以实现展开功能
			insertChildren(groupPosition);
		} else {
			//直接刷新数据以达到展开效果
			changeDataSet();
		}
	}


	/**
	 * 收起某个一级列表，同时收起二级列表
	 *
	 * @param groupPosition 一级列表的位置
	 */
	public void collapseGroup(int groupPosition) {
		// Uses the animated mode by default.
		collapseGroup(groupPosition, true);
	}

	/**
	 * 收起某个一级列表。有两种模式，第一种为直接收起二级列表。
	 * 第二种是以移除的形式收起二级列表，从有到无向上收缩。
	 *
	 * @param groupPosition 一级列表的位置
	 * @param animate       是否展示动画
	 */
	public void collapseGroup(int groupPosition, boolean animate) {
		//设置标记为收起状态
		mGroups.get(groupPosition).setExpand(false);

		// The animated mode removes the group's child rows, while the other mode refreshes the
		// whole list instead.
		if (animate) {
			//以子项数据为单位移除子项列表以实现收起功能
			removeChildren(groupPosition);
		} else {
			//直接刷新数据以达到收起效果
			changeDataSet();
		}
	}
}
