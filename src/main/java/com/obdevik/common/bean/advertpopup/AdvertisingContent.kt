/*
 * Holds one content entry of an advert popup: product prices, stock and sales counts, start and
 * end times as strings, and where a tap leads through the skip and mini program fields.
 * Implementing Serializable means every nested type it holds must also be Serializable for the
 * object to serialize.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor; the nullable
 * fields start non-null but may still be set to null.
 */
open class AdvertisingContent(
    var availableStock: Int = 0,
    var containCurriculumId: Int = 0,
    var coursesRecordVO: CoursesRecordVO? = null,
    var endTime: String = "",
    var id: Int = 0,
    var images: String = "",
    var initialSales: Int = 0,
    var isDisable: Int = 0,
    var isExistsLiving: Int = 0,
    var isRepeatBuy: Int = 0,
    var isSetStock: Int = 0,
    var originalPrice: Double = 0.0,
    var productAttributeJson: String? = "",
    var productCategoryId: Int? = 0,
    var productId: String = "",
    var openType: Int = 0,
    var productSkuSimpleVOS: List<ProductSkuSimpleVOS> = arrayListOf(),
    var realSales: Int = 0,
    var sellPrice: Double = 0.0,
    var skipType: Int = 0,
    var skipUrl: String? = "",
    var skipPage: String? = "",
    var sort: Int = 0,
    var startTime: String = "",
    var status: Int = 0,
    var teacherId: String = "",
    var teacherRespVOS: List<TeacherRespVOS> = arrayListOf(),
    var title: String = "",
    var miniProgramId: String = "",
    var miniProgramPath: String = "",
    var communityId: Int? = 0
) : Serializable
