/*
 * Keeps a per-chapter catalog of a book's notes, underlines and bookmarks in a state flow, and
 * keeps it in step with the server and the local study database. Loaders either fill the whole
 * catalog for one action type or refresh one chapter's list. Single-item deletes send the request
 * through the repository, then purge matching local records, post a DeleteEBookUserOperation event
 * and prune the catalog through the batch removal methods. Note and underline edits find an entry
 * by batchId and swap in copied chapter and item objects. Each change assigns a new list to the
 * flow instead of changing the old one in place.
 */
package com.obdevik.ark.book.annotations

import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.book.detail.StudyAction
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.model.book.EBookAnnotationsCatalog
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.StudyDbManager
import kotlinx.coroutines.flow.MutableStateFlow
import org.greenrobot.eventbus.EventBus

class EBookAnnotationsViewModel : BaseViewModel() {

    /**
     * Created on first use, so the repository is only built once a load, delete or edit needs it.
     */
    val eBookRepository: EBookRepository by lazy {
        EBookRepository()
    }

    //目录
    private val _catalogList = MutableStateFlow<List<EBookAnnotationsCatalog>>(listOf())
    /**
     * This is the same MutableStateFlow object as the backing field; it starts empty and is
     * replaced as a whole by the updates below.
     */
    val catalogList = _catalogList


    /**
     * 根据 batchIds 批量删除书签，书签全部被删除的章节会被移除
     */
    fun removeBookMarkBatchList(batchIds: List<Int>) {
        // Drops bookmarks whose batchId is in batchIds. A chapter is removed only when this call
        // emptied it; a chapter whose bookmark list was already empty is kept. Example: batchIds
        // [5]; a chapter with [5, 9] becomes [9], a chapter with [5] is dropped, and a chapter
        // with [] stays.
        val updatedValue = _catalogList.value.mapNotNull { item ->
            val update = item.userBookMarkList
                .filter { note -> note.batchId !in batchIds }
                .toMutableList()
            if (update.isNotEmpty()) {
                item.copy(userBookMarkList = update)
            } else {
                // This branch is reached only when nothing is left. If no entry matched, the list
                // was already empty, so the chapter is kept with an empty list.
                if (item.userBookMarkList.none { it.batchId in batchIds }) {
                    item.copy(userBookMarkList = mutableListOf())
                } else {
                    null // 移除项
                }
            }
        }.toMutableList()

        _catalogList.value = if (updatedValue.isEmpty()) mutableListOf() else updatedValue
    }

    /**
     * 使用 批量的 根据batchIds 删除划线
     */
    fun removeBookUnderLine(batchIds: List<Int>) {
        // Uses the same rule as the bookmark removal, applied to contentStyleList: a chapter
        // disappears only when this call removed its last underline.
        val updatedValue = _catalogList.value.mapNotNull { item ->
            val update = item.contentStyleList
                .filter { note -> note.batchId !in batchIds }
                .toMutableList()
            if (update.isNotEmpty()) {
                item.copy(contentStyleList = update)
            } else {
                if (item.contentStyleList.none { it.batchId in batchIds }) {
                    item.copy(contentStyleList = mutableListOf())
                } else {
                    null // 移除项
                }
            }
        }.toMutableList()

        _catalogList.value = if (updatedValue.isEmpty()) mutableListOf() else updatedValue
    }


    /**
     * 根据 batchIds 批量删除笔记，笔记全部被删除的章节会被移除
     */
    fun removeNote(batchIds: List<Int>) {
        // Uses the same rule for userNoteList. For example, batchIds [2, 3] drops a chapter whose
        // notes are exactly [2, 3] but keeps a chapter with [3, 4] as [4].
        val updatedValue = _catalogList.value.mapNotNull { item ->
            val update = item.userNoteList
                .filter { note -> note.batchId !in batchIds }
                .toMutableList()
            if (update.isNotEmpty()) {
                item.copy(userNoteList = update)
            } else {
                if (item.userNoteList.none { it.batchId in batchIds }) {
                    item.copy(userNoteList = mutableListOf())
                } else {
                    null // 移除项
                }
            }
        }.toMutableList()

        _catalogList.value = if (updatedValue.isEmpty()) mutableListOf() else updatedValue
    }

