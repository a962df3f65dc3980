/*
 * Drives Android screen sharing through a MediaProjection permission request. start checks the
 * state and posts MSG_SCREEN_START to the handler given by setHandler. doScreenSetup registers a
 * receiver and launches the nested assistant activity, whose onActivityResult either posts
 * MSG_SCREEN_INIT_PROJECTION with the result or resets to idle. initProjection turns a granted
 * result into a ScreenCapturerAndroid, which pause and resume toggle. mState, isScreen and the
 * static mScreenCaptureActivity are shared between these calls and the assistant activity, and a
 * floating preview view can be shown over other apps.
 */
package org.jaltavia.sdk.adapter.vloudcore;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.baijiayun.ScreenCapturerAndroid;
import com.baijiayun.utils.LogUtil;
import com.growingio.android.sdk.autotrack.inject.ActivityInjector;
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;

import java.util.concurrent.atomic.AtomicInteger;

import org.jaltavia.sdk.adapter.MainThreadProxyEventHandler;

/**
 * \~english
 * Screen sharing class.
 * \~chinese
 * 屏幕共享类。
 */
public class BRTCScreenCapture {
    private static final String TAG = "BRTCScreenCapture";

    /**
     * initProjection rejects any result whose request code differs from this value.
     */
    public static final int MEDIA_PROJECTION_REQUEST_CODE = 1001;
    public static final String ASSISTANT_ACTIVITY_CREATED_INTENT = "BRTCScreenCapture.OnAssistantActivityCreated";

    public static final int SCREEN_STATE_IDLE = 0;          //默认状态
    public static final int SCREEN_STATE_INITIALIZING = 1;  //屏幕共享初始化状态
    public static final int MSG_SCREEN_INIT_PROJECTION = 2; //录屏流程中的状态控制
    public static final int MSG_SCREEN_START = 3;
    public static final int MSG_SCREEN_STOP = 4;
    public static final int MSG_SCREEN_QUIT = 5;

    private Context mContext;
    private Handler mScreenSetupHandler;
    private MainThreadProxyEventHandler mEventHandler;
    private ScreenCapturerAndroid  mScreenCapturerAndroid;
    private  BroadcastReceiver mScreenBroadcastReceiver = new ScreenBroadcastReceiver(this);
    /**
     * Holds SCREEN_STATE_IDLE or SCREEN_STATE_INITIALIZING. start moves it out of idle, and stop
     * or a discarded permission result moves it back.
     */
    private AtomicInteger mState;
    /**
     * True from an accepted permission result until stop or a discarded result; getEnable returns
     * it.
     */
    private boolean isScreen;

    private View mFloatingWindow;


    public BRTCScreenCapture(Context context) {
        mContext = context;
        mState = new AtomicInteger(SCREEN_STATE_IDLE);
    }

    public void setEventHandler(MainThreadProxyEventHandler handler){
        mEventHandler = handler;
    }

    public boolean getEnable(){ return  isScreen; }


    public static class BRTCScreenCaptureActivity extends Activity {
        /**
         * Public. onActivityResult needs it non-null; otherwise the result is ignored and no
         * capture state is reset.
         */
        public BRTCScreenCapture mScreenCapture;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            requestWindowFeature(Window.FEATURE_NO_TITLE);

