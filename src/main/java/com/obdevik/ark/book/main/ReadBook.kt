/*
 * Holds one reading session as shared mutable state in a singleton: the loaded book, its flattened
 * chapter order, content models and their numbering per chapter, maps of questions, videos, files
 * and audio, and the laid-out previous, current and next chapters. setBookData must run first to
 * fill tileList, chapterSize and the resource maps. setBookContent then files content models by
 * chapter id, and the collect and get element builders turn those models into BookElement lists
 * for layout. Navigation methods move durChapterIndex and durPageIndex, rotate the three chapter
 * slots, save progress, start loads through Coroutine.async and report to the registered CallBack.
 * resetData clears most of this state between books.
 */
package com.obdevik.ark.book.main

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.main.read.bean.BookElement
import com.obdevik.ark.book.main.read.bean.CornerType
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.read.bean.TextChapter
import com.obdevik.ark.book.main.read.bean.WordElement
import com.obdevik.ark.book.main.read.bean.isSelect
import com.obdevik.ark.book.main.read.provider.ChapterProvider
import com.obdevik.ark.book.studycatalog.DirectoryLevel
import com.obdevik.ark.model.book.ContentTypeEnum
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookCatalog
import com.obdevik.ark.model.book.EBookChapter
import com.obdevik.ark.model.book.EBookChapterUserModel
import com.obdevik.ark.model.book.EBookContentRootList
import com.obdevik.ark.model.book.EBookFile
import com.obdevik.ark.model.book.EBookQuestion
import com.obdevik.ark.model.book.EBookUserProductProgress
import com.obdevik.ark.model.book.EBookVideo
import com.obdevik.ark.model.book.EbookContent
import com.obdevik.ark.model.book.ModelTypeEnum
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.model.book.TextRangeStyle
import com.obdevik.ark.model.book.TextStyle
import com.obdevik.ark.model.book.WordTypeTypeEnum
import com.obdevik.common.coroutine.Coroutine
import com.qh.tool.log.QHLog

/**
 * As an object, every field here is process-wide, so two readers open at once would read and
 * overwrite the same chapter indexes, maps and slots.
 */
object ReadBook {
    var productCategoryName: String = ""
    var userProductProgress: EBookUserProductProgress? = null
    var book: EBook? = null
    var callBack: CallBack? = null
    /**
     * Flat reading order of catalog nodes built by setBookData. Its indexes are the chapter
     * indexes used by durChapterIndex and chapterSize, and addExamComponent looks up parents and
     * siblings in it.
     */
    val tileList = mutableListOf<EBookCatalog>()
    /**
     * Content models keyed by the catalog id each model names, appended in arrival order by
     * setBookContent, so one chapter id can hold several models.
     */
    val bookChapterUserModelMap = mutableMapOf<Int, MutableList<EBookChapterUserModel>>()
    /**
     * For each grouping chapter id, maps a content item id to its 1-based reading position. For
     * nodes deeper than level 2 the key is taken from the node's path, so deep descendants are
     * numbered together under that key.
     */
    val bookChapterForContentSort = mutableMapOf<Int, MutableMap<Int, Int>>()
    /**
     * Question groups keyed by leaf catalog id, built by collectQuestionMapFromList when a book is
     * set.
     */
    var bookQuestionMap: MutableMap<Int, List<EBookQuestion>> = mutableMapOf()
    /**
     * Videos keyed by catalog id, where each list holds the videos of the root first, then each
     * ancestor down to the node itself.
     */
    var bookVideoMap: MutableMap<Int, List<EBookVideo>> = mutableMapOf()
    var bookFileMap: MutableMap<Int, List<EBookFile>> = mutableMapOf()
    /**
     * Audio of the top-level catalog nodes only; setBookData fills it only while it is empty.
     */
    var bookAudioList: List<EBookVideo> = mutableListOf()

    /**
     * 收藏单词列表
     */
    val collectWordIdList = mutableSetOf<Int>()
    var isHaveStudyService = false
    var msg: String? = null
    var playingWordId: Int = 0
    /**
     * Index into tileList of the chapter being read. moveToNextChapter and moveToPrevChapter keep
     * it within 0 to chapterSize - 1, while openChapter takes the index as given.
     */
    var durChapterIndex = 0
    /**
     * Page within the current chapter. It may hold a value past the chapter's last page;
     * durChapterPos clamps it when read.
     */
    var durPageIndex = 0
    var chapterSize = 0
    /**
     * Three laid-out chapter slots around durChapterIndex. textChapter reads them by offset -1, 0
     * or 1, and the move methods rotate them so a neighbour that is already laid out is reused
     * instead of being built again.
     */
    var prevTextChapter: TextChapter? = null
    var curTextChapter: TextChapter? = null
    var nextTextChapter: TextChapter? = null
    /**
     * Returns the videos of the given catalog ids plus those of every ancestor, ordered by depth.
     * Example: with root A, its child B and B's child C, asking for C visits C at depth 2, B at 1
     * and A at 0, and the sort yields A's videos, then B's, then C's. sortedBy is stable, so
     * videos at the same depth keep the order in which they were visited.
     */
    fun getCatalogAndParentVideos(
        chapterIdSet: Set<Int>,
        rootCatalogList: List<EBookCatalog>
    ): List<EBookVideo> {

        val result = mutableListOf<Pair<Int, EBookVideo>>()

        // Records every node under its id and each child's parent id, recursing depth-first. If an
        // id appears twice, the node seen last is kept.
        fun buildCatalogMap(
            map: MutableMap<Int, EBookCatalog>,
            parentMap: MutableMap<Int, Int>, // 子节点ID -> 父节点ID
            catalog: EBookCatalog,
            depth: Int = 0
        ) {
            map[catalog.id] = catalog
            catalog.children.forEach { child ->
                parentMap[child.id] = catalog.id
                buildCatalogMap(map, parentMap, child, depth + 1)
            }
        }

        // 1. 构建 id -> catalog 的映射表，方便快速查找
        val idToCatalog = mutableMapOf<Int, EBookCatalog>()
        val parentMap = mutableMapOf<Int, Int>() // 子节点ID -> 父节点ID
        // Roots never get a parentMap entry, which is what makes getLevel return 0 for them.
        rootCatalogList.forEach { buildCatalogMap(idToCatalog, parentMap, it) }

        // 2. 用递归方式计算每个目录的“深度”
        val levelCache = mutableMapOf<Int, Int>()
        // Memoized depth: a node without a parent is 0, and any other node is its parent's depth
        // plus one. The cache means ancestors shared by many requested ids are measured only once.
        fun getLevel(id: Int): Int {
            levelCache[id]?.let { return it }
            val parentId = parentMap[id]
            val level = if (parentId == null) 0 else getLevel(parentId) + 1
            levelCache[id] = level
            return level
        }

        // 3. 收集视频列表（自己的视频 + 所有父节点的视频）
        val collected = mutableSetOf<Int>()

        chapterIdSet.forEach { chapterId ->
            var currentId: Int? = chapterId
            // collected is shared by all requested ids, so each node's videos are added at most
            // once. When the climb reaches a node that an earlier id already walked, add returns
            // false and the climb stops there, because that node's ancestors were handled then.
            while (currentId != null && collected.add(currentId)) {
                // An id missing from the tree is still marked as collected and gets depth 0, but
                // it adds no videos and has no parent to climb to.
                val chapter = idToCatalog[currentId]
                val chapterLevel = getLevel(currentId)

                // 当前章节的视频
                if (chapter != null && chapter.videoVOList?.isNotEmpty() == true) {
                    chapter.videoVOList?.forEach {
                        result.add(chapterLevel to it)
                    }
                }

                // 父节点也加进去
                currentId = parentMap[currentId]
            }
        }

        // 4. 按目录深度升序排序，顶层目录的视频排前
        return result.sortedBy { it.first }.map { it.second }
    }


