package com.obdevik.tk.model

/**
 * Every field has a default, so an instance can be built with no arguments. resultFlag starts at
 * 0, which marks the answer wrong rather than unanswered.
 */
data  class QuestionAnalyticalAnswer(
    var questionId:Int = 0, //题目id
    var parentQuestionId:Int = 0, //大题id 为0=小题
    var questionType:Int = 0,//题目类型 1:单选题 2:多选题 3:填空题 4:判断题 5:简答题
    var resultFlag:Int = 0,//0:作答错误 1:作答正确 2:未作答
    var isCollect:Int = 0, //是否收藏 0:否,1:是
    var isAnalysis:Boolean = false, //是否是解析
    var userAnswer:String = "",//题目总结果，多选:ABC 判断:正确或错误 非选择:字符串
    var blanksResultList:MutableList<BlanksResult> = mutableListOf(),
    var userAnswerType:Int = 0//填空题作答 1部分,2:全部,0或者null空
)
