/*
 * Loads the children of one catalog node for a practice preview, merges per-node learning details
 * into them, and publishes them as a flat display list. getCatalogChildren shows the loading
 * indicator, then fetches the children and the detail list from catalogRepository inside launchUI.
 * Exam times, exam status, learn status and test count are copied from matching details onto the
 * children. The children are then flattened, given line data by ResourceUtils, and passed to
 * setData and setNodeState.
 */
package com.obdevik.catalog.activity

import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.catalog.model.PreviewPractiseCatalogParams
import com.obdevik.catalog.utils.ResourceUtils
import com.obdevik.catalog.viewmodel.CatalogBaseViewModel
import com.obdevik.database.enums.LearnStatusEnum

class PreviewTrainViewModel: CatalogBaseViewModel() {
    fun getCatalogChildren(extraCatalogParams: PreviewPractiseCatalogParams){
        postShowTransLoadingViewEvent(true)
        // If the children request throws, the error handler shows the message, if there is one, as
        // a toast and hides the indicator that was shown just above.
        launchUI(error = {_,msg ->
            msg?.let { postShowToastViewEvent(it) }
            postShowTransLoadingViewEvent(false)
        }){
            val result = catalogRepository.getCatalogChildren(
                curriculumId = extraCatalogParams.catalogContext.curriculumId,
                nodeId = extraCatalogParams.nodeId,
                learningForm = extraCatalogParams.learningForm.code
            )
            // A failed detail request is caught and treated as an empty list, so the children
            // still appear, only without exam or progress data.
            var itemDetails = try {
                catalogRepository.getCurriculumNodeLeanDetail(
                    extraCatalogParams.nodeId,
                    extraCatalogParams.catalogContext.curriculumId,
                    extraCatalogParams.catalogContext.userProductId
                ) ?: mutableListOf()
            } catch (_: Exception) {
                mutableListOf()
            }
            // The indicator is hidden only after both requests have finished.
            postShowTransLoadingViewEvent(false)

            // A null children result leaves the screen data untouched; only the indicator is
            // cleared.
            if (result != null) {
                result.forEach { courseInfoNode ->
                    // Find corresponding item detail by node id and sync examStartTime/examEndTime/examStats into resources for preview
                    val detail = itemDetails.firstOrNull { it.id == courseInfoNode.id }
                    detail?.let { d ->
                        courseInfoNode.resourceList?.firstOrNull()?.startTime = d.examStartTime
                        courseInfoNode.resourceList?.firstOrNull()?.endTime = d.examEndTime
                        courseInfoNode.resourceList?.firstOrNull()?.resourceStatus = d.examStats
                        // 更新学习状态和测试次数
                        nodeUserDataStore.updateLearnStatus(courseInfoNode.id, LearnStatusEnum.fromCode(d.learnStatus))
                        nodeUserDataStore.updateTestCount(courseInfoNode.id, d.testCount)
                    }
                    //置父节点都为0，父节点应该和下级保持同层级
                    courseInfoNode.parentId = 0
                }
                val list = mutableListOf<CourseNodeDisplay>()
                list.addAll(ResourceUtils.flattenCourseNodes(result))
                ResourceUtils.calculateResourceLines(list)
                setData(list)
                // Receives the same itemDetails list, which is empty when the detail request
                // failed.
                setNodeState(extraCatalogParams.catalogContext.userProductId, itemDetails)
            }
        }
    }
}
