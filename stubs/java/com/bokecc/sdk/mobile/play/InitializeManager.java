// Stand-in for the CC video SDK's start-up (com.bokecc.sdk.mobile.play.InitializeManager): the player
// engine it prepares is not here, so initialize() only records that it ran.
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;
    private boolean initialized;

    private InitializeManager() {
    }

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) instance = new InitializeManager();
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
