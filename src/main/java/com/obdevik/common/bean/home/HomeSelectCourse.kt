/*
 * Holds one home course selection as a data record of ids, titles, numeric company, terminal and
 * platform codes, and mutable lists of package ids, product ids and recommended content.
 */
package com.obdevik.common.bean.home

import com.obdevik.common.bean.reommend.RecommendListData

/**
 * Every property has a default, so a no-argument instance is possible, and equality and copy cover
 * all nine properties.
 */
data class HomeSelectCourse(
    //号码
    var id: Int = 0,
    //主标题
    var mainTitle: String = "",
    //副标题
    var subtitle: String = "",
    //公司
    var company: Int = 0,
    //终端号码
    var terminal: Int = 0,
    //平台
    var terrace: Int = 0,
    //包id列表
    var packageIds: MutableList<Int> = ArrayList(),
    //商品列表
    var productIds: MutableList<Int> = ArrayList(),
    //选课列表
    var recommendContentVOList: MutableList<RecommendListData> = ArrayList()
)
