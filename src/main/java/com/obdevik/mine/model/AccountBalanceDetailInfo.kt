/*
 * Holds one account balance change record and maps its numeric type code to a display label.
 */
package com.obdevik.mine.model

data class AccountBalanceDetailInfo(var changedAmount: Double,
                                    var createTime: String,
                                    var operateType: Int,
                                    var orderNo: String,
                                    var type: Int
                                   ) {
    /**
     * Recomputed on each read, so it follows changes to the mutable type; any code other than 1, 2
     * or 3 (e.g. 0) gets the course-exchange label.
     */
    val typeStr
        get() = when (type) {
            1 -> {
                "活动赠送"
            }
            2 -> {
                "购买课程"
            }
            3 -> {
                "退款"
            }
            else -> {
                "换课"
            }
        }
}
