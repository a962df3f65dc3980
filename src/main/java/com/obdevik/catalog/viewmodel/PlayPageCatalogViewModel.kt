/*
 * Loads the catalog shown on the play page for trial lessons, study guides, offline courses,
 * preview practice, daily tasks and knowledge-point videos, then picks the item to play and tells
 * onPlayListener about it. Every branch except the knowledge one flattens its nodes into
 * CourseNodeDisplay rows, passes them to setData and then calls playCurrentNode, which reads
 * allNodes. The knowledge branch fills _knowledgeList and the flat allKnowledgeVideoList instead,
 * and its navigation only searches that list. Both modes keep the current item in
 * _catalogUiStatet.playingId, so the next and previous methods do nothing until getPlayPageCatalog
 * has loaded data and picked an item.
 */
package com.obdevik.catalog.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.catalog.enums.NodeType
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.enums.VideoResourceSource
import com.obdevik.catalog.interfaces.OnPlayListener
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.model.CourseNodePlayData
import com.obdevik.catalog.model.KnowledgeCatalogParams
import com.obdevik.catalog.model.KnowledgeRoot
import com.obdevik.catalog.model.KnowledgeVideo
import com.obdevik.catalog.model.OfflineCourseCatalogParams
import com.obdevik.catalog.model.PreviewPractiseCatalogParams
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.model.TodayTaskCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.entity.catalog.ResourceType
import com.ixnotix.compose.view.LoadState

/**
 * 播放页目录VM（试听、学习指南、离线课程、预习练习、每日任务、知识点）
 * */
class PlayPageCatalogViewModel : CatalogBaseViewModel() {

    /**
     * Called with the current and the next play data each time a node or knowledge video is
     * selected; while null, selection still updates playingId and scroll state, but nothing plays.
     */
    var onPlayListener: OnPlayListener? = null

    //知识点视频列表
    val _knowledgeList = MutableLiveData<MutableList<KnowledgeRoot>>(mutableListOf())
    /**
     * Knowledge groups in display order; playKnowledgeVideo searches these groups to find which
     * row to scroll to.
     */
    val knowledgeList: LiveData<MutableList<KnowledgeRoot>> = _knowledgeList

    //知识点视频全部数据
    val allKnowledgeVideoList = mutableListOf<KnowledgeVideo>()

