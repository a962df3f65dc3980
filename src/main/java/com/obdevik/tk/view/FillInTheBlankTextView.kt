/*
 * Builds a TextView's content from a list of SpannedData segments, one after another. Each
 * segment's HTML is parsed, with images fetched through Glide, and added as a part to a
 * RoundedCornersBackgroundSpan builder. The builder then produces the single spanned text the view
 * shows. A segment with a nonzero blankState is drawn as a blank, with a text color and rounded
 * background chosen by its state, and a tap on it can be reported to IBlankInterface. A segment
 * with blankState 0 gets tappable images that open TkImageDetailDialog, and a catch-all span that
 * reports onEmptyOnClick. Each setBlankText call rebuilds the whole text from its list.
 */
package com.obdevik.tk.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.ui.TkImageDetailDialog
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.tk.R
import com.obdevik.tk.fragment.makequestion.fillblank.SpannedData
import com.obdevik.tk.view.htmltext.HtmlImageGetter
import com.obdevik.tk.view.htmltext.HtmlImageLoader
import com.obdevik.tk.view.htmltext.OnTagClickListener
import com.obdevik.tk.view.htmltext.span.ImageClickSpan
import com.obdevik.tk.view.rcbs.RoundedCornersBackgroundSpan
import com.qh.tool.glide.GlideResponseCallBack
import com.qh.tool.glide.GlideUtils

