/*
 * Draws one TextPage's text lines glyph by glyph, then its underline and note marks, all shifted
 * vertically by pageOffset. Each line's paint is chosen by its element's page type, and lines with
 * no matching type are left to overlay views. The selection is kept as two (line, char) positions
 * on the shown page. Every change to it goes through upSelectChars, which sets each TextChar's
 * selected flag and redraws, and then through notifyStart and notifyEnd, which report handle
 * positions to the hosting context through CallBack. Handle drags past the first or last
 * selectable line do not move the selection; they ask the host, as PageView.CallBack, for the
 * previous or next page.
 */
package com.obdevik.ark.book.main.read.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.obdevik.ark.book.annotations.TextDecorationType
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.main.read.bean.TextChar
import com.obdevik.ark.book.main.read.bean.TextLine
import com.obdevik.ark.book.main.read.bean.TextPage
import com.obdevik.ark.book.main.read.bean.UnderLine
import com.obdevik.ark.book.main.read.bean.isSelect
import com.obdevik.ark.book.main.read.provider.ChapterProvider

/**
 * Draws the text lines of one page (titles, paragraphs, practice questions) char by char at the
 * positions ChapterProvider gave them, with their underlines, notes and the selection, and keeps
 * the selection: start and end as (line, char) of the shown page. The other page elements are
 * views laid over it by ContentView.
 */
