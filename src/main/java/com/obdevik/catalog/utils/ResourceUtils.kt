/*
 * Turns course catalog nodes into what the list UI shows: icon resources, tag and status text,
 * exam state and time ranges, and live start–end strings. Most lookups read only the first entry
 * of a node's resourceList. The node tree is flattened depth-first into CourseNodeDisplay rows.
 * calculateResourceLines then marks connector lines between runs of sibling CONTENT rows, so it
 * depends on the preorder that flattenCourseNodes produces.
 */
package com.obdevik.catalog.utils

import com.obdevik.catalog.R
import com.obdevik.catalog.enums.ExamCatalogStatus
import com.obdevik.catalog.enums.NodeLevel
import com.obdevik.catalog.enums.NodeType
import com.obdevik.catalog.enums.ReplayStatusEnum
import com.obdevik.catalog.enums.ResourceTypeEnum
import com.obdevik.catalog.model.CourseNodeDisplay
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getMD2
import com.obdevik.common.utils.getYMD3
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.NodeUserData
import com.obdevik.database.enums.LearnStatusEnum
import kotlin.jvm.JvmStatic

object ResourceUtils {

    /**
     * 获取章节的资源图标
     * */
    fun getCatalogContentIconRes(node: CourseInfoNode): Int {
        // A null resourceList short-circuits before the type is checked. An empty list is not
        // caught here, so a LIVE node with no resources gets a null status below and falls to the
        // record icon.
        if (node.resourceList == null) return R.mipmap.ic_catalog_null
        val resourceType = ResourceTypeEnum.fromCode(node.studyResourceType)
        return when (resourceType) {
            ResourceTypeEnum.LIVE -> {
                // Only the first resource's clientReplayStatus decides the icon. Finished playback
                // and living each get their own icon; any other status, including null, gets the
                // record icon.
                when (node.resourceList?.firstOrNull()?.clientReplayStatus) {
                    ReplayStatusEnum.END_PLAYBACK_FINISH.code -> {
                        R.mipmap.ic_catalog_replay
                    }

                    ReplayStatusEnum.LIVING.code -> {
                        R.mipmap.ic_catalog_living
                    }

                    else -> {
                        R.mipmap.ic_catalog_record
                    }
                }
            }

            ResourceTypeEnum.RECORD -> {
                R.mipmap.ic_catalog_replay
            }

            ResourceTypeEnum.HANDOUT -> {
                R.mipmap.ic_catalog_handout
            }

            // HOMEWORK and OFFLINE have no icon of their own and share the null icon with
            // unmatched types.
            ResourceTypeEnum.HOMEWORK -> {
                R.mipmap.ic_catalog_null

            }

            ResourceTypeEnum.OFFLINE -> {
                R.mipmap.ic_catalog_null

            }

            ResourceTypeEnum.EXAM -> {
                R.mipmap.ic_catalog_test

            }

            ResourceTypeEnum.PAPER -> {
                R.mipmap.ic_catalog_paper
            }

            else -> R.mipmap.ic_catalog_null
        }
    }

    fun getExamState(node: CourseInfoNode, userData: NodeUserData): String {
        val resourceStatus = node.resourceList?.firstOrNull()?.resourceStatus
        return when {
            // The user's VIEW_SCORE status is checked before the resource status, so an answered
            // exam shows "已作答" whatever the exam's own state is. A null or unknown resourceStatus
            // falls back to "未开始", the same text as NOT_STARTED.
            userData.learnStatus == LearnStatusEnum.VIEW_SCORE -> "已作答"
            resourceStatus == ExamCatalogStatus.NOT_STARTED.code -> "未开始"
            resourceStatus == ExamCatalogStatus.IN_PROGRESS.code -> "进行中"
            resourceStatus == ExamCatalogStatus.FINISHED.code -> "已结束"
            else -> "未开始"
        }
    }

    fun getExamTime(node: CourseInfoNode): String {
        // Both ends come from the first resource. If either one is null, the method returns an
        // empty string rather than half a range.
        var startTimeStamp =
            node.resourceList?.firstOrNull()?.startTime?.changeToYMDHMSLong()
        var endTimeStamp = node.resourceList?.firstOrNull()?.endTime?.changeToYMDHMSLong()
        return if (startTimeStamp != null && endTimeStamp != null) {
            // Both timestamps use the same getYMD3 pattern and are joined with " - ".
            DateUtils.getDateTimeFormat(
                format = getYMD3().toString(),
                time = startTimeStamp
            ) + " - " + DateUtils.getDateTimeFormat(
                format = getYMD3().toString(),
                time = endTimeStamp
            )
        } else {
            ""
        }
    }

    @JvmStatic
    fun isPlaybackGeneration(dailyTask: CourseInfoNode?): Boolean {
        // A null task, a null or empty resource list, or any other status all yield false.
        return dailyTask?.resourceList?.firstOrNull()?.clientReplayStatus == ReplayStatusEnum.END_PLAYBACK_FINISH.code
    }


    @JvmStatic
    fun getDurationText(dailyTask: CourseInfoNode): String {
        // Only a present but empty list returns early. A null resourceList falls through, and its
        // duration defaults to 0.
        if (dailyTask.resourceList?.let { it.isEmpty() == true } == true) return ""

        // Duration is multiplied by 1000 before formatting, so a duration of 90 becomes 90000.
        return DateUtils.getFormatTime(
            (dailyTask.resourceList?.firstOrNull()?.duration ?: 0)
                .toLong() * 1000
        )
    }

