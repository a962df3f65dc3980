/*
 * Serves as the bridge object that page script in an IqhWebView calls through @JavascriptInterface
 * methods. WebView invokes these on its own background thread, so most methods post their work to
 * the UI thread through runOnUiThread on mContext cast to Activity. Answers go back to the page by
 * loading javascript: URLs that call page functions (switchDarkMode, setAppInfo, H5ShowTip), so
 * the page must define them. The other methods parse string or JSON arguments and open native
 * screens, share sheets, dialogs or external apps. setShowTip and isShowTip share the preference
 * key first_open_is_show_tip, so a call to the first changes what the second reports.
 */
package com.talrivel.qh.api;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.NetworkUtils;
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface;
import com.obdevik.common.config.AppExamTypeHelper;
import com.obdevik.common.iservice.VideoServiceARouterTurn;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.ArkToastUtils;
import com.obdevik.common.utils.JumpToTianMaoUtils;
import com.obdevik.common.utils.SpAppUtils;
import com.ixnotix.commonui.dialog.TwoButtonDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.media.UMWeb;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivity;
import com.talrivel.qh.activity.coursecatalog.CourseCatalogExpandableActivityVipTeacher;
import com.talrivel.qh.activity.h5.FightGroupProgressActivity;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.activity.h5.ShareCourseWebActivity;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.bean.h5.AuditionInfo;
import com.talrivel.qh.bean.h5.DaoxuePageInfo;
import com.talrivel.qh.bean.h5.GroupProgressBean;
import com.talrivel.qh.bean.h5.VideoDetailInfo;
import com.talrivel.qh.ccvideo.player.MediaPlayCCActivity;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.KeFuUtil;
import com.talrivel.qh.utils.ShareUtils;
import com.talrivel.qh.utils.ToPlayerActivityUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.IqhWebView;
import com.talrivel.qh.wechatpay.Constants;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseJavaScriptInterface {
    /**
     * Nearly every bridge method casts this to Activity, so the host must construct the bridge
     * with an Activity or those calls throw ClassCastException.
     */
    protected Context mContext;
    /**
     * Target of the javascript: callbacks. getDarkModeInfo and getAppInfo skip the callback when
     * it is null.
     */
    protected IqhWebView mWebView;

    public BaseJavaScriptInterface(Context mContext, IqhWebView mWebView) {
        this.mContext = mContext;
        this.mWebView = mWebView;
    }

    /**
     * Returns nothing to the caller. The answer arrives later as a call to the page's
     * switchDarkMode with '1' when IqhUtils.isSkinOpen() is true and '0' otherwise.
     */
    @JavascriptInterface
    public void getDarkModeInfo() {
        Log.e("ssss", "=========getDarkModeInfo========");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    String isOpen = "0";
                    if (IqhUtils.isSkinOpen()) {
                        isOpen = "1";
                    }
                    mWebView.loadUrl("javascript:switchDarkMode('" +isOpen + "')");
                }
            }
        });
    }


    /**
     * Hands the raw string to AppExamTypeHelper.setExamForH5. A null or empty argument only shows
     * the "parameter is empty" toast.
     */
    @JavascriptInterface
    public void setExamSeason(String params) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(params)) {
                    AppExamTypeHelper.setExamForH5(params);
                } else {
                    ArkToastUtils.showShort("参数为空");
                }
            }
        });
    }


    /**
     * Sends getAppBaseInfo's JSON to the page's setAppInfo inside single quotes. When the version
     * is empty, the page receives an empty string.
     */
    @JavascriptInterface
    public void getAppInfo() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mWebView != null) {
                    String appInfo = getAppBaseInfo();
                    Log.e("ssss",appInfo +"============getAppBaseInfo=========");
                    mWebView.loadUrl("javascript:setAppInfo('" +appInfo + "')");
                }
            }
        });
    }



    /**
     * Unlike most bridge methods, this one answers synchronously, so page script can call it and
     * read "1" directly to detect that it runs inside the app.
     */
    @JavascriptInterface
    public String isInApp(){
        Log.e("ssss","isInApp================");
        return "1";
    }


    /**
     * Writes "0" under the key that isShowTip reads, so every later isShowTip reports '0'.
     */
    @JavascriptInterface
    public void setShowTip(){
        SpAppUtils.putString("first_open_is_show_tip","0");
    }


    /**
     * Reads the preference on the bridge thread, defaulting to "1" when the key was never written,
     * then passes the value to H5ShowTip on the UI thread.
     */
    @JavascriptInterface
    public void isShowTip(){
        String isShowTip = SpAppUtils.getString("first_open_is_show_tip", "1");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl("javascript:H5ShowTip('" + isShowTip + "')");
            }
        });
    }


    /**
     * Cuts the version at its first underscore and removes every dot, then wraps the result as
     * {"appVersion":"..." }. For example, "1.2.3_x" becomes "123", while a version without an
     * underscore keeps its full text before the dots are stripped. Returns "" when the version is
     * empty.
     */
    public String getAppBaseInfo() {
        String appVersion = IqhUtils.getAppVersion();
        String info = "";
        if (!TextUtils.isEmpty(appVersion)) {
            int alaIndex = appVersion.indexOf("_");
            if (alaIndex >= 0) {
                appVersion = appVersion.substring(0, alaIndex);
            }
            appVersion = appVersion.replace(".", "");
            info = String.format("{\"appVersion\":\"%s\" }", appVersion);
        }
        return info;
    }



    /**
     * Three-argument form for pages that pass no image. It delegates with an empty imgUrl.
     */
    @JavascriptInterface
    public void commonShare(final String url, final String title, final String content) {
        commonShare(url, title, content, "");
    }

    /**
     * Asks for both storage permissions through RxPermissions, whose request emits a single
     * Boolean that is true only when all are granted. Only then is the UMWeb built and the share
     * popup shown; otherwise a toast asks the user to enable the permission. The Disposable
     * returned by subscribe is not kept.
     */
    @JavascriptInterface
    public void commonShare(final String url, final String title, final String content, final String imgUrl) {
        Log.e("ssss", "commonShare==============");
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                @SuppressLint("CheckResult")
                Observable<Boolean> request = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
                request.subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            UMWeb umWeb = ShareUtils.setUmWebView(url, title, imgUrl, content, mContext);
                            ShareUtils.showSharePopWindow(mContext, title, umWeb);
                        } else {
                            ToastUtils.showMsg(mContext, "开启权限后才可使用");
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the URL in the in-app SpecialTopicActivity, passing true as its flag.
     */
    @JavascriptInterface
    public void openUrlPage(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpecialTopicActivity.openPage(mContext, url, true);
            }
        });
    }


    /**
     * Hands the URL to PumchWebActivity.startPunchCommon.
     */
    @JavascriptInterface
    public void openTKPage(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {

                PumchWebActivity.startPunchCommon(mContext, url);
            }
        });
    }


    /**
     * Posts a runnable that calls the five-argument overload, which posts again. The page
     * therefore opens after two trips through the UI thread queue.
     */
    @JavascriptInterface
    public void goCourseDetail(final String courseId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                goCourseDetail(courseId, "", 0, 0, 0);
            }
        });
    }


    /**
     * Only courseId reaches H5CourseDetailActivity. The name, catagory, price and isPlayback
     * arguments are not read.
     */
    @JavascriptInterface
    public void goCourseDetail(final String courseId, String name, int catagory, int price, int isPlayback) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                H5CourseDetailActivity.openPage(mContext, courseId);
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent in the BROWSABLE category and clears its component and
     * selector, so resolution depends only on the URI and category. Any exception, such as no app
     * handling the URI, is caught and dropped with no feedback.
     */
    @JavascriptInterface
    public void openUrlPageOutOfApp(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    mContext.startActivity(intent);
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Expects JSON with userName and path. If parsing fails, the stack trace is printed and the
     * request is still sent with those fields unset, always as a release-type mini program under
     * Constants.WXAPP_ID.
     */
    @JavascriptInterface
    public void openWechatAppletPage(final String param) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String wechatID = Constants.WXAPP_ID;
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, wechatID);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                try {
                    JSONObject jsonObject = new JSONObject(param);
                    req.userName = jsonObject.optString("userName");
                    req.path = jsonObject.optString("path");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                api.sendReq(req);
            }
        });

    }


    /**
     * Parses the argument twice: Gson yields the typed first video, and org.json keeps the raw
     * videoList array, which is passed to the player as is. Nothing happens when the list is
     * missing or empty, and any exception ends the call silently.
     */
    @JavascriptInterface
    public void goTrialCoursePage(final String param) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    AuditionInfo detailInfo = GsonUtils.fromJson(param, AuditionInfo.class);
                    if (detailInfo != null && detailInfo.videoList != null && detailInfo.videoList.size() > 0) {
                        AuditionInfo.AuditionBean bean = detailInfo.videoList.get(0);
                        JSONObject object = new JSONObject(param);
                        JSONArray jsonArray = object.getJSONArray("videoList");
                        String videoType = bean.videoType;
                        // Only videoType "1" starts the player; every other type is ignored.
                        if ("1".equals(videoType)) {
                            //播放视频
                            ToPlayerActivityUtils.startSpeedAty(mContext,detailInfo.courseId,  bean.content,bean.name, jsonArray);
                        }
                    }
                } catch (Exception e) {

                }

            }
        });
    }

    /**
     * 添加QQ群
     */
    @JavascriptInterface
    public void addQQGroup(String qqGroup) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The callback passed in does nothing, so no follow-up happens after the join
                // attempt.
                IqhUtils.joinQQGroup(mContext, qqGroup, new IqhUtils.Callback() {
                    @Override
                    public void onCall() {
                    }
                });
            }
        });
    }


    /**
     * 打开课程章节目录
     */
    @JavascriptInterface
    public void goDirectoryPage(final String courseId, String classType) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A user who is not logged in is sent to the login dialog, and the catalog is not
                // opened.
                if (!UserManager.getInstance().isUserLogin()) {
                    JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                    return;
                }
                // Class type "5" opens the VipTeacher catalog with an empty third argument; any
                // other value, including null, opens the general catalog.
                if ("5".equals(classType)) {
                    CourseCatalogExpandableActivityVipTeacher.startActivity(mContext, courseId, "");
                } else {
                    CourseCatalogExpandableActivity.openPage(mContext, courseId, true);
                }
            }
        });
    }


    /**
     * The JSON is parsed on the bridge thread before posting. The login check still runs first,
     * and nothing opens if parsing yields null.
     */
    @JavascriptInterface
    public void goDirectoryPage(String json) {
        DaoxuePageInfo daoxuePageInfo = GsonUtils.fromJson(json, DaoxuePageInfo.class);
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.getInstance().isUserLogin()) {
                    JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                    return;
                }
                if (null != daoxuePageInfo) {
                    if ("5".equals(daoxuePageInfo.getClassType())) {
                        CourseCatalogExpandableActivityVipTeacher.startActivity(mContext, daoxuePageInfo.getCourseId(), "");
                    } else {
                        // Unlike the two-argument overload, this passes the chapter id from the
                        // JSON instead of true.
                        CourseCatalogExpandableActivity.openPage(mContext, daoxuePageInfo.getCourseId(), daoxuePageInfo.getChapterId());
                    }
                }
            }
        });
    }

    /**
     * 咨询
     */
    @JavascriptInterface
    public void consult() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                KeFuUtil.with(mContext).gotoKeFuPage();
            }
        });
    }


    /**
     * Type "1" calls gotoKeFuPrePage and "2" calls gotoKeFuAfterPage. Any other value does
     * nothing, while the no-argument consult goes to gotoKeFuPage.
     */
    @JavascriptInterface
    public void consult(String type) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if ("1".equals(type)) {
                    KeFuUtil.with(mContext).gotoKeFuPrePage();
                } else if ("2".equals(type)) {
                    KeFuUtil.with(mContext).gotoKeFuAfterPage();
                }
            }
        });
    }

    /**
     * Only the parsed course id is used. A null parse result opens nothing.
     */
    @JavascriptInterface
    public void openGroupProgressPage(final String param) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GroupProgressBean mGroupProgressBean = GsonUtils.fromJson(param, GroupProgressBean.class);
                if (mGroupProgressBean != null) {
                    FightGroupProgressActivity.openPage(mContext, mGroupProgressBean.getCourseId());
                }
            }
        });
    }

    /**
     * The bridge takes shareUrl first, but ShareCourseWebActivity.openPage takes courseId first,
     * so the arguments are reordered here.
     */
    @JavascriptInterface
    public void openShareGetCoursePage(String shareUrl, String courseId, String shareId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareCourseWebActivity.openPage(mContext, courseId, shareUrl, shareId);
            }
        });
    }

    /**
     * 拨打号码
     */
    @JavascriptInterface
    public void phoneCall(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in and places no call. It
        // starts on the bridge thread without going through runOnUiThread.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        mContext.startActivity(intent);
    }


    /**
     * Skips videoType "2"; any other value, including null, opens MediaPlayCCActivity with the
     * course and video ids.
     */
    @JavascriptInterface
    public void openVideoDetailPage(final String info) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                VideoDetailInfo detailInfo = GsonUtils.fromJson(info, VideoDetailInfo.class);
                if (detailInfo != null && !"2".equals(detailInfo.videoType)) {
                    MediaPlayCCActivity.openPage(mContext, detailInfo.courseId, detailInfo.videoId);
                }
            }
        });
    }


    /**
     * Finishes the hosting Activity right after starting the study page, so Back does not return
     * to this web page.
     */
    @JavascriptInterface
    public void goMyCoursePage(){
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArouterTurn.goToStudyPage(mContext);
                ((Activity) mContext).finish();
            }
        });
    }



    /**
     * Runs on the bridge thread and acts only when the host is a ShareCourseWebActivity; calls
     * from any other host are ignored.
     */
    @JavascriptInterface
    public void setShareCourseCodeUrl(String code) {
        if (mContext instanceof ShareCourseWebActivity) {
            ((ShareCourseWebActivity) mContext).setCopyUrl(code);
        }
    }


    /**
     * Asks for confirmation first: Cancel only closes the dialog, and Confirm closes it and passes
     * the URL to JumpToTianMaoUtils.totaoBao. The listener is attached after show(), before the
     * user can tap.
     */
    @JavascriptInterface
    public void openTaobao(final String url) {
        ((Activity) mContext)
                .runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        TwoButtonDialog twoButtonDialog = new TwoButtonDialog(mContext);
                        twoButtonDialog.setContent("在\"手机淘宝中\"打开链接吗？");
                        twoButtonDialog.setNegativeBtnText("取消");
                        twoButtonDialog.setPositiveBtnText("打开");
                        twoButtonDialog.show();
                        twoButtonDialog.setOnClickListener(new TwoButtonDialog.OnClickListener() {
                            @Override
                            public void onCancel() {
                                twoButtonDialog.dismiss();
                            }

                            @Override
                            public void onConfirm() {
                                twoButtonDialog.dismiss();
                                JumpToTianMaoUtils.INSTANCE.totaoBao(mContext, url);
                            }
                        });
                    }
                });
    }

    /**
     * Delegates straight to the Kotlin companion on the bridge thread without runOnUiThread, so
     * threading is left to that function.
     */
    @JavascriptInterface
    public void go23TrialCoursePage(final String param) {
        BaseArkJavaScriptInterface.Companion.goTrialCoursePage(mContext, param);
    }

    /**
     * 跳转到组合课程详情
     */
    @JavascriptInterface
    public void goToCombinationCourse(String combinationId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes an empty string as the second argument.
                ArouterTurn.goToCombinationCourseDetailActivity(mContext, combinationId, "");
            }
        });

    }

    /**
     * 跳转至目录页
     */
    @JavascriptInterface
    public void go23DirectoryPage(String params) {
        // Runs entirely on the bridge thread. A missing courseId key throws JSONException, which
        // is caught and printed. An empty id shows "parameter error", and with no network the user
        // gets a retry toast. Otherwise the id is parsed as an int and the chapter is fixed at 0;
        // org.json getString turns a numeric 12 into "12".
        if (!TextUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                String courseId = jsonObject.getString("courseId");
                if (!TextUtils.isEmpty(courseId)) {
                    if (!NetworkUtils.isConnected()) {
                        ArkToastUtils.showShort("当前无网络，请检查后重试");
                        return;
                    }
                    ArouterTurn.goToGuidanceLearningActivity(mContext, Integer.parseInt(courseId), 0);
                } else {
                    ArkToastUtils.showShort("参数错误~");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            ArkToastUtils.showShort("参数为空");
        }
    }


    /**
     * 跳转至课程章节详情
     */
    @JavascriptInterface
    public void goDirectoryPageToChapter(String params) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Needs both ids to be non-empty and the network to be up. For example,
                // {"courseId":"12","chapterId":"3"} calls goToGuidanceLearningActivity(mContext,
                // 12, 3). A missing key ends in the caught JSONException.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String courseId = jsonObject.getString("courseId");
                        String chapterId = jsonObject.getString("chapterId");
                        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(chapterId)) {
                            if (!NetworkUtils.isConnected()) {
                                ArkToastUtils.showShort("当前无网络，请检查后重试");
                                return;
                            }
                            ArouterTurn.goToGuidanceLearningActivity(mContext, Integer.parseInt(courseId), Integer.parseInt(chapterId));
                        } else {
                            ArkToastUtils.showShort("参数错误~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ArkToastUtils.showShort("参数为空");
                }
            }
        });
    }

    /**
     * 跳转至视频回放
     */
    @JavascriptInterface
    public void goVideoPlayback(String params) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Same checks as goDirectoryPageToChapter, but the ids go to the video service's
                // goRecordVideoForUserProductId with 0 as the last argument. For example,
                // {"courseId":"12","chapterId":"3"} passes 12, 3, 0.
                if (!TextUtils.isEmpty(params)) {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        String courseId = jsonObject.getString("courseId");
                        String chapterId = jsonObject.getString("chapterId");
                        if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(chapterId)) {
                            if (!NetworkUtils.isConnected()) {
                                ArkToastUtils.showShort("当前无网络，请检查后重试");
                                return;
                            }
                            VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(mContext, Integer.parseInt(courseId), Integer.parseInt(chapterId), 0);
                        } else {
                            ArkToastUtils.showShort("参数错误~");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ArkToastUtils.showShort("参数为空");
                }
            }
        });
    }

}
