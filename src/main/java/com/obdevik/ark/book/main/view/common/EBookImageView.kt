/*
 * Shows one remote image at a caller-given pixel size, loading it with a placeholder and exposing
 * the image view for further setup.
 */
package com.obdevik.ark.book.main.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.obdevik.ark.R
import com.obdevik.ark.databinding.ViewBookImageBinding
import com.qh.tool.glide.GlideUtils
import com.qh.tool.log.QHLog

/**
 * @desc: 图片view
 */
class EBookImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: ViewBookImageBinding by lazy {
        ViewBookImageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Arguments come height before width, and both are applied as raw layout-param pixels before
     * loading, so the view is sized even if loading fails.
     */
    fun setContent(content: String, height: Int, width: Int) {
        val layoutParams = binding.ivBookImage.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        binding.ivBookImage.layoutParams = layoutParams
        // An exception thrown by the load call is caught and only logged at info level, so it
        // never reaches the caller.
        try {
            GlideUtils.loadImageWithPlaceholder(
                context,
                content,
                binding.ivBookImage,
                R.mipmap.iqh_placeholder_200x200
            )
        } catch (e: Exception) {
            QHLog.i("EBookImageView", "图片加载失败")
        }
    }

    /**
     * Accessing this before setContent inflates the layout.
     */
    fun getImageView(): ImageView = binding.ivBookImage

}
