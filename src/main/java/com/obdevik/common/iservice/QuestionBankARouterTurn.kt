package com.obdevik.common.iservice

import com.alibaba.android.arouter.launcher.ARouter

object QuestionBankARouterTurn {
    /**
     * Looked up on every access. If nothing is registered at this path, the cast of null throws.
     */
    val service: IQuestionBankService
        @JvmName("serviceProperty") get() = ARouter.getInstance().build("/arkQuestionBank/service/questionBank").navigation() as IQuestionBankService

    // Call form of service for the callers that use it.
    fun getService(): IQuestionBankService = service
}
