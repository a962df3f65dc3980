/*
 * Shows courses recommended for courseId in a list and opens H5CourseDetailActivity for a tapped
 * course. onAttach reads courseId from the "courseid" argument. onCreateView runs after onAttach,
 * so courseId is ready when initView calls loadData. A request is made each time the view is
 * created. The empty label appears when the result is empty or null or the call fails. The hidden,
 * pause, resume and visible-hint overrides only add VdsAgent reporting to the framework calls.
 */
package com.talrivel.qh.fragment.recommend;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.network.callback.ArrayCallback;
import com.orhanobut.logger.Logger;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.adapter.recommend.CourseReCommendListAdapter;
import com.talrivel.qh.bean.course.RecommendedCourse;
import com.talrivel.qh.networkImpl.CommonServiceImpl;

import java.util.List;

public class HotRecommendFragment extends Fragment {


    /**
     * Becomes "" rather than null when arguments exist but the key is missing or empty. It stays
     * null only when the fragment has no arguments.
     */
    String courseId;
    RecyclerView recyclerView;
    TextView hotRecommendEmpty;


    CourseReCommendListAdapter courseAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getArguments() != null) {
            // TextUtils.isEmpty is true for both null and "". A missing key gives getString null,
            // so the result is "".
            courseId = TextUtils.isEmpty(getArguments().getString("courseid")) ? "" : getArguments().getString("courseid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.talrivel.qh.R.layout.fragment_hot_recommend, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.hotrecommend_recyclerView);
        hotRecommendEmpty = (TextView) view.findViewById(R.id.tv_hot_recommend_empty);
        // Must run after both findViewById calls, because initView uses recyclerView and the load
        // callbacks use hotRecommendEmpty.
        initView();
        return view;
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        courseAdapter = new CourseReCommendListAdapter();
        recyclerView.setAdapter(courseAdapter);

        Logger.e("extend:" + courseId);
        // The request starts before the click listener is set. The listener matters only once a
        // tap occurs, and the adapter is already attached.
        loadData();
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecommendedCourse recommendedCourse = (RecommendedCourse) adapter.getItem(position);

                if (recommendedCourse != null) {
                    H5CourseDetailActivity.openPage(getContext(), recommendedCourse.getCourseId());
                }
            }
        });
    }

    public void loadData() {

        // Runs on every onCreateView, so returning to this fragment after its view was destroyed
        // loads the list again.
        new CommonServiceImpl().getRecommendedCourse(courseId, 1, new ArrayCallback<RecommendedCourse>() {
            @Override
            public void onSuccess(List<RecommendedCourse> models) {
                // A null list shows the label and leaves the adapter as it was. An empty list
                // shows the label and also clears the adapter through setNewData.
                if (models != null) {
                    if (models.size() > 0) {
                        hotRecommendEmpty.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.GONE);
                    } else {
                        hotRecommendEmpty.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.VISIBLE);

                    }
                    courseAdapter.setNewData(models);
                } else {
                    hotRecommendEmpty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorInfo) {
                // A failure only reveals the label; earlier items stay in the adapter.
                hotRecommendEmpty.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.VISIBLE);
            }


        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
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
