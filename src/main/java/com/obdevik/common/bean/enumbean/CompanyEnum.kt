package com.obdevik.common.bean.enumbean

/**
 * The company (app line) a record belongs to, as the company field sent to the server.
 */
enum class CompanyEnum(val code: Int, val desc: String) {
    QH(1, "QH"),
    YT(2, "YT");
}
