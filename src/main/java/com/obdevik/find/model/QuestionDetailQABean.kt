package com.obdevik.find.model

//  题目详情问答模型类---

data class QuestionDetailQABean(
    var abandonTeacherId: String = "",
    var answerContent: String = "",
    var answerImage: String = "",
    // 是否收藏
    var collection: Boolean = false,
    // 收藏id
    var collectionId: Int = 0,
    var answerImageUrlList: List<String> = ArrayList(),
    // 问题回答状态
    var answerStatus: Int = -1,
    var answerTime: String = "",
    var content: String = "",
    var createTime: String = "",
    // 学科
    var disciplineId: Int = -1,
    var disposeStatus: Int = -1,
    var disposeTime: String = "",
    var disposeType: Int = -1,
    var examYear: String = "",
    var feedbackAnswerStatus: Int = -1,
    var feedbackStatus: Int = -1,
    var feedbackTime: String = "",
    var id: Int = -1,
    var image: String = "",
    var imageUrlList: List<String> = ArrayList(),
    var isDelete: Int = -1,
    // 标签 可以为空
    var labelIds: String = "",
    var labelName: String = "",
    var questionCloselyNumber: Int = -1,
    var questionCloselyStatus: Int = -1,
    var questionCloselyTime: String = "",
    var selected: Int = -1,
    var teacherId: Int = -1,
    var teacherName: String = "",
    // 问题类型
    var type: Int = -1,
    var updateTime: String = "",
    var userId: Int = -1,
    var userPhone: String = ""
)
