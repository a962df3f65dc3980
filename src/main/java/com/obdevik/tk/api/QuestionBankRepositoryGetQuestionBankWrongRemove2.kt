package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult

/**
 * 删除错题本中的错题
 */
suspend fun QuestionBankRepository.getQuestionBankWrongRemove(id: Int): HttpResult<Any> =
    QuestionBankApiManager.api.getQuestionBankWrongRemove(id)
