/*
 * Holds one exam's schedule, paper, display and marking details as mutable fields, each defaulting
 * to zero, an empty string or false, so a record can be built from partial data.
 */
package com.obdevik.common.bean.study

/**
 * Yes/no flags are stored as Int, with 1 meaning yes and 0 meaning no for the two manual-marking
 * fields; isResult alone is a Boolean.
 */
data class ExamBaseInfo(
    var adImages: String = "",
    var adTargetIds: String = "",
    var answerInfoId:Int = 0,
    var businessLine:Int = 0,
    var company:Int = 0,
    var description:String = "",
    var duration:Int = 0,
    var endTime:String = "",
    var examId:Int = 0,
    var examName:String = "",
    var isAllowedViewAnalysis:Int = 0,
    var isRecommended:Int = 0,
    var isShowedRank:Int = 0,
    var isSubjectiveExam:Int = 0, // 是否需要人工评卷 1-是，0-否
    var isSubjectiveScored:Int = 0,// 是否已人工评卷 1-是，0-否
    var now:String = "",
    var openType:Int = 0,
    var paperId:Int = 0,
    var paperName:String = "",
    var skipType:Int = 0,
    var skipUrl:String = "",
    var startTime:String = "",
    var status:Int = 0,
    var isResult: Boolean = false,//判读是否为查看结果

)
