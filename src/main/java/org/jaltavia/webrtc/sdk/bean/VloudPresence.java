/*
 * Wraps a native presence handle together with a presence's status values. The handle, a long,
 * also acts as a liveness flag. Every getter and setter, getNativePresence included, first calls
 * checkVloudPresenceExists and throws IllegalStateException once releaseNativePre has set the
 * handle to zero. The only constructor is private, and releaseNativePre is the one public member
 * that skips the check.
 */
package org.jaltavia.webrtc.sdk.bean;

public class VloudPresence {
    // 核心字段，构造时传入
    private long nativePresence;

    public long getNativePresence() {
        checkVloudPresenceExists();
        return nativePresence;
    }
    /**
     * Sets only the id and the handle; the other fields stay null, zero or false until setStatus
     * or a setter runs. Passing a handle of zero makes every later accessor throw.
     */
    private VloudPresence(String presenceId, long nativePresence) {
        this.presenceId = presenceId;
        this.nativePresence = nativePresence;
    }


    private void checkVloudPresenceExists() {
        // Tests only for zero; it cannot tell whether a nonzero handle is still valid.
        if (nativePresence == 0) throw new IllegalStateException("nativePresence has been close.");
    }

    /**
     * Overwrites all ten status fields at once, presenceId included. Because the liveness check
     * runs first, a released object throws before any field changes.
     */
    public void setStatus(String presenceId, String creator, String upUser, long start, boolean editOff, String curUser, long curSeq, String api, String salt, String configs) {
        checkVloudPresenceExists();
        this.presenceId = presenceId;
        this.creator = creator;
        this.upUser = upUser;
        this.start = start;
        this.editOff = editOff;
        this.curUser = curUser;
        this.curSeq = curSeq;
        this.api = api;
        this.salt = salt;
        this.configs = configs;
    }

    private String presenceId;
    private String creator;
    private String upUser;
    private long start;
    private boolean editOff;
    private String curUser;
    private long curSeq;
    private String api;
    private String salt;
    private String configs;

    public String getPresenceId() {
        checkVloudPresenceExists();
        return presenceId;
    }

    public void setPresenceId(String presenceId) {
        checkVloudPresenceExists();
        this.presenceId = presenceId;
    }

    public String getCreator() {
        checkVloudPresenceExists();
        return creator;
    }

    public void setCreator(String creator) {
        checkVloudPresenceExists();
        this.creator = creator;
    }

    public String getUpUser() {
        checkVloudPresenceExists();
        return upUser;
    }

    public void setUpUser(String upUser) {
        checkVloudPresenceExists();
        this.upUser = upUser;
    }

    public long getStart() {
        checkVloudPresenceExists();
        return start;
    }

    public void setStart(long start) {
        checkVloudPresenceExists();
        this.start = start;
    }

    public boolean isEditOff() {
        checkVloudPresenceExists();
        return editOff;
    }

    public void setEditOff(boolean editOff) {
        checkVloudPresenceExists();
        this.editOff = editOff;
    }

    public String getCurUser() {
        checkVloudPresenceExists();
        return curUser;
    }

    public void setCurUser(String curUser) {
        checkVloudPresenceExists();
        this.curUser = curUser;
    }

    public long getCurSeq() {
        checkVloudPresenceExists();
        return curSeq;
    }

    public void setCurSeq(long curSeq) {
        checkVloudPresenceExists();
        this.curSeq = curSeq;
    }

    public String getApi() {
        checkVloudPresenceExists();
        return api;
    }

    public void setApi(String api) {
        checkVloudPresenceExists();
        this.api = api;
    }

    public String getSalt() {
        checkVloudPresenceExists();
        return salt;
    }

    public void setSalt(String salt) {
        checkVloudPresenceExists();
        this.salt = salt;
    }

    public String getConfigs() {
        checkVloudPresenceExists();
        return configs;
    }

    public void setConfigs(String configs) {
        checkVloudPresenceExists();
        this.configs = configs;
    }

    /**
     * Only zeroes the Java field and calls nothing else. With no check, repeated calls just leave
     * it at zero.
     */
    public void releaseNativePre() {
        nativePresence = 0;
    }
}
