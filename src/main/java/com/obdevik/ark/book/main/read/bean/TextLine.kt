/*
 * Holds one laid-out line of reading text: its string, per-character horizontal spans, vertical
 * positions, attached book element, and underline and note lists. Characters are appended in order
 * through addTextChar and read back by forward or reverse index.
 */
package com.obdevik.ark.book.main.read.bean

import android.text.TextPaint

import com.obdevik.ark.book.main.read.provider.ChapterProvider
import com.obdevik.ark.model.book.TextStyle

data class TextLine(
    var text: String = "",
    val textChars: ArrayList<TextChar> = arrayListOf(),
    var lineTop: Float = 0f,
    var lineBase: Float = 0f,
    var lineBottom: Float = 0f,
    var lineIndex: Int = 0,
    var cornerType: CornerType? = null,
    var bookElement: BookElement = BookElement(pageType = PageType.PARAGRAPH),
    var underLineList: MutableList<UnderLine> = ArrayList(),
    var noteLineList: MutableList<UnderLine> = ArrayList(),
) {

    // Places the line at durY below the top padding; the baseline sits above the bottom by the font descent.
    fun upTopBottom(durY: Float, textPaint: TextPaint) {
        lineTop = durY + ChapterProvider.paddingTop
        lineBottom = lineTop + ChapterProvider.getTextHeight(textPaint)
        lineBase = lineBottom - textPaint.fontMetrics.descent
    }


    fun addTextChar(
        index: Int = 0,
        contentId: Int = 0,
        charData: String,
        start: Float,
        end: Float,
        charStyle: TextStyle? = null
    ) {
        // Arguments are passed by position, so contentId must come after end to land in the
        // matching TextChar parameter.
        textChars.add(TextChar(index, charData, start, end, contentId, charStyle))
    }


    fun getTextCharAt(index: Int): TextChar {
        return textChars[index]
    }

    fun getTextCharReverseAt(index: Int): TextChar {
        // Counts from the end: with 5 chars, index 0 returns the last and 4 the first; other
        // values throw.
        return textChars[textChars.lastIndex - index]
    }

    fun getTextCharsCount(): Int {
        return textChars.size
    }

}
