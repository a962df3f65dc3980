/*
 * Describes one home tab entry: banner and two capsule codes, course and redirect parameters,
 * display type, selection flags and second-level recommendations.
 */
package com.quarivik.home.bean

/**
 * All fields have defaults, so it can be built with no arguments; isTop starts true, other flags
 * false.
 */
data class HomeSubClass(
        var id: Int = 0,
        var isSelectCourse: Boolean = false,
        //首页每个Tab标签标题
        var name: String = "",
        var bannerCode: String = "",
        var capsuleOneCode: String = "",
        var capsuleTwoCode: String = "",
        //首页每个Tab标签选中的状态
        var isSelect: Boolean = false,
        var isTop: Boolean = true,
        //首页顶部tab->二级推荐id
        var recommendId: String = "",
        //课程id
        var courseId: String = "",
        //课程推荐位参数
        var redirectUrl: String = "",
        //课程推荐及二级页面推荐位模块展示类型
        var showType: Int = 0,
        //二级页面推荐数据
        var recommendList: MutableList<RecommendRemark> = mutableListOf(),
    )
