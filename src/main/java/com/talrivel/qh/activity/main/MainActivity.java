/*
 * Runs the app's main screen: a bottom radio group selects one of four tabs (home, study, find,
 * mine), and switchCenter shows the matching fragment in the fl_home container. For home, study
 * and mine, AppExamTypeHelper.isExamType22() picks between two fragment classes. curIndex records
 * the selected tab and mCurFragment the shown fragment; both are read again when a
 * "change_app_status" event rebuilds the current tab. Intent extras, read at creation and on each
 * new intent, route push clicks and select tabs, and onResume runs a one-time jump from "type" and
 * "url" extras. EventBus events drive login, logout, re-login and bottom-bar visibility, and the
 * model from getMModel() answers through the IMainView methods.
 */
package com.talrivel.qh.activity.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.obdevik.ark.h5.home.ArkHomeFragment;
import com.obdevik.ccvideo.receiver.NetworkReceiver;
import com.obdevik.common.base.BaseApplication;
import com.obdevik.common.base.view.BaseMvpActivity;
import com.obdevik.common.bean.event.LoginEventMessage;
import com.obdevik.common.bean.event.MainEventMessage;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.bean.login.LoginSuccessInfo;
import com.obdevik.common.config.AppExamTypeHelper;
import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.router.ArouterTurn;
import com.obdevik.common.utils.SpAppUtils;
import com.obdevik.common.utils.StatusBarUtil;
import com.obdevik.find.ArkFindFragment;
import com.obdevik.jverification.controller.JverificationController;
import com.obdevik.network.bean.NetworkEventMessage;
import com.ixnotix.commonui.AutoRadioGroup;
import com.ixnotix.commonui.IQHFloatActionLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.bugly.beta.Beta;
import com.umeng.message.entity.UMessage;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.activity.h5.course.H5CourseDetailActivity;
import com.talrivel.qh.api.ParamNames;
import com.talrivel.qh.application.IxnoTixApplication;
import com.talrivel.qh.application.UmengUtils;
import com.talrivel.qh.bean.LiveMoreBean;
import com.talrivel.qh.bean.course.CourseMenuInfosFactory;
import com.talrivel.qh.bean.event.PaySuccessRecommendCourseEvent;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.dialog.TipStudyDialog;
import com.talrivel.qh.dialog.TipSwitchEnvironmentDialog;
import com.talrivel.qh.fragment.MineFragment;
import com.talrivel.qh.fragment.h5.H5HomeFragment;
import com.talrivel.qh.fragment.study.RecommendCourseFragment;
import com.talrivel.qh.fragment.study.StudyFragment;
import com.talrivel.qh.service.SSOService;
import com.talrivel.qh.sso.SSOPresenter;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.SharedPreferenceUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;
import com.talrivel.qh.utils.UserUtil;
import com.talrivel.qh.videodownload.VideoDownloadDao;
import com.talrivel.qh.view.MoreLiveDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 主界面
 */
public class MainActivity extends BaseMvpActivity<IMainView, IMainModel<IMainView>> implements IMainView {

    /**
     * Fragment now visible in fl_home; switchCenter hides it when a different fragment is shown
     * and then replaces it.
     */
    private Fragment mCurFragment;
    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as more than 2000 ms ago.
     */
    private long mExitTime = 0;
    /**
     * Set once the onResume jump has run, so the same "type"/"url" extras open their page only
     * once per activity instance, even if a later intent carries new ones.
     */
    boolean isIntentGG;
    /**
     * Kept so showMoreLiveSuccess can tell whether a dialog is already on screen before building
     * another.
     */
    MoreLiveDialog moreLiveDialog;

    /**
     * These view fields are package-private so the binder in the same package can assign them;
     * they are null until ButterKnife.bind runs.
     */
    AppCompatButton btnSwitchBaseUrl;

    FrameLayout flHome;
    AutoRadioGroup rgHome;
    RadioButton rbMainFind;
    RadioButton rbHomeMine;
    RadioButton rbMainHome;
    IQHFloatActionLayout flSwitchBaseUrl;

