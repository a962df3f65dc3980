package com.obdevik.tk.api

import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.network.bean.HttpResult

/**
 * Reads the AGENT_ASSISTANT_SWITCH dictionary entries. The returned list may be null.
 */
suspend fun isShowAiAssistant(): HttpResult<List<QuestionSubject>?> {
    return QuestionBankApiManager.api.getDictionaryToType("AGENT_ASSISTANT_SWITCH")
}
