/*
 * Splash screen that picks the first screen to open and may show a cached launch ad on the way.
 * onCreate reads the "body" extra, the first-launch flag and the cached ad fields, and starts
 * background cleanup. If the usage agreement was accepted earlier it calls into() at once;
 * otherwise an agreement dialog leads to a phone-state permission request and then into(). into()
 * fires config and H5-path requests and starts a Timer whose ticks either move on or show the ad
 * for a few seconds first. Every exit goes through gotoActivity or the ad click, both guarded by
 * isClick so only one screen is started.
 */
package com.talrivel.qh.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obdevik.ark.h5.home.ArkHomeFragment;
import com.obdevik.common.bean.AppConfigRoot;
import com.obdevik.common.config.NetworkCommonApi;
import com.obdevik.common.config.OldH5HomeURLConstant;
import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.utils.ArkGIOUtils;
import com.obdevik.common.utils.RxUtils;
import com.obdevik.common.utils.ScreenUtil;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.common.utils.StatusBarUtil;
import com.obdevik.network.ArkNetWorkManager;
import com.obdevik.network.NetWorkManager;
import com.obdevik.network.observer.BaseArkObserver;
import com.obdevik.network.observer.BaseObserver;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.main.MainActivity;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.application.AppStartInit;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.bean.h5.PathInfo;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.networkImpl.CommonApi;
import com.talrivel.qh.utils.FileUtil;
import com.talrivel.qh.utils.GIOUtils;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.UserUtil;
import com.talrivel.qh.videodownload.VideoDownloadDao;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.Timer;
import java.util.TimerTask;

