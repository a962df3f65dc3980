/*
 * Shows the user's favourites in a list. Setup builds a JSON request body from the user id, posts
 * it asynchronously behind a progress dialog, and hands the reply's array to the adapter. A
 * pull-to-refresh waits two seconds, stops the spinner and repeats the same request. The isRefresh
 * flag makes swipes during that wait do nothing.
 */
package com.talrivel.qh.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.adapter.MyCollectionAdapter;
import com.talrivel.qh.api.APIParms;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.HttpUtils;
import com.talrivel.qh.utils.UserManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCollectionActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private static MyCollectionActivity myBuyCourseCardActivity;

    @Bind(R.id.rc_collection)
    RecyclerView rcCollection;
    private boolean isRefresh = false;

    private MyCollectionAdapter collectionAdapter;
    private String userIdParam = "";
    private SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_collection);
        ButterKnife.bind(this);
        setTitleText("我的收藏");
        setTitleBack();
        initView();
    }

    private void initView() {
        userIdParam = UserManager.getInstents().getUserId();
        // The swipe layout is looked up directly rather than bound, so setContentView must already
        // have run.
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.public_green, R.color.color_orange, R.color.bottom_layout_color_blue);

        rcCollection.setLayoutManager(new LinearLayoutManager(this));
        collectionAdapter = new MyCollectionAdapter(this);
        rcCollection.setAdapter(collectionAdapter);

        // The list is loaded once here; later loads come only from onRefresh.
        collectionList(collectionJson());

        addClick();
    }

    private String collectionJson() {
        // collection_list is a format template whose placeholder takes the user id, and the result
        // must be valid JSON. If parsing fails, "" is returned, and collectionList then throws on
        // it and sends nothing.
        String parms = String.format(APIParms.collection_list, userIdParam);
        String s;
        try {
            JSONObject jo = new JSONObject(parms);
            s = jo.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    private void collectionList(String parms) {
        try {
            // An empty or malformed body throws here, before the dialog is shown, so no request is
            // made and only a stack trace is printed.
            JSONObject jo = new JSONObject(parms);

            HttpUtils.showProgressDialog(MyCollectionActivity.this, "查询中...");
            OkHttpClientManager.postAsynJson(HTTPInterface.COLLECTION_LIST, new OkHttpClientManager.ResultCallback<String>() {
                @Override
                public void onError(Request request, Exception e) {
                    // The dialog is closed on both the error and response paths so it never stays
                    // up after a reply.
                    ToastUtils.showMsg(MyCollectionActivity.this, "！请检查网络是否正常");
                    HttpUtils.exitProgressDialog(MyCollectionActivity.this);
                    Log.e("=============>>>>>", "onError");
                }

                @Override
                public void onResponse(String result) {
                    HttpUtils.exitProgressDialog(MyCollectionActivity.this);
                    Log.e("=== 【收藏列表】 >>", result);

                    try {
                        JSONObject jb = new JSONObject(result);
                        // The response is expected as {"hits":{"hits":[...]}}. Any parse failure
                        // is reported and the adapter keeps its previous data.
                        JSONObject hitsOJ = jb.getJSONObject("hits");
                        Log.e("===== hitsOJ>>>>>", "" + hitsOJ);

                        JSONArray jsonArray = hitsOJ.getJSONArray("hits");

                        collectionAdapter.setData(jsonArray);

                        Log.e("===== collectionJsa>>>", "" + jsonArray);

                    } catch (Exception e) {
                        Log.e("===== 【收藏列表】", "parse failed", e);
                        ToastUtils.showMsg(MyCollectionActivity.this, "数据解析失败");
                    }
                }
            }, jo);
            Log.e("===== 【收藏列表】param>>>>>", "" + jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void addClick() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    @Override
    public void onRefresh() {
        // Further swipes are ignored until the delayed task runs and clears the flag.
        if (!isRefresh) {
            isRefresh = true;
            // new Handler() uses the current thread's looper, so the delayed task runs on the
            // thread that delivered the refresh callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The spinner stops before the reload starts; the request's progress dialog
                    // shows the wait from here on.
                    mSwipeRefreshLayout.setRefreshing(false);

                    collectionList(collectionJson());
                    isRefresh = false;
                }
            }, 2000);
        }
    }
}
