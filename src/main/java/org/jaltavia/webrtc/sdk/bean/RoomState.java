/*
 * Holds room-wide switches and identities: mute-all, video, chat, entry notices, password rules,
 * lock, creator and host. Every field is a nullable Boolean or String, so null means the value was
 * not given, which is distinct from false. Callers that unbox a getter such as getAudioOff into a
 * boolean get a NullPointerException on null. The fields are public and can be written directly;
 * there are no setters.
 */
package org.jaltavia.webrtc.sdk.bean;

public class RoomState {

    /**
     * 房间内全禁言开关，true:房间被全禁言，false:用户可正常发言
     */
    public Boolean audioOff = null;

    /**
     * 房间内视频开关
     */
    public Boolean videoOff = null;

    /**
     * 房间内聊天开关
     */
    public Boolean msgOff = null;

    /**
     * 房间内用户进出房间提示开关，true:打开，false:关闭
     */
    public Boolean doorOpen = null;

    /**
     * 房间密码是否可以被更改，true:创建者无权设置房间密码，false:创建者可以设置房间密码
     */
    public Boolean secret = null;

    /**
     * 房间密码，空:房间密码为空，进入房间不用输入密码，不为空:进入房间时需要输入密码
     */
    public String password = null;

    /**
     * 房间创建者的用户名
     */
    public String creatorId = null;

    /**
     * 房间主持人的用户名
     */
    public String masterId = null;

    /**
     * 房间锁定，锁定后无法进入房间，true:锁定,false:未锁定
     */
    public Boolean lock = null;

    /**
     * 成员是否可以自己打开被禁言，true:打开，false:关闭
     */
    public Boolean selfOpenAudio = null;

    /**
     * Leaves all ten fields null, meaning every value is unknown.
     */
    public RoomState() {
    }

    /**
     * Arguments follow field order and are stored as given; any of them may be null, and no checks
     * are made.
     */
    public RoomState(Boolean audioOff, Boolean videoOff, Boolean msgOff, Boolean doorOpen,
                     Boolean secret, String password, String creatorId, String masterId,
                     Boolean lock, Boolean selfOpenAudio) {
        this.audioOff = audioOff;
        this.videoOff = videoOff;
        this.msgOff = msgOff;
        this.doorOpen = doorOpen;
        this.secret = secret;
        this.password = password;
        this.creatorId = creatorId;
        this.masterId = masterId;
        this.lock = lock;
        this.selfOpenAudio = selfOpenAudio;
    }


    /**
     * Returns null, not false, when the value was never set; the other Boolean getters behave the
     * same way.
     */
    public Boolean getAudioOff() {
        return audioOff;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public Boolean getDoorOpen() {
        return doorOpen;
    }

    public Boolean getLock() {
        return lock;
    }

    public String getMasterId() {
        return masterId;
    }

    public Boolean getMsgOff() {
        return msgOff;
    }

    public String getPassword() {
        return password;
    }

    public Boolean getSecret() {
        return secret;
    }

    public Boolean getSelfOpenAudio() {
        return selfOpenAudio;
    }

    public Boolean getVideoOff() {
        return videoOff;
    }
}
