/*
 * Wraps a native screen-sharing client handle: joining, observer registration and leaving are
 * forwarded straight to native methods, while renderers are tracked on the Java side. Each
 * renderer maps, by object identity, to the native sink wrapper made for it, so adding one
 * renderer twice makes a single wrapper and removal frees exactly the wrapper it made. Leaving
 * disconnects natively first, then releases the held observer reference and detaches and frees
 * every remaining sink wrapper. The observer handle is supplied through
 * setNativeVloudScreenClientObserver and is released only by clear.
 */
package org.jaltavia.webrtc.sdk.screen;

import com.baijiayun.JniCommon;
import com.baijiayun.VideoSink;
import com.baijiayun.utils.LogUtil;

import java.util.IdentityHashMap;

import org.jaltavia.webrtc.sdk.VloudViewRenderer;
import org.jaltavia.webrtc.sdk.bean.VloudStreamConfig;

/**
 * 屏幕共享房间的实现类
 */
public class VloudScreenClientImp extends VloudScreenClient {
    private static final String TAG = "VloudScreenClient";
    /**
     * Keys are compared by identity, not equals, so two renderers that compare equal still get
     * separate wrappers; each value is a handle from nativeWrapSink that stays owned here until
     * nativeFreeSink is called on it.
     */
    private final IdentityHashMap<VideoSink, Long> sinks = new IdentityHashMap<>();
    private long nativeClient;
    /**
     * Zero means no observer reference is held; clear releases a nonzero value once and resets it,
     * so a second leaveChannel does not release it again.
     */
    private long nativeClientObserver;

    /**
     * @param nativeClient native 层的句柄
     */
    VloudScreenClientImp(long nativeClient) {
        this.nativeClient = nativeClient;
    }

    @Override
    public void joinChannel(String userNick, String userId, String channelId, VloudStreamConfig vloudStreamConfig, int changeType) {
        nativeJoinChannel(userNick, userId, channelId, vloudStreamConfig, changeType);
    }

    @Override
    public void registerObserver(VloudScreenClientObserver vloudScreenClientObserver) {
        nativeRegisterObserver(vloudScreenClientObserver);
    }

    @Override
    public void leaveChannel() {
        // The native disconnect is issued before the observer reference is released and the sink
        // wrappers are freed.
        nativeDisconnect();
        clear();
    }

    @Override
    public void addRender(VloudViewRenderer renderer) {
        LogUtil.d(TAG, "addRender(): [renderer] " + this + "  " + nativeClient + "  " + sinks.size());
        // A null renderer is rejected before any native call is made.
        if (renderer == null) {
            throw new IllegalArgumentException("The VideoSink is not allowed to be null");
        }

        // A renderer that is already registered is ignored, so a repeated addRender neither wraps
        // nor attaches it a second time.
        if (!sinks.containsKey(renderer)) {
            long nativeSink = nativeWrapSink(renderer);
            // The handle is stored before it is attached, so removeRender or clearRender can later
            // find it to detach and free it.
            sinks.put(renderer, nativeSink);
            nativeAddSink(nativeSink);
        }
    }

    @Override
    public void removeRender(VloudViewRenderer renderer) {
        LogUtil.d(TAG, "removeRender(): [renderer] " + this + "  " + nativeClient + "  " + sinks.size());
        // remove returns null for a renderer that was never added, or was already removed, and
        // then no native call is made.
        Long nativeSink = sinks.remove(renderer);
        if (nativeSink != null) {
            // The sink is detached from the client before its wrapper is freed.
            nativeRemoveSink(nativeSink);
            nativeFreeSink(nativeSink);
        }

    }

    /**
     * 释放 native observer 引用并清除所有渲染器
     */
    private void clear() {

        if (nativeClientObserver != 0) {
            JniCommon.nativeReleaseRef(nativeClientObserver);
            nativeClientObserver = 0;
        }

        clearRender();
    }

    private void clearRender() {
        LogUtil.d(TAG, "clearRender(): [] " + this + "  " + nativeClient);

        // Entries are only read inside the loop and the map is emptied afterwards, because
        // removing entries while iterating would throw ConcurrentModificationException.
        for (Long nativeSink : sinks.values()) {
            if (nativeSink != null) {
                nativeRemoveSink(nativeSink);
                nativeFreeSink(nativeSink);
            }
        }
        sinks.clear();
    }

    private native static long nativeWrapSink(VideoSink sink);

    private native static void nativeFreeSink(long sink);

    private native void nativeAddSink(long nativeVideoSink);

    private native void nativeRemoveSink(long nativeVideoSink);

    private native void nativeLeaveRoom();

    private native void nativeRegisterObserver(VloudScreenClientObserver vloudScreenClientObserver);

    private native void nativeDisconnect();

    private native void nativeCloseScreen();

    private native void nativeJoinChannel(String userNick, String userId, String channelId, VloudStreamConfig vloudStreamConfig, int changeType);

    long getNativeVloudScreenClient() {
        return nativeClient;
    }

    void setNativeVloudScreenClientObserver(long nativeClientObserver) {
        this.nativeClientObserver = nativeClientObserver;
    }

    /**
     * 屏幕共享房间事件回调接口，应用层可以实现来监听房间相关事件
     */
    public interface ScreenVideoTrackObserver {

        /**
         * 房间断开连接后的事件回调
         */
        void OnChannelDisconnected(boolean remote);


        void OnChannelReconnectFailed();


        void OnChannelReconnectComplete(boolean isSupport);


        void onVideoTrackRemoved();


        void onVideoTrackAdded();

        void OnIceConnectionChanged(IceConnectionState newState);


        void OnChannelConnectFailed(int errorCode, String msg);


        void onFailed(int errorCode, String msg);


        void OnChannelConnected();


        void onRemoteLeave();
    }

    /**
     * 屏幕共享房间的连接状态
     */
    public enum IceConnectionState {
        /**
         * 初始化状态
         */
        INITED,

        /**
         * 屏幕共享房间正在连接中
         */
        CONNECTING,

        /**
         * 连接失败
         */
        FAILED,

        /**
         * 屏幕共享房间已经断开
         */
        DISCONNECTED,

        /**
         * 屏幕共享房间已经连接
         */
        CONNECTED,

        /**
         * 屏幕共享关闭
         */
        CLOSED;

        /**
         * Maps a native index to a constant by declaration order, so 0 gives INITED and 4 gives
         * CONNECTED; reordering the constants changes the mapping, and any index outside 0 to 5
         * throws ArrayIndexOutOfBoundsException.
         */
        static IceConnectionState fromNativeIndex(int nativeIndex) {
            return values()[nativeIndex];
        }
    }
}
