/*
 * Pairs study-module codes with descriptions; fromCode returns null for null or unmatched codes.
 */
package com.obdevik.catalog.enums

/**
 * 学习模块类型
 */
enum class StudyModuleTypeEnum(val code: Int, @get:JvmName("desc") val desc: String) {
    /**
     * 导学页
     */
    GUIDE_PAGE(1, "导学页"),

    /**
     * 每日任务
     */
    DAILY_TASK(2, "每日任务"),

    /**
     * 阶段测试
     */
    STAGE_TEST(3, "阶段测试"),

    /**
     * 预习训练
     */
    PREVIEW_TRAINING(4, "预习训练");

    fun getDesc() = desc

    companion object {
        fun fromCode(code: Int?): StudyModuleTypeEnum? {
            for (smte in values()) {
                if (code != null && smte.code == code) {
                    return smte
                }
            }
            return null
        }
    }
}
