package com.obdevik.common.bean.preintention

import java.io.Serializable

/**
 * 测试意向界面返回的引导信息
 */
data class UserExamLabel(
    var message:String,
    var productId:Int,
    var skuId:Int,
    var couponId:String = "",
    var spMessage:String,
    var userCenterFirstChoose:Boolean,
    var labelTreeList: MutableList<ExamLabelTree> = mutableListOf(),
):Serializable
