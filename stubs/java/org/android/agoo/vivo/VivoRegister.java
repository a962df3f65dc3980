// Stand-in for the U-Push vendor channel registration (org.android.agoo.vivo.VivoRegister): there is no
// vendor push service here, so registering does nothing.
package org.android.agoo.vivo;

import android.content.Context;

public final class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
