package com.obdevik.network.bean;

/**
 * Envelope of the legacy API: {"status":0,"msg":"","data":...}. A status of 0 means success.
 */
public class DataBean<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
