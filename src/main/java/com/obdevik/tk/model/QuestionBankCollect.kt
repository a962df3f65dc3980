/*
 * Records the collect state of one question, where isCollected is 1 when collected and defaults to
 * 0.
 */
package com.obdevik.tk.model

data class QuestionBankCollect(
    var businessId: String = "",
    var businessName: String = "",
    var isCollected: Int = 0,//收藏 :1,不收藏默认为0
    var modelId: String = "",
    var questionId: Int = 0,
    var type: Int = 0,
    var year: Int = 0
) {
}
