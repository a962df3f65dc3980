/*
 * Carries a set of detail fields as a data class, Serializable so instances can be written out and
 * read back whole.
 */
package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * Because every parameter has a default, Kotlin also gives this class a no-argument constructor
 * that builds an empty instance.
 */
data class CourseDetailBaseInfo(
    var containQaIdList: MutableList<Int> = mutableListOf(),
    var specJson: String = "",
    var productQuestionBankRespVO: ProductQuestionBankRespVO = ProductQuestionBankRespVO(),
    var productStudyToolInfoRespVOList: MutableList<ProductStudyToolInfo> = mutableListOf()
): Serializable
