package com.ixnotix.commonui.ToastView;

import android.content.Context;
import android.widget.Toast;

/**
 * Builds plain short toasts; the caller shows them.
 */
public class Toasty {

    private Toasty() {
    }

    public static Toast normal(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }
}
