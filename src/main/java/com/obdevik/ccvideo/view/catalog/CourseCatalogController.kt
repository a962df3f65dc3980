/*
 * Flattens a tree of CourseNodes into one sorted list of Node<ArkCatalogList> rows for a course
 * catalog, walking it depth-first. Each call to getCourseCatalogList resets the shared singleton
 * state (isNet, dataList, sortNum) and then recurses through setSubordinate, which appends catalog
 * rows, resource rows and placeholder rows. In net mode, sort is a running counter in visit order;
 * otherwise it is copied from the source data. learnProgressMap has to be filled through
 * setPositionMap before a build, because progress is read while rows are created.
 */
package com.obdevik.ccvideo.view.catalog

import com.obdevik.common.bean.arkcatalog.ArkCatalogList
import com.obdevik.common.bean.arkcatalog.CatalogConstat
import com.obdevik.common.bean.arkcatalog.CourseNodes
import com.obdevik.common.bean.arkcatalog.CourseNodesType
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.arkcatalog.CourseResourceType
import com.obdevik.common.bean.other.Node

object CourseCatalogController {
    /**
     * 排序字段
     * 排序的大小，用于显示章节排序
     */
    var sortNum: Long = 0


    /**
     * The same instance is returned to callers, so anyone holding it will see it cleared and
     * refilled by the next build.
     */
    val dataList: MutableList<Node<ArkCatalogList>> = ArrayList()//章节目录列表

    @JvmStatic
    val DOWN = 0
    @JvmStatic
    var TOP = 1
        private set

    //=TRUE为网络课程目录
    var isNet = false

    fun getCourseCatalogList(
        mCourseCatalogRootList: List<CourseNodes>
        , isNet: Boolean
    ): List<Node<ArkCatalogList>> {
        // isNet must be set before the recursion, because setSubordinate reads it at every level.
        this.isNet = isNet
        dataList.clear()
        sortNum = 0
        val listSize = mCourseCatalogRootList.size
        for (j in 0 until listSize) {
            // Top-level nodes get the parent id "-1".
            setSubordinate(mCourseCatalogRootList[j], "-1")
        }


        //按排序字段排序
        if (dataList.size > 1) {
            // sortBy is stable, so rows with equal sort values keep their visit order. In net mode
            // the counter values are unique, so the order equals the pre-order visit.
            dataList.sortBy { it.sort }
        }
        return dataList
    }


    /**
     * 递归形成列表树形结构
     */
    fun setSubordinate(mCourseCatalog: CourseNodes, pid: String) {
        //1、结点目录
        if (mCourseCatalog.type == CourseNodesType.NODE_CATALOG) {//目录
            val node: Node<ArkCatalogList>
            node = Node(mCourseCatalog.id.toString(), pid, mCourseCatalog.name)
            node.data = ArkCatalogList(
                CatalogConstat.CATALOG_TYPR,
                mCourseCatalog,
                null
            )
            // In net mode the root catalog gets sort 0, its first kept resource 1, and so on.
            if (isNet) {
                node.sort = sortNum
                sortNum++
            } else {
                node.sort = mCourseCatalog.sort
            }
            dataList.add(node)
        }
        if (mCourseCatalog.resourceList != null) {
            for (item in mCourseCatalog.resourceList!!) {
                val node: Node<ArkCatalogList>
                //==设置为目录名称
                if (mCourseCatalog.type == CourseNodesType.NODE_CONTENT) {
                    // This writes into the input resource item itself, replacing its own name with
                    // the content node's name.
                    item.resourceName = mCourseCatalog.name
                }
                // In net mode a resource row takes the enclosing node's id as its own id and pid
                // as its parent. Otherwise it uses the item's chapterId and hangs under the
                // enclosing node.
                if (isNet) {
                    item.chapterId = mCourseCatalog.id.toString()
                    node = Node(item.chapterId, pid, item.resourceName)
                } else {
                    node = Node(item.chapterId, mCourseCatalog.id.toString(), item.resourceName)
                }
                //设置学习进度
                node.learnProgress = getLearnProgress(item.chapterId!!)
                // chapterId!! throws if chapterId is null, which can only happen outside net mode,
                // since net mode assigns it just above.
                item.learnProgress = getLearnProgress(item.chapterId!!)
                val data = ArkCatalogList(
                    CatalogConstat.CONTENT_TYPR,
                    null,
                    item
                )
                //文档类型不加入目录列表
                if (item.resourceType != CourseResourceType.CONTENT_WORD) {
                    // CONTENT_WORD items get no row and, in net mode, use up no sort number, yet
                    // their learnProgress has already been set.
                    node.data = data
                    if (isNet) {
                        node.sort = sortNum
                        sortNum++
                    } else {
                        // isManager is set only on resource rows in local mode.
                        node.sort = item.sort
                        //======管理目录条件
                        node.isManager = true
                    }
                    dataList.add(node)
                }
            }
        }
        //==内容结点无资源时只显示目录名称
        if (mCourseCatalog.type == CourseNodesType.NODE_CONTENT && mCourseCatalog.resourceList == null) {
            // This runs only when resourceList is null. An empty, non-null list produces no row
            // here.
            val node: Node<ArkCatalogList>
            node = Node(mCourseCatalog.id.toString(), pid, mCourseCatalog.name)
            node.data = ArkCatalogList(
                CatalogConstat.CATALOG_TYPR,
                mCourseCatalog,
                null
            )
            // In local mode this placeholder gets no sort value from this code.
            if (isNet) {
                node.sort = sortNum
                sortNum++
            }
            dataList.add(node)
        }
        if (mCourseCatalog.children != null) {
            val courseChildrenList = mCourseCatalog.children
            for (j in courseChildrenList!!.indices) {
                // Children are visited after this node's own rows and take its id as their parent,
                // which makes the net-mode numbering pre-order.
                setSubordinate(courseChildrenList[j], mCourseCatalog.id.toString())
            }
        }
    }

    /**
     * Keyed by chapterId. A repeated setPositionMap call for the same id overwrites the earlier
     * value.
     */
    val learnProgressMap: MutableMap<String, Double> = LinkedHashMap()
    //0 表示未学习

    fun setPositionMap(chapterId: String, learnProgress: Double) {
        learnProgressMap[chapterId] = learnProgress
    }

    fun getLearnProgress(chapterId: String): Double {
        // An absent chapterId yields 0.0, which is indistinguishable from an explicitly stored
        // 0.0.
        return if (learnProgressMap.containsKey(chapterId)) {
            learnProgressMap[chapterId]!!
        } else 0.0
    }
}
