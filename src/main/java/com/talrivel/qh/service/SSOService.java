/*
 * Keeps a WebSocket session open to the single-sign-on host and reacts to server pushes: code
 * 10001 stops the service, a kick action shows an offline dialog and logs the user out, and a
 * stationLetter action posts an UpdataMsgEvent. onCreate builds the cookie and user-agent headers
 * once, opens the socket, and starts a 10-second Handler loop. Each pass of that loop reconnects a
 * closed socket, creates a missing one, or sends a periodic ping. onDestroy stops the loop, closes
 * the socket and nulls the presenter so that late messages are ignored.
 */
package com.talrivel.qh.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.obdevik.common.config.NetworkConfig;
import com.obdevik.network.cookie.CookieUtils;
import com.talrivel.qh.bean.event.UpdataMsgEvent;
import com.talrivel.qh.bean.sso.DataBean;
import com.talrivel.qh.bean.sso.SSOReceiveMessage;
import com.talrivel.qh.bean.sso.SSOSendMessage;
import com.talrivel.qh.sso.IqhWSClient;
import com.talrivel.qh.sso.SSOPresenter;
import com.talrivel.qh.utils.GsonUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

public class SSOService extends Service {
    private String TAG = "SSOService";
    private IqhWSClient client;
    private Map<String, String> header = new HashMap<>();
    private final int timeout = 30000;
    SSOPresenter presenter;
    /**
     * Ping period in the same units as repeatCount, which grows by 10 on each 10-second tick, so a
     * ping goes out about every 300 seconds.
     */
    private final long heartBeatTime = 300;
    private final int repeatTime = 1000 * 10;
    /**
     * Never reset, and it doubles as the ping sequence number, so every ping carries a multiple of
     * 300.
     */
    int repeatCount;
    private Handler mHandler = new Handler();
    /**
     * Example: after 30 ticks repeatCount is 300, and 300 % 300 == 0, so an open client gets a
     * ping. A closed client is reconnected instead, and a null client, as left by closeConnect, is
     * rebuilt.
     */
    private Runnable heartBeatRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e(TAG, "heartBeatRunnable============run");
            repeatCount += 10;
            if (client != null) {
                if (client.isClosed()) {
                    reconnectWs();
                } else if (client.isOpen() && repeatCount % heartBeatTime == 0) {
                    sendHeartBeat();
                }
            } else {
                initSocketClient();
            }
            // The loop re-posts itself last; reconnectWs removed any pending copy just before
            // this, so only one copy stays queued.
            mHandler.postDelayed(this, repeatTime);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e(TAG, "onCreate=====");
        presenter = SSOPresenter.getInstance();
        String cookie = CookieUtils.getCookie(this);
        // The headers are read once here and reused by every client built later, so a cookie that
        // changes after start is not sent until the service is recreated.
        header.put("Cookie", cookie);
        header.put("User-Agent", CookieUtils.getUserAgentInfo());
        initSocketClient();
        mHandler.postDelayed(heartBeatRunnable, repeatTime);

        SSOPresenter.setIsSSOServiceRuning(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        closeConnect();
        SSOPresenter.setIsSSOServiceRuning(false);
        presenter = null;
        Log.e(TAG, "onDestroy=====");
    }

    /**
     * 初始化socket
     */
    private void initSocketClient() {
        URI uri = URI.create(NetworkConfig.HOST_WS);
        client = new IqhWSClient(uri, new Draft_6455(), header, timeout) {
            @Override
            public void onMessage(String message) {
                // presenter is nulled in onDestroy, so messages that arrive during shutdown are
                // dropped.
                if (presenter == null) {
                    return;
                }
                SSOReceiveMessage ssoReceiveMessage = GsonUtils.fromJson(message, SSOReceiveMessage.class);
                if (ssoReceiveMessage != null && ssoReceiveMessage.getCode() == 10001) {//收到10001，停止服务
                    // The loop is removed before stopSelf so that it cannot rebuild or reconnect
                    // the socket while the service stops.
                    mHandler.removeCallbacks(heartBeatRunnable);
                    stopSelf();
                } else if (ssoReceiveMessage != null && "kick".equals(ssoReceiveMessage.getAction())) {//收到踢掉消息
                    String dataMessage = "";
                    if (ssoReceiveMessage.getData() != null) {
                        dataMessage = ssoReceiveMessage.getData().message;
                    }
                    // A kick that carries no message text falls back to a default notice that the
                    // account was logged in on another device.
                    dataMessage = TextUtils.isEmpty(dataMessage) ? "您的账号已在其他设备登录\n如非本人操作请及时修改密码" : dataMessage;
                    presenter.showOffLineDialog(dataMessage);

                    presenter.exitLogin();
                    stopSelf();
                } else if (ssoReceiveMessage != null && "stationLetter".equals(ssoReceiveMessage.getAction())) {
                    EventBus.getDefault().post(new UpdataMsgEvent());
                }
                Log.e(TAG, "onMessage====:" + message);
            }

            @Override
            public void onOpen(ServerHandshake handshakedata) {
                super.onOpen(handshakedata);
                // Removing before posting restarts the loop, so the next check comes a full
                // repeatTime after the socket opens and no second copy is queued.
                mHandler.removeCallbacks(heartBeatRunnable);
                mHandler.postDelayed(heartBeatRunnable, repeatTime);
                Log.e(TAG, "websocket=====onOpen==");
            }

            @Override
            public void onError(Exception ex) {
                super.onError(ex);
                Log.e(TAG, "websocket=====onError==" + ex.getMessage());
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
                super.onClose(code, reason, remote);
                Log.e(TAG, "websocket===onClose====code:" + code + "reason:" + reason);
            }
        };
        // 0 turns off the library's own lost-connection check, which leaves liveness to the
        // Handler loop and its pings.
        client.setConnectionLostTimeout(0);
        connect();
    }

    /**
     * 重连
     */
    private void reconnectWs() {
        mHandler.removeCallbacks(heartBeatRunnable);
        new Thread() {
            @Override
            public void run() {
                try {
                    Log.e(TAG, "开启重连======");
                    if (client != null) {
                        client.reconnectBlocking();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 关闭
     */
    private void closeConnect() {
        Log.e(TAG, "closeConnect============");
        mHandler.removeCallbacks(heartBeatRunnable);
        try {
            if (null != client) {
                client.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            client = null;
        }

    }

    /**
     * 发消息
     */
    public void sendMsg(String msg) {
        try {
            // Messages are sent only on an open socket. When the socket is not open, or a send
            // throws, the message is silently dropped.
            if (client != null && client.isOpen()) {
                Log.e(TAG, "sendMsg：" + msg);
                client.send(msg);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 连接
     */
    private void connect() {
        new Thread() {
            @Override
            public void run() {
                try {
                    // connectBlocking and reconnectBlocking wait for the handshake, so each runs
                    // on a new thread rather than on the caller's thread, which for onCreate is
                    // the main thread.
                    client.connectBlocking();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * 发送心跳信息
     */
    private void sendHeartBeat() {
        SSOSendMessage message = new SSOSendMessage();
        message.setSeq(repeatCount);
        message.setAction("ping");
        message.setData(new DataBean());

        sendMsg(GsonUtils.toJson(message));
    }

}