    fun removeUnderLineAt(
        chapterId: Int,
        index: Int,
    ) {
        // The loading view is shown before the lookup. It is hidden by the success path, or by the
        // error handler when that handler gets a message.
        postShowTransLoadingViewEvent(true)
        val chapterIndex = _catalogList.value.indexOfFirst { it.id == chapterId }
        if (chapterIndex != -1) {
            // This takes a snapshot of the chapter's underline list now. The index refers to this
            // snapshot, not to the catalog as it stands when the coroutine runs.
            val contentStyles = _catalogList.value.toMutableList()[chapterIndex].contentStyleList
            // The first lambda is the failure handler: a non-null message hides the loading view
            // and is shown as a toast.
            launchUI({ _, message ->
                message?.let {
                    postShowTransLoadingViewEvent(false)
                    postShowToastViewEvent(message)
                }
            }) {
                val item = RequestUserBook()
                // The request is sent first. The local record is deleted, the success toast shown,
                // the event posted and the catalog entry removed only if it returns without throwing.
                contentStyles[index].batchId.let { batchId ->
                    item.deleteBatchIds = mutableListOf(batchId)
                    eBookRepository.postEBookUserContentStyle(item)
                    // Type 3 marks the posted DeleteEBookUserOperation as an underline deletion;
                    // bookmarks use 1 and notes use 2.
                    deleteBatchId(contentStyles[index].batchId, 3)
                    postShowTransLoadingViewEvent(false)
                    // Prunes the catalog by the same batchId, dropping the chapter if this was its
                    // last underline.
                    removeBookUnderLine(
                        batchIds = mutableListOf(
                            batchId
                        )
                    )
                }
            }
        }
    }

    fun removeBookmarkAt(
        chapterId: Int,
        index: Int,
    ) {
        postShowTransLoadingViewEvent(true)
        val chapterIndex = _catalogList.value.indexOfFirst { it.id == chapterId }
        if (chapterIndex != -1) {
            val bookMarkList = _catalogList.value.toMutableList()[chapterIndex].userBookMarkList
            launchUI({ _, message ->
                message?.let {
                    postShowTransLoadingViewEvent(false)
                    postShowToastViewEvent(message)
                }
            }) {
                val item = RequestUserBook()
                // Follows the same sequence as underline removal: the server request goes first,
                // and the local purge, event and catalog pruning run only after it returns.
                bookMarkList[index].batchId.let { batchId ->
                    item.deleteBatchIds = mutableListOf(batchId)
                    eBookRepository.postEBookBookMark(item)
                    // Type 1 marks a bookmark deletion in the posted event.
                    deleteBatchId(bookMarkList[index].batchId, 1)
                    postShowTransLoadingViewEvent(false)
                    removeBookMarkBatchList(
                        batchIds = mutableListOf(
                            batchId
                        )
                    )
                }
            }
        }
    }

    fun removeBookNoteAt(
        chapterId: Int,
        index: Int,
    ) {
        postShowTransLoadingViewEvent(true)
        val chapterIndex = _catalogList.value.indexOfFirst { it.id == chapterId }
        if (chapterIndex != -1) {
            val notes = _catalogList.value.toMutableList()[chapterIndex].userNoteList
            launchUI({ _, message ->
                message?.let {
                    postShowTransLoadingViewEvent(false)
                    postShowToastViewEvent(message)
                }
            }) {
                val item = RequestUserBook()
                notes[index].batchId.let { batchId ->
                    item.deleteBatchIds = mutableListOf(batchId)
                    eBookRepository.postEBookUserContentNote(item)
                    // Type 2 marks a note deletion in the posted event.
                    deleteBatchId(notes[index].batchId, 2)
                    postShowTransLoadingViewEvent(false)
                    removeNote(batchIds = mutableListOf(batchId))
                }
            }
        }
    }


