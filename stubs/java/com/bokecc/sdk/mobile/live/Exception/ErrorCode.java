// Stand-in for the CC live SDK (com.bokecc.sdk.mobile.live) error codes carried by DWLiveException.
package com.bokecc.sdk.mobile.live.Exception;

public enum ErrorCode {
    INVALID_REQUEST,
    NETWORK_ERROR,
    PROCESS_FAIL,
    LOGIN_FAILED,
    CONNECT_SERVICE_FAILED,
    GET_PLAY_URL_FAILED,
    GET_CHAT_FAILED,
    GET_QUESTIONNAIRE_FAILED,
    GET_HISTORY_FAILED,
    GET_ANNOUNCEMENT_FAILED,
    GET_HA_BEEN_PLAY_TIME_FAILED,
    DOC_PAGE_INFO_FAILED
}
