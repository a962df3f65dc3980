// Stand-in for JVerification (cn.jiguang.verifysdk) JVerificationInterface: one-click login by the
// carrier is not available in this build, so checks say no and every request answers with a failure.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public final class JVerificationInterface {
    /** The failure code given to every request: verification is not supported here. */
    private static final int NOT_AVAILABLE = 2016;
    private static final String NOT_AVAILABLE_MESSAGE = "verification not available";

    private JVerificationInterface() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context, RequestCallback<String> callback) {
        if (callback != null) {
            callback.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE);
        }
    }

    public static boolean checkVerifyEnable(Context context) {
        return false;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        if (listener != null) {
            listener.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null);
        }
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        if (listener != null) {
            listener.onResult(NOT_AVAILABLE, NOT_AVAILABLE_MESSAGE, null, null);
        }
    }

    public static void dismissLoginAuthActivity() {
    }
}