    /**
     * Installs a book and rebuilds the flat chapter order. For the two politics templates, each
     * root gets a 1-based articleIndex and is followed by its direct children only. For the
     * English and paper templates, only the roots are listed. Any other template leaves tileList
     * empty and chapterSize 0.
     */
    fun setBookData(mbook: EBook) {
        book = mbook
        tileList.clear()
        if (book?.styleTemplate == Subject.POLITICS.displayName || book?.styleTemplate == Subject.POLITICS_WJ.displayName) {
            var index = 0
            book?.chapterList?.forEach {
                ++index
                it.articleIndex = index
                tileList.add(it)
                it.children.forEach { child ->
                    tileList.add(child)
                }
            }
        } else if (book?.styleTemplate == Subject.ENGLISH.displayName || book?.styleTemplate == Subject.WK_PAPER.displayName) {
            var index = 0
            book?.chapterList?.forEach {
                ++index
                it.articleIndex = index
                tileList.add(it)
            }
        }
        // Navigation bounds come from the flattened list. For example, a politics book with 2
        // roots of 3 children each gives chapterSize 8.
        chapterSize = tileList.size
        // chapterList must be non-null, or the !! throws. The question, video and file maps are
        // rebuilt from the roots on every call, but setBookData does not clear
        // bookChapterUserModelMap or bookChapterForContentSort, so resetData has to run between
        // books.
        bookQuestionMap = collectQuestionMapFromList(book?.chapterList!!).toMutableMap()
        bookVideoMap = collectVideosFromRoots(book?.chapterList!!).toMutableMap()
        bookFileMap = collectFilesFromRoots(book?.chapterList!!).toMutableMap()
        // Audio is collected only while the list is empty. resetData clears it, so the next book
        // collects its own list.
        if (bookAudioList.isEmpty()) {
            bookAudioList = collectAudioFromRoots(book?.chapterList!!)
        }
    }

    /**
     * Depth-first, pre-order search: a node is tested before its children, and an earlier
     * sibling's whole subtree before a later sibling. With duplicate ids, the first match in that
     * order wins; if nothing matches, the result is null.
     */
    fun findChapterById(id: Int, chapters: List<EBookCatalog>): EBookCatalog? {
        for (chapter in chapters) {
            if (chapter.id == id) {
                return chapter // 找到目标章节
            }
            // 递归搜索子章节
            chapter.children?.let { children ->
                val found = findChapterById(id, children)
                if (found != null) return found
            }
        }
        return null // 未找到目标章节
    }

    /**
     * Files each content model under its chapter id and numbers its content items. A model whose
     * chapter id is not found in the book's tree is skipped entirely. The book must already be
     * set, because of the !! on chapterList.
     */
    fun setBookContent(bookContent: EBookContentRootList) {
        fun processChapters(eBookModelList: List<EBookChapterUserModel>) {
            for (index in eBookModelList.indices) {
                // chapterId starts as the model's own id, which keys bookChapterUserModelMap. It
                // may then be replaced by an ancestor id, but only for the content order map.
                var chapterId = eBookModelList[index].chapterId
                val chapter =
                    findChapterById(eBookModelList[index].chapterId, book?.chapterList!!)
                if (chapter != null) {
                    val eBookModel = bookChapterUserModelMap.getOrPut(chapterId) { mutableListOf() }
                    eBookModel.add(eBookModelList[index])
                    // For a node deeper than level 2, the second non-empty segment of its
                    // slash-separated path becomes the key. With a path "/5/12/40" that key is 12.
                    // toInt throws if that segment is not numeric.
                    if (chapter.level > 2) {
                        chapter.path.split("/").filter { it.isNotEmpty() }.getOrNull(1)?.let {
                            chapterId = it.toInt()
                        }
                    }
                    //设置章节内容信息
                    val map = bookChapterForContentSort.getOrPut(chapterId) { mutableMapOf() }
                    // Numbering continues from the highest position already stored for this key,
                    // so models filed later come after earlier ones. For example, if the map holds
                    // {7:1, 8:2}, the next three items get 3, 4 and 5. A content id that is seen
                    // again is overwritten with its new position.
                    var start = map.values.maxOrNull() ?: 0
                    eBookModelList[index].ebookChapterUserModelContentVOList.forEach {
                        it.contentVOList.forEach {
                            QHLog.i("onBookContent", it.toString())
                            ++start
                            map[it.id] = start
                        }
                    }
                    bookChapterForContentSort[chapterId] = map
                }
            }
        }

        // Both lists go through the same processing, entries with children first, so under a
        // shared key their items are numbered before those of the list without children.
        bookContent.chapterIdWithChildrenList?.forEach {
            /**
             * 获取到某一章的内容信息数据
             */
            processChapters(it.ebookChapterUserModelVOList)
        }
        bookContent.chapterIdWithOutChildrenList?.forEach {
            processChapters(it.ebookChapterUserModelVOList)
        }
    }

