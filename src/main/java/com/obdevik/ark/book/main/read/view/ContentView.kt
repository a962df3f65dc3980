/*
 * Renders one page of the book reader. A text view draws the page's text, and a frame layout on
 * top holds native views built for the page's special lines: chapter openers, images, answer
 * buttons, exam and practice entries, labels, titles and English words. setProgress pushes a
 * TextPage into the text view, rebuilds those overlay views through setLayout and fills the footer
 * with progress and chapter title; setContent and the text view's own callback both lead into it.
 * Most selection calls are forwarded to the text view, those given raw coordinates after shifting
 * y by the status-bar header. English-word actions reach the owner through three replaceable
 * callbacks that default to doing nothing.
 */
package com.obdevik.ark.book.main.read.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.obdevik.ark.R
import com.obdevik.ark.book.english.player.WordAudioPlayer
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.dialog.EBookPaperAnswerDialog
import com.obdevik.ark.book.main.dialog.EBookPaperListDialog
import com.obdevik.ark.book.main.dialog.EBookQuestionAnswerDialog
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.bean.TextPage
import com.obdevik.ark.book.main.view.common.EBookCommonTitle1View
import com.obdevik.ark.book.main.view.common.EBookContentLabelView
import com.obdevik.ark.book.main.view.common.EBookExamView
import com.obdevik.ark.book.main.view.common.EBookImageView
import com.obdevik.ark.book.main.view.common.EBookTestQuestionsView
import com.obdevik.ark.book.main.view.common.StartOfSheetView
import com.obdevik.ark.book.main.view.english.EBookEnglishTitle3View
import com.obdevik.ark.book.main.view.english.EBookEnglishWordView
import com.obdevik.ark.book.main.view.paper.EBookPaperAnswerView
import com.obdevik.ark.book.main.view.politics.EBookFrameworkView
import com.obdevik.ark.book.main.view.politics.EBookQuestionAnswerView
import com.obdevik.ark.databinding.ViewBookPageBinding
import com.obdevik.ark.model.book.Subject
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.iservice.QuestionBankARouterTurn
import com.obdevik.common.ui.TkImageDetailDialog
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.getCompatColor
import com.obdevik.common.utils.ext.getDp
import com.obdevik.common.utils.keyboard.getStatusBarHeight
import com.obdevik.ark.book.main.read.bean.PageType

/**
 * Each instance owns its inflated layout and the overlay views it created, so one instance shows
 * one page at a time; every call here touches views and so belongs on the UI thread.
 */
class ContentView(context: Context) : FrameLayout(context) {

    /**
     * Inflated with attachToParent set to true, so the layout's root is already a child of this
     * FrameLayout and must not be added again.
     */
    private val binding: ViewBookPageBinding =
        ViewBookPageBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Records every overlay view that setLayout adds to flBookPage, paired with the element it
     * came from. setLayout relies on this list to remove the previous page's views, so a view
     * added to flBookPage some other way would not be cleared by it.
     */
    val viewList: ArrayList<ContentViewDate> = arrayListOf()

    /**
     * Vertical offset between this view's top and the text view's coordinate space. It is
     * recomputed on every read, so a change to ReadBookConfig.hideStatusBar takes effect at the
     * next touch.
     */
    val headerHeight: Int
        get() {
            var h = 0
            // Status bar height when the bar is shown; when it is hidden the offset stays 0.
            if (!ReadBookConfig.hideStatusBar) h += getStatusBarHeight(context)
            return h
        }

    init {
        setBackgroundColor(context.getCompatColor(R.color.color_bg_main))
        upTipStyle()
        upStyle()
        // Any page the text view reports is routed through setProgress, so the overlays and footer
        // are rebuilt for that same page.
        binding.contentTextView.setUpView {
            setProgress(it)
        }
        binding.contentTextView.setDrawLayout { _, _ ->
        }
    }

    /**
     * 修改样式,高度,宽度触发
     */
    fun upStyle() = ReadBookConfig.apply {
        // Recomputes the text view's visible rectangle so later drawing uses the current padding
        // and size from ReadBookConfig.
        binding.contentTextView.upVisibleRect()
    }

