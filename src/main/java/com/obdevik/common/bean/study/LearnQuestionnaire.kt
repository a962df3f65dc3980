package com.obdevik.common.bean.study

/**
 * 答题vo
 */
data class LearnQuestionnaire(
    var agreementDone: Boolean = false,
    var agreementId: Int = 0,
    var company: Int = 0,
    var examDone: Boolean = false,
    var examId: Int = 0,
    var examinationDone: Boolean = false,//是否答题
    var examinationFlag: Int = 0,
    var productId: Int = 0,
    var skuId: Int = 0,
    var userId: Int = 0,
    var userProductId: Int = 0,
)