    @Override
    public int getContentViewResId() {
        return R.layout.ac_main;
    }


    @Override
    public IMainModel<IMainView> createModel() {
        return new MainModel(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_main);
        // Registering here means the @Subscribe methods below receive events from creation onward;
        // the second back press unregisters again before exiting.
        EventBus.getDefault().register(this);
        // Binding must come before initlayout, which reads rgHome, flSwitchBaseUrl and
        // btnSwitchBaseUrl.
        ButterKnife.bind(this);
        initlayout();
        StatusBarUtil.setLightMode(this);//状态栏亮色模式
        getMModel().getAdvertisement();//获取广告
        getPermission();//申请权限
        pushChannelNotify(getIntent());//推送点击事件
        // Runs after initlayout because initClick has already installed the tab listener and
        // checked home; a tab extra then overrides that default selection.
        checkTabExtras(getIntent());
        Beta.checkUpgrade(false, false);//检测升级
        registerReceiver();//注册网络变化广播
        getMModel().versionsUpDate();//版本更新
        VideoDownloadDao.initData();
        getMModel().getCollectIntention();

        // Umeng is initialised only after the user has accepted the usage agreement; with no
        // stored value the default false skips it.
        boolean hasAgree = SpAppUtils.INSTANCE.getBoolean(ParamNames.HAS_AGREE_USE_AGREEMENT, false);
        if (hasAgree) {
            //初始化友盟
            UmengUtils.INSTANCE.init();
        }
    }

