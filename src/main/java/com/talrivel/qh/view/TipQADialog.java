/*
 * Builds a two-button confirmation dialog from the tip_dialog_qa layout. Its title, message,
 * button labels and click handlers are stored by setters and applied only in onCreate. Because
 * onCreate runs once, on the first show, setters called after that do not change the views.
 * Through setIntercept, the caller can make the dialog consume every key press, Back included.
 */
package com.talrivel.qh.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;

public class TipQADialog extends Dialog {
    private TextView btnOk, btnCancel;
    private String textContent, textTitleStr, textOk, textNo;
    /**
     * isShowTitle starts true and isIntercept starts false, so the title shows and Back closes the
     * dialog unless the setters change them.
     */
    private boolean isIntercept, isShowTitle = true;
    private android.view.View.OnClickListener PositiveButton, NegativeButton;
    private Context context;
    private TextView textTitle, textMessage;
    private RelativeLayout tipTrueDialog;

    public TipQADialog(Context context) {
        super(context, R.style.two_button_dialog);
        this.context = context;
    }

    public void setTextContent(String text) {
        textContent = text;
    }

    public void setTextTitle(String title) {
        textTitleStr = title;
    }

    public void setShowTitle(boolean is) {
        isShowTitle = is;
    }

    public void setTextOk(String ok) {
        textOk = ok;
    }

    public void setTextNo(String no) {
        textNo = no;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tip_dialog_qa);
        tipTrueDialog = (RelativeLayout) findViewById(R.id.RelativeLayoutTwo);
        textTitle = (TextView) findViewById(R.id.DialogTitle);
        btnCancel = (TextView) findViewById(R.id.TwoDialogCancel);
        // The handlers are attached as they stand at creation, and a null one leaves that button
        // without a click listener. This class never dismisses the dialog on a button click, so
        // the given listener has to do that.
        btnCancel.setOnClickListener(NegativeButton);
        btnOk = (TextView) findViewById(R.id.TwoDialogOk);
        btnOk.setOnClickListener(PositiveButton);
        textMessage = (TextView) findViewById(R.id.DialogText);
        if (isShowTitle) {
            textTitle.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(textTitle, View.VISIBLE);
        } else {
            textTitle.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(textTitle, View.GONE);
        }
        // A null or empty string leaves the text defined in the layout in place; only values set
        // before the first show override it.
        if (!TextUtils.isEmpty(textOk)) {
            btnOk.setText(textOk);
        }
        if (!TextUtils.isEmpty(textNo)) {
            btnCancel.setText(textNo);
        }
        if (!TextUtils.isEmpty(textContent)) {
            textMessage.setText(textContent);
        }
        if (!TextUtils.isEmpty(textTitleStr)) {
            textTitle.setText(textTitleStr);
        }
    }

    public void setPositiveButton(android.view.View.OnClickListener btnOn) {
        PositiveButton = btnOn;
    }

    public void setNegativeButton(android.view.View.OnClickListener btnOn) {
        NegativeButton = btnOn;
    }

    public void setIntercept(boolean is) {
        isIntercept = is;
    }

    /**
     * When isIntercept is true, every key-down, including Back, is consumed.
     * When false, it is passed to the default dialog key handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            switch (event.getAction()) {
            }
        }
        return isIntercept || super.onKeyDown(keyCode, event);
    }
}
