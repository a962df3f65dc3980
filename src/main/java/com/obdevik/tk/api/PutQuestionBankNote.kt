package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/**
 * 编辑笔记
 * @param body JSON: id, noteText
 */
suspend fun putQuestionBankNote(body: RequestBody): HttpResult<Int> {
    // questionBankNoteBody fills the id and noteText keys this request body expects.
    return QuestionBankApiManager.api.putQuestionBankNote(body)
}
