/*
 * Holds a snapshot of a room: identifiers, member count, timing values, message sequence, the
 * room's business switches and the local account's permission. Instances come only from the
 * private constructor, which receives the permission as a string code and turns it into a
 * VloudUser.Permission. After that every field has a public setter, so the snapshot is updated in
 * place rather than rebuilt. toString reports just three fields.
 */
package org.jaltavia.webrtc.sdk.bean;

import org.jaltavia.webrtc.sdk.VloudUser;

public class VloudRoomInfo {
    private String roomId;
    /**
     * 会话ID，如果未加入房间是为null
     */
    private String callId;
    /**
     * 加入房间的用户Id，如果未加入房间为null
     */
    private String localUserId;
    /**
     * toString prints this value under the label total_users.
     */
    private int total;
    private boolean report;
    private long startup;
    private long duration;
    private long lastTime;
    private int limit;
    private int msgSeq;

    /**
     * 房间的业务参数，包含房间创建者，当前房间主持者，当前房间是否允许自己开启mic等
     */
    private String creatorId;
    /**
     * Unlike RoomState's nullable Booleans, these switches are primitives, so a missing value
     * cannot be told apart from false.
     */
    private String masterId;
    private boolean audioOff;
    private boolean videoOff;
    private boolean msgOff;
    private boolean secret;
    private boolean doorOpen;
    private boolean lock;
    private boolean selfOpenAudio;
    /**
     * 此账户在此房间的权限
     */
    private VloudUser.Permission permission;

    /**
     * Every argument except permissionCode is stored unchanged. permissionCode is handed to the
     * Permission constructor, so whatever that constructor does with null or unknown codes applies
     * here.
     */
    private VloudRoomInfo( String roomId, String callId, String localUserId, int total,
                           boolean report, long startup, long duration, long lastTime, int limit, int msgSeq, String creatorId,
                           String masterId, boolean audioOff, boolean videoOff, boolean msgOff, boolean secret, boolean doorOpen,
                           boolean lock, boolean selfOpenAudio, String permissionCode) {
        this.roomId = roomId;
        this.callId = callId;
        this.localUserId = localUserId;
        this.total = total;
        this.report = report;
        this.startup = startup;
        this.duration = duration;
        this.lastTime = lastTime;
        this.limit = limit;
        this.msgSeq = msgSeq;
        this.creatorId = creatorId;
        this.masterId = masterId;
        this.audioOff = audioOff;
        this.videoOff = videoOff;
        this.msgOff = msgOff;
        this.secret = secret;
        this.doorOpen = doorOpen;
        this.lock = lock;
        this.selfOpenAudio = selfOpenAudio;
        // The code is parsed only once, here; setPermission later replaces the whole object
        // without going through a code.
        this.permission = new VloudUser.Permission(permissionCode);
    }

    @Override
    public String toString() {
        // Shows only roomId, localUserId and total; callId and the switches are left out, and a
        // null id prints as null.
        return "BRTC room info [roomid=" + roomId + ", local_uid=" + localUserId + ", total_users=" + total + "]";
    }

    public String getCallId() {
        return callId;
    }

    public String getCreatorId() {
        return creatorId;
    }

    public long getDuration() {
        return duration;
    }

    public long getLastTime() {
        return lastTime;
    }

    public int getLimit() {
        return limit;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public String getMasterId() {
        return masterId;
    }

    public int getMsgSeq() {
        return msgSeq;
    }

    public VloudUser.Permission getPermission() {
        return permission;
    }

    public String getRoomId() {
        return roomId;
    }

    public long getStartup() {
        return startup;
    }

    public int getTotal() {
        return total;
    }


    public boolean isAudioOff() {
        return audioOff;
    }

    public boolean isDoorOpen() {
        return doorOpen;
    }

    public boolean isLock() {
        return lock;
    }

    public boolean isMsgOff() {
        return msgOff;
    }

    public boolean isReport() {
        return report;
    }

    public boolean isSecret() {
        return secret;
    }

    public boolean isSelfOpenAudio() {
        return selfOpenAudio;
    }

    public boolean isVideoOff() {
        return videoOff;
    }

    public void setAudioOff(boolean audioOff) {
        this.audioOff = audioOff;
    }

    /**
     * Accepts null, which matches the documented state of having no call before joining.
     */
    public void setCallId(String callId) {
        this.callId = callId;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public void setDoorOpen(boolean doorOpen) {
        this.doorOpen = doorOpen;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Accepts null as well, the documented value when the room has not been joined.
     */
    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public void setMsgOff(boolean msgOff) {
        this.msgOff = msgOff;
    }

    public void setMsgSeq(int msgSeq) {
        this.msgSeq = msgSeq;
    }

    /**
     * Accepts any object, including null, so getPermission can return null after this call even
     * though the constructor always sets one.
     */
    public void setPermission(VloudUser.Permission permission) {
        this.permission = permission;
    }

    public void setReport(boolean report) {
        this.report = report;
    }

    /**
     * Nothing prevents changing the id of an existing snapshot, and the other fields are not reset
     * when it changes.
     */
    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public void setSelfOpenAudio(boolean selfOpenAudio) {
        this.selfOpenAudio = selfOpenAudio;
    }

    public void setStartup(long startup) {
        this.startup = startup;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setVideoOff(boolean videoOff) {
        this.videoOff = videoOff;
    }
}
