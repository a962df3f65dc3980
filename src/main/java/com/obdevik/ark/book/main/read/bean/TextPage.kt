package com.obdevik.ark.book.main.read.bean

import com.obdevik.ark.book.main.read.provider.ChapterProvider
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * One laid-out page of a chapter: its lines (text lines and the blocks drawn as views), its place
 * in the chapter and in the book.
 */
class TextPage(
    var index: Int = 0,
    var text: String = "",
    var title: String = "",
    val textLines: ArrayList<TextLine> = arrayListOf(),
    var pageSize: Int = 0,
    var chapterSize: Int = 0,
    var chapterIndex: Int = 0,
    var height: Float = 0f,
) {

    /**
     * Numbers the lines in order; a page whose height the layout left unset takes it from its last
     * line.
     */
    fun upLinesPosition() {
        textLines.forEachIndexed { i, line -> line.lineIndex = i }
        if (height == 0f) {
            height = (textLines.lastOrNull()?.lineBottom ?: 0f) + ChapterProvider.paddingTop
        }
    }

    /** The share of the book read up to and including this page, in percent (0..100). */
    val readProgressDecimal: Double
        get() {
            if (chapterSize <= 0 || pageSize <= 0) return 0.0
            val percent = (chapterIndex + (index + 1).toDouble() / pageSize) * 100.0 / chapterSize
            return percent.coerceIn(0.0, 100.0)
        }

    /** Footer text: "page/pages  percent%". */
    val readProgress: String
        get() {
            val df = DecimalFormat("0.0")
            df.roundingMode = RoundingMode.HALF_UP
            return "${index + 1}/$pageSize  ${df.format(readProgressDecimal)}%"
        }
}
