/*
 * Holds business and question-type ids and names, main content, a number and a type; each field
 * defaults to zero or empty.
 */
package com.obdevik.tk.model

data class QuestionBankErrorInfo(
    var businessId: Int = 0,
    var businessName: String = "",
    var id: Int = 0,
    var businessLine: Int = 0,
    var mainContent: String = "",
    var number: Int = 0,
    var questionType: Int = 0,
    var questionTypeName: String = "",
    var type: Int = 0
)
