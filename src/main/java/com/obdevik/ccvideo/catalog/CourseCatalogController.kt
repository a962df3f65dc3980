/*
 * Flattens a tree of course nodes into a sorted list of tree-view rows, then marks each row's
 * connector lines and its download state. It also keeps in-memory learning-progress caches keyed
 * by strings. getCourseCatalogList resets the shared state on this singleton and walks the roots
 * depth-first through setSubordinate, which calls setLocalAndDowning for each resource row; it
 * then sorts the rows and runs courseCatalogLine. The progress maps are filled by
 * setLearnProgressDetailMap and setLearnProgressMap/updateLearnProgressMap, read back by the
 * matching getters, and examJump uses the detail map to choose between opening an exam page and
 * showing a toast. Because isNet, sortNum and mCourseId live on the object, setSubordinate relies
 * on getCourseCatalogList having set them first.
 */
package com.obdevik.ccvideo.catalog

import android.content.Context
import com.obdevik.catalog.enums.ExamCatalogStatus
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.catalog.enums.StudyModuleTypeEnum
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.CourseNodes
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLearnProgress
import com.obdevik.common.bean.arkcatalog.enums.CatalogContentTypeEnum
import com.obdevik.common.bean.arkcatalog.enums.ResourceTypeEnum
import com.obdevik.common.bean.other.Node
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getYMD3
import com.obdevik.database.enums.LearnStatusEnum
import kotlin.math.roundToInt

object CourseCatalogController {
    @JvmStatic
    val TOP = 1
    @JvmStatic
    val DOWN = 0

    /**
     * Set on each getCourseCatalogList call. When true, sort values come from the sortNum counter
     * and resources get fields copied from their node; when false, stored sort values are used and
     * resource rows are marked as managed.
     */
    var isNet = false
    /**
     * Running counter handed out in traversal order while isNet is true; it is reset to 0 at the
     * start of every build.
     */
    var sortNum = 0
    /**
     * 当前课程id
     */
    var mCourseId = ""

    /**
     *  key : courseId + "_" + chapterId
     */
    val nodeLeanDetail: MutableMap<String, CurriculumNodeLeanDetail> = LinkedHashMap()

    /**
     * The key is userProductId + "_" + chapterId; each value holds the chapter's own progress plus
     * its averaged preview and training progress.
     */
    val learnProgressMap: MutableMap<String, CurriculumNodeLearnProgress> = LinkedHashMap()

    fun getCourseCatalogList(
        courseId: String,
        mCourseCatalogRootList: List<CourseNodes>,
        isNet: Boolean,
        isPlayPage: Boolean = false
    ): MutableList<Node<ArkCatalogList>> {
        val dataList = arrayListOf<Node<ArkCatalogList>>()
        this.isNet = isNet
        // Resetting here gives the first row built sort 0, so the sort values follow the
        // depth-first visiting order.
        sortNum = 0
        mCourseId = courseId
        mCourseCatalogRootList.forEach {
            // Top-level nodes get "-1" as their parent id.
            setSubordinate(it, "-1",isPlayPage, dataList)
        }
        if (dataList.size > 1) {
            // sortBy is stable, so rows with equal sort keep their traversal order. With isNet the
            // keys already follow that order; offline, the stored sort values decide the order.
            dataList.sortBy { item -> item.sort }
        }
        // Must run after sorting, because the line flags depend on each row's neighbours in the
        // final order.
        courseCatalogLine(dataList)
        return dataList
    }

