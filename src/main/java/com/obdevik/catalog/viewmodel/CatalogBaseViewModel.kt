/*
 * Keeps a flat list of course catalog nodes and turns it into a visible tree list for the screen,
 * with expand and collapse, batch selection for download, progress refresh and jumps to each
 * resource type. allNodes is the source: rebuild walks it from parent id 0 and writes the visible
 * rows to _displayList. Any change to expandedSet or allNodes needs a rebuild or a sync before the
 * screen changes. Selection lives in CatalogUiState, where selectedIds is limited by canSelectIds,
 * and setSelectState republishes the flags after each change. Per-node progress, learn status and
 * download status are kept in nodeUserDataStore, filled from the local database and the
 * repository. Most network actions run in launchUI and need catalogContext, which handleCatalog
 * sets.
 */
package com.obdevik.catalog.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.catalog.api.CatalogRepository
import com.obdevik.catalog.enums.ExamCatalogStatus
import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.catalog.enums.NodeType
import com.obdevik.catalog.enums.ReplayStatusEnum
import com.obdevik.catalog.enums.ResourceSourceEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.enums.StudyModuleTypeEnum
import com.obdevik.catalog.model.CatalogUiState
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.model.HasCatalogContext
import com.obdevik.catalog.model.LectureOnlineCatalogParams
import com.obdevik.catalog.model.OfflineCourseCatalogParams
import com.obdevik.catalog.model.PreviewPractiseCatalogParams
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.TokenDetail
import com.obdevik.common.bean.arkcatalog.CurriculumNodeLeanDetail
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.QuestionBankARouterTurn
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDataYMD
import com.obdevik.common.utils.getYMD3
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.BaiJiaYunInfo
import com.obdevik.database.entity.catalog.CcReplayInfo
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.enums.LearnStatusEnum
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.router.CatalogArouterTurn
import com.ixnotix.compose.view.LoadState
import kotlin.math.roundToInt

/**
 * 目录共用数据，共用方法
 *
 */
open class CatalogBaseViewModel : BaseViewModel() {
    /**
     * Built on first use, so an instance that never makes a request never creates the repository.
     */
    val catalogRepository by lazy { CatalogRepository() }
    /**
     * Null until handleCatalog receives params that carry a context; progress refresh and the jump
     * methods stop early or show a toast while it is null, and several of them write chapterId
     * into this shared object.
     */
    var catalogContext: CatalogContext? = null


    /**
     * Holds the expanded ids, selected ids, selectable ids and the edit flag; each change replaces
     * the state through copy, so observers of catalogUiStateLiveData receive a new value.
     */
    val _catalogUiStatet = MutableLiveData(CatalogUiState())
    val catalogUiStateLiveData: LiveData<CatalogUiState> = _catalogUiStatet

    /**
     * Starts at the current date string from getDataYMD.
     */
    val _dailyTaskData = MutableLiveData<String>(getDataYMD())
    val dailyTaskData: LiveData<String> = _dailyTaskData

    /**
     * Falls back to a fresh date string when the live value has been set to null.
     */
    fun getDailyTaskData() = _dailyTaskData.value ?: getDataYMD()

    // 全选状态
    val _isSelectAll = MutableLiveData(false)
    val isSelectAllLiveData: LiveData<Boolean> = _isSelectAll

    //是否选中了节点
    val _isSelect = MutableLiveData(false)
    val isSelectLiveData: LiveData<Boolean> = _isSelect

    // 用于滚动到某个索引
    val _scrollToIndex = MutableLiveData<Int>()
    /**
     * Carries the row index the list should scroll to; expandAndScrollTo posts to it.
     */
    val scrollToIndex: LiveData<Int> = _scrollToIndex

    /**
     * 设置选中状态变化的监听器
     * @param listener 回调函数，参数依次为：是否有选中项, 是否全选
     */
    var selectListener: ((Boolean, Boolean) -> Unit)? = null

    /**
     * 本地所有节点（源数据）
     */
    val allNodes: MutableList<CourseNodeDisplay> = ArrayList()

    // 当前展开的 ID 集合
    val expandedSet = mutableSetOf<Int>()

    // 对外暴露的展示数据
    // 使用 MutableLiveData 持有数据

    val _displayList = MutableLiveData<List<CourseNodeDisplay>>(ArrayList())

    // 外部只能观察
    val displayList: LiveData<List<CourseNodeDisplay>> = _displayList


    /**
     * Has no initial value, so observers get nothing until a load state is posted.
     */
    val _loadCatalogState = MutableLiveData<LoadState>()
    val loadCatalogState: LiveData<LoadState> = _loadCatalogState

    // 节点的用户数据（进度、学习状态、下载状态等）
    val nodeUserDataStore = NodeUserDataStore()

    /**
     * 设置源节点数据（扁平列表）并重建展示列表
     * @param nodes 所有节点
     */
    fun setData(nodes: List<CourseNodeDisplay>) {
        // Replacing rather than appending keeps allNodes a single snapshot; expandedSet is left
        // alone, so catalogs that were open before a reload stay open if their ids still exist.
        allNodes.clear()
        allNodes.addAll(nodes)
        // Without this step the visible list would keep showing the previous nodes.
        rebuild()
    }

    /**
     * 递归向上收集所有父级 ID
     * 逻辑：从选中节点开始，不断寻找 parent_id，直到根节点
     */
    private fun collectParentIds(nodeId: Int): List<Int> {
        // The walk adds the starting id first and then each parent id in turn; the last id added
        // is the first one with no matching node, usually the root parent id 0. Example: C (parent
        // B), B (parent A), A (parent 0) gives [C, B, A, 0], and an unknown id gives just [id].
        val result = ArrayList<Int>()
        var currentId = nodeId

        // 循环向上查找，直到找不到对应的父节点（即到达最顶层）
        while (true) {
            result.add(currentId)
            // 从扁平数据中查找当前节点信息
            val current = allNodes.find { it.node.id == currentId } ?: break
            // 获取父节点 ID
            val parentId = current.node.parentId
            currentId = parentId
        }

        return result
    }

