/*
 * Repository for the e-book screens that turns their requests into backend calls. Most methods
 * forward their arguments unchanged to BookApiManager.api, or to package-level request builders of
 * the same package, inside requestResponse from BaseRepository, and return its typed result. Write
 * methods first build a JSON body with jsonBody or toRequestBody, then send it inside
 * requestResponse. None of the methods reads or writes fields of the class, so they can be called
 * in any order. The AI chat method works differently: it streams text through callbacks on the IO
 * dispatcher.
 */
package com.obdevik.ark.book

import com.alibaba.fastjson.JSONArray
import com.obdevik.ark.api.BookApiManager
import com.obdevik.ark.book.english.word.model.NewWordBook
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookAnnotationsCatalog
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookContentRootList
import com.obdevik.ark.model.book.EBookCourse
import com.obdevik.ark.model.book.EBookPaper
import com.obdevik.ark.model.book.EBookReport
import com.obdevik.ark.model.book.EBookServiceType
import com.obdevik.ark.model.book.EBookUserBookMark
import com.obdevik.ark.model.book.EBookUserContentStyle
import com.obdevik.ark.model.book.EBookUserNote
import com.obdevik.ark.model.book.EBookVideoInfo
import com.obdevik.ark.model.book.EbookLecture
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.mine.PageListBean
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.utils.ext.jsonBody
import com.obdevik.common.utils.ext.toRequestBody
import com.obdevik.network.repository.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EBookRepository : BaseRepository() {

    val BOOK_PAGE_SIZE = 20

    /**
     * Both bookId and type go to the api unchanged; the chapter list comes back through
     * requestResponse.
     */
    suspend fun getEbookStudyServiceChapterList(bookId: Int, type: Int): List<EBookCatalog> =
        requestResponse { BookApiManager.api.getEbookStudyServiceChapterList(bookId, type) }

    suspend fun getEBookServiceTypeList(bookId: Int): List<EBookServiceType> =
        requestResponse { BookApiManager.api.getEBookServiceTypeList(bookId) }

    suspend fun getEbookLectureList(eBookId: Int): List<EbookLecture> =
        requestResponse { BookApiManager.api.getEbookLectureList(eBookId) }

    /**
     * 笔记批注列表
     */
    suspend fun getEbookChapterListByType(eBookId: Int, productId: Int, type: Int): List<EBookAnnotationsCatalog> =
        requestResponse { BookApiManager.api.getEbookChapterListByType(eBookId, productId, type) }

    /**
     * 用户笔记列表
     */
    suspend fun getEbookChapterListByIdUserNote(eBookId: Int, productId: Int, chapterId: Int): List<EBookUserNote> =
        requestResponse { BookApiManager.api.getEbookChapterListByIdUserNote(eBookId, productId, chapterId) }

    suspend fun getEbookChapterListByIdUserContentStyle(
        eBookId: Int,
        productId: Int,
        chapterId: Int,
    ): List<EBookUserContentStyle> =
        requestResponse { BookApiManager.api.getEbookChapterListByIdUserContentStyle(eBookId, productId, chapterId) }

    suspend fun getEbookChapterListByIdUserBookMark(
        eBookId: Int,
        productId: Int,
        chapterId: Int,
    ): List<EBookUserBookMark> =
        requestResponse { BookApiManager.api.getEbookChapterListByIdUserBookMark(eBookId, productId, chapterId) }

    /**
     * pageNum is passed as is; the page size is fixed by the request builder.
     */
    suspend fun getEbookCollectWordList(bookId: Int, pageNum: Int): PageListBean<List<NewWordBook>> =
        requestResponse { com.obdevik.ark.book.getEbookCollectWordList(bookId, pageNum) }

    /**
     * isCollect is forwarded as a plain Int flag to the package-level postEbookCollectWordRequest.
     * The result is typed Any, so callers get no typed payload.
     */
    suspend fun postEbookCollectWord(bookId: Int, isCollect: Int, wordId: Int): Any =
        requestResponse { postEbookCollectWordRequest(bookId, isCollect, wordId) }

    suspend fun getEbookChapterList(bookId: Int): List<EBookCatalog> =
        requestResponse { BookApiManager.api.getEbookChapterList(bookId) }

    /**
     * The fully qualified name is needed because this member has the same name and parameter
     * types. An unqualified call would resolve to the member itself and recurse, not to the
     * top-level builder.
     */
    suspend fun getEbookContent(
        childrenIdList: IntArray,
        outChildrenIdList: IntArray,
        productId: Int
    ): EBookContentRootList =
        requestResponse { com.obdevik.ark.book.getEbookContent(childrenIdList, outChildrenIdList, productId) }

    /**
     * This is the only method here with a nullable return, so callers must handle a null detail.
     */
    suspend fun getBookDetail(bookId: Int): EBook? =
        requestResponse { BookApiManager.api.getBookDetail(bookId) }

    suspend fun getBookQuestionPaperList(
        curriculumId: Int,
        paperIdList: IntArray,
        productId: Int,
        userProductId: Int
    ): List<EBookPaper> {
        return requestResponse {
            // The business line is always the type of TK_BUSINESS_E_BOOK. The caller supplies only
            // the curriculum, the paper ids and the two product ids.
            BookApiManager.api.getBookQuestionPaperList(
                TkBusinessLineEnum.TK_BUSINESS_E_BOOK.type,
                curriculumId,
                paperIdList,
                productId,
                userProductId
            )
        }
    }

    suspend fun getBookCourseList(): List<CourseInfo> {
        return requestResponse {
            // The line types are the fixed values 1, 3 and 4. They are converted with toIntArray
            // because the api takes an IntArray, and the literal 3 is passed as the second
            // argument.
            val lineTypeList = ArrayList<Int>()
            lineTypeList.add(1)
            lineTypeList.add(3)
            lineTypeList.add(4)
            val productTypeList = ArrayList<Int>()
            productTypeList.add(3)
            BookApiManager.api.getBookCourseList(
                lineTypeList.toIntArray(),
                3
            )
        }
    }

    suspend fun getCommonTeacherList(ids: IntArray): List<CommonTeacher> {
        return requestResponse { BookApiManager.api.getCommonTeacherList(ids) }
    }

    /**
     * The repository name differs from the api method it calls, getCourseDetailInfo, which is
     * keyed by userProductId.
     */
    suspend fun getEBookCourse(userProductId: Int): EBookCourse {
        return requestResponse { BookApiManager.api.getCourseDetailInfo(userProductId) }
    }

    suspend fun postEBookCourseReport(bookReport: EBookReport): Any =
        requestResponse { BookApiManager.api.postEBookCourseReport(bookReport) }

    /**
     * Like postEBookUserContentStyle and postEBookUserContentNote below, this sends the whole
     * RequestUserBook and returns the Int payload from requestResponse.
     */
    suspend fun postEBookBookMark(requestUserBook: RequestUserBook): Int =
        requestResponse { BookApiManager.api.postEBookBookMark(requestUserBook) }

    suspend fun postEBookUserContentStyle(requestUserBook: RequestUserBook): Int =
        requestResponse { BookApiManager.api.postEBookUserContentStyle(requestUserBook) }

    suspend fun putEBookUserContentStyle(batchId: Int, contentStyle: String): Any {
        // The body is built before requestResponse runs, with two keys taken from the arguments.
        // For example, batchId 7 and contentStyle "bold" give batchId=7 and contentStyle="bold".
        val body = jsonBody {
            put("batchId", batchId)
            put("contentStyle", contentStyle)
        }
        return requestResponse { BookApiManager.api.putEBookUserContentStyle(body) }
    }

    suspend fun postEBookUserContentNote(requestUserBook: RequestUserBook): Int =
        requestResponse { BookApiManager.api.postEBookUserContentNote(requestUserBook) }

    suspend fun postEBookBatchVideoIds(ids: JSONArray): List<EBookVideoInfo> {
        // The JSONArray is turned into a request body as is; no ids are filtered or reordered
        // before sending.
        val body = ids.toRequestBody()
        return requestResponse { BookApiManager.api.postEBookBatchVideoIds(body) }
    }

    suspend fun putEBookUserContentNote(batchId: Int, note: String): Any {
        // This mirrors putEBookUserContentStyle, with the key note in place of contentStyle.
        val body = jsonBody {
            put("batchId", batchId)
            put("note", note)
        }
        return requestResponse { BookApiManager.api.putEBookUserContentNote(body) }
    }

    /**
     * The method suspends until the reader returns. appendToChat and onFinishMessage are handed to
     * code running on Dispatchers.IO, so a caller touching UI state from them cannot assume the
     * main thread.
     */
    suspend fun postAiStreamChat(content: String, appendToChat: (String) -> Unit, onFinishMessage: () -> Unit) {
        // Unlike the other calls, this skips requestResponse and returns Unit; withContext
        // rethrows any exception from the api call to the caller. The reader takes the finish
        // callback before the chunk callback.
        withContext(Dispatchers.IO) { eBookAiStreamChatReader(content, onFinishMessage, appendToChat) }
    }
}
