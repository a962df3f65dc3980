package com.obdevik.livemodule.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Whether a phone call is going on: the live room keeps its speaking mode while one is. */
public class AppPhoneStateListener {

    public static boolean isTelephonyCalling(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) return false;
        try {
            return manager.getCallState() != TelephonyManager.CALL_STATE_IDLE;
        } catch (SecurityException e) {
            // Without the phone-state permission the call state can't be read.
            return false;
        }
    }
}
