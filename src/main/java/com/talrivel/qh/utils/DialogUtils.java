/*
 * Builds two kinds of prompts for screens: a TipDialog with an optional title and two buttons
 * whose clicks go to a caller listener, and a PopupWindow from item_popupwindows whose four click
 * targets report codes 0 to 3. The popup's layout and its first two buttons are also kept in
 * static fields, so setSelectColor can later recolor the buttons of the most recently created
 * popup. Those statics are dropped when the decor view of the popup's activity detaches, and only
 * if they still belong to that activity.
 */
package com.talrivel.qh.utils;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.ixnotix.commonui.dialog.TipDialog;
import com.talrivel.qh.R;
import com.talrivel.qh.application.IxnoTixApplication;

public class DialogUtils {
/**
 * Static, so each createPopupWindow call overwrites these with the newest popup's views; they
 * are cleared when the activity of that popup is destroyed.
 */
public static LinearLayout ll_popup_;
    /**
     * createPopupWindow sets bt1 and bt2 together and the detach listener clears them together, so
     * they are either both set or both null.
     */
    public static Button bt1;
    public static Button bt2;

    /**
     * Index 1 greys bt1 and highlights bt2; any other index, 0 and 2 included, does the reverse.
     * Nothing happens while either button is null, that is before any popup is built or after its
     * activity's decor view has detached. Colors resolve through the application context, so no
     * activity is needed here.
     */
    public static void setSelectColor(int idex){
        if (1 == idex){
            if(bt1!=null&&bt2!=null) {
                bt1.setTextColor(ContextCompat.getColor(IxnoTixApplication.context,R.color.commom_dialog_color_gray2));
                bt2.setTextColor(ContextCompat.getColor(IxnoTixApplication.context,R.color.new_primary_color));
            }
        }else {
            if(bt1!=null&&bt2!=null) {
                bt1.setTextColor(ContextCompat.getColor(IxnoTixApplication.context,R.color.new_primary_color));
                bt2.setTextColor(ContextCompat.getColor(IxnoTixApplication.context,R.color.commom_dialog_color_gray2));
            }
        }
    }

    /**
     * Receives 0 for a tap on the popup's parent area, 1 and 2 for the two option buttons and 3
     * for the cancel button.
     */
    public interface OnPopupClickListener {
        void onPopupClick(int checkedId);
    }

    public interface OnTipDialogClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    public static TipDialog createTipDialog(Context context, String tip, String negativeName, String positiveName, OnTipDialogClickListener onTipDialogClickListener) {
        // Passes an empty title, which makes the dialog hide its title row.
        return createTipDialog(context, "", tip, negativeName, positiveName, onTipDialogClickListener);
    }

    /**
     * Returns the dialog without showing it, so the caller must show it. Null or empty button
     * names fall back to fixed default labels. A null listener leaves both buttons with no action
     * beyond VdsAgent.onClick.
     */
    public static TipDialog createTipDialog(Context context, String title, String tip, String negativeName, String positiveName, OnTipDialogClickListener onTipDialogClickListener) {
        final TipDialog tipDialog = new TipDialog(context);
        if (TextUtils.isEmpty(title)) {
            //不显示标题
            tipDialog.setIsShowTitle(false);
        } else {
            //显示标题
            tipDialog.setIsShowTitle(true);
            tipDialog.setTitle(title);
        }
        if (TextUtils.isEmpty(negativeName)) {
            negativeName = "取消";
        }
        if (TextUtils.isEmpty(positiveName)) {
            positiveName = "确认";
        }
        tipDialog.setMessage(tip);
        tipDialog.setStrCancel(negativeName);
        tipDialog.setStrOk(positiveName);

        tipDialog.setNegativeButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onTipDialogClickListener != null) {
                    onTipDialogClickListener.onNegativeClick();
                }
                
            }
        });
        tipDialog.setPositiveButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onTipDialogClickListener != null) {
                    onTipDialogClickListener.onPositiveClick();
                }
                
            }
        });
        return tipDialog;
    }
    /**
     * None of the click handlers dismiss the window; the listener gets the code and must close the
     * popup itself. The handlers use the captured local llPopup, not ll_popup_, so a later call
     * that overwrites the statics does not redirect them.
     */
    public static PopupWindow createPopupWindow(Context context, final OnPopupClickListener onPopupClickListener) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_popupwindows, null);//页面布局
        final LinearLayout llPopup = (LinearLayout) view.findViewById(R.id.ll_popup);//window选择布局
         ll_popup_ = llPopup;
        // Takes the full screen width, and its height comes from the inflated content.
        PopupWindow pop_item = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);//模式
        //点击窗口外边窗口消失
        pop_item.setFocusable(true);//可以点击或者选择，外界的触摸会自动关闭窗体
        // The leading byte 0x33 is the alpha, 51 of 255, so the backdrop is black at about 20%
        // opacity.
        pop_item.setBackgroundDrawable(new ColorDrawable(0x33000000));//背景颜色
        RelativeLayout parent = (RelativeLayout) view.findViewById(com.obdevik.ark.R.id.parent);//弹窗内容的父控件
         bt1 = (Button) view.findViewById(R.id.item_popupwindows_camera);//弹出布局控件1
         bt2 = (Button) view.findViewById(R.id.item_popupwindows_Photo);//弹出布局控件2
        Button bt3 = (Button) view.findViewById(R.id.item_popupwindows_cancel);//取消
        // Only activity contexts get this cleanup; with any other context the statics keep these
        // views until the next call overwrites them. Each call adds one more listener to the same
        // decor view.
        if (context instanceof Activity) {
            // The activity's window goes at its destroy: the static views of its popup go with it.
            ((Activity) context).getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The context check keeps a newer popup's views when an older activity goes
                    // away: popup A in activity X, then popup B in activity Y, then X detaches;
                    // ll_popup_ now belongs to Y, so nothing is cleared.
                    if (ll_popup_ != null && ll_popup_.getContext() == context) {
                        ll_popup_ = null;
                        bt1 = null;
                        bt2 = null;
                    }
                }
            });
        }


        //点击窗口外边窗口消失
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onPopupClickListener != null) {
                    onPopupClickListener.onPopupClick(0);
                }
                // Clears the animation on this popup's own layout.
                llPopup.clearAnimation();
            }
        });
        //点击对应的按钮
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onPopupClickListener != null) {
                    onPopupClickListener.onPopupClick(1);
                }
                llPopup.clearAnimation();
            }
        });
        //点击对应的按钮
        bt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onPopupClickListener != null) {
                    onPopupClickListener.onPopupClick(2);
                }
                llPopup.clearAnimation();
            }
        });
        //取消按钮
        bt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (onPopupClickListener != null) {
                    // Cancel reports 3 and, like the other targets, leaves the window open for the
                    // listener to close.
                    onPopupClickListener.onPopupClick(3);
                }
                llPopup.clearAnimation();
            }
        });
        return pop_item;
    }

}
