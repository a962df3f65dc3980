package com.obdevik.ark.model.book

/**
 *  @desc 学习进度
 */
class EBookUserProductProgress(
    var ebookLearnProgress: Double = 0.0,// 学习进度%
    var lastEbookChapterModelId: Int = 0,//当前模块id
    var lastStudyContentIndex: Int = 0,//当前单元id
    var lastLearnTime: String = "",// LatestLearningTime 最近学习时间
    var lastLearningChapterId: Int = 0,//当前章节id
    var learnDuration: Int = 0,//累计学习时长
    var productEbookId: Int = 0,
    var productId: Int = 0,
    var realLearnDuration: Int = 0,
    var skuId: Int = 0,
    var userProductId: Int = 0
)
