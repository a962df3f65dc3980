package com.talrivel.qh.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** Copies a text for the user, and opens WeChat so the user can paste it there. */
public class CopyUtil {

    private CopyUtil() {
    }

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showMsg(context, "复制成功");
        }
    }

    /** Opens WeChat, or says it is not installed. */
    public static void getWechatApi(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"));
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showMsg(context, "检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
