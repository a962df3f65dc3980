/*
 * Mutable node of a course catalog tree: subordinate holds child nodes of the same type, and
 * videoAndHandout holds the attached items.
 */
package com.talrivel.qh.bean.coursecatalog

class CourseCatalogRoot {
    var catalogId:String? = null
    var catalogName:String? = null
    var sort = 0
    var status:String? = null
    var level = 0
    var catalogVideoType = 0
    var catalogNum = 0
    var subordinate: List<CourseCatalogRoot>? = null
    var videoAndHandout: List<VideoAndHandout>? = null
    var isShow :Int = 0
    var pid:String? = null
}
