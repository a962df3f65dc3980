/*
 * Holds one answer report's summary, with its ids, answer time, correct ratio and optional score,
 * plus optional history and knowledge-point data, the wrong question ids and the MultiItemEntity
 * rows for a multi-type list.
 */
package com.obdevik.tk

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.tk.model.QuestionBankAnswerInfoReportRoot

/**
 * Every property has a default, so it can be built with no arguments; businessId defaults to the
 * string "0".
 */
data class AnswerReportRoot(
    var type:Int=0,
    var modelId:Int=0,
    var tabId:Int=0,
    var businessId:String="0",
    var businessName:String="",
    var answerTime:Int=0,
    var firstAnswerId:Int=0,
    var correctRatio:Double=0.0,
    var score:Double?=null,
    var questionBankAnswerInfo: QuestionBankAnswerInfoReportRoot?=null, //历史答题
    var knowLedgeReqVO:KnowLedgeReqVO?=null,//考点/专题
    var wrongQuestionIds:List<Int>  = ArrayList(),
    var mTkAnswerReportList:List<MultiItemEntity>  = ArrayList()
    )
