// Stands in for the CC (bokecc) live SDK's engine: holds the application context once initialised; no live service.
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public final class DWLiveEngine {
    private static DWLiveEngine instance;

    private final Context context;

    private DWLiveEngine(Context context) {
        this.context = context;
    }

    /** Null until {@link #init} has run. */
    public static DWLiveEngine getInstance() {
        return instance;
    }

    public static void init(Context context, boolean checkPermission) {
        instance = new DWLiveEngine(context.getApplicationContext());
    }

    public Context getContext() {
        return context;
    }
}
