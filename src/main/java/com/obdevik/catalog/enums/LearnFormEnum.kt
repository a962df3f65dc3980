/*
 * Maps integer learning-form codes to constants; decoding never returns null.
 */
package com.obdevik.catalog.enums

/**
 * 听课形式
 */
enum class LearnFormEnum(val code: Int) {
    /**
     * (前端使用，听课按钮的单听)无、默认
     */
    NONE(0),

    /**
     * 预习
     */
    PREVIEW(1),

    /**
     * 训练
     */
    TRAINING(2),

    /**
     * 预习+训练
     */
    PREVIEW_TRAINING(3);

    companion object {
        fun fromCode(code: Int?): LearnFormEnum {
            for (lfe in values()) {
                if (lfe.code == code) {
                    return lfe
                }
            }
            // Null or unmatched codes, such as 4, fall back to NONE, the same as an explicit 0.
            return NONE
        }
    }
}
