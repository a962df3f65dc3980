/*
 * Shows a course or course package detail page in a web view and links it to native controls. The
 * static launchers build the page address from a course or package id and put live-room context
 * into intent extras. onCreate reads the extras back, binds the views and calls initLayout, which
 * attaches the base-class web clients, the "android" script bridge and the title-bar buttons, then
 * loads the page. BaseH5Activity's progress, page-finish and error callbacks drive the progress
 * bar, share button and empty view. Event bus messages reload the page, and onDestroy unregisters
 * and tears down the web view.
 */
package com.talrivel.qh.activity.h5.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.utils.StatusBarUtil;
import com.ixnotix.commonui.EmptyViewWebPage;
import com.tencent.smtt.sdk.WebChromeClient;
import com.talrivel.qh.R;
import com.talrivel.qh.api.JavaScriptinterface;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.base.BaseH5Activity;
import com.talrivel.qh.bean.course.CourseDetailRefresh;
import com.talrivel.qh.fragment.study.RecommendCourseFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.StringUtil;
import com.talrivel.qh.view.CommonTitleH5PageView;
import com.talrivel.qh.view.IqhWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程详情（课程）
 */
public class H5CourseDetailActivity extends BaseH5Activity {

    /**
     * Set only by openPageSwitchCommentTab; when true, every finished page load asks the page to
     * switch to its comment tab.
     */
    boolean isShowCommentTab;

