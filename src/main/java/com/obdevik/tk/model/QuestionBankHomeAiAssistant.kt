/*
 * Holds an integer isShowAI flag plus jump and icon URL strings, which default to zero and empty.
 */
package com.obdevik.tk.model

data class QuestionBankHomeAiAssistant(
    var isShowAI: Int = 0,
    var jumpUrl: String = "",
    var iconUrl: String = ""
)
