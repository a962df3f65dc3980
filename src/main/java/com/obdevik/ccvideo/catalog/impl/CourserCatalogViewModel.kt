/*
 * Loads course catalogs and related study data, either from VideoRepository over the network or
 * from the local download records in ArkVideoDownloadDao, and publishes each result through a
 * LiveData pair. Local records are rebuilt into CourseNodes trees by getMenu and getMenuForVideo.
 * These builders filter resources by PDF or video mode, and isResource prunes empty branches.
 * Several loaders write the same onCourseCatalogSuccess stream, so observers see whichever result
 * arrives last. Progress details go into the shared CourseCatalogController map, keyed by
 * user-product id and node id. The remaining methods derive download-selection flags and the
 * chapter of the next or previous playable video from the rows the view is showing.
 */
package com.obdevik.ccvideo.catalog.impl

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.api.VideoRepository
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.ccvideo.catalog.CourseCatalogController
import com.obdevik.ccvideo.download.bean.ArkMenuInfo
import com.obdevik.ccvideo.download.bean.ArkVideoInfo
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.model.KnowledgeRoot
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.ArkCatalogRoot
import com.obdevik.common.bean.arkcatalog.CourseNodes
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.arkcatalog.DailyTask
import com.obdevik.common.bean.arkcatalog.ReplayRecord
import com.obdevik.common.bean.arkcatalog.enums.CatalogContentTypeEnum
import com.obdevik.common.bean.arkcatalog.enums.ResourceTypeEnum
import com.obdevik.common.bean.other.Node
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils

/**
 * Each public result is exposed twice: a MutableLiveData written here and a read-only LiveData
 * getter over the same object, which views observe.
 */
class CourserCatalogViewModel(val savedStateHandle: SavedStateHandle) : BaseViewModel() {

    /**
     * Created on first access, so the repository only exists once a loader actually runs.
     */
    val videoRepository: VideoRepository by lazy { VideoRepository() }
    /**
     * Written by getPdfCatalog, onCourseCatalogSuccess, getLocalCourserCatalog, getCourserCatalog
     * and getDayTaskCatalog, so its observer handles network, local and daily-task catalogs alike.
     */
    val onCourseCatalogSuccess = MutableLiveData<ArkCatalogRoot>()
    val onCourseCatalogSuccessLiveData: LiveData<ArkCatalogRoot>
        get() = onCourseCatalogSuccess

    val onDownLoadSuccess = MutableLiveData<Boolean>()
    val onDownLoadSuccessLiveData: LiveData<Boolean>
        get() = onDownLoadSuccess

    val onCurriculumAuditionVideo = MutableLiveData<ArkCatalogRoot>()
    val onCurriculumAuditionVideoLiveData: LiveData<ArkCatalogRoot>
        get() = onCurriculumAuditionVideo

    /**
     * Written only by isCheckOrIsCheckAll.
     */
    val isCheckSuccess = MutableLiveData<CatalogCheckState>()
    val isCheckSuccessLiveData: LiveData<CatalogCheckState>
        get() = isCheckSuccess

    /**
     * Written only by nextOrPrevious; an empty chapterId means the scan found no playable row.
     */
    val playVideoStateSuccess = MutableLiveData<PlayVideoState>()
    val playVideoStateSuccessLiveData: LiveData<PlayVideoState>
        get() = playVideoStateSuccess

    val onReplayRecordSuccess = MutableLiveData<ReplayRecordSuccess>()
    val onReplayRecordSuccessLiveData: LiveData<ReplayRecordSuccess>
        get() = onReplayRecordSuccess

    val _examAnalysisVideoList = MutableLiveData<List<KnowledgeRoot>>()
    val examAnalysisVideoList: LiveData<List<KnowledgeRoot>>
        get() = _examAnalysisVideoList

    val _curriculumLearningProgress = MutableLiveData<List<CurriculumNodeLeanDetail>>()
    val curriculumLearningProgress: LiveData<List<CurriculumNodeLeanDetail>>
        get() = _curriculumLearningProgress

