/*
 * Builds a full-screen share popup from an inflated layout and sends taps on each share target,
 * the cancel button and the top area to one listener from the caller, which has to tell them apart
 * by view id. The title line shows either a default label or the caller's title. The window fills
 * its parent, is not clipped to the screen, and draws its content over a partly transparent black
 * backdrop with the module's share-dialog animation style.
 */
package com.obdevik.share.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdevik.iqh_share_module.R;

/**
 * 自定义 分享弹框
 */
public class SelectSharePopupWindow extends PopupWindow {

    private View mMenuView;

    /**
     * clickListener is shared by all seven views wired below, so a caller that needs to react
     * differently must switch on the clicked view's id.
     */
    public SelectSharePopupWindow(Activity context, View.OnClickListener clickListener,String title) {
        super(context);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_share_alert_dialog, null);

        mMenuView.findViewById(R.id.share_select_qq).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_qzome).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_sina).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_wechat).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_wechatm).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_cancle).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.pop_top_layout).setOnClickListener(clickListener);
        TextView shareToptitle=(TextView)mMenuView.findViewById(R.id.share_toptitle);
        // A null or empty title falls back to the default label in normal weight; any other title
        // is shown as given, in bold.
        shareToptitle.setText(TextUtils.isEmpty(title)?"分享至":title);
        shareToptitle.setTypeface(Typeface.defaultFromStyle(TextUtils.isEmpty(title)?Typeface.NORMAL:Typeface.BOLD));
        // With clipping disabled, the window may extend past the screen edges instead of being
        // pushed back inside them.
        this.setClippingEnabled(false);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.select_share_dialog_style);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

}
