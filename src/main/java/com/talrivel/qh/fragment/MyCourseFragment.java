/*
 * Builds a course screen with three tab bars that switch between three child fragments placed in
 * one FrameLayout container. initView inflates the layout, registers with EventBus, binds the
 * views, and then initLayout shows the first child and attaches the tab listeners. Both a tab
 * click and toTabCourse build one transaction. It hides every child created so far, resets all
 * tabs to the unselected look, highlights one tab, and either adds that tab's child (creating it
 * on first use) or shows it. toTabCourse also refreshes the chosen child. It then asks the server
 * for an activity linked to an order and, if one exists, opens a dialog whose claim button sends a
 * second request.
 */
package com.talrivel.qh.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.squareup.picasso.Picasso;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.LoginEB;
import com.talrivel.qh.bean.OutLoginEB;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 我的课程片段
 */
public class MyCourseFragment extends BaseFragment implements View.OnClickListener {

	static final int NUM_ITEMS = 3;
	@Bind(R.id.tab_videoClass)
	LinearLayout tab_videoClass;
	@Bind(R.id.tab_liveClass)
	LinearLayout tab_liveClass;
	@Bind(R.id.tab_lineClass)
	LinearLayout tab_lineClass;
	@Bind(R.id.fl_myclass)
	FrameLayout flMyClass;
	/**
	 * Set in initLayout. onClick and toTabCourse use it, so initView must have run before either
	 * is called.
	 */
	private FragmentManager fragmentManager;

	/**
	 * Backing field for getInstance, created on the first call and returned on every later call.
	 */
	private static MyCourseFragment instance = null;
	@Bind(R.id.text_videoClass)
	TextView text_videoClass;
	@Bind(R.id.text_liveClass)
	TextView text_liveClass;
	@Bind(R.id.text_lineClass)
	TextView text_lineClass;
	private Dialog dialog;

	/**
	 * Each child stays null until its tab is first shown. hideFragments and the switching code
	 * treat null as "not yet added to the container".
	 */
	private MyCourseTabOnDemandFragment onDemandFragment;
	private MyCourseTabLiving2Fragment liveFragment;
	private MyCourseTabLineClassFragment lineClassFragment;

	public static MyCourseFragment getInstance() {
		if (instance == null) {
			instance = new MyCourseFragment();
		}
		return instance;
	}

	/**
	 * Both subscribers only log. They receive events because initView registers this fragment with
	 * EventBus.
	 */
	@Subscribe
	public void onEventMainThread(LoginEB exitLogin) {
		Log.e("--->>", "Go-into_退出登录EventBus");
	}

	@Subscribe
	public void onEventMainThread(OutLoginEB exitLogin) {
		Log.e("--->>", "Go-into_退出登录EventBus");
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		 // Pairs with the register in initView. The fragment stays registered across view
		 // recreation until it is destroyed.
		 EventBus.getDefault().unregister(this);

	}

	/**
	 * 初始化布局视图
	 */
	@Override
	protected View initView() {
		View view = View.inflate(getContext(), R.layout.fg_my_course, null);
		// initView can run again for a new view while the fragment is still registered. EventBus
		// throws if the same subscriber registers twice, so the check skips the second
		// registration.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// Must run before initLayout, which dereferences the bound tab and text views.
		ButterKnife.bind(this, view);
		initLayout();
		return view;
	}
	// ****************************************************************
	// ****************************************************************

	private void initLayout() {
		// chageFragment also commits through the activity's support manager. All child
		// transactions therefore go through this one manager.
		fragmentManager = getActivity().getSupportFragmentManager();
		// The reset has to come before the highlight below. Otherwise it would turn the video tab
		// back to green text on white.
		setDownLoadLayout();
		text_videoClass.setTextColor(getResources().getColor(R.color.white));
		tab_videoClass.setBackgroundColor(Color.parseColor("#3acbae"));

		// Kept in onDemandFragment, so later show and hide calls act on the same object that is
		// added here.
		onDemandFragment = new MyCourseTabOnDemandFragment();
		// 加载切换fragment
		chageFragment(onDemandFragment);
		// Listeners are attached after onDemandFragment is assigned. A later tap on the video tab
		// therefore takes the show branch instead of adding it a second time.
		addOnClik();
	}

