/*
 * Shows a list of daily English practice items under a header view. initView inflates the layout,
 * and initLayout sets up the RecyclerView and adapter and immediately posts a search request built
 * by getJsonParams. The response's hits array becomes the adapter data. A progress dialog covers
 * the request and is closed in both callbacks. One instance is shared through getInstance and
 * cleared in onDestroy.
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
import com.talrivel.qh.adapter.EverydayEnglishRcAdapter;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.listener.OnItemClickListener;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.NomalRefreshUtil;
import com.zw.yzk.refresh.library.PullToRefreshLayout;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EverydayEnglishFragment extends BaseFragment implements View.OnClickListener{
    private View headerView;
    private EverydayEnglishRcAdapter englishRcAdapter;
    private RecyclerView rc;
    private NomalRefreshUtil refreshUtil;
    private PullToRefreshLayout refreshLayout;

    @Override
    protected View initView() {
        View fragmentView = View.inflate(getContext(), R.layout.fg_everyday_english, null);
        initLayout(fragmentView);
        // Must come after initLayout, which creates englishRcAdapter; if it were called first, it
        // would hit a null adapter.
        addOnClik();
        return fragmentView;
    }

    private void initLayout(View view) {
        rc = (RecyclerView) view.findViewById(R.id.rc_every_english);
        rc.setLayoutManager(new LinearLayoutManager(getActivity()));
        englishRcAdapter = new EverydayEnglishRcAdapter(getActivity());
        // Inflated against the RecyclerView's parent only to get layout params (attachToRoot
        // false), then handed to the adapter with setHeadView.
        headerView = getActivity().getLayoutInflater().inflate(R.layout.headview_everyday, (ViewGroup) rc.getParent(), false);
        englishRcAdapter.setHeadView(headerView);
        rc.setAdapter(englishRcAdapter);
        // The list request is sent each time initLayout runs, as part of building the view.
        requestCourseList();
    }

    //*************************************点击事件开始*********************************************************

    private void addOnClik() {
        englishRcAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only shows a toast with the clicked position; no navigation happens.
                Toast.makeText(getActivity(), "直播页面RecylerView Item" + Integer.toString(position), Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
    //*************************************点击事件结束*********************************************************

    //*************************************网络请求开始*********************************************************

    public JSONObject getJsonParams() {
        // Builds {query:{bool:{must:[{term:{cms_content_type_classifyId:<fixed id>}}]}}, from:0,
        // size:20, sort:[{cms_content_type_createdAt:{order:desc}}]}, which asks for up to 20
        // items of one fixed classify id, newest first. If a put throws, null is returned and
        // requestCourseList passes that null on to postAsynJson.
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
            term_jo.put("cms_content_type_classifyId","402881f55d59e361015d5a11cd1c000d");
            must_jo.put("term",term_jo);
            must_jsa.put(must_jo);
            bool_jo.put("must",must_jsa);
            query_jo.put("bool",bool_jo);
            data_jo.put("query",query_jo);
            // Always the first page: from is 0 and size is 20, and no other offset is requested
            // here.
            data_jo.put("from",0);
            data_jo.put("size",20);
            cms_content_type_createdAt_jo.put("order","desc");
            sort_jo.put("cms_content_type_createdAt",cms_content_type_createdAt_jo);
            sort_jsa.put(sort_jo);
            data_jo.put("sort",sort_jsa);
            System.out.println(data_jo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            data_jo=null;
        }

        return data_jo;
    }
    private void requestCourseList() {
        JSONObject jo = getJsonParams();
        // Both onError and onResponse call exitProgressDialog, so the dialog is closed whatever
        // the outcome.
        HttpUtils.showProgressDialog(getActivity(), "...");
        OkHttpClientManager.postAsynJson(HTTPInterface.EVERYDAY_LIST, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(getActivity(), "！请检查网络是否正常");
                HttpUtils.exitProgressDialog(getActivity());
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String result) {
                // The dialog is closed before parsing, so a malformed body still dismisses it.
                HttpUtils.exitProgressDialog(getActivity());
                Log.e("===== 每日一练【英语】>>>>>", result);
                try {
                    JSONObject jo = new JSONObject(result);
                    JSONObject hitsOJ = jo.getJSONObject("hits");
                    Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                    JSONArray hitsJR = hitsOJ.getJSONArray("hits");
                    // Replaces the adapter data with the hits array. If "hits" is missing, the
                    // exception is logged and shown, and the list stays as it was.
                    englishRcAdapter.setData(hitsJR);
                    Log.e("===== hitsJR>>>>>", "" + hitsJR);
                } catch (Exception e) {
                    Log.e("===== 每日一练【英语】>>>>>", "parse failed", e);
                    // getActivity is null once the fragment is detached, which can happen before
                    // this async reply arrives; in that case the toast is skipped.
                    if (getActivity() != null) {
                        ToastUtils.showMsg(getActivity(), "数据解析失败");
                    }
                }
            }
        }, jo);
        Log.e("===== param>>>>>", "" + jo);
    }

    //*************************************网络请求结束*********************************************************

    /**
     * 点击打开fragment 的回调
     *
     * @param menuVisibile
     */
    @Override
    public void setMenuVisibility(boolean menuVisibile) {
        super.setMenuVisibility(menuVisibile);
        // Hides the whole root view with View.GONE while the menu is not visible; nothing happens
        // before the view exists.
        if (getView() != null) {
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
        // Clears the shared instance only if it is this fragment, so a later getInstance builds a
        // new one while a newer copy is kept.
        if (instance == this) {
            instance = null;
        }
    }

    private static EverydayEnglishFragment instance;

    /**
     * Lazily created and kept in a static field, so every call returns the same fragment until it
     * is destroyed.
     */
    public static EverydayEnglishFragment getInstance() {
        if (instance == null) {
            instance = new EverydayEnglishFragment();
        }
        return instance;
    }
}
