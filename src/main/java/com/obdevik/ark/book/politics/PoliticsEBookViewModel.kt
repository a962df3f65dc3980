/*
 * Keeps a politics e-book reader's underlines (records of operation type 3) in sync between the
 * local operate-record table, EventBus listeners and the server, and finds which underline or note
 * (type 2) the user tapped. Add, update and delete each read and write the DAO from
 * StudyDbManager, post an EBook operation event, call eBookRepository inside launchUI, and set
 * _bookContentStyleRefresh to true so the page redraws. Adding merges the new selection with
 * overlapping underlines in the same paragraphs, and replaces the merged batches with one new
 * batch. A tap is checked against notes first, and only then against underlines, whose screen
 * geometry is published through showUnderLine. addBookUnderLine and isUnderLineSubset read
 * _eBookCourse with !!, so a course must be loaded before either is called.
 */
package com.obdevik.ark.book.politics

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.book.annotations.TextDecorationType
import com.obdevik.ark.book.base.EBookViewModel
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.book.event.UpdateEBookUserOperation
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.view.PageView
import com.obdevik.ark.model.book.ReqVo
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookUserOperateRecord
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Relies on EBookViewModel for launchUI, eBookRepository, _eBookCourse, _bookContentStyleRefresh,
 * postShowToastViewEvent and insertUserOperateRecord; every DAO query and event here uses
 * operation type 3 for underlines and type 2 for notes.
 */
open class PoliticsEBookViewModel : EBookViewModel() {

    /**
     * Written only by onClickUnderLine, with the style, batch id and the left and right screen
     * points of the tapped underline on the current page.
     */
    private val _showUnderLine = MutableLiveData<ShowUnderLine>()
    val showUnderLine: LiveData<ShowUnderLine> = _showUnderLine

    /**
     * A batchId of 0 is treated as missing, so the method shows a toast and stops before any
     * request or DAO call.
     */
    fun deleteBookUnderLine(batchId: Int) {
        if (batchId == 0) {
            ArkToastUtils.showToast("batchId为空～")
            return
        }
        val reqUserBook = RequestUserBook().apply {
            // 云端
            deleteBatchIds = mutableListOf(batchId)
        }

        launchUI(
            { _, errMsg ->
                errMsg?.let {
                    postShowToastViewEvent(it)
                }
                // The error branch also sets the refresh flag, so the page redraws from whatever
                // local records remain after a failed request.
                _bookContentStyleRefresh.value = true
            },
            {
                // 接口
                val res = eBookRepository.postEBookUserContentStyle(reqUserBook)
                // Local records are deleted and the event is posted only after the request
                // returns, so a failed request keeps the underline on the phone.
                val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
                val queryEBookUserOperateRecordForBatchId =
                    bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(batchId)
                if (queryEBookUserOperateRecordForBatchId != null) {
                    if (queryEBookUserOperateRecordForBatchId.size > 0) {
                        for (bookUserOperateRecord in queryEBookUserOperateRecordForBatchId) {
                            // 本地
                            bookUserOperateRecordDao.deleteSingle(bookUserOperateRecord)
                        }
                    }
                }
                // Listeners get the underline type 3 and a copy of the deleted batch ids, so
                // changes they make to the list do not touch the request object.
                EventBus.getDefault()
                    .post(
                        DeleteEBookUserOperation(
                            3,
                            reqUserBook.deleteBatchIds.toMutableList()
                        )
                    )
                _bookContentStyleRefresh.value = true
            }
        )
    }