    /**
     * Runs the branch that matches the runtime type of catalogEnum, between setting the state to
     * Loading and to Success. A CatalogParams subtype with no branch still goes from Loading to
     * Success with nothing loaded.
     */
    fun getPlayPageCatalog(catalogEnum: CatalogParams) {
        launchUI({ _, msg ->
            msg?.let{
                // The error callback only writes Error when a message is given; with a null
                // message the load state is left unchanged.
                _loadCatalogState.value = LoadState.Error(msg)
            }
        }) {
            _loadCatalogState.value = LoadState.Loading
            when (catalogEnum) {
                is TrialLessonParams -> {
                    //试听课
                    val list = catalogRepository.getCurriculumAuditionVideo(catalogEnum.curriculumId.toString())
                    // Each audition video becomes one content node with a single recorded resource
                    // whose resourceId equals the node id. A null list leaves this empty and leads
                    // to the toast below.
                    val allNodeList = mutableListOf<CourseInfoNode>()
                    list?.forEach {
                        allNodeList.add(
                            CourseInfoNode().apply {
                                id = it.id
                                name = it.name
                                type = NodeType.CONTENT.code
                                studyResourceType = ResourceTypeEnum.RECORD.code
                                resourceList = mutableListOf(
                                    CourseInfoNodeResource(
                                        resourceId = it.id,
                                        vid = it.vid,
                                        resourceSource = it.videoSource,
                                        resourceType = ResourceType.RECORDED.code,
                                        duration = it.duration
                                    )
                                )
                            }
                        )
                    }
                    val displayNodes =
                        mutableListOf<CourseNodeDisplay>()
                    displayNodes.addAll(
                        ResourceUtils.flattenCourseNodes(
                            allNodeList
                        )
                    )
                    // Resource lines are computed on the full flattened list before setData, so
                    // rows are stored with them already set.
                    ResourceUtils.calculateResourceLines(displayNodes)
                    setData(displayNodes)
                    // A videoId of 0 means no video was requested, so the first displayed row
                    // plays; for example, rows with ids [31, 32] and videoId 0 play 31.
                    if (catalogEnum.videoId != 0) {
                        playCurrentNode(catalogEnum.videoId, true)
                    } else {
                        //未指定播放资源默认第一个
                        if (displayNodes.isNotEmpty()) {
                            playCurrentNode(displayNodes[0].node.id, true)
                        } else {
                            ArkToastUtils.showToast("当前课程无内容可播放")
                        }
                    }
                }

                is StudyGuideCatalogParams -> {
                    val resultCatalog = getCatalogOnline(catalogEnum.catalogContext.curriculumId)
                    //处理学习指南分享的节点本身
                    resultCatalog.forEach {
                        // Every node of the study guide catalog gets containLearningForm 0 before
                        // it is stored.
                        it.node.containLearningForm = 0
                    }
                    setData(resultCatalog)
                    // Progress is refreshed before playback is chosen.
                    refStudyGuideCatalogProgress()
                    playCurrentNode(catalogEnum.catalogContext.chapterId,true)
                }

                is OfflineCourseCatalogParams -> {
                    val displayNodes =
                        mutableListOf<CourseNodeDisplay>()
                    // The offline tree is fetched with userProductId and a second argument of 0,
                    // then flattened like the other branches.
                    displayNodes.addAll(
                        ResourceUtils.flattenCourseNodes(
                            getCourseNodeTree(
                                catalogEnum.catalogContext.userProductId,
                                0
                            )
                        )
                    )
                    displayNodes.forEach {
                        it.node.containLearningForm = 0
                    }
                    ResourceUtils.calculateResourceLines(displayNodes)
                    setData(displayNodes)
                    // An empty finish list is passed, so no extra learning records are added for
                    // this catalog.
                    setNodeState(catalogEnum.catalogContext.userProductId, mutableListOf())
                    playCurrentNode(catalogEnum.catalogContext.chapterId, true)
                }

                is PreviewPractiseCatalogParams -> {
                    val list = catalogRepository.getCatalogChildren(catalogEnum.catalogContext.curriculumId, catalogEnum.nodeId,catalogEnum.learningForm.code)
                    if (list != null) {
                        list.forEach {
                            // parentId is reset on every returned child before filtering; only
                            // RECORD children are kept. A null list stores nothing, yet the state
                            // still ends as Success.
                            it.parentId = 0
                        }
                        val displayNodes =
                            mutableListOf<CourseNodeDisplay>()
                        displayNodes.addAll(
                            ResourceUtils.flattenCourseNodes(
                                list.filter {
                                    it.studyResourceType == ResourceTypeEnum.RECORD.code
                                }
                            )
                        )
                        ResourceUtils.calculateResourceLines(displayNodes)
                        setData(displayNodes)
                        setNodeState(catalogEnum.catalogContext.userProductId, mutableListOf())
                        playCurrentNode(catalogEnum.catalogContext.chapterId, true)
                    }
                }

                is TodayTaskCatalogParams -> {
                    val todayTask = catalogRepository.getDailyTaskList(
                        catalogEnum.catalogContext.curriculumId,
                        catalogEnum.catalogContext.productId,
                        catalogEnum.catalogContext.productSkuId,
                        catalogEnum.queryDate,
                        catalogEnum.catalogContext.userProductId
                    )
                    val allNodeList = mutableListOf<CourseInfoNode>()
                    // Stays an empty list unless the exam list is present, in which case it is
                    // replaced by the fetched learning progress.
                    var finishList = mutableListOf<CurriculumNodeLeanDetail>()
                    todayTask?.let { result ->
                        result.dailyTaskVideoList?.let { allNodeList.addAll(it) }
                        result.dailyTaskExamList?.let {
                            allNodeList.addAll(it)
                            // This replacement has to happen before the stage tests below are
                            // appended; if the order were reversed, the stage test records would
                            // be dropped.
                            finishList =
                                catalogRepository.getCurriculumLearningProgress(
                                    catalogEnum.catalogContext.curriculumId,
                                    catalogEnum.catalogContext.userProductId
                                )?.toMutableList()
                                    ?: mutableListOf()
                        }
                        //阶段测验
                        result.userProductStageTestRespVOS?.forEach {
                            // Each stage test becomes an exam node whose id is examId, and its
                            // resource carries the exam's times, status and jump URL.
                            allNodeList.add(
                                CourseInfoNode().apply {
                                    id = it.examId
                                    name = it.userExamStatusVO?.examName ?: ""
                                    type = NodeType.CONTENT.code
                                    studyResourceType = ResourceTypeEnum.EXAM.code
                                    resourceList = mutableListOf(
                                        CourseInfoNodeResource(
                                            h5JumpUrl = it.h5JumpUrl,
                                            resourceId = it.userExamStatusVO?.examId ?: 0,
                                            resourceName = it.userExamStatusVO?.examName ?: "",
                                            resourceType = ResourceType.EXAM.code,
                                            startTime = it.userExamStatusVO?.startTime ?: "",
                                            endTime = it.userExamStatusVO?.endTime ?: "",
                                            resourceStatus = it.userExamStatusVO?.status ?: 0
                                        )
                                    )
                                }
                            )
                            //记录评测任务的学习状态
                            finishList.add(
                                CurriculumNodeLeanDetail(
                                    examStartTime =
                                        it.userExamStatusVO?.startTime ?: "",
                                    examEndTime = it.userExamStatusVO?.endTime ?: "",
                                    id = it.id,
                                    examStats =
                                        if (it.userExamStatusVO?.answerInfoId == 0) 0 else 1,
                                    name = it.userExamStatusVO?.examName ?: "",
                                    learnStatus = it.userExamStatusVO?.status ?: 0
                                )
                            )
                        }
                    }
                    val displayNodes =
                        mutableListOf<CourseNodeDisplay>()
                    displayNodes.addAll(
                        ResourceUtils.flattenCourseNodes(
                            allNodeList
                        )
                    )
                    //处理资源本身不可添加或跳转的节点
                    displayNodes.forEach {
                        // parentId is cleared on every flattened row, both videos and exams.
                        it.node.parentId = 0
                    }
                    ResourceUtils.calculateResourceLines(displayNodes)
                    setData(displayNodes)
                    setNodeState(catalogEnum.catalogContext.userProductId, finishList)
                    playCurrentNode(catalogEnum.catalogContext.chapterId, true)
                }

                is KnowledgeCatalogParams -> {
                    // A null response leaves the previous knowledge lists in place.
                    val list = catalogRepository.postExamAnalysisVideoList(catalogEnum.examId, catalogEnum.knowledgeIds)
                    if (null!=list){
                        // The flat list is cleared first so that loading again does not append
                        // duplicates.
                        allKnowledgeVideoList.clear()
                        list.forEach { knowledge->
                            if (knowledge.knowledgeName.contains(",")){
                                // A comma-separated name becomes several titles; for example,
                                // "A,B" gives ["A", "B"]. Otherwise the whole name is appended to
                                // the existing titles.
                                knowledge.knowledgeTitles = knowledge.knowledgeName.split(",").toMutableList()
                            }else{
                                knowledge.knowledgeTitles.add(knowledge.knowledgeName)
                            }
                            knowledge.knowledgeVideoRespVOList.forEach { video->
                                video.knowledgeIds = knowledge.knowledgeIds
                                // Every video takes its group's knowledgeIds and is added in group
                                // order, so next and previous can cross from one group into the
                                // next.
                                allKnowledgeVideoList.add(video)
                            }
                        }
                        // This is published before the first video plays, because
                        // playKnowledgeVideo computes its scroll index from this value.
                        _knowledgeList.value = list.toMutableList()
                        //默认播放第一个知识点
                        allKnowledgeVideoList.firstOrNull()?.let {
                            playKnowledgeVideo(it.resourceId,true)
                        }
                    }
                }
            }
            // Success is set only after the branch has started playback.
            _loadCatalogState.value = LoadState.Success
        }
    }

