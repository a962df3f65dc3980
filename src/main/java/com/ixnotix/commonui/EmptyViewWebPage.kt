/*
 * Shows a placeholder for a page that failed to load: a logo, a message and two refresh buttons,
 * inflated from a layout into this RelativeLayout. The init block reads the emptyview attributes
 * once and fills the inflated views from them. It recycles the typed array when done, and the view
 * lookups only work after the inflate call. Every setter returns this, so callers can chain them
 * after construction. setBtnCallback wraps the right button so the given listener runs only while
 * NetworkUtils reports a connection; otherwise a toast is shown.
 */
package com.ixnotix.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.NetworkUtils

class EmptyViewWebPage  (context: Context?, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet){
    //上下文
    var mContext: Context? = null

    //空后显示图标
    var image: Int? = null

    var tvEmptyText: TextView? = null
    var tvRightRefresh: TextView? = null
    var tvLeftRefresh: TextView? = null
    var ivEmptyLogo: ImageView? = null
    var llEmptyRoot: LinearLayout? = null

    /**
     * 加载网络失败视图
     */
    init {
        mContext = context
        //设置空后显示图标默认值
        image = R.mipmap.ic_webview_no_net
        //加载空白布局
        LayoutInflater.from(mContext).inflate(R.layout.empty_view_web_page, this, true)
        // Attributes missing from the XML fall back to the defaults given here: a top margin of
        // 180, the right button hidden, and the no-network mipmap.
        val obtainStyledAttributes =
            context?.obtainStyledAttributes(attributeSet, R.styleable.emptyview)
        val marginTop = obtainStyledAttributes?.getDimension(R.styleable.emptyview_emptyMarginTop, 180f)
        val emptyText = obtainStyledAttributes?.getString(R.styleable.emptyview_emptytext)
        val right_text = obtainStyledAttributes?.getString(R.styleable.emptyview_right_text)
        val right_visibility = obtainStyledAttributes?.getBoolean(R.styleable.emptyview_right_visibility,false)
        image = obtainStyledAttributes?.getResourceId(R.styleable.emptyview_emptyimage, R.mipmap.ic_webview_no_net)
        tvEmptyText = findViewById(R.id.tv_empty_text)
        tvRightRefresh =findViewById(R.id.tv_right_refresh)
        tvLeftRefresh = findViewById(R.id.tv_left_refresh)
        ivEmptyLogo =findViewById(R.id.iv_empty_logo)
        llEmptyRoot = findViewById(R.id.ll_empty_root)
        setMarginTop(marginTop!!)
        // A blank or missing text attribute leaves whatever text the layout defines.
        if (!emptyText.isNullOrBlank()) tvEmptyText?.text = emptyText
        if (!right_text.isNullOrBlank()) tvRightRefresh?.text = right_text
        // The right button stays hidden unless right_visibility is true.
        if (right_visibility!!) tvRightRefresh?.visibility =View.VISIBLE else tvRightRefresh?.visibility =View.GONE
        image?.apply { ivEmptyLogo?.setImageResource(this) }
        // Recycled after the last read, because the typed array must not be used after recycle.
        obtainStyledAttributes?.recycle()
    }

    fun setLeftBtnCallback(listener: OnClickListener) : EmptyViewWebPage{
        tvLeftRefresh?.setOnClickListener(listener)
        return this
    }

    fun setRightBtnCallback(listener: OnClickListener): EmptyViewWebPage {
        tvRightRefresh?.setOnClickListener(listener)
        return this
    }
    fun setLeftBtnText(text:String) : EmptyViewWebPage {
        tvLeftRefresh?.text = text
        return this
    }
    fun setLeftBtnVisibility(visiable : Int) : EmptyViewWebPage {
        tvLeftRefresh?.visibility = visiable
        return this
    }

    /**
     * Unlike setRightBtnCallback, this installs a listener that checks connectivity on each click
     * before passing the click on.
     */
    fun setBtnCallback(listener: OnClickListener): EmptyViewWebPage {
        tvRightRefresh?.setOnClickListener {
            if (!NetworkUtils.isConnected()) Toast.makeText(mContext, "请检查网络连接", Toast.LENGTH_SHORT).show()
            else listener.onClick(it)
        }
        return this
    }

    fun setEmpytText(text: String): EmptyViewWebPage {
        tvEmptyText?.text = text
        return this
    }

    fun setBtnText(text: String): EmptyViewWebPage {
        tvRightRefresh?.text = text
        return this
    }

    fun setBtnVisiable(visiable: Int): EmptyViewWebPage {
        tvRightRefresh?.visibility = visiable
        return this
    }

    fun setBtnResource(resource: Int): EmptyViewWebPage {
        tvRightRefresh?.setBackgroundResource(resource)
        return this
    }

    /**
     * A null id clears the image, because setImageDrawable then receives null.
     */
    fun setEmpytImage(image: Int?): EmptyViewWebPage {
        ivEmptyLogo?.setImageDrawable(image?.let { ContextCompat.getDrawable(context, it) })
        return this
    }

    /**
     * 设置布局间距
     */
    fun setMarginTop(marginTop: Float) {
        // Each call replaces llEmptyRoot's layout params with new full-width, wrap-height
        // RelativeLayout params, so any rules or margins from the layout XML are lost and only the
        // top margin is set.
        val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        layoutParams.setMargins(0, DensityUtils.dp2px(context, marginTop), 0, 0)
        llEmptyRoot?.layoutParams = layoutParams
    }
}
