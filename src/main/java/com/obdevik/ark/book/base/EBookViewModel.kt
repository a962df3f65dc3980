/*
 * Drives an e-book reader screen. It reconciles the server's last reading position with a local
 * study record, works out which chapter and page a jump should open, and loads chapter content
 * through the global ReadBook object. It also turns the visible page into a progress report, and
 * writes notes and bookmarks to the local operate-record table and the server, grouped by batchId.
 * Results reach the screen through LiveData pairs and EventBus events. ReadBook (book, tileList,
 * video and file maps) and _eBookCourse are the shared state: the note, bookmark and report paths
 * read the course with !!, so getEBookCourse must have delivered a course first, and initDataBase
 * must run before loadContent and skipToPage for a restored chapter to be used.
 */
package com.obdevik.ark.book.base

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.ark.book.EBookRepository
import com.obdevik.ark.book.event.DeleteEBookUserOperation
import com.obdevik.ark.book.event.UpdateEBookUserOperation
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.dialog.EBookGuideDialog
import com.obdevik.ark.book.main.read.bean.CornerType
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.bean.TextLine
import com.obdevik.ark.book.main.read.bean.TextPage
import com.obdevik.ark.book.main.read.bean.isBookMark
import com.obdevik.ark.book.main.read.bean.isPageContent
import com.obdevik.ark.book.main.read.view.PageView
import com.obdevik.ark.book.studycatalog.DirectoryLevel
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookCourse
import com.obdevik.ark.model.book.EBookFile
import com.obdevik.ark.model.book.EBookReport
import com.obdevik.ark.model.book.EBookUserProductProgress
import com.obdevik.ark.model.book.EBookVideo
import com.obdevik.ark.model.book.ReqVo
import com.obdevik.ark.model.book.RequestUserBook
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.common.bean.arkcatalog.CcVideoPermissions
import com.obdevik.common.bean.enumbean.VideoPermissionTypeEnum
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getDateYMDHMS
import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.study.EBookStudyRecord
import com.obdevik.database.entity.study.EBookUserOperateRecord
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.pdf.ArkPdfModel
import com.obdevik.progress.VideoStudyRecordHelper
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.EventBus

/**
 * Exposes each piece of reader state as a mutable holder written here and a read-only LiveData for
 * observers. _eBookCourse and _bookContentStyleRefresh are public, so code outside this class can
 * also write them.
 */
open class EBookViewModel : BaseViewModel() {
    /**
     * Created on first use and then reused by every network call in this view model.
     */
    val eBookRepository by lazy { EBookRepository() }

    private val _book = MutableLiveData<EBook>()
    val book: LiveData<EBook> = _book
    val _eBookCourse = MutableLiveData<EBookCourse>()
    val eBookCourse: LiveData<EBookCourse> = _eBookCourse

    internal val _resetPageOffset = MutableLiveData<Boolean>()
    val resetPageOffset: LiveData<Boolean> = _resetPageOffset
    /**
     * Set to true after a bookmark is added or removed and after a note is deleted. LiveData
     * notifies observers on every setValue even when the value is already true, so each change
     * triggers a refresh.
     */
    private val _bookMarkRefresh = MutableLiveData<Boolean>()
    val bookMarkRefresh: LiveData<Boolean> = _bookMarkRefresh
    /**
     * Set to true right after note rows are written locally and before the server call, so
     * highlighted text can be redrawn without waiting for the network.
     */
    val _bookContentStyleRefresh = MutableLiveData<Boolean>()
    val bookContentStyleRefresh: LiveData<Boolean> = _bookContentStyleRefresh

    /**
     * Filled by getVideoList with the videos for the chapters of the visible lines.
     */
    private val _booKVideoList = MutableLiveData<List<EBookVideo>>()
    val booKVideoList: LiveData<List<EBookVideo>> = _booKVideoList
    internal val _booKVideoInfoList = MutableLiveData<List<EBookVideo>>()
    val booKVideoInfoList: LiveData<List<EBookVideo>> = _booKVideoInfoList

    /**
     * 数据初始化
     */
    fun initDataBase(bookMainModel: EBookMainModel, userProductProgressRespVO: EBookUserProductProgress) {
        // Restores a position only when no chapter was requested (chapterId 0) and the server
        // knows a last chapter. The local record is created from server progress, or overwritten
        // only when the server's lastLearnTime is newer than the local uploadTime. For example, a
        // local save at 10:05 beats a server time of 10:00, and the model then opens the local
        // position.
        if (bookMainModel.chapterId == 0 && userProductProgressRespVO.lastLearningChapterId != 0) {
            val bookLearnRecordDao = StudyDbManager.db.bookLearnRecordDao()
            var eBookStudyRecord =
                bookLearnRecordDao.queryFindEBookStudyRecord(userProductProgressRespVO.userProductId);
            if (eBookStudyRecord == null) {
                eBookStudyRecord = EBookStudyRecord(
                    lastLearningChapterId = userProductProgressRespVO.lastLearningChapterId,
                    lastEbookChapterModelId = userProductProgressRespVO.lastEbookChapterModelId,
                    lastStudyContentIndex = userProductProgressRespVO.lastStudyContentIndex,
                    uploadTime = userProductProgressRespVO.lastLearnTime.changeToYMDHMSLong(),
                    userProductId = userProductProgressRespVO.userProductId
                )
                bookLearnRecordDao.addEBookStudyRecord(eBookStudyRecord)
            } else {
                // Both sides are compared as longs. The server time string is converted with
                // changeToYMDHMSLong, and uploadTime is stored the same way when the record is
                // created above.
                if (eBookStudyRecord.uploadTime < userProductProgressRespVO.lastLearnTime.changeToYMDHMSLong()) {
                    eBookStudyRecord.lastLearningChapterId =
                        userProductProgressRespVO.lastLearningChapterId
                    eBookStudyRecord.lastEbookChapterModelId =
                        userProductProgressRespVO.lastEbookChapterModelId
                    eBookStudyRecord.lastStudyContentIndex =
                        userProductProgressRespVO.lastStudyContentIndex
                    eBookStudyRecord.uploadTime = userProductProgressRespVO.lastLearnTime.changeToYMDHMSLong()
                    bookLearnRecordDao.updateEBookStudyRecord(eBookStudyRecord)
                }
            }
            // At this point eBookStudyRecord is always non-null, because it is either the created
            // record or the existing one, possibly updated. These three fields then steer
            // loadContent and skipToPage.
            bookMainModel.chapterId = eBookStudyRecord.lastLearningChapterId
            bookMainModel.chapterModelId = eBookStudyRecord.lastEbookChapterModelId
            bookMainModel.chapterModelIndex = eBookStudyRecord.lastStudyContentIndex
        }
    }

