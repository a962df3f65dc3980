/*
 * ARouter provider contract for opening question-bank screens: answering, wrong-answer lists,
 * collections, answer records, answer reports, notes and single-question views. Most methods
 * select the bank through a modelId and businessLine, with userProductId, skuId and productId
 * defaulting to 0 where they appear. The answering entry also takes KnowLedgeReqVO and
 * TkBusinessTypeEnum values that default to null, while the single-question entry requires a
 * question id list and a non-null business type.
 */
package com.obdevik.common.iservice

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import java.util.ArrayList

/**
 * goToArkTkAnswerReportActivity is the only entry keyed by a recordId alone rather than by model
 * and business line.
 */
interface IQuestionBankService : IProvider {
    /**
     * 跳答题界面，外部调用
     */
    fun goToTkMakeQuestionActivity(
        context: Context,
        modelId: Int, styleType: Int,
        tabId: Int,
        id: Int,
        businessId: Int,
        businessLine: Int,
        businessName: String = "",
        userProductId: Int = 0,
        answerId: Int = 0, //答题记录id
        skuId: Int = 0,
        productId: Int = 0,
        knowLedgeReqVO: KnowLedgeReqVO? = null, //具体答题数据
        businessTypeEnum: TkBusinessTypeEnum? = null,  //跳转业务
        productCategoryName: String = "",   //产品品类名
    )

    /**
     * 跳转至错题界面界面，外部调用
     */
    fun goToTkErrorListActivity(
        context: Context,
        modelId: Int,
        businessLine: Int,
        userProductId: Int = 0,
        skuId: Int = 0,
        productId: Int = 0,
    )

    /**
     * 跳转到收藏列表
     */
    fun goToTkCollectListActivity(
        context: Context,
        modelId: Int,
        businessLine: Int,
        productId: Int = 0,
        userProductId: Int = 0,
    )

    /**
     * 跳转到答题记录
     */
    fun goToArkRecordQuestionActivity(
        context: Context,
        modelId: Int,
        businessLine: Int,
        userProductId: Int = 0
    )

    /**
     * 跳转到答题分析页面
     */
    fun goToArkTkAnswerReportActivity(context: Context, recordId: Int)

    /**
     * 跳转到笔记
     */
    fun goToTkQuestionBankNoteActivity(
        context: Context,
        modelId: Int,
        businessLine: Int,
        productId: Int = 0
    )

    /**
     *跳转到单题页面
     * [questionIdList] 题目id列表
     * [businessTypeEnum] 出题类型
     */
    fun goToTkSingleQuestionActivity(
        context: Context,
        modelId: Int,
        styleType: Int,
        tabId: Int,
        questionIdList: ArrayList<Int>,
        businessId: Int,
        businessLine: Int,
        businessName: String,
        businessTypeEnum: TkBusinessTypeEnum,
    )
}