    /**
     * On failure an empty list is posted so observers still get a value. On success the list is
     * posted and each item is cached in CourseCatalogController under the user-product id and item
     * id as strings. A null result posts and caches nothing.
     */
    fun getCurriculumNodeLeanDetail(productCurriculumId: Int, userProductId: Int) {
        launchUI(
            error = { _, _ ->
                _curriculumLearningProgress.value = ArrayList()
            },
            block = {
                val curriculumNodeLeanDetail =
                    videoRepository.getCurriculumLearningProgress(productCurriculumId, userProductId)
                if (null != curriculumNodeLeanDetail) _curriculumLearningProgress.value =
                    curriculumNodeLeanDetail

                curriculumNodeLeanDetail?.let {
                    // Uses the same key form as the stage-test entries in getDayTaskCatalog, so
                    // both methods feed one progress map.
                    for (item in it) {
                        CourseCatalogController.setLearnProgressDetailMap(
                            userProductId.toString(),
                            item.id.toString(),
                            item
                        )
                    }
                }
            }
        )
    }

    /**
     * The loading overlay is shown before the request and hidden on both the success and error
     * paths. On error the list is not posted, so observers keep the previous value.
     */
    fun postExamAnalysisVideoList(examId: Int, knowledgeIds: List<Int>) {
        postShowTransLoadingViewEvent(true)
        launchUI(
            error = { _, _ ->
                postShowTransLoadingViewEvent(false)
            },
            block = {
                val knowledgeRoots =
                    videoRepository.postExamAnalysisVideoList(examId, knowledgeIds)
                _examAnalysisVideoList.value = knowledgeRoots
                postShowTransLoadingViewEvent(false)
            })
    }


    /**
     * Network mode skips curriculum id 0 entirely and posts nothing. Request errors are swallowed
     * without a message. Offline mode reuses the local builder with isPdf true, so only handout
     * resources survive.
     */
    fun getPdfCatalog(curriculumId: Int, isNet: Boolean) {
        if (isNet) {
            if (curriculumId != 0) {
                launchUI(
                    error = { _, _ ->
                    },
                    block = {
                        val pdfCatalog = videoRepository.getPdfCatalog(curriculumId)
                        val arkVideoInfoCatalog = ArkCatalogRoot(null, pdfCatalog, isNet)
                        onCourseCatalogSuccess.value = arkVideoInfoCatalog
                    })
            }
        } else {
            getLocalCourserCatalog(curriculumId.toString(), isNet, true)
        }
    }

    /**
     * This method shares its name with the LiveData property above. On error it shows the message
     * if there is one and posts an empty root so the view can clear. A null catalog posts nothing.
     */
    fun onCourseCatalogSuccess(id: String, isNet: Boolean) {
        launchUI(
            error = { _, msg ->
                if (msg != null) {
                    ArkToastUtils.showToast(msg)
                }
                onCourseCatalogSuccess.value = ArkCatalogRoot(null, null, isNet)
            },
            block = {
                val courseCatalog = videoRepository.getCatalog(id)
                courseCatalog?.let {
                    // Copies the caller's isNet flag onto the fetched root before posting, so the
                    // observer knows the result came from the network path.
                    courseCatalog.isNet = isNet
                    onCourseCatalogSuccess.value = courseCatalog
                }

            })
    }