    /**
     * 获取视频播放列表
     */
    fun getVideoList(textLines: ArrayList<TextLine>) {
        val bookVideoList = ArrayList<EBookVideo>()
        // Collects the chapter ids of lines that carry content. toSet removes duplicates, so a
        // chapter spread over many lines is looked up once.
        val chapterIds = textLines.mapNotNull { it.bookElement.ebookContent?.chapterId }.toSet()
        for (item in chapterIds) {
            if (ReadBook.bookVideoMap[item] != null) {
                bookVideoList.addAll(ReadBook.bookVideoMap[item]!!)
            }
        }
        // Posts nothing while ReadBook.book is null. postValue allows this to be called off the
        // main thread.
        ReadBook.book?.let {
            val videos =
                ReadBook.getCatalogAndParentVideos(chapterIds.toSet(), it.chapterList).toMutableList()
            _booKVideoList.postValue(videos)
        }
    }

    /**
     * 获取视频信息列表
     */
    fun getVideoInfoList(list: List<EBookVideo>) {
        // Shows the loading overlay. The error callback hides it again and shows the message as a
        // toast.
        postShowTransLoadingViewEvent(true)
        launchUI({ _, errorMsg ->
            postShowTransLoadingViewEvent(false)
            errorMsg?.let {
                postShowToastViewEvent(it)
            }
        }, {
            loadVideoInfoList(list, this)
        })
    }

    /**
     * Searches only the top-level entries of ReadBook.book's chapterList, which must be non-null,
     * for a level-1 node with this id. It returns its last direct level-2 child, or -1 when the
     * node is missing or has no such child. Example: node 5 with children 51 (level 2), 52 (level
     * 2) and 53 (level 3) gives 52.
     */
    fun getLastSecondLevelIdByFirstLevelId(firstLevelId: Int): Int {
        // 1. 找到 firstLevelId 对应的一级目录节点
        val firstLevelCatalog = ReadBook.book!!.chapterList.firstOrNull {
            it.id == firstLevelId && it.level == DirectoryLevel.LEVEL_1.level
        } ?: return -1

        // 2. 仅保留 level==2 的直接子目录
        val secondLevelChildren =
            firstLevelCatalog.children.filter { it.level == DirectoryLevel.LEVEL_2.level }

        if (secondLevelChildren.isEmpty()) return -1

        // 3. 最后一个二级目录id
        return secondLevelChildren.last().id
    }


    /**
     * Depth-first search. The first node whose id matches ends that branch, and the result depends
     * only on whether that node is level 1. A matching node of another level returns false, but
     * the any() calls above it keep searching sibling subtrees.
     */
    private fun isFirstLevelChapterDfs(chapterId: Int, catalog: EBookCatalog): Boolean {
        if (catalog.id == chapterId) {
            return catalog.level == DirectoryLevel.LEVEL_1.level
        }
        return catalog.children.any { isFirstLevelChapterDfs(chapterId, it) }
    }

    /**
     * Searches the whole catalog tree. An id that is not found gives false.
     */
    fun isFirstLevelChapter(chapterId: Int): Boolean {
        return ReadBook.book!!.chapterList.any { isFirstLevelChapterDfs(chapterId, it) }
    }

    /**
     * 获取电子书课程信息
     */
    fun getEBookCourse(userProductId: Int) {
        // When the repository returns null, nothing is set and no toast appears.
        launchUI({ _, s -> postShowToastViewEvent(s) }, {
            val eBookCourse = eBookRepository.getEBookCourse(userProductId)
                ?: return@launchUI

            // 处理产品分类
            val productCategoryName =
                eBookCourse.productDetailWebRespVO.productCategoryName.substringAfterLast("/")

            // 获取电子书服务类型
            val eBookServiceDetail =
                eBookRepository.getEBookServiceTypeList(eBookCourse.userProductProgressRespVO.productEbookId)

            // 设置全局状态
            ReadBook.isHaveStudyService = !eBookServiceDetail.isNullOrEmpty()
            // The substringAfterLast above keeps the last path segment: "A/B/C" becomes "C", and a
            // name without "/" is kept whole. These globals are set before the course value, so
            // observers of eBookCourse already see them.
            ReadBook.productCategoryName = productCategoryName

            // 更新UI状态
            _eBookCourse.value = eBookCourse
        })
    }

    /**
     * 提交用户电子书上报
     */
    fun postEBookCourseReport(bookReport: EBookReport) {
        // The error handler is empty, so a failed report is dropped without a message.
        globalLaunchUI({ _, _ -> }, {
            eBookRepository.postEBookCourseReport(bookReport)
        })
    }

    /**
     * 获取电子书详情
     */
    fun getBookDetail(bookId: Int) {
        // A null detail leaves the current book value untouched. Failures only show a toast.
        launchUI({ _, s ->
            s?.let {
                postShowToastViewEvent(it)
            }
        }, {
            eBookRepository.getBookDetail(bookId)?.let {
                _book.value = it
            }
        })
    }

