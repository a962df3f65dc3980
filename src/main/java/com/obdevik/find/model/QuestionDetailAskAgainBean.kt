package com.obdevik.find.model

//再次提问类
data class QuestionDetailAskAgainBean(
    var answerContent: String = "",
    var answerImage: String = "",
    var answerImageUrlList: List<String> = arrayListOf(),
    var answerTime: String = "",
    var content: String = "",
    var createTime: String = "",
    var id: Int = -1,
    var image: String = "",
    var imageUrlList: List<String> = arrayListOf(),
    var isDelete: Int = -1,
    var questionId: Int = -1,
    var status: Int = -1,
    var updateTime: String = ""

)
