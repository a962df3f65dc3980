/*
 * Builds LazyColumn content for the annotation catalog of a book. Each catalog entry is one keyed
 * header item. When expandedStateMap marks an entry true, its underlines, bookmarks and notes
 * follow as card items, each given delete and open actions built from the catalog and the item's
 * index. A Text covers the empty case, and goMainBook sends the reader to a chapter and content
 * id.
 */
package com.obdevik.ark.book.annotations

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.ixnotix.compose.theme.appText9
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.model.book.EBookAnnotationsCatalog
import com.obdevik.ark.router.StudyARouterTurn

/**
 * The catalog entries as expandable rows; an expanded entry lists its underlines, bookmarks and
 * notes (only the list of the screen's action is loaded) as cards.
 */
internal fun catalogListContent(
    listState: State<List<EBookAnnotationsCatalog>>,
    activity: EBookAnnotationsActivity,
    expandedStateMap: SnapshotStateMap<Int, Boolean>
): LazyListScope.() -> Unit = {
    listState.value.forEach { catalog ->
        item(key = "catalog_${catalog.id}") {
            // The key is built from catalog.id, so two entries with the same id would throw,
            // because LazyColumn keys must be unique.
            with(ExpandableDirectoryItemContent(expandedStateMap, catalog, activity)) { invoke() }
        }
        // A missing map entry reads as null and counts as collapsed.
        if (expandedStateMap[catalog.id] == true) {
            // These child items have no key, so they are tracked by position.
            catalog.contentStyleList.forEachIndexed { index, style ->
                item {
                    // The actions capture the index into the list as it was when this content was
                    // built.
                    UnderLineCard(
                        contentStyle = style,
                        onDelete = RemoveUnderLineAction(activity, catalog, index),
                        onClick = GoToUnderLineAction(catalog.contentStyleList, index, activity)
                    )
                    // The spacer is inside the same item, so it scrolls and disappears with its
                    // card.
                    Spacer(Modifier.height(12.dp))
                }
            }
            catalog.userBookMarkList.forEachIndexed { index, bookMark ->
                item {
                    BookMarkCard(
                        bookMark = bookMark,
                        onDelete = RemoveBookmarkAction(activity, catalog, index),
                        onClick = GoToBookmarkAction(catalog.userBookMarkList, index, activity)
                    )
                    Spacer(Modifier.height(12.dp))
                }
            }
            catalog.userNoteList.forEachIndexed { index, note ->
                item {
                    // Only notes get an edit action besides open and delete.
                    NoteCard(
                        bookUserNote = note,
                        onClick = GoToNoteAction(catalog.userNoteList, index, activity),
                        onDelete = RemoveNoteAction(activity, catalog, index),
                        onEdit = EditNoteAction(activity, catalog.userNoteList, index)
                    )
                    Spacer(Modifier.height(12.dp))
                }
            }
        }
    }
}

/** Shown when the book has no chapter with annotations of this kind. */
@Composable
internal fun emptyCatalogItem(activity: EBookAnnotationsActivity) {
    // The empty text is a fixed prefix joined with the screen's action name.
    Text(
        text = "暂无" + activity.mAction,
        color = appText9,
        fontSize = 14.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(top = 120.dp)
    )
}

/**
 * Opens the reader of this book at the annotated content. The reader opens the content's chapter
 * at its page; it keeps no character offset, so offsetStart only tells the content apart.
 */
internal fun goMainBook(activity: EBookAnnotationsActivity, chapterId: Int, contentId: Int, offsetStart: Int) {
    // contentId is passed as chapterModelId, and the reader also gets this screen's product id and
    // style template.
    StudyARouterTurn.goToEBookMain(
        activity,
        EBookMainModel(
            userProductId = activity.mUserProductId,
            chapterId = chapterId,
            chapterModelId = contentId,
            styleTemplate = activity.mStyleTemplate
        )
    )
}
