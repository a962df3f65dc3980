/*
 * Wraps one catalog row, either a course node or a resource tagged by type, with a check flag.
 */
package com.obdevik.common.bean.arkcatalog

/**
 *
 *@param type 1 目录 2 内容
 */
data class ArkCatalogList(val  type:Int, val mCourseNodes: CourseNodes?,
    val mCourseResource:CourseResource?, var isCheck: Boolean = false){
    var mResourceList = false

}
