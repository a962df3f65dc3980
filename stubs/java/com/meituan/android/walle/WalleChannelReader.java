// Stand-in for Walle (com.meituan.android.walle) channel reader: no channel is written into this build's
// package, so there is none to read.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    private WalleChannelReader() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