    /**
     * Only CONTENT rows get flags. A run is a stretch of consecutive content rows with the same
     * pid; a row hides its top connector when it starts a run and its bottom connector when it
     * ends one. Example: [CATALOG A, x(pid A), y(pid A), z(pid B)] gives x goneHeadLine, y
     * goneEndLine, and z both flags.
     */
    fun courseCatalogLine(dataList: List<Node<ArkCatalogList>>) {
        dataList.indices.forEach { i ->
            if (dataList[i].data.type == CatalogContentTypeEnum.CONTENT.code) {
                if (i != 0) {
                    if (dataList[i - 1].data.type == CatalogContentTypeEnum.CATALOG.code) {
                        dataList[i].goneHeadLine = true
                    } else if (dataList[i].pid != dataList[i - 1].pid) {
                        dataList[i].goneHeadLine = true
                    }
                } else {
                    dataList[i].goneHeadLine = true
                }
                if (i == dataList.size - 1) {
                    dataList[i].goneEndLine = true
                } else if (dataList[i + 1].data.type == CatalogContentTypeEnum.CATALOG.code) {
                    dataList[i].goneEndLine = true
                } else if (dataList[i].pid != dataList[i + 1].pid) {
                    dataList[i].goneEndLine = true
                }
            }
        }
    }

    /**
     * Recursive and pre-order: it adds the node's own catalog row, then its resource rows or a
     * placeholder, then its children. With isNet, the sort counter therefore follows this order.
     */
    fun setSubordinate(
        mCourseCatalog: CourseNodes,
        pid: String,
        isPlayPage:Boolean = false,
        dataList: MutableList<Node<ArkCatalogList>>,
    ) {
        if (mCourseCatalog.type == CatalogContentTypeEnum.CATALOG.code) {
            // Catalog rows use the node id as the row id, so children, which receive this id as
            // pid, point back to this row.
            val item = Node<ArkCatalogList>(
                mCourseCatalog.id.toString(),
                pid,
                mCourseCatalog.name
            )
            item.data = ArkCatalogList(CatalogContentTypeEnum.CATALOG.code, mCourseCatalog, null, false)
            if (isNet) {
                item.sort = sortNum++
            } else {
                item.sort = mCourseCatalog.sort.toInt()
            }
            dataList.add(item)
        }

        if (mCourseCatalog.resourceList != null) {
            for (k in mCourseCatalog.resourceList.indices) {
                val itemKey = mCourseCatalog.resourceList[k]
                if (mCourseCatalog.type == CatalogContentTypeEnum.CONTENT.code) {
                    // For CONTENT nodes, every resource row shows the node's name instead of its
                    // own resource name.
                    itemKey.resourceName = mCourseCatalog.name
                }
                val item: Node<ArkCatalogList>
                // For network data, the resource is filled from its node (chapter id, learning
                // form, and preview/training fields), and the row hangs under the pid passed in.
                // The !! calls throw if previewContent or trainingContent is null.
                if (isNet) {
                    itemKey.chapterId = mCourseCatalog.id.toString()
                    itemKey.containLearningForm = mCourseCatalog.containLearningForm
                    itemKey.previewContent = mCourseCatalog.previewContent!!
                    itemKey.trainingContent = mCourseCatalog.trainingContent!!
                    itemKey.previewNodeIdList = mCourseCatalog.previewNodeIdList
                    itemKey.trainingNodeIdList = mCourseCatalog.trainingNodeIdList
                    item = Node(
                        itemKey.chapterId,
                        pid,
                        itemKey.resourceName
                    )
                } else {
                    // For local data, the resource's stored chapterId is kept, and the row's
                    // parent is the current node's id.
                    item = Node(
                        itemKey.chapterId,
                        mCourseCatalog.id.toString(),
                        itemKey.resourceName
                    )
                }
                val data = ArkCatalogList(CatalogContentTypeEnum.CONTENT.code, null, itemKey, false)
                if (isPlayPage) {
                    // 播放页不展示讲义
                    if (itemKey.resourceType == ResourceTypeEnum.HANDOUT.code) {
                        // The skip happens after the resource object has been filled but before a
                        // sort number is taken, so skipped handouts leave no gap in the counter.
                        continue
                    }
                }
                item.data = data
                if (isNet) {
                    item.sort = sortNum++
                    if (itemKey.resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code) {
                        if (itemKey.getIsProvideReplay()){
                            //白+云 带回放
                            itemKey.videoType = "5"
                        }else{
                            //白+云 不带回放
                            itemKey.videoType = "4"
                        }
                    }else{
                        if (itemKey.getIsProvideReplay()){
                            //保利威 带回放
                            itemKey.videoType = "2"
                        }else{
                            //保利威 不带回放
                            itemKey.videoType = "1"
                        }
                    }

                } else {
                    item.sort = itemKey.sort.toInt()
                    // isManager makes isDownLoad return true for these rows without any further
                    // checks.
                    item.isManager = true
                }
                setLocalAndDowning(itemKey, item,mCourseId)
                dataList.add(item)
            }
        }
        if (mCourseCatalog.type == CatalogContentTypeEnum.CONTENT.code) {
            // A CONTENT node without resources still gets a row, built with CATALOG type and
            // mResourceList set. Because it is typed CATALOG, it also ends neighbouring content
            // runs in courseCatalogLine. Offline, it keeps the default sort.
            if (mCourseCatalog.resourceList == null) {
                val item =
                    Node<ArkCatalogList>(
                        mCourseCatalog.id.toString(),
                        pid,
                        mCourseCatalog.name
                    )
                val mItem = ArkCatalogList(CatalogContentTypeEnum.CATALOG.code, mCourseCatalog, null, false).apply {
                    mResourceList = true
                }
                item.data = mItem
                if (isNet) {
                    item.sort = sortNum++
                }
                dataList.add(item)
            }
        }
        // Only CATALOG nodes are descended into; children of CONTENT nodes are never visited.
        if (mCourseCatalog.children != null && mCourseCatalog.type == CatalogContentTypeEnum.CATALOG.code) {
            for (j in mCourseCatalog.children.indices) {
                val itemNodes = mCourseCatalog.children[j]
                setSubordinate(itemNodes, mCourseCatalog.id.toString(), isPlayPage, dataList)
            }
        }
    }



