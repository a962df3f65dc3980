/*
 * ReadBookConfig is a singleton that keeps the reader's current style in one Config instance,
 * durConfig. Its top-level properties read and write straight through to that instance's fields,
 * so a change is seen by everyone who reads the object. Of the setters here, only textSize's also
 * stores the value in preferences, under a key joined with the current user's code, and each new
 * Config reads that key back as its default size. upBg must be called to rebuild bg and
 * bgMeanColor from the current background settings, because editing bgStr or bgType does not
 * refresh them.
 */
package com.obdevik.ark.book.main.read

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.obdevik.ark.R
import com.obdevik.common.utils.ext.getCompatColor
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.BitmapUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ext.dp2Px
import java.io.File

object ReadBookConfig {
    init {
        initConfigs()
    }

    /**
     * Config holds one complete reading style, and every field has a default, so Config() is
     * usable as is. The textSize default is read from preferences each time a Config is built, and
     * falls back to 18 when no value is stored.
     */
    class Config(
        var name: String = "",
        var bgStr: String = "#FFFFFF",
        var bgType: Int = 0,             // 背景图片:0 颜色， 1 asset, 2 其他
        private var textColorEInk: String = "#000000",
        private var pageAnim: Int = ReadBookConfig.PageAnimType.SIMULATION.type,
        var textFont: String = "",
        var textBold: Int = 0,
        var textSize: Int = SpAppUtils.getInt("sp_ebook_font_size" + UserInfoHolder.getUserInfo().userCode, 18),  // 字体大小
        var letterSpacing: Float = 0.0f,   //字间距
        var lineSpacingExtra: Int = 13,   //行间距
        var paragraphSpacingExtra: Float = dp2Px(16f),
        var titleMode: Int = 0,
        var title1Size: Int = 6,
        var title2Size: Int = 2,
        var title3Size: Int = 2,
        var titleTopSpacing: Int = 0,      //标题顶部间距
        var titleBottomSpacing: Float = dp2Px(8f),//标题底部间距
        var paragraphIndent: String = "",//段落缩进
        var paddingBottom: Int = 16,
        var paddingLeft: Int = 16,
        var paddingRight: Int = 16,
        var paddingTop: Int = 10
    ) {
        /**
         * The color string is parsed on every call. Unlike curBgDrawable, this method catches
         * nothing, so a string that Color.parseColor cannot read makes it throw.
         */
        fun curTextColor(): Int {
            return Color.parseColor(textColorEInk)
        }

        fun setCurPageAnim(anim: Int) {
            pageAnim = anim
        }

        fun curPageAnim(): Int {
            return pageAnim
        }

        fun curBgStr(): String {
            return bgStr
        }

        fun curBgType(): Int {
            return bgType
        }

        /**
         * 获取当前背景图
         */
        fun curBgDrawable(width: Int, height: Int): Drawable {
            val resources: Resources = BaseApplication.getAppContext().resources
            var bg: Drawable? = null
            try {
                // bgType chooses how bgStr is read: 0 parses it as a color, 1 loads the asset
                // "bg/<bgStr>" scaled to width by height, and any other value treats it as a file
                // path. For example, bgType 1 with bgStr "paper.jpg" decodes bg/paper.jpg from
                // assets.
                bg = when (curBgType()) {
                    0 -> {
                        ColorDrawable(Color.parseColor(curBgStr()))
                    }
                    1 -> {
                        BitmapDrawable(
                            resources,
                            BitmapUtils.decodeAssetsBitmap(
                                BaseApplication.getAppContext(),
                                "bg" + File.separator + curBgStr(), width, height
                            )
                        )
                    }
                    else -> {
                        BitmapDrawable(resources, BitmapUtils.decodeBitmap(curBgStr(), width, height))
                    }
                }
            } catch (e: Exception) {
                // An exception from parsing or decoding is printed and leaves bg null, which the
                // check below turns into white.
                e.printStackTrace()
            }
            if (bg == null) {
                bg = ColorDrawable(BaseApplication.getAppContext().getCompatColor(R.color.white))
            }
            return bg!!
        }
    }
    /**
     * 翻页动画
     */
    enum class PageAnimType(val type: Int) {
        /**
         * These type values are the ints stored in Config's pageAnim field, and a default Config
         * starts at SIMULATION, which is 2.
         */
        DEFAULT(0),
        SLIDE(1),           // 滑动
        SIMULATION(2),      // 仿真
        VERTICAL(3),        // 垂直
    }