    /**
     * Chooses the tile id to open. For TEST_PAPER, English and WK_PAPER templates open the
     * requested chapter itself, while other templates open the last level-2 child of the requested
     * level-1 chapter. For EXERCISE, a level-1 chapter is replaced by its last level-2 child and
     * any other chapter is kept. Other jumps keep chapterId. A -1 result matches no tile, so
     * loadContent falls back to ReadBook.loadContent.
     */
    fun getOpenChapterId(bookMainModel: EBookMainModel): Int =
        if (bookMainModel.jumpType == JumpType.TEST_PAPER) {
            if (bookMainModel.styleTemplate == Subject.ENGLISH.displayName || bookMainModel.styleTemplate == Subject.WK_PAPER.displayName) {
                bookMainModel.chapterId
            } else {
                getLastSecondLevelIdByFirstLevelId(bookMainModel.chapterId)
            }
        } else if (bookMainModel.jumpType == JumpType.EXERCISE) {
            if (isFirstLevelChapter(bookMainModel.chapterId)) {
                getLastSecondLevelIdByFirstLevelId(bookMainModel.chapterId)
            } else {
                bookMainModel.chapterId
            }
        } else {
            bookMainModel.chapterId
        }

    /**
     * 加载电子书内容
     */
    fun loadContent(bookMainModel: EBookMainModel, resetPageOffset: Boolean) {
        // A pending jump opens its resolved tile and returns early, so resetPageOffset only
        // matters when there is no jump or the tile is not found.
        if (bookMainModel.chapterId != 0) {
            val openChapterId = getOpenChapterId(bookMainModel)
            // 获取 openChapterId 对应的 tileList 索引
            val targetChapterIndex = ReadBook.tileList.indexOfFirst { it.id == openChapterId }
            if (targetChapterIndex != -1) {
                ReadBook.openChapter(targetChapterIndex)
                return
            }
        }
        ReadBook.loadContent(resetPageOffset)
    }

    /**
     * 跳转到指定页
     */
    fun skipToPage(pageView: PageView, bookMainModel: EBookMainModel) {
        // Runs only while a jump is pending. After jumping, it clears chapterId, chapterModelId
        // and chapterModelIndex, so a repeated call does nothing. pageIndex starts at 0, so when
        // no page matches, the first page opens.
        if (bookMainModel.chapterId != 0) {
            var index: Int? = 0
            bookMainModel.pageIndex = 0
            val pages = pageView.currentChapter?.pages
            // Looks for the first page that holds a line of content chapterModelId. When
            // chapterModelIndex is non-zero, a character with that index must also be on the line.
            // Example: content 42 and index 130 pick the page that shows character 130 of content
            // 42, not the page where content 42 begins.
            if (bookMainModel.jumpType == JumpType.DEFAULT) { // 跳到指定内容所在页
                val chapterModelIndex = bookMainModel.chapterModelIndex
                if (bookMainModel.chapterModelId != 0 && pages != null) {
                    for ((currentPageIndex, page) in pages.withIndex()) {
                        val matchFound = page.textLines.any { line ->
                            if (chapterModelIndex != 0) {
                                line.textChars.any { tc ->
                                    line.bookElement.ebookContent?.id == bookMainModel.chapterModelId && tc.index == chapterModelIndex
                                }
                            } else {
                                line.bookElement.ebookContent?.id == bookMainModel.chapterModelId
                            }
                        }
                        if (matchFound) {
                            bookMainModel.pageIndex = currentPageIndex
                            break
                        }
                    }
                }
            } else if (bookMainModel.jumpType == JumpType.EXERCISE) {
                // 跳到练习题所在页
                val currentChapterPages = pageView.currentChapter?.pages ?: return

                // With a content id, this finds the first practice component at or after that
                // content. Without one, it finds the last page that has a TOP or TOP_AND_BOTTOM
                // practice line. If there is no current chapter, the elvis return above exits
                // before the fields are cleared. A null result keeps pageIndex 0. Both helpers
                // return TextPage.index rather than a list position.
                index = if (bookMainModel.chapterModelId != 0) {
                    findPracticePageFromChapterLine(currentChapterPages, bookMainModel)
                } else {
                    findLastPracticePageIndex(currentChapterPages)
                }
                index?.let { bookMainModel.pageIndex = it }
            } else if (bookMainModel.jumpType == JumpType.TEST_PAPER) {
                // 跳到最后一页
                pageView.currentChapter?.pages?.let {
                    // An empty page list keeps pageIndex 0.
                    if (it.isNotEmpty()) bookMainModel.pageIndex = it.size - 1
                }
            }

            // ReadBook receives the page chosen above, and the jump fields are then cleared in
            // this order.
            ReadBook.skipToPage(bookMainModel.pageIndex)
            bookMainModel.chapterId = 0
            bookMainModel.chapterModelId = 0
            bookMainModel.chapterModelIndex = 0
        }
    }

    /**
     * Only the first page that contains a line of chapterModelId is examined. From that line to
     * the end of the page, the first PRACTICE_COMPONENT line returns this page. Otherwise the
     * first later page with a practice line is returned, and failing that, 0. Example: content on
     * page 3 and practice on page 4 returns page 4's index.
     */
    private fun findPracticePageFromChapterLine(
        pages: List<TextPage>,
        bookMainModel: EBookMainModel,
    ): Int {
        pages.forEachIndexed { index, page ->
            val foundIndex = page.textLines.indexOfFirst { line ->
                line.bookElement.ebookContent?.id == bookMainModel.chapterModelId
            }
            if (foundIndex != -1) {
                // 先在当前页查找 practiceComponent
                for (i in foundIndex until page.textLines.size) {
                    if (page.textLines[i].bookElement.pageType == PageType.PRACTICE_COMPONENT) {
                        return page.index
                    }
                }
                // 再往后查找下一页
                pages.subList(index + 1, pages.size).forEach { nextPage ->
                    val practiceLine = nextPage.textLines.find { line ->
                        line.bookElement.pageType == PageType.PRACTICE_COMPONENT
                    }
                    if (practiceLine != null) {
                        return nextPage.index
                    }
                }
                return 0
            }
        }
        return 0
    }

    /**
     * Walks pages from the end, so the last page with a TOP or TOP_AND_BOTTOM practice line wins.
     * It returns null when no page has one.
     */
    private fun findLastPracticePageIndex(pages: List<TextPage>): Int? {
        val lastPage = pages.asReversed().find { page ->
            page.textLines.any { line ->
                line.bookElement.pageType == PageType.PRACTICE_COMPONENT &&
                        (line.bookElement.cornerType == CornerType.TOP || line.bookElement.cornerType == CornerType.TOP_AND_BOTTOM)
            }
        }
        return lastPage?.index
    }