    /**
     * Deletes every local operation record that shares this batchId, then shows the success toast
     * and broadcasts the deletion on the default EventBus. The three remove…At methods call it
     * after their server request returns.
     */
    fun deleteBatchId(
        batchId: Int,
        type: Int,
    ) {
        val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
        val eBookUserOperateRecord =
            bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(batchId = batchId)
        // A null or empty query result skips deletion, but the toast and the event are still sent.
        eBookUserOperateRecord?.let {
            if (eBookUserOperateRecord.size > 0) {
                for (eBook in eBookUserOperateRecord) {
                    bookUserOperateRecordDao.deleteSingle(eBook)
                }
            }
        }
        ArkToastUtils.showToast("删除成功")
        EventBus.getDefault().post(
            DeleteEBookUserOperation(
                type,
                mutableListOf(
                    batchId,
                )
            )
        )
    }

    /**
     * 更新指定 batchId 的笔记内容
     */
    fun refBookNote(
        batchId: Int,
        note: String,
    ) {

        // Builds one entry per chapter, holding either the (chapter, note) index pair where the
        // batchId occurs or null, and keeps the first non-null entry. Example: chapters with note
        // batchIds [3, 4] and [8], batchId 8 → (1, 0). Only that first match is updated.
        val findMainId: Pair<Int, Int>? = _catalogList.value.mapIndexed { mainIndex, mainItem ->
            mainItem.userNoteList.indexOfFirst { userNote ->
                userNote.batchId == batchId
            }.let { childIndex ->

                if (childIndex != -1) {
                    mainIndex to childIndex
                } else {
                    null
                }
            }
        }.firstOrNull {
            it != null
        }

        // The (-1, -1) pair stands for not found, and in that case the catalog is left as it is.
        val (mainIndex, childIndex) = findMainId ?: (-1 to -1)

        if (mainIndex != -1 && childIndex != -1) {
            // 修改值
            // 1.复制
            val eBookList = _catalogList.value.toMutableList()
            val mainData = eBookList[mainIndex]
            val mainDataNotes = mainData.userNoteList.toMutableList()

            // Copies both the note and its chapter rather than editing them in place, so the new
            // catalog list differs from the old flow value.
            mainDataNotes[childIndex] = mainDataNotes[childIndex].copy(note = note)
            eBookList[mainIndex] = mainData.copy(userNoteList = mainDataNotes)
            _catalogList.value = eBookList

        }
    }

    /**
     * 更新指定 batchId 的划线样式
     */
    fun refBookUnderLine(
        batchId: Int,
        contentStyle: String,
    ) {

        // Uses the same lookup as refBookNote, over contentStyleList; only the contentStyle of the
        // first matching underline is replaced.
        val findMainId: Pair<Int, Int>? = _catalogList.value.mapIndexed { mainIndex, mainItem ->
            mainItem.contentStyleList.indexOfFirst { userContentStyle ->
                userContentStyle.batchId == batchId
            }.let { childIndex ->

                if (childIndex != -1) {
                    mainIndex to childIndex
                } else {
                    null
                }
            }
        }.firstOrNull {
            it != null
        }

        val (mainIndex, childIndex) = findMainId ?: (-1 to -1)

        if (mainIndex != -1 && childIndex != -1) {
            // 修改值
            // 1.复制
            val eBookList = _catalogList.value.toMutableList()
            val mainData = eBookList[mainIndex]
            val mainDataNotes = mainData.contentStyleList.toMutableList()

            mainDataNotes[childIndex] =
                mainDataNotes[childIndex].copy(contentStyle = contentStyle)
            eBookList[mainIndex] = mainData.copy(contentStyleList = mainDataNotes)
            _catalogList.value = eBookList

        }

    }

    /**
     * 修改笔记：更新本地记录与列表后提交到接口
     */
    fun putBookNote(
        batchId: Int,
        note: String,
    ) {
        // The steps run in this order: local database, then catalog, then server. If the server
        // call throws, the local records and the catalog already hold the new text, and the error
        // handler only shows the message.
        launchUI({ _, message ->
            message?.let {
                postShowToastViewEvent(message)
            }
        }) {
            val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
            val eBookUserOperateRecord =
                bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(batchId = batchId)
            eBookUserOperateRecord?.let {
                if (eBookUserOperateRecord.size > 0) {
                    for (eBook in eBookUserOperateRecord) {
                        // Every local record with this batchId gets the new note text.
                        eBook.note = note
                        bookUserOperateRecordDao.updateEBookUserOperateRecord(eBook)
                    }
                }
            }
            refBookNote(batchId, note)
            eBookRepository.putEBookUserContentNote(batchId, note)
            ArkToastUtils.showToast("修改成功")
        }

    }


