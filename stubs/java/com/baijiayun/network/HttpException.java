// Stand-in for the Baijiayun SDK's request failure (com.baijiayun.network.HttpException): a code and a
// message.
package com.baijiayun.network;

public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
