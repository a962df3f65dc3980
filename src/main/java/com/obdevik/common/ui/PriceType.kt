/*
 * Maps integer price-type codes to display labels. Unknown codes give null or an empty label.
 */
package com.obdevik.common.ui

enum class PriceType(
    @get:JvmName("code") val code: Int,
    @get:JvmName("desc") val desc: String
) {
    DISCOUNT(1, "折后价"),
    LIMITED_TIME(2, "限时价"),
    /**
     * Shares its label with LIMITED_TIME, so codes 2 and 3 both give "限时价".
     */
    LIMITED_TIME_2(3, "限时价"),
    COUPON(4, "券后价"),
    GROUP(5, "拼团价"),
    AFTER_SALES_PRICE(6, "砍后价");

    /**
     * The JvmName annotations rename the property getters to code() and desc(), so these functions
     * do not clash with them on the JVM.
     */
    fun getCode(): Int {
        return code
    }

    fun getDesc(): String {
        return desc
    }

    companion object {
        fun fromCode(code: Int): PriceType? {
            // Returns the first constant whose code matches; fromCode(7) returns null.
            return values().firstOrNull { it.getCode() == code }
        }

        fun getDescByCode(code: Int): String {
            // Returns an empty string for unknown codes; getDescByCode(7) gives "".
            return fromCode(code)?.getDesc().orEmpty()
        }
    }
}
