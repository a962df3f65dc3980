/*
 * Lists each header and footer layout together with a Chinese display label.
 */
package com.obdevik.ark.book.main.read.bean

// 页头页尾类型
enum class CornerType(val description: String) {
    QUESTION_TOP("试题顶部"),
    QUESTION_TOP_ONE("试题顶部+底部"),
    NONE("默认"),
    TOP("顶部"),
    BOTTOM("底部"),
    TOP_AND_BOTTOM("顶部和底部")
}
