/*
 * Builds the personal page: it inflates the layout, binds its views and fills the header according
 * to login state, and it routes taps on header views and on a ten-row function list to other
 * screens or to login. The boolean isLogin, written only by isLogin() from UserInfoHolder, is the
 * shared state that every login-gated tap reads. initView, onResume and the login and logout
 * EventBus messages refresh it. The balance and unread dot are first filled from local UserManager
 * data and then from the USER_SESSION reply in getNoReadMsgNum. The two-state exam-type label is
 * read from AppExamTypeHelper on create, resume and show/hide, and changed through a dialog that
 * applies it locally before confirming it with the server.
 */
package com.talrivel.qh.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.ark.ui.adapter.MineFunctionAdapter;
import com.obdevik.ark.ui.dialog.CustomerServiceDialog;
import com.obdevik.ark.ui.dialog.ExamTypeSelectDialog;
import com.obdevik.mine.personal.PersonalInfoActivity;
import com.obdevik.mine.set.SettingsActivity;
import com.obdevik.common.bean.event.MessageEvent;
import com.obdevik.common.bean.mine.ImageTextItemBean;
import com.obdevik.common.config.AppExamTypeHelper;
import com.obdevik.common.config.NetworkCommonApi;
import com.obdevik.common.config.UserInfoHolder;
import com.obdevik.common.utils.ParamsHandler;
import com.obdevik.common.utils.RxUtils;
import com.obdevik.common.utils.ViewClickUtil;
import com.obdevik.common.utils.glide.ImageLoadUtil;
import com.obdevik.network.ArkNetWorkManager;
import com.obdevik.network.cookie.GlobalConfig;
import com.obdevik.network.observer.BaseArkObserver;
import com.ixnotix.commonui.recyclerview.itemdecoration.MineFunctionDecoration;
import com.ixnotix.commonui.recyclerview.listener.OnRVItemClickListener;
import com.orhanobut.logger.Logger;
import com.squareup.okhttp.Request;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.download.DownloadMainActivity;
import com.talrivel.qh.activity.h5.SpecialTopicActivity;
import com.talrivel.qh.activity.h5.course.H5FightGroupListActivity;
import com.talrivel.qh.activity.msg.Message2Activity;
import com.talrivel.qh.activity.personal.MyCollectionActivity;
import com.talrivel.qh.activity.personal.MyOrderNewActivity;
import com.talrivel.qh.activity.personal.coupons.MyCouponsActivity;
import com.talrivel.qh.activity.qrcode.QRCodeActivity;
import com.talrivel.qh.activity.systemset.HelpFeedbackActivity;
import com.talrivel.qh.activity.userinfo.SelectedAddressActivity;
import com.talrivel.qh.base.BaseFragment;
import com.talrivel.qh.bean.UserInfoBean;
import com.talrivel.qh.bean.event.UpdataMsgEvent;
import com.talrivel.qh.controller.JumpControl;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.GsonUtils;
import com.talrivel.qh.utils.ToastUtils;
import com.talrivel.qh.utils.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主：个人页面
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-visible and uninitialised because MineFragment$$ViewBinder assigns them in bind and
     * nulls them in unbind. They are null until initView calls ButterKnife.bind.
     */
    ImageView openCodeIv;
    CircleImageView headIcon;
    ConstraintLayout userInfoCl;
    TextView userMobile;
    ImageView mineMessageIv;
    TextView msgNum;//消息条数
    TextView userBalance;//用户的余额

    RecyclerView mineFunctionRv;

    TextView appStatusTv;

    /**
     * Cached login flag that every login-gated tap reads. Only isLogin() writes it, so it reflects
     * the last refresh rather than the live session.
     */
    private boolean isLogin = false;
    /**
     * Passed as the intoType extra when the coupon screen opens. It is never reassigned here.
     */
    private String intoType = "mine"; //标志进入优惠券界面

    @Override
    protected View initView() {
        // Order matters here: ButterKnife.bind must come before addOnClik, initData and
        // initFunctionListView, because all three dereference bound view fields. The EventBus
        // registration is paired with the unregister in onDestroy.
        View view = View.inflate(getContext(), R.layout.fg_main_mine, null);
        EventBus.getDefault().register(this);

        ButterKnife.bind(this, view);
        // A clickable root consumes touches on empty areas, so they are not passed to views lying
        // underneath.
        view.setClickable(true);
        addOnClik();
        initData();

        //功能列表点击
        initFunctionListView();

        // The label is made visible and set from the stored exam type: true from isExamType22
        // shows the 22 text, and false shows the 23 text.
        appStatusTv.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(appStatusTv, View.VISIBLE);
        appStatusTv.setText(AppExamTypeHelper.isExamType22() ? "22考研学生" : "23考研学生");
        return view;
    }

    /**
     * 初始化功能列表
     */
    private void initFunctionListView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mineFunctionRv.setLayoutManager(layoutManager);
        MineFunctionDecoration decoration = new MineFunctionDecoration(getContext(),
                new int[]{3,7}, R.color.new_divider_line_color);

        mineFunctionRv.addItemDecoration(decoration);
        // The adapter keeps the order of getMineFunctionList, which is the order the position
        // switch below depends on.
        MineFunctionAdapter functionAdapter = new MineFunctionAdapter(getMineFunctionList(), getContext());
        mineFunctionRv.setAdapter(functionAdapter);

        mineFunctionRv.addOnItemTouchListener(new OnRVItemClickListener(mineFunctionRv) {
            @Override
            public void onItemSingleClick(RecyclerView.ViewHolder vh, int position) {
                // The position follows the list from getMineFunctionList, from 0 for offline cache
                // through 9 for feedback. Cases 0 to 7 open their screen only when isLogin is true
                // and otherwise go to login. Cases 8 and 9 open with no login check. Inserting or
                // reordering list items means renumbering these cases.
                switch (position) {
                    case 0: //离线缓存
                        if (isLogin) {
                            startActivity(new Intent(getActivity(), DownloadMainActivity.class));
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 1: //我的收藏
                        if (isLogin) {
                            startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 2: //我的快递
                        if (isLogin) {
                            // Plain concatenation inserts no separator, so the resulting web
                            // address depends on the configured base URL already ending with a
                            // slash before vip/courier.
                            String url = GlobalConfig.getInstance().getBASE_URL() + "vip/courier";
                            SpecialTopicActivity.openPage(getActivity(), url, true);
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 3: //我的订单
                        if (isLogin) {
                            startActivity(new Intent(getActivity(), MyOrderNewActivity.class));
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 4://优惠券
                        if (isLogin) {
                            Intent couponIntent = new Intent(getActivity(), MyCouponsActivity.class);
                            couponIntent.putExtra("intoType", intoType);
                            startActivity(couponIntent);
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 5: //我的拼团
                        if (isLogin) {
                            H5FightGroupListActivity.openPage(getContext());
                        } else {
                            Logger.e("去登录--->>isLogin", isLogin + "");
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 6://地址管理
                        if (isLogin) {
                            Intent intent = new Intent();
                            intent.putExtra("from", "userinfo");
                            intent.setClass(getActivity(), SelectedAddressActivity.class);
                            startActivity(intent);
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 7: //系统设置
                        if (isLogin) {
                            startActivity(new Intent(getActivity(), SettingsActivity.class));
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                        break;
                    case 8:
                        // The customer service dialog opens whether or not the user is logged in.
                        // VdsAgent is told of the dialog after show().
                        CustomerServiceDialog dialog = new CustomerServiceDialog(getActivity());
                        dialog.show();
                        VdsAgent.showDialog((Dialog) dialog);
                        break;
                    case 9://意见反馈
                        startActivity(new Intent(getActivity(), HelpFeedbackActivity.class));
                        break;
                }
            }

            // Double-tap and long-press do nothing, so only single taps navigate.
            public void onItemDoubleClick(RecyclerView.ViewHolder vh, int i) {

            }

            public void onItemLongPress(RecyclerView.ViewHolder vh, int i) {

            }
        });
    }


    /**
     * Only re-runs the login check. It is called from initView and on the login and logout events.
     */
    private void initData() {
        isLogin();
    }

    /**
     * When logged in, it shows the balance and fills the header from local data, leaving the
     * unread dot as getNoReadMsgNum last set it. When logged out, it shows the default avatar and
     * the login prompt, and hides both the balance and the dot.
     */
    private void isLogin() {
        if (UserInfoHolder.INSTANCE.isUserLogin()) {
            isLogin = true;
            userBalance.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(userBalance, View.VISIBLE);
            setInfoView(); //头像  姓名  余额
        } else {
            isLogin = false;
            headIcon.setImageResource(R.mipmap.default_headicon);
            userMobile.setText("登录/注册");
            userBalance.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(userBalance, View.GONE);
            msgNum.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(msgNum, View.GONE);
        }
    }

    /**
     * These four header views share this fragment as their listener, and onClick dispatches on the
     * view id. The function list taps go through the separate touch listener instead.
     */
    private void addOnClik() {
        openCodeIv.setOnClickListener(this);
        mineMessageIv.setOnClickListener(this);
        userInfoCl.setOnClickListener(this);
        appStatusTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.iv_mine_open_code: //打开二维码扫描界面
                // The camera permission is requested on every tap. requestEach emits one
                // Permission for CAMERA: if granted, the scanner opens, and if refused, a toast is
                // shown. The cast requires the host context to be an Activity.
                RxPermissions rxPermissions = new RxPermissions((Activity) getContext());
                rxPermissions
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                if (permission.granted) {
                                    Intent intent = new Intent();
                                    intent.setClass(getContext(), QRCodeActivity.class);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showMsg(getContext(), "授权失败");
                                }
                            }
                        });

                break;
            case R.id.mine_message: //点击进入消息界面
                if (isLogin) {
                    startActivity(new Intent(getActivity(), Message2Activity.class));
                } else {
                    JumpControl.getInstance(getActivity()).gotoLoginActivity();
                }
                break;

            case R.id.cl_mine_user_info: //用户信息
                // The login check sits inside the ViewClickUtil.singleClick callback, so it reads
                // isLogin at the moment the callback fires.
                ViewClickUtil.INSTANCE.singleClick(v, new ViewClickUtil.ClickCallBack() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        if (isLogin) {
                            startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                        } else {
                            JumpControl.getInstance(getActivity()).gotoLoginActivity();
                        }
                    }
                });
                break;

            case R.id.tv_app_status: {
                // Cancel only dismisses the dialog. Confirm dismisses it and then passes the
                // chosen value to setExamType.
                ExamTypeSelectDialog examTypeSelectDialog = new ExamTypeSelectDialog(getActivity(), 2);
                examTypeSelectDialog.setOnClickListener(new ExamTypeSelectDialog.OnClickListener() {
                    @Override
                    public void onCancel() {
                        examTypeSelectDialog.dismiss();
                    }

                    @Override
                    public void onConfirm(int examType) {
                        examTypeSelectDialog.dismiss();
                        setExamType(examType);
                    }
                });
                examTypeSelectDialog.show();
                VdsAgent.showDialog((Dialog) examTypeSelectDialog);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置页面显示
     */
    private void setInfoView() {
        // Reads only cached values from UserManager and makes no request, so the header shows
        // whatever was last stored locally.
        UserManager userManager = UserManager.getInstance();
        String pic = userManager.getHeadImg();
        String money = userManager.getMoney();
        String realName = userManager.getRealName();
        userManager.getUsername();
        String code = userManager.getCode();

        ImageLoadUtil.getInstance().load(headIcon, pic, R.mipmap.default_headicon);
        //设置余额 两位小数
        if (!TextUtils.isEmpty(money)) {
            // The three zero spellings skip parsing and get a fixed 0.00. Any other value is
            // parsed and formatted to two places, so "12.5" shows 余额：¥12.50 and "7" shows
            // 余额：¥7.00. A non-numeric string makes parseDouble throw NumberFormatException. A null
            // or empty money leaves the previous text.
            if (!money.equals("0") && !money.equals("0.0") && !money.equals("0.00")) {
                Double aDouble = Double.parseDouble(money);
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String dfMoney = decimalFormat.format(aDouble);
                userBalance.setText("余额：¥" + dfMoney);
            } else {
                userBalance.setText("余额：¥0.00");
            }
        }

        //设置昵称 优先级 realName>code
        if (!TextUtils.isEmpty(realName)) {
            userMobile.setText(realName);
        } else if (!TextUtils.isEmpty(code)) {
            userMobile.setText(code);
        }

    }

    /**
     * Delivered on the main thread, so the view updates below are allowed. Login and logout both
     * just refresh through initData, and any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageEvent event) {
        switch (event.getMessage()) {
            case "login":   //接收到 登录 消息
            case "outlogin": //接收到 退出登录 消息
                initData();
                break;
        }
    }

    /**
     * 获取消息条数以及账户余额
     */
    private void getNoReadMsgNum() {
        // Fetches the USER_SESSION endpoint and parses the reply with GsonUtils. A null bean or
        // null data leaves both the dot and the balance unchanged.
        OkHttpClientManager.getAsyn(HTTPInterface.USER_SESSION, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                UserInfoBean userInfoBean = GsonUtils.fromJson(response, UserInfoBean.class);
                if (userInfoBean != null && userInfoBean.getData() != null) {
                    // The dot is shown only when messageNum is exactly the string 1. Null or any
                    // other string hides it.
                    if ("1".equals(userInfoBean.getData().getMessageNum())) {
                        msgNum.setVisibility(View.VISIBLE);
                        VdsAgent.onSetViewVisibility(msgNum, View.VISIBLE);
                    } else {
                        msgNum.setVisibility(View.GONE);
                        VdsAgent.onSetViewVisibility(msgNum, View.GONE);
                    }

                    double balance = userInfoBean.getData().getMoney();
                    // An exact 0.0 gets fixed text, and any other balance is formatted to two
                    // places, so 3.456 shows 余额：¥3.46. This replaces the balance text that
                    // setInfoView built from local data.
                    if (balance == 0.0) {
                        userBalance.setText("余额：¥0.00");
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                        String money = decimalFormat.format(balance);
                        if (!TextUtils.isEmpty(money)) {
                            userBalance.setText("余额：¥" + money);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // getView() is null until initView has produced the root, so calls before then change
        // nothing. After that, the root becomes visible or gone in step with menuVisible.
        if (this.getView() != null) {
            int visibility = menuVisible ? View.VISIBLE : View.GONE;
            this.getView().setVisibility(visibility);
            VdsAgent.onSetViewVisibility(this.getView(), visibility);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果用户登录了获取未读消息条数和账户余额
        if (UserManager.getInstance().isUserLogin()) {
            getNoReadMsgNum();
        }
        isLogin();

        // Re-read on every resume, so an exam type changed on another screen shows here.
        appStatusTv.setText(AppExamTypeHelper.isExamType22() ? "22考研学生" : "23考研学生");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing or hiding the fragment refreshes only the exam label. Login state is not
        // re-checked here.
        appStatusTv.setText(AppExamTypeHelper.isExamType22() ? "22考研学生" : "23考研学生");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard lets this pair with the register call in initView without
        // unregistering a subscriber that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateMsg(UpdataMsgEvent event) {
        // An UpdataMsgEvent refetches the unread flag and balance from the server.
        getNoReadMsgNum();
    }

    /**
     * 获取个人功能列表
     */
    private List<ImageTextItemBean> getMineFunctionList() {
        // The order of the adds fixes the positions the switch in initFunctionListView reads.
        // Every row uses the same right-arrow icon.
        List<ImageTextItemBean> functionList = new ArrayList<>();
        ImageTextItemBean offlineCache = new ImageTextItemBean(R.mipmap.ic_mine_off_cache, "离线缓存"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(offlineCache);

        ImageTextItemBean myCollection = new ImageTextItemBean(R.mipmap.ic_mine_collect, "我的收藏"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(myCollection);

        ImageTextItemBean myExpress = new ImageTextItemBean(R.mipmap.icon_mine_express, "我的快递"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(myExpress);

        ImageTextItemBean myOrder = new ImageTextItemBean(R.mipmap.ic_mine_my_order, "我的订单"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(myOrder);

        ImageTextItemBean mineCoupon = new ImageTextItemBean(R.mipmap.ic_mine_my_coupon, "优惠券"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(mineCoupon);

        ImageTextItemBean mineGroup = new ImageTextItemBean(R.mipmap.ic_mine_group, "我的拼团"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(mineGroup);

        ImageTextItemBean mineAddress = new ImageTextItemBean(R.mipmap.ic_mine_sys_address, "地址管理"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(mineAddress);

        ImageTextItemBean systemSet = new ImageTextItemBean(R.mipmap.ic_mine_sys_settings, "系统设置"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(systemSet);

        ImageTextItemBean customService = new ImageTextItemBean(R.mipmap.ic_mine_custom_service, "咨询客服"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(customService);

        ImageTextItemBean suggestionFeedback = new ImageTextItemBean(R.mipmap.ic_mine_suggestion_feedback, "意见与反馈"
                , R.mipmap.icon_mine_right_arrow);
        functionList.add(suggestionFeedback);

        return functionList;
    }

    /**
     * 1 selects the "22" type and any other value selects "23". The label and the stored type
     * change at once, before the server answers. On failure both go back to the previous type.
     */
    private void setExamType(int examType) {
        final boolean wasExamType22 = AppExamTypeHelper.isExamType22();
        if (examType == 1) {
            appStatusTv.setText("22考研学生");
            AppExamTypeHelper.setAppExamType22();
        } else {
            appStatusTv.setText("23考研学生");
            AppExamTypeHelper.setAppExamType23();
        }

        // The loading dialog opened here is closed in both onFailure and onSuccess.
        showLoadingDialog();
        // The raw dialog value goes out as examTypeId together with the current user's id from
        // UserInfoHolder. Each call creates its own CompositeDisposable for the observer.
        ArkNetWorkManager.getInstance()
                .getService(NetworkCommonApi.class)
                .setExamType(new ParamsHandler()
                        .addParams("examTypeId", examType)
                        .addParams("userId", UserInfoHolder.INSTANCE.getUserInfo().getId())
                        .build())
                .compose(RxUtils.applySchedulers())
                .subscribe(new BaseArkObserver<Object>(new CompositeDisposable()) {
                    @Override
                    public void onFailure(int code, String error) {
                        cancelLoadingDialog();
                        // For example, if the type was 22 and the user picks 23, the label shows
                        // 23 at once. A failure writes 22 back to both the stored type and the
                        // label, then shows the server's error text in a toast.
                        if (wasExamType22) {
                            AppExamTypeHelper.setAppExamType22();
                        } else {
                            AppExamTypeHelper.setAppExamType23();
                        }
                        appStatusTv.setText(wasExamType22 ? "22考研学生" : "23考研学生");
                        ToastUtils.showMsg(getActivity(), error);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        cancelLoadingDialog();
                        // Applies the chosen type again to both the label and the stored value, so
                        // after a successful reply both end on the chosen type.
                        if (examType == 1) {
                            appStatusTv.setText("22考研学生");
                            AppExamTypeHelper.setAppExamType22();
                        } else {
                            appStatusTv.setText("23考研学生");
                            AppExamTypeHelper.setAppExamType23();
                        }
                    }
                });
    }
}