    /**
     * 设置上报信息
     */
    fun setBookReport(bookReport: EBookReport, textLine: TextLine): Boolean {
        // Only content page types count, and true tells the caller this line was used. The content
        // id is written only when present, so an earlier value can survive. The offset is the
        // first character's index, or 0 for a line without characters, such as an image.
        if (textLine.bookElement.pageType.isPageContent()) {
            textLine.bookElement.ebookContent?.id?.let {
                bookReport.lastEbookChapterModelId = it
            }
            if (textLine.textChars.size > 0) {
                bookReport.lastStudyContentIndex = textLine.textChars[0].index
                //记录第一个字符位置
                QHLog.i(
                    "lastStudyContentIndex",
                    "lastStudyContentIndex:${textLine.textChars[0].charData}"
                )
            } else {
                bookReport.lastStudyContentIndex = 0
            }
            return true
        }
        return false
    }

    /**
     * 获取电子书上报信息
     */
    fun getEBookReport(pageView: PageView, isInsertDataBase: Boolean = true): EBookReport {
        // The position comes from the first content line of the current page, and the chapter from
        // currentChapter. learnProgress and reportTime are always filled, even when no position is
        // found.
        val pageFactory = pageView.pageFactory
        val timestamp: Long = System.currentTimeMillis()
        val textLines = pageFactory.currentPage.textLines
        val bookReport = EBookReport()
        bookReport.learnProgress = pageFactory.currentPage.readProgressDecimal
        bookReport.reportTime = timestamp.getDateYMDHMS()
        var chapterTitle = ""
        //处理当前节点是图片的场景，以及当前页没有字符的场景
        for (textLine in textLines) {
            val setBookReport = setBookReport(bookReport, textLine)
            if (setBookReport) {
                chapterTitle = pageView.currentChapter?.title ?: ""
                bookReport.lastLearningChapterId = pageView.currentChapter?.chapterId ?: 0
                break
            }
        }
        // No content line was found on this page, or currentChapter was null. The previous page is
        // then scanned from the bottom, so the last content line before this page is used, with
        // prevChapter's id. If that also fails, the chapter stays 0.
        if (bookReport.lastLearningChapterId == 0) {
            //当前页没获取到那么去上一页获取
            val findLast = pageFactory.prevPage.textLines.asReversed().find { textLine ->
                setBookReport(bookReport, textLine)
            }
            findLast?.let {
                chapterTitle = pageView.prevChapter?.title ?: ""
                bookReport.lastLearningChapterId = pageView.prevChapter?.chapterId ?: 0
            }
        }
        // Callers that only need the report pass false to leave the local record untouched.
        if (isInsertDataBase) {
            val bookLearnRecordDao = StudyDbManager.db.bookLearnRecordDao()
            // Nothing is written until getEBookCourse has delivered a course.
            _eBookCourse.value?.let {
                val eBookStudyRecord =
                    bookLearnRecordDao.queryFindEBookStudyRecord(it.userProductProgressRespVO.userProductId);
                // An existing record is overwritten with this report and this timestamp when a
                // chapter was found. A missing
                // record is created from the server progress, with only the chapter title taken
                // from this page.
                if (eBookStudyRecord != null && bookReport.lastLearningChapterId != 0) {
                    eBookStudyRecord.lastLearningChapterId = bookReport.lastLearningChapterId
                    eBookStudyRecord.lastEbookChapterModelId = bookReport.lastEbookChapterModelId
                    eBookStudyRecord.lastStudyContentIndex = bookReport.lastStudyContentIndex
                    eBookStudyRecord.lastLearnEbookChapterName = chapterTitle
                    eBookStudyRecord.uploadTime = timestamp
                    bookLearnRecordDao.updateEBookStudyRecord(eBookStudyRecord)
                } else if (eBookStudyRecord == null) {
                    bookLearnRecordDao.addEBookStudyRecord(
                        EBookStudyRecord(
                            lastLearningChapterId = it.userProductProgressRespVO.lastLearningChapterId,
                            lastEbookChapterModelId = it.userProductProgressRespVO.lastEbookChapterModelId,
                            lastStudyContentIndex = it.userProductProgressRespVO.lastStudyContentIndex,
                            lastLearnEbookChapterName = chapterTitle,
                            uploadTime = it.userProductProgressRespVO.lastLearnTime.changeToYMDHMSLong(),
                            userProductId = it.userProductProgressRespVO.userProductId
                        )
                    )
                }
            }
        }
        return bookReport
    }

    /**
     * 根据章节索引加载电子书章节内容
     */
    fun loadEBookChapterContentForIndex(
        loadChapterIndex: Int,
        productId: Int,
        styleTemplate: Subject,
    ) {
        // isLoadOne true loads only this tile and keeps the page offset.
        // getPreCurrentNextChapterIds returns the out-list first, but getEbookContent takes the
        // children list first, so the arguments are swapped on purpose.
        val (outChildrenIdList, childrenIdList) = getPreCurrentNextChapterIds(
            loadChapterIndex,
            true,
            styleTemplate
        )
        getEbookContent(
            childrenIdList.toIntArray(),
            outChildrenIdList.toIntArray(),
            productId,
            false
        )
    }

    /**
     * 根据章节id加载电子书章节内容
     */
    fun loadEBookChapterContentForChapterId(
        chapterId: Int,
        productId: Int,
        styleTemplate: Subject,
    ) {
        // indexOfLast returns -1 for an unknown id, and coerceAtLeast turns that into 0, so the
        // first tile and its next neighbour are loaded. The previous and next tiles are included,
        // and the page offset is reset by default.
        val chapterIndex = ReadBook.tileList.indexOfLast { it.id == chapterId }.coerceAtLeast(0)
        val (outChildrenIdList, childrenIdList) = getPreCurrentNextChapterIds(
            chapterIndex,
            false,
            styleTemplate
        )
        getEbookContent(
            childrenIdList.toIntArray(),
            outChildrenIdList.toIntArray(),
            productId,
        )
    }