	/**
	 * Gives all three tabs the unselected look: green text on a white background. Every switch
	 * calls this first and then highlights exactly one tab.
	 */
	private void setDownLoadLayout() {
		text_videoClass.setTextColor(getResources().getColor(
				R.color.public_green));
		text_liveClass.setTextColor(getResources()
				.getColor(R.color.public_green));
		text_lineClass.setTextColor(getResources().getColor(
				R.color.public_green));
		tab_videoClass.setBackgroundColor(Color.parseColor("#ffffff"));
		tab_liveClass.setBackgroundColor(Color.parseColor("#ffffff"));
		tab_lineClass.setBackgroundColor(Color.parseColor("#ffffff"));
	}

	// ************************************************

	public void chageFragment(android.support.v4.app.Fragment fragment) {
		// Adds and shows the fragment in one transaction. commit is asynchronous and throws
		// IllegalStateException if the activity's state has already been saved.
		getActivity().getSupportFragmentManager().beginTransaction()
				.add(R.id.fl_myclass, fragment).show(fragment).commit();
	}

	private void addOnClik() {
		tab_videoClass.setOnClickListener(this);
		tab_liveClass.setOnClickListener(this);
		tab_lineClass.setOnClickListener(this);
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		// Hides the whole root view with GONE when the menu visibility turns false. Before a view
		// exists, only the superclass call runs.
		if (this.getView() != null)
			this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// All hides and the single show or add go into one transaction and apply together on
		// commit. For example, the first tap on the live tab hides onDemandFragment and adds a new
		// liveFragment. A second tap on the live tab hides all three and shows liveFragment again.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		setDownLoadLayout();
		// Only the three tab layouts have this listener, so one of the three cases matches.
		switch (v.getId()) {
		case R.id.tab_videoClass:
			// 视频课程
			text_videoClass.setTextColor(getResources().getColor(R.color.white));
			tab_videoClass.setBackgroundColor(Color.parseColor("#3acbae"));
			if (onDemandFragment == null) {
				onDemandFragment = new MyCourseTabOnDemandFragment();
				transaction.add(R.id.fl_myclass, onDemandFragment);
			} else {
				transaction.show(onDemandFragment);
			}
			break;
		case R.id.tab_liveClass:
			// 直播课程
			text_liveClass.setTextColor(getResources().getColor(R.color.white));
			tab_liveClass.setBackgroundColor(Color.parseColor("#3acbae"));
			if (liveFragment == null) {
				liveFragment = new MyCourseTabLiving2Fragment();
				transaction.add(R.id.fl_myclass, liveFragment);
			} else {
				transaction.show(liveFragment);
			}
			break;
		case R.id.tab_lineClass:
			// 线下课程
			text_lineClass.setTextColor(getResources().getColor(R.color.white));
			tab_lineClass.setBackgroundColor(Color.parseColor("#3acbae"));
			if (lineClassFragment == null) {
				lineClassFragment = new MyCourseTabLineClassFragment();
				transaction.add(R.id.fl_myclass, lineClassFragment);
			} else {
				transaction.show(lineClassFragment);
			}
			break;
		default:
			break;
		}
		transaction.commit();
	}

	/**
	 * Hides rather than removes, so each child keeps its state and can be shown again later.
	 * Children never created are skipped.
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (onDemandFragment != null) {
			transaction.hide(onDemandFragment);
		}
		if (liveFragment != null) {
			transaction.hide(liveFragment);
		}
		if (lineClassFragment != null) {
			transaction.hide(lineClassFragment);
		}
	}

	/** 直接跳到指定的模块课程 (2 直播课程, 3 线下课程, 其他 视频课程) **/
	public void toTabCourse(String classType,String orderCode) {
		// Maps classType "2" to the live tab, "3" to the offline tab, and any other value to the
		// video tab. A null classType throws NullPointerException at the first equals call.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		hideFragments(transaction);
		setDownLoadLayout();
		if (classType.equals("2")) {
			text_liveClass.setTextColor(getResources().getColor(R.color.white));
			tab_liveClass.setBackgroundColor(Color.parseColor("#3acbae"));
			if (liveFragment == null) {
				liveFragment = new MyCourseTabLiving2Fragment();
				transaction.add(R.id.fl_myclass, liveFragment);
				// Each branch also calls the chosen child's onRefresh so its list reloads when
				// this method selects the tab.
				liveFragment.onRefresh();
			} else {
				transaction.show(liveFragment);
				liveFragment.onRefresh();
			}
		} else if (classType.equals("3")) {
			text_lineClass.setTextColor(getResources().getColor(R.color.white));
			tab_lineClass.setBackgroundColor(Color.parseColor("#3acbae"));
			if (lineClassFragment == null) {
				lineClassFragment = new MyCourseTabLineClassFragment();
				transaction.add(R.id.fl_myclass, lineClassFragment);
				lineClassFragment.onRefresh();
			} else {
				transaction.show(lineClassFragment);
				lineClassFragment.onRefresh();
			}
		} else {
			// 视频课程
			text_videoClass.setTextColor(getResources().getColor(R.color.white));
			tab_videoClass.setBackgroundColor(Color.parseColor("#3acbae"));
			if (onDemandFragment == null) {
				onDemandFragment = new MyCourseTabOnDemandFragment();
				transaction.add(R.id.fl_myclass, onDemandFragment);
				onDemandFragment.onRefresh();
			} else {
				transaction.show(onDemandFragment);
				onDemandFragment.onRefresh();
			}
		}
		// The tab switch is committed first. The activity lookup that follows is asynchronous, and
		// any dialog appears only when its reply arrives.
		transaction.commit();
		  //刷新页面时，弹出活动对话框
		getActivityInfo(orderCode);
	}