    fun setLearnProgressDetailMap(courseId: String, chapterId: String, learnProgress: CurriculumNodeLeanDetail) {
        nodeLeanDetail[courseId + "_" + chapterId] = learnProgress
    }
    /**
     * A missing key yields a fresh default object, which is not stored in the map.
     */
    fun getLearnProgressDetail(courseId: String, chapterId: String): CurriculumNodeLeanDetail {
        return if (nodeLeanDetail.containsKey(courseId + "_" + chapterId)) {
            nodeLeanDetail[courseId + "_" + chapterId]!!
        } else  {
            CurriculumNodeLeanDetail()
        }
    }

    /**
     * Rebuilds one entry for every locally stored progress record of userProductId. The two id
     * maps give, per chapter, the node ids whose progress is averaged.
     */
    fun setLearnProgressMap(userProductId: Int,
                            previewNodeIdMap: Map<Int,List<Int>> = LinkedHashMap(),
                            trainingNodeIdMap: Map<Int,List<Int>> = LinkedHashMap()) {
        StudyProgressDbHelper.getLocalLearnProgressListToId(userProductId).forEach {
            updateLearnProgressMap(userProductId,it.chapterId,it.learnProgress,previewNodeIdMap,trainingNodeIdMap)
        }
    }


    fun updateLearnProgressMap(
        userProductId: Int,
        chapterId: Int,
        learnProgress: Double,
        previewNodeIdMap: Map<Int, List<Int>> = LinkedHashMap(),
        trainingNodeIdMap: Map<Int, List<Int>> = LinkedHashMap(),
    ) {
        // 预习进度
        var preLearnProgress = 0.0
        // Preview progress is the mean of the listed nodes' local progress, rounded to two
        // decimals; ids without a local record count as 0. Example: values 0.2, 0.5 and one
        // missing give 0.7 / 3 = 0.2333, times 100 is 23.33, rounded to 23, divided by 100 gives
        // 0.23. An absent or empty list leaves 0.0.
        previewNodeIdMap[chapterId]?.let {
            if (it.isNotEmpty()) {
                var progress = 0.0
                it.forEach { id ->
                    val localLP = StudyProgressDbHelper.getLocalLearnProgressToChapterId(userProductId, id)
                    if (localLP != null) {
                        progress += localLP.learnProgress
                    }
                }
                preLearnProgress = ((progress / it.size * 100).roundToInt()) / 100.0
            }
        }
        // 训练进度
        var postLearnProgress = 0.0
        // Training progress uses the same averaging and rounding as preview progress.
        trainingNodeIdMap[chapterId]?.let {
            if (it.isNotEmpty()) {
                var progress = 0.0
                it.forEach { id ->
                    val localLP = StudyProgressDbHelper.getLocalLearnProgressToChapterId(userProductId, id)
                    if (localLP != null) {
                        progress += localLP.learnProgress
                    }
                }
                postLearnProgress = ((progress / it.size * 100).roundToInt()) / 100.0
            }
        }

        val progress = CurriculumNodeLearnProgress()
        progress.learnProgress = learnProgress
        progress.preLearnProgress = preLearnProgress
        progress.postLearnProgress = postLearnProgress
        // Writing replaces any earlier entry for the same chapter.
        learnProgressMap[userProductId.toString() + "_" + chapterId] = progress
    }

