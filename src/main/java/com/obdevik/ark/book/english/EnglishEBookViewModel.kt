/*
 * Backs the English e-book reader: it finds chapter audio in the shared ReadBook state, sends word
 * notes to the server, reads saved word notes from the local study database, and toggles words in
 * the new-word book. ReadBook.collectWordIdList is shared state: postEbookCollectWord reads it to
 * choose between adding and removing, and updates it only after the request succeeds.
 */
package com.obdevik.ark.book.english

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.obdevik.ark.book.base.EBookViewModel
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.view.PageView
import com.obdevik.ark.model.book.EBookVideo
import com.obdevik.ark.model.book.ReqVo
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookUserOperateRecord

class EnglishEBookViewModel : EBookViewModel() {
    /**
     * Holds the records from the last getWordNoteList call, and becomes null when that query
     * returns null.
     */
    private val _englishBookNoteList = MutableLiveData<MutableList<EBookUserOperateRecord>>()
    val englishBookNoteList: LiveData<MutableList<EBookUserOperateRecord>> = _englishBookNoteList

    /**
     * Matches the audio whose catalogId equals the current chapter's id. With no chapter loaded
     * the id falls back to 0, so only audio with catalogId 0 can match, otherwise the result is
     * null.
     */
    val currentAudio: EBookVideo? get() {
        return ReadBook.bookAudioList.find { it.catalogId == (ReadBook.curTextChapter?.chapterId ?: 0) }
    }

    /**
     * Returns the first entry in the shared audio list flagged as playing, or null if none is.
     */
    val playAudio: EBookVideo? get() {
        return ReadBook.bookAudioList.find { it.isPlaying }
    }

    /**
     * 添加英文电子书批注数据
     */
    fun addEnglishBookNote(
        pageView: PageView,
        word: String,
        batchId: Int,
        contentId: Int,
        note: String
    ) {
        val book = RequestUserBook()
        book.batchId = batchId
        val reqVOList = mutableListOf<ReqVo>()
        val reqVo = ReqVo()
        // The course and the page's current chapter must already be loaded, because the !! calls
        // throw otherwise.
        reqVo.productId = _eBookCourse.value!!.userProductProgressRespVO.productId
        reqVo.bookId = _eBookCourse.value!!.userProductProgressRespVO.productEbookId
        reqVo.chapterId = pageView.currentChapter!!.chapterId
        reqVo.contentId = contentId
        reqVo.note = note
        reqVo.selectedContent = word
        reqVOList.add(reqVo)
        // Each request carries exactly one new note and an empty deletion list.
        book.deleteBatchIds = mutableListOf()
        book.reqVOList = reqVOList
        addBookNoteOnline(book, false)
    }

    /**
     * 当前单词在本地数据中没有笔记时返回 true
     */
    fun wordIsAddNote(contentId: Int, userProductId: Int): Boolean {
        val queryEBookUserOperateRecordForSearch =
            StudyDbManager.db.bookUserOperateRecordDao()
                .queryEBookUserOperateRecordForContentId(contentId, userProductId, 2)
        // A null query result counts the same as an empty one.
        return queryEBookUserOperateRecordForSearch.isNullOrEmpty()
    }

    /**
     * 获取当前电子书下编写的单词笔记列表
     */
    fun getWordNoteList(contentId: Int, userProductId: Int) {
        val queryEBookUserOperateRecordForSearch =
            StudyDbManager.db.bookUserOperateRecordDao()
                .queryEBookUserOperateRecordForContentId(contentId, userProductId, 2)
        _englishBookNoteList.value = queryEBookUserOperateRecordForSearch?.toMutableList()
    }

    //网络请求处理生词本
    fun postEbookCollectWord(wordBookId: Int, wordId: Int) {
        postShowTransLoadingViewEvent(true)

        // This is decided before the request: a word not yet in the list is collected and sent as
        // 1, while a word already in it is removed and sent as 0.
        val isCollectOperate = !ReadBook.collectWordIdList.contains(wordId)
        // On failure only the error toast and hiding the loading view run, so the local word list
        // stays unchanged.
        launchUI({ _, e ->
            e?.let {
                postShowToastViewEvent(e)
                postShowTransLoadingViewEvent(false)
            }
        }) {
            eBookRepository.postEbookCollectWord(
                wordBookId,
                if (isCollectOperate) 1 else 0,
                wordId
            )
            // The local list changes only after the request returns, and then the style refresh
            // below redraws the page.
            if (isCollectOperate) {
                ArkToastUtils.showToast("已加入生词本～")
                ReadBook.collectWordIdList.add(wordId)
            } else {
                ArkToastUtils.showToast("已移除生词本～")
                ReadBook.collectWordIdList.remove(wordId)
            }
            postShowTransLoadingViewEvent(false)
            _bookContentStyleRefresh.value = true
        }

    }
}