    @JvmStatic
    fun getLiveStartTime(dailyTask: CourseInfoNode?): String {
        if (dailyTask == null) return ""
        // Same empty-list guard as above. A null list still reaches the parsing with null start
        // and end values.
        if (dailyTask.resourceList?.let { it.isEmpty() == true } == true) return ""
        val startTime = changeToYMDHMSLong(dailyTask.resourceList?.firstOrNull()?.startTime)
        val endTime = changeToYMDHMSLong(dailyTask.resourceList?.firstOrNull()?.endTime)
        // The start shows month-day plus hour-minute, while the end shows only hour-minute. The
        // separator is " -" with no trailing space.
        return DateUtils.getDateTimeFormat(getMD2() + " " + getHM(), startTime) + " -" +
                DateUtils.getDateTimeFormat(getHM().toString(), endTime)
    }

    @JvmStatic
    fun getTagText(
        studyResourceType: ResourceTypeEnum,
        dailyTask: CourseInfoNode?,
    ): String {
        // Unlike getCatalogContentIconRes, the type comes from the caller, and LIVE distinguishes
        // only finished playback. Living and every other status read as "直播".
        return when (studyResourceType) {
            ResourceTypeEnum.LIVE -> {
                when (dailyTask?.resourceList?.firstOrNull()?.clientReplayStatus) {
                    ReplayStatusEnum.END_PLAYBACK_FINISH.code -> {
                        "回放"
                    }

                    else -> {
                        "直播"
                    }
                }

            }

            ResourceTypeEnum.RECORD -> {
                "视频"
            }

            ResourceTypeEnum.HANDOUT -> {
                "讲义"
            }

            ResourceTypeEnum.HOMEWORK -> {
                "作业"
            }

            ResourceTypeEnum.OFFLINE -> {
                "面授"
            }

            ResourceTypeEnum.EXAM -> {
                "考试"
            }

            ResourceTypeEnum.PAPER -> {
                "试卷"
            }

            else -> "未知"
        }
    }

    @JvmStatic
    fun getLiveStatus(dailyTask: CourseInfoNode?): String {
        if (dailyTask == null) return ""
        if (dailyTask.resourceList?.let { it.isEmpty() == true } == true) return ""
        // Only three statuses produce text. Living, finished playback and unknown codes return an
        // empty string.
        return when (dailyTask?.resourceList?.firstOrNull()?.clientReplayStatus) {
            ReplayStatusEnum.NOT_STARTED.code -> {
                "未开始"
            }

            ReplayStatusEnum.END_NO_PLAYBACK.code -> {
                "无回放"
            }

            ReplayStatusEnum.END_PLAYBACK_ING.code -> {
                "回放生成中"
            }

            else -> ""
        }
    }

    // ==================== Adapter List Flattening ====================
    
    /**
     * 将课程节点树展平为自包含的 CourseNodeDisplay 列表
     */
    fun flattenCourseNodes(nodes: List<CourseInfoNode>): List<CourseNodeDisplay> {
        // Each top-level node starts at LEVEL_1, and the rows are appended in input order.
        val result = mutableListOf<CourseNodeDisplay>()
        nodes.forEach { node ->
            flattenCourseNodesDfs(result, node, NodeLevel.LEVEL_1.level)
        }
        return result
    }
    
    /**
     * Preorder traversal: a node is added before its children, so each subtree stays contiguous.
     * The level grows by one per depth, so root, child and grandchild get 1, 2 and 3.
     */
    private fun flattenCourseNodesDfs(
        result: MutableList<CourseNodeDisplay>,
        node: CourseInfoNode,
        currentLevel: Int
    ) {
        result.add(CourseNodeDisplay(
            nodeLevel = NodeLevel.fromLevel(currentLevel),
            nodeType = NodeType.fromCode(node.type),
            node = node
        ))
        
        // Null or empty children end the recursion for this branch.
        node.children?.takeIf { it.isNotEmpty() }?.forEach { child ->
            flattenCourseNodesDfs(result, child, currentLevel + 1)
        }
    }
    
    /**
     * 根据展平后的数据计算资源跳转连接线位置
     * 资源类型节点（NodeType.CONTENT）在同一父节点下根据 parentId 分组：
     * - 只有一项时不显示跳转连接线
     * - 两项及以上时，根据位置显示连接线（上方/下方/两者）
     */
    fun calculateResourceLines(list: List<CourseNodeDisplay>) {
        // 重置所有节点的连接线
        list.forEach { item ->
            item.showLineAbove = false
            // Clearing first means a list recalculated after changes keeps no stale flags from a
            // previous pass.
            item.showLineBelow = false
        }

        var i = 0
        while (i < list.size) {
            val item = list[i]
            // Non-CONTENT rows never get lines. They are skipped one at a time.
            if (item.nodeType != NodeType.CONTENT) {
                i++
                continue
            }

            val parentId = item.node.parentId
            // 收集同一父节点下连续的资源节点索引
            val resourceIndices = mutableListOf<Int>()
            var j = i
            // A run ends at the first row that is not CONTENT or has a different parentId.
            // Same-parent resources split by another row therefore form separate runs.
            while (j < list.size && list[j].nodeType == NodeType.CONTENT && list[j].node.parentId == parentId) {
                resourceIndices.add(j)
                j++
            }

            // 只有两项及以上时才显示连接线
            if (resourceIndices.size > 1) {
                // For a run of three, the first row gets only a line below, the middle row gets
                // both, and the last row gets only a line above. A run of one keeps both flags
                // false from the reset.
                resourceIndices.forEachIndexed { pos, idx ->
                    list[idx].showLineAbove = pos != 0
                    list[idx].showLineBelow = pos != resourceIndices.lastIndex
                }
            }

            // j is always greater than i, because row i itself matches the run condition, so the
            // outer loop always advances past the whole run.
            i = j
        }
    }
}
