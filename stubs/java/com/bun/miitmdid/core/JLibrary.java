// Stand-in for the MSA OAID library (com.bun.miitmdid.core.JLibrary): there is no device-id service in
// this build, so loading it does nothing and no device id is ever given.
package com.bun.miitmdid.core;

import android.content.Context;

public final class JLibrary {
    private JLibrary() {
    }

    public static void InitEntry(Context context) {
    }
}
