/*
 * Builds a centered toast from the tips_status_view layout, whose single text view shows the
 * message, and displays it. One static CustomToast is created lazily and reused, but each makeText
 * call gives it a new Toast, so makeText must run before show, setGravity or setText. The int
 * overload looks up a string resource and passes it to the CharSequence overload.
 */
package com.obdevik.livemodule.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.autotrack.inject.WindowShowInjector;
import com.obdevik.ccvideo.R;

public class CustomToast {
    /**
     * Created on the first makeText and shared by every later call, so an instance returned
     * earlier ends up pointing at the newest Toast once makeText runs again.
     */
    private static CustomToast toastCustom = null;
    /**
     * Null until makeText runs; show, setGravity and setText all dereference it.
     */
    private Toast toast;
    /**
     * 返回自定义的Toast信息提示框
     *
     * @param context  上下文
     * @param text     提示文本内容
     * @param duration 显示时长
     * @return 返回CustomToast实例
     */
    public static CustomToast makeText(Context context, CharSequence text, int duration) {
        LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated with no parent, so its root layout params are not applied and the
        // Toast takes ownership of the view.
        @SuppressLint("InflateParams")
        View toastView = inflate.inflate(R.layout.tips_status_view, null);
        TextView tv = toastView.findViewById(R.id.tips_status_text);
        tv.setText(text);
        if (toastCustom == null) {
            toastCustom = new CustomToast();
        }
        toastCustom.toast = new Toast(context);
        toastCustom.toast.setView(toastView);
        toastCustom.toast.setDuration(duration);
        // Each new toast is centered with zero offset; setGravity can change this afterwards.
        toastCustom.toast.setGravity(Gravity.CENTER,0,0);
        return toastCustom;
    }

    public static CustomToast makeText(Context context,int text, int duration) {
        String msg=context.getResources().getString(text);
        return makeText(context,msg,duration);
    }
    /**
     * 显示信息提示
     */
    public void show() {
        // The toast is handed to the GrowingIO autotrack injector before it is displayed.
        WindowShowInjector.toastShow(toast);
        toast.show();
    }


    /**
     * 设置显示界面
     *
     * @param gravity  Gravity类的常量
     * @param xOffset  X方向上偏移像素点数
     * @param yOffset  Y方向上偏移像素点数
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    /**
     * 设置自定义信息提示框的信息内容
     *
     * @param text 信息提示内容
     */
    public void setText(CharSequence text) {
        View v = toast.getView();
        // Looks up tips_status_text inside the current toast's view, so only the Toast from the
        // latest makeText changes.
        TextView tv = v.findViewById(R.id.tips_status_text);
        tv.setText(text);
    }

    /**
     * 设置自定义信息提示框的信息内容
     *
     * @param text 信息提示内容
     */
    public void setText(int text) {
        View v = toast.getView();
        TextView tv = v.findViewById(R.id.tips_status_text);
        tv.setText(text);
    }
}
