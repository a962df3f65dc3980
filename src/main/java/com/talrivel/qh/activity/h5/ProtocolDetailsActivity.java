/*
 * Shows an agreement in a WebView. The HTML comes either from the intent or, when that is empty,
 * from a request to PROTOCOL_DETAIL by id. The two startActivity overloads pick the source by
 * putting either agreementContent or agreementID. onCreate reads both, sets the title and colours,
 * then initView configures the WebView and either loads the content directly through
 * IqhUtils.getHtmlData or calls getDetail. getDetail parses the JSON into ProtocalDetailInfo and
 * loads data.content when status is "0", otherwise it shows msg in a toast.
 */
package com.talrivel.qh.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.ProtocalDetailInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;

public class ProtocolDetailsActivity extends BaseActivity{

	private WebView wv_desciption;
	private LinearLayout back_layout;
	private long agreementID;
	private Intent intent;
	String agreementContent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_protocol_details);
		super.onCreate(savedInstanceState);
		getIntentMessage();
		setTitleText("协议");
		setTitleBack();
		// Repaints title_layout with new_primary_color after the title is set up.
		findViewById(R.id.title_layout).setBackgroundColor(ContextCompat.getColor(getContext(), R.color.new_primary_color));
		initView();
	}

	private void getIntentMessage() {
		intent = getIntent();
		// Defaults to 0 when the content overload was used; the id is only sent when the content
		// is empty.
		agreementID = intent.getLongExtra("agreementID", 0l);
		agreementContent = intent.getStringExtra("agreementContent");
	}
	
	public void addOnClick() {}

	public void initView() {
		wv_desciption = (WebView) findViewById(R.id.wv_desciption);
        WebSettings settings = wv_desciption.getSettings();
        wv_desciption.getSettings().setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= 19){
        	wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }else {
        	wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        wv_desciption.getSettings().setJavaScriptEnabled(true);
        wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_desciption.getSettings().setLoadWithOverviewMode(true);
        wv_desciption.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		
		// TextUtils.isEmpty treats null and "" alike, so a launch by id with no content extra
		// always takes the fetch path.
		if (TextUtils.isEmpty(agreementContent)) {
			getDetail();
		}else{
			wv_desciption.loadDataWithBaseURL(null, IqhUtils.getHtmlData(agreementContent), "text/html", "utf-8", null);
		}
		
	}
	
	public void getDetail() {
        OkHttpClientManager.getAsyn(HTTPInterface.PROTOCOL_DETAIL + "?id=" + agreementID, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // The same message is shown for any request failure, whatever the cause.
                ToastUtils.showMsg(getContext(), "登录超时！请检查网络是否正常");
                Log.e("=============>>>>>", "onError");
            }

            @Override
            public void onResponse(String response) {
                Log.e("=====我的协议列表>>>>>", response);
                try {
                    ProtocalDetailInfo detailInfo = GsonUtils.fromJson(response, ProtocalDetailInfo.class);
                    // A null parse result ends quietly, with no message shown.
                    if (detailInfo == null) {
                        return;
                    }
                    // Comparing from the literal side avoids a NullPointerException; a null status
                    // falls to the else branch and shows msg.
                    if ("0".equals(detailInfo.status)) {
                    	String content = detailInfo.data.content;
						wv_desciption.loadDataWithBaseURL(null, IqhUtils.getHtmlData(content), "text/html", "utf-8", null);
                    } else {
                        ToastUtils.showMsg(getContext(), detailInfo.msg);
                    }

                } catch (Exception e) {
                    // Parse failures, and a null data field, end up here; they are logged and a message is shown.
                    e.printStackTrace();
                    ToastUtils.showMsg(getContext(), "协议加载失败");
                }
            }
        });
    }
	
	/**
	 * This overload sets no id, so agreementID reads as 0.
	 */
	public static void startActivity(Context context,String agreementContent) {
		Intent intent = new Intent(context, ProtocolDetailsActivity.class);
		intent.putExtra("agreementContent", agreementContent);
		context.startActivity(intent);
	}
	
	/**
	 * This overload sets no content, so initView always fetches the text by this id.
	 */
	public static void startActivity(Context context,long agreementID) {
        Intent intent = new Intent(context, ProtocolDetailsActivity.class);
        intent.putExtra("agreementID", agreementID);
        context.startActivity(intent);
    }
        @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
