package com.obdevik.livemodule.live.room;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.baijia.baijiashilian.liveplayer.tools.SystemProperties;
import com.obdevik.common.base.BaseApplication;

/**
 * Description : 屏幕自动旋转
 */
public class SensorOrientationManger {

    private SensorManager sensorManager;
    private Sensor sensor;
    private int mX;
    private int mY;
    private int mZ;
    private int sensorTime = 2000;
    private long lastSensorTime = 0;
    private SensorEventListener sensorEvent;
    private boolean isLock = false;

    /**
     * Description : 平板设备不执行屏幕旋转事件
     */
    public static boolean isPad(Context context) {
        final Display defaultDisplay = ((WindowManager) (context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Pixels divided by dpi gives inches. Example: 1080 px at 400 dpi is 2.7 in.
        double screenWidth = displayMetrics.widthPixels / displayMetrics.xdpi;
        double screenHeight = displayMetrics.heightPixels / displayMetrics.ydpi;
        // 勾股定理，求出屏幕尺寸
        double inch = Math.sqrt(Math.pow(screenWidth, 2.0D) + Math.pow(screenHeight, 2.0D));
        // 分屏
        String configString = context.getResources().getConfiguration().toString();
        boolean isVerticalSplit = configString.contains("hwMultiwindow-magic");

        // A diagonal of 7 inches or more, the split-window marker or the tablet build property all
        // count as a pad.
        return inch >= 7.0D || isVerticalSplit || isTablet();
    }

    public static boolean isTablet() {
        return SystemProperties.get("ro.build.characteristics").contains("tablet");
    }

    public SensorOrientationManger(final Activity mActivity) {
        // On pads, sensorManager and sensorEvent stay null. requestSensor and abandonSensor repeat
        // the isPad check before using them.
        if (isPad(mActivity)) return;
        sensorManager = (SensorManager) mActivity.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
        if (sensor != null) {
            sensorEvent = new SensorEventListener() {
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }

                public void onSensorChanged(SensorEvent event) {
                    if (event == null)
                        return;
                    if (!isLock) {
                        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                            // The readings are truncated to int, so changes smaller than 1 on an
                            // axis are lost.
                            int x = (int) event.values[0];
                            int y = (int) event.values[1];
                            int z = (int) event.values[2];
                            long nowTime = System.currentTimeMillis();
                            // This reacts only when one axis moved by more than 1 and at least
                            // 1000 ms have passed since the last reaction. Example: x going from 0
                            // to 9 passes.
                            if (getMaxValue(Math.abs(mX - x), Math.abs(mY - y), Math.abs(mZ - z)) > 1 && nowTime - lastSensorTime > 1000) {
                                lastSensorTime = nowTime;
                                if (RotationObserver.isAutoRotateOn(mActivity)) {
                                    // Free rotation is allowed only while the system auto-rotate
                                    // setting is on.
                                    mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                                }
                            }
                            // The stored values are updated on every event, so each comparison is
                            // against the previous event, not the last reaction.
                            mX = x;
                            mY = y;
                            mZ = z;
                        }
                    } else {
                        // While locked, every sensor event re-applies the lock for the current
                        // rotation.
                        lockScreenOrientation(mActivity);
                    }
                }
            };
        }
    }

    public void requestSensor() {
        try {
            if (isPad(BaseApplication.getAppContext())) return;

            if (sensorEvent != null && sensor != null) {
                // The value 2000 is passed as the sampling period in microseconds. Any exception
                // is swallowed.
                sensorManager.registerListener(sensorEvent, sensor, sensorTime);
            }
        } catch (Exception e) {

        }
    }

    public void abandonSensor() {
        try {
            if (isPad(BaseApplication.getAppContext())) return;

            if (sensorEvent == null) return;
            sensorManager.unregisterListener(sensorEvent);
        } catch (Exception e) {

        }
    }

    public void setLock(boolean isLock) {
        this.isLock = isLock;
    }

    public void lockScreenOrientation(Activity activity) {
        int displayRotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        switch (displayRotation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                // 锁定时保持当前方向，否则允许横屏内翻转
                if (isLock) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                }
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                // 锁定时保持当前方向，否则允许竖屏内翻转
                if (isLock) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                }
                break;
        }
    }

    public static int getMaxValue(int x, int y, int z) {
        // Ties count too. Example: (3, 3, 1) gives 3.
        return Math.max(x, Math.max(y, z));
    }
}
