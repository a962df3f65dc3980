package com.obdevik.common.bean.mine

/**
 * 带分页
 */
data class PageListBean<T>(
     var data: T,
     var pageNum: Int,
     var pageSize: Int,
     var pages: Int,
     var total: Int
)
