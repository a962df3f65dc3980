/*
 * Holds a question entry's text, image, answer and timestamp fields plus ids; strings default to
 * empty and numbers to -1.
 */
package com.obdevik.common.bean.qa

data class QuestionDetailEvaluateBean (
    var answerContent:String = "",
    var answerImage:String = "",
    var answerTime:String = "",
    var content:String = "",
    var createTime:String = "",
    var id:Int = -1,
    var image:String = "",
    var isDelete:Int = -1,
    var questionId:Int = -1,
    var updateTime:String = ""
)
