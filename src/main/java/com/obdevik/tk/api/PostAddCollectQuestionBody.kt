package com.obdevik.tk.api

import com.obdevik.tk.main.PostQuestionBankCollect

/**
 * Copies the six collect fields into the JSON map under the keys the server expects. The map's
 * values are non-null Any, so every field must be non-null.
 */
class PostAddCollectQuestionBody(private val postQuestionBankQuestion: PostQuestionBankCollect) :
    Function1<MutableMap<String, Any>, Unit> {
    override fun invoke(jsonBody: MutableMap<String, Any>) {
        jsonBody["businessLine"] = postQuestionBankQuestion.businessLine
        jsonBody["collectFolderId"] = postQuestionBankQuestion.collectFolderId
        jsonBody["isDefault"] = postQuestionBankQuestion.isDefault
        jsonBody["modelId"] = postQuestionBankQuestion.modelId
        jsonBody["questionId"] = postQuestionBankQuestion.questionId
        jsonBody["type"] = postQuestionBankQuestion.type
    }
}
