package com.obdevik.catalog.model

import com.obdevik.database.entity.catalog.NodeUserData

/**
 * 课程目录
 */
data class CatalogUiState(
    val expandedIds: Set<Int> = emptySet(),
    val selectedIds: Set<Int> = emptySet(),
    val isEdit: Boolean = false,
    var playingId: Int = 0,
    val canSelectIds: Set<Int> = emptySet(),
    val userDataMap: Map<Int, NodeUserData> = emptyMap()
)
