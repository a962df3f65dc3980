/*
 * A rating prompt dialog with three actions: rate in an app market, send feedback, or cancel. The
 * rate and feedback actions both call saveScoreRecord on the ShowScoreDialogUtils singleton before
 * leaving, while cancel only dismisses. Every show() calls saveScoreDateRecord on the same
 * singleton. mContext must be able to start activities, because both the rate and feedback actions
 * launch one from it.
 */
package com.talrivel.qh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.obdevik.common.utils.ScreenUtil;
import com.talrivel.qh.R;
import com.talrivel.qh.activity.systemset.HelpFeedbackActivity;
import com.talrivel.qh.utils.ShowScoreDialogUtils;

/**
 * 评分的dialog
 */
public class GiveScoreDialog extends Dialog implements View.OnClickListener {

    TextView tvScore;
    TextView tvFeedBack;
    TextView tvCancel;
    /**
     * Kept apart from getContext() because the click handlers start activities and show a toast
     * with it.
     */
    Context mContext;

    public GiveScoreDialog(Context context) {
        super(context, R.style.custom_dialog);
        mContext = context;
        initView();
    }

    public GiveScoreDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    protected GiveScoreDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_give_score, null);
        tvScore = (TextView) view.findViewById(R.id.scoredialog_tv_score);
        tvFeedBack = (TextView) view.findViewById(R.id.scoredialog_tv_feedback);
        tvCancel = (TextView) view.findViewById(R.id.scoredialog_tv_cancel);
        // The width is 480 times the ScreenUtil scale, truncated to int, and the height wraps the
        // content.
        float width = 480 * ScreenUtil.getInstance(mContext).getScale();
        setContentView(view, new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Listeners are wired here, so a dialog from any constructor responds to clicks.
        setListener();
    }

    /**
     * 设置各个点击事件
     */
    public void setListener() {
        tvCancel.setOnClickListener(this);
        tvScore.setOnClickListener(this);
        tvFeedBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.scoredialog_tv_score:
                try {
                    // A market: URI for this app's package; if no app handles it, startActivity
                    // throws ActivityNotFoundException, which is caught below.
                    Uri uri = Uri.parse("market://details?id=" + "com.talrivel.qh");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Toast toast = Toast.makeText(mContext, "您的手机上没有安装Android应用市场", Toast.LENGTH_SHORT);
                    toast.show();
                    VdsAgent.showToast(toast);
                    e.printStackTrace();
                }
                // Recorded whether or not the market opened.
                ShowScoreDialogUtils.getInstance().saveScoreRecord(mContext);
                dismiss();
                break;
            case R.id.scoredialog_tv_feedback:
                ShowScoreDialogUtils.getInstance().saveScoreRecord(mContext);
                // The record is saved before the activity starts, so it is kept even if starting
                // the activity throws.
                mContext.startActivity(new Intent(mContext,HelpFeedbackActivity.class));
                dismiss();
                break;
            case R.id.scoredialog_tv_cancel:
                // Cancel saves no record, leaving only the date recorded in show().
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        super.show();
        VdsAgent.showDialog(this);
        // Runs on every show, after the dialog has been displayed.
        ShowScoreDialogUtils.getInstance().saveScoreDateRecord(mContext);
    }
}
