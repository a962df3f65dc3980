/*
 * Splits a chapter's list of book elements into reader pages. It keeps a running vertical offset,
 * places each element at that offset, and starts a new TextPage whenever the next block or line
 * would pass visibleHeight. The paints built by upStyle and the sizes set through upViewSize are
 * shared mutable state. Layout reads visibleWidth, visibleHeight and paddingLeft, so both must be
 * current before getTextChapter runs. Text elements are broken into lines with StaticLayout, every
 * character gets an x range, and each line gets highlight and note underlines from the local
 * database.
 */
package com.obdevik.ark.book.main.read.provider

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import com.obdevik.ark.book.annotations.TextDecorationType
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.main.read.bean.BookElement
import com.obdevik.ark.book.main.read.bean.CornerType
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.read.bean.StyledChar
import com.obdevik.ark.book.main.read.bean.TextChapter
import com.obdevik.ark.book.main.read.bean.TextLine
import com.obdevik.ark.book.main.read.bean.TextPage
import com.obdevik.ark.book.main.read.bean.UnderLine
import com.obdevik.ark.book.main.view.english.EBookEnglishWordView
import com.obdevik.ark.model.book.ContentTypeEnum
import com.obdevik.ark.model.book.EBook
import com.obdevik.ark.model.book.EBookChapter
import com.obdevik.ark.model.book.Subject
import com.obdevik.ark.model.book.TextRangeStyle
import com.obdevik.ark.model.book.TextStyle
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.utils.ext.dp
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.sp
import com.obdevik.common.utils.ext.sp2Px
import com.obdevik.common.utils.ext.toStringArray
import com.obdevik.common.utils.keyboard.getStatusBarHeight
import com.obdevik.database.StudyDbManager
import org.json.JSONObject

/**
 * A singleton, so the paints and sizes held here apply to every chapter laid out afterwards. After
 * a config change, call upStyle again before laying out.
 */
object ChapterProvider {

    /**
     * Each lateinit paint is assigned in upStyle, which init runs, so the paints exist on first
     * access of the object.
     */
    lateinit var title1Paint: TextPaint
    lateinit var englishTitle2Paint: TextPaint
    lateinit var title2Paint: TextPaint
    lateinit var title3Paint: TextPaint
    lateinit var contentPaint: TextPaint
    /**
     * These are pixel values derived in upVisibleSize. They stay 0 until upViewSize has received a
     * positive width and height.
     */
    var paddingLeft = 0
    var paddingTop = 0
    var visibleWidth = 0
    var visibleHeight = 0
    var visibleRight = 0
    var visibleBottom = 0

    var typeface: Typeface = Typeface.SANS_SERIF
    private var viewWidth = 0
    private var viewHeight = 0

    /**
     * Copied from ReadBookConfig in upStyle. Only titleTopSpacing goes through dp; the other three
     * are used as raw numbers.
     */
    private var titleTopSpacing = 0
    private var lineSpacingExtra = 0
    private var paragraphSpacingExtra = 0f
    private var titleBottomSpacing = 0f

    /**
     * This is the top y of every fresh page. It is evaluated once, when the object initializes,
     * and equals the status bar height only when the status bar is hidden.
     */
    val startY: Float = if (ReadBookConfig.hideStatusBar) {
        getStatusBarHeight(BaseApplication.appContext).toFloat()
    } else {
        0f
    }

    /**
     * Half the paragraph spacing, using integer division before the conversion: 15 gives 7f. It is
     * set at initialization and is not reassigned by upStyle.
     */
    var MARGIN = (ReadBookConfig.paragraphSpacingExtra / 2).toFloat()

    /**
     * Builds the paints immediately. The visible area stays zero-sized until upViewSize is called
     * with real dimensions.
     */
    init {
        upStyle()
    }

    /**
     * Returns the line height as descent minus ascent plus leading; ascent is negative. For
     * example, ascent -30, descent 8 and leading 2 give 40. setTypeText uses this value for both
     * its page-fit check and its line advance.
     */
    fun getTextHeight(textPaint: TextPaint): Float {
        return textPaint.fontMetrics.descent - textPaint.fontMetrics.ascent + textPaint.fontMetrics.leading
    }

