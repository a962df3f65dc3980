/*
 * Bridges calls from H5 pages loaded in an IqhWebView to native screens: each @JavascriptInterface
 * method takes page arguments, checks login where needed, and starts an Activity or performs an
 * action on the host Activity. Most methods post their work with runOnUiThread because WebView
 * invokes bridge methods on a background thread, so mContext must be an Activity or the casts
 * throw ClassCastException. setParams stores room, course and package context on the instance, and
 * both buyCourse variants later merge it into the intent for ConfirmOrderNewActivity. The JSON
 * buyCourse falls back to the five-argument one when parsing yields no object.
 */
package com.talrivel.qh.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.obdevik.common.router.ArouterTurn;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.activity.personal.coupons.MyCouponsActivity;
import com.talrivel.qh.activity.purchaseprocess.ConfirmOrderNewActivity;
import com.talrivel.qh.activity.search.SearchActivity2;
import com.talrivel.qh.bean.h5.BuyCourseInfo;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.utils.CCLiveLoginHelper;
import com.talrivel.qh.utils.CopyUtil;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.StringUtil;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.view.IqhWebView;

import java.util.ArrayList;

/**
 * 暴露给H5调用的js方法，在activity的UI线程中执行
 */
public class JavaScriptinterface extends BaseJavaScriptInterface {

    /**
     * Filled only by setParams; buyCourse forwards courseId and roomId together, and only when
     * both are non-empty.
     */
    String roomId;
    String courseId;
    /**
     * Stay 0 until setParams is called; coursePackageType is read only by the five-argument
     * buyCourse, while the JSON variant derives its own package type.
     */
    int coursePackageType = 0;
    int coursePackageId = 0;

    public JavaScriptinterface(Context c, IqhWebView view) {
        super(c, view);
    }

    /**
     * Does no validation; values apply only to buyCourse calls that run after it, since each
     * Runnable reads the fields when it executes.
     */
    public void setParams(String roomId, String courseId, int coursePackageType, int coursePackageId) {
        this.roomId = roomId;
        this.courseId = courseId;
        this.coursePackageType = coursePackageType;
        this.coursePackageId = coursePackageId;
    }

