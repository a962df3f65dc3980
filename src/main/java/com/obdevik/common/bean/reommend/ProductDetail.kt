/*
 * Holds one course product's details as a mutable data class in which every field has a default,
 * so an instance can be created with no arguments and its fields set afterwards. Flag fields are
 * coded integers: validPeriodType 0, 1 or 2 decides whether neither, validDuration (days) or
 * invalidTime applies. Every integer defaults to 0 except baseBusinessLine, which defaults to 1.
 * List fields default to empty lists and the discount and skip-config objects default to null.
 */
package com.obdevik.common.bean.reommend

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 *  Desc   : 课程详情
 */
data class ProductDetail(
    var auditionVideoId: Int = 0,
    var availableStock: Int = 0,
    var classTypeId: Int = 0,
    var containCurriculumId: Int = 0,
    var initialName: String = "",
    var initialSales: Int = 0,
    var isExistsAudition: Int = 0,
    /**
     * 是否设置库存 0 否 1是
     */
    var isSetStock: Int = 0,
    // 0长期有效 1自定义天数 2指定时间
    var validPeriodType: Int = 0,
    // 按天
    var validDuration: Int = 0,
    // 指定的具体时间
    var invalidTime: String = "",
    var name: String = "",//课程
    //课程简介
    var brief: String = "",
    //价格
    var originalPrice: Double = 0.0,
    var productCategoryId: Int = 0,
    var productCategoryName: String = "",
    var productId: Int = 0,//课程Id
    //1 电子教材 0否
    var isEbook: Int = 0,
    var productVersionId: Int = 0,
    var realSales: Int = 0,
    var sellPrice: Double = 0.0,
    var classPeriod: String = "",//课时
    var startTime: String = "",//开始上课时间
    var coverMobile: String = "",//课程封面
    //1=新业务线，0=旧业务线
    var baseBusinessLine: Int = 1,
    // 标签列表
    var discountLabelList: List<String> = ArrayList(),
    //优惠卷信息
    var productDiscountRespVO: ProductDiscount? = null,
    //老师列表
    var teacherRespVOS: MutableList<ProductDetailTeacher> = ArrayList(),
    // 规格计费列表
    var productSkuSimpleVOS: List<ProductSkuSimple> = ArrayList(),
    // 跳板配置
    var productSkipConfigRespVO: ProductSkipConfig? = null,
    // 商品属性信息
    var productAttributeRespVOS: List<ProductAttribute> = ArrayList(),
    // 商品介绍信息
    var productIntroductionRespVOList: List<ProductIntroduction> = ArrayList(),
    // 规格列表
    var productSkuRespVOList: List<ProductSku> = ArrayList(),
    /**
     * 跳转leveltype
     */
    var skipType: Int = 0,
) : MultiItemEntity {
    /**
     * Always returns 0, whatever the field values are, so in a multi-item adapter list every
     * ProductDetail is given the same view type and layout.
     */
    override fun getItemType(): Int = 0
}
