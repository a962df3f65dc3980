/*
 * Immutable snapshot of a paged room list: the loaded rooms, the current page number, refresh,
 * load-more and skeleton flags, and whether more pages remain.
 */
package com.obdevik.find.studyroom.list

data class StudyRoomPagingState(
        val data: List<StudyRoomResponse> = emptyList(),
        val pageNum: Int = 0,
        val isRefreshing: Boolean = false,
        val isLoadingMore: Boolean = false,
        val showSkeleton: Boolean = false,
        val hasMore: Boolean = true,
)