public class LaunchActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created by into() together with task, and set back to null by cancelTime(); both stay null
     * while no countdown runs.
     */
    Timer timer = null;
    /**
     * Holds the last Intent built for navigation; buildMainActivity also writes this field.
     */
    Intent intent;
    ImageView img_guanggao;
    RelativeLayout rl_launch_skip, layoutGuanggao, layoutGuanggaoBottom;
    /**
     * True when the IS_FRIST_INTO preference is absent or true; in that case the ad is never shown
     * and the exit goes to GuideActivity.
     */
    private boolean isFrist;
    /*
     * 广告相关
     * */
    private String type, img, url, id, name;
    private TimerTask task;
    /**
     * Set once navigation has started, so a late timer tick or a second tap cannot start another
     * screen.
     */
    boolean isClick;
    /**
     * The launching intent's "body" extra, forwarded to MainActivity only when non-empty.
     */
    String uMBody = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        long startTime = SystemClock.elapsedRealtime();
        if (getIntent() != null) {
            uMBody = getIntent().getStringExtra("body");
        }
        // The session request goes out before super.onCreate; both of its callbacks are empty, so
        // nothing below waits on it.
        getAppSession();
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.ac_launch);

        img_guanggao = findViewById(R.id.img_advertisement);
        rl_launch_skip = findViewById(R.id.rl_launch_skip);
        // The skip button stays hidden until Glide delivers the ad image, and the ad layer stays
        // hidden until the timer's second tick shows it.
        rl_launch_skip.setVisibility(View.GONE);
        layoutGuanggao = findViewById(R.id.layout_advertisement);
        layoutGuanggao.setOnClickListener(this);
        layoutGuanggao.setVisibility(View.GONE);
        rl_launch_skip.setOnClickListener(this);
        layoutGuanggaoBottom = findViewById(R.id.layout_advertisement_bottom);

        SharedPreferences preferences = getSharedPreferences(ParamNames.IS_FRIST_INTO, MODE_PRIVATE);
        isFrist = preferences.getBoolean(ParamNames.IS_FRIST_INTO, true);

        //获取广告
        type = SharedPreferenceUtils.getValue(this, "GG_TYPE");
        img = SharedPreferenceUtils.getValue(this, "GG_IMG");
        url = SharedPreferenceUtils.getValue(this, "GG_URL");
        id = SharedPreferenceUtils.getValue(this, "GG_ID");
        name = SharedPreferenceUtils.getValue(this, "GG_NAME");
        // The image is requested only when a cached image URL exists; only onResourceReady shows
        // the skip button, so if no image arrives it stays hidden.
        if (!TextUtils.isEmpty(img)) {
            Glide.with(this)
                    .load(img)
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            rl_launch_skip.setVisibility(View.VISIBLE);
                            img_guanggao.setImageDrawable(resource);
                        }
                    });
        }
        deleteJsonFiles();
        // For a logged-in user, refresh the profile and tag analytics with the stored user code.
        if (UserManager.getInstance().isUserLogin()) {
            //已经登录
            UserUtil.getUserInfo();
            GIOUtils.INSTANCE.setUserId(UserInfoHolder.INSTANCE.getUserInfo().getUserCode());
        }

        // Runs last in onCreate because into() and the dialog rely on the views and ad fields read
        // above.
        clickWithAgreementCheck();

        // Logs how long onCreate took, measured from its first line.
        Log.d("zxzx", "LaunchActivity doingSomeThing()[" + (SystemClock.elapsedRealtime() - startTime) + "ms]");
    }

    /**
     * into() runs whatever the user answers, because accept ignores the granted flag.
     */
    public void getPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        into();
                    }
                });
    }

    /**
     * 修改图片
     */
    public void setImageSize() {
        try {
            // Layout height adds the status bar height because the status bar is translucent over
            // the image.
            int height = ScreenUtil.getInstance(this).getScreenHeight() + ScreenUtil.getStatusBarHeight(this);
            int witch = ScreenUtil.getInstance(this).getScreenWidth();
            if (height <= 0 || witch <= 0) {
                return;
            }
            // One ninth of the width is the unit, so 16 units is the height of a 9:16 image at
            // full width.
            float w = witch / 9f;
            float h = height;
            // Example: width 1080 and total height 2340 give w = 120 and h/w = 19.5, so the image
            // becomes 1920 high and the bottom layout gets the remaining 420; with a total height
            // of 1980 the ratio is 16.5 and nothing is resized.
            if (h / w >= 17.7) {

                float w2 = w * 16;
                float h3 = h - w2;

                ViewGroup.LayoutParams params = img_guanggao.getLayoutParams();

                params.height = (int) w2;
                img_guanggao.setLayoutParams(params);
                if (h3 > 0) {
                    ViewGroup.LayoutParams params2 = layoutGuanggaoBottom.getLayoutParams();
                    params2.height = (int) h3;
                    layoutGuanggaoBottom.setLayoutParams(params2);
                    layoutGuanggaoBottom.setVisibility(View.VISIBLE);
                }

            }
        } catch (Exception ignore) {

        }
    }

    /**
     * Runs two one-shot background jobs, each gated by its own preference flag.
     */
    public void deleteJsonFiles() {
        boolean removeJsonFiles = SharedPreferenceUtils.getBooleanValue(this, "removejsonfiles", true);
        if (removeJsonFiles) {
            Thread mDeleteJsonfileThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    FileUtil.removeAllJsonFiles();
                    // The flag is written only after the removal finishes, so an interrupted run
                    // is repeated on the next launch.
                    SharedPreferenceUtils.putBooleanValue(LaunchActivity.this, "removejsonfiles", false);
                }
            });
            mDeleteJsonfileThread.start();
        }
        // This flag defaults to false, the reverse of the one above, and is set to true once the
        // reset has run.
        boolean reset_watchinfo_id = SharedPreferenceUtils.getBooleanValue(this, "RESET_WATCHINFO_ID", false);
        if (!reset_watchinfo_id) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    VideoDownloadDao.resetWatchInfoID();
                    SharedPreferenceUtils.putBooleanValue(LaunchActivity.this, "RESET_WATCHINFO_ID", true);
                }
            });
            thread.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick tries to navigate away from a destroyed activity.
        cancelTime();
    }

    /**
     * Must run only after the agreement is accepted; both of its callers ensure that.
     */
    private void into() {
        AppStartInit.INSTANCE.startServiceMainProcess();
        arkInit();
        getPathInfo();
        // Clears any earlier timer before a new one is made, so at most one countdown runs.
        cancelTime();
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread: the first tick comes at 2 s (count 1), the second at 3
                // s (count 2), and count 5 at 6 s, so a shown ad stays up for about 3 s.
                count++;
                if (isFrist && count == 2) {
                    gotoActivity();
                } else if (!isFrist && count == 2) {
                    // Without a type, image and link the ad is skipped and the app moves on at the
                    // second tick.
                    if (TextUtils.isEmpty(type) || TextUtils.isEmpty(img) || TextUtils.isEmpty(url)) {
                        gotoActivity();
                    } else {
                        ArkGIOUtils.INSTANCE.adShown("启动页广告", ArkGIOUtils.INSTANCE.getLaunchPage(), "", id, name, "1".equals(type) ? "课程" : "链接");
                        // Views may only change on the UI thread, not on the Timer thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setImageSize();
                                layoutGuanggao.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                } else if (!isFrist && count >= 5) {
                    // Every tick from the fifth on calls gotoActivity again until the timer is
                    // cancelled; the isClick check there makes the repeats no-ops.
                    gotoActivity();
                }
            }
        };
        // First run after 2000 ms, then every 1000 ms.
        timer.schedule(task, 2 * 1000, 1000);
    }

    /**
     * Counts timer ticks; only the TimerTask increments it and nothing resets it.
     */
    int count;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_advertisement:
                if (!isFrist) {
                    // Opening the ad sends the ad's type and url to MainActivity and cancels the
                    // countdown, so the timer cannot navigate as well.
                    if (!isClick) {
                        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                            ArkGIOUtils.INSTANCE.adClick("启动页广告", ArkGIOUtils.INSTANCE.getLaunchPage(), "", "", id, name, "", "1".equals(type) ? "课程" : "链接");
                        }
                        isClick = true;
                        cancelTime();
                        intent = buildMainActivity();
                        intent.putExtra("type", type);
                        intent.putExtra("url", url);

                        startActivity(intent);
                        finish();
                    }
                }
                break;
            case R.id.rl_launch_skip:
                // On a first run the skip tap does not navigate; the close event below is still
                // sent whenever an ad id and name exist.
                if (!isFrist) {
                    gotoActivity();
                }
                if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)) {
                    ArkGIOUtils.INSTANCE.adClose("启动页广告", ArkGIOUtils.INSTANCE.getLaunchPage(), "", id, name, "", "");
                }

                break;
            default:
                break;
        }
    }

    /**
     * Writes the intent field as well as returning it.
     */
    private Intent buildMainActivity() {
        intent = new Intent(this, MainActivity.class);
        if (!TextUtils.isEmpty(uMBody)) {
            intent.putExtra("body", uMBody);
        }
        return intent;
    }

    private void gotoActivity() {
        // Called from both the Timer thread and click handlers; isClick is checked and set on the
        // UI thread, so only the first call navigates.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isClick) {
                    return;
                }
                isClick = true;
                cancelTime();
                if (isFrist) {
                    intent = new Intent(LaunchActivity.this, GuideActivity.class);
                } else {
                    intent = buildMainActivity();
                }
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Idempotent: it can be called any number of times, and fields already null are skipped.
     */
    private void cancelTime() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void clickWithAgreementCheck() {
        // The agreement is asked for only once; after it is stored, later launches call into()
        // straight away and skip the permission request.
        if (SpAppUtils.INSTANCE.getBoolean(ParamNames.HAS_AGREE_USE_AGREEMENT, false)) {
            into();
        } else {
            TipDialogBuild.INSTANCE.init(this)
                    .setOnTipDialogOnClickListener(new TipDialogBuild.ITipDialogOnClickListener() {
                        @Override
                        public void onTipDialogOnClickListener() {
                            SpAppUtils.INSTANCE.putBoolean(ParamNames.HAS_AGREE_USE_AGREEMENT, true);
                            getPermission();
                        }
                    })
                    .build();
        }
    }

    @Override
    protected void setStatusBar() {
                // Makes the status bar translucent so the launch image shows under it.
                StatusBarUtil.setTranslucentForImageView(this, null);//设置沉浸式状态栏
    }
    /**
     * Asks for the H5 page paths and overwrites only those that come back non-empty; an error
     * keeps the current paths.
     */
    public void getPathInfo() {
        OkHttpClientManager.getAsyn(HTTPInterface.H5_PAGE_PATH, new OkHttpClientManager.ResultCallback<String>() {

            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String object) {
                PathInfo pathInfo = GsonUtils.fromJson(object, PathInfo.class);
                if (pathInfo != null && pathInfo.getData() != null) {
                    PathInfo.PathBean pathBean = pathInfo.getData();
                    if (!TextUtils.isEmpty(pathBean.getHomeUrl())) {
                        OldH5HomeURLConstant.setH5HomePagePath(pathBean.getHomeUrl());
                    }
                    if (!TextUtils.isEmpty(pathBean.getCourseDataUrl())) {
                        HTTPInterface.setH5CourseDetailPagePath(pathBean.getCourseDataUrl());
                    }

                }
            }
        });
    }

    /**
     * app初始化
     */
    public void arkInit() {
        // Fetches the app config and replaces the H5 home URL only when it is non-empty; a failure
        // keeps the current URL.
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi.class)
                .getAppInit()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseArkObserver<AppConfigRoot>(new CompositeDisposable()) {

                    @Override
                    public void onSuccess(AppConfigRoot appConfigRoot) {
                        //获取 h5 首页 URL
                        if (appConfigRoot.getAppConfig() != null) {
                            String homeBuyUrl = appConfigRoot.getAppConfig().getHomeBuyUrl();
                            if (!TextUtils.isEmpty(appConfigRoot.getAppConfig().getHomeBuyUrl())) {
                                ArkHomeFragment.Companion.setHomeUrl(homeBuyUrl);
                            }

                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
    }

    public void getAppSession() {
        // Requests a session; success and failure are both ignored here.
        NetWorkManager.getInstance().getService(CommonApi.class)
                .getAppSession()
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(Object Root) {

                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {

                    }
                });
    }
}
