// Stand-in for the U-Push vendor channel registration (org.android.agoo.huawei.HuaWeiRegister): there is no
// vendor push service here, so registering does nothing.
package org.android.agoo.huawei;

import android.content.Context;

public final class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Context context) {
    }
}