    /**
     * Clears the per-book state so that the next setBookData and setBookContent start fresh
     * instead of appending to the old chapter models, content numbering and audio.
     */
    fun resetData() {
        // Leaves callBack, collectWordIdList and bookFileMap untouched.
        book = null
        userProductProgress = null
        productCategoryName = ""
        durChapterIndex = 0
        durPageIndex = 0
        chapterSize = 0
        playingWordId = 0
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        tileList.clear()
        bookChapterUserModelMap.clear()
        bookChapterForContentSort.clear()
        bookAudioList = mutableListOf()
        bookQuestionMap.clear()
        bookVideoMap.clear()
    }

    fun pageAnim(): Int {
        return ReadBookConfig.pageAnim
    }

    /**
     * 当前页索引
     */
    fun durChapterPos(): Int {
        // Clamps the stored page to the current chapter's last page: with 5 pages and durPageIndex
        // 7, it returns 4. With no current chapter, the raw index is returned, and a chapter with
        // pageSize 0 gives -1.
        curTextChapter?.let {
            if (durPageIndex < it.pageSize) {
                return durPageIndex
            }
            return it.pageSize - 1
        }
        return durPageIndex
    }

    /**
     * Any offset other than -1, 0 or 1 returns null.
     */
    fun textChapter(chapterOnDur: Int = 0): TextChapter? {
        return when (chapterOnDur) {
            -1 -> prevTextChapter
            0 -> curTextChapter
            1 -> nextTextChapter
            else -> null
        }
    }

    /**
     * Empties all three slots and asks the view to redraw before loading, so pages of the previous
     * chapter are not shown over the new one. pageIndex only applies when the index changes;
     * reopening the current chapter keeps durPageIndex. It then saves progress and loads the
     * chapter and both neighbours with page offsets reset.
     */
    fun openChapter(index: Int, pageIndex: Int = 0) {
        prevTextChapter = null
        curTextChapter = null
        nextTextChapter = null
        callBack?.upContent()
        if (index != durChapterIndex) {
            durChapterIndex = index
            durPageIndex = pageIndex
        }
        saveRead()
        loadContent(true)
    }

    /**
     * Sets the page without any bounds check, relying on durChapterPos to clamp it when read. It
     * asks for a redraw before the page-change notice, and saves progress last.
     */
    fun skipToPage(page: Int) {
        durPageIndex = page
        callBack?.upContent()
        curPageChanged()
        saveRead()
    }

    /**
     * Unlike skipToPage, this saves before notifying and does not request a content redraw.
     */
    fun setPageIndex(pageIndex: Int) {
        durPageIndex = pageIndex
        saveRead()
        curPageChanged()
    }

    internal fun curPageChanged() {
        callBack?.pageChanged()
    }

    /**
     * Passes saveReadProgress to Coroutine.async. This method does not wait for the result, and
     * unlike loadContent it attaches no error handler.
     */
    fun saveRead() {
        Coroutine.async { saveReadProgress() }
    }

    /**
     * 移动到下一章
     * @param upContent 是否刷新内容
     * @return 是否移动成功
     */
    fun moveToNextChapter(upContent: Boolean): Boolean {
        // At the last chapter, it returns false and changes nothing. Otherwise the slots rotate
        // forward: current becomes previous, next becomes current, and next is emptied so that a
        // fresh load can fill it.
        if (durChapterIndex < chapterSize - 1) {
            durPageIndex = 0
            durChapterIndex++
            prevTextChapter = curTextChapter
            curTextChapter = nextTextChapter
            nextTextChapter = null
            // Without a book, no loads and no loadNextChapter callback happen, but the index
            // change, save, view update and page notice still run.
            book?.let {
                // If the next chapter had not been laid out yet, the current slot is now empty and
                // must be loaded. Otherwise the slot is reused, and a redraw is requested only
                // when upContent is set.
                if (curTextChapter == null) {
                    loadContent(durChapterIndex, upContent, false)
                } else if (upContent) callBack?.upContent()
                loadContent(durChapterIndex.plus(1), upContent, false)
                callBack?.loadNextChapter(durChapterIndex + 1)
            }
            saveRead()
            callBack?.upView()
            curPageChanged()
            return true
        }
        return false
    }

    /**
     * 移动到上一章
     * @param upContent 是否刷新内容
     * @param toLast 跳转到上一章的最后一页
     */
    fun moveToPrevChapter(
        upContent: Boolean,
        toLast: Boolean = true
    ): Boolean {
        // At the first chapter, it returns false and changes nothing. Otherwise it mirrors
        // moveToNextChapter, with the slots rotating backward.
        if (durChapterIndex > 0) {
            // The page is read from the previous slot before the rotation moves it. With toLast,
            // reading resumes at that chapter's lastIndex; if the slot was never loaded, it falls
            // back to page 0.
            durPageIndex = if (toLast) prevTextChapter?.lastIndex ?: 0 else 0
            durChapterIndex--
            nextTextChapter = curTextChapter
            curTextChapter = prevTextChapter
            prevTextChapter = null
            book?.let {
                if (curTextChapter == null) {
                    loadContent(durChapterIndex, upContent, false)
                } else if (upContent) callBack?.upContent()
                loadContent(durChapterIndex.minus(1), upContent, false)
                callBack?.loadPreChapter(durChapterIndex - 1)
            }
            saveRead()
            callBack?.upView()
            curPageChanged()
            return true
        }
        return false
    }

