// Stand-in for the CC SDK's request listener (com.bokecc.common.http.listener.RequestListener), the interface
// the in-tree request classes implement. Each overrides a different set, so every method has a default body.
package com.bokecc.common.http.listener;

import org.json.JSONObject;

import java.util.Map;

public interface RequestListener {
    default Object onParserBody(JSONObject body) throws Exception {
        return null;
    }

    default boolean onHandleCode(int code, String msg, Object data) {
        return false;
    }

    default void onRequestSuccess(Object data) {
    }

    default void onRequestFailed(int errorCode, String msg) {
    }

    default void onRequestCancel() {
    }
}
