/*
 * Bundles an answer report with its practice context: exercise type, paper, curriculum, product
 * and SKU identifiers.
 */
package com.obdevik.tk.model

import com.obdevik.common.bean.KnowLedgeReqVO

/**
 * Only report has no default and must be passed; every other field starts at zero, an empty string
 * or null.
 */
data class QuestionBankAnswerInfoReportRoot(
    var report: QuestionBankAnswerInfoReport,
    var type: Int = 0,  //练习类型
    var tabId: Int = 0,  //套卷或者顺序练习id
    var modelId: String = "",  //练习模块
    var businessId: String = "",//表id
    var businessName: String = "",//表名称
    var paperId: Int = 0,//试卷Id
    var businessLine: Int = 0,//业务线
    var curriculumId: Int = 0,//课程ID
    var userProductId: Int = 0,//用户产品id
    var productId: Int = 0,//产品id
    var skuId: Int = 0,
    var curriculumNodeId: Int = 0,
    var knowLedgeReqVO: KnowLedgeReqVO? = null
) {

}