    /**
     * Builds the catalog from downloaded menus and finished downloads of one course. All menu
     * nodes come first, followed by all standalone videos, whatever their sort values.
     */
    fun getLocalCourserCatalog(id: String, isNet: Boolean, isPdf: Boolean) {
        val loadMenuInfoByCourseId = ArkVideoDownloadDao.loadMenuInfoByCourseId(id)
        val loadVideoInfoByCourseId = ArkVideoDownloadDao.loadVideoInfoFinishByCourseId(id)
        // If either DAO query returns null, the method returns without posting, so observers keep
        // whatever they had.
        if (null == loadMenuInfoByCourseId|| null==loadVideoInfoByCourseId) return
        val data: MutableList<CourseNodes> = ArrayList()

        loadMenuInfoByCourseId.forEach {
            // Only entries whose pId is "-1" start a branch here; nested menus are reached through
            // menuInfos inside getMenu.
            if (it.pId == "-1") {
                val menu = getMenu(it, isPdf)
                // A menu is dropped when no node in its subtree kept a resource. For example, in
                // PDF mode a chapter that holds only videos disappears.
                if (isResource(menu)) {
                    data.add(menu)
                }
            }
        }

        loadVideoInfoByCourseId.forEach {
            if (it.pId == "-1") {
                // Standalone videos are always built with isAudition false, so their node id is
                // -1. They are not passed through isResource, so a video rejected by the mode
                // filter still adds a node, with an empty resourceList.
                data.add(getMenuForVideo(it, false, isPdf))
            }
        }
        val arkVideoInfoCatalog = ArkCatalogRoot(null, data, isNet)
        onCourseCatalogSuccess.value = arkVideoInfoCatalog
    }

    /**
     * Depth-first check: a node counts when its own resourceList is non-empty, or else when any
     * child counts. For example, a node with an empty list and children [X with nothing, Y with
     * one resource] tests X (false), then Y (true), and stops there.
     */
    fun isResource(courseNodes: CourseNodes): Boolean {
        var isResource = false
        if (courseNodes.resourceList.isNotEmpty()) {
            isResource = true
        } else if (courseNodes.children!!.isNotEmpty()) {
            for (i in courseNodes.children!!.indices) {
                val menu = courseNodes.children!![i]
                // The result is overwritten on each pass, so it ends as the first true child or,
                // failing that, the last child's false.
                isResource = isResource(menu)
                if (isResource) {
                    break
                }
            }
        } else if (!isResource) { //视频为null
            isResource = false
        }
        return isResource
    }

    /**
     * Builds a single leaf node of type 2 from one downloaded video record. Its resource type is
     * normalised: a handout stays a handout, and any other type becomes RECORD. The node id is the
     * record id only for audition; otherwise it is -1.
     */
    fun getMenuForVideo(
        arkVideoInfo: ArkVideoInfo,
        isAudition: Boolean = false,
        isPdf: Boolean
    ): CourseNodes {
        val mCourseNodes = CourseNodes()
        val mCourseResourceList: MutableList<CourseResource> = ArrayList()
        if (isAudition) {
            mCourseNodes.id = arkVideoInfo.id.toInt()
        } else {
            mCourseNodes.id = -1
        }

        // nodeNo holds the resource id here, while getMenu stores the menu id in the same field.
        mCourseNodes.nodeNo = arkVideoInfo.resourceId.toString()
        mCourseNodes.name = arkVideoInfo.resourceName
        mCourseNodes.type = 2
        mCourseNodes.editFlag = 0
        mCourseNodes.studyResourceType = 0
        mCourseNodes.sort = arkVideoInfo.sort
        val mCourseResource = CourseResource()
        mCourseResource.duration = arkVideoInfo.duration
        mCourseResource.imageUrl = arkVideoInfo.imageUrl
        mCourseResource.resourceId = arkVideoInfo.resourceId
        mCourseResource.resourceName = arkVideoInfo.resourceName
        if (arkVideoInfo.resourceType == ResourceTypeEnum.HANDOUT.code) {
            mCourseResource.resourceType = arkVideoInfo.resourceType
        } else {
            mCourseResource.resourceType = ResourceTypeEnum.RECORD.code
        }
        mCourseResource.teacherIds = arkVideoInfo.teacherIds
        mCourseResource.type = arkVideoInfo.type
        mCourseResource.vid = arkVideoInfo.vid
        mCourseResource.sort = arkVideoInfo.sort
        mCourseResource.chapterId = arkVideoInfo.chapterId
        mCourseResource.videoType = arkVideoInfo.videType
        // The resource source defaults to CC. A non-empty expandParam2 that is not the literal
        // "null" replaces it through toInt, which throws NumberFormatException on non-numeric
        // text.
        mCourseResource.resourceSource = ResourceSourceEnum.CC.code
        if (!TextUtils.isEmpty(arkVideoInfo.expandParam2) && "null" != arkVideoInfo.expandParam2) {
            mCourseResource.resourceSource = arkVideoInfo.expandParam2.toInt()
        }
        // Mode filter: PDF mode keeps only handouts and returns early; otherwise only non-handouts
        // are kept. For example, isPdf false with a HANDOUT record leaves resourceList empty.
        if (isPdf) {
            if (mCourseResource.resourceType == ResourceTypeEnum.HANDOUT.code) {
                mCourseResourceList.add(mCourseResource)
                mCourseNodes.resourceList = mCourseResourceList
                return mCourseNodes
            }
        }
        if (!isPdf) {
            if (mCourseResource.resourceType != ResourceTypeEnum.HANDOUT.code) {
                mCourseResourceList.add(mCourseResource)
            }
        }
        mCourseNodes.resourceList = mCourseResourceList

        return mCourseNodes
    }

