/*
 * Inflates its layout into itself while properties are initialised, before either constructor body
 * runs.
 */
package com.obdevik.tk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.obdevik.tk.R

/**
 * 测试当前内容
 */
class TkTestContentView : RelativeLayout {
    var mContext: Context? = null
    /**
     * The run block executes right after the super call and reads the View's own context. Both
     * constructors then set mContext again to the same value.
     */
    var mView: View? = run {
        mContext = context
        LayoutInflater.from(context).inflate(R.layout.view_tk_test_content_view, this, true)
    }


    constructor(context: Context) : super(context) {
        mContext = context
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
    }

}
