/*
 * Holds one course record as mutable properties, each with a default value, so an instance can be
 * built with no arguments and filled in field by field.
 */
package com.obdevik.database.entity.catalog

/**
 * As a data class, equality, hashCode and copy cover every property. That includes downloadTime,
 * which defaults to the current epoch milliseconds at construction, so two otherwise default-built
 * instances can compare unequal.
 */
data class CourseInformation (
    var aiCompanionUrl:String = "",
    var classHHour:Int = 0 ,
    var completeHour:Double = 0.0,
    var deadlineTime:String = "",
    var id: Int = 0,
    var lastLearningChapterId:Int = 0,
    var lastLearningChapterName:String = "",
    var learnProgress:Double = 0.0,
    var productCategoryName: String = "",
    var productCurriculumId: Int = 0,
    var productId: Int = 0,
    var productName: String = "",
    var skuId: Int = 0,
    var status: Int = 0,
    var userId: Int = 0,
    var downloadTime: Long = System.currentTimeMillis(),
    var extra: String = "",
    var isContainAgreement:Int = 0,
    var isContainAiCompanion:Boolean = false,
    var isContainAnswerQuestions: Int = 0,
    var isContainCommunity: Int = 0,
    var isContainDaka: Int = 0,
    var isContainExam: Int = 0,
    var isContainExamination: Int = 0,
    var isContainHomeWork: Int = 0,
    var isContainLecture: Int = 0,
    var isContainPaper: Int = 0,
    var isContainQuestionBank: Int = 0,
    var isContainSentence: Int = 0,
    var isContainStageTest: Int = 0,
    var isContainStudyReport: Int = 0,
    var isExamAnalysisReport: Boolean = false,
    var productSkuBaseInfoRespVO: ProductSkuBaseInfoRespVO = ProductSkuBaseInfoRespVO()
)