    /**
     * Takes courseIds as a comma-separated string plus order attributes that are copied unchanged
     * into intent extras under the PARAM_ORDER_* keys.
     */
    @JavascriptInterface
    public void buyCourse(final String courseIds, final String specialType, final int sellType, final int orderSource, final int region) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A logged-out user only gets the login dialog; the purchase is not resumed
                // afterwards by this method.
                if (!UserManager.getInstance().isUserLogin()) {
                    JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                } else {
                    if (!TextUtils.isEmpty(courseIds)) {
                        // split drops trailing empty strings, so "12,34," gives ["12","34"], while
                        // ",12" keeps a leading "" entry.
                        final String[] ids = courseIds.split(",");
                        // A string made only of commas, such as ",,", splits to an empty array and
                        // reaches the "参数错误" toast.
                        if (ids != null && ids.length > 0) {
                            ArrayList<String> mCourseIds = new ArrayList<String>();
                            if (ids != null) {
                                for (String id : ids) {
                                    // Removes duplicates while keeping first-seen order:
                                    // "12,34,12" becomes ["12","34"].
                                    if (!mCourseIds.contains(id)) {
                                        mCourseIds.add(id);
                                    }
                                }
                            }
                            Intent intent = new Intent();
                            intent.setClass(mContext, ConfirmOrderNewActivity.class);
                            // Passed as a Serializable ArrayList, so the receiving screen must
                            // read it with the matching list getter.
                            intent.putExtra(ParamNames.COURSE_IDS, mCourseIds);
                            intent.putExtra(ParamNames.PARAM_ORDER_SPECIALTYPE, specialType);
                            intent.putExtra(ParamNames.PARAM_ORDER_SELLTYPE, sellType);
                            intent.putExtra(ParamNames.PARAM_ORDER_SOURSE, orderSource);
                            intent.putExtra(ParamNames.PARAM_ORDER_REGION, region);
                            // If only one of roomId and courseId is set, neither is sent.
                            if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(roomId)) {
                                intent.putExtra(ParamNames.COURSE_ID, courseId);
                                intent.putExtra(ParamNames.ROOM_ID, roomId);
                            }
                            intent.putExtra(ParamNames.COURSE_PACKAGE_TYPE, coursePackageType);
                            intent.putExtra(ParamNames.COURSE_PACKAGE_ID, coursePackageId);
                            mContext.startActivity(intent);
                        } else {
                            ToastUtils.showMsg(mContext, "参数错误");
                        }
                    } else {
                        ToastUtils.showMsg(mContext, "参数错误");
                    }
                }
            }
        });
    }

    /**
     * Overload chosen by the page when it passes a single string; parsing runs on the bridge
     * thread, and only the navigation is posted to the UI thread.
     */
    @JavascriptInterface
    public void buyCourse(final String json) {
        // Null or "" stops here with a toast; the toast is shown from the bridge thread, not via
        // runOnUiThread.
        if (TextUtils.isEmpty(json)) {
            ToastUtils.showMsg(mContext, "数据有误");
            return;
        }

        final BuyCourseInfo buyCourseInfo = GsonUtils.fromJson(json, BuyCourseInfo.class);
        if (null != buyCourseInfo) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!UserManager.getInstance().isUserLogin()) {
                        JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                    } else {
                        if (null != buyCourseInfo && !TextUtils.isEmpty(buyCourseInfo.courseId)) {
                            String courseIds = buyCourseInfo.courseId;
                            final String[] ids = courseIds.split(",");
                            if (ids != null && ids.length > 0) {
                                ArrayList<String> mCourseIds = new ArrayList<String>();
                                if (ids != null) {
                                    for (String id : ids) {
                                        if (!mCourseIds.contains(id)) {
                                            mCourseIds.add(id);
                                        }
                                    }
                                }
                                Intent intent = new Intent();
                                intent.setClass(mContext, ConfirmOrderNewActivity.class);
                                if (!TextUtils.isEmpty(courseId) && !TextUtils.isEmpty(roomId)) {
                                    intent.putExtra(ParamNames.COURSE_ID, courseId);
                                    intent.putExtra(ParamNames.ROOM_ID, roomId);
                                }

                                int packageType;
                                int packageId = coursePackageId;
                                // Only courseType "1" marks a package (type 1); every other value,
                                // including null, gives type 0 and keeps the stored
                                // coursePackageId.
                                if ("1".equals(buyCourseInfo.courseType)) {
                                    packageType = 1;
                                    if (StringUtil.isNotEmpty(buyCourseInfo.coursePackageId)) {
                                        try {
                                            // A non-numeric value such as "abc" throws, the
                                            // exception is ignored, and packageId keeps the value
                                            // from setParams.
                                            packageId = Integer.parseInt(buyCourseInfo.coursePackageId);
                                        } catch (Exception e) {
                                        }
                                    }
                                } else {
                                    packageType = 0;
                                }
                                intent.putExtra(ParamNames.COURSE_PACKAGE_TYPE, packageType);
                                intent.putExtra(ParamNames.COURSE_PACKAGE_ID, packageId);

                                intent.putExtra(ParamNames.COURSE_IDS, mCourseIds);
                                //如果是2是秒杀，1是拼单，其他情况没有活动类型
                                if ("1".equals(buyCourseInfo.activityType)) {
                                    // The two activityType checks are independent; activityId is
                                    // forwarded as given under a key chosen by the type, and any
                                    // other type adds neither extra.
                                    intent.putExtra("fightgroupactivityid", buyCourseInfo.activityId);
                                }
                                if ("2".equals(buyCourseInfo.activityType)) {
                                    intent.putExtra("secondKillId", buyCourseInfo.activityId);
                                }
                                // goLive is copied as-is from the parsed object under GO_LIVE.
                                intent.putExtra(ParamNames.GO_LIVE, buyCourseInfo.goLive);
                                mContext.startActivity(intent);
                            } else {
                                ToastUtils.showMsg(mContext, "参数错误");
                            }
                        } else {
                            ToastUtils.showMsg(mContext, "参数错误");
                        }
                    }
                }
            });
        } else if (null == buyCourseInfo && !TextUtils.isEmpty(json)) {
            // When parsing yields null, the raw string is treated as a comma-separated id list
            // with empty specialType and zero sell type, source and region.
            buyCourse(json, "", 0, 0, 0);
        }

    }

    /**
     * Public and written by login(String) on the UI thread, so it persists on this instance after
     * the call; login() and punchLogin() leave it unchanged.
     */
    public String loginJumpUrl;

    @JavascriptInterface
    public void login() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpControl.getInstance(mContext).gotoLoginDialogActivity();
            }
        });
    }

    @JavascriptInterface
    public void login(final String loginJumpUrl) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Assigned before the dialog opens, so the URL is already stored when the login
                // screen appears.
                JavaScriptinterface.this.loginJumpUrl = loginJumpUrl;
                JumpControl.getInstance(mContext).gotoLoginDialogActivity();
            }
        });
    }

    /**
     * The courseId parameter shadows the field of the same name; the value from the page is
     * passed, not the one set by setParams.
     */
    @JavascriptInterface
    public void goPunchDetail(final String courseId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PumchWebActivity.startPunchDetail(mContext, courseId);
            }
        });
    }


    /**
     * Same shadowing as goPunchDetail, but routes through startPunchJIESHAO.
     */
    @JavascriptInterface
    public void goPunchJieshao(final String courseId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PumchWebActivity.startPunchJIESHAO(mContext, courseId);
            }
        });
    }

    /**
     * 跳转优惠券
     */
    @JavascriptInterface
    public void goCourseTicket() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!UserManager.getInstance().isUserLogin()) {
                    JumpControl.getInstance(mContext).gotoLoginDialogActivity();
                    return;
                }
                Intent intent = new Intent(mContext, MyCouponsActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Passes url unchanged to SpecialTopicActivity; no emptiness check is done here.
     */
    @JavascriptInterface
    public void openH5Page(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SpecialTopicActivity.startActivity(mContext, url);
            }
        });
    }

    @JavascriptInterface
    public void openWachat() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CopyUtil.getWechatApi(mContext);
            }
        });
    }

    /**
     * Runs directly on the bridge thread rather than being posted; null or empty text is silently
     * ignored.
     */
    @JavascriptInterface
    public void copyText(final String toastString) {
        if (!TextUtils.isEmpty(toastString)) {
            CopyUtil.copyText(mContext, toastString);
        }
    }

    /**
     * Closes the Activity hosting the WebView, so the page cannot run further bridge calls
     * afterwards.
     */
    @JavascriptInterface
    public void finishAppPage() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).finish();
            }
        });
    }

    /**
     * Opens the same login dialog as login() with no page-supplied URL.
     */
    @JavascriptInterface
    public void punchLogin() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JumpControl.getInstance(mContext).gotoLoginDialogActivity();
            }
        });
    }

    @JavascriptInterface
    public void goSearchPage() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).startActivity(new Intent(mContext, SearchActivity2.class));
            }
        });
    }

    @JavascriptInterface
    public void goLiveRoomPage(final String contentUrl) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CCLiveLoginHelper.goLiveRoomPage(mContext, contentUrl);
            }
        });
    }

    /**
     * Passes an empty string as the third argument to ArouterTurn.goToCourseDetailActivity.
     */
    @JavascriptInterface
    public void go23CourseDetail(final String courseId) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArouterTurn.goToCourseDetailActivity(mContext, courseId, "");
            }
        });
    }

    /**
     * Passes an empty string as the first string argument, with url as the second.
     */
    @JavascriptInterface
    public void go23WebView(final String url) {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArouterTurn.goToCommonWebviewActivity(mContext, "", url);
            }
        });
    }

}