    /**
     * 显示指定节点：展开所有父级并滚动到该位置
     */
    fun expandAndScrollTo(nodeId: Int, isScrollIndex: Boolean = false) {
        // 1. 递归获取所有需要展开的父级 ID
        val parentIds = collectParentIds(nodeId)
        // 2. 将这些 ID 全部加入展开集合
        expandedSet.addAll(parentIds)
        // 3. 裁剪数据
        rebuild()
        // Publishes expandedSet after the rebuild so the adapter's expand state matches the rows
        // just built.
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(
            expandedIds = expandedSet
        )
        // 4. 找到目标节点在裁剪后的列表中的新索引
        val targetIndex = _displayList.value?.indexOfFirst { it.node.id == nodeId } ?: -1
        // 5. 如果索引有效，更新滚动事件
        if (targetIndex >= 0 && isScrollIndex) {
            // Only a row that is now visible can be scrolled to; with isScrollIndex false the
            // parents still open but the list does not move.
            _scrollToIndex.value = targetIndex
        }
    }

    /**
     * 切换展开/折叠状态
     * @param nodeId 节点 ID
     */
    fun toggle(nodeId: Int) {
        // 检查该分类是否已在展开集合中
        if (!expandedSet.add(nodeId)) {
            // 如果添加失败（说明已存在），则将其从集合中移除，执行折叠
            expandedSet.remove(nodeId)
        }
        // 更新UI：将最新的展开状态同步给 Adapter

        _catalogUiStatet.value = _catalogUiStatet.value?.copy(
            expandedIds = expandedSet
        )
        // 重新生成树形列表并通过 LiveData 发送
        rebuild()
    }

    /**
     * 核心逻辑：递归构建树形结构列表
     * 此方法会遍历所有节点，根据展开状态决定是否将子节点加入到 _displayList 中
     */
    private fun rebuild() {
        // 临时创建一个列表存放最终要显示的项
        val result = ArrayList<CourseNodeDisplay>()

        // 从根节点（parentId = 0）开始递归填充
        buildChildren(0, result)

        // 最后统一更新 LiveData，外部界面会自动刷新
        _displayList.value = result
    }

    /**
     * 递归填充子节点的具体逻辑
     * @param parentId 当前要处理的父节点ID
     * @param result 累积构建好的显示列表
     */
    private fun buildChildren(
        parentId: Int?,
        result: MutableList<CourseNodeDisplay>
    ) {
        // 1. 从所有原始节点中筛选出当前层级的节点
        val children = allNodes.filter { it.node.parentId == parentId }

        // 2. 遍历当前层级的每一个节点
        for (child in children) {
            // 判断当前节点是否在 expandedSet 中
            val isExpanded = expandedSet.contains(child.node.id)

            // 3. 创建新的展示对象
            val childWithState = CourseNodeDisplay(
                child.nodeLevel,
                child.nodeType,
                child.showLineAbove,
                child.showLineBelow,
                child.node
            )

            // 4. 将节点存入结果集
            result.add(childWithState)

            // 5. 递归判断：只有【是目录类型】且【处于展开状态】时
            // 才需要向下查找它的子节点并加入列表
            if (child.nodeType == NodeType.CATALOG && isExpanded) {
                // The recursion is depth first, so each expanded catalog's children come right
                // after it. A node never appears if its parent is collapsed, is not a catalog, or
                // is missing from allNodes. Example: A (expanded) with children B and C, and B
                // (collapsed) with child D, gives [A, B, C].
                buildChildren(child.node.id, result)
            }
        }
    }


    // ============================================
    // 批量编辑相关
    // ============================================

    /**
     * 设置批量编辑模式开关
     * 切换时清空所有已选中项，保证 UI 与数据状态一致
     */
    fun setEdit(isEdit: Boolean) {
        // Entering or leaving edit mode starts from an empty selection, and setSelectState then
        // pushes the cleared flags to the observers and the listener.
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(
            selectedIds = mutableSetOf<Int>(),
            isEdit = isEdit
        )
        setSelectState()
    }

    // ============================================
    // 全选/反选 功能
    // ============================================
    /**
     * 全选/取消全选：选中所有可选的节点
     */
    fun setSelectAll(isSelectAll: Boolean) {
        // 1. 获取当前可选的id
        val canSelectIds = _catalogUiStatet.value?.canSelectIds ?: mutableSetOf()
        // 2. 从所有节点中过滤出符合条件的可选ID
        val ids = mutableSetOf<Int>()
        // Only ids that are in allNodes and in canSelectIds are kept; passing false leaves ids
        // empty, which clears the whole selection.
        allNodes
            .forEach {
                if (canSelectIds.contains(it.node.id) && isSelectAll) {
                    ids.add(it.node.id)
                }
            }
        // 3. 更新选中状态
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(
            selectedIds = ids
        )
        // The flags and the listener follow the new selection.
        setSelectState()
    }

    /**
     * 获取已选节点完整数据（含所有父级链路）
     */
    val selectList: List<CourseInfoNode> get() {
        // Walks each selected node up its parent chain and stops at the first node already
        // collected, so each node appears once even when selected siblings share ancestors.
        // Unselected ancestors are included. Example: with C and D both under B under A, and C
        // before D in allNodes, the result is [C, B, A, D].
        val result = mutableSetOf<Int>()
        val list = ArrayList<CourseInfoNode>()
        // 用于快速查找节点的映射表
        val nodeMap = allNodes.associateBy { it.node.id }
        // Selected ids that no longer exist in allNodes add nothing.
        val selectIds = _catalogUiStatet.value?.selectedIds ?: mutableSetOf()

        for (item in allNodes) {
            if (selectIds.contains(item.node.id)) {
                var current: CourseInfoNode? = item.node
                while (current != null && !result.contains(current.id)) {
                    list.add(current)
                    result.add(current.id)
                    val parentId = current.parentId
                    val parent = nodeMap[parentId]
                    current = parent?.node
                }
            }
        }
        return list
    }

    /**
     * 根据 ID 查找节点并递归向上获取所有父级节点
     * 结果顺序：[自身, 父级, 爷爷级, ...]
     *
     * @param targetId 要查询的节点 ID
     * @return 节点链路列表（找不到目标返回空列表）
     */
    fun findNodeWithParents(targetId: Int): List<CourseInfoNode> {
        // 将扁平列表转换为映射表，便于快速查找
        val nodeMap = allNodes.associateBy { it.node.id }

        val list = ArrayList<CourseInfoNode>()
        // The visited set ends the walk if a parent chain leads back to a node already listed.
        val visited = mutableSetOf<Int>()

        // 从目标节点开始向上追溯
        var current: CourseInfoNode? = nodeMap[targetId]?.node

        while (current != null && !visited.contains(current.id)) {
            list.add(current)
            visited.add(current.id)

            val parentId = current.parentId
            // A parent id with no node in allNodes, such as 0, ends the chain there.
            current = nodeMap[parentId]?.node
        }
        return list
    }

