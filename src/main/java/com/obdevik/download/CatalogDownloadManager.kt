package com.obdevik.download

import android.content.Context
import android.content.Intent
import com.baijiayun.download.constant.TaskStatus
import com.bokecc.sdk.mobile.download.Downloader
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoCurriculum
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.CourseInformation
import com.obdevik.database.entity.catalog.DownloadKeyUtil
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.entity.catalog.ResourceSource
import com.obdevik.database.entity.catalog.ResourceType
import com.obdevik.download.service.DownloadService
import com.obdevik.download.utils.CatalogFileUtil
import com.obdevik.download.utils.HdDownLoadUtils
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * The catalog downloads: every resource row of the study database with its queue entry, kept in
 * two queues by key (DownloadKeyUtil: userProductId_nodeId_resourceId), the unfinished ones in the
 * order they were added and the finished ones. DownloadService runs the unfinished queue.
 */
object CatalogDownloadManager {
    /** 同时下载的任务数 */
    const val MAX_TASK_NUM = 1

    private val unFinishQueue = LinkedHashMap<String, DownloadQueueData>()
    private val finishQueue = LinkedHashMap<String, DownloadQueueData>()

    /** A copy of the unfinished queue. */
    @get:JvmName("downloadUnFinishQueue")
    val downloadUnFinishQueue: Map<String, DownloadQueueData>
        get() = synchronized(this) { LinkedHashMap(unFinishQueue) }

    fun getDownloadUnFinishQueue(): Map<String, DownloadQueueData> = downloadUnFinishQueue

    /** A copy of the finished queue. */
    val downloadFinishQueue: Map<String, DownloadQueueData>
        get() = synchronized(this) { LinkedHashMap(finishQueue) }

    /** The unfinished entries, in queue order. */
    val downloadingList: List<DownloadQueueData>
        get() = synchronized(this) { ArrayList(unFinishQueue.values) }

    /**
     * The entry to start next: the first one marked downloading whose task is not running (a
     * resumed or restored one), else the first waiting one.
     */
    val nextDownloadVideoInfo: DownloadQueueData?
        get() = synchronized(this) {
            unFinishQueue.values.firstOrNull {
                it.courseInfoNodeResource.downloadStatus == DownloadStatus.DOWNLOAD.code && !isRunning(it)
            } ?: unFinishQueue.values.firstOrNull {
                it.courseInfoNodeResource.downloadStatus == DownloadStatus.WAIT.code
            }
        }

    private fun isRunning(data: DownloadQueueData): Boolean {
        return data.hdDownloader?.status == HdDownLoadUtils.DOWNLOAD
                || data.ccvideotask?.status == Downloader.DOWNLOAD
                || data.downloadTask?.taskStatus == TaskStatus.Downloading
    }

    /** Fills both queues from the resource rows of the study database. */
    @Synchronized
    fun initData() {
        unFinishQueue.clear()
        finishQueue.clear()
        StudyDbManager.db.courseInfoNodeResourceDao().queryCourseInfoNodeResource().forEach {
            val data = DownloadQueueData(
                id = it.id,
                userProductId = DownloadKeyUtil.parse(it.id)?.first ?: 0,
                currentSize = if (it.downloadStatus == DownloadStatus.FINISH.code) it.fileSize else 0,
                totalSize = it.fileSize,
                courseInfoNodeResource = it
            )
            if (it.downloadStatus == DownloadStatus.FINISH.code) finishQueue[it.id] = data
            else unFinishQueue[it.id] = data
        }
    }

    /**
     * Queues the resources of the selected content nodes (live, record and handout ones not queued
     * yet), saves the course, its curriculum and the nodes with their parents in the latest catalog
     * tree, and starts DownloadService.
     */
    fun downloadResourceList(
        context: Context,
        courseInformation: CourseInformation,
        curriculum: CourseInfoCurriculum,
        selectNodeList: List<CourseInfoNode>,
        courseNodes: List<CourseInfoNode>
    ) {
        val db = StudyDbManager.db
        val userProductId = courseInformation.id
        db.courseInformationDao().addCourseInformation(courseInformation)
        db.courseInfoCurriculumDao().addCourseInfoCurriculum(curriculum)

        val treeNodes = HashMap<Int, CourseInfoNode>()
        fun collect(list: List<CourseInfoNode>?) {
            list?.forEach { treeNodes[it.id] = it; collect(it.children) }
        }
        collect(courseNodes)
        val nodes = LinkedHashMap<Int, CourseInfoNode>()
        selectNodeList.forEach { selected ->
            var current: CourseInfoNode? = selected
            while (current != null && !nodes.containsKey(current.id)) {
                nodes[current.id] = current
                current = treeNodes[current.parentId]
            }
        }
        nodes.values.forEach { it.userProductId = userProductId }
        db.courseInfoNodeDao().addCourseInfoNodeList(nodes.values.toList())

        val kinds = listOf(ResourceType.LIVE, ResourceType.RECORDED, ResourceType.HANDOUT)
        val added = ArrayList<CourseInfoNodeResource>()
        synchronized(this) {
            selectNodeList.forEach { node ->
                if (ResourceType.fromCode(node.studyResourceType) !in kinds) return@forEach
                val resource = node.resourceList?.firstOrNull() ?: return@forEach
                val key = DownloadKeyUtil.build(userProductId, node.id, resource.resourceId)
                if (unFinishQueue.containsKey(key) || finishQueue.containsKey(key)) return@forEach
                resource.id = key
                resource.parentId = node.id
                resource.downloadStatus = DownloadStatus.WAIT.code
                resource.downloadTime = System.currentTimeMillis()
                unFinishQueue[key] = DownloadQueueData(
                    id = key, userProductId = userProductId, courseInfoNodeResource = resource
                )
                added.add(resource)
            }
        }
        db.courseInfoNodeResourceDao().addCourseInfoNodeResourceList(added)
        EventBus.getDefault().post(DownloadRefresh())
        context.startService(Intent(context, DownloadService::class.java))
    }

