/*
 * Holds the base info for one SKU, and every field has a default value. It nests one
 * ProductQuestionBankRespVO and a list of ProductStudyToolInfoRespVO.
 */
package com.obdevik.database.entity.catalog

/**
 * As a data class, copy is shallow, so a copy shares the same lists and nested object.
 */
data class ProductSkuBaseInfoRespVO(
    /**
     * 可用库存
     */
    var availableStock: Int = 0,

    /**
     * 群ID
     */
    var containCommunityId: Int = 0,

    /**
     * 课程包ID
     */
    var containCurriculumId: Int = 0,

    /**
     * 问答课群
     */
    var containQaIdList: MutableList<Int> = mutableListOf(),

    /**
     * 课程包名称
     */
    var curriculumName: String = "",

    /**
     * 规格JSON
     */
    var specJson: String = "",

    /**
     * sku关联题库信息
     */
    var productQuestionBankRespVO: ProductQuestionBankRespVO=ProductQuestionBankRespVO(),

    /**
     * SKU关联的商品学习工具信息集合
     */
    var productStudyToolInfoRespVOList: List<ProductStudyToolInfoRespVO> = mutableListOf(),
)
