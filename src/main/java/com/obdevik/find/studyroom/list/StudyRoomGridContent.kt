/*
 * Builds the content of a lazy grid for the study room list. The class is itself a function over
 * LazyGridScope, so it can be passed as the grid's content lambda. Depending on its flags, it
 * first emits placeholder cards or a full-width empty state. It then emits the room cards, and
 * each card's tap and action tap call the matching callback with that room.
 */
package com.obdevik.find.studyroom.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

private class StudyRoomGridContent(
    private val showSkeleton: Boolean,
    private val isLargeScreen: Boolean,
    private val displayedRooms: List<StudyRoom>,
    private val selectedTab: MutableIntState,
    private val onRoomClick: (StudyRoom) -> Unit,
    private val onRoomActionClick: (StudyRoom) -> Unit
) : Function1<LazyGridScope, Unit> {
    override fun invoke(gridScope: LazyGridScope) {
        // The skeleton check comes before the empty check. Large screens get 8 placeholder cards
        // and others get 6.
        if (showSkeleton) {
            gridScope.items(
                count = if (isLargeScreen) 8 else 6,
                itemContent = { StudyRoomCardSkeleton() }
            )
        } else if (displayedRooms.isEmpty()) {
            // The empty state spans the whole row of the grid.
            gridScope.item(
                span = { GridItemSpan(maxLineSpan) },
                content = { StudyRoomEmptyContent(selectedTab) }
            )
        }
        // This runs after either branch. Keys come from room.id, so ids must be unique within
        // displayedRooms. An empty list adds nothing here.
        gridScope.items(
            items = displayedRooms,
            key = { room -> room.id },
            itemContent = { room ->
                StudyRoomCard(
                    studyRoom = room,
                    onClick = { onRoomClick(room) },
                    onActionClick = { onRoomActionClick(room) },
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 6.dp)
                )
            }
        )
    }
}