    /**
     * 设置正在播放的知识点视频id
     * */
    fun playKnowledgeVideo(resourceId: Int, isScrollIndex: Boolean = false) {
        // If the UI state is null, copy is never called and playingId stays unset, so the next and
        // previous methods later find nothing.
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(playingId = resourceId)
        // The scroll index is the position of the group, not of the video. For groups [10, 11] and
        // [12], resource 12 gives index 1.
        val scrollIndex = _knowledgeList.value?.indexOfFirst {
            it.knowledgeVideoRespVOList.any { v -> v.resourceId == resourceId }
        } ?: -1
        if (scrollIndex >= 0 && isScrollIndex) { //需要滚动
            _scrollToIndex.value = scrollIndex
        }
        val currentKnowledge = allKnowledgeVideoList.firstOrNull { it.resourceId == resourceId }
        // The next video comes from the flat list, so after 11 comes 12 even though they belong to
        // different groups.
        val nextKnowledge = getNextKnowledgeVideo(resourceId)
        onPlayListener?.onPlay(buildPlayData(currentKnowledge),buildPlayData(nextKnowledge))
    }

    /**
     * 设置正在播放的节点，展开并滚动到该节点后通知播放
     * */
    fun playCurrentNode(chapterId: Int, isScrollIndex: Boolean = false) {
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(playingId = chapterId)
        expandAndScrollTo(chapterId,isScrollIndex)
        // The current node may be any row in allNodes, but the next one must be a RECORD row. An
        // id that is not found gives onPlay(null, null).
        val currentNode = allNodes.firstOrNull { it.node.id == chapterId }
        val nextNode = getNextCourseRecordNode(chapterId)
        onPlayListener?.onPlay(buildPlayData(currentNode),buildPlayData(nextNode))
    }