    /**
     * 批量加入下载
     * 1. 填充回放信息
     * 2. 填充百家云信息
     * 3. 加入下载队列
     * 4. 更新学习进度
     */
    fun downLoad(
        context: Context,
        userProductId: Int,
        selectNodeList: List<CourseInfoNode>,
        onCallBack: (Boolean, String) -> Unit
    ) {
        // The overlay shown here is hidden on each path below: the error handler, both early
        // returns and the success path.
        postShowTransLoadingViewEvent(true)
        // 启动协程执行下载逻辑（挂起函数）
        launchUI({ e, s ->
             postShowTransLoadingViewEvent(false)
            // A failure message from the coroutine goes to the caller as a failed result; a
            // failure with no message only hides the loading view.
            s?.let {
                onCallBack(false, it)
            }
        }) {
            // 获取课程信息
            val courseInformation =
                catalogRepository.getCourseInformation(userProductId) ?: run {
                     // With no course information the task ends here without queueing.
                     postShowTransLoadingViewEvent(false)
                    onCallBack(false, "课程信息不存在")
                    return@launchUI
                }
             /// 获取最新目录
            val catalog = catalogRepository.getCatalog(courseInformation.productCurriculumId.toString())
                ?: run {
                    // With no catalog the task ends here without queueing.
                    postShowTransLoadingViewEvent(false)
                    onCallBack(false, "目录信息不存在")
                    return@launchUI
                }
            // 设置回放资源信息
            setReplayInfo(selectNodeList)
            // 设置百家云信息
            setBjyResource(selectNodeList, userProductId)
            // 加入下载队列
            catalog?.let { o ->
                CatalogDownloadManager.downloadResourceList(
                    context,
                    courseInformation,
                    o.curriculumRespVO,
                    selectNodeList,
                    o.courseNodes
                )
            }

            // 更新课程学习进度
            refStudyGuideCatalogProgress()

            // 任务完成
             postShowTransLoadingViewEvent(false)
            // refStudyGuideCatalogProgress starts its own coroutine, so this success callback can
            // fire before the progress refresh finishes.
            onCallBack(true, "加入下载队列成功～")
        }
    }


    /**
     * Fills replay details on the first resource of each selected node before queueing. It runs
     * before setBjyResource because that step reuses a BaiJiaYunInfo created here and keeps its
     * baiJiaYunId for the token lookup.
     */
    private suspend fun setReplayInfo(
        selectNodeList: List<CourseInfoNode>
    ) {
        val allIds = mutableListOf<Int>()
        val hasLive = selectNodeList.any {
            it.studyResourceType == ResourceTypeEnum.LIVE.code
        }
        // Returns early when no selected node is live, which skips the network request.
        if (!hasLive) return

        selectNodeList.forEach { item ->
            if (item.studyResourceType == ResourceTypeEnum.LIVE.code
                && item.resourceList?.get(0)?.resourceSource == ResourceSourceEnum.CC.code
            ) {
                // Only live nodes whose first resource comes from CC are sent; a missing resource
                // id is sent as 0.
                allIds.add(item.resourceList?.get(0)?.resourceId ?: 0)
            }
        }

        // 回放信息一次性拉取
        val serverList = catalogRepository.getUserReplayList(allIds)
        // A null reply leaves every node untouched; nodes without a resource list are skipped.
        if (serverList != null) {
            selectNodeList.forEach { courseInfoNode ->
                val resource = courseInfoNode.resourceList?.get(0) ?: return@forEach

                // A replay is matched by liveId against the first resource's id; live nodes with
                // no match keep whatever replay info they already had.
                val info = serverList.find { it.liveId == resource.resourceId }
                if (courseInfoNode.studyResourceType == ResourceTypeEnum.LIVE.code) {
                    info?.let {
                        // CC resources get a CcReplayInfo, and every other source gets a
                        // BaiJiaYunInfo built from the same replay record.
                        if (resource.resourceSource == ResourceSourceEnum.CC.code) {
                            val ccReplayInfo = CcReplayInfo()
                            ccReplayInfo.replayId = it.id
                            ccReplayInfo.ccId = it.ccId
                            ccReplayInfo.isCommentGroup = it.isCommentGroup
                            ccReplayInfo.offlinePackageUrl = it.offlinePackageUrl
                            resource.ccReplayInfo = ccReplayInfo
                        } else {
                            val baiJiaYunInfo = BaiJiaYunInfo()
                            baiJiaYunInfo.replayId = it.id
                            baiJiaYunInfo.baiJiaYunId = it.baiJiaYunId
                            baiJiaYunInfo.isCommentGroup = it.isCommentGroup
                            resource.baiJiaYunInfo = baiJiaYunInfo
                        }
                    }
                }
            }
        }
    }