    /***
     * 获取上一个/当前/下一个 章节ID
     * isLoadOne: 是否只获取当前章节
     */
    fun getPreCurrentNextChapterIds(
        loadChapterIndex: Int,
        isLoadOne: Boolean = false,
        styleTemplate: Subject,
    ): ChapterIdGroups {
        // Example with tiles A (level 1), B (level 2), C (level 1) and index 1: POLITICS gives out
        // [A, C] and children [B]. Other subjects give children [A, C] and drop B, because
        // non-level-1 tiles are skipped. Offsets that fall outside tileList are skipped by
        // getOrNull.
        val outChildrenIdList = mutableListOf<Int>()
        val childrenIdList = mutableListOf<Int>()

        val indicesToLoad = if (isLoadOne) listOf(0) else listOf(-1, 0, 1)
        indicesToLoad.forEach { offset ->
            ReadBook.tileList.getOrNull(loadChapterIndex + offset)?.let { chapter ->
                if (styleTemplate == Subject.POLITICS) {
                    if (chapter.level == DirectoryLevel.LEVEL_1.level) {
                        outChildrenIdList.add(chapter.id)
                    } else {
                        childrenIdList.add(chapter.id)
                    }
                } else {
                    if (chapter.level == DirectoryLevel.LEVEL_1.level) {
                        childrenIdList.add(chapter.id)
                    }
                }

            }
        }

        return ChapterIdGroups(outChildrenIdList, childrenIdList)
    }

    /**
     * 根据章节id列表获取电子书章节内容
     */
    fun getEbookContent(
        childrenIdList: IntArray,
        outChildrenIdList: IntArray,
        productId: Int,
        resetPageOffset: Boolean = true,
    ) {
        // Network or parse errors only surface as a toast.
        launchUI({ _, s ->
            s?.let {
                postShowToastViewEvent(it)
            }
        }, {
            // Stores the content in ReadBook and the user's marks in the local database, then
            // sets the flag, so observers react to loaded content.
            loadEbookContent(childrenIdList, outChildrenIdList, this, resetPageOffset, productId)
        })
    }

    /**
     * Rewrites the note text of an existing batch. Every local row of batchId is copied under a
     * newly generated batch id with the new text, and the request is sent as an update. A null row
     * list sends an empty reqVOList.
     */
    fun addBookNote(batchId: Int, note: String) {
        val flightDao = StudyDbManager.db.bookUserOperateRecordDao()
        // 根据batchId查询出对应的记录
        val eBookUserOperateRecordList =
            flightDao.queryEBookUserOperateRecordForBatchId(batchId)

        val requestUserBook = RequestUserBook()
        // The new id is also the batchId under which addBookNoteOnline stores the copied rows.
        requestUserBook.batchId = BatchUtil.generateUniqueId()
        // 填充 reqVOList 通过id查询的数据
        val insertReqVOList = mutableListOf<ReqVo>()
        eBookUserOperateRecordList?.forEach {
            insertReqVOList.add(ReqVo().apply {
                productId = it.productId
                bookId = it.bookId
                chapterId = it.chapterId
                contentId = it.contentId
                this.note = note
                offsetStart = it.offsetStart
                offsetEnd = it.offsetEnd
                selectedContent = it.selectedContent
            })
        }
        requestUserBook.deleteBatchIds = ArrayList()
        requestUserBook.reqVOList = insertReqVOList
        addBookNoteOnline(requestUserBook, true)
    }

    /**
     * Writes local rows first (type 2, upload 0) and raises the style refresh, then posts to the
     * server. If the post throws, the remaining lines are skipped and the rows keep upload 0. The
     * flightDao is taken before the coroutine starts and used after the server returns.
     */
    fun addBookNoteOnline(requestUserBook: RequestUserBook, isUpdate: Boolean = false) {
        val flightDao = StudyDbManager.db.bookUserOperateRecordDao()
        launchUI({ _, s ->
            s?.let {
                postShowToastViewEvent(it)
            }
        }, {
            // Type 2 marks notes. Bookmarks use type 1 in addBookMark, removeBookmark and
            // isBookMark.
            insertUserOperateRecord(
                requestUserBook.reqVOList.toMutableList(),
                requestUserBook.batchId,
                2
            )
            _bookContentStyleRefresh.value = true
            // 提交用户编辑数据
            val postNoteBatchId = eBookRepository.postEBookUserContentNote(requestUserBook)
            if (isUpdate) {
                ArkToastUtils.showToast("修改成功")
            } else {
                ArkToastUtils.showToast("添加成功")
            }
            // 通过batchId更新本地数据库标注成功的状态
            postNoteBatchId?.let {
                // Rows are found by the batchId the server returned. They match only when it
                // equals the batchId inserted above, and then they are marked uploaded so they are
                // not sent again.
                val eBookUserOperateRecordList =
                    flightDao.queryEBookUserOperateRecordForBatchId(it)
                if (eBookUserOperateRecordList != null && eBookUserOperateRecordList.size > 0) {
                    // 更新数据库中的上传状态, 避免后期再次操作重复上传
                    eBookUserOperateRecordList.forEach {
                        it.upload = 1
                        flightDao.updateEBookUserOperateRecord(it)
                    }
                }
            }
        })
    }

