/*
 * Pairs a bargain activity's lowest selling price with the user's placeholder purchase amount;
 * both default to zero.
 */
package com.obdevik.common.bean.reommend

data class BargainActivityDetail(
    /**
     * 最低售卖金额
     */
    var floorPrice: Double = 0.0,
    /**
     * 用户购买占位金额
     */
    var sellPrice: Double = 0.0
)
