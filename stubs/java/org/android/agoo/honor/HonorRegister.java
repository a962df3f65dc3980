// Stand-in for the U-Push vendor channel registration (org.android.agoo.honor.HonorRegister): there is no
// vendor push service here, so registering does nothing.
package org.android.agoo.honor;

import android.content.Context;

public final class HonorRegister {
    private HonorRegister() {
    }

    public static void register(Context context) {
    }
}
