/*
 * Holds one page of ArkQAListBean results with paging counters, all zero or empty by default.
 */
package com.obdevik.common.bean.qa

data class ArkQAListBeanRoot(
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var total: Int = 0,
    var pages: Int = 0,
    var data: List<ArkQAListBean> = ArrayList()
)