    private suspend fun setBjyResource(
        selectNodeList: List<CourseInfoNode>,
        userProductId: Int
    ) {
        val liveResourceIds = mutableListOf<Int>()
        val recordVids = mutableListOf<String>()
        val hasBjy = selectNodeList.any {
            it.resourceList?.get(0)?.resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code
        }
        // Returns early when no selected node's first resource comes from BaiJiaYun.
        if (!hasBjy) return

        selectNodeList.forEach { courseInfoNode ->
            if (courseInfoNode.resourceList?.get(0)?.resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code) {
                // Live nodes are requested by resource id and the others by vid; a missing id is
                // sent as 0 and a missing vid as an empty string.
                if (courseInfoNode.studyResourceType == ResourceTypeEnum.LIVE.code) {
                    liveResourceIds.add(courseInfoNode.resourceList?.get(0)?.resourceId ?: 0)
                } else {
                    recordVids.add(courseInfoNode.resourceList?.get(0)?.vid ?: "")
                }
            }
        }

        // Tokens are requested when there are live ids or record vids.
        val tokenDetailList: List<TokenDetail>? =
            if (liveResourceIds.isNotEmpty() || recordVids.isNotEmpty()) {
                // A single request covers both the live ids and the record vids.
                catalogRepository.getBjyTokenList(
                    userProductId,
                    liveResourceIds.toTypedArray(),
                    recordVids.toTypedArray()
                )
            } else {
                ArrayList()
            }

        selectNodeList.forEach { courseInfoNode ->
            val resource = courseInfoNode.resourceList?.get(0) ?: return@forEach

            if (courseInfoNode.resourceList?.get(0)?.resourceSource == ResourceSourceEnum.BAI_JIA_YUN.code) {
                var baiJiaYunInfo = resource.baiJiaYunInfo
                // Nodes that got nothing from setReplayInfo, such as recorded ones, start with the
                // resource vid as their BaiJiaYun id.
                if (baiJiaYunInfo == null) {
                    baiJiaYunInfo = BaiJiaYunInfo()
                    baiJiaYunInfo.baiJiaYunId = resource.vid
                }

                // replayId becomes the resource id here, replacing any replay id that
                // setReplayInfo stored.
                baiJiaYunInfo.replayId = resource.resourceId

                // 按百家云ID匹配 token
                baiJiaYunInfo.videoToken =
                    tokenDetailList?.find {it.vid == baiJiaYunInfo.baiJiaYunId }?.token
                // The token is the one whose vid equals baiJiaYunId; no match or a null token list
                // leaves videoToken null.
                resource.baiJiaYunInfo = baiJiaYunInfo
            }
        }
    }

    /**
     * 获取线上最新目录并展开为扁平的展示节点列表
     */
    suspend fun getCatalogOnline(productCurriculumId: Int)
            : List<CourseNodeDisplay> {
        val list = ArrayList<CourseNodeDisplay>()

        // A null catalog yields an empty list; otherwise the nodes are flattened and
        // calculateResourceLines sets the line flags on that list before it is returned.
        catalogRepository.getCatalog(productCurriculumId.toString())?.let {
            list.addAll(ResourceUtils.flattenCourseNodes(it.courseNodes))
            ResourceUtils.calculateResourceLines(list)
        }
        return list
    }


    /**
     * 更新学习导航目录进度
     */
    fun refStudyGuideCatalogProgress() {
        // Errors in this coroutine are ignored.
        launchUI({ _, _ -> }, {
            if (null== catalogContext) return@launchUI
            var curriculumLearningProgress: List<CurriculumNodeLeanDetail>? = ArrayList()
            // Only rows in the visible list are checked, so an exam inside a collapsed catalog
            // does not trigger the progress request.
            val studyGuideExam = _displayList.value?.find {
                it.node.studyResourceType == ResourceTypeEnum.EXAM.code
            }
            // 检查是否有进度性质的数据
            if (null != studyGuideExam) {
                // With no exam, the empty list goes to setNodeState, which leaves learn statuses
                // as they are but still reloads progress and download status from the database.
                curriculumLearningProgress =
                    catalogRepository.getCurriculumLearningProgress(catalogContext!!.curriculumId, catalogContext!!.userProductId)
            }
            setNodeState(catalogContext!!.userProductId, curriculumLearningProgress)
        })
    }



    /**
     * 设置各类型数据到allNodes（源数据），并同步刷新对外_displayList
     */
    fun setNodeState(userProductId: Int, curriculumLearningProgress: List<CurriculumNodeLeanDetail>?) {
        // State goes into nodeUserDataStore, not into the node objects, so the sync that follows
        // only swaps visible rows for their allNodes entries, producing a new list for observers.
        applyNodeState(userProductId, allNodes, curriculumLearningProgress)
        //同步刷新_displayList
        syncDisplayListFromAllNodes()
    }

    /**
     * 将allNodes的最新状态同步刷新到_displayList（保留展开状态）
     * 适用场景：progress、learnStatus、downloadStatus等属性更新后，局部刷新UI
     */
    private fun syncDisplayListFromAllNodes() {
        // 1. 构建 allNodes 的快速查询表（id → 节点）
        val nodeMap = allNodes.associateBy { it.node.id }

        // 2. 遍历当前展示列表，用 allNodes 中的最新 value 替换旧 value
        val currentDisplayList = _displayList.value
        // Keeps the current order and the current set of visible rows; rows whose id is missing
        // from allNodes stay as they were. Because buildChildren made copies, each sync replaces
        // them with the allNodes instances.
        _displayList.value = currentDisplayList?.map {
            // 将 allNodes 中的最新数据替换进来
            nodeMap[it.node.id] ?: it
        }?.toMutableList()
    }

    /**
     * 应用状态到allNodes
     */
    private fun applyNodeState(
        userProductId: Int,
        allNodes: List<CourseNodeDisplay>,
        curriculumLearningProgress: List<CurriculumNodeLeanDetail>?
    ) {
        // 临时map用于查询进度
        val progressMap = curriculumLearningProgress?.associateBy { it.id } ?: emptyMap()

        // 遍历allNodes更新各个字段
        allNodes.forEach { nodeDisplay ->
            val node = nodeDisplay.node
            // 节点资源（从数据库资源表中读取，按需加载）
            val resource by lazy {
                // Because this is lazy, the database read runs only in the branches that use it,
                // so exam nodes never touch the resource table.
                StudyDbManager.getDb().courseInfoNodeResourceDao().queryFindCourseInfoNodeResource(node.id)
            }
            when (node.studyResourceType) {
                ResourceTypeEnum.EXAM.code -> {
                    // 考试：更新学习状态
                    val progressData = progressMap[node.id]
                    // Exams without an entry in the progress list keep their stored learn status.
                    progressData?.let {
                        nodeUserDataStore.updateLearnStatus(node.id, LearnStatusEnum.fromCode(it.learnStatus))
                    }
                }
                ResourceTypeEnum.HANDOUT.code -> {
                    // 资料：获取下载状态（从数据库资源表中读取）
                    val downloadStatus = resource?.let { DownloadStatus.from(it.downloadStatus) } ?: DownloadStatus.NORMAL
                    // A node with no resource row is reported as NORMAL.
                    nodeUserDataStore.updateDownloadStatus(node.id, downloadStatus)
                }
                // Record and live nodes also get their progress, including before-class and
                // after-class progress, recomputed from local study records.
                ResourceTypeEnum.RECORD.code, ResourceTypeEnum.LIVE.code -> {
                    // 录播/直播：获取进度（从数据库学习记录表中读取）和下载状态（从数据库资源表中读取）
                    refreshNodeProgress(userProductId, node)
                    val downloadStatus = resource?.let { DownloadStatus.from(it.downloadStatus) } ?: DownloadStatus.NORMAL
                    nodeUserDataStore.updateDownloadStatus(node.id, downloadStatus)
                }
            }
        }
    }

