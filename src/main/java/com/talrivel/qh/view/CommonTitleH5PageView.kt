/*
 * Inflates a title-bar layout into this RelativeLayout and offers chainable setters that set the
 * title text, replace the click handlers of the back, share and consult controls, and show or hide
 * the share and consult icons. Each setter returns this, so calls can be chained after the view is
 * found.
 */
package com.talrivel.qh.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.talrivel.qh.R

/**
 * 头部组件的view
 */
class CommonTitleH5PageView(context: Context, attr: AttributeSet) : RelativeLayout(context, attr) {

    var attr: AttributeSet = attr
    var mContext: Context = context

    init {
        LayoutInflater.from(mContext).inflate(R.layout.title_h5_page_common, this, true)
        // This default back handler finishes the host screen. It works only when the view's
        // context is an Activity, and setBackBtnCallback replaces it.
        findViewById<RelativeLayout>(R.id.title_click_back)?.setOnClickListener {
            (mContext as Activity).finish()
        }
    }

    fun setTitleText(title: String): CommonTitleH5PageView {
        // Unlike the other setters, this lookup has no null check, so a layout without title_text
        // makes this call throw.
        findViewById<TextView>(R.id.title_text).setText(title)
        return this
    }

    fun setBackBtnCallback(listener: OnClickListener): CommonTitleH5PageView {
        findViewById<RelativeLayout>(R.id.title_click_back)?.setOnClickListener(listener)
        return this
    }


    fun setShareBtnCallback(listener: OnClickListener): CommonTitleH5PageView {
        findViewById<ImageView>(R.id.iv_share)?.setOnClickListener(listener)
        return this
    }

    fun setConsultBtnCallback(listener: OnClickListener): CommonTitleH5PageView {
        findViewById<ImageView>(R.id.iv_consult)?.setOnClickListener(listener)
        return this
    }

    /**
     * v is a View visibility constant such as View.VISIBLE or View.GONE, passed through unchanged.
     */
    fun setShareBtnVisiable(v: Int): CommonTitleH5PageView {
        findViewById<ImageView>(R.id.iv_share)?.visibility = v
        return this
    }

    fun setConsultBtnVisiable(v: Int): CommonTitleH5PageView {
        findViewById<ImageView>(R.id.iv_consult)?.visibility = v
        return this
    }

}
