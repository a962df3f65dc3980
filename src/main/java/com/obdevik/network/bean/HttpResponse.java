package com.obdevik.network.bean;

/**
 * Legacy envelope {"status":0,"msg":"","data":...} that the caller reads whole instead of through
 * BaseObserver. A status of 0 means success.
 */
public class HttpResponse<T> extends DataBean<T> {

    public boolean isSuccess() {
        return getStatus() == 0;
    }
}
