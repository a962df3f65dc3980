/*
 * Keeps per-node user data (progress, download, learn status, test count) in a Compose snapshot
 * state map keyed by node id. Each update method fetches the entry through get, which creates a
 * default NodeUserData on first access. It then mutates the entry's fields in place through
 * updateIfChanged, so an equal value causes no assignment.
 */
package com.obdevik.catalog.viewmodel

import androidx.compose.runtime.mutableStateMapOf

import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.database.entity.catalog.NodeUserData
import com.obdevik.database.enums.LearnStatusEnum

class NodeUserDataStore {
    /**
     * Snapshot state map, so composables reading it are notified when entries change.
     */
    private val _nodeUserDataMap = mutableStateMapOf<Int, NodeUserData>()

    // 对外暴露一个不可变的 Map 视图 (供 UI 收集)
    // 注意：这个 Map 是实时更新的，不用每次都生成新的 Map 对象
    val nodeUserDataMap: Map<Int, NodeUserData> get() = _nodeUserDataMap

    /**
     * 辅助方法：获取或创建
     * 作用：对外提供只读的观察对象，或者在内部更新时确保对象存在
     */
    operator fun get(nodeId: Int): NodeUserData {
        // getOrPut inserts into the state map, so even reading an unknown id writes a new entry.
        return _nodeUserDataMap.getOrPut(nodeId) {
            NodeUserData() // 默认空值
        }
    }

    /**
     * 核心函数：原地更新进度
     */
    fun updateProgress(
        nodeId: Int,
        progress: Int,
        beforeClassProgress: Int = 0,
        afterClassProgress: Int = 0
    ) {
        // All three values are written whenever they differ, and omitted before/after arguments
        // default to 0. For example, updateProgress(7, 40) on an entry whose beforeClassProgress
        // is 30 resets it to 0.
        val current = get(nodeId)
        updateIfChanged(current.progress, progress) {
            current.progress = it
        }
        updateIfChanged(current.beforeClassProgress, beforeClassProgress) {
            current.beforeClassProgress = it
        }
        updateIfChanged(current.afterClassProgress, afterClassProgress) {
            current.afterClassProgress = it
        }
    }

    fun updateDownloadStatus(nodeId: Int, status: DownloadStatus) {
        val current = get(nodeId)
        updateIfChanged(current.downloadStatus, status) {
            current.downloadStatus = it
        }
    }

    fun updateLearnStatus(nodeId: Int, learnStatus: LearnStatusEnum) {
        val current = get(nodeId)
        updateIfChanged(current.learnStatus, learnStatus) {
            current.learnStatus = it
        }
    }

    fun updateTestCount(nodeId: Int, testCount: Int) {
        val current = get(nodeId)
        updateIfChanged(current.testCount, testCount) {
            current.testCount = it
        }
    }

    /**
     * 通用辅助函数：仅在值改变时赋值
     */
    private inline fun <T> updateIfChanged(old: T, new: T, update: (T) -> Unit) {
        if (old != new) {
            update(new)
        }
    }
}
