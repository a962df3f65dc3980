/*
 * Lists the kinds of attribute value, each pairing a numeric type code with a Chinese label.
 */
package com.obdevik.common.bean.reommend

enum class AttributeValueType(val typeCode: Int, val description: String) {
    TEXT(1, "文本"),
    NUMBER(2, "数字"),
    MONEY(3, "金额"),
    TIME(4, "时间"),
    TEACHER(5, "讲师"),
    IMAGE(6, "图片"),
    CLASS_TYPE(7, "班型"),
    EXAM_SEASON(8, "考季");

    companion object {
        /**
         * Scans the entries in order and returns the first whose code matches; a code outside 1 to
         * 8, such as 0 or 9, yields null.
         */
        fun fromCode(code: Int): AttributeValueType? {
            return entries.find { it.typeCode == code }
        }
    }

}
