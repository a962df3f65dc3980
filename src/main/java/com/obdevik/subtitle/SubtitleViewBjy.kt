package com.obdevik.subtitle

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.baijiayun.videoplayer.subtitle.Cue

/**
 * Subtitle line of the BJY player: shows the cues the player reports for the current position.
 */
class SubtitleViewBjy @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /** Whether the player has reported cues, i.e. the video has a subtitle track. */
    private var subtitleSet = false

    init {
        gravity = Gravity.CENTER_HORIZONTAL
        setTextColor(Color.WHITE)
        setSubtitleTextSize(context)
    }

    fun setCues(cues: List<Cue>?) {
        subtitleSet = true
        text = Html.fromHtml(cues.orEmpty().joinToString("<br>") { it.text.toString() })
    }

    fun isSetSubtitle(): Boolean = subtitleSet

    fun resetSubtitle() {
        subtitleSet = false
        text = ""
    }
}
