// Stands in for the BaijiaYun live-class SDK's entry point: set-up, and entering a live room. There is
// no live service here: a signed entry gets the stand-in's room (see context.LiveRoom: nobody else in
// it, no media) through the launch listener, on the main thread after the call returns; an entry
// without the backend's signature is refused through the same listener.
package com.baijiayun.livecore;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baijiayun.livecore.context.LPError;
import com.baijiayun.livecore.context.LiveRoom;
import com.baijiayun.livecore.listener.LPLaunchListener;
import com.baijiayun.livecore.models.LPSignEnterRoomModel;

public final class LiveSDK {
    /** Prefix of the customer's private domain. */
    public static String customEnvironmentPrefix = "";

    /** The code an unsigned entry is refused with. */
    public static final int ERROR_CODE_SIGN = -20;

    private static Context context;

    private LiveSDK() {}

    public static void init(Context appContext) {
        context = appContext == null ? null : appContext.getApplicationContext();
    }

    public static LiveRoom enterRoom(Context context, LPSignEnterRoomModel model, LPLaunchListener listener) {
        final LiveRoom room = new LiveRoom(model);
        final boolean signed = model.sign != null && !model.sign.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null || room.isQuit()) return;
                if (!signed) {
                    listener.onLaunchError(new LPError(ERROR_CODE_SIGN, "进入直播间的签名无效"));
                    return;
                }
                listener.onLaunchSteps(1, 1);
                listener.onLaunchSuccess(room);
            }
        });
        return room;
    }
}