    public static void openPageNewTast(Context activity, String courseId) {
        String spcialUrl = HTTPInterface.H5_COURSE_DETAIL + courseId;
        Intent intent = new Intent(activity, H5CourseDetailActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-Activity context, such
        // as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ParamNames.SpecialTopicURl, spcialUrl);
        activity.startActivity(intent);
    }

    public static void openPageSwitchCommentTab(Context activity, String courseId) {
        String spcialUrl = HTTPInterface.H5_COURSE_DETAIL + courseId;
        Intent intent = new Intent(activity, H5CourseDetailActivity.class);
        intent.putExtra(ParamNames.SpecialTopicURl, spcialUrl);
        intent.putExtra(ParamNames.IS_SWITCH_COMMENTTAB,true);
        activity.startActivity(intent);
    }

    /**
     * open page
     *
     * @param activity
     */
    public static void openPage(Context activity, String courseId) {
        String spcialUrl = HTTPInterface.H5_COURSE_DETAIL + courseId;
        Intent intent = new Intent(activity, H5CourseDetailActivity.class);
        intent.putExtra(ParamNames.SpecialTopicURl, spcialUrl);
        activity.startActivity(intent);
    }
    /**
     * open page
     *
     * @param activity
     */
    public static void liveOpenPage(Context activity, String courseId,String courseCategoryId,String roomId,int coursePackageType,int packageId) {
        String spcialUrl = "";
        // Type 1 selects the package page keyed by packageId, so type 1 with packageId 42 loads
        // the package detail address ending in 42; any other type uses the course page keyed by
        // courseId.
        if(coursePackageType==1)
            spcialUrl = HTTPInterface.H5_COURSE_PACAGE_DETAIL + packageId;
        else spcialUrl = HTTPInterface.H5_COURSE_DETAIL + courseId;
        Intent intent = new Intent(activity, H5CourseDetailActivity.class);
        intent.putExtra(ParamNames.SpecialTopicURl, spcialUrl);
        // courseCategoryId is stored under COURSE_ID and becomes nowCourseId, which the script
        // bridge receives through setParams.
        intent.putExtra(ParamNames.COURSE_ID, courseCategoryId);
        intent.putExtra(ParamNames.ROOM_ID, roomId);
        intent.putExtra(ParamNames.COURSE_PACKAGE_TYPE, coursePackageType);
        intent.putExtra(ParamNames.COURSE_PACKAGE_ID, packageId);
        activity.startActivity(intent);
    }
    /**
     * 当前直播间，课程id
     */
    String nowCourseId = "";
    /**
     * 当前直播间，直播间id
     */
    String nowLiveRoomId = "";
    /**
     * 获取课程或课程包
     */
    int coursePackageType = 0;
    /**
     * 课程包ID
     */
    int coursePackageId = 0;


    /**
     * 地址路由
     */
    String url;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_coursedetail);
        ButterKnife.bind(this);
        IqhUtils.setWebViewSession(this.getContext());
        if (getIntent() != null) {
            url = getIntent().getStringExtra(ParamNames.SpecialTopicURl);
            isShowCommentTab = getIntent().getBooleanExtra(ParamNames.IS_SWITCH_COMMENTTAB,false);
            // getStringExtra returns null for a missing extra, so launches that set no ids, such
            // as openPage, replace the empty-string defaults of nowCourseId and nowLiveRoomId with
            // null.
            nowCourseId= getIntent().getStringExtra(ParamNames.COURSE_ID);
            nowLiveRoomId= getIntent().getStringExtra(ParamNames.ROOM_ID);
            coursePackageType= getIntent().getIntExtra(ParamNames.COURSE_PACKAGE_TYPE,0);
            coursePackageId= getIntent().getIntExtra(ParamNames.COURSE_PACKAGE_ID,0);
        }
        // Must come after the extras are read: initLayout loads url and builds the bridge, which
        // copies the live-room and package fields as they are at that moment.
        initLayout();
        EventBus.getDefault().register(this);
        // url already carries the from suffix added in initLayout. Whichever branch runs, the
        // shared recommend pay-course id ends up empty: with no id it is cleared unless it is
        // already empty, and otherwise it is cleared outright.
        String courseId=StringUtil.getParameter(url,"id","");
        if(TextUtils.isEmpty(courseId)){
            if(!courseId.equals(RecommendCourseFragment.Companion.getRECOMMEND_REQUEST_PAY_COURSE_ID())){
                RecommendCourseFragment.Companion.setRECOMMEND_REQUEST_PAY_COURSE_ID("");
            }
        }else {
            RecommendCourseFragment.Companion.setRECOMMEND_REQUEST_PAY_COURSE_ID("");
        }
    }


    /**
     * Assigned by the view binder during ButterKnife.bind and nulled on unbind; wbView is also
     * nulled in onDestroy.
     */
    ProgressBar pbLoadProgress;
    IqhWebView wbView;
    CommonTitleH5PageView layoutTile;
    EmptyViewWebPage viewEmpty;

    public void initLayout() {
        pbLoadProgress.setMax(100);
        wbView.setWebChromeClient(new WebChromeClient());
        wbView.setWebViewClient(webViewClient);
        // The base class's webChromeClient replaces the one set just above, so progress callbacks
        // come from it.
        wbView.setWebChromeClient(webChromeClient);
        // Scripts on the page reach CourseDetailJSInterface through the global name android.
        wbView.addJavascriptInterface(new CourseDetailJSInterface(this, wbView), "android");
        if (!TextUtils.isEmpty(url)) {
            // The suffix is joined with an ampersand, so the built address is expected to contain
            // a query string already.
            url+="&from=androidApp";
            wbView.loadUrl(url);
        }

        layoutTile.setBackBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });
        layoutTile.setShareBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wbView.loadUrl("javascript:shareCourseJS()");
            }
        });
        layoutTile.setConsultBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                wbView.loadUrl("javascript:showConsultJS()");
            }
        });
        viewEmpty.setBtnCallback(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the base-class loadError flag before reloading lets the next load be
                // judged afresh.
                loadError = false;
                if (wbView != null) {
                    wbView.reload();
                }
            }
        }).setBtnVisiable(View.VISIBLE);
    }


    @Override
    public void onPageLoadFinish() {
        if (wbView != null) {
            if (isShowCommentTab){
                // Runs after every finished load, including reloads triggered by events, so the
                // comment tab is selected again each time.
                wbView.loadUrl("javascript:switchCommentTabInCourseDetailJS()");//切换评价页面
            }
        }
    }

    @Override
    public void onProgressViewVisiable(int visibility) {
        pbLoadProgress.setVisibility(visibility);
    }

    @Override
    public void onShowErrorView() {
        viewEmpty.setVisibility(View.VISIBLE);
        wbView.setVisibility(View.GONE);
    }

    @Override
    public void onHideErrorView() {
        viewEmpty.setVisibility(View.GONE);
        wbView.setVisibility(View.VISIBLE);
    }
    @Override
    public void onProgressViewValue(int value) {
        // The share button appears only once progress reaches 100, and nothing here hides it
        // again.
        if(value==100)
            layoutTile.setShareBtnVisiable(View.VISIBLE);//网页显示了，才显示分享
        pbLoadProgress.setProgress(value);
    }

    @Override
    public void onBackPressed() {
        back();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Detaches the chrome client, destroys the view and nulls the field, which the null checks
        // in the retry and refresh handlers rely on.
        if (wbView != null) {
            wbView.setWebChromeClient(null);
            wbView.destroy();
            wbView = null;
        }
    }

    /**
     * Finishes at once without stepping back through the web view's history, unlike the group list
     * screen.
     */
    void back() {
       finish();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // "login" refreshes the web session before reloading so the page sees the new login; "2"
        // only reloads; any other message is ignored.
        switch (messageEvent.getMessage()) {
            case "login":
                IqhUtils.setWebViewSession(this.getContext());
                wbView.reload();
                break;
            case "2":
                wbView.reload();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(CourseDetailRefresh event) {
        /*用来刷新网页*/
        if (wbView != null) {
            wbView.reload();
        }
    }

    @Override
    public void setStatusBar() {
        // Dark status-bar mode is used when the skin is open, and light mode otherwise.
        StatusBarUtil.setTranslucentForImageView(this, null);
        if (IqhUtils.isSkinOpen()) {
            StatusBarUtil.setDarkMode(this);
        } else {
            StatusBarUtil.setLightMode(this);
        }
    }

    /**
     * An inner class, so bridge callbacks can reach the title bar and the activity's live-room
     * fields.
     */
    public class CourseDetailJSInterface extends JavaScriptinterface {
        public CourseDetailJSInterface(Context mContxt, IqhWebView mWebView) {
            super(mContxt, mWebView);
            // Passes the live-room, course and package values that onCreate read from the intent.
            setParams(nowLiveRoomId,nowCourseId,coursePackageType,coursePackageId);
        }

        /**
         * js 回调通知咨询图标是否显示
         */
        @JavascriptInterface
        public void setConsultIconVisiable(String isShow) {
            // Bridge methods are called off the UI thread, so the view change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // "0" hides the consult button; any other value, including null, shows it.
                    layoutTile.setConsultBtnVisiable("0".equals(isShow)?View.GONE:View.VISIBLE);
                }
            });

        }

    }

}
