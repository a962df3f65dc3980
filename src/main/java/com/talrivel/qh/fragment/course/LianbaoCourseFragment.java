/*
 * Shows a list of courses and, when the given catalog has sub-catalogs, a header grid of those
 * sub-catalogs that filters the list. The constructor fills both data, which feeds the list
 * adapter, and dataAll, which stays unfiltered as the source for every filter. initView builds the
 * adapter and header each time the view is created. The expand flag and the chosen sub-catalog are
 * kept in fields outside the view, so a rebuilt view restores both. The remaining lifecycle
 * overrides pass each event on to VdsAgent after the superclass call.
 */
package com.talrivel.qh.fragment.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.course.LianbaoHeadAdapter;
import com.talrivel.qh.adapter.course.LianbaoHomeRecycleAdapter;
import com.talrivel.qh.bean.catalog.CatalogBean;
import com.talrivel.qh.bean.course.CommonCourseListBean;
import com.talrivel.qh.view.scrollableLayout.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

public class LianbaoCourseFragment extends Fragment implements ScrollableHelper.ScrollableContainer {

    //所有数据
    public List<CommonCourseListBean> data = new ArrayList<>();
    /**
     * Full course list as received; both filter loops read from here and never from data, so
     * switching sub-catalog always starts from the complete set.
     */
    List<CommonCourseListBean> dataAll = new ArrayList<>();
    RecyclerView rcvList;
    RecyclerView rcyHead;
    TextView tv_lianbao_head_expand;
    ImageView iv_down_up;

    LinearLayout layout_expand;
    LianbaoHomeRecycleAdapter adapterList;
    /**
     * Catalog whose subset becomes the header grid; its isExpand flag keeps the header's open
     * state across view rebuilds.
     */
    CatalogBean catalogBean;
    /**
     * Sub-catalog last tapped in the header; it outlives the view so that initView can apply its
     * filter again.
     */
    CatalogBean current2catalogBean;


    /**
     * Leaves both lists empty and catalogBean null, so initView builds a list with no header.
     */
    public LianbaoCourseFragment() {
    }

