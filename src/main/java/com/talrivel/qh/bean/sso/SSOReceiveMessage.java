package com.talrivel.qh.bean.sso;

/**
 * A message the single-sign-on socket delivers: code 10001 ends the service, action "kick" logs out, "stationLetter" announces a new message.
 */
public class SSOReceiveMessage {
    public int code;
    public String action;
    public DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
}