            // The static reference marks an assistant activity as alive, and start returns
            // ALREADY_START while it is set.
            mScreenCaptureActivity = this;
            // Picked up by the receiver that doScreenSetup registered for this action.
            this.sendBroadcast(new Intent(BRTCScreenCapture.ASSISTANT_ACTIVITY_CREATED_INTENT));
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // The do-while(false) serves as a breakable block, so every path reaches the finish
            // and cleanup after it.
            do {
                // A null capture, an idle state (for example after stop) or a missing data intent
                // discards the result. The receiver is unregistered and the state reset only when
                // the capture and its state exist.
                if (mScreenCapture == null ||
                        mScreenCapture.mState == null ||
                        mScreenCapture.mState.get() == BRTCScreenCapture.SCREEN_STATE_IDLE ||
                        data == null) {
                    if (mScreenCapture != null && mScreenCapture.mState != null) {
                        mScreenCapture.mContext.unregisterReceiver(mScreenCapture.mScreenBroadcastReceiver);
                        mScreenCapture.mState.set(BRTCScreenCapture.SCREEN_STATE_IDLE);
                        mScreenCapture.isScreen = false;
                    }
                    break;
                }

                Message msg = new Message();
                msg.what = BRTCScreenCapture.MSG_SCREEN_INIT_PROJECTION;
                msg.arg1 = requestCode;
                msg.arg2 = resultCode;
                msg.obj = data;
                mScreenCapture.isScreen = true;
                // Drops any earlier unprocessed init message, so the handler holds at most one
                // pending.
                mScreenCapture.mScreenSetupHandler.removeMessages(BRTCScreenCapture.MSG_SCREEN_INIT_PROJECTION);
                mScreenCapture.mScreenSetupHandler.sendMessage(msg);

                if (mScreenCapture.mEventHandler != null) {
                    mScreenCapture.mEventHandler.onScreenCaptureStarted();
                }
            } while (false);
            // Clearing both references lets a later start pass its ALREADY_START check.
            finish();
            mScreenCapture = null;
            mScreenCaptureActivity = null;
        }

