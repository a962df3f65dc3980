/*
 * Shows a title and an HTML fragment passed in the intent. openPage and startActivity both put the
 * "title" and "content" extras and start it. onCreate reads these extras, wires iv_back to finish,
 * then initView configures the WebView. initView loads the content wrapped by getHtmlData into a
 * full page whose colours follow the skin setting.
 */
package com.talrivel.qh.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.utils.IqhUtils;

public class MessageWebActivity extends BaseActivity{

	private String content;
	private WebView wv_desciption;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_web_msg);
		// Runs before initView, so content is set when the page is built.
		getIntentMessage();
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}
	
	private void getIntentMessage() {
		Intent intent = getIntent();
		setTitleText(intent.getStringExtra("title"));
		content = intent.getStringExtra("content");
	}

	public static void openPage(Context context, String title,String content){
		Intent intent = new Intent(context, MessageWebActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("content",content);
		context.startActivity(intent);
	}
	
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
        // Being set last, SINGLE_COLUMN is the layout algorithm in effect, whichever version
        // branch ran above.
        wv_desciption.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wv_desciption.getSettings().setLoadWithOverviewMode(true);
        wv_desciption.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // A wide viewport makes the WebView honour the viewport meta tag that getHtmlData writes.
        settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		// The utf-8 encoding keeps non-ASCII text readable.
		wv_desciption.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
	}

	/**
	 * Wraps data in a page that scales images to full width. With the skin on, the background is
	 * #2C2F34 and paragraph text is #AAABAD; otherwise the background is #F5F5F5 and no paragraph
	 * rule is added. The replace binds only to the style literal, so data is never scanned for
	 * "colorTemp". A null data value is inserted as the text "null".
	 */
	private String getHtmlData(String data) {
		String head;
		if (IqhUtils.isSkinOpen()) {
			head = "<html>" +
					"<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
					"<style>img{max-width: 100%; width:100%; height:100%;} colorTemp </style></head>".replace("colorTemp", "p {color:#AAABAD;}")
					+ "<body bgcolor=\"#2C2F34\">"
					+ data + "</body></html>";
		}else{
			head = "<html>" +
					"<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
					"<style>img{max-width: 100%; width:100%; height:100%;} colorTemp </style></head>".replace("colorTemp", "")
					+ "<body bgcolor=\"#F5F5F5\">"
					+ data + "</body></html>";
		}
		return head;
	}

	/**
	 * Builds the same intent as openPage.
	 */
	public static void startActivity(Context context,String title,String content) {
		Intent intent = new Intent(context,MessageWebActivity.class);
		intent.putExtra("title",title);
		intent.putExtra("content",content);
		context.startActivity(intent);
	}
}
