/*
 * Jump kinds keyed by an integer type, and fromType returns the matching constant or DEFAULT for
 * unknown values.
 */
package com.obdevik.ark.book.base

enum class JumpType(val type: Int, val description: String) {
    DEFAULT(0, "默认跳转"),//默认跳转，无特殊类型
    EXERCISE(1, "试题跳转"),//试题跳转
    TEST_PAPER(2, "试卷跳转");//试卷跳转
    companion object {
        fun fromType(type: Int): JumpType {
            return JumpType.values().find { it.type == type } ?: DEFAULT
        }
    }
}
