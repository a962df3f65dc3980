/*
 * Implements IQuestionBankService for the question-bank module by handing each navigation request
 * to the matching TkARouterTurn method, so callers only need the interface. It keeps no state, and
 * init does no work, so the goTo methods can be called in any order.
 */
package com.obdevik.tk

import android.content.Context
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.iservice.IQuestionBankService
import com.obdevik.tk.router.TkARouterTurn

class QuestionBankService : IQuestionBankService {
    override fun init(context: Context?) {

    }

    override fun goToArkTkAnswerReportActivity(
        context: Context,
        recordId: Int,
    ) {
        TkARouterTurn.goToArkTkAnswerReportActivity(context, recordId)
    }

    /**
     * The router call lists skuId and productId ahead of answerId, which differs from this
     * method's own parameter order, so any change to argument order must be checked against the
     * router's signature.
     */
    override fun goToTkMakeQuestionActivity(context: Context, modelId: Int, styleType: Int, tabId: Int, id: Int, businessId: Int, businessLine: Int, businessName: String,userProductId: Int,answerId: Int,skuId: Int, productId: Int, knowLedgeReqVO: KnowLedgeReqVO?,
                                            businessTypeEnum: TkBusinessTypeEnum?, productCategoryName: String) {
        TkARouterTurn.goToTkMakeQuestionActivity(
            context,
            modelId,
            styleType,
            tabId,
            id,
            businessId,
            businessLine,
            businessName,
            userProductId,
            skuId,
            productId,
            answerId,
            knowLedgeReqVO,
            businessTypeEnum,
            productCategoryName
        )
    }

    /**
     * Unlike goToTkMakeQuestionActivity, this takes a non-null businessTypeEnum and a list of
     * question ids instead of a single id.
     */
    override fun goToTkSingleQuestionActivity(context: Context, modelId: Int, styleType: Int, tabId: Int, questionIdList: ArrayList<Int>, businessId: Int, businessLine: Int, businessName: String,
                                              businessTypeEnum: TkBusinessTypeEnum) {
        // tabId is passed before styleType and a fixed 0 follows questionIdList, with
        // businessTypeEnum given by name; this order has to match the router method, not this
        // method's parameters.
        TkARouterTurn.goToTkSingleQuestionActivity(context,modelId,tabId, styleType,businessId,businessLine,businessName,questionIdList,0,businessTypeEnum = businessTypeEnum)

    }

    override fun goToTkErrorListActivity(
        context: Context, modelId: Int, businessLine: Int, userProductId: Int,skuId: Int, productId: Int
    ) {
        TkARouterTurn.goToTkErrorListActivity(context, modelId, businessLine, userProductId,skuId, productId)
    }

    override fun goToArkRecordQuestionActivity(context: Context, modelId: Int, businessLine: Int, userProductId: Int) {
        TkARouterTurn.goToArkRecordQuestionActivity(context, modelId, businessLine, userProductId)
    }

    override fun goToTkCollectListActivity(
        context: Context, modelId: Int, businessLine: Int, productId: Int,userProductId: Int) {
        TkARouterTurn.goToTkCollectListActivity(context, modelId, businessLine, productId, userProductId)

    }
    override fun goToTkQuestionBankNoteActivity(
        context: Context, modelId: Int, businessLine: Int, productId: Int,
    ) {
        TkARouterTurn.goToTkQuestionBankNoteActivity(context, modelId, businessLine, productId)
    }
}