    /**
     * 播放下一个知识点视频
     * */
    fun nextKnowledgeVideoPlay() {
        // Knowledge navigation only searches allKnowledgeVideoList; if playingId is a course node
        // id, nothing is found and no toast is shown.
        val currentPlayItem = _catalogUiStatet.value?.let { uiState ->
            allKnowledgeVideoList.find { it.resourceId == uiState.playingId }
        }
        currentPlayItem?.let {
            val nextNode = getNextKnowledgeVideo(it.resourceId)
            if (nextNode != null) {
                playKnowledgeVideo(nextNode.resourceId)
            } else {
                // Shown when the current video is last in the flat list; the choice is made
                // without scrolling the list.
                ArkToastUtils.showToast("没有更多课程了～")
            }
        }
    }

    /**
     * 播放前一个知识点视频
     * */
    fun preKnowledgeVideoPlay() {
        val currentPlayItem = _catalogUiStatet.value?.let { uiState ->
            allKnowledgeVideoList.find { it.resourceId == uiState.playingId }
        }
        currentPlayItem?.let {
            // For the first video the previous one is null, which gives the toast.
            val preNode = getPreKnowledgeVideo(it.resourceId)
            if (preNode != null) {
                playKnowledgeVideo(preNode.resourceId)
            } else {
                ArkToastUtils.showToast("没有更多课程了～")
            }
        }
    }

    /**
     * 播放下一个课
     * */
    fun nextNodePlay() {
        // Course navigation searches allNodes for the playing id; if it is not there, the call
        // does nothing.
        val currentPlayItem = _catalogUiStatet.value?.let { uiState ->
            allNodes.find { it.node.id == uiState.playingId }
        }
        currentPlayItem?.let {
            val nextNode = getNextCourseRecordNode(it.node.id)
            if (nextNode != null) {
                // The next RECORD node plays without scrolling, because isScrollIndex keeps its
                // default of false.
                playCurrentNode(nextNode.node.id)
            } else {
                ArkToastUtils.showToast("没有更多课程了～")
            }
        }
    }

