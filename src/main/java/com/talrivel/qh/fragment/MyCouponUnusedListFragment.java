/*
 * Lists the current user's unused coupons, with pull-to-refresh. initView inflates the layout, and
 * initLayout sets up the list and adapter and loads the first page. couponUnJson turns the
 * VoucherList template into a JSON body, and couponUnList posts it and gives the hits.hits array
 * to the adapter in the response callback. A pull waits two seconds before it reloads, and the
 * isRefresh flag lets only one delayed reload wait at a time.
 */
package com.talrivel.qh.fragment;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyCouponUnusedListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 未使用的优惠卷
 */
public class MyCouponUnusedListFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
	private RecyclerView rc;
	private SwipeRefreshLayout mSwipeRefreshLayout;
	private String userId = "";
	/**
	 * Starts empty; this class never assigns it.
	 */
	private String payPrice = "";
	/**
	 * Created by the first getInstance call and returned by later ones.
	 */
	private static MyCouponUnusedListFragment instance;
	private MyCouponUnusedListAdapter  unusedListAdapter;
	
	private String state= "1";//1.未使用  2.已使用  3.已过期
	/**
	 * Passed as the last template argument; fixed at "1".
	 */
	private String type = "1";
	/**
	 * Set when a pull schedules a reload and cleared when that reload runs or is skipped.
	 */
	private boolean isRefresh = false;


	@Override
	protected View initView() {
		View view = View.inflate(getContext(), R.layout.fg_coupon_unused_list, null);
		initLayout(view);
		// Must come after initLayout, which assigns the refresh layout this registers on.
		addOnClik();
		return view;
	}

	private void initLayout(View view) {
		// Taken once per view build and reused by every refresh.
		userId = UserManager.getInstents().getUserId();
		mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefresh);
		mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);
		rc = (RecyclerView) view.findViewById(R.id.rc_coupon_unused_list);
		rc.setLayoutManager(new LinearLayoutManager(getActivity()));
		unusedListAdapter = new MyCouponUnusedListAdapter(getActivity());
		rc.setAdapter(unusedListAdapter);
		// The adapter is in place before this request, so the response always has a list to fill.
		couponUnList(couponUnJson());
	}
	/**
	 * Formats the template with userId, state, type. If the result is not valid JSON it returns
	 * "", and couponUnList's parse then throws, so nothing is sent.
	 */
	private String couponUnJson(){
		String  parms = String.format(APIParms.VoucherList,userId,state,type);
		JSONObject jo;
		String paramss = "";
		try {
			jo = new JSONObject(parms);
			paramss = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return paramss;

	}
	private void couponUnList(String parms) {
		JSONObject jo;
		try {
			jo = new JSONObject(parms);
			// Shown only after the body parsed, so a failed parse opens no dialog.
			HttpUtils.showProgressDialog(getActivity(),"查询中...");
			OkHttpClientManager.postAsynJson(HTTPInterface.BUY_COURSECARD_LIST ,new OkHttpClientManager.ResultCallback<String>(){
				@Override
				public void onError(Request request, Exception e) {
					// On a network error the adapter keeps its current rows.
					ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
					HttpUtils.exitProgressDialog(getActivity());
					Log.e("=============>>>>>","onError");
				}

				@Override
				public void onResponse(String result) {
					// Closing the dialog first means it also closes when the parse below throws.
					HttpUtils.exitProgressDialog(getActivity());
					Log.e("=== 【优惠券未使用列表】 result>>" , result);
					JSONArray Jsa =null;
					try {
						// The list is expected at hits.hits, as in {"hits":{"hits":[...]}}. Any
						// parse or adapter error is logged and shown to the user, and the list
						// keeps its previous rows.
						JSONObject Jso = new JSONObject(result).getJSONObject("hits");
						 Jsa = Jso.getJSONArray("hits");
						unusedListAdapter.setData(Jsa);
						Log.e("===== 优惠券未使用Jsa>>>",Jsa+"");
					} catch (Exception e) {
						Log.e("=== 【优惠券未使用列表】 error>>", "" + e);
						ToastUtils.showMsg(getActivity(), "查询失败");
					}

				}
			}, jo);
			// Logs the sent body as soon as the post is handed off, before any callback.
			Log.e("= 【优惠券未使用列表】param>>>>>",""+jo);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	private void addOnClik() {
		mSwipeRefreshLayout.setOnRefreshListener(this);
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);

		// getView() is null until initView has run, and then only the menu flag is set. Otherwise
		// the root view becomes VISIBLE or GONE.
		if (this.getView() != null) {
			this.getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		// The switch has only a default branch, so clicks have no effect.
		switch (v.getId()) {

			default:
				break;
		}

	}
	public static MyCouponUnusedListFragment getInstance() {
		if (instance == null)
			instance = new MyCouponUnusedListFragment();
		return instance;
	}

	@Override
	public void onRefresh() {
		if (!isRefresh){
			isRefresh = true;
			// The Handler uses the calling thread's looper, and run() fires there after 2000 ms.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// A view or activity gone during the wait skips the reload, and the flag is
					// still reset so the next pull is accepted.
					if (getView() == null || getActivity() == null) {
						isRefresh = false;
						return;
					}
					// The spinner is stopped before the request, and the progress dialog then
					// shows loading.
					mSwipeRefreshLayout.setRefreshing(false);
					couponUnList(couponUnJson());
					isRefresh = false;
				}
			},2000);
		}
	}
}
