/*
 * Serializable data holder pairing a product and SKU id with their open course records.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

data class CoursesRecordVO(
    var openCoursesRecordList: MutableList<OpenCoursesRecordList> = ArrayList(),  // 对应 OpenCoursesRecordList 的实体类
    var productId: Int = 0,
    var skuId: Int = 0
): Serializable
