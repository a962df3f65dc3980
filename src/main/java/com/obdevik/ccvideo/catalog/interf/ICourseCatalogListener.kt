/*
 * Declares callbacks for course catalog events: check-all state changes, a downloaded course
 * resource with a play flag, and download completion.
 */
package com.obdevik.ccvideo.catalog.interf

import com.obdevik.common.bean.arkcatalog.CourseResource

interface ICourseCatalogListener {

    /**
     * 全选或不全选
     */
    fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean)


    /**
     * 下载返回的资源对象
     */
    fun onCourseResource(courseResource: CourseResource, isPlay: Boolean)


    /**
     * 下载成功
     */
    fun onDownLoadSuccess(isSuccess: Boolean = true)
}