    /**
     * 更新样式
     */
    fun upStyle() {
        // 字体
        typeface = try {
            ReadBookConfig.textFont
            Typeface.SANS_SERIF
        } catch (e: Exception) {
            ReadBookConfig.textFont = ""
            Typeface.SANS_SERIF
        }
        val bodyTypeface = typeface
        val boldTypeface = Typeface.create(typeface, Typeface.BOLD)
        val normalTypeface = Typeface.create(typeface, Typeface.NORMAL)
        // Only the second element of the pair reaches a paint, as contentPaint's typeface.
        // textBold 1 gives bold body text, 2 gives weight 300 on API 28+ and normal below that,
        // and any other value gives normal.
        val (titleTypeface, tbodyTypeface) = when (ReadBookConfig.textBold) {
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Pair(Typeface.create(bodyTypeface, 900, false), boldTypeface)
            } else {
                Pair(boldTypeface, boldTypeface)
            }
            2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Pair(normalTypeface, Typeface.create(bodyTypeface, 300, false))
            } else {
                Pair(normalTypeface, normalTypeface)
            }
            else -> Pair(boldTypeface, normalTypeface)
        }
        // Each title paint uses the default bold typeface, with the body text size plus its title
        // offset in sp. setTypeText reassigns the colors of title1Paint and title2Paint per style
        // template.
        title1Paint = ReadBookConfig.run {
            TextPaint().apply {
                color = Color.parseColor("#44B388")
                letterSpacing = ReadBookConfig.letterSpacing
                typeface = Typeface.DEFAULT_BOLD
                textSize = (ReadBookConfig.textSize + ReadBookConfig.title1Size).sp.toFloat()
                isAntiAlias = true
            }
        }
        title2Paint = ReadBookConfig.run {
            TextPaint().apply {
                color = Color.parseColor("#44B388")
                letterSpacing = ReadBookConfig.letterSpacing
                typeface = Typeface.DEFAULT_BOLD
                textSize = (ReadBookConfig.textSize + ReadBookConfig.title2Size).sp.toFloat()
                isAntiAlias = true
            }
        }
        englishTitle2Paint = ReadBookConfig.run {
            TextPaint().apply {
                color = Color.parseColor("#3897EF")
                letterSpacing = ReadBookConfig.letterSpacing
                typeface = Typeface.DEFAULT_BOLD
                textSize = (ReadBookConfig.textSize + ReadBookConfig.title2Size).sp.toFloat()
                isAntiAlias = true
            }
        }
        title3Paint = ReadBookConfig.run {
            TextPaint().apply {
                color = Color.parseColor("#333333")
                letterSpacing = ReadBookConfig.letterSpacing
                typeface = Typeface.DEFAULT_BOLD
                textSize = (ReadBookConfig.textSize + ReadBookConfig.title3Size).sp.toFloat()
                isAntiAlias = true
            }
        }
        // Body text takes the configured color and the typeface chosen by textBold above.
        contentPaint = ReadBookConfig.run {
            TextPaint().apply {
                color = ReadBookConfig.textColor
                letterSpacing = ReadBookConfig.letterSpacing
                typeface = tbodyTypeface
                textSize = ReadBookConfig.textSize.sp.toFloat()
                isAntiAlias = true
            }
        }
        // lineSpacingExtra is a factor in tenths: setTypeText multiplies the line height by it and
        // divides by 10.
        lineSpacingExtra = ReadBookConfig.lineSpacingExtra
        paragraphSpacingExtra = ReadBookConfig.paragraphSpacingExtra.toFloat()
        titleTopSpacing = ReadBookConfig.titleTopSpacing.dp
        titleBottomSpacing = ReadBookConfig.titleBottomSpacing.toFloat()
        // Reapplies padding from config, but only once a view size is known.
        upVisibleSize()
    }

    /**
     * Walks the elements in order, with durY marking the next free y on the last page of contents.
     * Each handler returns the new y and may append pages. Only setTypeText fills indices,
     * pageLines and pageLengths directly; the loop below records pages opened by the other
     * handlers.
     */
    fun getTextChapter(
        book: EBook,
        bookChapter: EBookChapter,
        bookElementList: List<BookElement>,
        chapterSize: Int
    ): TextChapter {
        val contents = arrayListOf<TextPage>()
        // pageLines and pageLengths run parallel to contents: one holds each page's TextLine
        // count, the other its text length. indices collects the text of the page currently open.
        val pageLines = arrayListOf<Int>()
        val pageLengths = arrayListOf<Int>()
        val content = TextPage()
        contents.add(content)
        val indices = StringBuilder()
        var durY = startY
        bookElementList.forEach {
            when (it.pageType) {
                PageType.CHAPTER_START -> {
                    durY = setTypeChapterStart(it, durY, contents)
                }

                PageType.IMAGE -> {
                    // Images are scaled to visibleWidth and keep their aspect ratio.
                    durY = setTypeImage(it, durY, contents, MARGIN)
                }

                // Fixed-height blocks take their height in dp, truncated to whole pixels, with the
                // given margins above and below.
                PageType.KNOWLEDGE_FRAMEWORK -> {
                    durY = setTypeLayout(
                        it, durY, contents,
                        MARGIN, MARGIN, dp2Px(30f).toInt().toFloat()
                    )
                }

                PageType.CONTENT_LABEL -> {
                    durY = setTypeLayout(it, durY, contents, 0f, 0f, dp2Px(36f).toInt().toFloat())
                }

                PageType.PRACTICE_QUESTIONS_ANSWER -> {
                    durY = setTypeLayout(it, durY, contents, 0f, MARGIN, dp2Px(55f))
                }

                PageType.PAPER_QUESTIONS_ANSWER -> {
                    durY = setTypeLayout(it, durY, contents, 0f, MARGIN, dp2Px(55f))
                }

                PageType.EXAM_COMPONENT -> {
                    durY = setTypeLayout(
                        it, durY, contents,
                        MARGIN, MARGIN, dp2Px(64f).toInt().toFloat()
                    )
                }

                // The top margin applies only for TOP or TOP_AND_BOTTOM, and the bottom margin
                // only for BOTTOM or TOP_AND_BOTTOM. This lets the middle rows of one component
                // sit flush. The returned y is truncated to a whole pixel.
                PageType.PRACTICE_COMPONENT -> {
                    durY = setTypeLayout(
                        it, durY, contents,
                        when (it.cornerType) {
                            CornerType.TOP -> MARGIN
                            CornerType.BOTTOM -> 0f
                            CornerType.TOP_AND_BOTTOM -> MARGIN
                            else -> 0f
                        },
                        when (it.cornerType) {
                            CornerType.TOP -> 0f
                            CornerType.BOTTOM -> MARGIN
                            CornerType.TOP_AND_BOTTOM -> MARGIN
                            else -> 0f
                        },
                        dp2Px(65f).toInt().toFloat()
                    ).toInt().toFloat()
                }

                // The title height comes from EBookEnglishWordView at the level-1 title size and
                // its maximum width, followed by a 32dp gap below.
                PageType.COMMON_TITLE_LEVEL_1 -> {
                    val textSize1 = ReadBookConfig.textSize + ReadBookConfig.title1Size
                    val measureTextHeightRaw = EBookEnglishWordView.measureTextHeightRaw(
                        it.content,
                        sp2Px(textSize1.toFloat()),
                        EBookEnglishWordView.maxWidthPx.toInt(),
                    )
                    durY = setTypeLayout(
                        it, durY, contents,
                        0f, dp2Px(32f), measureTextHeightRaw.toFloat()
                    )
                }

                PageType.ENGLISH_TITLE_LEVEL_3 -> {
                    val textSize3 = ReadBookConfig.textSize + ReadBookConfig.title3Size
                    val measureTextHeightRaw = EBookEnglishWordView.measureTextHeightRaw(
                        it.content,
                        sp2Px(textSize3.toFloat()),
                        EBookEnglishWordView.maxWidthPx.toInt(),
                    )
                    durY = setTypeLayout(
                        it, durY, contents,
                        MARGIN, MARGIN, measureTextHeightRaw.toFloat() + dp2Px(8f).toInt()
                    )
                }

                // wordElement must be non-null here. The height is measured from the word's
                // spannable at body size plus 8dp, with an extra 10dp above.
                PageType.ENGLISH_WORD -> {
                    val measureTextHeightRaw = EBookEnglishWordView.measureTextHeightRaw(
                        EBookEnglishWordView.getWordSpannable(it.wordElement!!, BaseApplication.appContext),
                        sp2Px(ReadBookConfig.textSize.toFloat()),
                        EBookEnglishWordView.maxWidthPx.toInt(),
                    )
                    durY = setTypeLayout(
                        it, durY, contents,
                        MARGIN + dp2Px(10f), MARGIN, measureTextHeightRaw.toFloat() + dp2Px(8f).toInt()
                    )
                }

                else -> {
                    // Every other page type is laid out line by line as text.
                    durY = setTypeText(
                        it, durY, contents, pageLines, pageLengths, indices
                    )
                }
            }
            // Block handlers open pages without recording them. This loop records each unrecorded
            // closed page's text, line count and length, keeping pageLines.size equal to
            // contents.size - 1. Example: an image opens page 2 while pageLines holds one entry,
            // so page 1 gets the current indices and the loop stops.
            while (pageLines.size < contents.size - 1) {
                val closedPage = contents[pageLines.size]
                closedPage.text = indices.toString()
                pageLines.add(closedPage.textLines.size)
                pageLengths.add(closedPage.text.length)
                indices.clear()
            }
        }
        // The last page's height is the final y plus 20dp.
        contents.last().apply {
            height = durY + 20.dp
        }
        contents.last().text = indices.toString()

        // The guards add the last page's entries only if they are missing, so that page is never
        // counted twice.
        if (pageLines.size < contents.size) {
            pageLines.add(contents.last().textLines.size)
        }
        if (pageLengths.size < contents.size) {
            pageLengths.add(contents.last().text.length)
        }

        // Page metadata is stamped only after all pages exist, because pageSize needs the final
        // count. upLinesPosition runs once each page is complete.
        contents.forEachIndexed { index, textPage ->
            textPage.index = index
            textPage.pageSize = contents.size
            textPage.chapterIndex = bookChapter.chapterIndex
            textPage.chapterSize = chapterSize
            textPage.title = bookChapter.chapterName
            textPage.upLinesPosition()
        }

        // At this point pageLines and pageLengths hold one entry per page of contents.
        return TextChapter(
            bookChapter.chapterIndex,
            bookChapter.chapterName,
            bookChapter.chapterId,
            contents,
            pageLines,
            pageLengths,
            chapterSize,
            book
        )
    }

    /**
     * Reserves a block of the given height as a single TextLine that carries the element and has
     * no text. If y + marginTop + height passes visibleHeight, the current page is closed at y and
     * the block starts at startY without marginTop. Example: visibleHeight 1000, y 900, marginTop
     * 7, height 120 gives 1027, so the old page ends at 907 and the block spans startY to startY +
     * 120.
     */
    private fun setTypeLayout(
        bookElement: BookElement,
        y: Float,
        textPages: ArrayList<TextPage>,
        marginTop: Float = MARGIN,
        marginBottom: Float = MARGIN,
        height: Float = dp2Px(30f)
    ): Float {
        var y = y
        y += marginTop
        if (y + height > visibleHeight) {
            textPages.last().height = y
            textPages.add(TextPage())
            y = startY
        }
        var textLine = TextLine()
        textLine.bookElement = bookElement
        textLine.lineTop = y
        textLine.lineBottom = y + height
        textPages.last().textLines.add(textLine)
        y += height
        y += marginBottom
        return y
    }

    /**
     * Gives the chapter start its own page: it opens a new page unless the current one has no
     * lines, then puts one title line at startY. Adding visibleHeight to y pushes it past the page
     * bottom, so the next element's fit check sends it to a fresh page.
     */
    private fun setTypeChapterStart(
        bookElement: BookElement,
        y: Float,
        textPages: ArrayList<TextPage>
    ): Float {
        var y = y
        if (textPages.last().textLines.size != 0) {
            textPages.add(TextPage())
        }
        //标题
        var textLine = TextLine()
        textLine.text = bookElement.content
        textLine.bookElement = bookElement
        textLine.lineTop = startY
        textPages.last().textLines.add(textLine)
        y += visibleHeight
        return y
    }

    /**
     * Checks the fit twice: first after the top margin alone, then with the scaled image height.
     * When no style is given, the image is 442 by 950 dp.
     */
    private fun setTypeImage(
        bookElement: BookElement,
        y: Float,
        textPages: ArrayList<TextPage>,
        marginTop: Float = MARGIN,
        marginBottom: Float = MARGIN
    ): Float {
        var y = y
        //插图
        y += marginTop
        if (y > visibleHeight) {
            textPages.last().height = y
            textPages.add(TextPage())
            y = startY
        }
        var height = dp2Px(442f).toInt()
        var width = dp2Px(950f).toInt()
        if (bookElement.contentStyle.isNotEmpty()) {
            height = dp2Px(bookElement.contentStyle[0].style.height.toFloat()).toInt()
            width = dp2Px(bookElement.contentStyle[0].style.width.toFloat()).toInt()
        }
        // Integer arithmetic: a height of 884, width 1900 and visibleWidth 1000 give 465,
        // truncated from 465.26. A style width of 0 makes this division throw ArithmeticException.
        val imageHeight = height * visibleWidth / width
        // Replaces the element's contentStyle with a single entry holding the scaled size.
        bookElement.contentStyle = mutableListOf(
            TextRangeStyle(
                style = TextStyle(
                    height = imageHeight,
                    width = visibleWidth
                )
            )
        )
        if (y + imageHeight > visibleHeight) {
            textPages.last().height = y
            textPages.add(TextPage())
            y = startY
        }
        var textLine = TextLine()
        textLine.bookElement = bookElement
        textLine.lineTop = y
        textLine.lineBottom = y + imageHeight
        textPages.last().textLines.add(textLine)
        y += imageHeight
        y += marginBottom
        return y
    }

    /**
     * Picks a paint and top spacing for the page type, breaks the content with StaticLayout at
     * desiredWidth, and then handles each line in turn. For each line it builds styled characters,
     * positions them, moves to a new page if the line does not fit, attaches underlines and
     * appends the line. It returns y after the bottom spacing.
     */
    private fun setTypeText(
        bookElement: BookElement,
        y: Float,
        textPages: ArrayList<TextPage>,
        pageLines: ArrayList<Int>,
        pageLengths: ArrayList<Int>,
        indices: java.lang.StringBuilder,
    ): Float {
        var y = y
        // The first matching branch wins. A PRACTICE_QUESTIONS element that is not the top
        // question falls through to contentPaint with no extra spacing.
        val textPaint = when {
            //大标题
            bookElement.pageType == PageType.TITLE_LEVEL_1 -> {
                y += titleTopSpacing
                // This mutates the shared paint, and every TITLE_LEVEL_1 element sets the color
                // again before use.
                title1Paint.color =
                    if (ReadBook.book?.styleTemplate == Subject.WK_PAPER.displayName) {
                        Color.parseColor("#F08437")
                    } else {
                        Color.parseColor("#44B388")
                    }
                title1Paint
            }
            //二级标题
            bookElement.pageType == PageType.TITLE_LEVEL_2 -> {
                y += titleTopSpacing
                title2Paint.color =
                    if (ReadBook.book?.styleTemplate == Subject.POLITICS_WJ.displayName) {
                        Color.parseColor("#F08437")
                    } else {
                        Color.parseColor("#44B388")
                    }
                title2Paint
            }
            //小标题
            bookElement.pageType == PageType.TITLE_LEVEL_3 -> {
                y += titleTopSpacing
                title3Paint
            }

            bookElement.pageType == PageType.PRACTICE_QUESTIONS && bookElement.isQuestionTop -> {
                y += dp2Px(20f)
                contentPaint
            }

            bookElement.pageType == PageType.ENGLISH_TITLE_LEVEL_2 -> {
                y += titleTopSpacing
                englishTitle2Paint
            }

            //内容
            else -> {
                contentPaint
            }
        }
        // Both reductions can apply. With visibleWidth 1000 and paddingLeft 40, a practice
        // question gets 920, and an English-word content type inside one gets 880.
        var desiredWidth = visibleWidth
        if (bookElement.pageType == PageType.PRACTICE_QUESTIONS || bookElement.pageType == PageType.PRACTICE_QUESTIONS_ANSWER) {
            desiredWidth -= 2 * paddingLeft
        }
        if (bookElement.ebookContent?.contentType.isEnglishWord()) {
            desiredWidth -= paddingLeft
        }

        // Only the line breaks are taken from this layout. Vertical placement comes from
        // getTextHeight and lineSpacingExtra, not from the layout's own line heights.
        val layout = StaticLayout(
            bookElement.content,
            textPaint,
            desiredWidth,
            Layout.Alignment.ALIGN_NORMAL,
            0f,
            0f,
            true
        )
        for (lineIndex in 0 until layout.lineCount) {
            val lineStart = layout.getLineStart(lineIndex)
            val lineEnd = layout.getLineEnd(lineIndex)
            // lineStart and lineEnd are offsets into the element's content, so lineText is a slice
            // of that content.
            val lineText = bookElement.content.substring(lineStart, lineEnd)
            var textLine = TextLine()
            textLine.bookElement = bookElement

            // Corner types apply only to PRACTICE_QUESTIONS. The top question's first line gets
            // QUESTION_TOP if it is the only line and QUESTION_TOP_ONE otherwise. For other
            // questions, a single line gets TOP_AND_BOTTOM, the first line TOP and the last line
            // BOTTOM. Every remaining line, and every other page type, gets NONE.
            if (lineIndex == 0 && bookElement.isQuestionTop && bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                if (layout.lineCount == 1) {
                    textLine.cornerType = CornerType.QUESTION_TOP
                } else {
                    textLine.cornerType = CornerType.QUESTION_TOP_ONE
                }
            } else if (lineIndex == 0 && layout.lineCount == 1 && bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                textLine.cornerType = CornerType.TOP_AND_BOTTOM
            } else if (lineIndex == 0 && bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                textLine.cornerType = CornerType.TOP
            } else if (lineIndex == layout.lineCount - 1 && bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                textLine.cornerType = CornerType.BOTTOM
            } else {
                textLine.cornerType = CornerType.NONE
            }

            textLine.lineIndex = lineIndex
            // 为每个字符匹配样式
            var charIndex = 0
            // The style of each character is the first contentStyle entry whose inclusive
            // start..end range contains the character's offset in the content. A character with no
            // match gets a null style. ebookContent must be non-null for any line with characters.
            val styledChars = lineText.map { charElement ->
                val currentChar = charElement.toString()
                val currentGlobalIndex = lineStart + charIndex
                val currentIndex = bookElement.ebookContent!!.startPosition + charIndex
                val matchingStyle = bookElement.contentStyle.firstOrNull { style ->
                    currentGlobalIndex in style.start..style.end
                }
                charIndex++
                StyledChar(
                    char = currentChar,
                    style = matchingStyle?.style,
                    globalIndex = currentGlobalIndex,
                    bookIndex = currentIndex
                )
            }
            val lineTextWidth = layout.getLineWidth(lineIndex)

            // A line falls into one of three cases. The first line of a multi-line paragraph is
            // indented and justified, and the last or only line is left natural and possibly
            // centered. Any middle line is justified. Only the last line returns true, which adds
            // "\n" to both its text and the page's indices.
            val isNextParagraph = when {
                lineIndex == 0 && layout.lineCount > 1 -> {
                    textLine.text = lineText
                    addCharsToLineFirst(
                        textLine,
                        styledChars,
                        textPaint,
                        lineTextWidth,
                        desiredWidth.toFloat()
                    )
                    false
                }

                lineIndex == layout.lineCount - 1 -> {
                    // 最后一行，段落结束
                    textLine.text = lineText + "\n"
                    // Centering offset example: visibleWidth 1000 and a line width of 400 give
                    // 300. It applies to TITLE_LEVEL_1, to ENGLISH_TITLE_LEVEL_2, and to
                    // TITLE_LEVEL_2 under the POLITICS_WJ template.
                    val extraX = when {
                        // 大标题，居中
                        bookElement.pageType == PageType.TITLE_LEVEL_1 ||
                                bookElement.pageType == PageType.ENGLISH_TITLE_LEVEL_2 ->
                            (ChapterProvider.visibleWidth - layout.getLineWidth(lineIndex)) / 2
                        // 专题样式，单独处理
                        bookElement.pageType == PageType.TITLE_LEVEL_2 &&
                                Subject.POLITICS_WJ.displayName == ReadBook.book?.styleTemplate ->
                            (ChapterProvider.visibleWidth - layout.getLineWidth(lineIndex)) / 2
                        // 其他都默认
                        else -> 0f
                    }
                    addCharsToLineLast(textLine, styledChars, textPaint, extraX)
                    true
                }
                else -> {
                    textLine.text = lineText
                    addCharsToLineMiddle(
                        textLine,
                        styledChars,
                        textPaint,
                        lineTextWidth,
                        desiredWidth.toFloat(), 0f
                    )
                    false
                }
            }
            // The check runs after the x positions are set, which do not depend on the page. The
            // current page is closed with its text, line count, length and height, and the
            // overflowing line then starts the new page. The top practice question keeps its 20dp
            // offset there.
            if (y + getTextHeight(textPaint) > visibleHeight) {
                textPages.last().text = indices.toString()
                pageLines.add(textPages.last().textLines.size)
                pageLengths.add(textPages.last().text.length)
                textPages.last().height = y
                textPages.add(TextPage())
                indices.clear()
                if (bookElement.pageType == PageType.PRACTICE_QUESTIONS && bookElement.isQuestionTop) {
                    y = startY + dp2Px(20f)
                } else {
                    y = startY
                }
            }
            // Must run after the characters are positioned, because the underline x range comes
            // from character start and end.
            setUnderLineNote(textLine)
            indices.append(lineText)
            if (isNextParagraph) {
                indices.append("\n")
            }
            textPages.last().textLines.add(textLine)
            textLine.upTopBottom(y, textPaint)
            // Advances by the line height times lineSpacingExtra / 10. For example, 38 × 12 / 10
            // gives 45.6, while a value of 10 adds no gap.
            y += (getTextHeight(textPaint) * lineSpacingExtra / 10f)
            textPages.last().height = y
        }
        // 大标题底部间距与段落间距
        if (bookElement.pageType == PageType.TITLE_LEVEL_1) {
            y += titleBottomSpacing
        }
        y += MARGIN
        return y
    }

    /**
     * Attaches highlight and note lines for this text line from the local database. Only records
     * for the first character's contentId are queried, with two queries per call. A record matches
     * characters whose index lies within offsetStart..offsetEnd inclusive. Each drawn line spans
     * from the first to the last matched character's x. A line without characters gets empty lists.
     */
    fun setUnderLineNote(textLine: TextLine) {
        val underLines = ArrayList<UnderLine>()
        val noteUnderLines = ArrayList<UnderLine>()
        if (textLine.textChars.isEmpty()) {
            textLine.underLineList = underLines
            textLine.noteLineList = noteUnderLines
            return
        }
        // All matching below compares against this one contentId, and the product id falls back to
        // 0 when there is no progress.
        val currentContentId = textLine.textChars[0].contentId
        val dao = StudyDbManager.db.bookUserOperateRecordDao()
        val userRecords = dao
            .queryEBookUserOperateRecordForContentId(
                currentContentId, ReadBook.userProductProgress?.userProductId ?: 0, 3
            )
        val noteRecords = dao
            .queryEBookUserOperateRecordForContentId(
                currentContentId, ReadBook.userProductProgress?.userProductId ?: 0, 2
            )
        val adjustedTextChars = textLine.textChars
        userRecords?.forEach { record ->
            val matchingTextChars = adjustedTextChars.filter { textChar ->
                textChar.contentId == record.contentId &&
                        textChar.index in record.offsetStart..record.offsetEnd
            }
            if (matchingTextChars.isNotEmpty()) {
                // contentStyle must be JSON with an int "type" and a string "bgColor". Otherwise
                // JSONException propagates out of the layout call.
                val resultJsonObject = JSONObject(record.contentStyle)
                val type = resultJsonObject.getInt("type")
                val bgColor = resultJsonObject.getString("bgColor")
                // filter keeps line order, so first and last give the leftmost and rightmost
                // matched characters on this line.
                val startIndex = matchingTextChars.first().index
                val endIndex = matchingTextChars.last().index
                val startX = matchingTextChars.first().start
                val endX = matchingTextChars.last().end
                underLines.add(
                    UnderLine(
                        startIndex,
                        endIndex,
                        startX,
                        endX,
                        matchingTextChars.toMutableList(),
                        type,
                        bgColor
                    )
                )
            }
        }
        noteRecords?.forEach { record ->
            val matchingTextChars = adjustedTextChars.filter { textChar ->
                textChar.contentId == record.contentId &&
                        textChar.index in record.offsetStart..record.offsetEnd
            }
            if (matchingTextChars.isNotEmpty()) {
                val startIndex = matchingTextChars.first().index
                val endIndex = matchingTextChars.last().index
                val startX = matchingTextChars.first().start
                val endX = matchingTextChars.last().end

                // Notes ignore the stored style and always use the note underline type with a
                // fixed color.
                noteUnderLines.add(
                    UnderLine(
                        startIndex,
                        endIndex,
                        startX,
                        endX,
                        matchingTextChars.toMutableList(),
                        TextDecorationType.NOTE_UNDERLINE.type,
                        "#1F3FFF",
                    )
                )
            }
        }
        textLine.underLineList = underLines
        textLine.noteLineList = noteUnderLines
    }

    /**
     * Without full justification, characters are placed at natural width from x 0 and no indent is
     * drawn. With it, each character of paragraphIndent gets an equal share of the indent's
     * measured width. The same number of leading characters is then dropped from words, and the
     * rest are justified starting after the indent. words needs at least paragraphIndent.length
     * entries, or subList throws.
     */
    private fun addCharsToLineFirst(
        textLine: TextLine,
        words: List<StyledChar>,
        textPaint: TextPaint,
        desiredWidth: Float,
        visibleWidth: Float
    ) {
        if (!ReadBookConfig.textFullJustify) {
            return addCharsToLineLast(textLine, words, textPaint, 0f)
        }
        val indentCharSt = ReadBookConfig.paragraphIndent
        val bodyIndent = indentCharSt
        // Example: an indent of two characters measuring 80 gives 40 per character.
        val indentCharWidth = StaticLayout.getDesiredWidth(bodyIndent, textPaint) / bodyIndent.length
        var x = 0f
        indentCharSt.toStringArray().forEach { s ->
            val x1 = x + indentCharWidth
            val x0Space = x + paddingLeft
            val x1Space = x1 + paddingLeft
            var x0SpaceQuestion = 0f
            var x1SpaceQuestion = 0f
            if (textLine.bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                x0SpaceQuestion = x0Space + paddingLeft
                x1SpaceQuestion = x1Space + paddingLeft
            } else {
                x0SpaceQuestion = x0Space
                x1SpaceQuestion = x1Space
            }
            var x0SpaceEnglishWord = 0f
            var x1SpaceEnglishWord = 0f
            if (textLine.bookElement.ebookContent?.contentType.isEnglishWord()) {
                x0SpaceEnglishWord = x0SpaceQuestion + paddingLeft
                x1SpaceEnglishWord = x1SpaceQuestion
                textLine.addTextChar(
                    charData = s,
                    start = x0SpaceEnglishWord,
                    end = x1SpaceEnglishWord
                )
            } else {
                textLine.addTextChar(
                    charData = s,
                    start = x0SpaceQuestion,
                    end = x1SpaceQuestion
                )
            }

            x = x1
        }
        // 缩进之后的字符
        addCharsToLineMiddle(
            textLine,
            words.subList(indentCharSt.length, words.size).toMutableList(),
            textPaint,
            desiredWidth,
            visibleWidth,
            x
        )
    }

    /**
     * Spreads the slack between the two width arguments evenly over the gaps between characters,
     * with nothing after the last one. For example, 1000 minus 970 across 31 characters adds 1 per
     * gap. With a single character, space is not finite but is never added, because that character
     * is the last.
     */
    private fun addCharsToLineMiddle(
        textLine: TextLine,
        words: List<StyledChar>,
        textPaint: TextPaint,
        desiredWidth: Float,
        visibleWidth: Float,
        startX: Float
    ) {
        var x = startX
        if (!ReadBookConfig.textFullJustify) {
            return addCharsToLineLast(textLine, words, textPaint, x)
        }
        val space = (visibleWidth - desiredWidth) / (words.lastIndex)
        words.forEachIndexed { index, word ->
            val charWidth = StaticLayout.getDesiredWidth(word.char, textPaint)
            val x1 = x + charWidth + if (index != words.lastIndex) space else 0f
            // x is relative to the line. The stored positions add paddingLeft, add another
            // paddingLeft for PRACTICE_QUESTIONS, and for English-word content types shift the
            // start by a further paddingLeft.
            val x0Space = x + paddingLeft
            val x1Space = x1 + paddingLeft
            var lastX0Space = 0f
            var lastX1Space = 0f
            if (textLine.bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                lastX0Space = x0Space + paddingLeft
                lastX1Space = x1Space + paddingLeft
            } else {
                lastX0Space = x0Space
                lastX1Space = x1Space
            }
            if (textLine.bookElement.ebookContent?.contentType.isEnglishWord()) {
                textLine.addTextChar(
                    word.globalIndex,
                    textLine.bookElement.ebookContent?.id ?: 0,
                    word.char,
                    lastX0Space + paddingLeft,
                    lastX1Space,
                    word.style // 应用当前样式
                )
            } else {
                textLine.addTextChar(
                    word.globalIndex,
                    textLine.bookElement.ebookContent?.id ?: 0,
                    word.char,
                    lastX0Space,
                    lastX1Space,
                    word.style // 应用当前样式
                )
            }
            x = x1
        }
        // Pulls the characters back if the line now ends past visibleRight.
        exceed(textLine, words)
    }

    /**
     * Places characters at their natural widths from startX, which is 0, the indent end, or the
     * centering offset, and adds no justification space.
     */
    private fun addCharsToLineLast(
        textLine: TextLine,
        words: List<StyledChar>,
        textPaint: TextPaint,
        startX: Float
    ) {
        var x = startX
        words.forEach { word ->
            val charWidth = StaticLayout.getDesiredWidth(word.char, textPaint)
            val x1 = x + charWidth
            // 计算 x0Space 和 x1Space
            val x0Space = x + paddingLeft
            val x1Space = x1 + paddingLeft
            var lastX0Space = 0f
            var lastX1Space = 0f
            if (textLine.bookElement.pageType == PageType.PRACTICE_QUESTIONS) {
                lastX0Space = x0Space + paddingLeft
                lastX1Space = x1Space + paddingLeft
            } else {
                lastX0Space = x0Space
                lastX1Space = x1Space
            }
            if (textLine.bookElement.ebookContent?.contentType.isEnglishWord()) {
                textLine.addTextChar(
                    word.globalIndex,
                    textLine.bookElement.ebookContent?.id ?: 0,
                    word.char,
                    lastX0Space + paddingLeft,
                    lastX1Space,
                    word.style // 应用当前样式
                )
            } else {
                textLine.addTextChar(
                    word.globalIndex,
                    textLine.bookElement.ebookContent?.id ?: 0,
                    word.char,
                    lastX0Space,
                    lastX1Space,
                    word.style // 应用当前样式
                )
            }
            x = x1
        }
        exceed(textLine, words)
    }


    /**
     * Returns true only for the eight listed content types, and false for null. Because it is
     * declared inside the object, it can only be called within its scope.
     */
    fun Int?.isEnglishWord(): Boolean {
        if (this == ContentTypeEnum.MNEMONIC.type) return true
        if (this == ContentTypeEnum.MEMORY_TIPS.type) return true
        if (this == ContentTypeEnum.DERIVATIVE.type) return true
        if (this == ContentTypeEnum.SIMILAR_SHAPE.type) return true
        if (this == ContentTypeEnum.SYNONYM.type) return true
        if (this == ContentTypeEnum.ANTONYM.type) return true
        if (this == ContentTypeEnum.COLLOCATION.type) return true
        if (this == ContentTypeEnum.EXAM_USAGE.type) return true
        return false
    }

    /**
     * When the last character ends past visibleRight, the overflow is split into equal steps.
     * Example: overflow 12 across 4 characters gives a step of 3. getTextCharReverseAt(0..3) then
     * moves left by 12, 9, 6 and 3. If index 0 is the last character, its end lands exactly on
     * visibleRight.
     */
    private fun exceed(textLine: TextLine, words: List<StyledChar>) {
        val endX = textLine.textChars.lastOrNull()?.end ?: return
        if (endX > visibleRight) {
            val cc = (endX - visibleRight) / words.size
            for (i in 0..words.lastIndex) {
                val last = textLine.getTextCharReverseAt(i)
                last.start -= cc * (words.size - i)
                last.end -= cc * (words.size - i)
            }
        }
    }

    /**
     * A non-positive width or height is ignored and leaves the previous size in place.
     */
    fun upViewSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            viewWidth = width
            viewHeight = height
            upVisibleSize()
        }
    }

    /**
     * Example: a 1080 by 1920 view with left and right padding of 40 and top padding of 60 gives
     * visibleWidth 1000, visibleHeight 1860, visibleRight 1040 and visibleBottom 1920. No bottom
     * padding is subtracted.
     */
    private fun upVisibleSize() {
        if (viewWidth > 0 && viewHeight > 0) {
            paddingLeft = ReadBookConfig.paddingLeft.dp
            paddingTop = ReadBookConfig.paddingTop.dp
            //可用宽度
            visibleWidth =
                ChapterProvider.viewWidth - paddingLeft - ReadBookConfig.paddingRight.dp
            //可用高度
            visibleHeight = ChapterProvider.viewHeight - paddingTop
            //一页的显示区域宽度 右边就是宽度 + paddingleft(上下是高度)
            visibleRight = paddingLeft + visibleWidth
            visibleBottom = paddingTop + visibleHeight
        }
    }


    /**
     * 获取字体高度
     */
    fun getTextHeight(sp: Float): Float {
        // An overload that takes a size in sp rather than a paint. It uses a fresh default Paint,
        // scales by scaledDensity (16sp at 3 gives 48px) and, unlike the paint version, leaves out
        // leading.
        val paint = Paint()
        paint.textSize = sp * BaseApplication.appContext.resources.displayMetrics.scaledDensity
        val fontMetrics = paint.fontMetrics
        return fontMetrics.descent - fontMetrics.ascent
    }
}
