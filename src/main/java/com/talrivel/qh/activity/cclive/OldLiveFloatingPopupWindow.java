/*
 * Shows a small draggable box over the current Activity by attaching a fixed 120×90 dp
 * RelativeLayout to the root of the window's decor view, and detaching it again on dismiss.
 * Callers put content in with addView and then call show. The touch listener that show installs
 * treats a press as a tap, or as a drag once a move event arrives more than 300 ms after the
 * press; drags are clamped to the screen edges. onConfigurationChanged records the orientation,
 * which sets both the drag limits and the starting position, and it acts only while the box is
 * showing.
 */
package com.talrivel.qh.activity.cclive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.talrivel.qh.R;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 *  直播悬浮窗
 */
public class OldLiveFloatingPopupWindow implements View.OnClickListener {

    /**
     * Host Activity: its window's root view receives the floating layout, and it supplies the
     * resources and display metrics for all size calculations.
     */
    private final Activity mContext;
    /**
     * Created once per instance and reused across every show and dismiss cycle, so views added
     * with addView stay inside it between showings.
     */
    private final RelativeLayout mFloatingLayout;

    /** 需要悬浮的view*/
    private View mNowView;

    String TAG = "OldLiveFloatingPopupWindow";
    /**
     * Raw screen coordinates of the previous touch event used for dragging; each drag step moves
     * the box by the difference from these.
     */
    private float lastX, lastY;
    /**
     * Set when a drag starts and cleared on the next press; on release it decides whether the tap
     * callback fires.
     */
    boolean isLongClick;
    long timeDown;
    long timeMove;
    /**
     * Shared guard for show, dismiss and onConfigurationChanged; show returns early and
     * onConfigurationChanged does nothing unless this matches.
     */
    private final AtomicBoolean isShow = new AtomicBoolean(false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * True from the first drag step until UP or CANCEL, and readable through isMove().
     */
    private boolean isMove = false;
    private FloatDismissListener floatDismissListener;
    private FloatOnClickListener floatOnClickListener;
    /**
     * Stays portrait until onConfigurationChanged runs while showing; it picks which screen edges
     * bound a drag.
     */
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;


    public OldLiveFloatingPopupWindow(Activity mContext) {
        this.mContext = mContext;
        mFloatingLayout = new RelativeLayout(mContext);
        mFloatingLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.public_text9));
    }

    public void setFloatDismissListener(FloatDismissListener floatDismissListener) { this.floatDismissListener = floatDismissListener;}

    public void setFloatOnClickListener(FloatOnClickListener floatOnClickListener) { this.floatOnClickListener = floatOnClickListener; }

    /**
     * Handles clicks on any view this object is registered on: the box is removed first, and only
     * then is the dismiss listener told.
     */
    @Override
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        dismiss();
        if (floatDismissListener != null) {
            floatDismissListener.dismiss();
        }
    }

    /**
     * Index 0 places the new view behind any children already in the container.
     */
    public void addView(View view) {
        mNowView = view;
        if (mFloatingLayout != null) {
            mFloatingLayout.addView(view,0);
        }
    }

    /**
     * Only the last view passed to addView is removed, and the reference is kept, so getNowView
     * still returns it afterwards.
     */
    public void removeNowView() {
        if (mFloatingLayout != null) {
            mFloatingLayout.removeView(mNowView);
        }
    }

    public void removeAllView(){
        removeNowView();
    }

    public void show(View view) {
        if (isShowing()) return;

        isShow.set(true);
        ((ViewGroup) mContext.getWindow().getDecorView().getRootView()).removeView(mFloatingLayout);
        final ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp2px(mContext, 120), dp2px(mContext, 90));
        ((ViewGroup) mContext.getWindow().getDecorView().getRootView()).addView(mFloatingLayout, params);
        mFloatingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        Log.d(TAG, "onTouch: ACTION_DOWN");
                        // A new press resets the long-click flag, so each gesture is judged on its
                        // own.
                        timeDown = System.currentTimeMillis();
                        isLongClick = false;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        timeMove = System.currentTimeMillis();
                        // Moves within 300 ms of the press are ignored and do not update lastX and
                        // lastY, so the first drag step applies the whole offset since the press.
                        if (timeMove - timeDown > 300) {
                            isLongClick = true;
                            Log.d(TAG, "onTouch: isLongClick="+isLongClick);
                            isMove = true;
                            int dx = (int) (event.getRawX() - lastX);
                            int dy = (int) (event.getRawY() - lastY);
                            float x = mFloatingLayout.getX() + dx;
                            float y = mFloatingLayout.getY() + dy;
                            if (x < 0) {
                                x = 0;
                            }
                            // Landscape lets the box pass the right edge by the status bar height:
                            // with width 1920, box width 360 and status bar 72, x is capped at
                            // 1920 − 360 + 72 = 1632; in portrait with width 1080 the cap is 1080
                            // − 360 = 720.
                            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                int maxWidth = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth();
                                if (x > maxWidth + getStatusBarHeight(mContext)) {
                                    // 划动到状态栏位置位置
                                    x = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth() + getStatusBarHeight(mContext);
                                }
                            } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                if (x > getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth()) {
                                    x = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth();
                                }
                            }

                            // Portrait keeps the box below the status bar; landscape allows it up
                            // to y = 0.
                            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (y < 0) {
                                    y = 0;
                                }
                            } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                if (y < getStatusBarHeight(mContext)) {
                                    y = getStatusBarHeight(mContext);
                                }
                            }
                            // The bottom limit is the same in both orientations: screen height
                            // minus the box height.
                            if (y > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight()) {
                                y = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight() ;
                            }

                            mFloatingLayout.setTranslationX(x);
                            mFloatingLayout.setTranslationY(y);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                            // A release with no drag counts as a tap, and this includes a long
                            // hold that produced no move events.
                            if (!isLongClick){
                                Log.d(TAG, "onTouch: isLongClick="+isLongClick);
                                if (floatOnClickListener!=null)
                                    floatOnClickListener.onClick();
                            }
                        isMove = false;
                        break;
                }
                // Consuming every event, the DOWN included, makes the layout keep receiving the
                // MOVE and UP events of the same gesture.
                return true;
            }
        });

        // This runs after isShow has been set, because onConfigurationChanged returns early while
        // the box is not showing.
        onConfigurationChanged(mContext.getResources().getConfiguration().orientation);
    }


    /**
     * If removal throws, the error is printed and the flag is still cleared, so a later show can
     * attach the box again.
     */
    public void dismiss() {
        if (mFloatingLayout != null) {
            if (isShowing()) {
                try {
                    ((ViewGroup) mContext.getWindow().getDecorView().getRootView()).removeView(mFloatingLayout);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                isShow.set(false);
            }
        }
    }

    /**
     * Later drags are bounded by the orientation stored here. The box also jumps to the fixed
     * starting spot for that orientation, so a user-dragged position is lost.
     */
    public void onConfigurationChanged(int orientation) {
        if (!isShowing()) return;
        mOrientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 横屏
            setLandscapeTranslation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 竖屏
            setPortraitTranslation();
        }
    }

    public View getNowView() {
        return mNowView;
    }

    public boolean isShowing() {
        return isShow.get();
    }

    public boolean isMove() {
        return isMove;
    }

    private int dp2px(Context context, float dpValue) {
        // The cast truncates toward zero: 120 dp at density 2.625 gives 315 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    private void setPortraitTranslation() {
        if (mFloatingLayout != null) {
            // Keeps the box about 1 dp off the right edge: at density 3 and width 1080, x = 1080 −
            // 363 = 717.
            mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) - dp2px(mContext,121));
            // Places the box about a third of the way down, offset upward. At density 3 with
            // height 1920 and status bar 72, y = 640 + 72 − 270 − 135 = 307, then clamped to the
            // range 0 to height minus the box height.
            float tmpY = (getDeviceScreenHeight(mContext) / 3f) + getStatusBarHeight(mContext) - dp2px(mContext, 90) - dp2px(mContext, 45);
            if (tmpY < 0) {
                tmpY = 0;
            }
            if (tmpY > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight()) {
                tmpY = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();
            }
            mFloatingLayout.setTranslationY(tmpY);
        }
    }

    private void setLandscapeTranslation() {
        if (mFloatingLayout != null) {
            // Pushes the box toward the right edge by the status bar height, which matches the
            // landscape drag limit.
            mFloatingLayout.setTranslationX(getDeviceScreenWidth(mContext) - dp2px(mContext, 120) + getStatusBarHeight(mContext));
            float tmpY = getDeviceScreenHeight(mContext) - dp2px(mContext, 135);
            mFloatingLayout.setTranslationY(tmpY);
        }
    }



    //获取屏幕高度
    private int getDeviceScreenHeight(Activity context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Uses the app's display metrics, which can be smaller than the physical screen because
        // system bars may be left out.
        int screenHeight = metrics.heightPixels;
        return screenHeight;
    }

    private int getDeviceRealHeight(Activity context) {
        //可以获取到手机固件上的真实屏幕高度
        Display display = context.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics reports the full physical display size, including areas taken by system
        // decorations.
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    // 获取屏幕宽度
    public static int getDeviceScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        return screenWidth;
    }

    // 获取状态栏高度
    private int getStatusBarHeight(Activity context) {
        // Stays 0 when the platform has no status_bar_height dimension or the lookup throws, so
        // callers then get no status-bar offset.
        int result = 0;
        try {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return result;
    }

    public interface FloatOnClickListener {
        void onClick();
    }

    public interface FloatDismissListener {
        void dismiss();
    }

}
