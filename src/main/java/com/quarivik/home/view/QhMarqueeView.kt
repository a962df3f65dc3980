package com.quarivik.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.TranslateAnimation
import android.view.animation.Animation
import android.widget.ViewFlipper

/**
 * Vertical marquee: shows one item of its [MarqueeViewAdapter] at a time and scrolls to the next
 * every few seconds. The home title bar's search box uses it for the hot searches.
 */
class QhMarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    private var adapter: MarqueeViewAdapter? = null

    /** Called with the position of the item showing when the marquee is tapped. */
    var onItemClickListener: ((position: Int) -> Unit)? = null

    init {
        flipInterval = 3000
        inAnimation = slide(1f, 0f)
        outAnimation = slide(0f, -1f)
        setOnClickListener { if (childCount > 0) onItemClickListener?.invoke(displayedChild) }
    }

    private fun slide(from: Float, to: Float): Animation =
        TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, from, Animation.RELATIVE_TO_SELF, to
        ).apply { duration = 500 }

    /** Puts the adapter's items in and starts scrolling when there is more than one. */
    fun setAdapter(adapter: MarqueeViewAdapter) {
        this.adapter = adapter
        stopFlipping()
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (i in 0 until adapter.itemCount) {
            val item = inflater.inflate(adapter.getItemLayout(), this, false)
            adapter.onBindItemView(item, i)
            addView(item)
        }
        if (adapter.itemCount > 1) startFlipping()
    }

    fun getAdapter(): MarqueeViewAdapter? = adapter

    /** Text rows for the marquee: one layout per item, bound by position. */
    abstract class MarqueeViewAdapter {
        abstract fun getItemLayout(): Int
        abstract fun onBindItemView(itemView: android.view.View, position: Int)
        abstract val itemCount: Int
    }
}
