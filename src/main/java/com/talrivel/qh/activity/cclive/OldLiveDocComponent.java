/*
 * Wraps a DocView in a LinearLayout so that live-session documents can be placed in a layout,
 * hands that DocView to a DWLive instance for document playback, and logs the DocView's load
 * results. Both constructors store the context and a DWLive before calling initViews, which needs
 * both. setScaleType always targets DWLive.getInstance(), not the stored instance.
 */
package com.talrivel.qh.activity.cclive;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.widget.DocView;

/**
 * 直播文档显示组件
 */

public class OldLiveDocComponent extends LinearLayout implements DocView.DocViewEventListener {
    private static final String TAG = OldLiveDocComponent.class.getSimpleName();
    private Context mContext;
    private DocView mDocView;
    private DWLive dwLive;
    /**
     * dwLive must be set before initViews, because initViews registers the DocView on it. Passing
     * null makes that call throw a NullPointerException.
     */
    public OldLiveDocComponent(Context context, DWLive dwLive) {
        super(context);
        mContext = context;
        this.dwLive = dwLive;
        initViews();
    }

    public OldLiveDocComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // 从布局创建时没有传入直播实例，使用全局实例
        this.dwLive = DWLive.getInstance();
        initViews();
    }

    /**
     * Runs once per constructor. The DocView starts non-scrollable until setDocScrollable(true) is
     * called.
     */
    private void initViews() {
        // 初始化文档view
        mDocView = new DocView(mContext);
        // 设置文档view不可滑动
        mDocView.setScrollable(false);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mDocView.setLayoutParams(params);
        addView(mDocView);
        // 修改文档背景色
        mDocView.changeBackgroundColor("#ffffff");
        // 设置直播view
        dwLive.setDWLivePlayDocView(mDocView);
        // 监听文档view加载事件
        mDocView.setDocViewListener(this);
    }

    public void setDocScrollable(boolean scrollable) {
        if (mDocView != null) {
            mDocView.setScrollable(scrollable);
        }
    }

    /**
     * 设置缩放模式
     */
    public void setScaleType(int index) {
        // Maps 0, 1 and 2 to CENTER_INSIDE, FIT_XY and CROP_CENTER; any other index, such as 3 or
        // -1, changes nothing. Because it targets the global instance, it does not reach a
        // different DWLive passed to the first constructor.
        if(0 == index){
            DWLive.getInstance().setDocScaleType(DocView.ScaleType.CENTER_INSIDE);
        }else if(1 == index){
            DWLive.getInstance().setDocScaleType(DocView.ScaleType.FIT_XY);
        }else if(2 == index){
            DWLive.getInstance().setDocScaleType(DocView.ScaleType.CROP_CENTER);
        }
    }

    @Override
    public void docLoadCompleteFailedWithIndex(int index) {
        // Only logs. Index 0 reports the component ready; 1 and 2 report successful loads of
        // animated and non-animated documents; 3 to 6 report failures of the component, images,
        // animations and the drawing board. Other indexes are ignored, and no state changes here.
        switch (index) {
            case 0:
                Log.i(TAG, "文档组件初始化完成");
                break;
            case 1:
                Log.i(TAG, "动画文档加载完成");
                break;
            case 2:
                Log.i(TAG, "非动画文档加载完成");
                break;
            case 3:
                Log.i(TAG, "文档组件加载失败");
                break;
            case 4:
                Log.i(TAG, "文档图片加载失败");
                break;
            case 5:
                Log.i(TAG, "文档动画加载失败");
                break;
            case 6:
                Log.i(TAG, "画板加载失败");
                break;
        }
    }

}
