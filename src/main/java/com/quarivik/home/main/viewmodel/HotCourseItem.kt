package com.quarivik.home.main.viewmodel

import com.obdevik.common.ui.PriceData

/**
 * 热门课程bean
 */
data class HotCourseItem(
    var id : Int = 0,
    var type : Int = 0,
    var index : Int = 0,
    var name : String = "",
    var startTime : String = "",
    var purchaseNumber : String = "",
    var discountLabelList : List<String> = ArrayList(),
    var coverMobile : String = "",
    var priceData : PriceData = PriceData()
)
