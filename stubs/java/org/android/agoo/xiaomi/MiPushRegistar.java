// Stand-in for the U-Push vendor channel registration (org.android.agoo.xiaomi.MiPushRegistar): there is no
// vendor push service here, so registering does nothing.
package org.android.agoo.xiaomi;

import android.content.Context;

public final class MiPushRegistar {
    private MiPushRegistar() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
