/*
 * Shows a 160 by 90 dp floating box over an Activity by adding a DragFrameLayout to the window's
 * decor root view, and removes it again on dismiss. The caller puts its content in with addView
 * and then calls show. show places the box at a start position chosen by orientation. It also
 * installs a touch listener that drags the box on moves coming more than 300 ms after the press,
 * and reports a shorter touch as a click. The isShow flag turns repeated show or dismiss calls
 * into no-ops. mOrientation, set on show and in onConfigurationChanged, picks both the drag limits
 * and the start position.
 */
package com.obdevik.living.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector;
import com.obdevik.ccvideo.R;
import com.obdevik.common.utils.ScreenUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class FloatingPopupWindow implements View.OnClickListener {
    String TAG="FloatingPopupWindow";
    /**
     * Times in ms of the last ACTION_DOWN and ACTION_MOVE; their gap decides whether a move drags
     * the box.
     */
    long timeDown,timeMove;
    /**
     * Set once a move more than 300 ms after the press drags the box; while it stays false,
     * lifting the finger reports a click.
     */
    boolean isLongClick;
    private final Activity mContext;
    private final DragFrameLayout mFloatingLayout;
    /**
     * Raw screen coordinates of the previous handled touch point, so each drag step moves the box
     * by the finger's delta since then.
     */
    private float lastX, lastY;
    private View mNowView;
    private FloatDismissListener floatDismissListener;
    private FloatOnClickListener floatOnClickListener;
    private final ImageView ivClose;
    /**
     * Makes repeated show or dismiss calls do nothing; read through isShowing.
     */
    private final AtomicBoolean isShow = new AtomicBoolean(false);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When true, the portrait start position is pushed a further 82 dp down.
     */
    private boolean isAdvertisement = false;
    /**
     * True from the first dragging move until the gesture ends; exposed through isMove.
     */
    private boolean isMove = false;

    /**
     * Replaced with the current configuration's orientation on each show and in
     * onConfigurationChanged while shown.
     */
    int mOrientation = Configuration.ORIENTATION_PORTRAIT;

    /**
     * The layout is built once here and reused by every show; only its attachment to the window
     * changes.
     */
    public FloatingPopupWindow(Activity context) {
        this.mContext = context;
        mFloatingLayout = new DragFrameLayout(mContext);
        mFloatingLayout.setGravity(Gravity.CENTER);
        mFloatingLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.black));
        ivClose = new ImageView(context);
        ivClose.setImageResource(R.drawable.live_screen_close);

    }


    public void setFloatDismissListener(FloatDismissListener floatDismissListener) {
        this.floatDismissListener = floatDismissListener;
    }

    public void setFloatOnClickListener(FloatOnClickListener floatOnClickListener) {
        this.floatOnClickListener = floatOnClickListener;
    }


    public interface FloatDismissListener {
        void dismiss();
    }

    public interface FloatOnClickListener {
        void onClick();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first and then tells the dismiss listener, so the listener runs with the box
        // already removed; it is told even when the box was not showing.
        ViewClickInjector.viewOnClick(this, v);
        dismiss();
        if (floatDismissListener != null) {
            floatDismissListener.dismiss();
        }
    }


    /**
     * Index 0 makes the view the first child, so it is drawn beneath any child added later.
     */
    public void addView(View view) {
        mNowView = view;
        if (mFloatingLayout != null) {
            // A view can have only one parent, so the view is detached from its current one first;
            // adding it while still attached would throw IllegalStateException.
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
            mFloatingLayout.addView(view, 0);
        }
    }

    /**
     * mNowView is not cleared, so getNowView still returns the removed view.
     */
    public void removeNowView() {
        if (mFloatingLayout != null)
            mFloatingLayout.removeView(mNowView);
    }

    public void removeAllView() {
        removeNowView();
    }

    public void show() {
        if (isShowing()) return;
        isShow.set(true);
        // Box size in px, for example 480 by 270 at density 3.0, a 16:9 shape.
        int w = dp2px(mContext, 160);
        int h = dp2px(mContext, 90);
        ((ViewGroup) mContext.getWindow().getDecorView().getRootView()).removeView(mFloatingLayout);
        // The layout is removed from the root before this add, so the add cannot throw if the
        // layout is still attached from an earlier show.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(w, h);
        ((ViewGroup) mContext.getWindow().getDecorView().getRootView()).addView(mFloatingLayout, layoutParams);
        // With interception on, every touch reaches this listener and never the content view.
        mFloatingLayout.setInterceptTouchEvent(true);
        mFloatingLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // A new gesture resets the drag/click decision and records its starting point.
                    case MotionEvent.ACTION_DOWN: {
                        Log.d(TAG, "onTouch: ACTION_DOWN");
                        timeDown=System.currentTimeMillis();
                        isLongClick=false;
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        timeMove=System.currentTimeMillis();
                        // Moves in the first 300 ms are ignored and do not update lastX/lastY. For
                        // example, with a press at 0 ms, a move at 200 ms does nothing. A move at
                        // 350 ms then drags by all the movement since the press.
                        if ((timeMove-timeDown)>300){
                            isLongClick=true;
                            Log.d(TAG, "onTouch: isLongClick="+isLongClick);
                            isMove = true;
                            int tranX = (int) (event.getRawX() - lastX);
                            int tranY = (int) (event.getRawY() - lastY);
                            // getX already includes the current translation, so the new position
                            // is the old one plus this step's delta.
                            float x = mFloatingLayout.getX() + tranX;
                            float y = mFloatingLayout.getY() + tranY;
                            // Clamps x to the screen. For example, a screen 1080 px wide and a box
                            // 480 px wide in portrait allow x from 0 to 600. Landscape lets the
                            // box go a further status bar height to the right.
                            if (x < 0) x = 0;
                            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (x > getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth()+ getStatusBarHeight(mContext))
                                    x = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth()+ getStatusBarHeight(mContext);
                            } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                if (x > getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth())
                                    x = getDeviceScreenWidth(mContext) - mFloatingLayout.getWidth();
                            }

                            // The top limit is 0 in landscape and the status bar height in
                            // portrait. The bottom limit in both is the screen height minus the
                            // box height.
                            if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                                if (y < 0) y = 0;
                            } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
                                if (y < getStatusBarHeight(mContext)) y = getStatusBarHeight(mContext);
                            }
                            if (y > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight())
                                y = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();

                            mFloatingLayout.setTranslationX(x);
                            mFloatingLayout.setTranslationY(y);
                            // lastX/lastY change only after a handled move, so deltas chain from
                            // one dragging move to the next.
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                        }

                        break;
                    }
                    // A cancel is handled like a lift, so a cancelled short gesture also reports a
                    // click.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // No move past 300 ms happened, so the gesture counts as a tap.
                        if (isLongClick==false){
                            Log.d(TAG, "onTouch: isLongClick="+isLongClick);
                            if (floatOnClickListener != null) {
                                floatOnClickListener.onClick();
                            }
                        }
                        isMove = false;
                        break;
                    }
                }
                // Consuming every event keeps the rest of each gesture coming to this listener.
                return true;

            }
        });
        // An orientation other than landscape or portrait leaves the previous translation in
        // place.
        int orientation = mContext.getResources().getConfiguration().orientation;
        this.mOrientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeTranslation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPortraitTranslation();
        }

    }

    public void dismiss() {
        if (mFloatingLayout == null || !isShowing()) return;
        try {
            ((ViewGroup) mContext.getWindow().getDecorView().getRootView()).removeView(mFloatingLayout);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The flag is cleared even if the removal threw, so a later show adds the layout again.
        isShow.set(false);

    }

    /**
     * Takes a Configuration orientation constant; mOrientation, which the drag limits use, changes
     * here while shown and on every show.
     */
    public void onConfigurationChanged(int newConfig) {
        // While hidden, the new orientation is not stored; show reads it fresh from the
        // configuration.
        if (!isShowing()) return;
        int orientation = newConfig;
        this.mOrientation = orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setLandscapeTranslation();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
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


    /**
     * 横屏偏移
     */
    private void setLandscapeTranslation() {
        if (mFloatingLayout != null) {
            // Uses the layout params width, set in show, because the box may not be measured yet.
            // For example, a width of 2340, a box of 480 and a status bar of 80 give x = 1940. y
            // is the screen height minus 135 dp.
            float postionX = getDeviceScreenWidth(mContext) - mFloatingLayout.getLayoutParams().width + getStatusBarHeight(mContext);
            mFloatingLayout.setTranslationX(postionX);
            float postionY =getDeviceScreenHeight(mContext) - dp2px(mContext, 135);
            mFloatingLayout.setTranslationY(postionY);

        }
    }

    /**
     * Hides the close icon when run.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (ivClose != null)
                ivClose.setVisibility(View.GONE);
        }
    };

    public void setIsAdvertisement(boolean isAdvertisement) {
        this.isAdvertisement = isAdvertisement;
    }

    /**
     * 纵屏偏移
     */
    public void setPortraitTranslation() {
        if (mFloatingLayout != null) {
            // Leaves 161 dp from the right edge, 1 dp more than the box width.
            float postionX = getDeviceScreenWidth(mContext) - dp2px(mContext, 161);
            mFloatingLayout.setTranslationX(postionX);
            // Height of a 16:9 strip as wide as the screen; integer division turns 1080 * 9 / 16
            // into 607.
            int videoPlayHeight = ScreenUtil.getInstance(mContext).getScreenWidth() * 9 / 16;
            float postionY;
            // The box starts below that strip, the status bar and 50 dp, with a further 82 dp when
            // isAdvertisement is set.
            if (isAdvertisement)
                postionY = videoPlayHeight + getStatusBarHeight(mContext) + dp2px(mContext, 50) + dp2px(mContext, 82);
            else
                postionY = videoPlayHeight + getStatusBarHeight(mContext) + dp2px(mContext, 50);
            if (postionY < 0) postionY = 0;
            // Keeps the bottom of the box on screen, using its current height.
            if (postionY > getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight())
                postionY = getDeviceScreenHeight(mContext) - mFloatingLayout.getHeight();
            mFloatingLayout.setTranslationY(postionY);

        }
    }

    /**
     * The cast truncates; for example, 90 dp at density 2.75 is 247.5 and returns 247.
     */
    private int dp2px(Context mContext, float dp) {
        Resources r = mContext.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }


    /**
     * 获取手机屏幕的高度
     */
    private int getDeviceScreenHeight(Activity mContext) {
        // Height from the resources' display metrics; getDeviceRealHeight instead asks the display
        // for its real metrics, which include system decoration areas.
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
    /**
     * 获取手机物理屏幕的高度
     */
    private int getDeviceRealHeight(Activity mContext) {
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取手机屏幕的宽度
     */
    public static int getDeviceScreenWidth(Context context) {
        // Read from the current resources, so the value swaps with height on rotation.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }


    /**
     * 获取状态栏高度
     */
    private int getStatusBarHeight(Activity mContext) {
        int statusHeight = 0;
        try {
            // Looks up the platform's status_bar_height dimension by name; 0 is returned when it
            // is not found.
            int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0)
                statusHeight = mContext.getResources().getDimensionPixelSize(resourceId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

}
