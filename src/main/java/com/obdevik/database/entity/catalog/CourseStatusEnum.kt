/*
 * Maps integer course status codes to named states that carry display text.
 */
package com.obdevik.database.entity.catalog

enum class CourseStatusEnum(
    val code: Int,
    val desc: String,
) {
    STUDYING(1, "学习中"),
    CLOSED(2, "已关闭"),
    EXPIRED(3, "已到期"),
    AFTER_SALE(4, "售后中");

    companion object {
        @JvmStatic
        fun fromCode(code: Int?): CourseStatusEnum? {
            // A null or unknown code returns null.
            return values().firstOrNull { it.code == code }
        }
    }
}
