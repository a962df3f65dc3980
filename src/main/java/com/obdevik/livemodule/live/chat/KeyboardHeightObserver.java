package com.obdevik.livemodule.live.chat;

/**
 * 键盘高度监听
 */

public interface KeyboardHeightObserver {

    /**
     * 键盘高度变化通知
     *
     * @param height         键盘高度
     * @param orientation    当前屏幕方向
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
