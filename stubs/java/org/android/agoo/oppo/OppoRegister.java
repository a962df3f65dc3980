// Stand-in for the U-Push vendor channel registration (org.android.agoo.oppo.OppoRegister): there is no
// vendor push service here, so registering does nothing.
package org.android.agoo.oppo;

import android.content.Context;

public final class OppoRegister {
    private OppoRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
