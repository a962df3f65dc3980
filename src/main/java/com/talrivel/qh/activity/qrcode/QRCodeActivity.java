/*
 * Scans a QR code with the camera and routes the decoded text. Text containing "punch" with a
 * courseId parameter starts the course check, other "punch" text and text containing "ixinghe"
 * open in the web page activity, and anything else is fetched over HTTP and the jump_url attribute
 * in the reply is routed by the same rules. The course check needs the detail request to succeed
 * first; then a logged-in user is checked for access and sent to the detail or intro page, while a
 * guest goes to the intro page. The camera runs from onResume to onStop.
 */
package com.talrivel.qh.activity.qrcode;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.PumchWebActivity;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.api.aqh.CourseDetailApi;
import com.talrivel.qh.api.aqh.ResponseCallBack;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

/**
 * 二维码扫描
 */
public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    ZXingView zXingView;

    /**
     * Substring that marks a course link, checked on both the scanned text and the jump_url
     * target.
     */
    String punchCourse = "punch";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode);
        ButterKnife.bind(this);
        setTitleText("扫一扫");
        setTitleBack();
        // Scan results and camera events arrive through the delegate callbacks below.
        zXingView.setDelegate(this);

    }


    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting on resume and stopping on stop keeps the camera open only while the page is
        // visible.
        zXingView.startCamera(); // 打开摄像头预览
        zXingView.startSpotAndShowRect(); // 显示扫描框并开始识别
    }

    @Override
    protected void onStop() {
        zXingView.stopCamera(); // 关闭摄像头预览
        zXingView.stopSpot();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner before the base class tears down.
        zXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result shows the invalid-code toast and closes the page.
        if (!TextUtils.isEmpty(result)) {
            if (result.contains(punchCourse)) {
                String courseId = getValueByName(result, "courseId");
                if (!TextUtils.isEmpty(courseId)) {
                    punchDetail(courseId);
                } else {
                    SpecialTopicActivity.startActivity(getContext(), result);
                    finish();
                }
            } else if (result.contains("ixinghe")) {//本地直接调转对应扫描
                SpecialTopicActivity.startActivity(getContext(), result);
                finish();
            } else {
                // The scanned text itself is used as the request URL.
                OkHttpClientManager.getAsyn(result, new OkHttpClientManager.ResultCallback<String>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        ToastUtils.showMsg(IxnoTixApplication.context, "扫码失败，请重试");
                        finish();

                    }

                    @Override
                    public void onResponse(String html) {

                        // Without a jump_url attribute in the reply, the scanned URL is opened as
                        // is.
                        if (TextUtils.isEmpty(html) || !html.contains("jump_url=\"")) {
                            SpecialTopicActivity.startActivity(getContext(), result);
                            finish();
                        } else {
                            int start = html.indexOf("jump_url=\"");
                            if (start >= 0) {
                                // The closing quote is searched after the opening marker; for
                                // jump_url="a/punch?courseId=7", target becomes
                                // a/punch?courseId=7.
                                int end = html.indexOf("\"", start + "jump_url=\"".length());
                                // With no closing quote, indexOf gives -1, so end is not above
                                // start and the scanned URL is opened instead.
                                if (end > start) {
                                    String target = html.substring(start + "jump_url=\"".length(), end);
                                    if (!TextUtils.isEmpty(target)) {
                                        if (target.contains(punchCourse)) {
                                            String courseId = getValueByName(target, "courseId");
                                            if (!TextUtils.isEmpty(courseId)) {
                                                punchDetail(courseId);
                                            } else {
                                                SpecialTopicActivity.startActivity(getContext(), target);
                                                finish();
                                            }
                                        } else {//其他的网页链接直接跳转
                                            //调转web页面
                                            SpecialTopicActivity.startActivity(getContext(), target);
                                            finish();
                                        }

                                    } else {
                                        SpecialTopicActivity.startActivity(getContext(), result);
                                        finish();
                                    }

                                } else {
                                    SpecialTopicActivity.startActivity(getContext(), result);
                                    finish();
                                }
                            }
                        }

                    }
                });
            }
        } else {
            ToastUtils.showMsg(this, "二维码无效");
            finish();
        }
    }

    /**
     * Takes the text after the first '?' (the whole string when there is none), splits it on '&',
     * and returns the first piece containing the name with "name=" removed, or "" if none matches;
     * for "x?a=1&courseId=12", courseId gives "12".
     */
    private String getValueByName(String url, String name) {
        int start = url.indexOf("?");
        String substring = url.substring(start + 1);
        for (String temp : substring.split("&")) {
            if (temp.contains(name)) {
                return temp.replace(name + "=", "");

            }
        }
        return "";
    }

    public void punchDetail(String courseId) {
        // The course detail request must succeed before login state is checked; on failure its
        // message is shown and the page closes.
        CourseDetailApi.punchCourseDetail(courseId, new ResponseCallBack() {
            @Override
            public void failed(int statusCode, String msg) {
                ToastUtils.showMsg(QRCodeActivity.this.getContext(), msg);
                finish();
            }

            @Override
            public void success(int returnCode, Object object) {
                // Logged-in users are checked for access to the course; guests go straight to the
                // intro page.
                if (UserManager.getInstance().isUserLogin()) {//登陆状态
                    judgeOpenCourse(UserManager.getInstance().getUserId(), courseId);
                } else {
                    PumchWebActivity.startPunchJIESHAO(QRCodeActivity.this.getContext(), courseId);
                    finish();
                }
            }
        });
    }


    private void judgeOpenCourse(String userId, final String courseId) {
        // The wait dialog is cancelled in both callbacks before navigating or closing.
        showWaitDialog();
        CourseDetailApi.judgeOpenCourse(userId, courseId, new ResponseCallBack() {
            @Override
            public void failed(int statusCode, String msg) {
                cancelWaitDialog();
                // Only status code 1 shows the network toast; other failures close the page
                // without a message.
                if(statusCode == 1){
                    ToastUtils.showMsg(QRCodeActivity.this,"！请检查网络是否正常");
                }
                finish();
            }

            @Override
            public void success(int returnCode, Object object) {
                cancelWaitDialog();
                // The success payload is unboxed as a boolean; true opens the course detail page,
                // false the intro page.
                boolean isOpen = (boolean) object;
                if (isOpen) {
                    PumchWebActivity.startPunchDetail(QRCodeActivity.this.getContext(), courseId);
                } else {
                    PumchWebActivity.startPunchJIESHAO(QRCodeActivity.this.getContext(), courseId);
                }
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
