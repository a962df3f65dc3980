// Stand-in for the RxPermissions copy bundled in PictureSelector v2 (com.luck.picture.lib.permissions),
// absent from the served v3: the same as the RxPermissions stand-in it extends.
package com.luck.picture.lib.permissions;

import android.app.Activity;

public class RxPermissions extends com.tbruyelle.rxpermissions2.RxPermissions {
    public RxPermissions(Activity activity) {
        super(activity);
    }
}