    /**
     * 获取当前样式
     */
    val config: Config get() = durConfig
    /**
     * 正文颜色
     */
    val textColor: Int get() = durConfig.curTextColor()
    /**
     * 背景
     */
    var bg: Drawable? = null
    /**
     * bgMeanColor is set only by upBg, so it stays 0 until upBg first runs.
     */
    var bgMeanColor: Int = 0
    fun upBg() {
        // The full display size in pixels is passed on, so a background bitmap is decoded for the
        // whole screen.
        val metrics = BaseApplication.getAppContext().resources.displayMetrics
        val width = metrics.widthPixels
        val height = metrics.heightPixels
        val bg = durConfig.curBgDrawable(width, height)
        // A BitmapDrawable gives the mean color of its bitmap, and a ColorDrawable gives its own
        // color. Any other drawable type would leave bgMeanColor at its previous value.
        when (bg) {
            is BitmapDrawable -> {
                bgMeanColor = BitmapUtils.getMeanColor(bg.bitmap)
            }
            is ColorDrawable -> {
                bgMeanColor = bg.color
            }
        }
        // The local bg shadows the property, so this.bg is needed to store the result.
        this.bg = bg
    }

    /**
     * 翻页动画
     */
    var pageAnim: Int
        get() = config.curPageAnim()
        set(value) {
            // This setter and the ones below write to whichever Config durConfig holds when they
            // are called, so assigning a new durConfig drops those values.
            config.setCurPageAnim(value)
        }

    /**
     * 正文字体
     */
    var textFont: String
        get() = config.textFont
        set(value) {
            config.textFont = (value)
        }

    /**
     * 正文字体粗体
     */
    var textBold: Int
        get() = config.textBold
        set(value) {
            config.textBold = value
        }
    /**
     * 正文字体大小
     */
    var textSize: Int
        get() = config.textSize
        set(value) {
            // The size is persisted before the Config field is updated. Because the key includes
            // userCode, each user keeps a separate size, and a new Config built later starts from
            // it.
            SpAppUtils.putInt(
                "sp_ebook_font_size" + UserInfoHolder.getUserInfo().userCode,
                value
            )
            config.textSize = value
        }
    /**
     * 正文字间距
     */
    var letterSpacing: Float
        get() = config.letterSpacing
        set(value) {
            config.letterSpacing = value
        }
    /**
     * 行间距
     */
    var lineSpacingExtra: Int
        get() = config.lineSpacingExtra
        set(value) {
            config.lineSpacingExtra = value
        }
    /**
     * 段间距
     */
    var paragraphSpacingExtra: Float
        get() = config.paragraphSpacingExtra
        set(value) {
            config.paragraphSpacingExtra = value
        }
    /**
     * 标题对齐方式
     */
    var titleMode: Int
        get() = config.titleMode
        set(value) {
            config.titleMode = value
        }
    /**
     * 标题字号大小
     */
    var title1Size: Int
        get() = config.title1Size
        set(value) {
            config.title1Size = value
        }

    var title3Size: Int
        get() = config.title3Size
        set(value) {
            config.title3Size = value
        }

    var title2Size: Int
        get() = config.title2Size
        set(value) {
            config.title2Size = value
        }

    /**
     * 标题顶部间距
     */
    var titleTopSpacing: Int
        get() = config.titleTopSpacing
        set(value) {
            config.titleTopSpacing = value
        }

    /**
     * 标题底部间距
     */
    var titleBottomSpacing: Float
        get() = config.titleBottomSpacing
        set(value) {
            config.titleBottomSpacing = value
        }
    /**
     * 段落缩进
     */
    var paragraphIndent: String
        get() = config.paragraphIndent
        set(value) {
            config.paragraphIndent = value
        }
    /**
     * Padding values are plain ints with no conversion here, unlike paragraphSpacingExtra and
     * titleBottomSpacing, whose defaults pass through dp2Px.
     */
    var paddingBottom: Int
        get() = config.paddingBottom
        set(value) {
            config.paddingBottom = value
        }
    var paddingLeft: Int
        get() = config.paddingLeft
        set(value) {
            config.paddingLeft = value
        }
    var paddingRight: Int
        get() = config.paddingRight
        set(value) {
            config.paddingRight = value
        }
    var paddingTop: Int
        get() = config.paddingTop
        set(value) {
            config.paddingTop = value
        }
    /**
     * 隐藏状态栏
     */
    var hideStatusBar: Boolean = true
    /**
     * 底部对齐
     */
    val textBottomJustify: Boolean get() = true
    val emptyString = "　"//全角空格
    /**
     * 两端对齐
     */
    val textFullJustify: Boolean get() = true
    /**
     * 配置
     */
    var durConfig: Config = Config()
    /**
     * This runs from the init block, which is declared before durConfig. Object initialization
     * runs in declaration order, so durConfig is not yet assigned while this function executes.
     */
    private fun initConfigs() {
    }
}
