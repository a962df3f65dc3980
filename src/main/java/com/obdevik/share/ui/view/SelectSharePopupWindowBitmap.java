/*
 * Shows a full-screen share popup like the plain variant, plus a preview image loaded with Glide
 * and a save-image button, with all taps going to one listener from the caller. A global-layout
 * listener records the top frame's size on every layout pass. getWidth and getHeight report that
 * recorded size instead of the window's own. Together with getPopTopLayoutView, this lets a caller
 * read the frame's pixel size and take the frame view itself for capture.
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
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obdevik.iqh_share_module.R;

/**
 * 自定义 分享弹框
 */
public class SelectSharePopupWindowBitmap extends PopupWindow {

    /**
     * width and height hold the top frame's last laid-out size in pixels and stay 0 until the
     * frame has been laid out at least once after the popup is shown.
     */
    int width = 0;
    int height = 0;
    private View mMenuView;

    LinearLayout popTopLayout;

    public SelectSharePopupWindowBitmap(Activity context, View.OnClickListener clickListener, String title) {
        super(context);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_share_alert_dialog_bitmap, null);

        mMenuView.findViewById(R.id.share_select_qq).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_qzome).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_sina).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_wechat).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_wechatm).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.share_select_cancle).setOnClickListener(clickListener);
        mMenuView.findViewById(R.id.save_bitmap).setOnClickListener(clickListener);

        popTopLayout = mMenuView.findViewById(R.id.pop_top_layout);

        // The listener is never removed, so each later layout pass, such as after the image
        // finishes loading, overwrites width and height with the frame's current size.
        popTopLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                width = popTopLayout.getWidth();
                height = popTopLayout.getHeight();
            }
        });

        ImageView bitmapView = mMenuView.findViewById(R.id.app_share_bitmap);

        // Glide loads the fixed image resource asynchronously into the preview and ties the
        // request to the activity's lifecycle.
        Glide.with(context).load(R.mipmap.guide1_1).into(bitmapView);


        TextView shareToptitle = (TextView) mMenuView.findViewById(R.id.share_toptitle);
        shareToptitle.setText(TextUtils.isEmpty(title) ? "分享至" : title);
        shareToptitle.setTypeface(Typeface.defaultFromStyle(TextUtils.isEmpty(title) ? Typeface.NORMAL : Typeface.BOLD));
        this.setClippingEnabled(false);
        this.setContentView(mMenuView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.MATCH_PARENT);
        this.setAnimationStyle(R.style.select_share_dialog_style);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }


    /**
     * Returns the top frame's recorded width, not the MATCH_PARENT value set with setWidth, so any
     * code that asks this popup for its width gets the frame size, or 0 before layout.
     */
    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Returns the top frame's recorded height in the same way, replacing the MATCH_PARENT value
     * set with setHeight.
     */
    @Override
    public int getHeight() {
        return height;
    }

    //获取需要截图的fram
    public View getPopTopLayoutView() {
        return popTopLayout;
    }
}