    /**
     * 播放前一个课
     * */
    fun preNodePlay() {
        val currentPlayItem = _catalogUiStatet.value?.let { uiState ->
            allNodes.find { it.node.id == uiState.playingId }
        }
        currentPlayItem?.let {
            // The previous node is looked for among RECORD nodes only, so exam rows are skipped.
            val preNode = getPreCourseRecordNode(it.node.id)
            if (preNode != null) {
                playCurrentNode(preNode.node.id)
            } else {
                ArkToastUtils.showToast("没有更多课程了～")
            }
        }
    }

    /**
     * 刷新课程学习进度
     * */
    fun refPlayPageCatalogProgress(catalogParams: CatalogParams?) {
        // A null parameter does nothing. Daily tasks are reloaded and their node states rebuilt;
        // every other parameter type refreshes through refStudyGuideCatalogProgress.
        if (catalogParams == null) return
        if (catalogParams is TodayTaskCatalogParams) {
            //异步刷新学习进度
            val catalogContext = catalogParams.catalogContext
            // The error callback is empty, so a failed refresh leaves the current states as they
            // are.
            launchUI({ _, _ -> }) {
                val todayTask = catalogRepository.getDailyTaskList(
                    catalogContext.curriculumId,
                    catalogContext.productId,
                    catalogContext.productSkuId,
                    catalogParams.queryDate,
                    catalogContext.userProductId
                ) ?: return@launchUI
                // Rebuilt in the same order as the first load: progress first, then the stage test
                // records appended to it.
                var finishList = mutableListOf<CurriculumNodeLeanDetail>()
                if (todayTask.dailyTaskExamList != null) {
                    finishList =
                        catalogRepository.getCurriculumLearningProgress(
                            catalogContext.curriculumId,
                            catalogContext.userProductId
                        )?.toMutableList()
                            ?: mutableListOf()
                }
                todayTask.userProductStageTestRespVOS?.let { examList ->
                    if (examList.size > 0) {
                        examList.forEach {
                            finishList.add(
                                CurriculumNodeLeanDetail(
                                    examStartTime =
                                        it.userExamStatusVO?.startTime ?: "",
                                    examEndTime = it.userExamStatusVO?.endTime ?: "",
                                    id = it.id,
                                    chapterId = it.id,
                                    name = it.userExamStatusVO?.examName ?: "",
                                    examStats =
                                        if (it.userExamStatusVO?.answerInfoId == 0) 0 else 1,
                                    learnStatus = it.userExamStatusVO?.status ?: 0
                                )
                            )
                        }
                    }
                }
                setNodeState(catalogContext.userProductId,finishList)
            }
        }else{
            refStudyGuideCatalogProgress()
        }
    }

    /**
     * 播放页下载小节
     * */
    fun downloadPlayingNode(context: Context,onCallBack:(Boolean,String)->Unit){
        // Only a playing row found in allNodes can be downloaded, so a playing knowledge video
        // gets the toast instead.
        val currentNode = _catalogUiStatet.value?.let { uiState ->
            allNodes.find { it.node.id == uiState.playingId }
        }
        if (currentNode == null) {
            ArkToastUtils.showToast("没有正在播放的课程～")
            return
        }
        // Returns without calling onCallBack when there is no catalog context; the toast path
        // above does not call it either.
        val catalogContext = this.catalogContext ?: return
        downLoad(context,catalogContext.userProductId, mutableListOf(currentNode.node),onCallBack)
    }



    /**
     * 收集目录中可播放的录播节点
     */
    fun collectPlayableNodes(nodes: MutableList<CourseNodeDisplay>?): MutableList<CourseNodeDisplay> {
        // A null input gives an empty list. RECORD rows keep their original order in a new list,
        // so the caller's list is not changed.
        val playableNodes = mutableListOf<CourseNodeDisplay>()
        nodes?.let {
            playableNodes.addAll(
                it.filter { node -> node.node.studyResourceType == ResourceTypeEnum.RECORD.code }
            )
        }
        return playableNodes
    }

