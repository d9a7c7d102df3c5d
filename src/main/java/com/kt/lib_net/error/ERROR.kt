package com.kt.lib_net.error

/**
 * The request failures the app tells apart. The HTTP entries carry the HTTP status, which
 * ExceptionHandler matches against HttpException.code(); UNLOGIN_0 to UNLOGIN_5 are the server's
 * not-logged-in codes in a response's code field.
 */
enum class ERROR(val code: Int, val errMsg: String) {
    UNAUTHORIZED(401, "登录已失效，请重新登录"),
    FORBIDDEN(403, "请求被拒绝"),
    NOT_FOUND(404, "资源不存在"),
    REQUEST_TIMEOUT(408, "请求超时"),
    INTERNAL_SERVER_ERROR(500, "服务器内部错误"),
    BAD_GATEWAY(502, "网关错误"),
    SERVICE_UNAVAILABLE(503, "服务不可用"),
    GATEWAY_TIMEOUT(504, "网关超时"),

    UNKNOWN(1000, "未知错误"),
    PARSE_ERROR(1001, "解析错误"),
    NETWORD_ERROR(1002, "网络异常，请尝试刷新"),
    SSL_ERROR(1005, "证书出错"),
    TIMEOUT_ERROR(1006, "连接超时"),
    UNKNOW_HOST(1007, "未知的主机"),

    UNLOGIN_0(10000, "请先登录"),
    UNLOGIN_1(10001, "登录已过期"),
    UNLOGIN_2(10002, "账号在其他设备登录"),
    UNLOGIN_3(10003, "登录凭证无效"),
    UNLOGIN_4(10004, "账号不存在"),
    UNLOGIN_5(10005, "账号已注销"),
}