    /**
     * Rewrites the style of every local row in one batch, tells listeners and redraws, and only
     * then sends the style to the server.
     */
    fun updateBookUnderLine(batchId: Int, type: TextDecorationType?, bgColor: String) {
        if (batchId == 0) {
            ArkToastUtils.showToast("batchId为空～")
            return
        }

        // A null type is stored as 0; for example, type 1 with bgColor "#FFCC00" gives
        // {"type":1,"bgColor":"#FFCC00"}, the same shape addBookUnderLine writes and
        // onClickUnderLine parses.
        val contentStyle = JSONObject()
        contentStyle.put("type", type?.type ?: 0)
        contentStyle.put("bgColor", bgColor)

        launchUI(
            { _, errMsg ->
                errMsg?.let {
                    postShowToastViewEvent(it)
                }
            },
            {
                // 云端
                val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
                val queryEBookUserOperateRecordForBatchId =
                    bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(batchId)
                if (queryEBookUserOperateRecordForBatchId != null) {
                    if (queryEBookUserOperateRecordForBatchId.size > 0) {
                        for (bookUserOperateRecord in queryEBookUserOperateRecordForBatchId) {
                            // 本地
                            bookUserOperateRecord.contentStyle = contentStyle.toString()
                            bookUserOperateRecordDao.updateEBookUserOperateRecord(
                                bookUserOperateRecord,
                            )
                        }
                    }
                }

                EventBus.getDefault()
                    .post(
                        UpdateEBookUserOperation(
                            3,
                            batchId,
                            "",
                            contentStyle.toString()
                        )
                    )

                _bookContentStyleRefresh.value = true

                // Because the remote put comes last, the local rows, the event and the redraw have
                // already taken effect if it fails; the error branch only shows a toast.
                eBookRepository.putEBookUserContentStyle(batchId, contentStyle.toString())
            }
        )
    }

    /**
     * Returns an existing underline whose range fully contains the selection, or null. For
     * example, a record covering 5..20 with a selection of indices 8..12 is returned, but a
     * selection of 3..12 gives null. A selection spread over more than one paragraph also gives
     * null.
     */
    fun isUnderLineSubset(selectedText: ArrayList<TextChar>): EBookUserOperateRecord? {
        if (selectedText.isEmpty()) {
            return null
        }
        val contentIdMap = selectedText.groupBy { it.contentId }
        if (contentIdMap.size == 1) {
            // 当前只允许，划在一个段落，划线，如果跨段落就不允许了～
            val userProductId = _eBookCourse.value!!.userProductProgressRespVO.userProductId
            val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
            val firstEntry = contentIdMap.entries.first()
            val firstKey = firstEntry.key
            val firstValue = firstEntry.value
            // Taking the min and max of the indexes makes the result independent of the order of
            // the characters in selectedText.
            val start = firstValue.minOf { it.index }
            val end = firstValue.maxOf { it.index }
            val queryEBookUserOperateRecordForContentId =
                bookUserOperateRecordDao.queryEBookUserOperateRecordForContentId(
                    firstKey,
                    userProductId,
                    3
                )
            if (queryEBookUserOperateRecordForContentId == null) {
                return null
            } else {
                if (queryEBookUserOperateRecordForContentId.isEmpty()) {
                    return null
                }
                for (bookUserOperateRecord in queryEBookUserOperateRecordForContentId) {
                    // 判断是否有包含关系～
                    // 目标影响区域在已有视域之间
                    if (bookUserOperateRecord.offsetStart <= start && bookUserOperateRecord.offsetEnd >= end) {
                        return bookUserOperateRecord
                    }
                }
            }
        }
        return null
    }

