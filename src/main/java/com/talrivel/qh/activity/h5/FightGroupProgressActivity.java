/*
 * Shows a group-buying progress web page for one course in an IqhWebView, with a progress bar
 * above it. openPage starts it with the course id extra. onCreate binds the views, sets the web
 * view session, builds the URL from HTTPInterface.shareGroup and the course id, then calls
 * initLayout. initLayout wires the clients, the JavaScript bridge and back-key handling, then
 * loads the URL with the user id added. Leaving through the back key or the title button clears
 * the chrome client and posts a CourseDetailRefresh event on EventBus.
 */
package com.talrivel.qh.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.media.UMWeb;
import com.talrivel.qh.R;
import com.talrivel.qh.api.JavaScriptinterface;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.course.CourseDetailRefresh;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.IqhWebView;

import org.greenrobot.eventbus.EventBus;

public class FightGroupProgressActivity extends BaseActivity{

	ProgressBar pbLoadProgress;
	IqhWebView wbView;
	String courseId;
	String url;
	UMWeb web;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fight_group);
		ButterKnife.bind(this);
		IqhUtils.setWebViewSession(this);
		courseId = getIntent().getStringExtra(ParamNames.COURSE_ID);
		// The course id is joined directly, so a missing extra puts the text "null" in the URL;
		// initLayout later appends "&userId=".
		url = HTTPInterface.shareGroup+courseId;
		initLayout();
		setTitleText("我的拼团");
		setTitleBack();

	}

	public static void openPage(Context context,String courseId) {
		Intent intent = new Intent(context,FightGroupProgressActivity.class);
		intent.putExtra(ParamNames.COURSE_ID,courseId);
		context.startActivity(intent);
	}

	public void initLayout() {
		wbView.setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                // Hides the bar whenever history updates, which can happen before
                // onProgressChanged reports 100.
                if(pbLoadProgress !=null ){
                    pbLoadProgress.setVisibility(View.INVISIBLE);
                }

                super.doUpdateVisitedHistory(view, url, isReload);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        wbView.setWebChromeClient(webChromeClient);
        // Exposes JavaScriptinterface to page scripts under the name "android".
        wbView.addJavascriptInterface(new JavaScriptinterface(this, wbView), "android");
        wbView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Consumes a back-key press only when the page can go two steps back, yet goBack
                // moves one step. With two pages in history, canGoBackOrForward(-2) is false, so
                // false is returned and the activity's onBackPressed closes the screen. With three
                // pages, it steps back to the second page.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (wbView.canGoBack()) {
                        if (wbView.canGoBackOrForward(-2)) {
                            wbView.goBack(); // goBack()表示返回WebView的上一页面
                            return true;
                        }
                    }
                }

                return false;
            }
        });
        // The user id is appended without URL encoding.
        wbView.loadUrl(url+"&userId="+UserManager.getInstance().getUserId());

	}

	WebChromeClient webChromeClient=new WebChromeClient() {
		// Holds the last reading below 100, so the bar does not drop below the value just before
		// it. For the readings 30, 20, 25, the bar shows 30, stays at 30, then shows 25.
		int oldProgress = 0;

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (newProgress<100) {
				//显示进度条
				if (newProgress<5) {
					pbLoadProgress.setProgress(5);
				}else if (newProgress>oldProgress) {
					pbLoadProgress.setProgress(newProgress);
				}
				oldProgress = newProgress;
			}else {
				// After it is filled and hidden, nothing in this class makes the bar visible
				// again.
				pbLoadProgress.setProgress(100);
				pbLoadProgress.setVisibility(View.GONE);
			}
		};

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
		};

	};



	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if(wbView !=null){
			// Removing the chrome client stops progress callbacks from touching pbLoadProgress
			// after leaving.
			wbView.setWebChromeClient(null);
		}
		// Posted on every back press, so anything listening for CourseDetailRefresh can reload the
		// course details.
		EventBus.getDefault().post(new CourseDetailRefresh());
		finish();
	}

	@Override
	public void setTitleBack(){
		// The id comes from com.obdevik.ark.R, not the app's R. If the view is absent, the method
		// returns and wires no back button.
		RelativeLayout titleClickBack = (RelativeLayout) findViewById(com.obdevik.ark.R.id.title_click_back);
		if(titleClickBack == null){
			return;
		}
		if(titleClickBack.getVisibility() != View.VISIBLE){
			titleClickBack.setVisibility(View.VISIBLE);
		}
		// The click goes through onBackPressed so the title button also posts the refresh event.
		titleClickBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
        @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
