/*
 * Builder-style helper that handles a tap on a group entry. Once a context and a QQWechatGroupBean
 * are set through the chained setters, click either starts joining a QQ group or opens
 * AddGroupDialog with the group details. On the QQ path it reports progress through an optional
 * LoadJsonFileHandler, sending message 0 before and 2 after, and an optional
 * LoadlingDialogStateCallBack, calling load and then finish. Each getInstance call returns a new
 * helper, so callers share no state.
 */
package com.talrivel.qh.utils.coursehelper;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.bean.QQWechatGroupBean;
import com.talrivel.qh.dialog.AddGroupDialog;
import com.talrivel.qh.listener.LoadJsonFileHandler;
import com.talrivel.qh.listener.LoadlingDialogStateCallBack;
import com.talrivel.qh.utils.IqhUtils;
import com.talrivel.qh.utils.ToastUtils;

/**
 * 加群辅助工具类
 */

public class AddQQWechatGroupClickHelper {
    private Activity context;
    private LoadJsonFileHandler handler;
    private QQWechatGroupBean dataBean;
    private LoadlingDialogStateCallBack loadlingDialogStateCallBack;//dialog回调
    private boolean isInLive;

    public AddQQWechatGroupClickHelper() {
    }

    public static AddQQWechatGroupClickHelper getInstance(){
        return new AddQQWechatGroupClickHelper();
    }

    public AddQQWechatGroupClickHelper setContext(Activity context) {
        this.context = context;
        return this;
    }

    public AddQQWechatGroupClickHelper setHandler(LoadJsonFileHandler handler) {
        this.handler = handler;
        return this;
    }

    public AddQQWechatGroupClickHelper setDataBean(QQWechatGroupBean dataBean) {
        this.dataBean = dataBean;
        return this;
    }

    public AddQQWechatGroupClickHelper setLoadlingDialogStateCallBack(LoadlingDialogStateCallBack loadlingDialogStateCallBack) {
        this.loadlingDialogStateCallBack = loadlingDialogStateCallBack;
        return this;
    }

    public AddQQWechatGroupClickHelper setInLive(boolean inLive) {
        isInLive = inLive;
        return this;
    }

    /**
     * 点击加群
     */
    public void click() {
        // Without a bean or a context, click does nothing. The handler and the dialog callback are
        // optional and null-checked at each use.
        if (dataBean == null || context == null) {
            return;
        }
        // Only type "1" takes the QQ path; any other type, null included, shows the group dialog.
        if (TextUtils.equals("1", dataBean.type)) {
            //QQ
            if (!IqhUtils.isQQClientAvailable(context)) {
                ToastUtils.showMsg(context, "您还未安装QQ客户端，请安装后重试");
            } else {
                if (handler != null) {
                    // Message 0 is sent before joining and message 2 from the join callback, so a
                    // handler can treat them as start and end. When QQ is not installed, neither
                    // signal is sent.
                    handler.sendEmptyMessage(0);
                }
                if (loadlingDialogStateCallBack != null) {
                    loadlingDialogStateCallBack.load();
                }
                IqhUtils.joinQQGroup(context, dataBean.url, new IqhUtils.Callback() {
                    @Override
                    public void onCall() {
                        if (handler != null) {
                            handler.sendEmptyMessage(2);
                        }
                        if (loadlingDialogStateCallBack != null) {
                            // finish is called with an empty string and no result from the join is
                            // passed on.
                            loadlingDialogStateCallBack.finish("");
                        }

                    }
                });
            }
        } else {
            //群号
            clickAddGroup(null);
        }
    }

    /**
     * 点击显示群号
     * @param listener
     */
    public void clickAddGroup(AddGroupDialog.IAddGroupDialogDissmissListener listener) {
        // Unlike click, this method also returns when the activity is finishing, so no dialog is
        // opened on it. listener may be null, as it is when click calls this method.
        if (dataBean == null || context == null || context.isFinishing()) {
            return;
        }
        AddGroupDialog addGroupDialog = new AddGroupDialog(context, dataBean);
        addGroupDialog.setMIAddGroupDialogDissmissListener(listener);
        addGroupDialog.show();
        // VdsAgent.showDialog reports the already shown dialog to the GrowingIO SDK.
        VdsAgent.showDialog((Dialog) addGroupDialog);
    }
}
