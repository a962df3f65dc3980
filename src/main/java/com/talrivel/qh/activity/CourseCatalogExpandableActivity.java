/*
 * Shows a course catalog as collapsible groups in a RecyclerView, and a tap on a group header
 * toggles that group. onCreate reads the openCourse extra before initView, because initView passes
 * it to the adapter together with the groups from GroupModel. The notice layout is hidden.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.CourseCatalogExpandableAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.bean.GroupModel;

public class CourseCatalogExpandableActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rc_catalog)
    RecyclerView rcCatalog;
    @Bind(R.id.rl_notice)
    RelativeLayout rl_notice;
    private CourseCatalogExpandableAdapter catalogExpandableAdapter;
    private LinearLayoutManager linearLayoutManager;

/**
 * Filled from the launching intent's openCourse extra; it is null when the extra is absent.
 */
String openCourse = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_catalog_expandable);
        ButterKnife.bind(this);
        getIntentMessage();

        // Runs on the AllCatalogListBean instance before initView sets up the adapter.
        AllCatalogListBean.getInstents().getAllListData();
        setTitleText("目录");
        setTitleBack();
        initView();
    }

    private void getIntentMessage() {
        openCourse = getIntent().getStringExtra("openCourse");
        Log.e("openCourse", openCourse);
    }

    private void initView() {
        rl_notice.setVisibility(View.GONE);
        catalogExpandableAdapter = new CourseCatalogExpandableAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rcCatalog.setLayoutManager(linearLayoutManager);
        rcCatalog.setAdapter(catalogExpandableAdapter);
        // The group data and the openCourse value go to the adapter together in one call, after
        // the adapter is attached to the RecyclerView.
        catalogExpandableAdapter.setData(GroupModel.getExpandableGroups(0), openCourse);

        addClick();
    }

    private void addClick() {
        catalogExpandableAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // The toggle follows the adapter's own expand state: a collapsed header opens and
                // an open one closes.
                if (catalogExpandableAdapter.isExpand(groupPosition)) {
                    catalogExpandableAdapter.collapseGroup(groupPosition);
                } else {
                    catalogExpandableAdapter.expandGroup(groupPosition);
                }
            }
        });

        catalogExpandableAdapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