    /**
     * Builds the same key as updateLearnProgressMap, so the first argument must be the value that
     * was passed there as userProductId. A miss returns a new default that is not cached.
     */
    fun getLearnProgress(courseId: Int, chapterId: Int): CurriculumNodeLearnProgress {
        return if (learnProgressMap.containsKey(courseId.toString() + "_" + chapterId)) {
            learnProgressMap[courseId.toString() + "_" + chapterId]!!
        } else {
            CurriculumNodeLearnProgress()
        }
    }

    /**
     * Returns true while the download DAO holds an in-progress record for this row; the key
     * combines the course id, the row's pid, the chapter id and the resource id.
     */
    fun isLoadind(
        mCourseResource: CourseResource,
        node: Node<*>,
        courseId: String
    ): Boolean {
        val downloadVideoId = ArkVideoDownloadHelper.getDownloadVideoId(
            courseId,
            node.pid,
            mCourseResource.chapterId,
            mCourseResource.resourceId.toString()
        )
        val videoDownloading = ArkVideoDownloadDao.getVideoDownloadingByKey(downloadVideoId)
        return videoDownloading != null
    }

    /**
     * 设置download,本地缓存视频标识
     */
    fun setLocalAndDowning(
        mCourseResource: CourseResource,
        node: Node<*>,
        courseId: String
    ) {
        val vid = mCourseResource.vid
        val chapterId = mCourseResource.chapterId
        // The file check depends on resource kind. LIVE resources or videoType "2" use
        // isBjyFileExist when videoType is "5", otherwise the playback check. For all other
        // resources, "5" and "4" use isBjyFileExist, handouts use the PDF check, and everything
        // else uses the video check by vid.
        val isLocal =
            if (mCourseResource.resourceType == ResourceTypeEnum.LIVE.code || mCourseResource.videoType == "2") {
                if (mCourseResource.videoType == "5") {
                    ArkVideoDownloadHelper.isBjyFileExist(courseId, chapterId.toString())
                } else {
                    ArkVideoDownloadHelper.isPlaybackFileExist(courseId, chapterId.toString())
                }
            } else {
                if (mCourseResource.videoType == "5") {
                    ArkVideoDownloadHelper.isBjyFileExist(courseId, chapterId.toString())
                } else if (mCourseResource.videoType == "4") {
                    ArkVideoDownloadHelper.isBjyFileExist(courseId, mCourseResource.chapterId)
                }else{
                    if (mCourseResource.resourceType == ResourceTypeEnum.HANDOUT.code){
                        ArkVideoDownloadHelper.isPdfFileExist(courseId,mCourseResource.chapterId)
                    }else{
                        ArkVideoDownloadHelper.isVideoFileExist(courseId, vid.toString())
                    }
                }
            }

        val boolean = isLoadind(mCourseResource, node, courseId)
        // Both flags are overwritten on every call, so the row reflects the current file and
        // download state.
        node.isLocal = isLocal
        node.isLoading = boolean
    }

