/*
 * A tip dialog with a title and ok and cancel buttons, built from dialog_show_tip in every
 * constructor. setData fills in the texts, shows or hides the ok button together with its divider,
 * and wires both buttons to dismiss the dialog and then report "ok" or "cancel" to one callback.
 * Until setData runs, neither button has a click listener. The getters and setters expose the
 * bound views, and the title and button text setters write into whichever views the fields hold at
 * that moment.
 */
package com.talrivel.qh.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;

/**
 * 提示dialog
 */
public class CustomShowDialog extends Dialog {
    /**
     * Bound once in initView; setData and the text setters all write through these fields.
     */
    TextView tvTitle;
    LinearLayout llOk;
    TextView tvOk;
    LinearLayout llCancel;
    TextView tvCancel;
    View line;

    public interface DialogCallBackInterface {
        void callBack(String type);
    }

    public CustomShowDialog(Context context) {
        super(context, R.style.custom_dialog);
        initView();
    }

    public CustomShowDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    protected CustomShowDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then set as the content view, so inflate does not apply the
        // root's layout_ attributes from XML.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_show_tip, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_dialog_show_title);
        llOk = (LinearLayout) view.findViewById(R.id.dialog_linear_sure);
        tvOk = (TextView) view.findViewById(R.id.dialogbtnsure);
        llCancel = (LinearLayout) view.findViewById(R.id.dialog_linear_cancle);
        // This id comes from com.obdevik.ark.R rather than this package's R. It must still exist in
        // dialog_show_tip.
        tvCancel = (TextView) view.findViewById(com.obdevik.ark.R.id.dialogbtncancle);
        line = view.findViewById(R.id.dialog_vertical_line);
        setContentView(view);
    }

    /**
     * 初始化数据
     */
    public void setData(String title, String okTitle, String cancelTitle, boolean isShowLine, final DialogCallBackInterface callBackInterface) {
        //设置标题
        tvTitle.setText(title);
        //设置btn的名
        tvOk.setText(okTitle);
        //设置取消btn的名
        tvCancel.setText(cancelTitle);
        // One flag controls both the ok container and the divider, leaving a lone cancel button
        // when it is false.
        if (isShowLine) {
            line.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(line, View.VISIBLE);
            llOk.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llOk, View.VISIBLE);
        } else {
            llOk.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llOk, View.GONE);
            line.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(line, View.GONE);
        }

        // Each setData call replaces the previous listeners. The dialog is dismissed before the
        // callback runs, and callBackInterface must not be null by the time a button is clicked.
        llOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
                callBackInterface.callBack(OK);
            }
        });
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                dismiss();
                callBackInterface.callBack(CANCEL);
            }
        });

    }

    /**
     * The strings passed to DialogCallBackInterface.callBack; they are static and not final, so
     * reassigning one changes what every dialog reports.
     */
    public static String OK = "ok";
    public static String CANCEL = "cancel";

    public TextView getTvTitle() {
        return tvTitle;
    }

    /**
     * Replacing a view here does not change the layout; later setData and setTitle calls write
     * into the new view instead.
     */
    public void setTvTitle(TextView tvTitle) {
        this.tvTitle = tvTitle;
    }

    public LinearLayout getLlOk() {
        return llOk;
    }

    public void setLlOk(LinearLayout llOk) {
        this.llOk = llOk;
    }

    public TextView getTvOk() {
        return tvOk;
    }

    public void setTvOk(TextView tvOk) {
        this.tvOk = tvOk;
    }

    public LinearLayout getLlCancel() {
        return llCancel;
    }

    public void setLlCancel(LinearLayout llCancel) {
        this.llCancel = llCancel;
    }

    public TextView getTvCancel() {
        return tvCancel;
    }

    public void setTvCancel(TextView tvCancel) {
        this.tvCancel = tvCancel;
    }

    /**
     * 初始化标题
     *
     * @param title
     */
    public void setTitle(String title) {
        // For String arguments this overload is chosen over Dialog.setTitle(CharSequence), so the
        // text goes into the layout's title view, not the window title.
        tvTitle.setText(title);
    }

    /**
     * 初始化ok
     *
     * @param okTitle
     */
    public void setOkBtnTitle(String okTitle) {
        tvOk.setText(okTitle);
    }

    /**
     * 初始化cancel
     *
     * @param cancelTitle
     */
    public void setCancelBtnTitle(String cancelTitle) {
        tvCancel.setText(cancelTitle);
    }
}