    /**
     * 刷新单个节点的进度数据（从数据库读取并计算，然后更新到 nodeUserDataStore）
     * 这是真正查数据库的地方
     */
    fun refreshNodeProgress(userProductId: Int, node: CourseInfoNode) {
        // The stored values act as defaults, so a node without local records keeps its last
        // progress instead of dropping to zero.
        val userData = nodeUserDataStore.get(node.id)
        val result = calculateProgress(
            userProductId = userProductId,
            node = node,
            currentProgress = userData.progress,
            currentBeforeClassProgress = userData.beforeClassProgress,
            currentAfterClassProgress = userData.afterClassProgress
        )
        nodeUserDataStore.updateProgress(node.id, result.progress, result.beforeClassProgress, result.afterClassProgress)
    }

    /**
     * 根据本地学习记录计算节点进度及课前、课后进度
     * 没有记录时沿用传入的当前进度
     */
    private fun calculateProgress(
        userProductId: Int,
        node: CourseInfoNode,
        currentProgress: Int = 0,
        currentBeforeClassProgress: Int = 0,
        currentAfterClassProgress: Int = 0
    ): ProgressResult {
        // 从数据库查询当前节点的学习进度
        val record = StudyProgressDbHelper.getLocalLearnProgressToChapterId(userProductId, node.id)
        // Before-class progress averages the preview nodes and after-class progress averages the
        // training nodes.
        val beforeClassProgress = calcGroupProgress(
            userProductId,
            node.previewNodeIdList,
            currentBeforeClassProgress
        )
        val afterClassProgress = calcGroupProgress(
            userProductId,
            node.trainingNodeIdList,
            currentAfterClassProgress
        )

        var progress = currentProgress
        if (record != null) {
            val p = record.learnProgress
            // learnProgress is a fraction; 0.99 and above counts as 100 and anything lower is
            // truncated, so 0.987 gives 98 and 0.5 gives 50.
            progress = if (p >= 0.99) 100 else (p * 100).toInt()
        }

        return ProgressResult(progress, beforeClassProgress, afterClassProgress)
    }

    /**
     * Carries the three percentages from calculateProgress back to refreshNodeProgress.
     */
    data class ProgressResult(
        val progress: Int,
        val beforeClassProgress: Int,
        val afterClassProgress: Int
    )

    /**
     * 计算一组节点的平均进度（课前/课后各自统计）
     */
    private fun calcGroupProgress(
        userProductId: Int,
        nodeIds: List<Int>?,
        currentProgress: Int = 0
    ): Int {
        /**
         * A null or empty id list gives 0, not the current value.
         */
        if (nodeIds.isNullOrEmpty()) return 0

        var total = 0.0
        var count = 0

        for (id in nodeIds) {
            val record = StudyProgressDbHelper.getLocalLearnProgressToChapterId(userProductId, id)
            if (record != null) {
                total += record.learnProgress
                count++
            }
        }

        /**
         * When none of the ids has a local record, the caller's current value is kept.
         */
        if (count == 0) return currentProgress

        val avg = total / count
        /**
         * Unlike the main progress, this value is rounded, and ids without a record are left out
         * of the average. Example: records of 0.5 and 0.8 average 0.65, which becomes 65.
         */
        return (avg * 100).roundToInt()
    }

    /**
     * 获取符合条件的课程节点树（递归关联、去重、构建父子层级）
     */
    fun getCourseNodeTree(userProductId: Int, state: Int = 0): List<CourseInfoNode> {
        // Builds a tree of downloaded content from the local database, independent of allNodes and
        // the visible list.
        val db = com.obdevik.database.StudyDbManager.getDb()
        // 查询课程下所有节点
        val allNodes = db.courseInfoNodeDao()
            .getCourseInfoNodeList(userProductId)
        // A product with no stored nodes gives an empty tree.
        if (allNodes.isEmpty()) return emptyList()

        // 构建 ID 映射表，方便快速查找、关联父子节点
        val nodeMap = allNodes.associateBy { it.id }.toMutableMap()
        // 初始化所有节点的子节点和资源列表（重置，防止旧数据干扰）
        nodeMap.values.forEach {
            // Clearing children and resources stops the attachment steps below from adding to
            // lists left over from an earlier call.
            it.children = arrayListOf()
            it.resourceList = arrayListOf()
        }

        // 筛选符合条件的节点，并关联资源信息（仅保留 CONTENT + 已下载资源的节点）
        val validNodes = allNodes.filter { node ->
            if (NodeType.fromCode(node.type) != NodeType.CONTENT) return@filter false
            val resource = db.courseInfoNodeResourceDao()
                .queryFindCourseInfoNodeResource(node.id) ?: return@filter false
            // Only content nodes that have a resource row with a finished download pass this
            // point.
            if (resource.downloadStatus != DownloadStatus.FINISH.code) return@filter false

            // 状态匹配逻辑
            val stateMatch = when (state) {
                // state 0 keeps live and recorded nodes, 1 keeps handouts, and any other value
                // keeps nothing, which gives an empty result.
                0 -> node.studyResourceType == ResourceTypeEnum.LIVE.code || node.studyResourceType == ResourceTypeEnum.RECORD.code   //直播、录播
                1 -> node.studyResourceType == ResourceTypeEnum.HANDOUT.code       //讲义
                else -> false
            }
            if (!stateMatch) return@filter false
            // Each kept node carries only its own resource.
            node.resourceList = mutableListOf(resource)
            true
        }

        // 递归向上补充父节点链路，构建完整树结构
        val nodeSet = mutableSetOf<CourseInfoNode>()
        validNodes.forEach { node ->
            var current: CourseInfoNode? = node
            // add returns false for a node already collected, which stops the climb where two
            // chains meet; a missing parent also stops it. Catalog ancestors join the set but keep
            // empty resource lists.
            while (current != null && nodeSet.add(current)) {
                current = nodeMap[current.parentId]
            }
        }
        // 将子节点挂到父节点的 children
        nodeSet.forEach { node ->
            (nodeMap[node.parentId]?.children as? MutableList)?.add(node)
        }
        // 返回第一层节点（parentId == 0 或父节点不存在）
        val firstLevelNodes = nodeSet.filter { it.parentId == 0 || !nodeMap.containsKey(it.parentId) }
        // Roots are nodes whose parent is 0 or is missing from the database, sorted by id; inside
        // each node, children keep the order in which they entered the set.
        return firstLevelNodes.sortedBy { it.id }
    }


