/*
 * Loads a course catalog in one of two forms, chosen by the CatalogParams subtype, and publishes
 * it with a load state and the set of node ids the user can select. getCatalog drives the flow: it
 * marks loading, fetches the node list and hands it to setData, recomputes selectable ids,
 * refreshes progress, then marks success or reports the error message. Selectability is derived
 * bottom-up over the parentId tree. Content nodes depend on their resource type and stored
 * download status, and catalog nodes on whether any child is selectable.
 */
package com.obdevik.catalog.viewmodel

import com.obdevik.catalog.enums.NodeType
import com.obdevik.catalog.enums.ReplayStatusEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.model.LectureOnlineCatalogParams
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.DownloadStatus
import com.ixnotix.compose.view.LoadState

open class StudyGuideCatalogViewModel : CatalogBaseViewModel() {
    suspend fun getPdfCatalog(params: LectureOnlineCatalogParams) {
        val response = catalogRepository.getPdfCatalog(params.catalogContext.curriculumId)
        // A null response leaves the current data and selection state untouched.
        response?.let {
            val newArray = mutableListOf<CourseNodeDisplay>()
            newArray.addAll(ResourceUtils.flattenCourseNodes(it))
            setData(newArray)
            refreshCanSelectState()
            refStudyGuideCatalogProgress()
        }
    }

    suspend fun getStudyGuideCatalog(params: StudyGuideCatalogParams) {
        val newArray = getCatalogOnline(params.catalogContext.curriculumId)
        setData(newArray)
        refreshCanSelectState()
        refStudyGuideCatalogProgress()

        // A chapterId of 0 means there is no chapter to open, so nothing is expanded or scrolled.
        if (params.catalogContext.chapterId != 0) {
            expandAndScrollTo(params.catalogContext.chapterId, true)
        }
    }

    fun getCatalog(catalogParams: CatalogParams) {
        // An error without a message leaves the state as it was, so it can stay Loading.
        launchUI({ _, message ->
            message?.let {
                _loadCatalogState.value = LoadState.Error(message)
            }
        }, {
            _loadCatalogState.value = LoadState.Loading
            when (catalogParams) {
                is LectureOnlineCatalogParams -> {
                    getPdfCatalog(catalogParams)
                }

                is StudyGuideCatalogParams -> {
                    getStudyGuideCatalog(catalogParams)
                }
            }
            // Also reached when the params match neither branch and nothing was loaded.
            _loadCatalogState.value = LoadState.Success
        })
    }

    fun refreshCanSelectState() {
        updateCanSelectIds(allNodes)
    }

    fun updateCanSelectIds(courseNodes: List<CourseNodeDisplay>) {
        // An empty list returns before the UI state is written, so earlier canSelectIds stay in
        // place.
        if (courseNodes.isEmpty()) return
        val canSelectIds = mutableSetOf<Int>()

        val calculatedMap = mutableMapOf<Int, Boolean>()
        val nodesMap = courseNodes.associateBy { it.node.id }
        val childrenMap = mutableMapOf<Int, MutableList<Int>>()
        // Children are indexed by parentId; 0 marks a root and is never used as a key.
        courseNodes.forEach { node ->
            node.node.parentId.takeIf { it != 0 }?.let { pid ->
                childrenMap.getOrPut(pid) { mutableListOf() }.add(node.node.id)
            }
        }

        // 目录节点只要有一个可选的子节点即可选；每个子节点都会被计算
        fun isSelectable(calcMap: MutableMap<Int, Boolean>, nodesMap: Map<Int, CourseNodeDisplay>, model: StudyGuideCatalogViewModel, childrenMap: Map<Int, List<Int>>, canSelectIds: MutableSet<Int>, id: Int): Boolean {
            // Memoised result, so each node is computed at most once even when reached again.
            calcMap[id]?.let { return it }
            val currentNode = nodesMap[id] ?: return false.also { calcMap[id] = false }
            val isSelf = when (NodeType.fromCode(currentNode.node.type)) {
                NodeType.CONTENT -> model.isCanDownload(currentNode.node)
                NodeType.CATALOG -> {
                    val children = childrenMap[id].orEmpty()
                    var anySelectable = false
                    // Every child is visited without stopping at the first hit, so each selectable
                    // descendant gets recorded. For example, catalog A with a downloadable content
                    // B and a non-downloadable C yields {A, B}.
                    children.forEach {
                        if (isSelectable(calcMap, nodesMap, model, childrenMap, canSelectIds, it)) {
                            anySelectable = true
                        }
                    }
                    anySelectable
                }
            }

            calcMap[id] = isSelf
            if (isSelf) {
                canSelectIds.add(id)
            }

            return isSelf
        }

        // Only nodes with parentId 0 start the walk, so a node whose parent is missing from the
        // list is never visited.
        courseNodes.filter { it.node.parentId == 0 }.forEach { root ->
            isSelectable(calculatedMap, nodesMap, this, childrenMap, canSelectIds, root.node.id)
        }

        // 将计算结果更新到 UI 状态
        _catalogUiStatet.value = _catalogUiStatet.value?.copy(
            canSelectIds = canSelectIds
        )
    }

    private fun isCanDownload(node: CourseInfoNode): Boolean {
        // Handouts and recordings count as downloadable by type, and live nodes only if some
        // resource's replay has finished.
        var isDownloadNode = node.studyResourceType == ResourceTypeEnum.HANDOUT.code || node.studyResourceType == ResourceTypeEnum.RECORD.code
        if (node.studyResourceType == ResourceTypeEnum.LIVE.code) {
            node.resourceList?.forEach {
                if (it.clientReplayStatus == ReplayStatusEnum.END_PLAYBACK_FINISH.code) {
                    isDownloadNode = true
                }
            }
        }

        // A stored resource record overrides the type check: the node counts only when its
        // download status is NORMAL, so a handout with any other stored status is excluded. These
        // queries run synchronously on the calling thread.
        StudyDbManager.db.courseInfoNodeDao().queryCourseInfoNode(node.id)?.let {
            StudyDbManager.db.courseInfoNodeResourceDao().queryFindCourseInfoNodeResource(it.id)?.let {
                isDownloadNode = DownloadStatus.from(it.downloadStatus) == DownloadStatus.NORMAL
            }
        }

        return isDownloadNode
    }
}
