/*
 * Maps live status codes 1 to 3 to constants; fromCode returns null for other codes, e.g. 4.
 */
package com.quarivik.home.api

enum class LiveStatus(val code: Int) {
    NotStarted(1), //未开始
    Live(2), // 直播中
    Ended(3) //已结束
    ;

    companion object {
        fun fromCode(code: Int): LiveStatus? {
            return entries.find { it.code == code }
        }
    }
}
