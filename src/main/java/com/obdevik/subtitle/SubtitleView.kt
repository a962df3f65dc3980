/*
 * Wraps two subtitle child views, exposes each, shows only those that have subtitles set, and can
 * reset both at once.
 */
package com.obdevik.subtitle

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.obdevik.ccvideo.databinding.ViewSubtitleBinding

class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The layout is inflated and attached to this view on first access through any member, not at
     * construction.
     */
    private val binding by lazy {
        ViewSubtitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    val ccSubtitleView: SubtitleViewCC
        get() = binding.subtitleViewCc

    val bjySubtitleView: SubtitleViewBjy
        get() = binding.subtitleViewBjy

    /**
     * Each call shows a child with subtitles and hides one without. For example, only the Bjy
     * child set gives Bjy VISIBLE, CC GONE, and true.
     */
    fun isSubtitleView(): Boolean {
        if (binding.subtitleViewBjy.isSetSubtitle()) {
            binding.subtitleViewBjy.visibility = View.VISIBLE
        } else {
            binding.subtitleViewBjy.visibility = View.GONE
        }
        if (binding.subtitleViewCc.isSetSubtitles) {
            binding.subtitleViewCc.visibility = View.VISIBLE
        } else {
            binding.subtitleViewCc.visibility = View.GONE
        }
        return binding.subtitleViewCc.isSetSubtitles || binding.subtitleViewBjy.isSetSubtitle()
    }

    /**
     * Visibility is unchanged here until isSubtitleView runs again.
     */
    fun resetSubtitle() {
        binding.subtitleViewCc.resetSubtitle()
        binding.subtitleViewBjy.resetSubtitle()
    }

}
