/*
 * Screen that lists expired courses and lets the user clear them. The list is a
 * MyCourseTabOnDemandFragment added once, on first resume, into the container that the generated
 * binder wires up. The title-bar right text opens a confirm dialog; confirming posts a delete
 * request, and on success the fragment is hidden and the screen closes.
 */
package com.talrivel.qh.activity.coursecatalog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixnotix.commonui.dialog.TipDialog;
import com.squareup.okhttp.Request;
import com.talrivel.qh.R;
import com.talrivel.qh.base.BaseActivity;
import com.talrivel.qh.fragment.MyCourseTabOnDemandFragment;
import com.talrivel.qh.net.HTTPInterface;
import com.talrivel.qh.net.OkHttpClientManager;
import com.talrivel.qh.utils.DialogUtils;
import com.talrivel.qh.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONObject;

// 清除过期课程
public class MyCourseInvalidActivity extends BaseActivity implements View.OnClickListener {
    TextView tvTitle;
    LinearLayout llFgContainer;
    MyCourseTabOnDemandFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before bind, and bind must run before initView, because initView
        // writes to the bound title field.
        setContentView(R.layout.activity_my_course_invalid);
        ButterKnife.bind(this);
        initView();
        setTitleRightText("清除过期课程");
        // Every click on the right title text opens a new confirm dialog through onClick.
        findViewById(R.id.tv_title_right).setOnClickListener(this);


    }

    public void initView() {
        tvTitle.setText("过期课程");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fragment != null) return;

        // Runs on the first resume only, adding the fragment instance to the container, with
        // type 0 and preload off.
        fragment = new MyCourseTabOnDemandFragment();
        Bundle args = new Bundle();
        args.putInt("type", 0);
        args.putBoolean("preload", false);
        fragment.setArguments(args);
        //将自己的布局文件动态的加载到主界面
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        FragmentTransaction added = ft.add(R.id.fg_container_invalidcourse, fragment);
        VdsAgent.onFragmentTransactionAdd(ft, R.id.fg_container_invalidcourse, fragment, added);
        // This commit is allowed even after the activity's state has been saved, so the first
        // resume never throws here; the fragment may then be lost on restore.
        added.commitAllowingStateLoss();
    }

    //统一管理点击事件
    public void ClickView(View view) {
        int id = view.getId();
        if (id == com.obdevik.ark.R.id.title_click_back) {
            finish();
        }
    }

    /**
     * Kept in a field so the dialog callbacks can dismiss the same dialog they belong to; each
     * click replaces it.
     */
    TipDialog tipDialog;

    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        tipDialog = DialogUtils.createTipDialog(this, "确认删除吗", "取消", "确认", new DialogUtils.OnTipDialogClickListener() {
            @Override
            public void onNegativeClick() {
                if (tipDialog != null) tipDialog.dismiss();
            }

            @Override
            public void onPositiveClick() {
                if (tipDialog != null) tipDialog.dismiss();
                delete();
            }
        });
        tipDialog.show();
        VdsAgent.showDialog((Dialog) tipDialog);
    }


    public void delete(){
        // An empty parameter map is sent, so the request carries no course ids.
        HashMap<String,String> map =new HashMap<>();
        showWaitDialog();
        OkHttpClientManager.postAsynJson(HTTPInterface.DELETE_EXPIRED_COURSE, new OkHttpClientManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
                // Failure closes the wait dialog and shows a failure message.
                cancelWaitDialog();
                ToastUtils.showMsg(MyCourseInvalidActivity.this, "清除失败");
            }

            @Override
            public void onResponse(String response) {
                cancelWaitDialog();
                try {
                    JSONObject json = new JSONObject(response);
                    String status = json.getString("status");
                    // Only status "0" counts as success. Any other status shows the server's msg
                    // field, or an empty text if it is missing. A response that is not valid JSON
                    // only prints the error, after the wait dialog is already closed.
                    if ("0".equals(status)) {
                        ToastUtils.showMsg(MyCourseInvalidActivity.this,"清除成功");
                        // The fragment field is always set by the time this runs, because the
                        // right-text click that leads here can only happen after the first resume
                        // has created the fragment.
                        getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
                        finish();

                    } else {
                        ToastUtils.showMsg(MyCourseInvalidActivity.this, json.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },map);
    }

    @Override
    protected void setStatusBar() {
        setStatusBar(R.color.new_status_title_bar_color, true);
    }
}
