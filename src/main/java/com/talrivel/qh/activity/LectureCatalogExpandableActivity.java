/*
 * Shows the lecture handout catalog as collapsible groups in a RecyclerView. onCreate inflates the
 * layout, binds views, calls AllCatalogListBean's getAllListData and sets the title and back
 * button. initView then attaches a LectureCatalogExpandableAdapter filled from
 * GroupModel.getExpandableGroups(0) and adds its click handlers. Tapping a header toggles that
 * group, and tapping a child shows a toast with its positions.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.LectureCatalogExpandableAdapter;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.AllCatalogListBean;
import com.talrivel.qh.bean.GroupModel;

/**
 * @描述 ${电子讲义目录}.
 */
public class LectureCatalogExpandableActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Not private, because the binder assigns this field directly.
     */
    @Bind(R.id.rc_catalog)
    RecyclerView rcCatalog;
    private LinearLayoutManager linearLayoutManager;
    private LectureCatalogExpandableAdapter catalogExpandableAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_course_catalog_expandable);
        // Must follow setContentView so rc_catalog exists, and must come before initView, which
        // uses rcCatalog.
        ButterKnife.bind(this);
        AllCatalogListBean.getInstents().getAllListData();
        setTitleText("电子讲义列表");
        setTitleBack();
        initView();
    }


    private void initView() {
        catalogExpandableAdapter = new LectureCatalogExpandableAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        rcCatalog.setLayoutManager(linearLayoutManager);
        rcCatalog.setAdapter(catalogExpandableAdapter);
        // The data is set after the adapter is attached, so the list fills as soon as it is given.
        catalogExpandableAdapter.setData(GroupModel.getExpandableGroups(0));
        addClick();

    }

    private void addClick() {
        catalogExpandableAdapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // Acts as a toggle: tapping the header of an expanded group 2 collapses it, and
                // tapping it again expands it.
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
                // Only reports the tapped position, for example "groupPosition = 1, childPosition
                // = 0", and does not open anything.
                Toast.makeText(LectureCatalogExpandableActivity.this, "子项：groupPosition = " + groupPosition + ", childPosition = " + childPosition,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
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