    /**
     * Recursively converts a downloaded menu record into a type 1 node. menuId must parse as an
     * Int, or toInt throws. Its own resources and its child menus are filtered to the current user
     * and the menu's course before the PDF/video mode filter applies.
     */
    fun getMenu(arkMenuInfo: ArkMenuInfo, isPdf: Boolean): CourseNodes {
        val mCourseNodes = CourseNodes()
        val arkVideoInfoNodeList = arkMenuInfo.menuInfos
        val arkVideoInfoNodeVideoList = arkMenuInfo.videoInfos
        val mCourseNodesList: MutableList<CourseNodes> = ArrayList()
        val mCourseResourceList: MutableList<CourseResource> = ArrayList()
        mCourseNodes.id = arkMenuInfo.menuId.toInt()
        mCourseNodes.nodeNo = arkMenuInfo.menuId
        mCourseNodes.name = arkMenuInfo.menuName
        mCourseNodes.type = 1
        mCourseNodes.editFlag = 0
        mCourseNodes.studyResourceType = 0
        mCourseNodes.sort = arkMenuInfo.sort
        // The current user id is turned into a string so it compares equal to the string userId
        // fields of the records.
        val userId = "" + UserInfoHolder.getUserInfo().id
        for (arkVideoInfo in arkVideoInfoNodeVideoList) {
            val mCourseResource = CourseResource()
            mCourseResource.duration = arkVideoInfo.duration
            mCourseResource.imageUrl = arkVideoInfo.imageUrl
            mCourseResource.resourceId = arkVideoInfo.resourceId
            mCourseResource.resourceName = arkVideoInfo.resourceName
            if (arkVideoInfo.resourceType == ResourceTypeEnum.HANDOUT.code) {
                mCourseResource.resourceType = arkVideoInfo.resourceType
            } else {
                mCourseResource.resourceType = ResourceTypeEnum.RECORD.code
            }
            mCourseResource.teacherIds = arkVideoInfo.teacherIds
            mCourseResource.type = arkVideoInfo.type
            mCourseResource.vid = arkVideoInfo.vid
            mCourseResource.sort = arkVideoInfo.sort
            mCourseResource.chapterId = arkVideoInfo.chapterId
            mCourseResource.videoType = arkVideoInfo.videType
            // A video is kept only when three conditions hold: its status is "400", its courseId
            // matches the menu's, and it belongs to the current user. After that, the same
            // handout-or-not split as in getMenuForVideo applies.
            if (arkVideoInfo.status == "400" && arkVideoInfo.courseId == arkMenuInfo.courseId && arkVideoInfo.userId == userId) {
                if (isPdf) {
                    if (mCourseResource.resourceType == ResourceTypeEnum.HANDOUT.code) {
                        mCourseResourceList.add(mCourseResource)
                    }
                }
                if (!isPdf) {
                    if (mCourseResource.resourceType != ResourceTypeEnum.HANDOUT.code) {
                        mCourseResourceList.add(mCourseResource)
                    }
                }
            }
        }
        for (arkVideoInfoNode in arkVideoInfoNodeList) {
            // Each child subtree is fully built and pruned first. The ownership test below runs
            // only afterwards, so children of another user or course are still built before being
            // discarded.
            val mCourseNode = getMenu(arkVideoInfoNode, isPdf)
            if (isResource(mCourseNode)) {
                if (arkVideoInfoNode.courseId == arkMenuInfo.courseId && arkVideoInfoNode.userId == userId) {
                    mCourseNodesList.add(mCourseNode)
                }
            }
        }
        mCourseNodes.children = mCourseNodesList
        mCourseNodes.resourceList = mCourseResourceList
        return mCourseNodes
    }

