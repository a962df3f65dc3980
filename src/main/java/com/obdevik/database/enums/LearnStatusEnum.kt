/*
 * Maps integer codes to learn states; fromCode returns TO_LEARN for null or any unknown code, e.g.
 * 5.
 */
package com.obdevik.database.enums

enum class LearnStatusEnum(code: Int) {
    //0 待学习 1查看成绩
    TO_LEARN(0),
    VIEW_SCORE(1);

    val code: Int

    init {
        this.code = code
    }

    companion object {
        fun fromCode(code: Int?): LearnStatusEnum {
            return values().firstOrNull {it.code == code}?:TO_LEARN
        }
    }
}
