package com.obdevik.network.bean;

/**
 * Envelope of the Ark API: {"code":0,"msg":"","data":...}. A code of 0 means success.
 */
public class HttpResult<T> {

    public static final int SUCCESS_CODE = 0;

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    public boolean isFailed() {
        return !isSuccess();
    }
}