    /**
     * Builds one ReqVo per selected paragraph, widens it to absorb overlapping underlines, and
     * collects their batch ids for deletion. The DAO queries up to the event run on the calling
     * thread, and the database writes and upload run later in launchUI.
     */
    fun addBookUnderLine(
        pageView: PageView,
        selectedText: ArrayList<TextChar>,
        type: TextDecorationType?,
        bgColor: String,
        batchId: Int
    ) {
        if (selectedText.isEmpty()) {
            ArkToastUtils.showToast("选择文字为空～")
            return
        }

        val contentStyle = JSONObject()
        contentStyle.put("type", type?.type ?: 0)
        contentStyle.put("bgColor", bgColor)

        // 查询数据库
        val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
        val reqUserBook = RequestUserBook()
        val deleteBatchIds = ArrayList<Int>()
        reqUserBook.batchId = batchId
        val reqVOList = ArrayList<ReqVo>()
        // 段落分组～
        val contentIdMap = selectedText.groupBy { it.contentId }
        // groupBy keeps paragraphs in the order their first character appears in the selection.
        for ((contentId, textChars) in contentIdMap) {
            val userProductId = _eBookCourse.value!!.userProductProgressRespVO.userProductId
            val reqVO = ReqVo()
            reqVO.productId = _eBookCourse.value!!.userProductProgressRespVO.productId
            reqVO.bookId = _eBookCourse.value!!.userProductProgressRespVO.productEbookId
            reqVO.chapterId = pageView.currentChapter!!.chapterId
            reqVO.contentId = contentId
            reqVO.contentStyle = contentStyle.toString()
            // 以下数据，会随着跟数据库数据交换而改变～
            if (textChars.isNotEmpty()) {
                var selectedTextChar = ""
                for (textChar in textChars) {
                    selectedTextChar += textChar.charData
                }
                // The range comes from the first and last characters of the group as given, so the
                // characters are expected in reading order here.
                reqVO.offsetStart = textChars[0].index
                reqVO.offsetEnd = textChars[textChars.size - 1].index
                reqVO.selectedContent = selectedTextChar
                // 数据库查询
                val queryEBookUserOperateRecordForContentId =
                    bookUserOperateRecordDao.queryEBookUserOperateRecordForContentId(
                        contentId,
                        userProductId,
                        3
                    )
                if (queryEBookUserOperateRecordForContentId != null) {
                    for (bookUserOperateRecord in queryEBookUserOperateRecordForContentId) {
                        val oldStart = bookUserOperateRecord.offsetStart
                        val oldEnd = bookUserOperateRecord.offsetEnd
                        // 判断包含关系～
                        if (reqVO.offsetStart <= oldEnd && reqVO.offsetEnd >= oldStart) {
                            if (oldStart >= reqVO.offsetStart && oldEnd <= reqVO.offsetEnd) {
                                // 新的视域影响了以前的视域,并且覆盖……全部覆盖……
                                deleteBatchIds.add(bookUserOperateRecord.batchId)
                            } else if (oldStart < reqVO.offsetStart && oldEnd <= reqVO.offsetEnd) {
                                // 部分包含——并且向左包含～
                                val substring = bookUserOperateRecord.selectedContent.substring(0, reqVO.offsetStart - oldStart)
                                reqVO.offsetStart = oldStart
                                reqVO.selectedContent = substring + reqVO.selectedContent
                                deleteBatchIds.add(bookUserOperateRecord.batchId)
                            } else if (oldStart >= reqVO.offsetStart && oldEnd > reqVO.offsetEnd) {
                                // 部分包含——并且向右包含～
                                val oldContent = bookUserOperateRecord.selectedContent
                                // Right example: new 4..9 and old 7..12 with 6 characters give
                                // substring(3, 6), the old text for 10..12, and the range becomes
                                // 4..12. coerceIn keeps the start between 0 and the string length.
                                val substring = oldContent.substring((reqVO.offsetEnd + 1 - oldStart).coerceIn(0, oldContent.length), oldContent.length)
                                reqVO.offsetEnd = oldEnd
                                reqVO.selectedContent = reqVO.selectedContent + substring
                                deleteBatchIds.add(bookUserOperateRecord.batchId)
                            } else if (oldStart < reqVO.offsetStart && oldEnd > reqVO.offsetEnd) {
                                // 全内容覆盖！
                                reqVO.offsetStart = oldStart
                                reqVO.offsetEnd = oldEnd
                                reqVO.selectedContent = bookUserOperateRecord.selectedContent
                                deleteBatchIds.add(bookUserOperateRecord.batchId)
                            }
                        }
                    }
                }
            }
            reqVOList.add(reqVO)
        }
        // The collected ids go into the request, and listeners are told to drop them before any
        // local row is removed.
        reqUserBook.deleteBatchIds = deleteBatchIds
        var queryEBookUserOperateRecordForBatchId: List<EBookUserOperateRecord>? = ArrayList()
        // An old batch may span other paragraphs that the new selection does not touch. Those
        // parts are copied into reqVOList with the new style, so they become part of the new batch
        // instead of being lost.
        for (deleteBatchId in deleteBatchIds) {
            queryEBookUserOperateRecordForBatchId =
                bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(deleteBatchId)

            // The contentId list is rebuilt on each pass, so a paragraph copied from one replaced
            // batch is not added again for another.
            val arrayListOf = arrayListOf<Int>()
            reqVOList.forEach {
                arrayListOf.add(it.contentId)
            }
            queryEBookUserOperateRecordForBatchId?.forEach {
                if (!arrayListOf.contains(it.contentId)) {
                    reqVOList.add(
                        ReqVo().apply {
                            productId = it.productId
                            bookId = it.bookId
                            chapterId = it.chapterId
                            contentId = it.contentId
                            offsetStart = it.offsetStart
                            offsetEnd = it.offsetEnd
                            this.contentStyle = contentStyle.toString()
                            selectedContent = it.selectedContent
                        }
                    )
                }
            }
        }
        // 删除、冗余～
        EventBus.getDefault()
            .post(
                DeleteEBookUserOperation(
                    3,
                    reqUserBook.deleteBatchIds.toMutableList()
                )
            )

        val deleteContentIds = ArrayList<Int>()

        queryEBookUserOperateRecordForBatchId?.forEach {
            deleteContentIds.add(it.contentId)
        }

        // The request list is put in chapter paragraph order; paragraphs missing from the sort map
        // sort last through Int.MAX_VALUE, and sortedBy keeps their relative order.
        val bookChapterForContentSort = ReadBook.bookChapterForContentSort
        val contentSortMap = bookChapterForContentSort[pageView.currentChapter!!.chapterId]
        reqUserBook.reqVOList = reqVOList.sortedBy {
            contentSortMap?.get(it.contentId) ?: Int.MAX_VALUE
        }.toMutableList()

        // Order inside the coroutine: delete the old batches' rows, insert the new rows under
        // reqUserBook.batchId, post to the server, redraw, then mark the rows of the batch id the
        // server returned.
        launchUI(
            { _, errMsg ->
                errMsg?.let {
                    postShowToastViewEvent(it)
                }
            },
            {
                // 云端
                for (bookUserOperateRecordId in deleteBatchIds) {
                    val bookUserOperateRecords = bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(bookUserOperateRecordId)
                    if (bookUserOperateRecords != null) {
                        if (bookUserOperateRecords.size > 0) {
                            for (bookUserOperateRecord in bookUserOperateRecords) {
                                // 本地
                                bookUserOperateRecordDao.deleteSingle(bookUserOperateRecord)
                            }
                        }
                    }
                }
                // 封装上传至接口-----------
                insertUserOperateRecord(reqVOList, reqUserBook.batchId, 3)
                // 接口
                val resData = eBookRepository.postEBookUserContentStyle(reqUserBook)
                _bookContentStyleRefresh.value = true
                if (resData != null) {
                    // If the server returns no id, the rows stay with whatever upload value
                    // insertUserOperateRecord gave them.
                    val bookUserOperateRecords = bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(resData)
                    if (bookUserOperateRecords != null) {
                        if (bookUserOperateRecords.size > 0) {
                            for (bookUserOperateRecord in bookUserOperateRecords) {
                                // 本地
                                bookUserOperateRecord.upload = 1
                                bookUserOperateRecordDao.updateEBookUserOperateRecord(bookUserOperateRecord)
                            }
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns every note reachable from the window startIndex..startIndex+1 through a chain of
     * overlaps. For example, A 0..3, B 3..8 and C 10..12 from index 2: A widens the window to 0..8
     * through B, and C never overlaps, so the result is [A, B].
     */
    private fun gatherAdjacentNotes(
        notes: List<EBookUserOperateRecord>,
        startIndex: Int,
    ): List<EBookUserOperateRecord> {
        if (notes.isEmpty()) return emptyList()

        val visited = LinkedHashSet<EBookUserOperateRecord>()
        var windowStart = startIndex
        var windowEnd = startIndex + 1

        // 反复扩展区间，直到没有新的笔记扩大区间为止
        var found: Boolean
        do {
            found = false
            for (note in notes) {
                val overlap = note.offsetEnd >= windowStart && note.offsetStart <= windowEnd
                if (!overlap) continue
                // A note is recorded as visited even when it does not widen the window, so it is
                // still returned. Every widening needs a new note, so the loop ends after at most
                // one extra pass.
                if (!visited.add(note)) continue
                val newStart = minOf(windowStart, note.offsetStart)
                val newEnd = maxOf(windowEnd, note.offsetEnd)
                // Another pass happens only after a widening, because a note skipped earlier in
                // this pass may overlap the wider window.
                if (newStart == windowStart && newEnd == windowEnd) continue
                found = true
                windowStart = newStart
                windowEnd = newEnd
            }
        } while (found)

        return visited.toList()
    }

    /**
     * Collects type-2 notes chained to the tapped index. For each batch found, it also collects
     * notes chained to that batch's parts in other paragraphs, one level deep. It publishes one
     * record per batch and returns whether any were found.
     */
    fun loadRelatedNotes(contentId: Int, userProductId: Int, textCharIndex: Int): Boolean {
        val dao = StudyDbManager.db.bookUserOperateRecordDao()
        val relatedNotes = dao.queryEBookUserOperateRecordForContentId(
            contentId,
            userProductId,
            2
        )

        val adjacentNotes = gatherAdjacentNotes(relatedNotes ?: emptyList(), textCharIndex)
        val allNotes = mutableListOf<EBookUserOperateRecord>()
        allNotes.addAll(adjacentNotes)
        // 同一批次跨段落的笔记，也收集其所在段落的相邻笔记
        for (batchId in adjacentNotes.map { it.batchId }.distinct()) {
            val batchNotes = dao.queryEBookUserOperateRecordForBatchId(batchId) ?: continue
            for (note in batchNotes.filter { it.contentId != contentId }) {
                val contentNotes =
                    dao.queryEBookUserOperateRecordForContentId(note.contentId, userProductId, 2) ?: emptyList()
                allNotes.addAll(gatherAdjacentNotes(contentNotes, note.offsetStart))
            }
        }
        // distinctBy keeps the first record seen for each batch.
        val distinctNotes = allNotes.distinctBy { it.batchId }

        if (distinctNotes.isNotEmpty()) {
            distinctNotes.forEach {
                val batchIdNotes =
                    dao.queryEBookUserOperateRecordForBatchId(it.batchId)
                var message = ""
                if (batchIdNotes != null) {
                    for (item in batchIdNotes) {
                        message += item.selectedContent
                    }
                }
                // This record's selectedContent is replaced in memory with the text of all of the
                // batch's rows, joined in the order the DAO returns them.
                it.selectedContent = message
            }
            _bookNoteList.value = distinctNotes.toMutableList()
            return true
        }

        return false
    }

    /**
     * Notes take priority: if any note is chained to the tap, the underline popup is not shown.
     */
    fun onClickUnderLine(textChar: TextChar, pageView: PageView, userProductId: Int) {
        val contentId = textChar.contentId
        val textCharIndex = textChar.index

        if (loadRelatedNotes(contentId, userProductId, textCharIndex)) return

        val bookUserOperateRecordDao = StudyDbManager.db.bookUserOperateRecordDao()
        val queryEBookUserOperateRecordForContentId =
            bookUserOperateRecordDao.queryEBookUserOperateRecordForContentId(
                contentId,
                userProductId,
                3
            )
        var batchId = 0
        // If several underlines contain the index, the last one in query order wins; 0 means none
        // was hit.
        queryEBookUserOperateRecordForContentId?.forEach {
            if (it.offsetStart <= textCharIndex && textCharIndex <= it.offsetEnd) {
                batchId = it.batchId
            }
        }
        if (batchId != 0) {
            val showUnderLine = ShowUnderLine()
            val queryEBookUserOperateRecordForBatchId =
                bookUserOperateRecordDao.queryEBookUserOperateRecordForBatchId(batchId)
            // 划线(第一个和最后一个)
            val textLines = pageView.pageFactory.currentPage.textLines
            // Finds the first line on the current page that belongs to one of the batch's
            // paragraphs and holds the underline's start.
            for ((index, textLine) in textLines.withIndex()) {
                val id = textLine.bookElement.ebookContent?.id
                if (queryEBookUserOperateRecordForBatchId?.any { it.contentId == id } == true) {
                    val bookUserOperateRecord = queryEBookUserOperateRecordForBatchId.firstOrNull { it.contentId == id }
                    if (bookUserOperateRecord != null) {
                        // 第一行需要判断～
                        var firstTextChar = if (textLine.textChars.size > 0) textLine.textChars[0] else null
                        // The line's first character is kept only on the page's first line when it
                        // comes after offsetStart, because then the underline began on an earlier
                        // page. For example, with offsetStart 5 and the page starting at index 12,
                        // the left edge is character 12.
                        if (firstTextChar != null && (index != 0 || firstTextChar.index <= bookUserOperateRecord.offsetStart)) {
                            firstTextChar = null
                        }
                        if (firstTextChar == null) {
                            firstTextChar = textLine.textChars.find { it.index == bookUserOperateRecord.offsetStart }
                        }
                        if (firstTextChar != null) {
                            // getInt and getString throw if a key is missing; the styles written
                            // by add and update always hold both keys.
                            val contentStyle = JSONObject(bookUserOperateRecord.contentStyle)
                            val type = contentStyle.getInt("type")
                            val bgColor = contentStyle.getString("bgColor")
                            showUnderLine.type = type
                            showUnderLine.bgColor = bgColor
                            showUnderLine.batchId = bookUserOperateRecord.batchId
                            showUnderLine.leftX = firstTextChar.start
                            showUnderLine.leftY = textLine.lineBottom
                            showUnderLine.top = textLine.lineTop
                            break
                        }
                    }
                }
            }
            // The scan for the right edge goes from the bottom up and has no fallback to the page
            // edge, so if offsetEnd is on a later page, rightX and rightY are not set.
            for (index in textLines.indices.reversed()) {
                val id = textLines[index].bookElement.ebookContent?.id
                if (queryEBookUserOperateRecordForBatchId?.any { it.contentId == id } == true) {
                    val bookUserOperateRecord = queryEBookUserOperateRecordForBatchId.firstOrNull { it.contentId == id }
                    if (bookUserOperateRecord != null) {
                        val lastTextChar = textLines[index].textChars.find { it.index == bookUserOperateRecord.offsetEnd }
                        if (lastTextChar != null) {
                            val contentStyle = JSONObject(bookUserOperateRecord.contentStyle)
                            val type = contentStyle.getInt("type")
                            val bgColor = contentStyle.getString("bgColor")
                            showUnderLine.type = type
                            showUnderLine.bgColor = bgColor
                            showUnderLine.batchId = bookUserOperateRecord.batchId
                            showUnderLine.rightX = lastTextChar.end
                            showUnderLine.rightY = textLines[index].lineBottom
                            break
                        }
                    }
                }
            }
            QHLog.i("showUnderLine", showUnderLine.toString())
            // This value is published whenever a batch was hit, even if neither scan matched a
            // line.
            _showUnderLine.value = showUnderLine
        }
    }


    /**
     * Filled only by loadRelatedNotes, with one record per note batch whose selectedContent holds
     * the whole batch's text.
     */
    val _bookNoteList = MutableLiveData<List<EBookUserOperateRecord>>()
    val bookNoteList: LiveData<List<EBookUserOperateRecord>> = _bookNoteList

}
