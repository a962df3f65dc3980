// Stand-in for the Baijiayun UI kit's dialog base (com.baijiayun.livebase.base.BaseDialog): a platform
// dialog with the theme it is given.
package com.baijiayun.livebase.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
