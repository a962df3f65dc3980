/*
 * Maps integer type codes to enum constants, falling back to UNKNOWN for any code no constant
 * carries.
 */
package com.obdevik.common.bean

enum class BizType(private val type: Int) {
    UNKNOWN(0),

    /**
     * 商品发布页直播
     */
    PRODUCT_LIVE(1);


    fun getType(): Int {
        return type
    }

    companion object {
        /**
         * Scans values() in declaration order: fromInt(1) returns PRODUCT_LIVE, while fromInt(7)
         * returns UNKNOWN.
         */
        fun fromInt(value: Int): BizType {
            for (item in values()) {
                if (item.getType() == value) {
                    return item
                }
            }

            return UNKNOWN
        }
    }
}
