/*
 * Maps integer recorded-video source codes to constants and offers boolean checks built on that
 * lookup.
 */
package com.obdevik.catalog.enums

enum class VideoResourceSource(val code: Int, val desc: String) {
    // CC 录播
    RECORD_CC(1, "CC录播"),

    // 百家云 录播
    RECORD_BAIJIAYUN(2, "百家云录播");

    companion object {
        fun from(code: Int?): VideoResourceSource? {
            for (source in VideoResourceSource.values()) {
                if (code != null && source.code == code) {
                    return source
                }
            }
            return null
        }

        /**
         * Null or unmatched codes make from return null, so both isCc and isBaiJiaYun return false
         * for them.
         */
        fun isCc(code: Int?): Boolean {
            return from(code) == RECORD_CC
        }

        fun isBaiJiaYun(code: Int?): Boolean {
            return from(code) == RECORD_BAIJIAYUN
        }
    }
}
