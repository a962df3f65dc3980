package com.talrivel.qh.bean.sso;

/**
 * A message the app sends on the single-sign-on socket (the heartbeat "ping").
 */
public class SSOSendMessage {
    public int seq;
    public String action;
    public DataBean data;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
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
