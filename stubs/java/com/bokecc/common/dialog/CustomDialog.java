// Stands in for the CC video SDK's dialog base (com.bokecc.common.dialog.CustomDialog), which its
// BottomMenuDialog, CustomProgressDialog and CustomTextViewDialog extend: a Dialog whose window is
// placed at the bottom at full width, centred at its content's size, or at the bottom at full width
// with the content's height.
package com.bokecc.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void onCreateToBottom(Bundle savedInstanceState) {
        place(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected void onCreateWrapContent(Bundle savedInstanceState) {
        place(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    protected void onCreateToBottomWrapParent(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        place(Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void place(int gravity, int width, int height) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = gravity;
        params.width = width;
        params.height = height;
        window.setAttributes(params);
    }
}
