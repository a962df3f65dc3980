/*
 * Callbacks for catalog events: check-all state changes, a finished download, and the course
 * resource chosen for download or playing.
 */
package com.obdevik.ccvideo.view.catalog.interf

import com.obdevik.common.bean.arkcatalog.CourseResource

interface ICourseCatalogListener {
    /**
     * 全选（全选激活状态项）
     */
    fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean)

    /**
     * 下载成功
     */
    fun onDownLoadSuccess()

    /**
     * 下载时传课程资料相关信息
     */
    fun onCourseResource(courseResource: CourseResource,isPlay:Boolean)

}
