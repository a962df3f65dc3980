/*
 * Numbered service kinds, each with a Chinese description; getDesc looks up the description by
 * numeric code.
 */
package com.obdevik.ark.model.book

enum class ServiceType(
    val code: Int,
    val desc: String
) {
    VIDEO_EXPLANATION(1, "视频讲解"),
    EXERCISE(2, "试题练习"),
    EXAM_PAPER(3, "配套试卷"),
    HIGHLIGHT(4, "重点标记"),
    AUDIO_EXPLANATION(5, "音频讲解"),
    HIGH_FREQUENCY_WORDS(6, "高频词汇"),
    ELECTRONIC_HANDOUT(7, "电子讲义（特殊的数据格式）");

    companion object {
        fun getDesc(code: Int): String {
            val type = values().find { it.code == code }
            // A code that matches no constant, such as 9, yields an empty string.
            return type?.desc ?: ""
        }
    }
}