    // 根据父节点构建 children map
    private fun buildChildrenMap(
        list: List<CourseNodeDisplay>
    ): Map<Int, List<CourseNodeDisplay>> =
        list.groupBy { it.node.parentId }

    /**
     * 更新子节点及其所有后代的选中状态（递归）
     * 关键规则：选中时只处理 canSelectIds 中存在的节点
     */
    fun updateChildrenSelect(
        clicked: CourseNodeDisplay,
        childrenMap: Map<Int, List<CourseNodeDisplay>>,
        isSelect: Boolean,
        selectedIds: MutableSet<Int>
    ) {
        // When selecting, ids outside canSelectIds are skipped; when deselecting, every descendant
        // is removed.
        val canSelectIds =  _catalogUiStatet.value?.canSelectIds ?: mutableSetOf()

        /**
         * 深度优先递归遍历所有后代
         */
        fun dfs(parentId: Int) {
            val children = childrenMap[parentId].orEmpty()
            children.forEach { child ->
                val childId = child.node.id
                // Example: ticking catalog A with children B (selectable) and C (not selectable)
                // adds B, removes C, then descends into both.
                if (isSelect && canSelectIds.contains(childId)) {
                    // 选中操作：仅对可选节点生效
                    selectedIds.add(childId)
                } else {
                    // 取消选中或不可选：移除
                    selectedIds.remove(childId)
                }
                // 无论当前是否可选，都继续向下深挖，寻找隐藏的可选孙子节点
                dfs(childId)
            }
        }
        dfs(clicked.node.id)
    }

    /**
     * 向上递归更新父节点的选中状态
     */
    fun updateParentSelect(
        clicked: CourseNodeDisplay,
        allNodes: List<CourseNodeDisplay>,
        selectedIds: MutableSet<Int>
    ) {
        // Both maps come from the list passed in, not from the field, so the caller decides which
        // tree is used.
        val nodeMap = allNodes.associateBy { it.node.id }
        val childrenMap = buildChildrenMap(allNodes)
        val canSelectIds = _catalogUiStatet.value?.canSelectIds ?: mutableSetOf()

        var currentId = clicked.node.parentId
        // The climb ends at parent id 0, or when a parent is not in the map, since that lookup
        // also yields 0.
        while (currentId != 0) {
            // 获取当前父节点下所有【直接子节点】
            val directChildren = childrenMap[currentId].orEmpty()

            if (directChildren.isNotEmpty()) {
                // 所有直接子节点都已选中时，父节点才算选中
                val isAllChildSelected = directChildren.all { child ->
                    val childId = child.node.id
                    // Non-selectable children count as done. Example: parent P with A selected and
                    // B not selectable becomes selected; with A unselected, P is removed.
                    !canSelectIds.contains(childId) || selectedIds.contains(childId)
                }
                if (isAllChildSelected) {
                    selectedIds.add(currentId) // 父节点成为“全选”
                } else {
                    selectedIds.remove(currentId) // 不满足全选时移除父节点
                }
            } else {
                selectedIds.remove(currentId)
            }
            currentId = nodeMap[currentId]?.node?.parentId ?: 0
        }
    }

    /**
     * 节点点击核心入口，处理下载选中逻辑
     */
    fun onNodeClick(clicked: CourseNodeDisplay) {
        val canSelectIds = _catalogUiStatet.value?.canSelectIds ?: mutableSetOf()
        // Working on a copy leaves the current state's set untouched until copy publishes the new
        // one, so observers see a changed value.
        val selectedIds = _catalogUiStatet.value?.selectedIds?.toMutableSet() ?: mutableSetOf()
        //过滤不可选择项
        if (!canSelectIds.contains(clicked.node.id)) return
        // 获取所有源节点
        val allNodes = this.allNodes
        // 构建 parentId -> List<CourseNodeDisplay> 的映射，加速子节点查询
        val childrenMap = buildChildrenMap(allNodes)

        // 切换当前点击节点的选中状态
        val newSelect = !selectedIds.contains(clicked.node.id)
        if (newSelect) selectedIds.add(clicked.node.id)
        else selectedIds.remove(clicked.node.id)

        // A catalog click spreads down to its descendants but does not recheck its own parents; a
        // content click only rechecks its ancestors.
        if (clicked.node.type == NodeType.CATALOG.code) {
            // 【目录节点】：同步更新所有可选的子代
            updateChildrenSelect(clicked, childrenMap, newSelect, selectedIds)
        } else {
            // 【内容节点】：通知父级更新全选状态
            updateParentSelect(clicked, allNodes, selectedIds)
        }
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(selectedIds = selectedIds)
        // The flags are recomputed only after the new selection is stored, because setSelectState
        // reads it from the state.
        setSelectState()
    }

    /**
     * 计算并通知外部：当前是否有选中项、以及是否全选（全选指所有canSelectIds都已被选中）
     */
    fun setSelectState() {
        val canSelectIds = _catalogUiStatet.value?.canSelectIds ?: mutableSetOf()
        val selectedIds = _catalogUiStatet.value?.selectedIds ?: mutableSetOf()
        //判断全选：所有可选节点都已被选中即为全选（没有可选节点时也视为全选）
        val isSelectAll = allNodes
            .filter { canSelectIds.contains(it.node.id) }
            .all { selectedIds.contains(it.node.id) }
        // Counts only selected ids that still belong to allNodes.
        val isSelected = allNodes.any { selectedIds.contains(it.node.id) }
        _isSelect.value = isSelected
        _isSelectAll.value =isSelectAll
        // The listener runs after both LiveData values are set.
        selectListener?.invoke(isSelected, isSelectAll)
    }