    /**
     * Copies the elements of the given list into both lists, so data must not be null here.
     */
    public LianbaoCourseFragment(List<CommonCourseListBean> data, CatalogBean catalogBean) {
        this.data.addAll(data);
        dataAll.addAll(data);
        this.catalogBean = catalogBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_course, container, false);
        // Binding must come before initView, which uses rcvList.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    public void initView() {
        // A new adapter is made on every view creation, starting from data; the header and any
        // remembered filter are then applied on top.
        adapterList = new LianbaoHomeRecycleAdapter(R.layout.item_course_list_common, data);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapterList);
        //当前二级分类下级有分类，就添加头布局
        if (catalogBean != null && catalogBean.subset != null && catalogBean.subset.size() > 0) {
            // The header is inflated without a parent and added to the list adapter as a header
            // view, so it scrolls together with the courses.
            View view = View.inflate(getContext(), R.layout.headview_lianbao_rcy, null);
            rcyHead = view.findViewById(R.id.rcy_lianbao_category2);
            tv_lianbao_head_expand = view.findViewById(R.id.tv_lianbao_head_expand);
            iv_down_up = view.findViewById(R.id.iv_down_up);
            layout_expand = view.findViewById(R.id.layout_expand);
            // Four columns, so for example six sub-catalogs fill one full row and two cells of a
            // second row.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            rcyHead.setLayoutManager(gridLayoutManager);
            LianbaoHeadAdapter lianbaoHeadAdapter = new LianbaoHeadAdapter();
            rcyHead.setAdapter(lianbaoHeadAdapter);
            lianbaoHeadAdapter.setNewData(catalogBean.subset);
            adapterList.addHeaderView(view);
            // Applies the stored expand state to the freshly inflated header: the expanded branch
            // shows the grid with the up icon, and the other branch hides it with GONE and shows
            // the down icon.
            if (catalogBean.isExpand) {
                rcyHead.setVisibility(View.VISIBLE);
                // VdsAgent is told of each visibility change alongside the real call.
                VdsAgent.onSetViewVisibility(rcyHead, View.VISIBLE);
                tv_lianbao_head_expand.setText("\u6536\u8d77\u7b5b\u9009");
                iv_down_up.setImageResource(R.mipmap.ic_lianbao_up);
                catalogBean.isExpand = true;
            } else {
                rcyHead.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility(rcyHead, View.GONE);
                tv_lianbao_head_expand.setText("\u7b5b\u9009\u4e13\u4e1a\u8bfe");
                iv_down_up.setImageResource(R.mipmap.ic_lianbao_down);
                catalogBean.isExpand = false;
            }
            // Toggles the grid and flips isExpand on the shared catalogBean, so the chosen state
            // is still there after the view is rebuilt.
            layout_expand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (catalogBean.isExpand) {
                        rcyHead.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(rcyHead, View.GONE);
                        tv_lianbao_head_expand.setText("\u7b5b\u9009\u4e13\u4e1a\u8bfe");
                        iv_down_up.setImageResource(R.mipmap.ic_lianbao_down);
                        catalogBean.isExpand = false;
                    } else {
                        rcyHead.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(rcyHead, View.VISIBLE);
                        tv_lianbao_head_expand.setText("\u6536\u8d77\u7b5b\u9009");
                        iv_down_up.setImageResource(R.mipmap.ic_lianbao_up);
                        catalogBean.isExpand = true;
                    }
                }
            });
            // Single choice: clears isCheck on every sub-catalog, marks the tapped one, redraws
            // the grid, then shows only the courses whose catalogId equals the chosen one.
            lianbaoHeadAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //按所选的三级分类筛选
                    current2catalogBean = (CatalogBean) adapter.getItem(position);

                    // A null item skips the whole filter step, and the list stays as it was.
                    if (current2catalogBean != null && catalogBean != null && catalogBean.subset != null) {
                        for (CatalogBean subCatalog : catalogBean.subset) {
                            subCatalog.isCheck = false;
                        }

                        current2catalogBean.isCheck = true;
                        lianbaoHeadAdapter.notifyDataSetChanged();
                        //筛选所选分类下的课程
                        List<CommonCourseListBean> dataLocal = new ArrayList<>();
                        for (CommonCourseListBean b : dataAll) {
                            // Courses with a null or empty catalogId never match. Example: if
                            // dataAll holds courses with catalogIds A, B, A and the tapped
                            // sub-catalog has A, the list shows two courses; if none match, it
                            // shows an empty list.
                            if (!TextUtils.isEmpty(b.catalogId) && b.catalogId.equals(current2catalogBean.catalogId)) {
                                dataLocal.add(b);
                            }
                        }

                        // Replaces the adapter's list with the filtered list; dataAll itself is
                        // not changed.
                        adapterList.setNewData(dataLocal);

                    }
                }
            });
        }

        //视图重建时恢复已选分类的筛选
        if (current2catalogBean != null && current2catalogBean != null && catalogBean != null && catalogBean.subset != null) {
            current2catalogBean.isCheck = true;

            List<CommonCourseListBean> dataLocal = new ArrayList<>();
            for (CommonCourseListBean b : dataAll) {
                if (!TextUtils.isEmpty(b.catalogId) && b.catalogId.equals(current2catalogBean.catalogId)) {
                    dataLocal.add(b);
                }
            }
            adapterList.setNewData(dataLocal);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rcvList through the binder; the header fields keep their old views until the next
        // initView replaces them.
        ButterKnife.unbind(this);
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper the course list as this container's scrollable view; it is null
        // before binding and after onDestroyView.
        return rcvList;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each of these lifecycle overrides calls the superclass first and then reports the same
        // event to VdsAgent.
        VdsAgent.onFragmentHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        VdsAgent.onFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        VdsAgent.onFragmentResume(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
    }
}
