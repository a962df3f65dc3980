package com.obdevik.ark.book.main.view.english

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obdevik.ark.R
import com.obdevik.ark.book.main.ReadBook
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.main.read.bean.WordElement
import com.obdevik.ark.databinding.ViewBookEnglishWordBinding

/**
 * An English word block of the reader: the word in bold, its exam frequency and definition, with
 * buttons to play it, write a note on it and add it to the word book.
 */
class EBookEnglishWordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    constructor(context: Context) : this(context, null)

    private val binding = ViewBookEnglishWordBinding.inflate(LayoutInflater.from(context), this, true)

    val wordNoteButton: View get() = binding.ivBookEnglishWordNote
    val addNewWordButton: View get() = binding.ivBookEnglishWordAdd
    val wordPlayer: View get() = binding.ivBookEnglishWordPlayer

    fun setContent(word: WordElement?) {
        binding.tvBookEnglishWord.textSize = ReadBookConfig.textSize.toFloat()
        binding.tvBookEnglishWord.text = word?.let { getWordSpannable(it, context) } ?: ""
        refreshCollectWordView(word)
        refreshPlayingWordView(word)
    }

    /** The add button shows whether the word is in the word book. */
    fun refreshCollectWordView(word: WordElement?) {
        val collected = word != null && ReadBook.collectWordIdList.contains(word.wordId)
        binding.ivBookEnglishWordAdd.setImageResource(
            if (collected) R.mipmap.ic_ebook_english_word_collected else R.mipmap.ic_ebook_english_word_collect
        )
    }

    /** The play button shows whether this word's audio is playing. */
    fun refreshPlayingWordView(word: WordElement?) {
        val playing = word != null && word.wordId != 0 && ReadBook.playingWordId == word.wordId
        binding.ivBookEnglishWordPlayer.setImageResource(
            if (playing) R.mipmap.ic_ebook_english_word_playing else R.mipmap.ic_ebook_english_word_play
        )
    }

    companion object {
        /** Width the word text wraps in: the screen less the page paddings and the three buttons. */
        val maxWidthPx: Float
            get() {
                val metrics = Resources.getSystem().displayMetrics
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, (ReadBookConfig.paddingLeft * 2 + 78).toFloat(), metrics
                )
                return (metrics.widthPixels - padding).coerceAtLeast(1f)
            }

        /** Height in px of text at sizePx wrapped at maxW. */
        fun measureTextHeightRaw(text: CharSequence, sizePx: Float, maxW: Int): Int {
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { textSize = sizePx }
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, maxW.coerceAtLeast(1))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(true)
                .build()
            return layout.height
        }

        /** "word  frequency" on the first line, the definition below. */
        fun getWordSpannable(word: WordElement, context: Context): CharSequence {
            val builder = SpannableStringBuilder()
            val text = word.word?.content ?: ""
            builder.append(text)
            builder.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val frequency = word.examFrequency?.content
            if (!frequency.isNullOrBlank()) {
                val start = builder.length
                builder.append("  ").append(frequency)
                builder.setSpan(
                    ForegroundColorSpan(context.getColor(R.color.ebook_underline_color1)),
                    start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            if (word.definition.isNotBlank()) {
                builder.append("\n").append(word.definition)
            }
            return builder
        }
    }
}
