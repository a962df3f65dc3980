/*
 * Mutable node whose subordinate list holds children of the same type, so one instance can head a
 * nested tree of any depth.
 */
package com.obdevik.common.bean.catalog

/**
 * 课程目录树形结构
 */
class CourseCatalogRoot {
     var catalogId: String? = null
     var catalogName: String? = null
     var pid: String? = null
     var level = 0
     var isShow = 0
     var subordinate: List<CourseCatalogRoot>?=null
     var catalogVideoType = 0
     var status: String? = null
     var sort = 0
     var catalogNum = 0
     /**
      * Null by default until VideoAndHandout items are assigned to this node.
      */
     var videoAndHandout:List<VideoAndHandout>? = null
}
