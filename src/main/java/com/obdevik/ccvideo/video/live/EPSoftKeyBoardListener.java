/*
 * Detects the soft keyboard opening and closing by measuring the decor view's visible display
 * frame on every global layout and comparing its height with a stored baseline. A drop of more
 * than 200 pixels reports a show, and a rise of more than 200 reports a hide, each with the size
 * of the change. The baseline changes only on the first layout or when one of those events fires.
 * Callers use the static setListener, which builds the observer and attaches the callback.
 */
package com.obdevik.ccvideo.video.live;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 键盘弹出监听
 */
public class EPSoftKeyBoardListener {
    private View rootView;
    /**
     * Baseline visible height; 0 means not yet measured, so the first layout only records it.
     */
    private int rootViewVisibleHeight;
    //软键盘显示隐藏监听
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    public EPSoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        //获取屏幕的可见高度
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                //获取当前页面可视化界面的高度
                int visibleHeight = r.height();
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //根view的高度不变，可见高度没变，可能是有布局的变化，不处理
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                //根据高度差判断软键盘的显示隐藏
                //可见高度减少超过200，视为软键盘显示
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    // The observer is registered in the constructor before the setter runs, so the
                    // callback may still be null here.
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    }
                    //软键盘已打开
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                //可见高度增加超过200，视为软键盘隐藏
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (onSoftKeyBoardChangeListener != null) {
                        onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    }
                    //软键盘已关闭
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    /**
     * 设置监听
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        // The instance isn't returned; it stays reachable through the global-layout listener it
        // registered on the decor view.
        EPSoftKeyBoardListener softKeyBoardListener = new EPSoftKeyBoardListener(activity);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int keyBoardHeight);

        void keyBoardHide(int keyBoardHeight);
    }
}
