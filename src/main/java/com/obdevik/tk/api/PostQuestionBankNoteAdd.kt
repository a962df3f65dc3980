package com.obdevik.tk.api

import com.obdevik.network.bean.HttpResult
import okhttp3.RequestBody

/**
 * The Int payload is nullable, so callers must handle its absence.
 */
suspend fun postQuestionBankNoteAdd(body: RequestBody): HttpResult<Int?> {
    return QuestionBankApiManager.api.postQuestionBankNoteAdd(body)
}