	/** 弹出活动领取对话框 **/
	public void payToActivityDiaLog(final String activityId, final String appurl) {
		// Opens a dialog with an image loaded from appurl and two buttons. Cancel closes the
		// dialog; claim sends activityId to the server and then closes it.
		View vw = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_pay_activity_view, null);
		WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		// The integer division happens before the multiplication. A 1080 px wide display gives 360
		// × 2 = 720 px, and a 1000 px display gives 333 × 2 = 666 px.
		int screenWidth = (width / 3) * 2;
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.width = screenWidth;
		vw.setLayoutParams(lp);

		dialog = new Dialog(getActivity(), R.style.custom_dialog);
		dialog.setContentView(vw);
		// Back presses and outside touches do not close the dialog, so only the two buttons below
		// dismiss it.
		dialog.setCancelable(false);
		dialog.show();
		// The dialog field is replaced each time this method runs. The listeners hold this final
		// local so each button closes the dialog it belongs to.
		final Dialog shownDialog = dialog;
		
		ImageView activity_img = (ImageView) vw
				.findViewById(R.id.activity_img);
		// Picasso loads the image asynchronously, so the picture appears in the already visible
		// dialog once the download finishes.
		Picasso.with(getActivity()).load(appurl).into(activity_img);
		
		TextView cancel = (TextView) vw.findViewById(R.id.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This cancels the dialog that this button belongs to.
				shownDialog.cancel();
			}
		});
		
		TextView click_get = (TextView) vw.findViewById(R.id.click_get);
		click_get.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The claim request is started before the dialog closes. Its result toast appears
				// later, independently of the dialog.
				clickGetActivity(activityId);
				shownDialog.cancel();
			}
		});
	}


	// 获取订单对应的活动信息
	private void getActivityInfo(String orderCode) {
		// Requests the activity for orderCode by appending it to the URL as a query parameter. A
		// network error shows a toast. A status of "0" means an activity exists, and data.id and
		// data.appurl are passed to the dialog. Any other status, or any parse error, shows
		// nothing.
		OkHttpClientManager.getAsyn(HTTPInterface.GET_ACTIVITY_INFO+"?orderCode="+orderCode, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
				Log.e("=============>>>>>", "onError");
			}
			@Override
			public void onResponse(String result) {
				Log.e("=== 【获取活动信息】 >>", result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					String status = jsonObject.getString("status");
					if ("0".equals(status)) {
						// 有活动
						JSONObject data = jsonObject.getJSONObject("data");
						String activityId = data.getString("id");
						String appurl = data.getString("appurl");
						payToActivityDiaLog(activityId, appurl);
					}
				} catch (Exception e) {
				}
			}
		});
	}	
	private void clickGetActivity(String activityId) {
		// Sends the activity id and shows the server's msg text as a toast whatever the status
		// value is.
		OkHttpClientManager.getAsyn(HTTPInterface.CLICK_GET_ACTIVITY+"?id="+activityId, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
				Log.e("=============>>>>>", "onError");
			}
			@Override
			public void onResponse(String result) {
				Log.e("=== 【根据活动id领取活动】 >>", result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					// getString throws when status is missing. That exception is caught, so no
					// toast is shown for such a reply.
					jsonObject.getString("status");
					String msg = jsonObject.getString("msg");
					ToastUtils.showMsg(getActivity(), msg);
				} catch (Exception e) {
				}
			}
		});
	}	
}
