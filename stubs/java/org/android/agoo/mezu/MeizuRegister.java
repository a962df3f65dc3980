// Stand-in for the U-Push vendor channel registration (org.android.agoo.mezu.MeizuRegister): there is no
// vendor push service here, so registering does nothing.
package org.android.agoo.mezu;

import android.content.Context;

public final class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
