/*
 * Holds one account balance change record and turns its numeric type code into a display label.
 */
package com.obdevik.common.bean.mine

/**
 * 余额流水明细
 */
data class AccountBalanceDetailInfo(
        var changedAmount: Double,
        var createTime: String,
        var operateType: Int,
        var orderNo: String,
        var type: Int
) {

    /**
     * Any type code other than 1, 2 or 3, including unknown ones, falls to the course-change
     * label.
     */
    val typeStr: String
        get() = when (type) {
        1->"活动赠送"
        2->"购买课程"
        3->"退款"
        else ->"换课"
    }
}