class ContentTextView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** The host's selection callbacks; the reader activity implements them. */
    interface CallBack {
        fun upSelectedStart(x: Float, y: Float, top: Float)
        fun upSelectedEnd(x: Float, y: Float)
        fun onCancelSelect()
    }

    /**
     * Looked up again on every use. It is null when the view's context does not implement
     * CallBack, and then all notifications are skipped.
     */
    private val callBack: CallBack? get() = context as? CallBack

    private var textPage: TextPage = TextPage()
    private var selectAble = true
    private var pageOffset = 0f
    /**
     * A position is (index in textPage.textLines, index in that line's textChars). The move
     * methods keep start at or before end in compare order.
     */
    private var selectStart: Pair<Int, Int>? = null
    private var selectEnd: Pair<Int, Int>? = null
    private var upView: ((TextPage) -> Unit)? = null
    private var drawLayout: ((Canvas, TextPage) -> Unit)? = null

    private val selectPaint = Paint().apply { color = Color.parseColor("#553F7FFF") }
    private val bgPaint = Paint()
    private val linePaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        isAntiAlias = true
    }
    /**
     * A single TextPaint is reused for every styled char. It is copied from the line's paint with
     * set() on each use, so one char's color or bold never carries over to the next.
     */
    private val styledPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Replacing the page drops both selection positions, so handle moves and notifications on the
     * new page find no selection until one is made again.
     */
    fun setContent(textPage: TextPage) {
        this.textPage = textPage
        selectStart = null
        selectEnd = null
        invalidate()
    }

    /** Runs the given block with the page each time this view switches the shown page itself. */
    fun setUpView(block: (TextPage) -> Unit) {
        upView = block
    }

    /** Runs the given block after each draw, with the canvas and the drawn page. */
    fun setDrawLayout(block: (Canvas, TextPage) -> Unit) {
        drawLayout = block
    }

    fun setSelectAble(selectAble: Boolean) {
        this.selectAble = selectAble
    }

    fun upVisibleRect() {
        invalidate()
    }

    fun resetPageOffset() {
        pageOffset = 0f
        invalidate()
    }

    /**
     * Offsets add up. After onScroll(-30) twice, pageOffset is -60, so lines draw 60 px higher and
     * a touch at y 100 is matched in hit against page y 160.
     */
    fun onScroll(offset: Float) {
        pageOffset += offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        // The translate covers only the lines and their marks. drawLayout runs after restore, in
        // unshifted view coordinates.
        canvas.translate(0f, pageOffset)
        textPage.textLines.forEach { line ->
            val paint = paintOf(line) ?: return@forEach
            line.textChars.forEach { tc -> drawChar(canvas, line, tc, paint) }
            line.underLineList.forEach { drawUnderLine(canvas, line, it) }
            line.noteLineList.forEach { drawUnderLine(canvas, line, it) }
        }
        canvas.restore()
        drawLayout?.invoke(canvas, textPage)
    }

    private fun drawChar(canvas: Canvas, line: TextLine, tc: TextChar, paint: TextPaint) {
        val style = tc.charStyle
        // A char's own background goes first, then the selection tint, then the glyph, so the
        // glyph stays readable on top of both.
        if (style != null && style.bgColor.isNotEmpty()) {
            bgPaint.color = parseColor(style.bgColor, Color.TRANSPARENT)
            canvas.drawRect(tc.start, line.lineTop, tc.end, line.lineBottom, bgPaint)
        }
        if (tc.selected) {
            canvas.drawRect(tc.start, line.lineTop, tc.end, line.lineBottom, selectPaint)
        }
        // Chars without a style use the line paint directly. A style's textColor falls back to the
        // line paint's color when it cannot be parsed. bold counts as on for any non-empty value
        // other than "0" and "false", so "1" or "true" make the char bold.
        val drawPaint = if (style == null) paint else styledPaint.apply {
            set(paint)
            color = parseColor(style.textColor, paint.color)
            typeface = if (style.bold.isNotEmpty() && style.bold != "0" && style.bold != "false") {
                Typeface.create(paint.typeface, Typeface.BOLD)
            } else paint.typeface
        }
        canvas.drawText(tc.charData, tc.start, line.lineBase, drawPaint)
    }

    private fun drawUnderLine(canvas: Canvas, line: TextLine, underLine: UnderLine) {
        // The fallback color is used when bgColor cannot be parsed.
        val color = parseColor(underLine.bgColor, Color.parseColor("#1F3FFF"))
        when (underLine.type) {
            TextDecorationType.BACKGROUND.type -> {
                // Keeps the mark's RGB and forces alpha to 0x40 (64 of 255), so the highlight
                // stays translucent whatever alpha bgColor had. For example, 0xFF1F3FFF becomes
                // 0x401F3FFF.
                bgPaint.color = (color and 0x00FFFFFF) or 0x40000000
                canvas.drawRect(underLine.startX, line.lineTop, underLine.endX, line.lineBottom, bgPaint)
            }

            TextDecorationType.WAVY_UNDERLINE.type -> {
                linePaint.color = color
                // linePaint is shared with the dashed branch, which sets a dash effect, so that
                // effect is cleared here before drawing.
                linePaint.pathEffect = null
                val path = Path()
                val y = line.lineBottom
                path.moveTo(underLine.startX, y)
                var x = underLine.startX
                var up = true
                // Builds 8 px half-waves whose control point alternates 4 px above and below the
                // line bottom, and clips the last one at endX. A 20 px mark gives the spans 0-8
                // (up), 8-16 (down) and 16-20 (up).
                while (x < underLine.endX) {
                    val next = minOf(x + 8f, underLine.endX)
                    path.quadTo((x + next) / 2, if (up) y - 4f else y + 4f, next, y)
                    x = next
                    up = !up
                }
                canvas.drawPath(path, linePaint)
            }

            else -> {
                // Dashed underlines and notes.
                linePaint.color = color
                // Dashes of 8 px on and 6 px off, set on every call because the wavy branch clears
                // the shared paint's effect.
                linePaint.pathEffect = DashPathEffect(floatArrayOf(8f, 6f), 0f)
                canvas.drawLine(underLine.startX, line.lineBottom, underLine.endX, line.lineBottom, linePaint)
            }
        }
    }

    private fun paintOf(line: TextLine): TextPaint? = when (line.bookElement.pageType) {
        PageType.TITLE_LEVEL_1 -> ChapterProvider.title1Paint
        PageType.TITLE_LEVEL_2 -> ChapterProvider.title2Paint
        PageType.TITLE_LEVEL_3 -> ChapterProvider.title3Paint
        PageType.ENGLISH_TITLE_LEVEL_2 -> ChapterProvider.englishTitle2Paint
        PageType.PARAGRAPH, PageType.PRACTICE_QUESTIONS -> ChapterProvider.contentPaint
        else -> null
    }

    /**
     * Color.parseColor throws on strings it does not know; runCatching turns that into the given
     * default.
     */
    private fun parseColor(value: String, default: Int): Int =
        runCatching { Color.parseColor(value) }.getOrDefault(default)

    // ----- selection -----

    /** (line, char) of the selectable char at x, y of this page, or null. */
    private fun hit(x: Float, y: Float): Pair<Int, Int>? {
        // Lines are tried in page order, and only selectable lines with at least one char count.
        // The first line whose top-to-bottom band holds the shifted y decides the result.
        textPage.textLines.forEachIndexed { lineIndex, line ->
            if (!line.bookElement.pageType.isSelect() || line.textChars.isEmpty()) return@forEachIndexed
            if (y - pageOffset < line.lineTop || y - pageOffset > line.lineBottom) return@forEachIndexed
            line.textChars.forEachIndexed { charIndex, tc ->
                if (x >= tc.start && x <= tc.end) return lineIndex to charIndex
            }
            // Beside the text: the nearest end of the line.
            return if (x < line.textChars.first().start) lineIndex to 0 else lineIndex to line.textChars.lastIndex
        }
        return null
    }

    /**
     * Orders by line first and by char only within a line, so (2, 0) comes after (1, 9).
     */
    private fun compare(a: Pair<Int, Int>, b: Pair<Int, Int>): Int =
        if (a.first != b.first) a.first.compareTo(b.first) else a.second.compareTo(b.second)

    private fun upSelectChars() {
        val start = selectStart
        val end = selectEnd
        textPage.textLines.forEachIndexed { lineIndex, line ->
            line.textChars.forEachIndexed { charIndex, tc ->
                val pos = lineIndex to charIndex
                // The range is inclusive at both ends. If either end is null, every char on the
                // page is cleared.
                tc.selected = start != null && end != null && compare(pos, start) >= 0 && compare(pos, end) <= 0
            }
        }
        invalidate()
    }

    private fun notifyStart() {
        val (lineIndex, charIndex) = selectStart ?: return
        val line = textPage.textLines[lineIndex]
        // Reports the start char's left edge with the line's bottom and top. These y values are
        // page coordinates, without pageOffset added.
        callBack?.upSelectedStart(line.textChars[charIndex].start, line.lineBottom, line.lineTop)
    }

    private fun notifyEnd() {
        val (lineIndex, charIndex) = selectEnd ?: return
        val line = textPage.textLines[lineIndex]
        // The end handle is reported at the end char's right edge.
        callBack?.upSelectedEnd(line.textChars[charIndex].end, line.lineBottom)
    }

    /** Selects the char at x, y (a long press): start and end on it. */
    fun selectText(x: Float, y: Float, select: (pageIndex: Int, lineIndex: Int, charIndex: Int) -> Unit) {
        // Does nothing when selection is switched off or no selectable char is at the point. The
        // select callback then receives the page index and the hit position.
        if (!selectAble) return
        val pos = hit(x, y) ?: return
        selectStart = pos
        selectEnd = pos
        upSelectChars()
        notifyStart()
        notifyEnd()
        select(textPage.index, pos.first, pos.second)
    }

    /** Moves the start handle to x, y; above the first line it asks for the previous page. */
    fun selectStartMove(x: Float, y: Float, startCursorOutOfBounds: () -> Unit) {
        val first = textPage.textLines.firstOrNull { it.bookElement.pageType.isSelect() && it.textChars.isNotEmpty() }
        // A drag above the first selectable line never moves the start. startCursorOutOfBounds
        // runs only when the host, as PageView.CallBack, accepts prePage.
        if (first != null && y - pageOffset < first.lineTop) {
            if (callBack is PageView.CallBack && (callBack as PageView.CallBack).prePage(CursorPageType.LEFT_ON_ONE_PAGE)) {
                startCursorOutOfBounds()
            }
            return
        }
        val pos = hit(x, y) ?: return
        val end = selectEnd
        // A start dragged past the current end is ignored, so the start stays where it was and
        // never crosses the end.
        if (end != null && compare(pos, end) > 0) return
        selectStart = pos
        upSelectChars()
        notifyStart()
    }

    /** Moves the end handle to x, y; below the last line it asks for the next page. */
    fun selectEndMove(x: Float, y: Float, endCursorOutOfBounds: () -> Unit) {
        val last = textPage.textLines.lastOrNull { it.bookElement.pageType.isSelect() && it.textChars.isNotEmpty() }
        // As with the start handle: a drag below the last selectable line never moves the end, and
        // endCursorOutOfBounds runs only when nextPage returns true.
        if (last != null && y - pageOffset > last.lineBottom) {
            if (callBack is PageView.CallBack && (callBack as PageView.CallBack).nextPage(CursorPageType.RIGHT_ON_ONE_PAGE)) {
                endCursorOutOfBounds()
            }
            return
        }
        val pos = hit(x, y) ?: return
        val start = selectStart
        // An end dragged before the current start is ignored.
        if (start != null && compare(pos, start) < 0) return
        selectEnd = pos
        upSelectChars()
        notifyEnd()
    }

    fun selectStartMoveIndex(relativePagePos: Int, lineIndex: Int, charIndex: Int) {
        // Only the shown page (relative position 0) is handled. The indices are not range-checked
        // here, and notifyStart indexes textLines and textChars with them, so they must be valid
        // for this page.
        if (relativePagePos != 0) return
        selectStart = lineIndex to charIndex
        upSelectChars()
        notifyStart()
    }

    fun selectEndMoveIndex(relativePagePos: Int, lineIndex: Int, charIndex: Int) {
        if (relativePagePos != 0) return
        selectEnd = lineIndex to charIndex
        upSelectChars()
        notifyEnd()
    }

    /** Selects from the char at (x0, y0) to the one at (x1, y1), in either order. */
    fun updateSelection(initialX: Float, initialY: Float, x: Float, y: Float) {
        val a = hit(initialX, initialY) ?: return
        val b = hit(x, y) ?: return
        // Either drag direction works: the earlier of the two hits becomes the start. A miss at
        // either point leaves the old selection unchanged.
        if (compare(a, b) <= 0) {
            selectStart = a; selectEnd = b
        } else {
            selectStart = b; selectEnd = a
        }
        upSelectChars()
        notifyStart()
        notifyEnd()
    }

    fun cancelSelect() {
        selectStart = null
        selectEnd = null
        // Clearing the positions first lets upSelectChars reset every selected flag before the
        // host is told.
        upSelectChars()
        callBack?.onCancelSelect()
    }

    /** The selected chars in reading order. */
    fun getSelectedText(): ArrayList<TextChar> {
        val result = arrayListOf<TextChar>()
        // Collects the flagged chars line by line and char by char, which follows the inclusive
        // range that upSelectChars set.
        textPage.textLines.forEach { line -> line.textChars.filterTo(result) { it.selected } }
        return result
    }

    /** The underlined or noted char at x, y of this page, or null. */
    fun markedCharAt(x: Float, y: Float): TextChar? {
        // y is compared with line bounds as given, so the caller must pass page coordinates.
        // PageView subtracts the header height before calling.
        val line = textPage.textLines.firstOrNull { y >= it.lineTop && y <= it.lineBottom } ?: return null
        val marks = line.underLineList + line.noteLineList
        // Underlines are searched before notes, and the first mark covering x wins.
        val mark = marks.firstOrNull { x >= it.startX && x <= it.endX } ?: return null
        // Falls back to the mark's first char when x lands between chars inside the mark.
        return mark.textChars.firstOrNull { x >= it.start && x <= it.end } ?: mark.textChars.firstOrNull()
    }
}
