/*
 * Carries four strings for a user update: nickname, permission, extend info and info. The
 * constructor stores them as given, with no checks. The fields are public, so they can still be
 * changed after construction.
 */
package org.jaltavia.webrtc.sdk.bean;

public class UpdateUserInfo {

    public String nickName;

    public String permission;

    public String extendInfo;

    public String info;

    public UpdateUserInfo(String nickName, String permission, String extendInfo, String info) {
        this.nickName = nickName;
        this.permission = permission;
        this.extendInfo = extendInfo;
        this.info = info;
    }

    public String getExtendInfo() {
        return extendInfo;
    }

    public String getInfo() {
        return info;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPermission() {
        return permission;
    }
}