@SuppressLint("AppCompatCustomView")
class FillInTheBlankTextView(mContext: Context, attrs: AttributeSet) :
    TextView(mContext, attrs) {
    /**
     * Both clickable span classes call through this field on every tap; while it is null, taps on
     * blanks and plain text do nothing beyond the autotrack call.
     */
    var mIBlankInterface: IBlankInterface? = null
    /**
     * The constructor parameter shadows this property, so init copies it over; it supplies the
     * placeholder drawables, the image spans and the image dialog.
     */
    var mContext: Context

    init {
        this.mContext = mContext
    }

    fun setBlankInterface(blankInterface: IBlankInterface?) {
        mIBlankInterface = blankInterface
    }

    fun setBlankText(spannedDataList:List<SpannedData>) {
        // R.color.trans becomes the highlight color that TextView paints behind a tapped
        // ClickableSpan.
        highlightColor = resources.getColor(R.color.trans)
        // One builder collects the parts of all segments in list order, with shared padding and
        // corner radius; it is finished only after the loop.
        val mRcbs: RoundedCornersBackgroundSpan.Builder = RoundedCornersBackgroundSpan.Builder(mContext)
            .setTextPaddingRes(R.dimen.rcbs_padding)
            .setCornersRadiusRes(R.dimen.rcbs_radius)
        for (i in spannedDataList.indices) {
            val blankState = spannedDataList[i].blankState
            val content = spannedDataList[i].content
            // Each segment gets its own HtmlImageGetter bound to this view, but all of them share
            // the same loader behaviour.
            val getter = HtmlImageGetter()
            getter.setImageLoader(object : HtmlImageLoader {
                override fun loadImage(url: String?, callback: HtmlImageLoader.Callback?) {
                    // The Glide result is passed to the getter's callback; callback!! throws if
                    // the getter ever passes a null callback.
                    GlideUtils.getBitmap(
                        BaseApplication.appContext,
                        url,
                        object : GlideResponseCallBack {
                            override fun failed(code: Int, message: String) {
                                callback!!.onLoadFailed()
                            }

                            override fun success(code: Int, response: Any?) {
                                callback!!.onLoadComplete(response as Bitmap?)
                            }

                        })
                }

                // The same placeholder image is returned while an image loads and after it fails.
                override fun getDefaultDrawable(): Drawable {
                    return ContextCompat.getDrawable(
                        mContext,
                        R.mipmap.iqh_placeholder_554x259
                    )!!
                }

                override fun getErrorDrawable(): Drawable {
                    return ContextCompat.getDrawable(
                        mContext,
                        R.mipmap.iqh_placeholder_554x259
                    )!!
                }

                // Scaling is capped at textWidth, the screen width minus a 40dp margin; see
                // textWidth below.
                override fun getMaxWidth(): Int {
                    return textWidth
                }

                override fun fitWidth(): Boolean {
                    return true
                }

            })
            getter.setTextView(this)
            getter.getImageSize(content)
            // Mode 0 is FROM_HTML_MODE_LEGACY; the getter turns each img tag into a drawable, and
            // no tag handler is given.
            val spanned = HtmlCompat.fromHtml(content, 0, getter, null)
            // Copied into a SpannableString so that color, click and image spans can be attached
            // to the parsed text.
            val string = SpannableString(spanned)
            // A blankState of 0 takes the plain-text branch at the end; any other value styles the
            // segment as a blank.
            if (blankState != 0) {
                if (spannedDataList[i].isOnClick) {
                    // This span covers the whole segment and hands this segment's SpannedData to
                    // onBlankOnClick; without isOnClick, taps on the blank are not reported.
                    string.setSpan(
                        SpanClickable(spannedDataList[i]),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                // Each state picks a text color and the colors passed to addTextPart; the third
                // argument differs between states, and ERROR and SURE pass only one color, using a
                // shorter overload.
                if (spannedDataList[i].blankState == SpannedData.BLANK_STATE_DEFAULT) {
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.default_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.default_text_bg_color),
                        resources.getColor(R.color.default_text_shape_color),
                        content
                    )
                } else if (spannedDataList[i].blankState == SpannedData.BLANK_STATE_INPUT) {
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.select_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.default_text_bg_color),
                        resources.getColor(R.color.default_text_shape_color),
                        content
                    )
                } else if (spannedDataList[i].blankState == SpannedData.BLANK_STATE_INPUT_FOCUS) {
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.select_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.select_bg_color),
                        resources.getColor(R.color.select_text_color),
                        content
                    )
                } else if (spannedDataList[i].blankState == SpannedData.BLANK_STATE_ERROR) {
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.error_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    // Unlike the states above, ERROR passes only a background color to the
                    // builder.
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.error_bg_color),
                        content
                    )
                } else if (spannedDataList[i].blankState == SpannedData.BLANK_STATE_SURE) {
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.sure_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.sure_bg_color),
                        content
                    )
                } else if (spannedDataList[i].blankState == SpannedData.BLANK_STATE_ANALYSIS_SURE) {
                    // ANALYSIS_SURE uses the correct-answer text color but the default background
                    // colors.
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.sure_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.default_text_bg_color),
                        resources.getColor(R.color.default_text_shape_color),
                        content
                    )
                } else {
                    // Any nonzero state not matched above is styled like BLANK_STATE_DEFAULT.
                    string.setSpan(
                        ForegroundColorSpan(resources.getColor(R.color.default_text_color)),
                        0,
                        string.length,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                    mRcbs.addTextPart(
                        string,
                        resources.getColor(R.color.default_text_bg_color),
                        resources.getColor(R.color.default_text_shape_color),
                        content
                    )
                }
            } else {
                // The same list object is passed to every ImageClickSpan of this segment, and each
                // span gets j, the index of its own URL; with two images, the spans get indexes 0
                // and 1.
                val urlList = ArrayList<String>()
                val urlSpans = string.getSpans(0, string.length, ImageSpan::class.java)
                for (j in urlSpans.indices) {
                    val urlSpan = urlSpans[j]
                    val currentUrl = urlSpan.source
                    val start = string.getSpanStart(urlSpan)
                    val end = string.getSpanEnd(urlSpan)
                    // source!! throws for an image span that has no source URL.
                    urlList.add(currentUrl!!)
                    val imageSpan = ImageClickSpan(mContext, urlList, j)
                    imageSpan.setListener(object : OnTagClickListener {
                        // 点击图片回调
                        override fun onImageClick(
                            context: Context?,
                            imageUrlList: List<String?>,
                            position: Int
                        ) {
                            // A second tap that NoDoubleClickUtils counts as a double click is
                            // ignored, so two dialogs are not opened.
                            if (NoDoubleClickUtils.isDoubleClick()) {
                                return
                            }
                            val tkImageDetailDialog =
                                TkImageDetailDialog(mContext, imageUrlList[position] ?: return)
                            WindowShowInjector.dialogShow(tkImageDetailDialog)
                            tkImageDetailDialog.show()
                        }

                        // 点击链接回调
                        override fun onLinkClick(context: Context?, url: String) {
                        }
                    })
                    // ClickableSpans already in the image's range, such as one from a link around
                    // the image, are removed before the image span is set, so they no longer
                    // respond to taps on the image.
                    val clickSpans =
                        string.getSpans(start, end, ClickableSpan::class.java)
                    for (clickSpan in clickSpans) {
                        string.removeSpan(clickSpan)
                    }
                    string.setSpan(
                        imageSpan,
                        start,
                        end,
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                    )
                }
                // Set after the image spans and over the whole segment, so a tap anywhere in plain
                // text, images included, also reaches onEmptyOnClick.
                string.setSpan(
                    EmptySpanClickable(),
                    0,
                    string.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                // Plain segments are added without colors, so the builder draws no blank
                // background for them.
                mRcbs.addTextPart(
                    string
                )
            }
        }
        // Close and spacing settings are applied only after every part has been added, just before
        // build.
        val ssbCorners = mRcbs
            .setIsClose(true)
            .setPartsSpacingRes(R.dimen.rcbs_parts_spacing)
            .build()

        // The second assignment replaces the first; LinkMovementMethod extends
        // ScrollingMovementMethod and is what makes ClickableSpan.onClick fire on touch.
        movementMethod = ScrollingMovementMethod.getInstance()
        movementMethod = LinkMovementMethod.getInstance()
        text = ssbCorners
    }

    /**
     * Returns the top y, in layout coordinates, of the line containing character offset index,
     * even though the name says bottom; layout is null before the view is laid out, and assigning
     * it to a non-null Layout then throws.
     */
    fun getTextViewSelectionBottomY(index: Int): Int {
        val layout: Layout = layout
        val rect = Rect()
        val line = layout.getLineForOffset(index)
        //获取line所在的边框
        layout.getLineBounds(line, rect)
        val y = rect.bottom
        val y1 = rect.top
        val x1 = layout.getPrimaryHorizontal(index)
        val x2 = layout.getSecondaryHorizontal(index)
        return y1

    }

    /**
     * Holds the SpannedData of one blank and sends it to the listener when that blank is tapped;
     * updateDrawState turns off the link underline.
     */
    internal inner class SpanClickable(var data: SpannedData) : ClickableSpan(),
        View.OnClickListener {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // The tap is first reported to the GrowingIO autotrack injector, then passed on to the
            // listener.
            ViewClickInjector.viewOnClick(this, widget)
            if (mIBlankInterface != null) {
                mIBlankInterface!!.onBlankOnClick(data)
            }
        }
    }

    /**
     * Covers plain-text segments and tells the listener that a tap landed outside any blank; it is
     * drawn without an underline.
     */
    internal inner class EmptySpanClickable : ClickableSpan(),
        View.OnClickListener {
        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            ViewClickInjector.viewOnClick(this, widget)
            if (mIBlankInterface != null) {
                mIBlankInterface!!.onEmptyOnClick()
            }
        }
    }

    /**
     * Computed again on each read: if dp2px turns 40dp into 120 pixels on a screen 1080 pixels
     * wide, images get at most 960 pixels.
     */
    private val textWidth: Int
        private get() = resources.displayMetrics.widthPixels - DensityUtils.dp2px(
            BaseApplication.appContext,
            20f + 20f
        )

    /**
     * Callbacks for taps: onBlankOnClick receives the tapped blank's data, and onEmptyOnClick
     * reports a tap on plain text.
     */
    interface IBlankInterface {
        fun onBlankOnClick(spannedData: SpannedData)
        fun onEmptyOnClick()
    }
}
