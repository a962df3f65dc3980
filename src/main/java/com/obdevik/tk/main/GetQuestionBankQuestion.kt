/*
 * Holds the query fields for fetching question-bank questions, with a default for every field so
 * callers set only what they need.
 */
package com.obdevik.tk.main

import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum

/**
 * Unlike the other Int fields, type starts at -1, and knowLedgeReqVO starts as null.
 */
data class GetQuestionBankQuestion(
    var businessLine: Int = TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
    var modelId: String = "",
    var styleType: Int = 0,
    var type: Int = -1,
    var tabId: Int = 0,
    var id: Int = 0,
    var answerId: Int = 0,
    var userProductId: Int = 0,
    var questionIds: MutableList<Int> = mutableListOf(),
    var tsAnswersVO: TsAnswersVO = TsAnswersVO(),
    var knowLedgeReqVO: KnowLedgeReqVO? = null
)
