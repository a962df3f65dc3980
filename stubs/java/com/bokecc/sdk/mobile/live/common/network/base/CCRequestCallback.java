// Stand-in for the CC live SDK's request callback (com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback).
package com.bokecc.sdk.mobile.live.common.network.base;

public interface CCRequestCallback<T> {
    void onSuccess(T data);

    void onFailure(int errorCode, String errorMsg);
}
