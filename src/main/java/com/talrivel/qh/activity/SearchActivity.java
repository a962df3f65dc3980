/*
 * Runs a course search screen with two panels: a history panel whose list is filled with hot
 * search terms when the screen opens, and a result list filled when the user taps search. Both
 * requests post JSON built from APIParms templates through OkHttpClientManager, show a progress
 * dialog while pending, and expect a reply shaped like {"hits":{"hits":[...]}}. The text in
 * editSearch, copied into editFind, decides which panel is visible and is the query sent for
 * course results.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.SearchHistoryAdapter;
import com.talrivel.qh.adapter.SearchListAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.view.ClearEditText;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
搜索
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rc_search_history)
    RecyclerView rcSearchHistory;

    /**
     * Both adapters are created once in initView and receive each successful response's array
     * through setData.
     */
    private SearchHistoryAdapter historyAdapter;
    private SearchListAdapter listAdapter;

    @Bind(R.id.rl_search_back)
    RelativeLayout rlSearchBack;
    @Bind(R.id.edit_search)
    ClearEditText editSearch;
    @Bind(R.id.rc_searchlist)
    RecyclerView rcSearchlist;
    @Bind(R.id.layout_search_history)
    LinearLayout layoutSearchHistory;
    /**
     * Last text read from editSearch; getJsonParams reads it, so onClick refreshes it before each
     * search request.
     */
    private String editFind;
    @Bind(R.id.search_btn)
    RelativeLayout searchbtn;
    @Bind(R.id.text_null)
    TextView textNull;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        //搜索结果展示
        rcSearchlist.setLayoutManager(new LinearLayoutManager(this));
        listAdapter = new SearchListAdapter(this);
        rcSearchlist.setAdapter(listAdapter);
        //搜索历史
        rcSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        // Both adapters are attached before hotSearchList starts, so its response always finds
        // historyAdapter set.
        historyAdapter = new SearchHistoryAdapter(this);
        rcSearchHistory.setAdapter(historyAdapter);

        /**
         * 热门搜索标签
         */
        hotSearchList();
        /**
         * 搜索框的内容记录
         */
        editFind = editSearch.getText().toString();
        Log.e("===搜索框--", editFind);
        /**
         * 显示结果
         */
        if (TextUtils.isEmpty(editFind)) {
            // With no text the history panel shows and results hide, the same rule onClick applies
            // when search is tapped.
            layoutSearchHistory.setVisibility(View.VISIBLE);
            rcSearchlist.setVisibility(View.GONE);
        } else {
            layoutSearchHistory.setVisibility(View.GONE);
            rcSearchlist.setVisibility(View.VISIBLE);
        }
        addOnClick();
    }



    /**
     * Builds the hot search body from its template; a template that does not parse as JSON is
     * printed and yields null.
     */
    private JSONObject hotSearchParams() {
        JSONObject jo = null;
        String parms = String.format(APIParms.hot_search);
        try {
            jo = new JSONObject(parms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }

    /**
     * 获取热门搜索标签
     */
    private void hotSearchList() {
        JSONObject jo = hotSearchParams();
        // The progress dialog opens before the post, and both callbacks close it.
        HttpUtils.showProgressDialog(SearchActivity.this, "加载中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.HOT_SEARCH, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(SearchActivity.this, "！请检查网络是否正常");
                HttpUtils.exitProgressDialog(SearchActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                // Closing the dialog first means a parse failure below still dismisses it.
                HttpUtils.exitProgressDialog(SearchActivity.this);
                Log.e("===== 热门搜索内容请求 >>", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject hitsOJ = jsonObject.getJSONObject("hits");
                    Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                    JSONArray hitsJR = hitsOJ.getJSONArray("hits");
                    // Any hot terms go to the history list; an empty array instead hides the
                    // result list and shows the empty-result text, leaving the history list as it
                    // was.
                    if (hitsJR.length() > 0) {
                        rcSearchHistory.setVisibility(View.VISIBLE);
                        historyAdapter.setData(null);
                        historyAdapter.setData(hitsJR);
                    } else {
                        rcSearchlist.setVisibility(View.GONE);
                        textNull.setVisibility(View.VISIBLE);
                    }
                    Log.e("===== hitsJR>>>>>", "" + hitsJR);
                } catch (Exception e) {
                    Log.e("===== 热门搜索内容请求 >>", "parse error", e);
                    ToastUtils.showMsg(SearchActivity.this, "数据加载失败");
                }
            }
        }, jo);
        Log.e("=搜索课程>>params = ", "" + jo);

    }


    //搜索课程列表接口：
    private JSONObject getJsonParams() {
        JSONObject jo = null;
        //输入内容按JSON字符串转义后再拼入请求
        String quoted = JSONObject.quote(editFind);
        // quote escapes the input as a JSON string and wraps it in quotes, and substring drops the
        // outer pair, leaving only the escaped characters: for input a"b, quote gives "a\"b" and
        // the inserted text is a\"b. The second argument is the current time in milliseconds as
        // text.
        String parms = String.format(APIParms.find_course, quoted.substring(1, quoted.length() - 1), String.valueOf(System.currentTimeMillis()));
        try {
            jo = new JSONObject(parms);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jo;
    }


    /**
     * 搜索展示内容
     */
    private void requestCourseList() {
        JSONObject jo = getJsonParams();
        HttpUtils.showProgressDialog(SearchActivity.this, "加载中...");
        OkHttpClientManager.postAsynJson(HTTPInterface.HOME_SEARCH, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showMsg(SearchActivity.this, "！请检查网络是否正常");
                HttpUtils.exitProgressDialog(SearchActivity.this);
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                HttpUtils.exitProgressDialog(SearchActivity.this);
                Log.e("===== 搜索内容 >>", response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    JSONObject hitsOJ = jsonObject.getJSONObject("hits");
                    Log.e("===== hitsOJ>>>>>", "" + hitsOJ);
                    JSONArray hitsJR = hitsOJ.getJSONArray("hits");
                    // Rows in hits show the result list and hide the empty text; an empty array
                    // hides the list and shows the empty text instead.
                    if (hitsJR.length() > 0) {
                        rcSearchlist.setVisibility(View.VISIBLE);
                        listAdapter.setData(null);
                        listAdapter.setData(hitsJR);
                        textNull.setVisibility(View.GONE);
                    } else {
                        rcSearchlist.setVisibility(View.GONE);
                        textNull.setVisibility(View.VISIBLE);
                    }
                    Log.e("===== hitsJR>>>>>", "" + hitsJR);
                } catch (Exception e) {
                    // Any parse failure, including a missing hits key, shows a load-failed toast
                    // before setData is reached, so the lists keep their earlier rows.
                    Log.e("===== 搜索内容 >>", "parse error", e);
                    ToastUtils.showMsg(SearchActivity.this, "数据加载失败");
                }
            }
        }, jo);
        Log.e("=搜索课程>>params = ", "" + jo);

    }

    /**
     * Only the back area and search button are routed to onClick.
     */
    private void addOnClick() {
        rlSearchBack.setOnClickListener(this);
        searchbtn.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_search_back:
                finish();
                break;
            // Re-reads the box so the request uses the current text; empty text shows a prompt and
            // the history panel without sending any request.
            case R.id.search_btn:
                editFind = editSearch.getText().toString();
                Log.e("===搜索框--", editFind);
                if (TextUtils.isEmpty(editFind)) {
                    ToastUtils.showMsg(SearchActivity.this, "请输入内容");
                    layoutSearchHistory.setVisibility(View.VISIBLE);
                    rcSearchlist.setVisibility(View.GONE);
                } else {
                    layoutSearchHistory.setVisibility(View.GONE);
                    rcSearchlist.setVisibility(View.VISIBLE);
                    requestCourseList();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