    /**
     * Requests the current, next and previous chapters in that order, each through its own
     * Coroutine.async call. The order in which they finish is decided there, not by this call.
     */
    fun loadContent(resetPageOffset: Boolean) {
        loadContent(durChapterIndex, resetPageOffset = resetPageOffset)
        loadContent(durChapterIndex.plus(1), resetPageOffset = resetPageOffset)
        loadContent(durChapterIndex.minus(1), resetPageOffset = resetPageOffset)
    }

    /**
     * Reloads only the current chapter, keeping its page offset and requesting an underline
     * refresh.
     */
    fun loafDurContent() {
        loadContent(durChapterIndex, resetPageOffset = false, isUpUnderLine = true)
    }

    /**
     * Errors from loadChapterContent go to an empty onError block, so nothing is reported to the
     * caller.
     */
    fun loadContent(
        index: Int,
        upContent: Boolean = true,
        resetPageOffset: Boolean,
        isUpUnderLine: Boolean = false
    ) {
        Coroutine.async {
            loadChapterContent(index, upContent, resetPageOffset, isUpUnderLine)
        }.onError {
            //章节内容加载失败
        }
    }

    /**
     * Builds the English reading elements for a subtree in pre-order: a level-1 heading for
     * level-1 nodes, then this node's content models, then each child. The recursive calls
     * re-enter the ReadBook monitor on the same thread, which synchronized on the JVM allows.
     */
    fun collectEnglishElementsRecursive(
        chapter: EBookCatalog,
        bookElementList: MutableList<BookElement>
    ) {
        synchronized(this) {
            if (chapter.level == DirectoryLevel.LEVEL_1.level) {
                bookElementList.add(
                    BookElement(
                        content = chapter.name,
                        title = chapter.name,
                        pageType = PageType.COMMON_TITLE_LEVEL_1,
                        ebookContent = EbookContent(
                            chapterId = chapter.id,
                            content = chapter.name,
                        )
                    )
                )
            }
            bookChapterUserModelMap[chapter.id]?.forEach {
                bookElementList.addAll(getEnglishBookElement(it))
            }
            chapter.children?.forEach {
                collectEnglishElementsRecursive(it, bookElementList)
            }
        }
    }

