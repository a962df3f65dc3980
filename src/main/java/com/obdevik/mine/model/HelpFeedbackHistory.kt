package com.obdevik.mine.model

/**
 * 意见或建议历史记录
 */
data class HelpFeedbackHistory(
        var question: String? = null,
        var createTime: String? = null,
        var images: String? = null,
        var type: Int = 0,
        var result: String? = null,
        var resultRemark: String? = null,
        var status: Int = 0,
        var nickName: String? = null
)
