/*
 * Lists courses recommended for a live room and passes the room's banner entry to the host
 * CCLiveActivity. sendServer fetches recommendations for the static liveId. The locationOne entry
 * goes to the activity's getGuangGao, and the locationTwo list goes to the adapter. The empty
 * label is shown when there is nothing to list or the request fails. A fetch starts from
 * setUserVisibleHint(true) and from onResume whenever isVisible is false; onPause clears
 * isVisible. Room and course ids from the arguments are used only when a tapped course opens
 * H5CourseDetailActivity.liveOpenPage.
 */
package com.talrivel.qh.fragment.recommend;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.network.callback.SingleCallback;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.cclive.CCLiveActivity;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.adapter.recommend.LiveSuggestCourseListAdapter;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.bean.live.recommend.LiveRecommend;
import com.talrivel.qh.bean.live.recommend.LiveRecommendCourseDetail;
import com.talrivel.qh.networkImpl.CourseServiceImpl;

public class CCLiveRecommendFragment extends Fragment {


    String courseId;
    String roomId;
    /**
     * Static, so every instance shares one value. Nothing in this class assigns it, so it must
     * hold the room's live id before sendServer runs.
     */
    public static String liveId;
    RecyclerView recyclerView;
    TextView hotRecommendEmpty;


    LiveSuggestCourseListAdapter courseAdapter;

    /**
     * Set by setUserVisibleHint and cleared by onPause. When the hint already fetched, a following
     * onResume sees true and skips a second request. After a pause, the flag is false, so the next
     * resume fetches again.
     */
    boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.talrivel.qh.R.layout.fragment_hot_recommend_live, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.hotrecommend_recyclerView);
        hotRecommendEmpty = (TextView) view.findViewById(R.id.tv_hot_recommend_empty);

        // The visibility change is reported to VdsAgent alongside the framework call, as
        // everywhere in this class.
        recyclerView.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(recyclerView, View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Disabled so the list does not take part in nested scrolling with an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(manager);
        courseAdapter = new LiveSuggestCourseListAdapter();
        recyclerView.setAdapter(courseAdapter);

        // The ids are read here, before any tap can happen, so the click listener always sees them
        // when arguments exist.
        if (getArguments() != null) {
            roomId = getArguments().getString(ParamNames.ROOM_ID);
            courseId = getArguments().getString(ParamNames.COURSE_ID);
        }
        courseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View itemView, int position) {
                LiveRecommendCourseDetail recommendedCourse = (LiveRecommendCourseDetail) adapter.getItem(position);

                // When no item comes back for the position, the tap opens nothing.
                if (recommendedCourse != null) {
                    H5CourseDetailActivity.liveOpenPage(getContext(), recommendedCourse.getCourseId(), courseId, roomId, recommendedCourse.getType(), recommendedCourse.getCoursePackageId());
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        VdsAgent.onFragmentResume(this);
        super.onResume();
        // Only the sendServer call is conditional.
        if (!isVisible)
            sendServer();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisible)
            sendServer();


    }

    @Override
    public void onPause() {
        VdsAgent.onFragmentPause(this);
        super.onPause();
        // Clearing the flag lets the next onResume fetch again.
        isVisible = false;
    }

    public void sendServer() {

        // A new service object is created for each request. The callbacks use hotRecommendEmpty
        // and courseAdapter, which are set in onCreateView.
        new CourseServiceImpl().getLivingRoomRecommendation(liveId, new SingleCallback<LiveRecommend>() {
            @Override
            public void onSuccess(LiveRecommend recommend) {
                // When both parts are null, the label is shown and the method returns before the
                // banner and list steps.
                if (recommend.getLocationTwo() == null && recommend.getLocationOne() == null) {
                    hotRecommendEmpty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.VISIBLE);
                    return;
                }

                if (recommend.getLocationOne() != null) {
                    // The banner is delivered only when the host is a CCLiveActivity; with any
                    // other host, locationOne is ignored.
                    if (getActivity() instanceof CCLiveActivity)
                        ((CCLiveActivity) getActivity()).getGuangGao(recommend.getLocationOne().getH5ImgUrl(), recommend.getLocationOne().getParameter(), recommend.getLocationOne());
                }

                if (recommend.getLocationTwo() != null) {
                    // An empty list still goes to setNewData, which clears earlier items while the
                    // label shows.
                    if (recommend.getLocationTwo().size() > 0) {
                        hotRecommendEmpty.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.GONE);
                    } else {
                        hotRecommendEmpty.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.VISIBLE);
                    }
                    courseAdapter.setNewData(recommend.getLocationTwo());
                } else {
                    hotRecommendEmpty.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(hotRecommendEmpty, View.VISIBLE);
                }
            }

            @Override
            public void onError(String errorInfo) {
                // A failure changes only the label; previously loaded courses stay in the adapter.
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
}
