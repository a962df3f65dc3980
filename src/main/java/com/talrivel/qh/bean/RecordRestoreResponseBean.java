package com.talrivel.qh.bean;

/**
 * Answer carrying the version number of the user's watch records on the server.
 */
public class RecordRestoreResponseBean {
    public String status;
    public String msg;
    public long data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getData() {
        return data;
    }

    public void setData(long data) {
        this.data = data;
    }
}
