/*
 * Reports API outcomes: success with a code and data, failed with a code and message.
 */
package com.talrivel.qh.api.aqh;

public interface ResponseCallBack {
    int COMMON_CODE=100;
    void success(int code,Object data);
    void failed(int code,String msg);
}