    /**
     * In network mode, an empty id or "0" posts an empty root at once, without a request. Offline
     * mode builds the local catalog in video mode (isPdf false).
     */
    fun getCourserCatalog(id: String, isNet: Boolean) {
        if (isNet) {
            if (!TextUtils.isEmpty(id) && "0" != id) {
                onCourseCatalogSuccess(id, isNet)
            } else {
                onCourseCatalogSuccess.value = ArkCatalogRoot(null, null, isNet)
            }
        } else {
            getLocalCourserCatalog(id, isNet, false)
        }
    }


    /**
     * A resource can be downloaded when it is a recorded video, a handout, or a resource whose
     * getIsProvideReplay is true.
     */
    fun isDownLoad(mCourseResource: CourseResource): Boolean {
        return mCourseResource.resourceType == ResourceTypeEnum.RECORD.code ||
                mCourseResource.resourceType == ResourceTypeEnum.HANDOUT.code ||
                mCourseResource.getIsProvideReplay()
    }

    /**
     * Makes two passes over the rows. An eligible row is a content row that can be downloaded, is
     * not loading, and is either not local or in manager mode. isCheck comes from the first
     * eligible checked row. isCheckAll is true only when every eligible row is checked; with no
     * eligible rows, both flags stay false.
     */
    fun isCheckOrIsCheckAll(allNode: List<Node<*>>, courseId: String) {
        var isCheck = false
        for (i in allNode.indices) {
            System.out.print(allNode[i])
            // Every row's data must be an ArkCatalogList, and every content row must carry a
            // resource, or the cast or the !! throws.
            val arkCatalogList = allNode[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogContentTypeEnum.CONTENT.code) {
                if (isDownLoad(mCourseResource!!) && allNode[i].isChecked &&
                    !allNode[i].isLoading && (!allNode[i].isLocal || allNode[i].isManager)
                ) {
                    // Only the first checked eligible row is passed to
                    // CourseCatalogController.isDownLoad; its answer alone decides isCheck.
                    isCheck = CourseCatalogController.isDownLoad(
                        arkCatalogList.mCourseResource!!,
                        allNode[i],
                        courseId
                    )
                    break
                }
            }
        }

        var isCheckAll = false
        for (i in allNode.indices) {
            System.out.print(allNode[i])
            val arkCatalogList = allNode[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogContentTypeEnum.CONTENT.code) {
                if (isDownLoad(mCourseResource!!) &&
                    !allNode[i].isLoading && (!allNode[i].isLocal || allNode[i].isManager)
                ) {
                    // The flag follows each eligible row and the loop stops at the first unchecked
                    // one. For example, checked, checked, unchecked ends false.
                    isCheckAll = allNode[i].isChecked
                    if (!allNode[i].isChecked) {
                        break
                    }
                }
            }
        }
        // Both flags are posted together in one value.
        isCheckSuccess.value = CatalogCheckState(isCheck, isCheckAll)
    }

