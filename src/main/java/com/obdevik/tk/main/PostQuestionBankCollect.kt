/*
 * Holds the fields for a question-bank collect post, with defaults of zero, empty strings and the
 * main business line.
 */
package com.obdevik.tk.main

import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum

/**
 * Every field is a var, so a default instance can be filled in place.
 */
data class PostQuestionBankCollect(
    var businessLine: Int = TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
    var businessId: String = "",
    var businessName: String = "",
    var collectFolderId: Int = 0,
    var isDefault: Int = 0,
    var modelId: String = "",
    var questionId: Int = 0,
    var type: Int = 0,
    var year: Int = 0,
    var paperId: Int = 0,
    var paperName: String = "",
    var styleType: Int = 0
)