    fun upTipStyle() {

    }


    /**
     * 更新背景
     */
    fun setBg(bg: Drawable?) {
        // Applied to the page panel, not to this FrameLayout, whose own color stays as set in
        // init; passing null clears the panel background.
        binding.pagePanel.background = bg
    }

    /**
     * Shows a page and, by default, also resets the text view's page offset; pass resetPageOffset
     * = false to keep the current offset.
     */
    fun setContent(textPage: TextPage, resetPageOffset: Boolean = true) {
        setProgress(textPage)
        if (resetPageOffset) {
            resetPageOffset()
        }
    }

    fun resetPageOffset() {
        binding.contentTextView.resetPageOffset()
    }

    fun setBookMark(visible: Boolean) {
        // GONE here is View.GONE, inherited through FrameLayout.
        binding.ivBookPageBookMark.visibility = if (visible) View.VISIBLE else GONE
    }


    /**
     * 放一些动态内容
     */
    fun setLayout(textPage: TextPage) {
        // Removes the previous page's overlays first; without this, each call would stack another
        // set of views on top, since setProgress calls setLayout on every page change.
        viewList.forEach { it ->
            binding.flBookPage.removeView(it.viewGroup)
        }
        // Cleared after removal so the list only holds views attached by the latest call.
        viewList.clear()

        // Builds one overlay per text line whose element has a handled page type, in line order;
        // other types fall to the else branch and get only the text view's drawing. Positioned
        // overlays take the configured padding in dp as left margin and line.lineTop truncated to
        // Int as top margin, e.g. lineTop 412.8 gives 412, so each view is placed at its line's
        // top offset.
        textPage.textLines.forEach { line ->
            when (line.bookElement.pageType) {
                PageType.CHAPTER_START -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Chapter openers get no margins and are centered in the frame regardless of
                    // lineTop.
                    layoutParams.gravity = Gravity.CENTER
                    StartOfSheetView(context).apply {
                        setPoliticsDefaultTemplateContent(line.bookElement.title, line.bookElement.content)
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.KNOWLEDGE_FRAMEWORK -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(getDp(ReadBookConfig.paddingLeft), line.lineTop.toInt(), 0, 0)
                    // Built from the element's content and kept at its own wrap-content size at
                    // the line's offset.
                    EBookFrameworkView(context).apply {
                        setContent(line.bookElement.content)
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.IMAGE -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(getDp(ReadBookConfig.paddingLeft), line.lineTop.toInt(), 0, 0)
                    EBookImageView(context).apply {
                        // Height and width come from the first entry of contentStyle, so that list
                        // must be non-empty or the indexing throws.
                        setContent(
                            line.bookElement.content,
                            height = line.bookElement.contentStyle[0].style.height, // 这里这样设置高度
                            width = line.bookElement.contentStyle[0].style.width,  // 这里这样设置宽度
                        )
                    }.apply {
                        // Unlike the other clickable overlays, the page check happens once while
                        // building: the image opens its detail dialog only if this page was the
                        // current page when setLayout ran, and no listener is added if the page
                        // becomes current later without a new layout.
                        if ((ReadBook.durPageIndex == textPage.index)) {
                            getImageView().clickWithTrigger {
                                TkImageDetailDialog(
                                    BaseApplication.currentActivity(),
                                    line.bookElement.content
                                ).also {
                                    // Passes the dialog to the window-show injector before showing
                                    // it; the same step precedes each dialog shown below.
                                    com.growingio.android.sdk.autotrack.inject.WindowShowInjector.dialogShow(it)
                                }.show()
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.PRACTICE_QUESTIONS_ANSWER -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(getDp(ReadBookConfig.paddingLeft), line.lineTop.toInt(), 0, 0)
                    EBookQuestionAnswerView(context).apply {
                        // The check runs at click time, so a tap opens the dialog only while
                        // ReadBook.durPageIndex equals this page's index; the same guard wraps
                        // every button handler below.
                        getButton().clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                EBookQuestionAnswerDialog(
                                    BaseApplication.currentActivity(),
                                    line.bookElement.content
                                ).also {
                                    com.growingio.android.sdk.autotrack.inject.WindowShowInjector.dialogShow(it)
                                }.show()
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                // Full width like the practice answer view, but with no right margin, so only the
                // left side is inset.
                PageType.PAPER_QUESTIONS_ANSWER -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(getDp(ReadBookConfig.paddingLeft), line.lineTop.toInt(), 0, 0)
                    EBookPaperAnswerView(context).apply {
                        getButton().clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                // Also hands the element's analyze value to the dialog.
                                EBookPaperAnswerDialog(
                                    BaseApplication.currentActivity(),
                                    line.bookElement.content,
                                    analyze = line.bookElement.analyze
                                ).also {
                                    com.growingio.android.sdk.autotrack.inject.WindowShowInjector.dialogShow(it)
                                }.show()
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.EXAM_COMPONENT -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Exam, practice, label, title and word overlays take the padding as a right
                    // margin too, so their full-width layout is inset on both sides.
                    layoutParams.setMargins(
                        getDp(ReadBookConfig.paddingLeft),
                        line.lineTop.toInt(),
                        getDp(ReadBookConfig.paddingLeft),
                        0
                    )
                    EBookExamView(context).apply {
                        // Read once when the view is built; the click handler uses this captured
                        // list.
                        val paperIdList = line.bookElement.paperIdList
                        getButton().clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                // ebookContent must be non-null at click time, or the !! throws a
                                // NullPointerException inside the handler.
                                EBookPaperListDialog(
                                    BaseApplication.currentActivity(),
                                    line.bookElement.ebookContent!!.chapterId,
                                    paperIdList
                                ).also {
                                    com.growingio.android.sdk.autotrack.inject.WindowShowInjector.dialogShow(it)
                                }.show()
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.PRACTICE_COMPONENT -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        getDp(ReadBookConfig.paddingLeft),
                        line.lineTop.toInt(),
                        getDp(ReadBookConfig.paddingLeft),
                        0
                    )
                    EBookTestQuestionsView(context).apply {
                        val question = line.bookElement.question
                        // Shows the question together with the element's cornerType; question may
                        // be null, as the safe calls below allow.
                        setContent(question, line.bookElement.cornerType)
                        getButton().clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                // Reports the tap through ArkGIOUtils before opening the
                                // single-question screen.
                                ArkGIOUtils.gioBrushQuestion(
                                    ReadBook.productCategoryName,
                                    "电子书专项",
                                    "电子书"
                                )
                                // Opens the question screen with the book id, the element's
                                // chapter id and a copy of the question's id list; ReadBook.book
                                // and ebookContent must both be non-null at click time, and a
                                // missing catalog name is sent as an empty string.
                                QuestionBankARouterTurn.service.goToTkSingleQuestionActivity(this@ContentView.context,
                                    ReadBook.book!!.id,
                                    TkStyleTypeEnum.SINGLE_TOPIC.type,
                                    line.bookElement.ebookContent!!.chapterId,
                                    ArrayList(question?.questionIdList),
                                    0,
                                    TkBusinessLineEnum.TK_BUSINESS_E_BOOK.type,
                                    question?.catalogName ?: "",
                                    TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER
                                )
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.CONTENT_LABEL -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        getDp(ReadBookConfig.paddingLeft),
                        line.lineTop.toInt(),
                        getDp(ReadBookConfig.paddingLeft),
                        0
                    )

                    EBookContentLabelView(context).apply {
                        // Both ebookContent and its contentLabelVO must be non-null when the
                        // layout is built; otherwise the !! throws during setLayout itself, not on
                        // a click.
                        setContent(line.bookElement.ebookContent!!.contentLabelVO!!)
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.COMMON_TITLE_LEVEL_1 -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        getDp(ReadBookConfig.paddingLeft),
                        line.lineTop.toInt(),
                        getDp(ReadBookConfig.paddingLeft),
                        0
                    )
                    EBookCommonTitle1View(context).apply {
                        // Chooses the title style from the book's template: POLITICS_WJ shows the
                        // element's content, WK_PAPER shows its title, and any other template,
                        // including a null book, uses the English setter with the title.
                        when (ReadBook.book?.styleTemplate) {
                            Subject.POLITICS_WJ.displayName -> {
                                setPoliticsTitleContent(line.bookElement.content)
                            }

                            Subject.WK_PAPER.displayName -> {
                                setPaperTitleContent(line.bookElement.title)
                            }

                            else -> {
                                setEnglishTitleContent(line.bookElement.title)
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.ENGLISH_TITLE_LEVEL_3 -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        getDp(ReadBookConfig.paddingLeft),
                        line.lineTop.toInt(),
                        getDp(ReadBookConfig.paddingLeft),
                        0
                    )
                    EBookEnglishTitle3View(context).apply {
                        // Level-3 English titles show the element's title rather than its content.
                        setContent(line.bookElement.title)
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                PageType.ENGLISH_WORD -> {
                    val layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    layoutParams.setMargins(
                        getDp(ReadBookConfig.paddingLeft),
                        line.lineTop.toInt(),
                        getDp(ReadBookConfig.paddingLeft),
                        0
                    )
                    EBookEnglishWordView(context).apply {
                        // wordElement is passed as it stands and may be null, which each handler
                        // below checks before acting.
                        setContent(line.bookElement.wordElement)
                        wordNoteButton.clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                // The note uses wordElement.word.id and joins the word text and
                                // definition with two spaces after dropping blank parts: apple and
                                // n. a fruit give "apple  n. a fruit", and an empty definition
                                // gives just "apple". Nothing is sent when the id is null.
                                val wordId = line.bookElement.wordElement?.word?.id
                                val noteContent = listOf(
                                    line.bookElement.wordElement?.word?.content ?: "",
                                    line.bookElement.wordElement?.definition ?: ""
                                )
                                    .filter { s -> s.isNotBlank() }
                                    .joinToString("  ")
                                if (wordId != null) {
                                    onEnglishBookAddNoteClick(wordId, noteContent)
                                }
                            }
                        }
                        addNewWordButton.clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                // Collecting uses wordElement.wordId, a different field from the
                                // word.id used for notes; a null id sends nothing.
                                val wordId = line.bookElement.wordElement?.wordId
                                if (wordId != null) {
                                    onEnglishBookCollectClick(wordId)
                                }
                            }
                        }
                        wordPlayer.clickWithTrigger {
                            if ((ReadBook.durPageIndex == textPage.index)) {
                                val audioElement = line.bookElement.wordElement?.audio
                                if (audioElement != null) {
                                    // Plays the element's audio path; the listener keeps
                                    // ReadBook.playingWordId at the word's id while it plays and
                                    // at 0 otherwise, and reports each change to
                                    // onEnglishWordPlayState. A null audio element plays nothing.
                                    WordAudioPlayer.playAudio(
                                        path = audioElement.content,
                                        listener = object : WordAudioPlayer.OnAudioPlayListener {
                                            override fun onPlayStart() {
                                                // A null wordId is stored as 0, the same value the
                                                // end and error handlers use when nothing is
                                                // playing.
                                                ReadBook.playingWordId =
                                                    line.bookElement.wordElement?.wordId ?: 0
                                                onEnglishWordPlayState.invoke(true)
                                            }

                                            override fun onPlayEnd() {
                                                ReadBook.playingWordId = 0
                                                onEnglishWordPlayState.invoke(false)
                                            }

                                            // An error resets state the same way as a normal end
                                            // and also shows a retry toast.
                                            override fun onPlayError(e: Exception) {
                                                ReadBook.playingWordId = 0
                                                onEnglishWordPlayState.invoke(false)
                                                ArkToastUtils.showToast("播放失败，请重试～")
                                            }

                                        }
                                    )
                                }
                            }
                        }
                    }.let {
                        binding.flBookPage.addView(it, layoutParams)
                        viewList.add(
                            ContentViewDate(
                                bookElement = line.bookElement,
                                viewGroup = it,
                            )
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * 当前文字改变时进行回调
     */
    fun setProgress(textPage: TextPage): TextPage {
        // The text view gets the page before the overlays are rebuilt, and the footer shows the
        // page's readProgress and title as strings.
        binding.contentTextView.setContent(textPage)
        setLayout(textPage)
        binding.tvFooterProgress.text = textPage.readProgress.toString()
        binding.tvFooterChapterName.text = textPage.title.toString()
        return textPage

    }

    /**
     * 滚动
     */
    fun onScroll(mOffset: Float) {
        // Forwards the offset to the text view only; the overlay views are not moved by this
        // method.
        binding.contentTextView.onScroll(mOffset)
    }

    /**
     * 更新可选择状态
     */
    fun upSelectAble(selectAble: Boolean) {
        binding.contentTextView.setSelectAble(selectAble)
    }

    /**
     * 单击获取文字
     */
    fun selectText(
        x: Float,
        y: Float,
        select: (pageIndex: Int, lineIndex: Int, charIndex: Int) -> Unit,
    ) {
        // Text selection is off for books with the ENGLISH template, and select is then never
        // called.
        if (ReadBook.book?.styleTemplate == Subject.ENGLISH.displayName) return
        // Subtracts headerHeight so a touch y in this view's coordinates matches the text view's:
        // with a 72 px status bar showing, a touch at y 300 becomes 228.
        binding.contentTextView.selectText(x, y - headerHeight) { pageIndex, lineIndex, charIndex ->
            select(pageIndex, lineIndex, charIndex)
        }
    }

    /**
     * 开始拖动
     */
    fun selectStartMove(x: Float, y: Float, startCursorOutOfBounds: () -> Unit) {
        // Same header shift as selectText before the start cursor moves.
        binding.contentTextView.selectStartMove(x, y - headerHeight) { startCursorOutOfBounds() }
    }

    /*
     * 更新选择
     * */
    fun updateSelection(initialX: Float, initialY: Float, x: Float, y: Float) {
        // Passes all four coordinates through unchanged.
        binding.contentTextView.updateSelection(initialX, initialY, x, y)
    }

    /**
     * 拖动选择开始,根据行和列
     */
    fun selectStartMoveIndex(relativePagePos: Int, lineIndex: Int, charIndex: Int) {
        // Index-based form: no coordinate conversion, the position is given directly as relative
        // page, line and char index.
        binding.contentTextView.selectStartMoveIndex(relativePagePos, lineIndex, charIndex)
    }

    /**
     * 拖动结束
     */
    fun selectEndMove(x: Float, y: Float, endCursorOutOfBounds: () -> Unit) {
        // Same header shift as selectText before the end cursor moves.
        binding.contentTextView.selectEndMove(x, y - headerHeight) { endCursorOutOfBounds() }
    }

    /**
     * 拖动选择结束,根据行和列
     */
    fun selectEndMoveIndex(relativePagePos: Int, lineIndex: Int, charIndex: Int) {
        binding.contentTextView.selectEndMoveIndex(relativePagePos, lineIndex, charIndex)
    }

    /**
     * 取消选择
     */
    fun cancelSelect() {
        binding.contentTextView.cancelSelect()
    }

    /**
     * Exposes the underlying text view for calls not forwarded by this class.
     */
    fun contentTextView(): ContentTextView {
        return binding.contentTextView
    }

    /**
     * Returns the list the text view reports for the current selection.
     */
    fun getSelectedText(): ArrayList<TextChar> {
        return binding.contentTextView.getSelectedText()
    }

    // 英语书操作回调
    var onEnglishBookCollectClick: (Int) -> Unit = {}
    /**
     * Called with the word id and the joined note text from the word view's note button.
     */
    var onEnglishBookAddNoteClick: (Int, String) -> Unit = { _, _ -> }
    /**
     * Receives true when a word's audio starts and false when it ends or fails; like the other two
     * callbacks it does nothing until the owner assigns it.
     */
    var onEnglishWordPlayState: (Boolean) -> Unit = {}
}
