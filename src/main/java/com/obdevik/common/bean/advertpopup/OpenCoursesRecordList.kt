/*
 * Serializable record of one opened course, linking product, SKU and course ids to status,
 * validity and last chapter, with times kept as unparsed strings.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

/**
 * Every field has a default, so no argument is required.
 */
data class OpenCoursesRecordList(

    var createTime: String = "",  // 创建时间
    var deadlineTime: String = "",  // 截止时间
    var id: Int = 0,
    var isDelete: Int = 0,  // 是否删除
    var lastLearningChapterId: Int = 0,  // 最近学习的章节id
    var productCurriculumId: Int = 0,  // 商品课程id
    var productId: Int = 0,  // 商品id
    var productValidity: Int = 0,  // 商品有效期
    var remarks: String = "",
    var signingTime: String = "",  // 签约时间
    var skuId: Int = 0,
    var status: Int = 0,  // 该课程状态
    var type: Int = 0,  // 类型
    var updateTime: String = "",  // 更新时间
): Serializable