    /**
     * Builds one ReqVo per content element the selection touches. groupBy keeps the order in which
     * each contentId first appears. Example: characters 10–14 of content 7 followed by 0–3 of
     * content 8 give two entries, 7 with offsets 10–14 and 8 with 0–3. The course and
     * currentChapter must be non-null here.
     */
    fun addBookNote(
        pageView: PageView,
        selectedText: ArrayList<TextChar>,
        batchId: Int,
        note: String,
    ) {
        if (selectedText.isEmpty()) {
            ArkToastUtils.showToast("选择文字为空～")
            return
        }

        val requestUserBook = RequestUserBook().apply {
            this.batchId = batchId
        }

        // 按 contentId 分组并生成 ReqVOList
        val reqVOList = selectedText
            .groupBy { it.contentId }
            .map { (contentId, chars) ->
                ReqVo().apply {
                    productId = _eBookCourse.value!!.userProductProgressRespVO.productId
                    bookId = _eBookCourse.value!!.userProductProgressRespVO.productEbookId
                    chapterId = pageView.currentChapter!!.chapterId
                    this.contentId = contentId
                    this.note = note

                    if (chars.isNotEmpty()) {
                        // 选择的文字内容
                        selectedContent = chars.fold("") { acc, char ->
                            "$acc${char.charData}"
                        }
                        // 开始、结束偏移量
                        offsetStart = chars.first().index
                        // Offsets come from the first and last characters of the group as they
                        // appear in selectedText.
                        offsetEnd = chars.last().index
                    }
                }
            }

        requestUserBook.deleteBatchIds = ArrayList()
        requestUserBook.reqVOList = reqVOList.toMutableList()
        addBookNoteOnline(requestUserBook)
    }

    // 生成数据缓存表的数据
    fun insertUserOperateRecord(
        reqVOList: List<ReqVo>,
        batchId: Int,
        type: Int,
        upload: Int = 0,
    ) {
        // Creates one row per ReqVo. All rows share the given batchId and type and take
        // userProductId from the loaded course, which must be non-null. They are inserted with a
        // single DAO call.
        val flightDao = StudyDbManager.db.bookUserOperateRecordDao()
        val eBookUserOperateRecordList = mutableListOf<EBookUserOperateRecord>()
        reqVOList.forEach { result ->
            val eBookUserOperateRecord = EBookUserOperateRecord()
            eBookUserOperateRecord.type = type
            eBookUserOperateRecord.userProductId =
                _eBookCourse.value!!.userProductProgressRespVO.userProductId
            eBookUserOperateRecord.contentStyle = result.contentStyle
            eBookUserOperateRecord.note = result.note
            eBookUserOperateRecord.bookId = result.bookId
            eBookUserOperateRecord.contentId = result.contentId
            eBookUserOperateRecord.chapterId = result.chapterId
            eBookUserOperateRecord.productId = result.productId
            eBookUserOperateRecord.offsetStart = result.offsetStart
            eBookUserOperateRecord.offsetEnd = result.offsetEnd
            eBookUserOperateRecord.selectedContent = result.selectedContent
            eBookUserOperateRecord.batchId = batchId
            eBookUserOperateRecord.upload = upload
            eBookUserOperateRecordList.add(eBookUserOperateRecord)
        }
        flightDao.addEBookUserOperateRecordList(eBookUserOperateRecordList)
    }

    fun deleteNote(batchId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI({ _, s ->
            s?.let {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(it)
            }
        }, {
            // The overlay is hidden before the network call, so it does not cover the delete
            // request.
            postShowTransLoadingViewEvent(false)

            val requestUserBook = RequestUserBook()
            // Only the batch to delete is sent. reqVOList keeps whatever RequestUserBook sets by
            // default.
            requestUserBook.deleteBatchIds = mutableListOf(batchId)

            val flightDao = StudyDbManager.db.bookUserOperateRecordDao()

            // 删除服务端数据
            eBookRepository.postEBookUserContentNote(requestUserBook)
            // 删除数据
            val eBookUserOperateRecordList =
                flightDao.queryEBookUserOperateRecordForBatchId(
                    batchId
                )
            // Local rows and the DeleteEBookUserOperation event go out only after the server
            // delete returns, so a failed call keeps the note on the phone.
            if (eBookUserOperateRecordList != null && eBookUserOperateRecordList.size > 0) {
                eBookUserOperateRecordList.forEach {
                    flightDao.deleteSingle(it)
                }
            }
            ArkToastUtils.showToast("删除成功")
            // Type 2 tells listeners that a note batch was removed.
            EventBus.getDefault().post(
                DeleteEBookUserOperation(
                    2,
                    mutableListOf(batchId)
                )
            )
            _bookMarkRefresh.value = true
        })
    }

    /**
     * 更新笔记
     */
    fun updateBookNote(batchId: Int, note: String) {
        // Updates local rows and posts the UpdateEBookUserOperation event before the server call,
        // so the screen shows the new text at once. A failed put only shows a toast and leaves the
        // local text changed.
        val flightDao = StudyDbManager.db.bookUserOperateRecordDao()
        // 更新数据库数据
        val eBookUserOperateRecordList =
            flightDao.queryEBookUserOperateRecordForBatchId(
                batchId
            )
        if (eBookUserOperateRecordList != null && eBookUserOperateRecordList.size > 0) {
            eBookUserOperateRecordList.forEach {
                it.note = note
                flightDao.updateEBookUserOperateRecord(it)
            }
        }
        EventBus.getDefault().post(
            UpdateEBookUserOperation(
                2,
                batchId,
                note
            )
        )
        // 更新线上数据
        launchUI({ _, s ->
            s?.let {
                postShowToastViewEvent(it)
            }
        }, {
            eBookRepository.putEBookUserContentNote(batchId, note)
        })
    }

    // 最大聚合算法的具体实现
    private fun gatherAdjacentNotes(
        notes: List<EBookUserOperateRecord>,
        target: Int,
    ): List<EBookUserOperateRecord> {
        // Starts from the window [target, target+1] and repeatedly adds every note whose range
        // overlaps or touches it, with both ends inclusive. The window grows to the union, and
        // scanning repeats until a pass adds nothing that widens it. Example: target 10 with notes
        // [5,9], [11,20], [21,30]. [11,20] joins and the window becomes [10,20]. [5,9] ends before
        // 10 and [21,30] starts after 20, so only [11,20] is returned.
        if (notes.isEmpty()) return emptyList()

        // 使用 LinkedHashSet 保证插入顺序并去重
        val result = LinkedHashSet<EBookUserOperateRecord>()
        var start = target
        var end = target + 1
        var isGathered: Boolean
        do {
            isGathered = false
            for (note in notes) {
                // 检查是否重叠或相邻
                if (note.offsetEnd >= start && note.offsetStart <= end) {
                    // LinkedHashSet.add returns false for a note already gathered, so repeated
                    // passes do not re-expand from the same note.
                    if (result.add(note)) { // 添加成功后才更新边界
                        // 更新聚合边界
                        val newStart = minOf(start, note.offsetStart)
                        val newEnd = maxOf(end, note.offsetEnd)
                        // 如果边界有扩展，需要继续检查
                        if (newStart < start || newEnd > end) {
                            start = newStart
                            end = newEnd
                            isGathered = true
                        }
                    }
                }
            }
        } while (isGathered)
        // 返回有序的 List
        return result.toList()
    }