    public void initlayout() {
        // Shows the home fragment directly; curIndex is still 0, so when initClick later checks
        // rb_main_home the listener sees the same index and does not switch a second time.
        switchCenter(AppExamTypeHelper.isExamType22() ? H5HomeFragment.class : ArkHomeFragment.class);

        if (UserManager.getInstance().isUserLogin()) {//已登录时获取用户信息
            UserUtil.getUserInfo();
        }
        initClick();

        if (UserManager.getInstance().isUserLogin()) {//单点登录
            // The single sign-on service is started only when it is not already running and the
            // app is in the foreground.
            if (!SSOPresenter.isIsSSOServiceRuning() && !IqhUtils.isBackground(this)) {
                Intent mIntent = new Intent(this, SSOService.class);
                startService(mIntent);
            }
        }


        // In debug builds the environment switch button becomes visible, opens the environment
        // dialog on click, and gets the current environment string appended to its label, e.g. its
        // layout text followed by that value.
        if (IxnoTixApplication.getApplication().isDebug()) {
            flSwitchBaseUrl.setVisibility(View.VISIBLE);
            btnSwitchBaseUrl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TipSwitchEnvironmentDialog dialog = new TipSwitchEnvironmentDialog(MainActivity.this);
                    dialog.show();
                }
            });
            String sourceText = btnSwitchBaseUrl.getText().toString();
            String environmentStr = TipSwitchEnvironmentDialog.Companion.getEnvironmentStr();
            btnSwitchBaseUrl.setText(sourceText + environmentStr);
        }
    }

    //学习页引导，每个用户只显示一次
    public void isShowGuidTop() {
        // The key joins a fixed prefix, the user id and a fixed suffix, so each user has their own
        // flag; once it is stored as true the guide dialog is not shown again for that user.
        String IS_GUID_TOP = "IS_GUID_TOP" + UserManager.getInstance().getUserId() + "4.2.2";
        if (!SpAppUtils.INSTANCE.getBoolean(IS_GUID_TOP, false)) {
            TipStudyDialog dialog = new TipStudyDialog(this);
            dialog.show();
            SpAppUtils.INSTANCE.putBoolean(IS_GUID_TOP, true);
        }
    }

    /**
     * Selected tab: 0 home, 1 study, 2 find, 3 mine. The default 0 matches the fragment initlayout
     * shows first.
     */
    int curIndex;

    private void initClick() {
        rgHome.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each case switches only when the index changes, so re-selecting the current tab,
                // including the initial check of home, leaves the shown fragment alone.
                switch (checkedId) {
                    case R.id.rb_main_home:
                        if (curIndex != 0) {
                            curIndex = 0;
                            switchCenter(AppExamTypeHelper.isExamType22() ? H5HomeFragment.class : ArkHomeFragment.class);
                        }

                        break;
                    case R.id.rb_main_study:
                        if (curIndex != 1) {
                            curIndex = 1;
                            switchCenter(AppExamTypeHelper.isExamType22() ? StudyFragment.class : com.obdevik.ark.StudyFragment.class);
                        }
                        break;
                    case R.id.rb_main_find:
                        if (curIndex != 2) {
                            curIndex = 2;
                            switchCenter(ArkFindFragment.class);
                        }
                        break;
                    case R.id.rb_home_mine:
                        if (curIndex != 3) {
                            curIndex = 3;
                            switchCenter(AppExamTypeHelper.isExamType22() ? MineFragment.class : com.obdevik.mine.main.MineFragment.class);
                        }
                        break;

                }
            }
        });
        // Fires the listener above with home selected; because curIndex is already 0 nothing is
        // switched, but the button state now matches the shown fragment.
        rgHome.check(R.id.rb_main_home);
    }

    //切换到发现页(ArkFindFragment)
    public void button8Click2PumchList() {
        // Checking the radio button goes through the tab listener, which switches to
        // ArkFindFragment unless find is already the current tab.
        rgHome.check(R.id.rb_main_find);
    }

    /**
     * 根据Intent中的type和url跳转（只处理一次）
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reads the current intent each resume; onNewIntent calls setIntent, so extras from a
        // newer intent are seen here, but isIntentGG blocks them after the first jump.
        String type = getIntent().getStringExtra("type");
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(url) && !isIntentGG) {
            // A stored "GG_STATE" of "1" selects the ArouterTurn routes; any other value, or none,
            // opens the H5 activities instead. A type other than "1" or "2" still sets the flag
            // but opens nothing.
            String state = SharedPreferenceUtils.getValue(this, "GG_STATE");
            Log.i("zxzx", "MainActivity:type:" + type + "====url:" + url + "=====state:" + state);
            isIntentGG = true;
            if ("2".equals(type)) {//专题
                if (!TextUtils.isEmpty(state) && state.equals("1")) {
                    ArouterTurn.goToCommonWebviewActivity(this, "", url);
                } else {
                    SpecialTopicActivity.startActivity(this, url);
                }
            } else if ("1".equals(type)) {//课程详情
                if (!TextUtils.isEmpty(state) && state.equals("1")) {
                    ArouterTurn.goToCourseDetailActivity(this, url, "");
                } else {
                    H5CourseDetailActivity.openPage(this, url);
                }
            }
        }
    }

    //根据Intent中的标记切换tab或跳转登录
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets getIntent() in onResume, which follows this callback,
        // see the new extras.
        setIntent(intent);
        pushChannelNotify(intent);
        checkTabExtras(intent);
    }

    // The tab extras of the route (ArouterTurn.goToHome/Study/Personal/QuestionAnswerPage): read on a new
    // intent and on creation, as the route also creates this screen when it is not running.
    private void checkTabExtras(Intent intent) {
        // The flags are checked independently in this order, so when several are true the last
        // matching check decides the tab: with "home_page" and "study_page" both set, study ends
        // up selected.
        if (intent.getBooleanExtra("goto_login_page", false)) {
            rgHome.check(R.id.rb_main_home);
            JumpControl.getInstance(this).gotoLoginActivity();
        }
        if (intent.getBooleanExtra(ParamNames.INTENT_TO_GEREN, false)) {
            rgHome.check(R.id.rb_home_mine);
        }
        if (intent.getBooleanExtra("home_page", false)) {
            rgHome.check(R.id.rb_main_home);
        }
        if (intent.getBooleanExtra("study_page", false)) {
            rgHome.check(R.id.rb_main_study);
        }
        if (intent.getBooleanExtra("question_answer_page", false)) {
            rgHome.check(R.id.rb_main_find);
        }
    }

    //是否隐藏底部菜单栏
    public void hideBottomMenu(boolean isHide) {
        // GONE removes the tab bar from layout, letting the content take its space, and VISIBLE
        // restores it.
        if (isHide) {
            rgHome.setVisibility(View.GONE);
        } else {
            rgHome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 推送消息跳转
     */
    private void pushChannelNotify(Intent intent) {
        // The "body" extra holds a push message as JSON; a parse or handling failure is caught and
        // only printed, so a bad payload does not stop onCreate or onNewIntent.
        String message = intent.getStringExtra("body");
        if (!TextUtils.isEmpty(message)) {
            try {
                UMessage u = new UMessage(new JSONObject(message));
                UmengUtils.INSTANCE.notificationClick(this, u);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 支付成功后推荐课程相关逻辑-获取直播类课程
     *
     * @param paySuccessRecommendCourse 支付成功事件，含所购课程Id
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessRecommendCourse(PaySuccessRecommendCourseEvent paySuccessRecommendCourse) {
        if (paySuccessRecommendCourse != null) {
            // The stored recommended-course id is cleared for every non-null event, before and
            // regardless of whether a live-course search follows.
            RecommendCourseFragment.Companion.setRECOMMEND_REQUEST_PAY_COURSE_ID("");
            if (!TextUtils.isEmpty(paySuccessRecommendCourse.courseId)) {
                // The model's search result is expected to come back through showMoreLiveSuccess.
                getMModel().searchLiveCourse(paySuccessRecommendCourse.courseId);
            }
        }
    }

    /**
     * MainActivity事件处理中心
     */
    @Subscribe
    public void onEventMainThread(MessageEvent message) {
        // With no thread mode given, EventBus delivers this on the posting thread, unlike the
        // other subscribers here that ask for the main thread. Unmatched messages, such as the
        // "login" event posted by loginSuccess, are ignored.
        switch (message.getMessage()) {
            //切换到首页
            case "home_check":
                rgHome.check(R.id.rb_main_home);
                break;
            //应用状态变更，重新切换当前tab的页面
            case "change_app_status":
                // Re-runs switchCenter for the current index so the fragment class follows the new
                // exam type; for example, with curIndex 1 the study tab moves between the two
                // StudyFragment classes, and the one shown before is hidden.
                if (AppExamTypeHelper.isExamType22() && UserManager.getInstance().isUserLogin()) {
                    UserUtil.getUserInfo();
                }
                switch (curIndex) {
                    case 0:
                        switchCenter(AppExamTypeHelper.isExamType22() ? H5HomeFragment.class : ArkHomeFragment.class);
                        break;
                    case 1:
                        switchCenter(AppExamTypeHelper.isExamType22() ? StudyFragment.class : com.obdevik.ark.StudyFragment.class);
                        break;
                    case 2:
                        switchCenter(ArkFindFragment.class);
                        break;
                    case 3:
                        switchCenter(AppExamTypeHelper.isExamType22() ? MineFragment.class : com.obdevik.mine.main.MineFragment.class);
                        break;
                }
                break;
        }
    }

    private void outloginSuccess() {
        // Logout cleanup: the single sign-on service is stopped only if it is running, and the
        // Umeng push alias is removed.
        if (SSOPresenter.isIsSSOServiceRuning()) {
            Intent mIntent = new Intent(this, SSOService.class);
            stopService(mIntent);
        }
        UmengUtils.INSTANCE.uMdeleteAlias();
    }

    private void loginSuccess(LoginSuccessInfo loginSuccessInfo) {
        // Only new users trigger the model's getActivity request.
        if (loginSuccessInfo.isNewUser()) {
            getMModel().getActivity();
        }

        UserManager userManager = UserManager.getInstance();
        // Stores the user info, posts a "login" MessageEvent to other subscribers, then sets the
        // user id from UserInfoHolder before the login check below reads it.
        SharedPreferenceUtils.putUserInfo(IxnoTixApplication.context, userManager);
        EventBus.getDefault().post(new MessageEvent("login"));
        UserManager.getInstance().setUserId(UserInfoHolder.INSTANCE.getUserInfo().getUserCode());
        if (UserManager.getInstance().isUserLogin()) {//登录成功
            UserUtil.getUserInfo();
        }
        // Unlike initlayout, this start does not check whether the app is in the background.
        if (!SSOPresenter.isIsSSOServiceRuning()) {//单点登录
            Intent mIntent = new Intent(this, SSOService.class);
            startService(mIntent);
        }
        UmengUtils.INSTANCE.uMAddAlias();
    }

    /**
     * MainActivity事件处理中心
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainEventMessage message) {
        switch (message.getEventType()) {
            case "show_bottom_bar":
                hideBottomMenu(false);
                break;
            case "hind_bottom_bar":
                hideBottomMenu(true);
                break;
        }
    }

    /**
     * MainActivity事件处理中心(登录相关)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEventMessage message) {
        switch (message.getEventType()) {
            // Clears the user and starts MainActivity with "goto_login_page", which checkTabExtras
            // turns into selecting home and opening the login page.
            case "modify_psw_success": {
                UserManager.getInstance().clear();
                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("goto_login_page", true);
                startActivity(intent);
                break;
            }
            case "psw_success": {
                ArouterTurn.goToLoginActivity(this, "login_success_current");
                break;
            }
            case "logout_success":
                UserUtil.exitLogin();
                outloginSuccess();
                break;
            default:
                // Any event type not matched above is treated as a login result: the exam type is
                // refreshed, and a cached collect-intention upload, if flagged, is sent once and
                // its flag and text cleared.
                getMModel().getExamType();
                boolean cacheCollectIntention = SpAppUtils.INSTANCE.getBoolean("upload_collect_intention", false);
                if (cacheCollectIntention) {
                    getMModel().saveCollectIntention();
                    SpAppUtils.INSTANCE.putBoolean("upload_collect_intention", false);
                    SpAppUtils.INSTANCE.putString("upload_collect_intention_str", "");
                }

                LoginSuccessInfo loginSuccessInfo = message.getOldLoginInfo();
                // The login steps run only when both login and user-info retrieval report success;
                // the login auth page is then dismissed for every login type, including ones with
                // no case below.
                if (loginSuccessInfo != null && loginSuccessInfo.getLoginSuccess() && loginSuccessInfo.getUserInfoSuccess()) {
                    switch (loginSuccessInfo.getLoginType()) {
                        case 1:
                        case 2:
                            loginSuccess(loginSuccessInfo);
                            SharedPreferenceUtils.putValue(IxnoTixApplication.context, "LOGIN_STATUS", "0");
                            break;
                        case 3://第三方登录
                            LoginSuccessInfo thirdMsg = message.getOldLoginInfo();
                            String status;
                            // Third-party logins store "LOGIN_STATUS" by subtype: 1 gives "2", 4
                            // gives "3", any other gives "1". This case stores the status before
                            // loginSuccess, while the other cases store "0" after it.
                            if (thirdMsg.getThirdLoginType() == 1) {
                                status = "2";
                            } else if(thirdMsg.getThirdLoginType() == 4) {
                                status = "3";
                            } else {
                                status = "1";
                            }

                            SharedPreferenceUtils.putValue(IxnoTixApplication.context, "LOGIN_STATUS", status);
                            loginSuccess(loginSuccessInfo);
                            break;
                        case 4:
                            loginSuccess(loginSuccessInfo);
                            SharedPreferenceUtils.putValue(IxnoTixApplication.context, "LOGIN_STATUS", "0");
                            break;
                    }
                    JverificationController.dismissLoginAuthActivity();
                }
                break;
        }
    }

    /**
     * 网络事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkEvent(NetworkEventMessage message) {
        // On "re_login" every tracked activity whose class name differs from MainActivity is
        // finished, comparing names so other instances of this class are kept, and then the login
        // page opens.
        if (message.getEventType().equals("re_login")) {
            List<Activity> activityList = BaseApplication.getAllActivities();
            for (Activity activity : activityList) {
                if (!MainActivity.class.getName().equals(activity.getComponentName().getClassName())) {
                    activity.finish();
                }
            }
            ArouterTurn.goToLoginActivity(this, "login_success_current");
        }
    }

    @Override
    public void onFailure(String msg) {

    }

    //申请权限（电话状态与读取存储）
    public void getPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // The grant result is ignored, so the screen continues the same way whether or not the
        // permissions are granted.
        rxPermission.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        });
    }

    private void registerReceiver() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Listens for connectivity changes through NetworkReceiver, one new receiver per
        // registerReceiver call.
        registerReceiver(new NetworkReceiver(), intentFilter);
    }

    /**
     * Reuses fragments by using the class name as tag: a class is created at most once while its
     * tagged fragment is in the manager, added on first use and only shown later. For example,
     * going from home to find adds ArkFindFragment and hides home; going back to home finds it by
     * tag, shows it, and hides find.
     */
    public void switchCenter(Class<? extends Fragment> fragmentClass) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentClass.getName());
        if (fragment == null) {
            try {
                fragment = fragmentClass.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        //判断fragment是否已经加入，若没有则加入，如果加入了则显示
        if (!fragment.isAdded()) {
            transaction.add(R.id.fl_home, fragment, fragmentClass.getName());
        } else {
            transaction.show(fragment);
        }
        // 当前fragment不为null且不是目标fragment时隐藏
        if (mCurFragment != null && mCurFragment != fragment) {
            transaction.hide(mCurFragment);
        }
        // commitAllowingStateLoss lets a switch from an event arriving after the state was saved
        // go through instead of throwing, at the cost of that change possibly not being restored.
        transaction.commitAllowingStateLoss();
        // Updated after the commit so the next switch knows which fragment to hide.
        mCurFragment = fragment;
    }

    /**
     * 查看更多直播
     *
     * @param list
     */
    @Override
    public void showMoreLiveSuccess(List<LiveMoreBean> list, String parentCode) {
        // The dialog is rebuilt whenever it is not showing, so it shows this call's list and
        // parentCode; it is shown only if not already showing and the activity is not finishing.
        if (moreLiveDialog == null || !moreLiveDialog.isShowing())
            moreLiveDialog = new MoreLiveDialog(this, list, parentCode);
        // The dialog is shown only if it is not already showing and the activity is not finishing.
        if (!moreLiveDialog.isShowing() && !MainActivity.this.isFinishing())
            moreLiveDialog.show();

    }

    @Override
    public void isFindVisible(boolean isShow) {
        // GONE also removes the find button's space from the tab bar.
        rbMainFind.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void isGoCollectIntention(boolean isOpen) {
//        跳转意向收集
        if (isOpen) {
            ArouterTurn.goToCollectIntentionActivity(this);
        }
    }


    //两次返回键退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last recorded one only shows the exit toast,
            // clears the current course data and records the time. A press within 2000 ms
            // unregisters from EventBus, stops the sign-on service if running and ends the
            // process.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                ToastUtils.showMsg(this, "再按一次退出程序");
                CourseMenuInfosFactory.getInstents().removeCurCourseData("");
                mExitTime = System.currentTimeMillis();
            } else {
                EventBus.getDefault().unregister(this);
                if (SSOPresenter.isIsSSOServiceRuning()) {
                    stopService(new Intent(this, SSOService.class));
                }
                System.exit(0);
            }
            // Returning true consumes the back key, so it is not passed on to the superclass.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Moves the task to the background before the default back handling runs.
        moveTaskToBack(true);
        super.onBackPressed();
    }
}
