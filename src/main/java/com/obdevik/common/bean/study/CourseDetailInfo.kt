/*
 * Holds one course's detail state: hours and progress, which course sections are present, the last
 * chapter studied, product and SKU identity, and nested resource, video and base-info objects. It
 * implements java.io.Serializable, so serializing an instance also needs its non-null nested
 * objects to be serializable.
 */
package com.obdevik.common.bean.study

import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

/**
 * Every property has a default, so the class can be built with no arguments and filled in later
 * through its mutable vars. Section presence is stored as Int for most sections but as Boolean for
 * the exam analysis report and the AI companion, so code that checks these needs to know each
 * field's type. Being a data class, equals, hashCode and copy cover all properties, including the
 * nested objects.
 */
data class CourseDetailInfo(
    //课时总时长
    var classHHour: Int = 0,
    //已完成课时
    var completeHour: Float = 0f,
    //缴费截止时间
    var deadlineTime: String = "",
    var id: Int = 0,
    //是否包含答疑版块
    var isContainAnswerQuestions: Int = 0,
    //是否含有社区
    var isContainCommunity: Int = 0,
    //会员权益入口
    var isContainAgreement: Int = 0,
    var isContainDaka: Int = 0,
    //综合作业
    var isExamAnalysisReport: Boolean = false,
    //AI学习伴侣
    var isContainAiCompanion: Boolean = false,
    var aiCompanionUrl: String = "",
    var isContainPaper: Int = 0,
    //课程讲义
    var isContainLecture: Int = 0,
    var isContainHomeWork: Int = 0,
    var isContainStudyReport: Int = 0,
    var isContainQuestionBank: Int = 0,
    var isContainExam: Int = 0,
    var isContainExamination: Int = 0,
    var isContainStageTest: Int = 0,
    var isContainSentence: Int = 0,
    //最近一次学习的章节id
    var lastLearningChapterId: Int = 0,
    //最近一次学习的章节名称
    var lastLearningChapterName: String = "",
    //学习进度
    var learnProgress: Float = 0f,
    var productCurriculumId: Int = 0,
    var productId: Int = 0,
    var productName: String = "",
    var queryDate: String = "",
    var skuId: Int = 0,
    var skuName: String = "",
    var resourceChildConfig: ResourceChildConfig? = null,
    //课程目录类型
    var courseCatalogEnum: CourseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_COURSE_ONLINE,
    /**
     * 学习状态，0回放，1直播
     */
    var status: Int = 0,

    var lastTimeOffset: Int = 0,

    /**
     * 知识点视频
     */
    var knowledgeVideo: KnowledgeVideoParams? = null,
    //补充课程信息
    var productSkuBaseInfoRespVO: CourseDetailBaseInfo = CourseDetailBaseInfo(),
) : Serializable