    /**
     * 添加书签
     */
    fun addBookMark(pageView: PageView) {
        // A bookmark anchors at the first bookmarkable line of the current page. -1 means the page
        // has none, and a toast is shown instead.
        val textLineIndex = getAddBookMarkIndex(pageView)

        if (textLineIndex != -1) {
            // 书签
            val textLine = pageView.pageFactory.currentPage.textLines[textLineIndex]
            // Bookmarkable lines are expected to carry content, so !! is used here.
            val ebookContent = textLine.bookElement.ebookContent!!
            // 提交线上参数
            val reqVo = ReqVo().apply {
                productId = _eBookCourse.value!!.userProductProgressRespVO.productId
                bookId = _eBookCourse.value!!.userProductProgressRespVO.productEbookId
                chapterId = pageView.currentChapter!!.chapterId
                contentId = ebookContent.id
                // Both offsets point at the line's first character, and selectedContent runs from
                // that index to the end of the content text. Example: content "abcdef" with the
                // first index 2 gives "cdef". A line without characters sends the whole content
                // and leaves the offsets at their defaults.
                if (textLine.textChars.size > 0) {
                    offsetStart = textLine.textChars[0].index
                    offsetEnd = textLine.textChars[0].index
                    selectedContent =
                        ebookContent.content.substring(
                            textLine.textChars[0].index,
                            ebookContent.content.length
                        )
                } else {
                    selectedContent = ebookContent.content
                }
            }
            postShowTransLoadingViewEvent(true)
            launchUI({ _, s ->
                s?.let {
                    postShowTransLoadingViewEvent(false)
                    postShowToastViewEvent(it)
                }
            }, {
                // Unlike notes, the server is called before the local insert. If the post throws,
                // no local bookmark row is written.
                postShowTransLoadingViewEvent(false)
                val requestUserBook = RequestUserBook().apply {
                    batchId = BatchUtil.generateUniqueId()
                    deleteBatchIds = mutableListOf()
                    reqVOList = mutableListOf<ReqVo>().apply {
                        add(reqVo)
                    }
                }
                val postNoteBatchId = eBookRepository.postEBookBookMark(requestUserBook)
                // 服务端返回的batchId，用于更新本地数据库标注成功的状态
                val flightDao = StudyDbManager.db.bookUserOperateRecordDao()
                // The row is stored as type 1 with upload 0. It is then switched to 1 below if the
                // returned batchId finds it.
                insertUserOperateRecord(requestUserBook.reqVOList.toMutableList(), requestUserBook.batchId, 1)
                ArkToastUtils.showToast("添加成功")
                _bookMarkRefresh.value = true
                postNoteBatchId?.let {
                    val eBookUserOperateRecordList =
                        flightDao.queryEBookUserOperateRecordForBatchId(it)
                    if (eBookUserOperateRecordList != null && eBookUserOperateRecordList.size > 0) {
                        // 更新数据库中的上传状态, 避免后期再次操作重复上传
                        eBookUserOperateRecordList.forEach {
                            it.upload = 1
                            flightDao.updateEBookUserOperateRecord(it)
                        }
                    }
                }
            })
        } else {
            ArkToastUtils.showToast("当前页面不可以添加书签～")
        }
    }

    /**
     * For each bookmarkable line on the page, every type-1 record of that content for this user is
     * collected, not only records at this page's offsets. The Set keeps each batchId once. When
     * nothing is found, an empty delete list is still posted. Local rows are removed only after
     * the server call returns.
     */
    fun removeBookmark(pageView: PageView, userProductId: Int) {
        postShowTransLoadingViewEvent(true)
        launchUI({ _, s ->
            s?.let {
                postShowTransLoadingViewEvent(false)
                postShowToastViewEvent(it)
            }
        }, {
            postShowTransLoadingViewEvent(false)
            val requestUserBook = RequestUserBook()
            val deleteBatchIds = mutableSetOf<Int>() // 使用 Set 自动去重

            val textLines = pageView.pageFactory.currentPage.textLines
            val flightDao = StudyDbManager.db.bookUserOperateRecordDao()

            // 收集所有相关的 batchId
            textLines.forEach { line ->
                if (line.bookElement.pageType.isBookMark()) {
                    line.bookElement.ebookContent?.let { ebookContent ->
                        flightDao.queryEBookUserOperateRecordForContentId(
                            ebookContent.id,
                            userProductId, 1
                        )?.forEach { record ->
                            deleteBatchIds.add(record.batchId)
                        }
                    }
                }
            }

            // 设置参数
            requestUserBook.deleteBatchIds = deleteBatchIds.toMutableList()
            // 删除服务端数据
            eBookRepository.postEBookBookMark(requestUserBook)
            // 批量删除数据
            deleteBatchIds.forEach { batchId ->
                flightDao.queryEBookUserOperateRecordForBatchId(batchId)
                    ?.forEach { record ->
                        flightDao.deleteSingle(record)
                    }
            }

            // 统一发送提示和事件
            ArkToastUtils.showToast("删除成功")
            // Type 1 tells listeners that bookmark batches were removed. The list sent is the same
            // set of ids deleted locally.
            EventBus.getDefault()
                .post(DeleteEBookUserOperation(1, requestUserBook.deleteBatchIds.toMutableList()))
            _bookMarkRefresh.value = true
        })
    }

    /**
     * Returns -1 when no line on the current page can hold a bookmark.
     */
    fun getAddBookMarkIndex(pageView: PageView) =
        pageView.pageFactory.currentPage.textLines.indexOfFirst {
            it.bookElement.pageType.isBookMark()
        }

