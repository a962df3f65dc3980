/*
 * Shows a paged, pull-to-refresh list of one teacher's courses and opens a course's detail page
 * when it is tapped. getInstance stores the tab index and teacher name as arguments. initView
 * reads them back, inflates and binds the layout, and initLayout wires the listeners and starts an
 * automatic refresh. Refresh resets indexPage to 0 and load-more advances it; both call getData,
 * whose callback replaces or appends the list depending on indexPage.
 */
package com.talrivel.qh.fragment.course;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdevik.network.callback.ArrayCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.adapter.search.CommonCourseListAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.course.CommonCourseListBean;
import com.talrivel.qh.bean.request.CommonCourseListRequest;
import com.talrivel.qh.networkImpl.CommonServiceImpl;

import java.util.List;

/**
 * 教师信息-教师课程
 */
public class TeacherCourseFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * 课程列表
     */
    RecyclerView rcCourse;
    /**
     * 智能刷新
     */
    SmartRefreshLayout refreshLayout;

    /**
     * Zero-based page number sent with each request; it is rolled back by one when a load-more
     * request fails.
     */
    int indexPage;
    /**
     * Tab position taken from the arguments; it picks the filter that getData sends.
     */
    int index;
    String teacherName;
    CommonCourseListAdapter commonCourseListAdapter;

    @Override
    protected View initView() {

        if (getArguments() != null) {
            // Without arguments, index stays 0 and teacherName stays null.
            index = getArguments().getInt("CURRENT_TAB_INDEX");
            teacherName = getArguments().getString(ParamNames.TEACHER_NAME);
        }
        View view = View.inflate(getContext(), R.layout.fg_course_content_rc2, null);
        ButterKnife.bind(this, view);
        initLayout();
        return view;
    }

    public void initLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        rcCourse.setLayoutManager(new LinearLayoutManager(getActivity()));
        commonCourseListAdapter = new CommonCourseListAdapter();
        rcCourse.setAdapter(commonCourseListAdapter);
        commonCourseListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonCourseListBean commonCourseBean = (CommonCourseListBean) adapter.getItem(position);
                if (commonCourseBean != null) {
                    H5CourseDetailActivity.openPage(getContext(), commonCourseBean.getId());
                }
            }
        });
        // Shows the refresh indicator and fires onRefresh, so the first page loads as soon as the
        // layout is ready.
        refreshLayout.autoRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        indexPage = 0;
        getData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances the page before the request is sent; onError undoes this if the request fails.
        indexPage += 1;
        getData();
    }

    public void getData() {
        CommonCourseListRequest request = new CommonCourseListRequest();
        // Tab 0 requests classType 1 and tab 1 requests classType 2; any other tab leaves
        // classType unset and sets priceRange to "0" instead.
        if (index == 0) {
            request.classType = 1;
        } else if (index == 1) {
            request.classType = 2;
        } else {
            request.priceRange = "0";
        }
        request.pageIndex = indexPage;
        request.teacherName = teacherName;

        new CommonServiceImpl().getCommonCourseList(request, new ArrayCallback<CommonCourseListBean>() {
            @Override
            public void onError(String msg) {
                // A failed load-more steps indexPage back, for example from 2 to 1, so the next
                // pull asks for page 2 again; a failed first page only stops the refresh
                // indicator. refreshLayout is null once the view is unbound, so late callbacks
                // touch no UI.
                if (indexPage > 0) {
                    indexPage -= 1;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore();
                    }
                } else if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(List<CommonCourseListBean> list) {
                if (list != null && refreshLayout != null) {
                    // Fewer than ten items counts as the last page: 7 results turn off further
                    // load-more, while exactly 10 keep it on.
                    if (list.size() < 10) {
                        refreshLayout.setNoMoreData(true);
                    } else {
                        refreshLayout.setNoMoreData(false);
                    }

                    // Page 0 replaces the whole list and later pages append to it; each branch
                    // ends its own indicator.
                    if (indexPage == 0) {
                        commonCourseListAdapter.setNewData(list);
                        refreshLayout.finishRefresh();
                    } else {
                        commonCourseListAdapter.addData(list);
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }


    /**
     * Fragment arguments are kept when the system recreates the fragment, so the index and teacher
     * name survive that. These keys must match the ones read in initView.
     */
    public static TeacherCourseFragment getInstance(int index, String teacherName) {
        TeacherCourseFragment f = new TeacherCourseFragment();
        Bundle args = new Bundle();
        args.putInt("CURRENT_TAB_INDEX", index);
        args.putString(ParamNames.TEACHER_NAME, teacherName);
        f.setArguments(args);
        return f;
    }
}
