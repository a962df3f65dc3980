/*
 * Has no layout of its own. It tints the status bar, asks KeFuUtil to open the customer-service
 * page, and finishes itself once the listener's callback fires.
 */
package com.talrivel.qh.activity.h5;

import android.app.Activity;
import android.os.Bundle;

import com.obdevik.common.utils.StatusBarUtil;
import com.obdevik.common.utils.StatusBarUtilsNew;
import com.talrivel.qh.R;
import com.talrivel.qh.utils.KeFuUtil;

import org.jetbrains.annotations.NotNull;

public class CustomerServiceWebActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(R.color.new_status_title_bar_color, true);

        // setListener returns the same helper, so the listener is registered before gotoKeFuPage
        // opens the page.
        KeFuUtil.with(this).setListener(new KeFuUtil.KeFuButtonClickListener() {
            @Override
            public void kefuClickCallback(@NotNull String keFuInfo) {
                // The isFinishing check keeps a repeated callback from calling finish a second
                // time.
                if(!isFinishing()){
                    finish();
                }
            }
        }).gotoKeFuPage();
    }

    /**
     * 设置沉浸式
     *
     * @param colorId 状态栏颜色资源
     * @param isLank 是否使用浅色状态栏
     */
    private void setStatusBar(int colorId, boolean isLank) {
        StatusBarUtilsNew.setLightStatusBar(this, isLank);
        StatusBarUtil.setColor(this, getResources().getColor(colorId), 0);
    }
}