    /**
     * Scans forward from nowPlayPosition, inclusive, for the first content row that has a RECORD
     * resource whose videoType is neither "2" nor "5", then posts its chapterId with DOWN. If the
     * current row itself qualifies, it is the one chosen.
     */
    fun nextVideo(list: List<Node<ArkCatalogList>>, nowPlayPosition: Int) {
        var chapterId = ""
        // A start position at or past the end gives no iterations, so an empty chapterId is
        // posted.
        for (i in nowPlayPosition until list.size) {
            val arkCatalogList = list[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogContentTypeEnum.CONTENT.code) {
                if (mCourseResource != null) {
                    if (mCourseResource.resourceType == ResourceTypeEnum.RECORD.code) {
                        if (mCourseResource.videoType != "2" && mCourseResource.videoType != "5") {
                            if (mCourseResource.resourceType == ResourceTypeEnum.RECORD.code) {
                                chapterId = mCourseResource.chapterId.toString()
                                break
                            }
                        }
                    }
                }
            }
        }
        nextOrPrevious(chapterId, CourseCatalogController.DOWN)
    }

    /**
     * Wraps the target chapter and the direction constant into the single PlayVideoState that
     * observers read.
     */
    fun nextOrPrevious(chapterId: String, state: Int) {
        playVideoStateSuccess.value = PlayVideoState(chapterId = chapterId, state = state)
    }

    /**
     * Mirror of nextVideo that scans backward and posts with TOP.
     */
    fun previousVideo(list: List<Node<ArkCatalogList>>, nowPlayPosition: Int) {
        var chapterId = ""
        // The lower bound evaluates to 0, so the scan runs from nowPlayPosition down to the first
        // row. nowPlayPosition must be below list.size, or list[i] throws.
        for (i in nowPlayPosition downTo -1 + 1) {
            val arkCatalogList = list[i].data as ArkCatalogList
            val mCourseResource = arkCatalogList.mCourseResource
            if (arkCatalogList.type == CatalogContentTypeEnum.CONTENT.code) {
                if (mCourseResource != null) {
                    if (mCourseResource.resourceType == ResourceTypeEnum.RECORD.code) {
                        if (mCourseResource.videoType != "2" && mCourseResource.videoType != "5") {
                            if (mCourseResource.resourceType == ResourceTypeEnum.RECORD.code) {
                                chapterId = mCourseResource.chapterId.toString()
                                break
                            }
                        }
                    }
                }
            }
        }
        nextOrPrevious(chapterId, CourseCatalogController.TOP)
    }


    /**
     * The chapterId is passed through unchanged so the observer can match the replay to its row. A
     * null replay posts nothing, and errors surface as a toast event.
     */
    fun getUserReplay(liveId: Int, chapterId: String) {
        launchUI(
            error = { _, msg ->
                if (msg != null) {
                    postShowToastViewEvent(msg)
                }
            },
            block = {
                val userReplay = videoRepository.getUserReplay(liveId)
                if (null != userReplay) {
                    onReplayRecordSuccess.value = ReplayRecordSuccess(userReplay, chapterId)
                }
            })
    }

    /**
     * Fetches the child nodes used for audition and keeps only the nodes whose first resource is a
     * recorded video. That resource's name and chapterId are overwritten with the node's name and
     * id before the list is posted to onCurriculumAuditionVideo.
     */
    fun getCourserCatalogChildren(id: Int, nodeId: Int, learningForm: Int) {

        launchUI(
            error = { _, msg ->
                if (msg != null) {
                    postShowToastViewEvent(msg)
                }
            },
            block = {
                val courseCatalog: List<CourseNodes>? =
                    videoRepository.getCatalogChildren(id, nodeId, learningForm)
                if (courseCatalog != null) {
                    val data: MutableList<CourseNodes> = ArrayList()
                    for (courseNodes in courseCatalog) {
                        // Only the first resource is examined, so a node whose list is [HANDOUT,
                        // RECORD] is dropped.
                        if (courseNodes.resourceList!!.size > 0) {
                            val course = courseNodes.resourceList!![0]
                            if (course.resourceType == ResourceTypeEnum.RECORD.code) {
                                course.resourceName = courseNodes.name
                                course.chapterId = courseNodes.id.toString()
                                data.add(courseNodes)
                            }
                        }
                    }
                    val arkVideoInfoCatalog = ArkCatalogRoot(null, data)
                    onCurriculumAuditionVideo.value = arkVideoInfoCatalog
                }
            })
    }

