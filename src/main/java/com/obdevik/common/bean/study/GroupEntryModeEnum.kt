/*
 * Maps each group entry mode to a numeric code and a display label.
 */
package com.obdevik.common.bean.study

enum class GroupEntryModeEnum(val code: Int, val msg: String) {
    DEFAULT(1, "普通"),
    WB(2, "微伴"),
    MINI_PROGRAM(3, "小程序"),
}