    /**
     * 获取前一个课
     * */
    fun getPreCourseRecordNode(chapterId: Int): CourseNodeDisplay? {
        // The previous lesson is looked for among the RECORD rows of allNodes only.
        val playableNodes = collectPlayableNodes(allNodes)
        //从可学习节点列表中找到当前播放的大节点位置
        if (playableNodes.isEmpty()) return null
        val currentIndex = playableNodes.indexOfFirst { it.node.id == chapterId }
        // An index of 0 or less covers both the first row and a missing id; with ids [5, 8, 9], id
        // 8 gives 5, while 5 or an exam id gives null.
        if (currentIndex <= 0) return null
        return playableNodes.getOrNull(currentIndex - 1)
    }

    /**
     * 获取下一个课
     * */
    fun getNextCourseRecordNode(chapterId: Int): CourseNodeDisplay? {
        val playableNodes = collectPlayableNodes(allNodes)
        //从可学习节点列表中找到当前播放的大节点位置
        if (playableNodes.isEmpty()) return null
        // The next lesson is looked for among the RECORD rows of allNodes only.
        val currentIndex = playableNodes.indexOfFirst { it.node.id == chapterId }
        // With ids [5, 8, 9], id 9 has index 2 and getOrNull(3) returns null, so the last row has
        // no next; an unknown id also gives null.
        if (currentIndex == -1) return null
        return playableNodes.getOrNull(currentIndex + 1)
    }

    /**
     * 获取前一个知识点
     * */
    fun getPreKnowledgeVideo(resourceId: Int): KnowledgeVideo? {
        // The previous video in the flat list; the first one or an unknown id gives null.
        val currentIndex = allKnowledgeVideoList.indexOfFirst { it.resourceId == resourceId }
        if (currentIndex <= 0) return null
        return allKnowledgeVideoList.getOrNull(currentIndex - 1)
    }

    /**
     * 获取下一个知识点
     * */
    fun getNextKnowledgeVideo(resourceId: Int): KnowledgeVideo? {
        // The next video in the flat list; the last one gives null through getOrNull and an
        // unknown id gives null through -1.
        val currentIndex = allKnowledgeVideoList.indexOfFirst { it.resourceId == resourceId }
        if (currentIndex == -1) return null
        return allKnowledgeVideoList.getOrNull(currentIndex + 1)
    }

    /**
     * 创建统一播放实体
     */
    fun buildPlayData(node: CourseNodeDisplay?): CourseNodePlayData? {
        // Returns null for a null node or a null resource list, so onPlay can receive null for the
        // current or the next item.
        if (node == null) return null
        val resources = node.node.resourceList?: return null
        var isDowned = false
        var isLock = false
        var downPath = ""
        //获取该节点是否已下载完毕
        val isDowning = StudyDbManager.db.courseInfoNodeResourceDao()
            .queryFindCourseInfoNodeResource(node.node.id)
        if (isDowning?.downloadStatus == DownloadStatus.FINISH.code) {
            isDowned = true
            downPath = isDowning.downloadPath
        } else if (isDowning?.downloadStatus == DownloadStatus.WAIT.code
            || isDowning?.downloadStatus == DownloadStatus.DOWNLOAD.code
            || isDowning?.downloadStatus == DownloadStatus.PAUSE.code
        ) {
            isLock = true
        }
        // Only the first resource is used; an empty list returns null. A null source becomes 0 and
        // a null vid becomes an empty string.
        resources.firstOrNull()?.let {
            return CourseNodePlayData(
                name = node.node.name,
                chapterId = node.node.id,
                resourceSource = it.resourceSource?:0,
                vid = it.vid?:"",
                resourceId = it.resourceId,
                isCached = isDowned,
                isDowning = isLock,
                localPath = downPath
            )
        }
        return null
    }

    /**
     * 创建播放实体
     */
    fun buildPlayData(knowledgeVideo: KnowledgeVideo?): CourseNodePlayData? {
        // The resourceId is used as chapterId, and the source is always RECORD_CC; the cache and
        // download fields are not set here.
        knowledgeVideo?.let {
            return CourseNodePlayData(
                name = it.resourceName,
                chapterId = it.resourceId,
                resourceSource = VideoResourceSource.RECORD_CC.code,
                vid = knowledgeVideo.vid,
                resourceId = knowledgeVideo.resourceId,
                knowledgeIds = knowledgeVideo.knowledgeIds
            )
        }
        return null
    }

}
