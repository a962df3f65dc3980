/*
 * Text view that draws its text in synthetic bold by turning on the paint's fake-bold flag
 * whenever an instance is constructed.
 */
package com.ixnotix.commonui

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet

/**
 * description ： 字体
 */
open class MediumTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // 加粗字体
        this.paint.isFakeBoldText = true
    }
}
