/*
 * Finds a finished local download of a course video for a given user product and catalog node.
 * findFinishedResource reads the node and its resource synchronously from the Room database, and
 * it accepts a resource only if it belongs to that user product, has finished downloading, comes
 * from the BAIJIA source and has the requested resource type. The public getters then open the
 * download SDK's manager on the folder for the resource's pathType and pick the matching task, by
 * vid for recorded video and by roomId for live playback. Any failed step yields null.
 */
package com.obdevik.download

import com.baijiayun.download.DownloadManager
import com.baijiayun.download.DownloadModel
import com.baijiayun.download.DownloadTask
import com.obdevik.common.base.BaseApplication
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.entity.catalog.ResourceSource
import com.obdevik.database.entity.catalog.ResourceType
import com.obdevik.download.utils.CatalogFileUtil

object BjyDownloadQueryManager {

    fun getRecordDownloadModel(userProductId: String, nodeId: String): DownloadModel? {
        val resource = findFinishedResource(
            userProductId = userProductId,
            nodeId = nodeId,
            resourceType = ResourceType.RECORDED.code
        ) ?: return null

        return createDownloadManager(resource.pathType)
            .allTasks
            .firstOrNull { task ->
                task.videoDownloadInfo?.videoId?.toString() == resource.vid
            }
            ?.videoDownloadInfo
    }

    fun getPlaybackDownloadTask(userProductId: String, nodeId: String): DownloadTask? {
        val resource = findFinishedResource(
            userProductId = userProductId,
            nodeId = nodeId,
            resourceType = ResourceType.LIVE.code
        ) ?: return null

        return createDownloadManager(resource.pathType)
            .allTasks
            .firstOrNull { task ->
                task.videoDownloadInfo?.roomId?.toString() == resource.roomId
            }
    }

    private fun findFinishedResource(
        userProductId: String,
        nodeId: String,
        resourceType: Int
    ): CourseInfoNodeResource? {
        // The ids arrive as strings; a non-numeric id such as "12a" gives null instead of
        // throwing.
        val userProductIdInt = userProductId.toIntOrNull() ?: return null
        val nodeIdInt = nodeId.toIntOrNull() ?: return null

        val node = StudyDbManager.db
            .courseInfoNodeDao()
            .queryCourseInfoNode(nodeIdInt)
            ?: return null

        // Rejects a node owned by another user product, e.g. node.userProductId 7 when "8" was
        // asked for.
        if (node.userProductId != userProductIdInt) return null

        val resource = StudyDbManager.db
            .courseInfoNodeResourceDao()
            .queryFindCourseInfoNodeResource(node.id)
            ?: return null

        if (resource.downloadStatus != DownloadStatus.FINISH.code) return null
        if (resource.resourceSource != ResourceSource.BAIJIA.code) return null
        if (resource.resourceType != resourceType) return null

        return resource
    }

    private fun createDownloadManager(pathType: Int): DownloadManager {
        return DownloadManager.getInstance(BaseApplication.appContext).apply {
            setTargetFolder(CatalogFileUtil.getBJYVideoDownloadFilePath(pathType))
            // The target folder is set before loadDownloadInfo so that the loaded tasks come from
            // the pathType's folder.
            loadDownloadInfo()
        }
    }
}
