/*
 * Carries an SDK error as a mutable value: an integer code, usually one of the negative constants
 * below, a message, and optionally the causing Throwable and a Gson JSON object of extra
 * parameters. Callers build it through the constructors or the getNewError factories and read it
 * back through the getters. The setters let a handler change any field afterwards. Codes are plain
 * ints, so values not listed here are accepted too.
 */
package com.baijiayun.blive.context;

import com.google.gson.JsonObject;

public class BLiveError {
    /**
     * Codes are all negative and not contiguous; they only mean something to code that compares
     * getCode against these constants.
     */
    public static final int CODE_ERROR_HTTP                 = -4;
    public static final int CODE_ERROR_JSON_PARSE_FAIL      = -5;
    public static final int CODE_ERROR_ENTER_ROOM_FORBIDDEN = -24;
    public static final int CODE_ERROR_INVALID_PARAMS       = -6;

    public static final int CODE_ERROR_ROLE_TYPE_ERROR       = -72;
    public static final int CODE_ERROR_MIX_STREAM_ERROR      = -71;
    public static final int CODE_ERROR_PLAY_ERROR            = -73;
    public static final int CODE_ERROR_DEVICE_NOT_SUPPORTED  = -41;
    public static final int CODE_ERROR_HOST_UNKNOW           = -48;
    public static final int CODE_ERROR_WEBRTC_TYPE_NOT_SUPPORT  = -65;

    private int    code;
    private String message;
    /**
     * No constructor sets this, so it stays null until setParams is called and getParams can
     * return null.
     */
    private JsonObject   params;
    /**
     * Only the Throwable constructor or setException sets this; otherwise it stays null.
     */
    private Throwable    exception;

    public BLiveError(int code, String msg) {
        this.code = code;
        this.message = msg;
    }

    public static final int CODE_ERROR_NETWORK_FAILURE = -1;
    public static final int CODE_ERROR_ROOM_SERVER_FAILED = -7;
    public static final int CODE_ERROR_ROOM_SERVER_LOSE_CONNECTION = -11;
    public static final int CODE_ERROR_LOGIN_CONFLICT  = -12;
    public static final int CODE_ERROR_STATUS_ERROR   = -15;

    public static final int CODE_ERROR_NEW_SMALL_COURSE   = -23;

    public static final int CODE_ERROR_RTC_ROOM_FAIL = -69;
    public static final int CODE_ERROR_RTC_ROOM_LOSS_CONNECTION = -70;

    /**
     * Stores an empty message rather than null, so getMessage never returns null for errors built
     * this way.
     */
    public BLiveError(int code) {
        this.code = code;
        this.message = "";
    }

    /**
     * e must be non-null because its message is read at once, and that message may itself be null
     * for an exception created without one.
     */
    public BLiveError(int code, Throwable e) {
        this.code = code;
        this.exception = e;
        this.message = e.getMessage();
    }

    public static BLiveError getNewError(int code, String msg) {
        return new BLiveError(code, msg);
    }

    public static BLiveError getNewError(int code) {
        return new BLiveError(code);
    }

    /**
     * Treats a bare Throwable as an HTTP failure: the result has code -4 (CODE_ERROR_HTTP) and the
     * exception's message.
     */
    public static BLiveError getNewError(Throwable e) {
        return new BLiveError(CODE_ERROR_HTTP, e);
    }

    public static BLiveError getNewError(int code, Throwable e) {
        return new BLiveError(code, e);
    }

    public int getCode() {
        return code;
    }

    public JsonObject getParams() {
        return params;
    }

    public String getMessage() {
        return message;
    }


    public Throwable getException() {
        return exception;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setParams(JsonObject params) {
        this.params = params;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
