/*
 * Combines a question's asker, its main question, its follow-ups and its evaluation into one
 * detail object.
 */
package com.obdevik.common.bean.qa

import java.util.ArrayList

/**
 * All fields default to non-null empty values.
 */
data class QuestionDetailBean(
    var avatar: String = "",
    var userName: String = "",
    var feedbackVO: QuestionDetailEvaluateBean = QuestionDetailEvaluateBean(),
    var questionCloselyVOList: ArrayList<QuestionDetailAskAgainBean> = arrayListOf(),
    var questionVO: QuestionDetailQABean = QuestionDetailQABean()
)
