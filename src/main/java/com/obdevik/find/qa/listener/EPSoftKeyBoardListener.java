/*
 * Detects the soft keyboard showing and hiding by watching global layout passes of the activity's
 * decor view and comparing the visible display frame height with the last recorded height.
 * setListener builds an instance, whose constructor registers the layout observer, and then stores
 * the callback. The first layout pass only records a baseline. After that, a change larger than
 * 200 pixels in either direction is reported and becomes the new baseline. This class never
 * removes the observer, so it stays attached to the decor view's tree.
 */
package com.obdevik.find.qa.listener;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class EPSoftKeyBoardListener {

    //利用自建的接口来输出键盘的高度
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    //这个rootViewVisible高度，是指上方的内容区域，并非整个屏幕的高度！
    private int rootViewVisibleHeight;

    private View rootView;

    /**
     * The new instance is not returned and is reachable only through the registered layout
     * listener, so a caller has no handle to detach it.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        EPSoftKeyBoardListener softKeyboardStateHelper = new EPSoftKeyBoardListener(activity);
        softKeyboardStateHelper.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    /**
     * Both methods receive the positive size of the height change in pixels, not an absolute
     * screen height.
     */
    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public EPSoftKeyBoardListener(Activity activity) {

        //窗口最外层的 DecorView
        rootView = activity.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();

                //获取当前界面可视部分
                rootView.getWindowVisibleDisplayFrame(rect);

                // Despite its name, this holds the current visible height; the actual difference
                // is computed below.
                int heightDiff = rect.height();

                //首次测量，记录初始可见高度
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = heightDiff;
                    return;
                }

                //高度不变,不处理
                if (rootViewVisibleHeight == heightDiff) {
                    return;
                }

                //根据两次高度的不同，来判断软键盘的升起与隐藏
                if (rootViewVisibleHeight - heightDiff > 200) {//以200为标准，超过200即说明软键盘状态发生了改变
                    // Before a callback is set, the baseline still moves, so the first change
                    // after registration is measured against the latest height.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - heightDiff);
                    }
                    rootViewVisibleHeight = heightDiff;//记录上次升起键盘时的高度
                } else if (heightDiff - rootViewVisibleHeight > 200) {//以200为标准，超过200即说明软键盘状态发生了改变
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(heightDiff - rootViewVisibleHeight);
                    }
                    rootViewVisibleHeight = heightDiff;
                }
            }
        });
    }
}
