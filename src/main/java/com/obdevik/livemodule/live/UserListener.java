/*
 * A single callback that hands a user reminder action to the listener.
 */
package com.obdevik.livemodule.live;

import com.bokecc.sdk.mobile.live.pojo.UserRedminAction;

/**
 * 直播违规处理
 */
public interface UserListener {

    void HDUserRemindWithAction(UserRedminAction userRedminAction);
}
