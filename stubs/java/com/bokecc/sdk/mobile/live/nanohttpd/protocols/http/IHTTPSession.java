// Stand-in for the CC SDK's relocated NanoHTTPD request (nanohttpd...IHTTPSession), with the obfuscated names
// the in-tree M3U8ProxyServer calls: d() is the request path, h() the decoded query parameters.
package com.bokecc.sdk.mobile.live.nanohttpd.protocols.http;

import java.util.Map;

public interface IHTTPSession {
    String d();

    Map<String, String> h();
}
