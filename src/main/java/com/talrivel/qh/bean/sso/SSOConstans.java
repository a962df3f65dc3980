/*
 * Shared integer codes and string action names; interface fields are implicitly public static
 * final constants.
 */
package com.talrivel.qh.bean.sso;

public interface SSOConstans {
    int SEQ_Offline = 1002;
    int CODE_UNLOGIN = 10001; // 未登录返回码,需要跳转到登录页面

    String ACTION_KICK = "kick";
    String ACTION_PING = "ping";
    String UPDATA_MSG = "stationLetter";
}
