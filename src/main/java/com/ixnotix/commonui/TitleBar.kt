/*
 * Custom title bar view that inflates its layout into itself, reads the TitleBar XML attributes
 * once in the constructor, and applies text, icons, colours and visibility to its title, left and
 * right image and text children. Clicks on the left image and left text go through onClick, while
 * the right image and right text use clickWithTrigger lambdas. Each path ends in
 * onTitleBarClickListener with one of the CLICK_ID_* constants. The listener is read at click
 * time, so it can be set any time after construction.
 */
package com.ixnotix.commonui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.ixnotix.commonui.utils.clickWithTrigger

class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Ids passed to OnTitleBarClickListener.onTitleBarClick; callers switch on these values, so
     * they must stay distinct.
     */
    companion object {
        // 返回
        const val CLICK_ID_LEFT_IMAGE_BACK = 1
        // 左边文字
        const val CLICK_ID_LEFT_TEXT = 2
        // 右边图片
        const val CLICK_ID_RIGHT_IMAGE = 3
        // 右边文字
        const val CLICK_ID_RIGHT_TEXT = 4
    }

    init {
        // Attaching to this with attachToRoot true makes the layout's children descendants of this
        // view, which the findViewById getters below depend on.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true)
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBar)
        val titleName = typeArray.getString(R.styleable.TitleBar_title_name)
        // Both image attributes fall back to the black back icon, so an enabled right image
        // without title_bar_right_image shows the back arrow.
        val leftImage = typeArray.getResourceId(
                R.styleable.TitleBar_title_bar_left_image,
                R.mipmap.ic_title_bar_black_back
        )
        val rightImage = typeArray.getResourceId(
                R.styleable.TitleBar_title_bar_right_image,
                R.mipmap.ic_title_bar_black_back
        )
        val leftContent = typeArray.getString(R.styleable.TitleBar_title_bar_left_text)
        val rightContent = typeArray.getString(R.styleable.TitleBar_title_bar_right_text)
        val leftImageVisibility = typeArray.getBoolean(R.styleable.TitleBar_left_image_visibility, false)
        val rightImageVisibility = typeArray.getBoolean(R.styleable.TitleBar_right_image_visibility, false)
        val leftTextVisibility = typeArray.getBoolean(R.styleable.TitleBar_left_text_visibility, false)
        val rightTextVisibility = typeArray.getBoolean(R.styleable.TitleBar_right_text_visibility, false)
        val titleNameColor = typeArray.getColor(R.styleable.TitleBar_title_text_color, resources.getColor(R.color.public_text_111111))
        val rightTextColor = typeArray.getColor(R.styleable.TitleBar_right_text_color, resources.getColor(R.color.public_text_111111))
        typeArray.recycle()
        titleView.text = titleName
        titleView.setTextColor(titleNameColor)
        // All four visibility flags default to false, but only the left image is explicitly
        // hidden; the other three children keep the visibility the layout gives them.
        if (leftImageVisibility) {
            leftImageView.run {
                visibility = View.VISIBLE
                setImageResource(leftImage)
                setOnClickListener(this@TitleBar)
            }
        } else {
            leftImageView.visibility = View.GONE
        }
        if (leftTextVisibility) {
            leftTextView.run {
                visibility = View.VISIBLE
                text = leftContent
                setOnClickListener(this@TitleBar)
            }
        }
        if (rightImageVisibility) {
            rightImageView.run {
                visibility = View.VISIBLE
                setImageResource(rightImage)
                // Right-side clicks skip onClick; the listener is looked up inside the lambda, so
                // one assigned after construction is still used.
                clickWithTrigger {
                    onTitleBarClickListener?.onTitleBarClick(CLICK_ID_RIGHT_IMAGE)
                }
            }
        }
        if (rightTextVisibility) {
            rightTextView.run {
                visibility = View.VISIBLE
                text = rightContent
                clickWithTrigger {
                    onTitleBarClickListener?.onTitleBarClick(CLICK_ID_RIGHT_TEXT)
                }
                // The right text colour is applied only when that text is enabled.
                setTextColor(rightTextColor)
            }
        }
    }

    // 标题
    val titleView: TextView
        get() = findViewById(R.id.tv_title_text)

    //左边图片
    val leftImageView: ImageView
        get() = findViewById(R.id.iv_title_left_back)

    // 左边文字
    val leftTextView: TextView
        get() = findViewById(R.id.tv_title_left_text)

    //右边图片
    val rightImageView: ImageView
        get() = findViewById(R.id.iv_title_right_image)

    // 右边文字
    val rightTextView: TextView
        get() = findViewById(R.id.tv_title_right_text)


    /**
     * Renaming the generated setter avoids a JVM signature clash with setOnTitleBarClickListener
     * below, which takes the same parameter type. This initializer runs after the init block, so
     * anything assigned to the property during init would be reset to null.
     */
    @set:JvmName("assignOnTitleBarClickListener")
    var onTitleBarClickListener: OnTitleBarClickListener? = null // 回调监听

    fun setOnTitleBarClickListener(listener: OnTitleBarClickListener?) {
        onTitleBarClickListener = listener
    }


    /**
     * 自定义ImageView 点击监听，跟标题监听回调方法一致
     */
    override fun onClick(v: View?) {
        // Reports the click to the GrowingIO autotrack SDK before dispatching it.
        ViewClickInjector.viewOnClick(this, v)
        // Only the left image and left text register this view as their click listener, so any
        // other id does nothing here.
        when (v?.id) {
            R.id.iv_title_left_back -> {onTitleBarClickListener?.onTitleBarClick(CLICK_ID_LEFT_IMAGE_BACK)}
            R.id.tv_title_left_text -> {onTitleBarClickListener?.onTitleBarClick(CLICK_ID_LEFT_TEXT)}
        }
    }

    /**
     * 自定义标题栏 点击回调接口
     */
    interface OnTitleBarClickListener {
        /**
         * 点击
         *
         * @param clickId 被点击控件对应的 CLICK_ID_* 常量
         */
        fun onTitleBarClick(clickId: Int)
    }
}
