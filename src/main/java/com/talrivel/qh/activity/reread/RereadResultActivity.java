/*
 * Displays the outcome of a reread application: a status image and label, an apply button for
 * returned applications, and the server's HTML explanation in a WebView added to the description
 * container. The result comes either from a ReReadBean passed in the intent under "result" by
 * launch(Context, ReReadBean) or, when that extra is absent, from an asynchronous request.
 * Separately, getApplyId fetches the ReReadReqInfo that the apply button forwards to
 * RereadActivity; if it has not arrived yet, a click retries the fetch instead of navigating.
 */
package com.talrivel.qh.activity.reread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.obdevik.network.bean.HttpResponse;
import com.obdevik.common.bean.mine.ReReadBean;
import com.talrivel.qh.bean.ReReadReqInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.IqhUtils;

import java.io.Serializable;

public class RereadResultActivity extends BaseActivity {

    ImageView ivStatus;
    TextView tvStatus;
    LinearLayout tvDesc;
    Button btnApply;
    TextView tvIcon;
    /**
     * Stays null until the REREAD_ID_QUERY response succeeds; onClick uses null to choose between
     * opening RereadActivity and refetching.
     */
    private ReReadReqInfo reReadInfo;
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reread_result);
        ButterKnife.bind(this);
        final Serializable result = getIntent().getSerializableExtra("result");
        // The WebView must exist before setUpUI runs, because setUpUI skips the HTML when mWebView
        // is null.
        addWrapWebView();
        if (result != null) {
            setUpUI((ReReadBean) result);
        } else {
            getApplyResult();
        }
        // Runs in both branches, so the apply button has request data even when the result came
        // from the intent.
        getApplyId();
    }

    /**
     * Creates the WebView in code and appends it to tvDesc, which is a LinearLayout. The default
     * WebViewClient keeps link navigation inside this WebView.
     */
    private void addWrapWebView() {
        mWebView = new WebView(this);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setDefaultFontSize(14);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.setWebViewClient(new WebViewClient());
        tvDesc.addView(mWebView);

    }


    /**
     * 获得申请结果
     *
     * */
    private void getApplyResult() {
        // Only a non-null successful response updates the screen; errors are only logged, so the
        // views keep their layout defaults.
        OkHttpClientManager.getAsyn(HTTPInterface.REREAD_APPLY_RESULT, new OkHttpClientManager.ResultCallback<HttpResponse<ReReadBean>>() {
            @Override
            public void onError(Request request, Exception e) {
                Logger.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(HttpResponse<ReReadBean> response) {
                if (response != null && response.isSuccess()) {
                    ReReadBean data = response.getData();
                    setUpUI(data);
                }
            }
        });
    }

    /**
     * Maps status to view state: 0 shows the fail icon with tvIcon and the apply button hidden; 1
     * shows the success icon with tvIcon visible; 2 shows the fail icon with the apply button
     * visible. Any other status leaves these views untouched. Each visibility change is also
     * reported to VdsAgent.
     */
    private void setUpUI(ReReadBean data) {
        switch (data.getStatus()) {
            case 0:
                ivStatus.setImageResource(R.mipmap.ic_apply_reread_fail);
                tvStatus.setText("申请失败");
                tvIcon.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvIcon, View.GONE);
                btnApply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) btnApply, View.GONE);
                break;
            case 1:
                ivStatus.setImageResource(R.mipmap.ic_apply_reread_success);
                tvStatus.setText("申请成功");
                tvIcon.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) tvIcon, View.VISIBLE);
                btnApply.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) btnApply, View.GONE);
                break;
            case 2:
                ivStatus.setImageResource(R.mipmap.ic_apply_reread_fail);
                tvStatus.setText("申请打回");
                tvIcon.setVisibility(View.GONE);
                VdsAgent.onSetViewVisibility((View) tvIcon, View.GONE);
                btnApply.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility((View) btnApply, View.VISIBLE);
                break;
        }
        //加载html源码
        if (!TextUtils.isEmpty(data.getExplain()) && mWebView != null) {
            String html = "";
            if (IqhUtils.isSkinOpen()) {
                html = "<html><head><meta charset=\"UTF-8\"><style type=\"text/css\">html,body{padding:0px;margin:0px;} p{color:#AAABAD;}</style></head><body bgcolor=\"#424448\">" + data.getExplain() + "</body></html>";
            } else
                html = "<html><head><meta charset=\"UTF-8\"><style type=\"text/css\">html,body{padding:0px;margin:0px;} p{margin:0px;}</style></head><body>" + data.getExplain() + "</body></html>";

            // The charset is given both in the MIME type and as the encoding argument, matching
            // the meta tag in the page.
            mWebView.loadDataWithBaseURL(null, html, "text/html; charset=utf-8", "utf-8", null);
            VdsAgent.loadData((View) mWebView, html, "text/html; charset=utf-8", "utf-8");

        }
    }


    /**
     * 获得申请记录
     *
     * */
    private void getApplyId() {
        OkHttpClientManager.getAsyn(HTTPInterface.REREAD_ID_QUERY, new OkHttpClientManager.ResultCallback<HttpResponse<ReReadReqInfo>>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(HttpResponse<ReReadReqInfo> response) {
                if (response.isSuccess()) {
                    reReadInfo = response.getData();
                }
            }
        });
    }

    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            // The back button id comes from the com.obdevik.ark R class, not this app's R.
            case com.obdevik.ark.R.id.title_click_back:
                finish();
                break;
            case R.id.btn_apply:
                // When request data is present, the activity hands it to RereadActivity and closes
                // itself. Otherwise it refetches, and the user must click again after the response
                // arrives.
                if (reReadInfo != null) {
                    Intent intent = new Intent(this, RereadActivity.class);
                    intent.putExtra("reReadInfo", reReadInfo);
                    startActivity(intent);
                    finish();
                } else {
                    getApplyId();
                }
                break;
        }


    }

    /**
     * Opens the screen without a result, so onCreate fetches it from the server.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, RereadResultActivity.class));
    }

    /**
     * Passes the result so the screen renders it at once, without the result request.
     */
    public static void launch(Context context, ReReadBean info) {
        Intent intent = new Intent(context, RereadResultActivity.class);
        intent.putExtra("result", info);
        context.startActivity(intent);

    }
}
