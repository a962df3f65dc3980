/*
 * Holds an original price, an activity price and a type string.
 */
package com.obdevik.common.ui

class PriceData(
    //原价
    var originalPrice: Double = 0.0,

    //活动价格
    var activityPrice: Double = 0.0,

    //类型
    var type: String = ""
)
