/*
 * Lists one teacher's live courses in a pull-to-refresh list hosted by TeacherDetailsActivity.
 * When the view is created, the list and refresh widgets are wired up. The fragment then formats
 * params from the teacher name, course type "2" and the current time, and posts them
 * asynchronously to the teacher-course endpoint. The response's hits.hits array goes to the
 * adapter. A swipe repeats that request after a 2-second delay, guarded by isRefresh. getInstance
 * shares one static fragment, and onDestroy releases it.
 */
package com.talrivel.qh.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.TeacherDetailsActivity;
import com.talrivel.qh.adapter.TeacherLiveCourseAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.bean.TeacherCourseBean;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeacherTabLiveCourseFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Only getInstance sets this and only onDestroy clears it, so it can point at a fragment whose
     * view is gone.
     */
    private static TeacherTabLiveCourseFragment instance;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView rc;
    private TeacherLiveCourseAdapter liveCourseAdapter;
    /**
     * True from an accepted swipe until its delayed reload runs or bails out; swipes in that
     * window do nothing.
     */
    private boolean isRefresh = false;
    private String userId = "";
    /**
     * Course type code placed between the teacher name and the timestamp in the request params.
     */
    private String classType = "2";

    TeacherCourseBean teacherCourseBean = new TeacherCourseBean();

    private String teacherName = "";
    private String teacherId = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // No parent is given, so the root view is returned unattached for the framework to place.
        View view = View.inflate(getContext(), R.layout.fg_mycourse_tab_ondemand, null);
        userId = UserManager.getInstents().getUserId();
        initLayout(view);
        addOnClik();
        return view;
    }


    private void initLayout(View view) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        rc = (RecyclerView) view.findViewById(R.id.rc_course_on_demand_tab);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveCourseAdapter = new TeacherLiveCourseAdapter(getActivity());
        rc.setAdapter(liveCourseAdapter);
        // Starts loading immediately after the adapter is attached, so the first rows appear
        // without a swipe.
        requestTeacherCourse(teacherCourseParams());
    }

    private String teacherCourseParams() {
        // getActivity() is cast to TeacherDetailsActivity, so this fragment works only inside that
        // host; the id and name fields are overwritten on each call.
        teacherId = ((TeacherDetailsActivity) getActivity()).getTeacherId();
        teacherName = ((TeacherDetailsActivity) getActivity()).getTeacherName();
        Log.e("老师id" + teacherId, "老师name" + teacherName);
        // Fills the format with name, type and epoch milliseconds as text; the JSONObject round
        // trip below rejects text that is not valid JSON.
        String parms = String.format(APIParms.TEACHER_COURSE, teacherName, classType, System.currentTimeMillis() + "");
        JSONObject jo;
        try {
            jo = new JSONObject(parms);
            Log.e("老师的直播课程参数", jo.toString());
            return jo.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        // An empty string here makes the request method's parse fail, so no request goes out.
        return "";
    }

    /**
     * 课程列表
     *
     * @param parms 请求参数（JSON字符串）
     */
    private void requestTeacherCourse(String parms) {
        try {
            // Parsing an empty or malformed string throws JSONException, handled by the outer
            // catch without posting anything.
            JSONObject jo = new JSONObject(parms);
            // Asynchronous post; the callbacks may fire after the fragment has lost its view or
            // activity.
            OkHttpClientManager.postAsynJson(HTTPInterface.TEACHER_COURSE, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                    Log.e("=============>>>>>", "onError");

                }

                @Override
                public void onResponse(String result) {
                    Log.e("==【老师直播课列表】 ==", result);
                    try {
                        JSONObject jsaJsonObject = new JSONObject(result);
                        // The course array sits under hits, inside another hits object; any
                        // missing key or bad body ends in the empty catch, and the adapter keeps
                        // what it had.
                        JSONObject hitsJso = jsaJsonObject.getJSONObject("hits");
                        JSONArray hitsJsa = hitsJso.getJSONArray("hits");
                        liveCourseAdapter.setData(hitsJsa);
                    } catch (Exception e) {
                    }
                }
            }, jo);
            Log.e("== 【直播课列表】param==", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void addOnClik() {
    }

    /**
     * 随菜单可见性显示或隐藏界面
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // Before the view exists only the base state changes; after that the root toggles between
        // VISIBLE and GONE.
        if (this.getView() != null) {
            this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Comparing with this keeps a newer fragment from getInstance from being forgotten.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    //---单例模式---
    public static TeacherTabLiveCourseFragment getInstance() {
        // Every call returns the same fragment object until it is destroyed.
        if (instance == null) {
            // Made on the first call, or after onDestroy has released the previous one.
            instance = new TeacherTabLiveCourseFragment();
        }
        return instance;
    }

    @Override
    public void onRefresh() {
        if (!isRefresh) {
            isRefresh = true;
            // Posted on the current thread's looper; the body runs 2000 ms after the swipe.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The fragment can be detached during the wait; the flag is reset so later
                    // swipes are not blocked forever.
                    if (getView() == null || getActivity() == null) {
                        isRefresh = false;
                        return;
                    }
                    // The indicator is turned off first, so it does not track the request's
                    // progress.
                    mSwipeRefreshLayout.setRefreshing(false);
                    requestTeacherCourse(teacherCourseParams());
                    isRefresh = false;
                }
            }, 2000);
        }
    }


}
