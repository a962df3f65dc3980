/*
 * Shows the politics list of the daily practice section in a RecyclerView with a header, loaded by
 * one POST. initView inflates the layout and calls initLayout, which creates the adapter, sets the
 * header and starts requestCourseList. getJsonParams builds the request body, and the inner "hits"
 * array of the reply is handed to the adapter. getInstance gives out one cached instance, which
 * onDestroy clears.
 */
package com.talrivel.qh.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.EverydayPoliticsRcAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.CustomRefreshUtil;
import com.talrivel.qh.utils.HttpUtils;
import com.zw.yzk.refresh.library.PullToRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 每日一练 【政治】 Fragment
 */
public class EverydayPoliticsFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Shared instance handed out by getInstance. It is built on first use and cleared when that
	 * instance is destroyed.
	 */
	private static EverydayPoliticsFragment instance;
	private CustomRefreshUtil refreshUtil;
	private EverydayPoliticsRcAdapter politicsRcAdapter;
	private RecyclerView rc;
	private PullToRefreshLayout refreshLayout;
	private View headerView;

	@Override
	protected View initView() {
		// The root is inflated with no parent and returned for the base fragment to place.
		View view = View.inflate(getContext(), R.layout.fg_everyday_politics, null);
		initLayout(view);
		// This has to follow initLayout, since addOnClik calls politicsRcAdapter and that field is
		// assigned there.
		addOnClik();
		return view;
	}

	private void initLayout(View view) {
		this.rc = (RecyclerView) view.findViewById(R.id.rc_every_politics);
		rc.setLayoutManager(new LinearLayoutManager(getActivity()));
		politicsRcAdapter = new EverydayPoliticsRcAdapter(getActivity());
		// The RecyclerView's parent supplies only the layout params. With attachToRoot false, the
		// header appears only as the adapter's head view.
		headerView = getActivity().getLayoutInflater().inflate(R.layout.headview_everyday, (ViewGroup) rc.getParent(), false);
		politicsRcAdapter.setHeadView(headerView);
		rc.setAdapter(politicsRcAdapter);
		// The list is requested only after the adapter is set, so the response can always reach
		// it.
		requestCourseList();
	}

	/**
	 * 参数
	 */
	public JSONObject getJsonParams() {
		// Produces a body of the form
		// {"query":{"bool":{"must":[{"term":{"cms_content_type_classifyId":…}}]}},"from":0,"size":20,"sort":[{"cms_content_type_createdAt":{"order":"desc"}}]}.
		// That is the 20 newest entries of this classifyId.
		JSONObject data_jo = new JSONObject();
		JSONObject query_jo = new JSONObject();
		JSONObject bool_jo = new JSONObject();
		JSONArray must_jsa = new JSONArray();
		JSONObject must_jo = new JSONObject();
		JSONObject term_jo = new JSONObject();
		JSONArray sort_jsa = new JSONArray();
		JSONObject sort_jo = new JSONObject();
		JSONObject cms_content_type_createdAt_jo = new JSONObject();
		try {
			// 【政治】
			term_jo.put("cms_content_type_classifyId", "402881f55d59e361015d5a11d543000e");
			must_jo.put("term", term_jo);
			must_jsa.put(must_jo);
			bool_jo.put("must", must_jsa);
			query_jo.put("bool", bool_jo);
			data_jo.put("query", query_jo);
			data_jo.put("from", 0);
			data_jo.put("size", 20);
			cms_content_type_createdAt_jo.put("order", "desc");
			sort_jo.put("cms_content_type_createdAt", cms_content_type_createdAt_jo);
			sort_jsa.put(sort_jo);
			data_jo.put("sort", sort_jsa);
			System.out.println(data_jo.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSONException the method returns null, not a half-built object.
			data_jo = null;
		}
		return data_jo;
	}

	/**
	 * 获取每日一练列表数据
	 */
	private void requestCourseList() {
		JSONObject jo = getJsonParams();
		HttpUtils.showProgressDialog(getActivity(), "...");
		// A reply shaped like {"hits":{"hits":[…]}} puts the inner array into the adapter.
		OkHttpClientManager.postAsynJson(HTTPInterface.EVERYDAY_LIST, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				// Both callbacks close the progress dialog opened just before the request.
				ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
				HttpUtils.exitProgressDialog(getActivity());
				Log.e("=============>>>>>","onError");
			}

			@Override
			public void onResponse(String result) {
				HttpUtils.exitProgressDialog(getActivity());
				Log.e("===== 每日一练【政治】>>>>>", result);
						// A parse failure here is only logged, with no toast, so the list simply
						// stays as it was.
						try {
							JSONObject hitsOJ = new JSONObject(result).getJSONObject("hits");
							Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
							JSONArray hitsJR = hitsOJ.getJSONArray("hits");
							politicsRcAdapter.setData(hitsJR);
							Log.e("===== hitsJR>>>>>", "" + hitsJR);
						} catch (Exception e) {
							Log.e("===== 每日一练【政治】>>>>>", "parse failed", e);
						}
					}
				},
				jo);

		// The request is asynchronous, so this logs the body before any reply arrives.
		Log.e("===== param>>>>>", "" + jo);
	}

	/**
	 * 给适配器添加点击监听事件
	 */
	private void addOnClik() {
		politicsRcAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// The toast shows the position the adapter passes in, unchanged.
				Toast.makeText(getActivity(), "直播页面RecylerView Item" + Integer.toString(position), Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	public void setMenuVisibility(boolean menuVisibile) {
		super.setMenuVisibility(menuVisibile);
		if (getView() != null) {
			// The root becomes GONE when the menu is hidden. The check skips this while no view
			// has been created yet.
			getView().setVisibility(menuVisibile ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The shared reference is cleared only when it is this object, which keeps a newer
		// instance cached.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		}
	}

	public static EverydayPoliticsFragment getInstance() {
		// The instance is created lazily and reused until onDestroy resets it.
		if (instance == null) {
			instance = new EverydayPoliticsFragment();
		}
		return instance;
	}
}
