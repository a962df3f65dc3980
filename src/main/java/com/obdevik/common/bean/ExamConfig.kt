/*
 * Holds one subject's settings: its integer code and name, its exam and countdown dates kept as
 * plain strings, its sub-classes, and string codes that pick home-page modules such as popup,
 * banner, live and coupon.
 */
package com.obdevik.common.bean

/**
 * Every property has a default, so an instance can be built with no arguments and filled in later.
 */
data class ExamConfig(

    //科目code
    var examCode: Int = 0,
    //科目name
    var examName: String = "",
    //考试时间
    var examDate: String = "",

    //科目对应的子班级
    var homeSelectClass: MutableList<SelectHomeClass> = mutableListOf(),

    var examIcon: String = "",

    var countdownDate: String = "",

    //弹窗模块
    var dialogCode: String = "",
    //轮播图模块
    var bannerCode: String = "",

    var kongKimCode: String = "",

    var capsuleCardLeftCode: String = "",

    var capsuleCardRightCode: String = "",
    //直播推荐
    var liveCode: String = "",

    //专家答疑
    var consultCode: String = "",
    //优惠券模块
    var couponCode: String = "",

    var bottomCode: String = "",

    var capsuleCardLongCode: String = "",

    var activityCode: String = "",

    var hotSaleId: Int = 0,

    var check: Int = 0,

    var featured: Int = 0,

    //精选专题
    var selectedTopicCourse: Int = 0,
)
