package com.obdevik.network.bean;

/**
 * Envelope of the legacy API {"status":0,"msg":"","data":...} or of the Ark API
 * {"code":0,"msg":"","data":...}: getStatus() gives whichever the answer carries. 0 means success.
 */
public class DataBean<T> {

    private int status;
    private int code;
    private String msg;
    private T data;

    public int getStatus() {
        return status != 0 ? status : code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