    fun handleCatalog(params: CatalogParams) {
        // Params without a catalog context leave the previous context in place.
        if (params is HasCatalogContext) {
            this.catalogContext = params.catalogContext
        }
    }

    /**
     * 预习、练习、测试跳转
     */
    fun preTestJump(
        courseNodes: CourseInfoNode,
        learnFormEnum: LearnFormEnum,
        catalogParams: CatalogParams
    ) {
        // The overlay is hidden by the error handler and after each jump below.
        postShowTransLoadingViewEvent(true)
        launchUI({ e, s -> postShowTransLoadingViewEvent(false) }, {
          if (null== catalogContext) {
                ArkToastUtils.showToast("目录上下文为空")
              return@launchUI
            }
            val activity = BaseApplication.currentActivity()
            // Asks for the children of this node under the given learn form; only exactly one
            // child leads straight to its resource.
            val list = catalogRepository.getCatalogChildren(
                catalogContext!!.curriculumId,
                courseNodes.id,
                learnFormEnum.code
            )
            // Zero, null or several children open the preview and practice list page instead.
            if (list.isNullOrEmpty() || list.size != 1) {
                CatalogArouterTurn.gotoPreviewTrainCatalogActivity(
                    activity,
                    PreviewPractiseCatalogParams(
                        catalogContext!!,
                        courseNodes.id,
                        learnFormEnum
                    )
                )
                postShowTransLoadingViewEvent(false)
                return@launchUI
            }
            val node = list[0]
            // chapterId is written into the shared catalogContext, and the params built next
            // receive that same object.
            catalogContext!!.chapterId = node.id
            val params = PreviewPractiseCatalogParams(
                catalogContext!!,
                courseNodes.id,
                learnFormEnum
            )
            // Non-exam resources need no exam details and jump at once.
            if (node.studyResourceType != ResourceTypeEnum.EXAM.code) {
                resourceJump(node, params)
                postShowTransLoadingViewEvent(false)
                return@launchUI
            }
            var detailList: List<CurriculumNodeLeanDetail> = ArrayList()
            // A failed or null request gives an empty detail list, so the jump still happens with
            // whatever state the node already had.
            try {
                detailList = catalogRepository.getCurriculumNodeLeanDetail(
                    courseNodes.id,
                    catalogContext!!.curriculumId,
                    catalogContext!!.userProductId
                ) ?: ArrayList()
            } catch (_: Exception) {
                // 请求失败时按无考试详情处理
            }
            val curriculumNodeLeanDetail = detailList.find { node.id == it.id}
            // The exam times and status go onto the first resource, and the learn status and test
            // count go into nodeUserDataStore, because resourceJump's exam branch reads the
            // status, start time and learn status from these places.
            curriculumNodeLeanDetail?.let { detail ->
                node.resourceList?.firstOrNull()?.startTime = detail.examStartTime
                node.resourceList?.firstOrNull()?.endTime = detail.examEndTime
                node.resourceList?.firstOrNull()?.resourceStatus = detail.examStats
                nodeUserDataStore.updateLearnStatus(
                    node.id,
                    LearnStatusEnum.fromCode(detail.learnStatus)
                )
                nodeUserDataStore.updateTestCount(
                    node.id,
                    detail.testCount
                )
            }
            resourceJump(node, params)
            postShowTransLoadingViewEvent(false)
        })
    }

    /**
     * 资料、考试、直播、录播、试卷跳转
     */
    fun resourceJump(courseNodes: CourseInfoNode, catalogParams: CatalogParams) {
        if (null== catalogContext) {
            ArkToastUtils.showToast("目录上下文为空")
            return
        }
        val userProductId = catalogContext!!.userProductId
        val resourceTypeEnum = ResourceTypeEnum.fromCode(courseNodes.studyResourceType)
        // The entry label passed to video pages depends only on whether the params are of the
        // daily task type.
        val enterVar =
            if (catalogParams.type == CourseCatalogEnum.COURSE_CATALOG_DAY_TASK) "每日任务" else "导学页"
        val activity = BaseApplication.currentActivity()
        when (resourceTypeEnum) {
            ResourceTypeEnum.LIVE -> {
                // Only a live room in progress or a finished replay opens a page; any other replay
                // state does nothing.
                when (courseNodes.resourceList?.firstOrNull()?.clientReplayStatus) {
                    ReplayStatusEnum.LIVING.code -> {
                        val liveRoomParameters = LiveRoomParameters()
                        liveRoomParameters.liveName = courseNodes.name
                        liveRoomParameters.openCourseRecordId = userProductId
                        liveRoomParameters.chapterId = courseNodes.id
                        liveRoomParameters.enterVar = enterVar
                        VideoServiceARouterTurn.getVideoService()
                            .goLiveVideo(activity, liveRoomParameters)
                    }

                    ReplayStatusEnum.END_PLAYBACK_FINISH.code -> {
                        VideoServiceARouterTurn.getVideoService().goReplayVideo(
                            activity,
                            ReplayVideoInfo().apply {
                                courseId = userProductId
                                chapterId = courseNodes.id
                                this.enterVar = enterVar
                            }
                        )
                    }

                    else -> {}
                }
            }

            // Recorded video receives the whole catalog params rather than the node.
            ResourceTypeEnum.RECORD -> {
                VideoServiceARouterTurn.getVideoService().goRecordVideo(
                    activity, RecordParams(catalogParams = catalogParams)
                )
            }

            ResourceTypeEnum.HANDOUT -> {
                courseNodes.resourceList?.firstOrNull()?.let {
                    var catalogContext: CatalogContext? = null
                    // Only these three params types pass the catalog context to the PDF page, with
                    // chapterId set to this node; any other type passes null.
                    if (catalogParams is LectureOnlineCatalogParams || catalogParams is StudyGuideCatalogParams || catalogParams is OfflineCourseCatalogParams) {
                        catalogContext = this.catalogContext
                        catalogContext!!.chapterId = courseNodes.id
                    }
                    VideoServiceARouterTurn.getVideoService().goToPdfActivity(
                        activity, it.resourceName, it.lectureUrl ?: "", catalogContext
                    )
                }
            }

            ResourceTypeEnum.HOMEWORK -> {
                // 暂不处理
            }

            ResourceTypeEnum.OFFLINE -> {
                // 暂不处理
            }

            ResourceTypeEnum.EXAM -> {
                // The exam status and start time come from the first resource and the learn status
                // from nodeUserDataStore, which preTestJump fills before calling this method.
                val resource = courseNodes.resourceList!![0]
                val examCatalogStateEnum = ExamCatalogStatus.fromCode(resource.resourceStatus)
                val learnStatus = nodeUserDataStore.get(courseNodes.id).learnStatus
                val studyModuleTypeEnum = if (catalogParams.type == CourseCatalogEnum.COURSE_CATALOG_DAY_TASK) {
                    StudyModuleTypeEnum.DAILY_TASK
                } else {
                    StudyModuleTypeEnum.GUIDE_PAGE
                }
                examJump(
                    userProductId,
                    resource.resourceId,
                    resource.resourceName,
                    resource.h5JumpUrl ?: "",
                    resource.startTime ?: "",
                    examCatalogStateEnum,
                    learnStatus,
                    studyModuleTypeEnum
                )
            }

            ResourceTypeEnum.PAPER -> {
                // Hidden again on error, or after the report or paper page is opened.
                postShowTransLoadingViewEvent(true)
                val resource = courseNodes.resourceList!![0]
                launchUI({ e, s ->
                    postShowTransLoadingViewEvent(false)
                }, {
                    // 获取试卷答题报告id
                    val reportId: Int? = catalogRepository.getPaperLastAnswer(
                        TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type,
                        catalogContext!!.curriculumId,
                        resource.resourceId,
                        courseNodes.id,
                        catalogContext!!.userProductId
                    )
                    // A positive report id means an earlier answer exists, so its report opens;
                    // otherwise the paper page opens to build the paper.
                    if (null != reportId && reportId > 0) {
                        QuestionBankARouterTurn.getService()
                            .goToArkTkAnswerReportActivity(activity, reportId)
                    } else {
                        // 跳转至制卷页面
                        QuestionBankARouterTurn.getService().goToTkMakeQuestionActivity(
                            activity,
                            catalogContext!!.curriculumId,
                            TkStyleTypeEnum.TEST_PAPER.type,
                            courseNodes.id,
                            resource.resourceId,
                            resource.resourceId,
                            TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type,
                            resource.resourceName,
                            userProductId,
                            0,
                            catalogContext!!.productSkuId,
                            catalogContext!!.productId,
                        )
                    }
                    postShowTransLoadingViewEvent(false)
                })
            }

            else -> ArkToastUtils.showToast("暂不支持该资源类型～")
        }
    }

