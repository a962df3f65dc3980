/*
 * Builds Socket.IO connection settings and connection URLs for live viewing and for replay.
 * createOptions returns new options that force a fresh connection, allow up to
 * MAX_RECONNECT_ATTEMPTS retries and time out after CONNECT_TIMEOUT_MS. The two URL builders read
 * the socket host from a JSON object under a caller-given key and pick https or http from a flag.
 * They then append sessionid, platform and terminal parameters through HttpUtil.createQueryString.
 * Both return null when the key is absent, and the class holds no state besides the static patch
 * redirect field.
 */
package com.bokecc.sdk.mobile.live.event;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.live.util.HttpUtil;
import com.bokecc.socket.client.IO;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class SocketIOHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "SocketIOHelper";
    /**
     * Public, so callers can read the same retry limit that createOptions applies.
     */
    public static final int MAX_RECONNECT_ATTEMPTS = 5;
    private static final long CONNECT_TIMEOUT_MS = 5000L;

    /**
     * 创建默认的Socket.IO选项
     *
     * @return Options对象
     */
    public static IO.Options createOptions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 490, new Class[0], IO.Options.class);
        if (proxyResult.isSupported) {
            return (IO.Options) proxyResult.result;
        }
        IO.Options options = new IO.Options();
        // forceNew makes each socket built with these options open its own connection instead of
        // reusing an existing one.
        options.forceNew = true;
        options.reconnectionAttempts = MAX_RECONNECT_ATTEMPTS;
        options.reconnection = true;
        options.timeout = CONNECT_TIMEOUT_MS;
        return options;
    }

    /**
     * 根据观看者连接信息构建连接地址
     *
     * @param object   – 主对象
     * @param viewer   – 观看者，为空时sessionid为空字符串
     * @param tag      – 是否需要https
     * @param hostKey  – socket host key
     * @param hostPort – host之后的路径
     * @return 带参数的socket连接地址，没有host时返回null
     * @throws JSONException JSON异常
     */
    public static String buildViewerUrl(JSONObject object, Viewer viewer, boolean tag, String hostKey, String hostPort) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object, viewer, new Byte(tag ? (byte) 1 : 0), hostKey, hostPort}, null, changeQuickRedirect, true, 491, new Class[]{JSONObject.class, Viewer.class, Boolean.TYPE, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        StringBuilder socketUrl = new StringBuilder();
        String host;
        // A missing key returns null, so callers must check before connecting; a key that is
        // present but whose value getString cannot read as a string throws JSONException.
        if (object.has(hostKey)) {
            host = object.getString(hostKey);
            if (tag) {
                socketUrl.append("https://").append(host);
            } else {
                socketUrl.append("http://").append(host);
            }
            socketUrl.append("/").append(hostPort);

            Map<String, String> rs = new HashMap<>();
            // A null viewer still sends the sessionid parameter, only with an empty value.
            String sessionid = viewer == null ? "" : viewer.getKey();
            rs.put("sessionid", sessionid);
            rs.put("platform", "2");
            rs.put("terminal", "1");
            socketUrl.append("?").append(HttpUtil.createQueryString(rs));

            return socketUrl.toString();
        } else {
            return null;
        }

    }

    /**
     * 根据回看连接信息构建连接地址
     *
     * @param json    – json对象
     * @param session – 会话ID
     * @param port    – 是否使用https
     * @param host    – host 的 key
     * @param roomId  – 房间ID
     * @return 带参数的socket连接地址，没有host时返回null
     * @throws JSONException JSON异常
     */
    public static String buildReplayUrl(JSONObject json, String session, boolean port, String host, String roomId) throws JSONException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, session, new Byte(port ? (byte) 1 : 0), host, roomId}, null, changeQuickRedirect, true, 492, new Class[]{JSONObject.class, String.class, Boolean.TYPE, String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        StringBuilder socket_url = new StringBuilder();//socket连接的url
        String socket_host;

        // The host is resolved first, so nothing is built when the key is missing.
        if (json.has(host)) {
            socket_host = json.getString(host);

        } else {
            return null;
        }

        if (port) {
            socket_url.append("https://").append(socket_host);
        } else {
            socket_url.append("http://").append(socket_host);
        }
        socket_url.append("/replay?roomid=").append(roomId).append("&");

        Map<String, String> rs = new HashMap<>();
        String sessionid = session;
        // The same fixed platform and terminal values as buildViewerUrl are sent, with the session
        // id passed through unchanged.
        rs.put("sessionid", sessionid);
        rs.put("platform", "2");
        rs.put("terminal", "1");

        socket_url.append(HttpUtil.createQueryString(rs));

        return socket_url.toString();
    }
}
