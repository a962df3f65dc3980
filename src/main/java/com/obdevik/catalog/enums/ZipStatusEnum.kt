/*
 * Maps string unzip status codes, from waiting through finished or failed, to constants with
 * descriptions.
 */
package com.obdevik.catalog.enums

/**
 * 解压状态
 */
enum class ZipStatusEnum(val code: String, val desc: String) {
    /**
     * 等待解压
     */
    ZIP_WAIT("601", "等待解压"),

    /**
     * 开始解压
     */
    ZIP_START("602", "开始解压"),

    /**
     * 正在解压
     */
    ZIPING("603", "正在解压"),

    /**
     * 暂停解压
     */
    ZIP_PAUSE("605", "暂停解压"),

    /**
     * 解压完成
     */
    ZIP_FINISH("606", "解压完成"),

    /**
     * 解压失败
     */
    ZIP_ERROR("607", "解压错误");

    companion object {
        @JvmStatic
        fun fromCode(code: String?): ZipStatusEnum? {
            for (zse in values()) {
                if (zse.code == code) {
                    return zse
                }
            }
            // Null or unlisted codes return null.
            return null
        }
    }
}