        @Override
        public void onNewIntent(Intent intent) {
            ActivityInjector.onActivityNewIntent(this,intent);
            super.onNewIntent(intent);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            ActivityInjector.menuItemOnOptionsItemSelected(this,item);
            return super.onOptionsItemSelected(item);
        }
    }

    public enum SCREEN_SHARE_ERROR_CODE{
        NO_ERROR,
        INVALID_STATE,
        OS_VERSION_UNSUPPORT,
        ALREADY_START
    }

    public static BRTCScreenCaptureActivity mScreenCaptureActivity;

    public MediaProjectionManager mMediaProjectManager;

    public void doScreenSetup() {

        // Looked up once and reused on later setups.
        if(mMediaProjectManager == null) {
            mMediaProjectManager = (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        }

        IntentFilter channelIntentFilter = new IntentFilter();
        channelIntentFilter.addAction(BRTCScreenCapture.ASSISTANT_ACTIVITY_CREATED_INTENT);

        // Registered on every setup and unregistered in initProjection, or by the assistant
        // activity when it discards the result, so each setup must be matched by exactly one of
        // them; a second unregister throws IllegalArgumentException.
        mContext.registerReceiver(mScreenBroadcastReceiver, channelIntentFilter);

        Intent intent = new Intent(mContext, BRTCScreenCapture.BRTCScreenCaptureActivity.class);
        // NEW_TASK is required because mContext may be a non-activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        mContext.startActivity(intent);
    }

    /**
     * Runs before the checks, so the receiver is released even when the result is rejected.
     */
    public final ScreenCapturerAndroid initProjection(int requestCode, int resultCode, Intent data) {
        mContext.unregisterReceiver(mScreenBroadcastReceiver);

        // A foreign request code and a denied permission both report -1308 to the event handler
        // and return null.
        if (requestCode != MEDIA_PROJECTION_REQUEST_CODE) {
            LogUtil.d(TAG, "Unknown request code: " + requestCode);
            if(mEventHandler != null){
                mEventHandler.onError(-1308,"",null);
            }
            return null;
        }
        if (resultCode != Activity.RESULT_OK) {
            LogUtil.e(TAG, "Screen Cast Permission Denied, resultCode: " + resultCode);
            if(mEventHandler != null){
                mEventHandler.onError(-1308,"",null);
            }
            return null;
        }

        // The projection callback reports -7001 through the event handler when the projection
        // stops.
        mScreenCapturerAndroid = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                LogUtil.w(TAG, "User stopped MediaProjection");
                if(mEventHandler != null){
                    mEventHandler.onError(-7001,"",null);
                }
            }
        });

        return mScreenCapturerAndroid;
    }

    /**
     * \~english
     * Shows the local user's viewfinder.
     *
     * @param view Floating window view.
     * \~chinese
     * 本地画面屏幕预览接口。
     *
     * @param view 悬浮窗视图。
     */
    public void showFloatingWindow(View view) {
        if (view != null) {
            // Without overlay permission only a toast is shown, and any floating view already
            // shown stays attached.
            if (!Settings.canDrawOverlays(view.getContext())) {
                Toast toast =  Toast.makeText(mContext.getApplicationContext(), "Can't show floating window for no drawing overlay permission", Toast.LENGTH_SHORT);
                WindowShowInjector.toastShow(toast);
               toast.show();
            } else {
                // Removes any view shown earlier, so at most one floating view is attached at a
                // time.
                hideFloatingWindow();
                mFloatingWindow = view;

                if(mFloatingWindow != null) {
                    WindowManager windowManager = (WindowManager) mFloatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
                    WindowManager.LayoutParams params;
                    int layoutType;

                    // Window type by SDK level: 26 and up use TYPE_APPLICATION_OVERLAY, 25 gets
                    // TYPE_PHONE since it is above 24, and 24 or lower use TYPE_TOAST.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else if(Build.VERSION.SDK_INT > 24) {
                        layoutType = WindowManager.LayoutParams.TYPE_PHONE;
                    } else {
                        layoutType = WindowManager.LayoutParams.TYPE_TOAST;
                    }

                    params = new WindowManager.LayoutParams(layoutType);
                    // Not focusable, so key input keeps going to the window underneath, while
                    // touches outside are still reported to the view.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                    params.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
                    params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    params.format = PixelFormat.TRANSLUCENT;
                    windowManager.addView(mFloatingWindow, params);
                }

            }
        }
    }

    /**
     * \~english
     * Hides the screen viewfinder that was previously shown.
     *
     * \~chinese
     * 隐藏前面显示的屏幕预览画面。
     */
    public void hideFloatingWindow() {
        if (mFloatingWindow != null) {
            WindowManager windowManager = (WindowManager) mFloatingWindow.getContext().getSystemService(Context.WINDOW_SERVICE);
            // removeViewImmediate detaches the view synchronously, before the field is cleared.
            windowManager.removeViewImmediate(mFloatingWindow);
            mFloatingWindow = null;
        }
    }

    public void setHandler(Handler handler){
        mScreenSetupHandler = handler;
    }

    public SCREEN_SHARE_ERROR_CODE start(){
        // Idle is required, and a live assistant activity blocks a second permission request.
        // setHandler must have been called before this point.
        if (mState.get() != SCREEN_STATE_IDLE) {
            return SCREEN_SHARE_ERROR_CODE.INVALID_STATE;
        }else if (mScreenCaptureActivity != null ) {
            LogUtil.e(TAG, "start failed you may best confim the user permission");
            return SCREEN_SHARE_ERROR_CODE.ALREADY_START;
        }

        // Set before posting, so a repeated start returns INVALID_STATE until stop or a discarded
        // result.
        mState.set(SCREEN_STATE_INITIALIZING);

        mScreenSetupHandler.removeMessages(MSG_SCREEN_START);
        mScreenSetupHandler.sendEmptyMessage(MSG_SCREEN_START);
        return SCREEN_SHARE_ERROR_CODE.NO_ERROR;

    }

    public boolean stop() {
        // Returns false when idle. Otherwise it posts MSG_SCREEN_STOP and resets the state at
        // once, without waiting for the handler.
        if (mState.get() == SCREEN_STATE_IDLE) {
            return false;
        } else {
            mScreenSetupHandler.removeMessages(MSG_SCREEN_STOP);
            mScreenSetupHandler.sendEmptyMessage(MSG_SCREEN_STOP);
            mState.set(SCREEN_STATE_IDLE);
            isScreen = false;
            return true;
        }

    }

    public boolean pause() {
        // Returns false until initProjection has built a capturer; after that only the stream's
        // enabled flag changes.
        if (null == mScreenCapturerAndroid) {
            return false;
        }
        mScreenCapturerAndroid.enableScreenStream(false);
        return true;
    }

    public boolean resume() {
        // Mirrors pause, turning the stream back on.
        if (null == mScreenCapturerAndroid) {
            return false;
        }
        mScreenCapturerAndroid.enableScreenStream(true);
        return true;
    }


}
