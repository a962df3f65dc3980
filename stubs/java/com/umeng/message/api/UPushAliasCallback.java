// Stand-in for the U-Push SDK (com.umeng.message) alias callback.
package com.umeng.message.api;

public interface UPushAliasCallback {
    void onMessage(boolean isSuccess, String message);
}