    /***
     * 是否是书签
     */
    fun isBookMark(pageView: PageView, userProductId: Int): Boolean =
        pageView.pageFactory.currentPage.textLines.any { textLine ->
            textLine.bookElement.pageType.isBookMark() && textLine.bookElement.ebookContent?.let {
                // Runs one DAO query per bookmarkable line. Images, practice answers, English
                // level-3 titles and English words count when any type-1 record exists for the
                // content. Other lines count only when a record's offsetStart equals one of their
                // character indexes. Example: a record at 120 marks a line with characters
                // 100–150, but not one with 0–99.
                StudyDbManager.db.bookUserOperateRecordDao()
                    .queryEBookUserOperateRecordForContentId(it.id, userProductId, 1)
                    ?.takeIf { record -> record.isNotEmpty() }
                    ?.let { record ->
                        textLine.bookElement.pageType == PageType.IMAGE || textLine.bookElement.pageType == PageType.PRACTICE_QUESTIONS_ANSWER || textLine.bookElement.pageType == PageType.ENGLISH_TITLE_LEVEL_3 || textLine.bookElement.pageType == PageType.ENGLISH_WORD || textLine.textChars?.any { textChar ->
                            record.map { it.offsetStart }.toSet().contains(textChar.index)
                        } == true
                    }
            } ?: false
        }

    /**
     * 获取视频权限
     */
    fun getVideoPermissions(videoId: Int, userProductId: Int): String {
        // The user id comes from the logged-in user, and the permission type is fixed to the
        // buy-product type. fastjson serializes the object to a JSON string.
        val ccVideoPermissions = CcVideoPermissions()
        ccVideoPermissions.videoId = videoId
        ccVideoPermissions.userId = UserInfoHolder.getUserInfo().id
        ccVideoPermissions.userProductId = userProductId
        ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_PERMISSION_BUY_PRODUCT.type
        val video = JSONObject.toJSON(ccVideoPermissions) as JSONObject
        return video.toString()
    }

    /**
     * 音视频学习时间上报
     */
    fun videoReport(
        bookVideo: EBookVideo,
        userProductProgress: EBookUserProductProgress,
        timeState: Int,
        currentPosition: Int,
        videoTotalTime: Int,
        currentTimeListener: VideoStudyRecordHelper.CurrentTimeListener,
    ) {
        // The video id travels in the record's chapterId field and the video name in chapterName.
        // The fixed curriculumId, type and sourceType values are set for every e-book video.
        val videoStudyRecord = VideoStudyRecord()
        videoStudyRecord.userProductId = userProductProgress.userProductId
        videoStudyRecord.productId = userProductProgress.productId
        videoStudyRecord.productSkuId = userProductProgress.skuId
        videoStudyRecord.curriculumId = 0
        videoStudyRecord.type = 2
        videoStudyRecord.chapterId = bookVideo.videoId
        videoStudyRecord.chapterName = bookVideo.name
        videoStudyRecord.position = currentPosition
        videoStudyRecord.videoTotalTime = videoTotalTime;
        videoStudyRecord.sourceType = 1
        QHLog.i("upLoadProgress", "===$videoStudyRecord")

        // Starting, pausing or stopping the timer is left to VideoStudyRecordHelper, according to
        // timeState.
        VideoStudyRecordHelper.controlStudyProgressTimer(
            learnProgress = videoStudyRecord,
            timerStatus = timeState,
            currentTime = currentPosition,
            currentTimeListener = currentTimeListener
        )
    }

    /**
     * 保存学习进度
     */
    fun saveProgress(mainModel: EBookMainModel, startTime: Long, pageView: PageView) {
        // Does nothing unless the model allows saving. Duration is whole seconds by integer
        // division, so 90 500 ms becomes 90.
        if (mainModel.isSaveProgress) {
            val currentTimeMillis = System.currentTimeMillis()
            val studyDuration = currentTimeMillis - startTime
            // An existing local record is kept and the server report is skipped when no chapter
            // was found (chapter 0).
            val eBookReport = getEBookReport(pageView)
            eBookReport.studyDuration = (studyDuration / 1000).toInt()
            eBookReport.userProductId = mainModel.userProductId
            if (eBookReport.lastLearningChapterId != 0) {
                postEBookCourseReport(eBookReport)
            }
            QHLog.i("saveProgress", "学习时间为：${eBookReport.studyDuration}秒")
        }
    }

    fun guidShow(context: Context, subject: Subject) {
        // The key combines the subject's displayName and the user code, so each user sees the
        // guide once per subject. The flag defaults to true and is cleared before the dialog is
        // shown.
        val key = "sp_ebook_guid" + subject.displayName + UserInfoHolder.getUserInfo().userCode
        if (SpAppUtils.getBoolean(
                key,
                true
            )
        ) {
            SpAppUtils.putBoolean(key, false)
            val guideDialog = EBookGuideDialog(context, subject)
            // The dialog is passed to the GrowingIO WindowShowInjector before show().
            WindowShowInjector.dialogShow(guideDialog)
            guideDialog.show()
        }
    }

    /**
     * 打开浏览器下载当前章节的第一个文件
     */
    fun downLoadPaper(context: Context, pageView: PageView) {
        // Looks up files by the current chapter id, which is null when there is no current
        // chapter. Only the first file is opened, and nothing happens when the list is null or
        // empty.
        val bookFileMap = ReadBook.bookFileMap
        val currentChapter = pageView.currentChapter
        val eBookFiles: List<EBookFile>? = bookFileMap[currentChapter?.chapterId]
        if (!eBookFiles.isNullOrEmpty()) {
            eBookFiles[0].let { ArkPdfModel.openUrlInBrowser(context, it.url) }
        }
    }

    /**
     * Destructuring yields outChildrenIdList first and childrenIdList second. Callers rely on this
     * order and pass the lists to getEbookContent in reverse.
     */
    data class ChapterIdGroups(
        val outChildrenIdList: List<Int>,
        val childrenIdList: List<Int>,
    )
}
