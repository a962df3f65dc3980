// Stand-in for the Kuaishang customer-service SDK (cn.kuaishang.kssdk.KSConfig): there is no chat
// service in this build, so init answers with an error and there is no chat pop-up to close.
package cn.kuaishang.kssdk;

import android.content.Context;

import cn.kuaishang.listener.KsInitListener;

public final class KSConfig {
    private KSConfig() {
    }

    public static void init(Context context, String clientKey, KsInitListener listener) {
        if (listener != null) {
            listener.onError(-1, "customer service not available");
        }
    }

    public static void closeDialog(Context context) {
    }
}
