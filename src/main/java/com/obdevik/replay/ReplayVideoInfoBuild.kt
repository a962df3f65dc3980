/*
 * Builds a replay video record from a course resource and the course details. Room and video ids
 * are turned into strings. Course, product, SKU and curriculum ids come from the details.
 */
package com.obdevik.replay

import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.ReplayVideoInfo

object ReplayVideoInfoBuild {
    fun getReplayVideoInfo(
        courseResource: CourseResource,
        courseDetailInfo: CourseDetailInfo
    ): ReplayVideoInfo {
        val replayVideoInfo = ReplayVideoInfo()
        replayVideoInfo.roomId = courseResource.roomId.toString()
        replayVideoInfo.videoId = courseResource.vid.toString()
        replayVideoInfo.courseId = courseDetailInfo.id
        replayVideoInfo.productId = courseDetailInfo.productId
        replayVideoInfo.productSkuId = courseDetailInfo.skuId
        // A null resource or chapter id becomes 0, and a null resource name becomes an empty
        // string, so these fields are never null.
        replayVideoInfo.resourceId = courseResource.resourceId?.toInt() ?: 0
        replayVideoInfo.recordId = courseResource.recordId
        replayVideoInfo.videoName = courseResource.resourceName ?: ""
        replayVideoInfo.chapterId = courseResource.chapterId?.toInt() ?: 0
        replayVideoInfo.curriculumId = courseDetailInfo.productCurriculumId
        return replayVideoInfo
    }
}
