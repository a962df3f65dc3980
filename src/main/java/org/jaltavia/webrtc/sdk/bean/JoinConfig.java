package org.jaltavia.webrtc.sdk.bean;

/**
 * Join parameters. Fields are public and the getters only return them, so assigning a field
 * directly has the same effect as any setter would.
 */
public class JoinConfig {
    /**
     * 	video 重试模式 raw最大重试次数
     */
    public int retryTimes;
    /**
     * 	video 重试模式，重试间隔
     */
    public int retryInterval;
    /**
     * 	Video 弱网适应模式：最大重发范围。100ms ~ 时延
     */
    public int videoInterval;
    /**
     * 音频优先级策略， -1~100 := 丢包率
     */
    public int audioLoss;
    /**
     * 	audio 重试模式： 重发范围 50ms ~ 时延
     */
    public int audioInterval;

    /**
     * 	audio 重试方式，小于等于0，则代表使用 fec， 大于1 ，代表使用最大重传
     */
    public int downAudioLoss;

    /**
     * 	Video 重试方式，小于等于0，则代表使用 fec， 大于1 ，代表使用最大重传
     */
    public int downVideoLoss;

    /**
     * video质量策略，-1~100 := 丢包率, >256 := 带宽
     */
    public int videoLoss;

    /**
     * 	video质量策略，device := 不同设备， 如果配置了此值，服务器会下发定制参数，影响 系列 videoXXX的值
     */
    public String device;

    /**
     * 版本号
     */
    public String version;

    /**
     * 平台
     */
    public String platform;
    /**
     * video质量策略， int := 帧率
     */
    public int videoFrameRate;

    /**
     * 本地客户端与服务器时间差，单位ms
     */
    public long timestampDiff;
    /**
     * 要加入的房间id
     */
    public String roomId;

    /**
     * 瞬间加入房间时为true普通加入时为False
     */
    public boolean isSpeedConnect;

    /**
     * 房间密码
     */
    public String roomPassword;

    /**
     * 用户id
     */
    public String userId;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 自定义信息
     */
    public String customInfo;

    /**
     * 扩展字段，用于部分特需开发者使用
     */
    public String extendInfo;

    /**
     * 房间创建时配置
     */
    public Boolean create;

    /**
     * 代理服务器信息
     */
    public String proxiesInfo;

    /**
     * 当前用户的token，可以为null
     */
    public String customToken;

    /**
     * 是否开启日志上报 默认开启
     */
    public boolean enableLogReport = true;

    public boolean isSpeedConnect() {
        return isSpeedConnect;
    }

    /**
     * Returns true unless a caller clears the field, since it starts as true.
     */
    public boolean isEnableLogReport() {
        return enableLogReport;
    }

    /**
     * The field is a Boolean wrapper, so this returns null when it was never set. Unboxing the
     * result into a boolean would then throw NullPointerException.
     */
    public Boolean isCreate() {
        return create;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public int getAudioLoss() {
        return audioLoss;
    }

    public int getAudioInterval() {
        return audioInterval;
    }

    /**
     * When left unset this is 0, which the field doc places in the FEC range (0 or below). The
     * same holds for downVideoLoss.
     */
    public int getDownAudioLoss() {
        return downAudioLoss;
    }

    public int getDownVideoLoss() {
        return downVideoLoss;
    }

    public int getVideoLoss() {
        return videoLoss;
    }

    public String getDevice() {
        return device;
    }

    public String getVersion() {
        return version;
    }

    public String getPlatform() {
        return platform;
    }

    public int getVideoFrameRate() {
        return videoFrameRate;
    }

    /**
     * These three getters are package-private, so code outside org.jaltavia.webrtc.sdk.bean must read
     * the public fields instead.
     */
    String getRoomId() {
        return roomId;
    }

    String getRoomPassword() {
        return roomPassword;
    }

    String getUserId() {
        return userId;
    }

    public String getCustomInfo() {
        return customInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getCustomToken() {
        return customToken;
    }

    public String getProxiesInfo() {
        return proxiesInfo;
    }

    public long getTimestampDiff() {
        return timestampDiff;
    }
}
