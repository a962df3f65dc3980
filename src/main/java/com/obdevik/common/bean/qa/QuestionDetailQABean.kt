/*
 * Holds the full detail of one question in the question-and-answer feature: the asked content and
 * images, the teacher's answer, collection flags, labels, and several numeric status codes for
 * reply, handling, feedback and closing. Every property has a default, so an instance can be built
 * with no arguments and filled in field by field.
 */
package com.obdevik.common.bean.qa

/**
 * Numeric fields default to -1 and text fields to empty strings. Each list default is a new list
 * per instance, so instances never share one. All properties are mutable vars, so equals and
 * hashCode change if a field changes after the object is put into a hash-based collection.
 */
data class QuestionDetailQABean(
    var abandonTeacherId: String = "",//  "000001,000002,000003",
    var answerContent: String = "",//  "这是回答内容",
    var answerImage: String = "",//  "file/choice/20210446/123456.jpg,file/choice/20210446/123456.jpg,file/choice/20210446/123456.jpg",
    var collection: Boolean = false,//  是否已收藏（true 已收藏，false 未收藏）
    var collectionId: Int = 0,
    var answerImageUrlList: List<String> = mutableListOf(),
    var  answerStatus	: Int = -1,//回复状态（0回复中 1 已回复）
    var answerTime: String = "",// "月月日日",
    var content: String = "",
    var createTime: String = "",
    var disciplineId: Int = -1,
    var disposeStatus: Int = -1,//处理状态（0未处理 1已处理，问题被回复后该状态改为已处理）
    var disposeTime: String = "",// "月月日日",

    var disposeType: Int = -1, //处理方式（0未处理 1闭环成功，2放弃问题 3班主任已响应）
    var examYear: String = "",
    var feedbackAnswerStatus: Int = -1,//  管理员回复状态（0 未回复 1 已回复）
    var feedbackStatus: Int = -1,

    var feedbackTime: String = "", //反馈时间
    var id: Int = -1,
    var image: String = "", //图片
    var imageUrlList: List<String> = mutableListOf(),
    var isDelete: Int = -1,
    var labelIds: String = "",//  "1,2,3",
    var labelName: String = "", // "1,2,3"

    var questionCloselyNumber: Int = -1,
    var questionCloselyStatus: Int = -1,//闭环状态（0未结束 1已结束）
    var questionCloselyTime: String = "",
    var selected: Int = -1,//是否收藏到我的课堂（0未收藏 1已收藏）
    var teacherId: Int = -1,
    var teacherName: String = "",
    var type: Int = -1,
    var updateTime: String = "",
    var userId: Int = -1,
    var userPhone: String = "",
    var questionLabelList: MutableList<QuestionDetailLabelBean> = mutableListOf()
) {

}
