/*
 * Fetches class, service, exam-countdown and unread-message data with asynchronous GET requests
 * and hands the parsed results to a VipTeacherDaoxueView. Each URL is formed by appending the
 * parameters straight onto an endpoint constant, and each reply is mapped into a bean with
 * GsonUtils before its status is inspected. The view is the only shared state. release() nulls it,
 * and every callback returns early when it is null, so late replies after release are ignored.
 */
package com.talrivel.qh.presenter.questionAnswer;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.talrivel.qh.bean.DaoxueMsgBean;
import com.talrivel.qh.bean.KaoYanDayBean;
import com.talrivel.qh.bean.questionanswer.VipTeacherClassInfo;
import com.talrivel.qh.bean.questionanswer.VipTeacherClassServiceInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;

public class VipTeacherDaoxuePresenter {

    /**
     * Cleared by release(); read by every callback, and those can run after release.
     */
    private VipTeacherDaoxueView activityView;

    public VipTeacherDaoxuePresenter(VipTeacherDaoxueView activityView) {
        this.activityView = activityView;
    }

    /**
     * 根据课程ID获取对应的classId
     */
    public void getClassIdBycourseId(String courseId) {
        // courseId is appended directly to the endpoint, with no separator or encoding added here.
        String url = HTTPInterface.VIP_TEACHER_CLASSID + courseId;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (activityView == null) {
                    return;
                }
                // Transport failures pass an empty message, which leaves the wording to the view.
                activityView.showErrorInfo("");
            }

            @Override
            public void onResponse(String response) {
                if (activityView == null) {
                    return;
                }
                // An empty reply produces no callback at all. For a parsed reply: status "0" with
                // data calls getClassInfoSuccess; status "0" with null data calls nothing; any
                // other status forwards the server msg.
                if (!TextUtils.isEmpty(response)) {
                    VipTeacherClassInfo info = GsonUtils.fromJson(response, VipTeacherClassInfo.class);
                    if (info != null) {
                        if ("0".equals(info.status)) {
                            if (info.data != null) {
                                activityView.getClassInfoSuccess(info.data);
                            }
                        } else {
                            activityView.showErrorInfo(info.msg);
                        }
                    } else {
                        activityView.showErrorInfo("");
                    }
                }
            }
        });
    }

    /**
     * 根据classId获取服务信息
     */
    public void getServiceOfClass(long classId) {
        String url = HTTPInterface.VIP_TEACHER_CLASS_SERVICE + classId;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (activityView == null) {
                    return;
                }
                activityView.showErrorInfo("");
            }

            @Override
            public void onResponse(String response) {
                if (activityView == null) {
                    return;
                }
                if (!TextUtils.isEmpty(response)) {
                    // Unlike the class lookup, this decides on data alone and never reads status:
                    // any non-null data counts as success, otherwise the server msg is shown.
                    VipTeacherClassServiceInfo info = GsonUtils.fromJson(response, VipTeacherClassServiceInfo.class);
                    if (info != null) {
                        if (info.data != null) {
                            activityView.getServiceInfoSuccess(info.data);
                        } else {
                            activityView.showErrorInfo(info.msg);
                        }
                    } else {
                        activityView.showErrorInfo("");
                    }
                }

            }
        });
    }

    /**
     * 获取考研剩余天数
     */
    public void getKaoYanDay(String year) {
        // The year is sent as the only query parameter, unencoded.
        String url = HTTPInterface.KAO_YAN_DAY + "?year=" + year;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (activityView == null) {
                    return;
                }
                activityView.showErrorInfo("");
            }

            @Override
            public void onResponse(String response) {
                if (activityView == null) {
                    return;
                }
                // Unlike the class and service calls, the reply is not checked for emptiness
                // before parsing; only a non-null result is inspected.
                KaoYanDayBean kaoYanDayBean = GsonUtils.fromJson(response, KaoYanDayBean.class);
                if (kaoYanDayBean != null) {
                    // Three outcomes: status "0" with data shows year and day, with the
                    // empty-string concatenation turning both fields into strings; a non-"0"
                    // status hides the countdown; status "0" with null data leaves the view
                    // untouched.
                    if ("0".equals(kaoYanDayBean.status) && kaoYanDayBean.data != null) {
                        activityView.setKaoYanDay("" + kaoYanDayBean.data.year, "" + kaoYanDayBean.data.day);
                    }else if(!"0".equals(kaoYanDayBean.status)){
                        activityView.setKaoYanDayGone();
                    }
                }
            }
        });
    }

    /**
     * 获取消息红点
     */
    public void getMessageCount(String uid, String courseId, String classId) {
        // All three ids are joined into the query string unencoded.
        String url = HTTPInterface.DAOXUE_MESSAGE + "?userId=" + uid + "&courseId=" + courseId + "&classId=" + classId;
        OkHttpClientManager.getAsyn(url, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                if (activityView == null) {
                    return;
                }
                activityView.showErrorInfo("");
            }

            @Override
            public void onResponse(String response) {
                if (activityView == null) {
                    return;
                }
                DaoxueMsgBean daoxueMsgBean = GsonUtils.fromJson(response, DaoxueMsgBean.class);
                if (daoxueMsgBean != null) {
                    if ("0".equals(daoxueMsgBean.status)) {
                        // The red point shows only when data equals 1; any other value, such as 0,
                        // hides it. A non-"0" status leaves the point as it was.
                        activityView.setRedPointVisiable(daoxueMsgBean.data == 1);
                    }
                }
            }
        });
    }

    public void release() {
        activityView = null;
    }

}
