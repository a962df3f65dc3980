/*
 * Declares the callbacks that a document view receives from the live SDK. They cover errors,
 * configuration changes, history drawing data passed as JSON text, URL loads, page and animation
 * changes tied to a play scene, cover images, whiteboard paths, mode, background colour and scale
 * changes, release, and several reload requests. onFreeChangePage is the only method that returns
 * a value: a boolean, so the caller learns the outcome of a free-mode page change.
 */
package com.bokecc.sdk.mobile.live.doc;

import android.content.res.Configuration;

import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWPlayScene;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.PageInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomDocInfo;
import com.bokecc.sdk.mobile.live.widget.DocView;

public interface DocEventListener {

    /**
     * 发生异常
     */
    void onException(DWLiveException exception);

    /**
     * 配置改变
     */
    void onConfiguration(Configuration configuration);

    /**
     * 加载历史画笔
     */
    void onLoadHistoryMeta(String jsonString);

    /**
     * 加载历史画笔
     */
    void onLoadHistoryDraw(String jsonString);

    void onLoadUrl(String url);

    void onResetWebView();

    /**
     * 自由模式切换文档
     */
    boolean onFreeChangePage(String pageId, int pageNum, RoomDocInfo docInfo);

    /**
     * 切换文档
     */
    void onChangePage(DWPlayScene scene, String pageId);

    /**
     * 动画播放
     */
    void onAnimationChange(DWPlayScene scene, String pageId);

    /**
     * 进入缓存绘制页面的时机
     */
    void onCacheAndDraw(DWPlayScene scene, String pageId);

    /**
     * 展示或者隐藏遮罩
     *
     * @param path   图片路径
     * @param width  需要显示的宽
     * @param height 需要显示的高
     */
    void showCoverView(String path, int width, int height);

    void onClearDrawInfo();

    /**
     * 显示白板画笔
     */
    void onShowDrawPath();

    /**
     * 增加白板画笔数据
     */
    void onAddDrawPath(String path);

    /**
     * 切换文档状态样式
     */
    void onChangeDocModeType(DWLive.DocModeType type);

    /**
     * 通知文档背景色改变
     */
    void onChangeDocBackgroundColor(String bgColor);

    /**
     * 设置ScaleType
     */
    void onSetDocScaleType(DocView.ScaleType type);

    /**
     * 销毁
     */
    void onRelease();

    void onSetBackgroundBitmap(PageInfo pageInfo, boolean show, String url);

    void onDocReloadAndRecover();

    void onReplayDocReload();

    void onDocReload();
}
