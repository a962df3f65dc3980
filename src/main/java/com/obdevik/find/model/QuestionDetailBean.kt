package com.obdevik.find.model

/*bean数据类*/
//详情
data class QuestionDetailBean(
    var avatar: String = "",
    var userName: String = "",
    var closelyFlag: Int = 0,
    var feedbackVO: QuestionDetailEvaluateBean = QuestionDetailEvaluateBean(),
    var questionCloselyVOList: ArrayList<QuestionDetailAskAgainBean> = arrayListOf(),
    var questionVO: QuestionDetailQABean = QuestionDetailQABean()
)
