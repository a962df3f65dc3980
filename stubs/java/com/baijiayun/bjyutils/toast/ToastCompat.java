// Stand-in for the Baijiayun utils' toast helper (com.baijiayun.bjyutils.toast.ToastCompat): a
// platform toast in the middle of the screen.
package com.baijiayun.bjyutils.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastCompat {

    public static void showToastCenter(Context context, String msg, int duration) {
        Toast toast = Toast.makeText(context, msg, duration);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
