/*
 * Describes one knowledge entry by business, model, path and integer type codes, with every field
 * defaulting to zero or an empty string.
 */
package com.obdevik.tk.model

data class QuestionReportKnowledge(
    var businessId: String = "",
    var businessLine: Int = 0,
    var businessName: String = "",
    var modelId: String = "",
    var path: String = "",
    var questionBankType: Int = 0,
    var tabId: Int = 0,
    var type: Int = 0
)
