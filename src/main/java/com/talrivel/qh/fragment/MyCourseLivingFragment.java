/*
 * Shows the logged-in user's live courses in a pull-to-refresh list, or a login prompt when nobody
 * is logged in. initView inflates the layout and registers with EventBus. initLayout then sets up
 * the list and adapter and calls initData. initData reads the login state, shows either the prompt
 * or the list, and when logged in posts JSON parameters filled from a template and hands the
 * reply's hits.hits array to the adapter. Login and logout events rerun initData, and a pull
 * gesture reruns the request after a two-second delay.
 */
package com.talrivel.qh.fragment;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.login.LoginActivity;
import com.talrivel.qh.adapter.MyCourseLiveClassLivingListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.bean.OutLoginEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播课片段
 */
public class MyCourseLivingFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Backing field for getInstance, created on the first call and returned on every later call.
	 */
	private static MyCourseLivingFragment instance = null;
	private MyCourseLiveClassLivingListAdapter liveClassLivingListAdapter;
	private RecyclerView rc;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private TextView tv_goLogin;
	/**
	 * Set while a delayed refresh is pending, so extra pull gestures during the delay do not queue
	 * a second request.
	 */
	private boolean isRefresh = false;
	
	/**
	 * These two values, with the user id, fill the parameter template. A classType of "2" is the
	 * value MyCourseFragment.toTabCourse maps to the live tab.
	 */
	private String product_state = "1";
	private String classType = "2";
	private Long currentTime;
	private boolean isLogin = false;

	@Override
	protected View initView() {
		View view = View.inflate(getContext(), R.layout.fg_mycourse_liveclass_notstart, null);
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		initLayout(view);
		addOnClik();
		return view;
	}

	private void initLayout(View view) {
		Date dateCurrentTime = new Date();
		currentTime = dateCurrentTime.getTime();
		tv_goLogin = (TextView) view.findViewById(R.id.tv_goLogin);
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
		// The refresh spinner cycles through these three colors.
		mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue); // 设置下拉刷新的进度颜色
		mSwipeRefreshLayout.setOnRefreshListener(this);
		rc = (RecyclerView) view.findViewById(R.id.rc_living_notstart);
		rc.setLayoutManager(new LinearLayoutManager(getActivity()));
		liveClassLivingListAdapter = new MyCourseLiveClassLivingListAdapter(getActivity());
		rc.setAdapter(liveClassLivingListAdapter);
		// Runs last because it uses tv_goLogin, the swipe layout, the list and the adapter, all
		// assigned above.
		initData();
	}


	private void initData() {
		// Re-read on every call, so a login or logout event switches between the list and the
		// prompt.
		isLogin = UserManager.getInstents().isLogin();
		Log.e("--是否登录-->", "-<"+isLogin+">");
		if(isLogin){
			tv_goLogin.setVisibility(View.GONE);
			mSwipeRefreshLayout.setVisibility(View.VISIBLE);
			rc.setVisibility(View.VISIBLE);
			requestLivingCourse(livingCourseParams());
		}else{
			tv_goLogin.setVisibility(View.VISIBLE);
			mSwipeRefreshLayout.setVisibility(View.GONE);
			rc.setVisibility(View.GONE);
		}
	}

	@Subscribe
	public void onEventMainThread(OutLoginEB exitLogin) {
		Log.e("--->>", "Go-into_退出登录EventBus");
		initData();
	}

	@Subscribe
	public void onEventMainThread(LoginEB exitLogin) {
		Log.e("--->>", "Go-into_退出登录EventBus");
		initData();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	// 获取 直播课程 直播中课程列表的请求参数
	private String livingCourseParams() {
		// Fills the template with user id, product_state and classType, then parses and
		// re-serializes it as JSON. If parsing fails the result is an empty string.
		// requestLivingCourse then fails to parse it and sends nothing.
		String parms = String.format(APIParms.user_CourseStatus, UserManager.getInstents().getUserId(),product_state,classType);
		try {
			JSONObject jo = new JSONObject(parms);
			parms = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			parms = "";
		}
		return parms;
	}

	private void requestLivingCourse(String parms) {
		try {
			// A JSONException here is caught below and no request is sent. The list keeps its
			// previous data.
			JSONObject jo = new JSONObject(parms);
			OkHttpClientManager.postAsynJson(HTTPInterface.USER_COURSELIST, new OkHttpClientManager.ResultCallback<String>() {
				@Override
				public void onError(Request request, Exception e) {
					ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
					Log.e("=============>>>>>", "onError");
				}

				@Override
				public void onResponse(String result) {
					Log.e("==【直播课列表】 ==", result);
					try {
						JSONObject jsonObject = new JSONObject(result);
						// Expects a reply shaped {"hits":{"hits":[...]}}. If either level is
						// missing, the exception is caught and the adapter is not updated.
						JSONObject hits = jsonObject.getJSONObject("hits");
						JSONArray hitsJsa = hits.getJSONArray("hits");
						liveClassLivingListAdapter.setData(hitsJsa);
					} catch (Exception e) {
					}
				}
			}, jo);
			// Logged after the request is queued, so this line can print before the response
			// arrives.
			Log.e("== 【直播课列表】param==", "" + jo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	private void addOnClik() {
		tv_goLogin.setOnClickListener(this);
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (this.getView() != null)
			this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_goLogin:
			//去登陆
			startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		default:
			break;
		}
	}


	public static MyCourseLivingFragment getInstance() {
		if (instance == null) {
			instance = new MyCourseLivingFragment();
		}
		return instance;
	}

	@Override
	public void onRefresh() {
		if (!isRefresh) {
			isRefresh = true;
			// The Handler posts to the calling thread's looper. For example, a pull at 0 s
			// followed by another at 1 s produces one run at 2 s: the spinner stops, the list is
			// requested again, and further pulls are accepted once more.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					mSwipeRefreshLayout.setRefreshing(false);
					requestLivingCourse(livingCourseParams());
					isRefresh = false;
				}
			}, 2000);
		}
	}
}