    /**
     * Merges live, video and exam tasks, in that order, then appends one exam node per stage test
     * and posts the result as a network catalog. Request errors are ignored, and a null result
     * posts nothing.
     */
    fun getDayTaskCatalog(
        curriculumId: Int,
        productId: Int,
        productSkuId: Int,
        userProductId: Int,
        queryDate: String
    ) {
        launchUI(
            error = { _, _ ->
            },
            block = {
                val dailyTaskList: DailyTask? = videoRepository.getDailyTaskList(
                    curriculumId,
                    productId,
                    productSkuId,
                    queryDate,
                    userProductId
                )
                if (dailyTaskList != null) {
                    val data: MutableList<CourseNodes> = ArrayList()
                    if (dailyTaskList.dailyTaskLiveList != null) {
                        data.addAll(dailyTaskList.dailyTaskLiveList)
                    }
                    if (dailyTaskList.dailyTaskVideoList != null) {
                        data.addAll(dailyTaskList.dailyTaskVideoList)
                    }
                    if (dailyTaskList.dailyTaskExamList != null) {
                        data.addAll(dailyTaskList.dailyTaskExamList)
                    }
                    // Each stage test becomes a progress entry cached in CourseCatalogController,
                    // plus a catalog node. userExamStatusVO must be present, or the !! calls
                    // throw.
                    if (dailyTaskList.userProductStageTestRespVOS != null) {
                        for (stageTestInfo in dailyTaskList.userProductStageTestRespVOS) {
                            val info = CurriculumNodeLeanDetail()
                            info.examStartTime = stageTestInfo.userExamStatusVO!!.startTime
                            info.examEndTime = stageTestInfo.userExamStatusVO!!.endTime
                            info.id = stageTestInfo.id
                            // id and chapterId both take the stage-test id, the same value used
                            // below as node.id and as the resource's chapterId.
                            info.chapterId = stageTestInfo.id
                            // A non-zero answerInfoId marks the test as learned. For example, 37
                            // gives 1 and 0 gives 0.
                            info.learnStatus =
                                if (stageTestInfo.userExamStatusVO!!.answerInfoId != 0) 1 else 0
                            info.name = stageTestInfo.userExamStatusVO!!.examName
                            info.examStats = stageTestInfo.userExamStatusVO!!.status
                            CourseCatalogController.setLearnProgressDetailMap(
                                userProductId.toString(),
                                stageTestInfo.id.toString(),
                                info
                            )
                            val node = CourseNodes()
                            node.id = stageTestInfo.id
                            node.name = stageTestInfo.userExamStatusVO?.examName ?: ""
                            node.studyResourceType = ResourceTypeEnum.EXAM.code
                            val resource = CourseResource()
                            resource.h5JumpUrl = stageTestInfo.h5JumpUrl
                            resource.resourceId = stageTestInfo.userExamStatusVO!!.examId
                            resource.resourceName = stageTestInfo.userExamStatusVO!!.examName
                            resource.chapterId = stageTestInfo.id.toString()
                            resource.resourceType = ResourceTypeEnum.EXAM.code
                            node.resourceList = mutableListOf(resource)
                            data.add(node)
                        }
                    }

                    val arkVideoInfoCatalog = ArkCatalogRoot(null, data, true)
                    onCourseCatalogSuccess.value = arkVideoInfoCatalog
                }
            })
    }

    /**
     * Value posted by isCheckOrIsCheckAll: whether the first eligible checked row passes the
     * controller check, and whether all eligible rows are checked.
     */
    data class CatalogCheckState(var isCheck: Boolean = false, var isCheckAll: Boolean = false)

    /**
     * Value posted by nextOrPrevious; state carries the controller's DOWN or TOP constant.
     */
    data class PlayVideoState(var chapterId: String = "", var state: Int = 0)

    /**
     * Pairs a fetched replay with the chapterId the caller supplied, as posted by getUserReplay.
     */
    data class ReplayRecordSuccess(var replayRecord: ReplayRecord? = null, var chapterId: String = "")
}
