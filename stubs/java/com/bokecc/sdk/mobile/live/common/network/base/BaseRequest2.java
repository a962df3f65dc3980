// Stand-in for the CC live SDK's request base (com.bokecc.sdk.mobile.live.common.network.base.BaseRequest2) that the
// in-tree request classes extend. Their addresses are the vendor's live and replay services, which no run here can
// reach, so a request goes nowhere: onGet/onPost answer the request's listener with a failure at once, and the
// request's own onParserBody is what turns a service answer into its model.
package com.bokecc.sdk.mobile.live.common.network.base;

import com.bokecc.common.http.listener.RequestListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseRequest2<T> {
    /** The code a request fails with: the service is out of reach. */
    public static final int NETWORK_UNAVAILABLE = -1;

    /** The viewer's session, shared by every request; a request sets it before it is sent. */
    public static String sessionId;

    protected final CCRequestCallback<T> callback;
    /** The answer's headers; none, since no answer arrives. */
    protected final Map<String, List<String>> responseHeaders = new HashMap<>();
    private RequestListener listener;

    public BaseRequest2(CCRequestCallback<T> callback) {
        this.callback = callback;
    }

    /** Headers sent with the request; subclasses add to this map. */
    public Map<String, String> getRequestHeaders() {
        return new HashMap<>();
    }

    protected void onGet(String url, Map<String, ?> params, RequestListener listener) {
        fail(url, listener);
    }

    protected void onPost(String url, Map<String, ?> headers, Map<String, ?> params, Map<String, ?> body, RequestListener listener) {
        fail(url, listener);
    }

    /** Hands a parsed result to the listener of the request that was sent. */
    public void finishTask(Object result) {
        if (listener != null) {
            listener.onRequestSuccess(result);
        }
    }

    private void fail(String url, RequestListener listener) {
        this.listener = listener;
        listener.onRequestFailed(NETWORK_UNAVAILABLE, "service not reachable: " + url);
    }
}
