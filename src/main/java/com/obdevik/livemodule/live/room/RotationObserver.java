/*
 * Watches the system auto-rotate setting and, on each change, asks the given
 * SensorOrientationManger to lock the activity's orientation. Callers pair startObserver with
 * stopObserver, and isAutoRotateOn reads the same setting directly.
 */
package com.obdevik.livemodule.live.room;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

/**
 * Description : 监听系统自动旋转设置
 */
public class RotationObserver extends ContentObserver {

    ContentResolver mResolver;
    Activity mContext;
    //旋转方向类
    SensorOrientationManger mOrientationManger;

    public RotationObserver(Handler handler, Context context, SensorOrientationManger orientationManger) {
        super(handler);
        // The cast throws ClassCastException unless the context passed in is an Activity.
        mContext = (Activity) context;
        mResolver = context.getContentResolver();
        mOrientationManger = orientationManger;
    }

    //系统自动旋转设置变化时调用
    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        setScreenOrientation();
    }

    //注册监听自动旋转设置
    public void startObserver() {
        // With false, only changes to this exact setting URI are reported; onChange runs through
        // the handler given to the constructor.
        mResolver.registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
    }

    //停止监听自动旋转设置
    public void stopObserver() {
        mResolver.unregisterContentObserver(this);
    }

    //按当前屏幕方向锁定方向
    private void setScreenOrientation() {
        mOrientationManger.lockScreenOrientation(mContext);
    }

    /**
     * 判断系统自动旋转是否开启
     *
     * @param activity 可以用当前上下文
     * @return true开启 false关闭
     */
    static public boolean isAutoRotateOn(Activity activity) {
        //0 关闭自动旋转，1开启自动旋转
        return (Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1);
    }

}