    /**
     * 目录考试 | 阶段测试 | 学习导航考试 统一考试点击跳转
     */
    fun examJump(
        userProductId: Int,
        examId: Int,
        examName: String,
        h5JumpUrl: String,
        startTime: String,
        status: ExamCatalogStatus,
        learnStatusEnum: LearnStatusEnum,
        studyModuleTypeEnum: StudyModuleTypeEnum,
    ) {
        postShowTransLoadingViewEvent(true)
        launchUI({ e, s -> postShowTransLoadingViewEvent(false) }, {
            // Course information supplies the product id, sku id and name; the loading view is
            // hidden as soon as it returns, and when it is null nothing opens.
            val courseInformation = catalogRepository.getCourseInformation(userProductId)
            postShowTransLoadingViewEvent(false)
            if (null != courseInformation) {
                var jumUrl = h5JumpUrl // 跳转的URL
                var enterVar: String
                when (studyModuleTypeEnum) {
                    StudyModuleTypeEnum.GUIDE_PAGE -> {
                        // 导学页
                        enterVar = StudyModuleTypeEnum.GUIDE_PAGE.getDesc()
                        // The parameters are appended with a leading &, so they join a query
                        // string already in h5JumpUrl; the guide page sends examSource=3 and the
                        // daily task sends 2.
                        jumUrl += "&examSource=3&productId=${courseInformation.productId}&productSkuId=${courseInformation.skuId}"
                    }

                    StudyModuleTypeEnum.DAILY_TASK -> {
                        // 每日任务
                        enterVar = StudyModuleTypeEnum.DAILY_TASK.getDesc()
                        jumUrl += "&examSource=2&productId=${courseInformation.productId}&productSkuId=${courseInformation.skuId}"
                    }

                    // Stage tests keep the URL as it was given.
                    StudyModuleTypeEnum.STAGE_TEST -> {
                        //阶段测试
                        enterVar = StudyModuleTypeEnum.STAGE_TEST.getDesc()
                    }

                    else -> {
                        // Any other module type is labelled as the guide page but keeps the URL
                        // unchanged.
                        enterVar = StudyModuleTypeEnum.GUIDE_PAGE.getDesc()
                    }
                }
                // A learner who can view the score opens the page whatever the exam status is.
                if (learnStatusEnum == LearnStatusEnum.VIEW_SCORE) {
                    ArkGIOUtils.gioExamClick(
                        enterVar,
                        courseInformation.productId.toString(),
                        courseInformation.productName,
                        examId.toString(),
                        examName
                    )
                    WebServiceARouterTurn.getWebService()
                        .goToCommonWebviewActivity(BaseApplication.appContext, "", jumUrl)
                } else {
                    // Not started shows the formatted start time, finished shows a toast, and
                    // every other status logs the click and opens the page.
                    when (status) {
                        ExamCatalogStatus.NOT_STARTED -> ArkToastUtils.showToast(
                            "该考试将于" + DateUtils.getDateTimeFormat(
                                getYMD3().toString(),
                                changeToYMDHMSLong(startTime)
                            ) + "日开始"
                        )

                        ExamCatalogStatus.FINISHED -> ArkToastUtils.showToast("该考试已结束")
                        else -> {
                            ArkGIOUtils.gioExamClick(
                                enterVar,
                                courseInformation.productId.toString(),
                                courseInformation.productName,
                                examId.toString(),
                                examName
                            )
                            WebServiceARouterTurn.getWebService()
                                .goToCommonWebviewActivity(BaseApplication.appContext, "", jumUrl)
                        }
                    }
                }
            }
        })
    }


}
