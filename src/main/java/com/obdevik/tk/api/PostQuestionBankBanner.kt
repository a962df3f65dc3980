package com.obdevik.tk.api

import com.obdevik.common.bean.advertpopup.AdvertPopupWindowDetail
import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/**
 * Both the list and each of its items may be null.
 */
suspend fun postQuestionBankBanner(advertBody: RequestBody): HttpResult<List<AdvertPopupWindowDetail?>?> {
    return QuestionBankApiManager.api.postQuestionBankBanner(advertBody)
}
