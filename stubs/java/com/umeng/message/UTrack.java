// Stand-in for the U-Push SDK (com.umeng.message) UTrack: only its older alias callback type, which the
// callers hand on as an UPushAliasCallback.
package com.umeng.message;

import com.umeng.message.api.UPushAliasCallback;

public class UTrack {
    public interface ICallBack extends UPushAliasCallback {
    }
}