    @Synchronized
    fun getVideoDownloadingByKey(key: String): DownloadQueueData? = unFinishQueue[key]

    /** Saves the entry's resource row. */
    fun updateOneVideoInfo(data: DownloadQueueData) {
        StudyDbManager.db.courseInfoNodeResourceDao()
            .updateCourseInfoNodeResource(data.courseInfoNodeResource)
    }

    /**
     * A handler begins to download the resource: it is marked downloading and given its place,
     * which is returned (the Baijiayun downloader keeps all its videos in one folder; the others
     * get a file of the given name in the folder of their kind).
     */
    fun downloadStart(resource: CourseInfoNodeResource, name: String): String {
        val pathType = CatalogFileUtil.getDownloadPathType()
        val path = if (resource.resourceSource == ResourceSource.BAIJIA.code) {
            CatalogFileUtil.getBJYVideoDownloadFilePath(pathType)
        } else {
            File(CatalogFileUtil.getDownloadDir(pathType, resource.resourceType), name).path
        }
        resource.pathType = pathType
        resource.downloadPath = path
        resource.downloadStatus = DownloadStatus.DOWNLOAD.code
        StudyDbManager.db.courseInfoNodeResourceDao().updateCourseInfoNodeResource(resource)
        return path
    }

    /**
     * Saves the entry's resource row as finished, then moves the entry to the finished queue: who
     * sees it downloaded (isDownloaded) finds it among the finished rows too (the download manager).
     */
    fun downloadFinished(key: String) {
        val data = synchronized(this) { unFinishQueue[key] } ?: return
        data.currentSize = data.totalSize
        data.courseInfoNodeResource.downloadStatus = DownloadStatus.FINISH.code
        updateOneVideoInfo(data)
        synchronized(this) { unFinishQueue.remove(key)?.also { finishQueue[key] = it } }
        EventBus.getDefault().post(DownloadRefresh(data))
    }

    /** Whether the resource of this catalog node is downloaded. */
    @Synchronized
    fun isDownloaded(chapterId: Int): Boolean {
        return finishQueue.values.any { it.courseInfoNodeResource.parentId == chapterId }
    }

    /** Stops and removes unfinished entries, with their files and rows. */
    fun deleteVideoInfosByKey(keys: List<String>) {
        val removed = synchronized(this) { keys.mapNotNull { unFinishQueue.remove(it) } }
        removed.forEach {
            it.hdDownloader?.cancel()
            it.ccvideotask?.cancel()
            it.downloadTask?.pause()
            deleteFile(it.courseInfoNodeResource)
        }
        StudyDbManager.db.courseInfoNodeResourceDao().deleteByIds(removed.map { it.id })
        EventBus.getDefault().post(DownloadRefresh())
    }

    /** Removes the downloaded resources of one catalog node, with their files and rows. */
    fun deleteCourseNode(node: CourseInfoNode) {
        val dao = StudyDbManager.db.courseInfoNodeResourceDao()
        val resources = node.resourceList.orEmpty().ifEmpty {
            listOfNotNull(dao.queryFindCourseInfoNodeResource(node.id))
        }
        synchronized(this) { resources.forEach { finishQueue.remove(it.id) } }
        resources.forEach { deleteFile(it) }
        dao.deleteByIds(resources.map { it.id })
        EventBus.getDefault().post(DownloadRefresh())
    }

    /** Removes a whole course: its downloads (finished or not), files, nodes and course row. */
    fun deleteCourse(courseInformation: CourseInformation): Boolean {
        return try {
            val userProductId = courseInformation.id
            deleteVideoInfosByKey(downloadingList.filter { it.userProductId == userProductId }.map { it.id })
            val finished = synchronized(this) {
                finishQueue.values.filter { it.userProductId == userProductId }
                    .onEach { finishQueue.remove(it.id) }
            }
            finished.forEach { deleteFile(it.courseInfoNodeResource) }
            val db = StudyDbManager.db
            db.courseInfoNodeResourceDao().deleteByIds(finished.map { it.id })
            db.courseInfoNodeDao().getCourseInfoNodeList(userProductId).forEach {
                db.courseInfoNodeDao().deleteById(it.id)
            }
            db.courseInformationDao().deleteById(userProductId)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun deleteFile(resource: CourseInfoNodeResource) {
        // The Baijiayun folder holds every Baijiayun video, so it stays.
        if (resource.downloadPath.isEmpty() || resource.resourceSource == ResourceSource.BAIJIA.code) return
        val file = File(resource.downloadPath)
        CatalogFileUtil.getUnzipDir(file).deleteRecursively()
        file.deleteRecursively()
    }
}