    /**
     * Resource rows defer to isDownLoad. Catalog rows return true if any child does; the loop
     * visits every child without stopping early. An empty children list gives false, and a null
     * children list gives true. node.data must be an ArkCatalogList, or the cast throws.
     */
    fun courseCatalogIsDownLoad(node: Node<*>, courseId: String): Boolean {
        val mCourseCatalog = node.data as ArkCatalogList

        if (mCourseCatalog.mCourseResource != null) {
            return isDownLoad(mCourseCatalog.mCourseResource!!, node, courseId)
        } else {
            if (node.children != null) {
                var boolean = false
                node.children.iterator().forEach {
                    val children = courseCatalogIsDownLoad(it, courseId)
                    if (children) {
                        boolean = children
                    }
                }
                return boolean
            } else {
                return true
            }
        }
    }

    /**
     * Checks run in this order: managed rows give true; rows that are already local or have an
     * active download record give false; RECORD and HANDOUT resources give true; any other type
     * gives its getIsProvideReplay value.
     */
    fun isDownLoad(
        mCourseResource: CourseResource,
        node: Node<*>,
        courseId: String
    ): Boolean {
        if (node.isManager) {
            return true
        } else {
            if (node.isLocal) {
                return false
            } else {
                val downloadVideoId = ArkVideoDownloadHelper.getDownloadVideoId(
                    courseId,
                    node.pid,
                    mCourseResource.chapterId,
                    mCourseResource.resourceId.toString()
                )
                val ro =
                    ArkVideoDownloadDao.getVideoDownloadingByKey(downloadVideoId) != null
                return if (ro) {
                    false
                } else {
                    if (ResourceTypeEnum.RECORD.code == mCourseResource.resourceType) {
                        true
                    } else if (ResourceTypeEnum.HANDOUT.code == mCourseResource.resourceType) {
                        true
                    } else {
                        mCourseResource.getIsProvideReplay()
                    }
                }
            }
        }
    }

    /**
     * 考试
     */
    fun examJump(
        context: Context,
        enum: StudyModuleTypeEnum,
        productId: String,
        skuId: String,
        productName: String,
        userProductId: String,
        resource: CourseResource
    ) {
        // A chapter with no stored detail gets a default object, whose status fields then decide
        // the branch below.
        val courseProgress = getLearnProgressDetail(userProductId,resource.chapterId.toString())
        // Sets the analytics label for each module type; unlisted types reuse the guide-page
        // label.
        val ref = when (enum) {
            StudyModuleTypeEnum.GUIDE_PAGE -> {
                "导学页考试"
            }
            StudyModuleTypeEnum.DAILY_TASK -> {
                "每日任务"
            }
            StudyModuleTypeEnum.STAGE_TEST -> {
                "阶段测试"
            }
            StudyModuleTypeEnum.PREVIEW_TRAINING -> {
                "预习训练"
            }
            else -> {
                "导学页考试"
            }
        }
        fun goJumpUrl(){
            // Opens the resource's H5 URL with examSource, productId and productSkuId appended
            // after an "&". The analytics click is not sent for PREVIEW_TRAINING.
            WebServiceARouterTurn.webService.goToCommonWebviewActivity(context,"","${resource.h5JumpUrl}&examSource=3&productId=${productId}&productSkuId=${skuId}")
            if (enum != StudyModuleTypeEnum.PREVIEW_TRAINING){
                ArkGIOUtils.gioExamClick(ref,productId,productName,resource.resourceId.toString(),resource.resourceName.toString())
            }
        }
        // VIEW_SCORE is checked first, so a completed exam always opens its page whatever its exam
        // status. Otherwise, NOT_STARTED and FINISHED only show a toast, and any other exam status
        // opens the page.
        if (courseProgress.learnStatus == LearnStatusEnum.VIEW_SCORE.code){//已完成查看成绩
            goJumpUrl()
        }else if (courseProgress.examStats == ExamCatalogStatus.NOT_STARTED.code){//未开始
            ArkToastUtils.showToast("该考试将于${DateUtils.getDateTimeFormat(getYMD3().toString(),changeToYMDHMSLong(courseProgress.examStartTime))}日开始")
        }else if (courseProgress.examStats == ExamCatalogStatus.FINISHED.code){//已结束
            ArkToastUtils.showToast("考试已结束")
        }else{ //进行中
            goJumpUrl()
        }
    }
}
