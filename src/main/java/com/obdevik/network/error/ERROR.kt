package com.obdevik.network.error

/**
 * Error codes and messages that ExceptionHandler maps failures to. The HTTP entries carry their
 * status code; the others use local codes from 1000 up.
 */
enum class ERROR(val code: Int, val errMsg: String) {
    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORD_ERROR(1002, "网络异常，请检查网络连接"),
    SSL_ERROR(1003, "证书验证失败"),
    TIMEOUT_ERROR(1004, "连接超时"),
    UNKNOW_HOST(1005, "无法解析主机，请检查网络连接"),

    UNAUTHORIZED(401, "登录失效，请重新登录"),
    FORBIDDEN(403, "请求被拒绝"),
    NOT_FOUND(404, "路径没有找到"),
    REQUEST_TIMEOUT(408, "请求超时"),
    INTERNAL_SERVER_ERROR(500, "服务器内部错误"),
    BAD_GATEWAY(502, "网关错误"),
    SERVICE_UNAVAILABLE(503, "服务器不可用"),
    GATEWAY_TIMEOUT(504, "网关超时");
}
