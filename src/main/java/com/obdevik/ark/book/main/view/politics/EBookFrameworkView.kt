/*
 * Shows one line of framework text in an inflated layout. Each call forces the text view to a
 * fixed height before setting the text.
 */
package com.obdevik.ark.book.main.view.politics

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.obdevik.ark.databinding.ViewBookFramworkBinding
import com.obdevik.common.utils.ext.dp2Px

class EBookFrameworkView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)

    private val binding by lazy { ViewBookFramworkBinding.inflate(LayoutInflater.from(context),this,true) }

    fun setContent(content:String){
        val layoutParams = binding.tvFrameWork.layoutParams
        // The height is fixed at 30 dp, converted to pixels by dp2Px, on every call, so the text
        // view does not grow with its content.
        layoutParams.height = dp2Px(30f).toInt()
        // Reassigning the params makes the view request a new layout; changing the height field
        // alone would not.
        binding.tvFrameWork.layoutParams = layoutParams
        binding.tvFrameWork.text = content
    }


}