    /**
     * Turns one content model into elements: an optional framework heading from modelName, then
     * each content group by modelType. Second- and third-level groups emit headings followed by
     * any star label. Normal text goes through addNormalContent. Word groups become one word card,
     * a merged phonetic and definition paragraph, and labeled notes. Groups of any other model
     * type produce nothing.
     */
    fun getEnglishBookElement(eBookModel: EBookChapterUserModel): MutableList<BookElement> {
        val bookElementList = mutableListOf<BookElement>()
        eBookModel.modelName?.takeIf {
            it.isNotEmpty()
        }?.let { modelName ->
            bookElementList.add(
                BookElement(
                    content = modelName,
                    pageType = PageType.KNOWLEDGE_FRAMEWORK,
                    ebookContent = EbookContent(
                        chapterId = eBookModel.chapterId,
                    )
                )
            )
        }

        eBookModel.ebookChapterUserModelContentVOList.forEach { bookContent ->
            when (bookContent.modelType) {
                ModelTypeEnum.SECOND_LEVEL_CONTENT.type -> {
                    bookContent.contentVOList.forEach { message ->
                        bookElementList.add(
                            BookElement(
                                content = message.content,
                                pageType = PageType.ENGLISH_TITLE_LEVEL_2,
                                ebookContent = message
                            )
                        )
                        setContentLabel(message, bookElementList)
                    }
                }

                ModelTypeEnum.THIRD_LEVEL_CONTENT.type -> {
                    bookContent.contentVOList.forEach { message ->
                        bookElementList.add(
                            BookElement(
                                content = message.content,
                                title = message.content,
                                pageType = PageType.ENGLISH_TITLE_LEVEL_3,
                                ebookContent = message
                            )
                        )
                        setContentLabel(message, bookElementList)
                    }
                }

                ModelTypeEnum.NORMAL_TEXT_CONTENT.type -> {
                    bookContent.contentVOList.forEach { message ->
                        addNormalContent(message, bookElementList)
                    }
                }

                ModelTypeEnum.WORD.type -> {
                    // Indexes the group's items by content type. If two items share a type, the
                    // later one wins.
                    val contentTypeMap = mutableMapOf<Int, EbookContent>()
                    bookContent.contentVOList.forEach { message ->
                        contentTypeMap[message.contentType] = message
                    }
                    //处理词
                    if (contentTypeMap.containsKey(ContentTypeEnum.WORD.type)) {
                        val message = contentTypeMap[ContentTypeEnum.WORD.type]
                        val word = WordElement()
                        word.word = message
                        word.wordId = bookContent.relationId
                        if (contentTypeMap.containsKey(ContentTypeEnum.AUDIO.type)) {
                            word.audio = contentTypeMap[ContentTypeEnum.AUDIO.type]
                        }
                        if (contentTypeMap.containsKey(ContentTypeEnum.EXAM_FREQUENCY.type)) {
                            word.examFrequency = contentTypeMap[ContentTypeEnum.EXAM_FREQUENCY.type]
                        }
                        if (contentTypeMap.containsKey(ContentTypeEnum.DEFINITION.type)) {
                            word.definition =
                                contentTypeMap[ContentTypeEnum.DEFINITION.type]?.content ?: ""
                        }
                        bookElementList.add(
                            BookElement(
                                pageType = PageType.ENGLISH_WORD,
                                wordElement = word,
                                ebookContent = message
                            )
                        )
                    }
                    //处理音标，释义
                    if (contentTypeMap.containsKey(ContentTypeEnum.PHONETIC.type) || contentTypeMap.containsKey(
                            ContentTypeEnum.DEFINITION.type
                        )
                    ) {
                        // Phonetic and definition styles are parsed from JSON lists of ranges. A
                        // missing item parses "[]" and yields an empty list.
                        val type = object : TypeToken<MutableList<TextRangeStyle>>() {}.type
                        val messagePhonetic = contentTypeMap[ContentTypeEnum.PHONETIC.type]
                        val phoneticStyle =
                            Gson().fromJson<MutableList<TextRangeStyle>>(
                                messagePhonetic?.contentStyle ?: "[]",
                                type
                            ) ?: mutableListOf()
                        val messageDef = contentTypeMap[ContentTypeEnum.DEFINITION.type]
                        val defStyle =
                            Gson().fromJson<MutableList<TextRangeStyle>>(
                                messageDef?.contentStyle ?: "[]",
                                type
                            ) ?: mutableListOf()
                        // The outer check rules out the case where both are missing, so these
                        // three branches cover every remaining case.
                        if (messagePhonetic != null && messageDef != null) {
                            val mergerStyle = mutableListOf<TextRangeStyle>()
                            // Definition ranges are shifted by the phonetic length because the
                            // paragraph text is the phonetic followed by the definition. For
                            // example, a 4-character phonetic moves a definition range of 0 to 3
                            // to 4 to 7. Only the freshly parsed style objects are changed.
                            defStyle.forEach { style ->
                                style.start += messagePhonetic.content.length
                                style.end += messagePhonetic.content.length
                            }
                            mergerStyle.addAll(phoneticStyle)
                            mergerStyle.addAll(defStyle)
                            bookElementList.add(
                                BookElement(
                                    pageType = PageType.PARAGRAPH,
                                    content = messagePhonetic.content + messageDef.content,
                                    contentStyle = mergerStyle,
                                    ebookContent = messagePhonetic
                                )
                            )
                        } else if (messagePhonetic == null && messageDef != null) {
                            bookElementList.add(
                                BookElement(
                                    pageType = PageType.PARAGRAPH,
                                    content = messageDef.content,
                                    contentStyle = defStyle,
                                    ebookContent = messageDef
                                )
                            )
                        } else if (messagePhonetic != null && messageDef == null) {
                            bookElementList.add(
                                BookElement(
                                    pageType = PageType.PARAGRAPH,
                                    content = messagePhonetic.content,
                                    contentStyle = phoneticStyle,
                                    ebookContent = messagePhonetic
                                )
                            )
                        }
                    }
                    //[记] 助记
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.MNEMONIC,
                        prefix = "[记]"
                    )?.let {
                        // The labeled notes are added in this fixed order, whatever order the
                        // items had in the group, and each one is skipped when its content type is
                        // absent.
                        bookElementList.add(it)
                    }
                    //[助] 回忆技巧
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.MEMORY_TIPS,
                        prefix = "[助]"
                    )?.let {
                        bookElementList.add(it)
                    }
                    //[派] 派生词
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.DERIVATIVE,
                        prefix = "[派]"
                    )?.let {
                        bookElementList.add(it)
                    }
                    //[形] 形近词
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.SIMILAR_SHAPE,
                        prefix = "[形]"
                    )?.let {
                        bookElementList.add(it)
                    }
                    // [近]近义词
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.SYNONYM,
                        prefix = "[近]"
                    )?.let {
                        bookElementList.add(it)
                    }
                    // [反]反义词
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.ANTONYM,
                        prefix = "[反]"
                    )?.let {
                        bookElementList.add(it)
                    }
                    // [搭]常用搭配
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.COLLOCATION,
                        prefix = "[搭]"
                    )?.let {
                        bookElementList.add(it)
                    }
                    // [考]考试用法
                    buildLabeledElement(
                        contentMap = contentTypeMap,
                        targetType = ContentTypeEnum.EXAM_USAGE,
                        prefix = "[考]"
                    )?.let {
                        bookElementList.add(it)
                    }
                }
            }
        }
        return bookElementList
    }

    /**
     * Returns null when the content type is missing. Otherwise it prefixes the text with the label
     * unless the text already starts with it, colours the label range, and shifts the item's own
     * style ranges by the label length. It writes the merged text back into target.content, so a
     * later pass finds the prefix and does not add it twice.
     */
    private fun buildLabeledElement(
        contentMap: Map<Int, EbookContent>,
        targetType: ContentTypeEnum,
        prefix: String
    ): BookElement? {
        val target = contentMap[targetType.type] ?: return null
        val defStyle = mutableListOf<TextRangeStyle>()
        val type = object : TypeToken<MutableList<TextRangeStyle>>() {}.type
        val content = target.content ?: ""
        val contentStyle: MutableList<TextRangeStyle> =
            Gson().fromJson<MutableList<TextRangeStyle>>(target.contentStyle, type) ?: mutableListOf()
        val startWithPrefix = content.startsWith(prefix)
        // For a three-character label such as "[记]", the coloured range runs from start 0 to end
        // 2.
        val end = prefix.length - 1
        contentStyle.forEach { segment ->
            segment.start += prefix.length
            segment.end += prefix.length
        }
        defStyle += TextRangeStyle(
            start = 0,
            end = end,
            style = TextStyle(
                textColor = "#3897EF"
            )
        )
        defStyle += contentStyle
        val mergeContent = if (startWithPrefix) content else "$prefix$content"
        target.content = mergeContent
        return BookElement(
            pageType = PageType.PARAGRAPH,
            content = mergeContent,
            contentStyle = defStyle,
            ebookContent = target
        )
    }

    /**
     * Builds elements for a catalog node in books that are not English. Politics templates give
     * only level-1 nodes a chapter-start heading, while other templates give every visited node a
     * level-1 style title. The node's content models come next, then its practice questions.
     * Children of a level-1 node are not visited here; in politics books those children are their
     * own entries in tileList.
     */
    fun collectElementsRecursive(
        chapter: EBookCatalog,
        bookElementList: MutableList<BookElement>
    ) {
        synchronized(this) {
            if (book?.styleTemplate == Subject.POLITICS_WJ.displayName || book?.styleTemplate == Subject.POLITICS.displayName) {
                if (chapter.level == DirectoryLevel.LEVEL_1.level) {
                    bookElementList.add(
                        BookElement(
                            title = if (book?.styleTemplate == Subject.POLITICS_WJ.displayName) {
                                // Politics WJ titles the first article "上篇" and every other
                                // article "下篇". Plain politics numbers by articleIndex, so
                                // articleIndex 3 gives "第3篇".
                                if (chapter.articleIndex == 1) {
                                    "上篇"
                                } else {
                                    "下篇"
                                }
                            } else {
                                "第${chapter.articleIndex}篇"
                            },
                            content = chapter.name,
                            pageType = PageType.CHAPTER_START,
                            ebookContent = EbookContent(
                                chapterId = chapter.id
                            )
                        )
                    )
                }
            } else {
                bookElementList.add(
                    BookElement(
                        content = chapter.name,
                        title = chapter.name,
                        pageType = PageType.COMMON_TITLE_LEVEL_1,
                        ebookContent = EbookContent(
                            chapterId = chapter.id,
                        )
                    )
                )
            }
            bookChapterUserModelMap[chapter.id]?.forEach {
                bookElementList.addAll(getBookElement(it))
            }
            bookQuestionMap[chapter.id]?.let { questionList ->
                if (questionList.size == 1) {
                    val question = questionList[0]
                    bookElementList.add(
                        BookElement(
                            cornerType = CornerType.TOP_AND_BOTTOM,
                            question = question,
                            pageType = PageType.PRACTICE_COMPONENT,
                            ebookContent = EbookContent(
                                chapterId = chapter.id
                            )
                        )
                    )
                } else {
                    questionList.forEachIndexed { index, question ->
                        bookElementList.add(
                            BookElement(
                                cornerType = if (index == 0) {
                                    CornerType.TOP
                                } else if (index == (questionList.size - 1)) {
                                    CornerType.BOTTOM
                                } else {
                                    CornerType.NONE
                                },
                                question = question,
                                pageType = PageType.PRACTICE_COMPONENT,
                                ebookContent = EbookContent(
                                    chapterId = chapter.id
                                )
                            )
                        )
                    }
                }
            }
            if (chapter.level != DirectoryLevel.LEVEL_1.level) {
                chapter.children?.forEach {
                    collectElementsRecursive(it, bookElementList)
                }
            }
        }
    }

    /**
     * Adds at most one exam element, built from the first case that matches the template and
     * level. Politics: a childless level-1 node uses its own paperIdList, and a level-2 node uses
     * its parent's list only when it is the last sibling in tileList, so the parent's papers
     * attach once. English and paper templates: any level-1 node uses its own list. Nothing is
     * added when the gathered list is empty.
     */
    fun addExamComponent(eBookCatalog: EBookCatalog, bookElementList: MutableList<BookElement>) {
        val examPageList = mutableListOf<Int>()
        when {
            eBookCatalog.level == DirectoryLevel.LEVEL_1.level && (book?.styleTemplate == Subject.POLITICS.displayName || book?.styleTemplate == Subject.POLITICS_WJ.displayName) && (eBookCatalog.children.isNullOrEmpty()) -> {
                eBookCatalog.paperIdList?.let { paperList ->
                    examPageList.addAll(paperList)
                }
            }

            (book?.styleTemplate == Subject.POLITICS.displayName || book?.styleTemplate == Subject.POLITICS_WJ.displayName) && eBookCatalog.level == DirectoryLevel.LEVEL_2.level -> {
                // Sibling order is taken from tileList, which setBookData fills in the catalog's
                // children order.
                val parentCatalog = tileList.find { it.id == eBookCatalog.parentId }
                val catalogList =
                    tileList.filter { it.parentId == eBookCatalog.parentId }.lastOrNull()
                if (catalogList != null && catalogList.id == eBookCatalog.id && parentCatalog != null) {
                    parentCatalog?.paperIdList?.let { paperList ->
                        examPageList.addAll(paperList)
                    }
                }
            }

            eBookCatalog.level == DirectoryLevel.LEVEL_1.level && book?.styleTemplate == Subject.ENGLISH.displayName -> {
                eBookCatalog.paperIdList?.let { paperList ->
                    examPageList.addAll(paperList)
                }
            }

            eBookCatalog.level == DirectoryLevel.LEVEL_1.level && (if (book != null) book?.styleTemplate else null) == Subject.WK_PAPER.displayName -> {
                eBookCatalog.paperIdList?.let { paperList ->
                    examPageList.addAll(paperList)
                }
            }
        }
        if (examPageList.isNotEmpty()) {
            bookElementList.add(
                BookElement(
                    paperIdList = examPageList,
                    pageType = PageType.EXAM_COMPONENT,
                    ebookContent = EbookContent(
                        chapterId = eBookCatalog.id,
                    )
                )
            )
        }
    }

    /**
     * Only top-level nodes are keyed. A root without files maps to an empty list, and deeper ids
     * have no entry.
     */
    fun collectFilesFromRoots(roots: List<EBookCatalog>): Map<Int, List<EBookFile>> {
        val result = mutableMapOf<Int, List<EBookFile>>()
        roots.forEach { root ->
            result[root.id] = root.fileList ?: emptyList()
        }
        return result
    }

    // 从顶层目录开始收集所有子目录的视频
    fun collectVideosFromRoots(roots: List<EBookCatalog>): Map<Int, List<EBookVideo>> {
        // 递归收集视频，父目录的视频会累加进来
        fun collectVideosRecursive(
            catalog: EBookCatalog,
            parentVideos: List<EBookVideo>
        ): List<Pair<Int, List<EBookVideo>>> {

            // Stamps each video with the node that owns it, so the video still carries its owning
            // node when it appears in a descendant's inherited list.
            catalog.videoVOList?.forEach {
                it.catalogName = catalog.name
                it.catalogId = catalog.id
            }
            // 当前目录的视频 + 父节点累计的视频
            val currentVideos = parentVideos + (catalog.videoVOList ?: emptyList())

            // 当前节点自己的记录
            val result = mutableListOf<Pair<Int, List<EBookVideo>>>().apply {
                // Example: root A with video a1 and child B with video b1 gives A -> [a1] and B ->
                // [a1, b1].
                add(catalog.id to currentVideos)
            }
            // 遍历子目录，继续递归，把当前累计视频传下去
            catalog.children?.forEach {
                result += collectVideosRecursive(it, currentVideos)
            }

            return result
        }

        val result = roots.flatMap { root ->
            collectVideosRecursive(
                root,
                emptyList()
            )
        }
        // If an id occurs twice in the tree, toMap keeps the pair produced last.
        return result.toMap()
    }

    /**
     * Collects only top-level audio, in root order, stamping each item with its root's name and
     * id.
     */
    fun collectAudioFromRoots(roots: List<EBookCatalog>): List<EBookVideo> {
        val result = mutableListOf<EBookVideo>()
        roots.forEach { root ->
            root.audioVOList?.let {
                it.forEach {
                    it.catalogName = root.name
                    it.catalogId = root.id
                }
                result.addAll(it)
            }
        }
        return result
    }

    //设置内容信息数据
    fun getBookElement(eBookModel: EBookChapterUserModel): MutableList<BookElement> {
        // Counterpart of getEnglishBookElement for the other templates. Heading levels map to
        // TITLE_LEVEL_1 to TITLE_LEVEL_3, except that second-level groups in politics WJ books use
        // COMMON_TITLE_LEVEL_1. Question groups are read item by item according to wordType.
        val bookElementList = mutableListOf<BookElement>()
        eBookModel.modelName?.takeIf {
            it.isNotEmpty()
        }?.let { modelName ->
            bookElementList.add(
                BookElement(
                    content = modelName,
                    pageType = PageType.KNOWLEDGE_FRAMEWORK,
                    ebookContent = EbookContent(
                        chapterId = eBookModel.chapterId,
                    )
                )
            )
        }

        eBookModel.ebookChapterUserModelContentVOList.forEach { bookContent ->
            when (bookContent.modelType) {
                ModelTypeEnum.SECOND_LEVEL_CONTENT.type -> {
                    if (book?.styleTemplate == Subject.POLITICS_WJ.displayName) {
                        bookContent.contentVOList.forEach { message ->
                            bookElementList.add(
                                BookElement(
                                    content = message.content,
                                    pageType = PageType.COMMON_TITLE_LEVEL_1,
                                    ebookContent = message
                                )
                            )
                            setContentLabel(message, bookElementList)
                        }
                    } else {
                        bookContent.contentVOList.forEach { message ->
                            bookElementList.add(
                                BookElement(
                                    content = message.content,
                                    pageType = PageType.TITLE_LEVEL_1,
                                    ebookContent = message
                                )
                            )
                            setContentLabel(message, bookElementList)
                        }
                    }
                }

                ModelTypeEnum.THIRD_LEVEL_CONTENT.type -> {
                    bookContent.contentVOList.forEach { message ->
                        bookElementList.add(
                            BookElement(
                                content = message.content,
                                pageType = PageType.TITLE_LEVEL_2,
                                ebookContent = message
                            )
                        )
                        setContentLabel(message, bookElementList)
                    }
                }

                ModelTypeEnum.FOURTH_LEVEL_CONTENT.type -> {
                    bookContent.contentVOList.forEach { message ->
                        bookElementList.add(
                            BookElement(
                                content = message.content,
                                pageType = PageType.TITLE_LEVEL_3,
                                ebookContent = message
                            )
                        )
                        setContentLabel(message, bookElementList)
                    }
                }

                ModelTypeEnum.NORMAL_TEXT_CONTENT.type -> {
                    bookContent.contentVOList.forEach { message ->
                        addNormalContent(message, bookElementList)
                    }
                }

                ModelTypeEnum.QUESTION_CONTENT.type -> {
                    bookContent.contentVOList.forEachIndexed { index, message ->
                        when (message.wordType) {
                            WordTypeTypeEnum.NORMAL_TEXT_CONTENT.type -> {
                                // Star labels on question text are flagged as question labels in
                                // every template except the paper template.
                                val isQuestion =
                                    book?.styleTemplate != Subject.WK_PAPER.displayName
                                // Only message-type items of normal question text produce an
                                // element; other content types with this word type are dropped.
                                if (message.contentType == ContentTypeEnum.MESSAGE_CONTENT.type) {
                                    val type = object : TypeToken<MutableList<TextRangeStyle>>() {}.type
                                    val contentStyle: MutableList<TextRangeStyle> = Gson().fromJson<MutableList<TextRangeStyle>>(
                                        message.contentStyle,
                                        type
                                    ) ?: mutableListOf()
                                    // isQuestionTop marks index 0 of the group's contentVOList,
                                    // which is not necessarily the first question element added.
                                    bookElementList.add(
                                        BookElement(
                                            pageType = PageType.PRACTICE_QUESTIONS,
                                            content = message.content,
                                            contentStyle = contentStyle,
                                            ebookContent = message,
                                            isQuestionTop = index == 0
                                        )
                                    )
                                    setContentLabel(message, bookElementList, isQuestion)
                                }
                            }

                            WordTypeTypeEnum.ANSWER_CONTENT.type -> {
                                bookElementList.add(
                                    BookElement(
                                        pageType = PageType.PRACTICE_QUESTIONS_ANSWER,
                                        content = message.content,
                                        ebookContent = message
                                    )
                                )
                            }

                            WordTypeTypeEnum.PAPER_ANSWER_CONTENT.type -> {
                                // Pairs the answer with the first analysis item at or after it.
                                // drop(index) keeps the answer itself, which never matches because
                                // its wordType differs. For items [Q, A1, X1, A2, X2], A1 pairs
                                // with X1 and A2 with X2; an answer with no analysis after it gets
                                // an empty analyze.
                                val analyzeMsg =
                                    bookContent.contentVOList.drop(index).find { subMessage ->
                                        subMessage.wordType == WordTypeTypeEnum.PAPER_ANALYZE_CONTENT.type
                                    }
                                bookElementList.add(
                                    BookElement(
                                        pageType = PageType.PAPER_QUESTIONS_ANSWER,
                                        content = message.content.orEmpty(),
                                        ebookContent = message,
                                        analyze = analyzeMsg?.content ?: ""
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return bookElementList
    }

    /**
     * Images become IMAGE elements, and message items become PARAGRAPH elements followed by any
     * star label. Other content types are dropped.
     */
    fun addNormalContent(
        it: EbookContent,
        bookElementList: MutableList<BookElement>,
        isQuestion: Boolean = false
    ) {
        if (it.contentType == ContentTypeEnum.IMAGE_CONTENT.type) {
            val type = object : TypeToken<MutableList<TextRangeStyle>>() {}.type
            val contentStyle: MutableList<TextRangeStyle> = Gson().fromJson<MutableList<TextRangeStyle>>(
                it.contentStyle,
                type
            ) ?: mutableListOf()
            bookElementList.add(
                BookElement(
                    pageType = PageType.IMAGE,
                    content = it.content,
                    ebookContent = it,
                    contentStyle = contentStyle,
                )
            )
        } else if (it.contentType == ContentTypeEnum.MESSAGE_CONTENT.type) {
            val type = object : TypeToken<MutableList<TextRangeStyle>>() {}.type
            val contentStyle: MutableList<TextRangeStyle> = Gson().fromJson<MutableList<TextRangeStyle>>(
                it.contentStyle,
                type
            ) ?: mutableListOf()
            bookElementList.add(
                BookElement(
                    pageType = PageType.PARAGRAPH,
                    content = it.content,
                    contentStyle = contentStyle,
                    ebookContent = it
                )
            )
            setContentLabel(it, bookElementList, isQuestion)
        }
    }

    /**
     * Adds a CONTENT_LABEL element only when the item has a label with starLabel above zero.
     * Before adding it, it writes isQuestion and the book's template (empty when there is no book)
     * onto the label object, which the element carries through ebookContent.
     */
    fun setContentLabel(
        bookContent: EbookContent,
        bookElementList: MutableList<BookElement>,
        isQuestion: Boolean = false
    ) {
        bookContent.contentLabelVO?.let { contentLabelVO ->
            if (contentLabelVO.starLabel > 0) {
                contentLabelVO.isQuestion = isQuestion
                contentLabelVO.styleTemplate = book?.styleTemplate ?: ""
                bookElementList.add(
                    BookElement(
                        pageType = PageType.CONTENT_LABEL,
                        content = bookContent.content,
                        ebookContent = bookContent,
                    )
                )
            }
        }
    }

    // 从顶层目录开始收集所有子目录的题目
    fun collectQuestionMapFromList(chapterList: List<EBookCatalog>): Map<Int, List<EBookQuestion>> {
        val result = mutableMapOf<Int, List<EBookQuestion>>()
        // Each root starts with its own empty accumulator, so questions never pass from one root
        // to another.
        for (chapter in chapterList) {
            collectQuestionMap(
                chapter,
                childrenQuestionList = mutableListOf(),
                resultMap = result
            )
        }
        return result
    }

    /**
     * Gathers question groups down the tree and stores them only on leaves. A node with question
     * ids appends a group to the accumulator it was handed. The last child inherits that
     * accumulator, while the other children start fresh. Example: root R with questions and two
     * leaf children X and Y that also have questions gives X -> [X's group] and Y -> [R's group,
     * Y's group]. A node that has children never gets its own entry.
     */
    fun collectQuestionMap(
        node: EBookCatalog,
        childrenQuestionList: MutableList<EBookQuestion> = mutableListOf(),
        resultMap: MutableMap<Int, List<EBookQuestion>> = mutableMapOf()
    ) {
        val questionIdList = node.questionIdList ?: emptyList()
        if (questionIdList.isNotEmpty()) {
            childrenQuestionList += EBookQuestion(
                node.name,
                questionIdList.toMutableList()
            )
        }
        if (node.children.isEmpty()) {
            if (childrenQuestionList.isNotEmpty()) {
                // A leaf that ends up with no groups gets no entry in the map.
                resultMap[node.id] = childrenQuestionList
            }
        } else {
            node.children.dropLast(1).forEach { child ->
                collectQuestionMap(
                    child,
                    childrenQuestionList = mutableListOf(),
                    resultMap = resultMap
                )
            }
            collectQuestionMap(
                node.children.last(),
                childrenQuestionList = childrenQuestionList,
                resultMap = resultMap
            )
        }
    }

    // 清除可选中行的选中状态并重新设置划线
    fun upUnderLine(curTextChapter: TextChapter) {
        // Only lines whose element type passes isSelect are touched: each character's selected
        // flag is cleared first, then the line is passed to ChapterProvider.setUnderLineNote.
        curTextChapter.pages.forEach { page ->
            page.textLines.forEach { line ->
                if (line.bookElement.pageType.isSelect()) {
                    line.textChars.forEach { tc ->
                        tc.selected = false
                    }
                    ChapterProvider.setUnderLineNote(line)
                }
            }
        }
    }

    /**
     * Keeps the public parameter order and defaults while forwarding every argument to
     * finishChapterLoad, whose parameters come in a different order.
     */
    fun contentLoadFinish(
        book: EBook,
        chapter: EBookChapter,
        bookElementList: List<BookElement>,
        upContent: Boolean = true,
        resetPageOffset: Boolean,
        isUpUnderLine: Boolean = false
    ) {
        // Lays the chapter out into its slot (previous, current or next) and tells the reader.
        finishChapterLoad(chapter, isUpUnderLine, book, bookElementList, upContent, resetPageOffset)
    }

    /**
     * Listener held in callBack. Every call in this file goes through a safe call, so when no
     * listener is registered the state still changes but nothing is notified.
     */
    interface CallBack {
        /**
         * Callers in this file use the defaults, relative position 0 and page offset reset,
         * whenever they request a redraw.
         */
        fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true)
        fun loadNextChapter(nextIndex: Int)
        fun loadPreChapter(preIndex: Int)
        fun contentLoadFinish()
        fun upPageAnim()
        fun upView()
        fun pageChanged()
    }
}
