// Stand-in for the CC (bokecc) SDK's Tools helper, which is not served by any registry: the members the code calls.
package com.bokecc.common.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class Tools {

    /** The running application, as the SDK keeps it after its init. */
    private static Application app() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** A short toast with the text. */
    public static void showToast(String text) {
        Application app = app();
        if (app != null) Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }

    /** The app's version name ("" when unknown). */
    public static String getVersionName() {
        Application app = app();
        try {
            return app == null ? "" : app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