    /**
     * 获取对应笔记 的章节
     */
    fun getEbookChapterListByType(
        eBookId: Int,
        productId: Int,
        studyAction: String,
    ) {
        // Maps the action label to the type code the chapter-list request takes: note 0, underline
        // 1, bookmark 2. Any other label falls back to 0. These codes are separate from the ones
        // passed to deleteBatchId.
        val type = when (studyAction) {

            StudyAction.NOTE.label -> {
                0
            }

            StudyAction.UNDERLINE.label -> {
                1
            }

            StudyAction.BOOKMARK.label -> {
                2
            }

            else -> 0
        }

        postShowTransLoadingViewEvent(true)
        launchUI({ _, message ->
            message?.let {
                postShowToastViewEvent(message)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            val list = eBookRepository.getEbookChapterListByType(eBookId, productId, type)
            // A null result leaves the current catalog unchanged; the loading view is hidden
            // either way.
            list?.let {
                _catalogList.value = it
            }

            postShowTransLoadingViewEvent(false)
        }
    }

    /**
     * 获取笔记
     */
    fun getDataList(
        mAction: String,
        eBookId: Int,
        productId: Int,
        chapterId: Int,
    ) {
        // Reloads one chapter's list for the chosen action and writes it into that chapter, but
        // only if the chapter is already in the catalog. An unknown chapterId or a null result
        // leaves the catalog unchanged.
        postShowTransLoadingViewEvent(true)
        launchUI({ _, message ->
            message?.let {
                postShowToastViewEvent(message)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            // The label picks both the endpoint and the field that is replaced: contentStyleList,
            // userBookMarkList or userNoteList.
            when (mAction) {
                StudyAction.UNDERLINE.label -> {
                    val list = eBookRepository.getEbookChapterListByIdUserContentStyle(
                        eBookId,
                        productId,
                        chapterId
                    )
                    list?.let {
                        val chapterIndex =
                            _catalogList.value.indexOfFirst { it.id == chapterId }
                        if (chapterIndex != -1) {
                            val newList = _catalogList.value.toMutableList()
                            newList[chapterIndex] =
                                newList[chapterIndex].copy(contentStyleList = list.toMutableList())
                            _catalogList.value = newList
                        }
                    }
                    postShowTransLoadingViewEvent(false)
                }

                StudyAction.BOOKMARK.label -> {
                    val list = eBookRepository.getEbookChapterListByIdUserBookMark(
                        eBookId,
                        productId,
                        chapterId
                    )
                    list?.let {
                        val chapterIndex =
                            _catalogList.value.indexOfFirst { it.id == chapterId }
                        if (chapterIndex != -1) {
                            val newList = _catalogList.value.toMutableList()
                            newList[chapterIndex] = newList[chapterIndex].copy(userBookMarkList = list.toMutableList())
                            _catalogList.value = newList
                        }
                    }
                    postShowTransLoadingViewEvent(false)
                }

                StudyAction.NOTE.label -> {
                    val list = eBookRepository.getEbookChapterListByIdUserNote(
                        eBookId,
                        productId,
                        chapterId
                    )
                    list?.let {
                        val chapterIndex =
                            _catalogList.value.indexOfFirst { it.id == chapterId }
                        if (chapterIndex != -1) {
                            val newList = _catalogList.value.toMutableList()
                            newList[chapterIndex] = newList[chapterIndex].copy(userNoteList = list.toMutableList())
                            _catalogList.value = newList
                        }
                    }
                    postShowTransLoadingViewEvent(false)
                }

                else -> {

                    // An unknown label makes no request and only hides the loading view.
                    postShowTransLoadingViewEvent(false)
                }
            }
        }
    }
}
