/*
 * Shows up to two subtitle lines over a CC player and keeps them in step with playback. Tracks
 * come from replay data, from the player's subtitle callbacks, or from downloaded files. Each of
 * these paths creates a Subtitle per track, applies text color on the UI thread, and then picks a
 * display mode. The caller drives refreshSubTitle with the current position to fill both text
 * views, and selectedSubtitle decides which lines are visible. firstSubtitle and secondSubtitle
 * are shared by loading, retry, refresh and reset, and retry callbacks are matched against them by
 * identity.
 */
package com.obdevik.subtitle

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer
import com.bokecc.sdk.mobile.play.OnSubtitleMsgListener
import com.obdevik.ccvideo.R
import com.obdevik.common.base.BaseApplication
import com.obdevik.download.utils.CatalogFileUtil
import com.ixnotix.commonui.MediumBoldTextView

import java.io.File

import org.json.JSONObject

/**
 * getSubtitlesInfo needs mContext to be an Activity, because its callbacks cast it to reach the UI
 * thread; any other Context throws ClassCastException there.
 */
class SubtitleViewCC @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(mContext, attrs) {

    private val tvFirstSubtitle: MediumBoldTextView
    private val tvSecondSubtitle: MediumBoldTextView
    private val llSubtitleRoot: LinearLayout

    init {
        // Must run before the lookups below, since they search the subtree that inflate adds to
        // this layout.
        inflate(mContext, R.layout.view_subtitle_ark, this)
        tvFirstSubtitle = findViewById(R.id.tv_first_subtitle)
        tvSecondSubtitle = findViewById(R.id.tv_second_subtitle)
        llSubtitleRoot = findViewById(R.id.ll_subtitle_root)
        //设置字幕字号
        tvFirstSubtitle.setSubtitleTextSize(mContext)
        tvSecondSubtitle.setSubtitleTextSize(mContext)
    }

    // 字幕资源
    private var firstSubtitle: Subtitle? = null
    private var secondSubtitle: Subtitle? = null

    /**
     * True once either track has a Subtitle object, whether or not its cues have loaded;
     * resetSubtitle makes it false again.
     */
    val isSetSubtitles: Boolean
        get() = firstSubtitle != null || secondSubtitle != null

    /**
     * 字幕重试：并行重试已挂载字幕，全部结束后若仍没有内容则回调 onFailure。
     */
    fun retryUnloadedSubtitles(onFailure: () -> Unit) {
        // Only tracks whose Subtitle reports canRetry take part; if none do, the method returns
        // and onFailure is never called.
        val subtitles = listOfNotNull(firstSubtitle, secondSubtitle).filter { it.canRetry() }
        if (subtitles.isEmpty()) return

        // Counts outstanding retries and is only changed inside post, so every decrement runs on
        // the UI thread in order. Example: two retryable tracks start the count at 2, and
        // onFailure fires after the second callback only if neither track has cues by then.
        var remaining = subtitles.size
        subtitles.forEach { subtitle ->
            subtitle.retryIfEmpty { _ ->
                post {
                    // 只有仍然挂载在视图上且仍是当前字幕时才参与收口
                    if (subtitle !== firstSubtitle && subtitle !== secondSubtitle) return@post
                    remaining--
                    if (remaining == 0 &&
                        firstSubtitle?.hasSubtitles() != true &&
                        secondSubtitle?.hasSubtitles() != true
                    ) {
                        onFailure()
                    }
                }
            }
        }
    }
    
    //字幕名字
    var firstSubName: String? = null
    var secondSubName: String? = null
    // 字幕位置 0: 第一条字幕, 1: 第二条字幕, 2: 双字幕, 3:不显示字幕
    var selectedSubtitle = 3
    /**
     * Bottom paddings used by setSubtitle: commonBottom for the single-track modes, firstBottom
     * and secondBottom for mode 2.
     */
    private var commonBottom = 0
    private var firstBottom = 0
    private var secondBottom = 0


    /**
     * 设置回放字幕数据
     */
    fun setReplaySubtitleData(subtitleData: ReplayUrlInfo.SubtitleData, isOnline: Boolean = true) {
        // 主字幕
        subtitleData.subtitle?.let {
            //设置字幕样式
            BaseApplication.currentActivity().runOnUiThread {
                // The style is posted to the current activity's UI thread, while the Subtitle
                // objects below are created on the calling thread.
                setSubtitleStyle(
                    true,
                    it.size.toInt(),
                    it.color,
                    it.surroundColor,
                    it.bottom.toDouble(),
                    it.sort
                )
            }
            
            // The name is stored even when isOnline is false; only the Subtitle resource is
            // skipped then.
            firstSubName = it.subtitleName
            if (isOnline) {
                //初始化字幕资源
                firstSubtitle = Subtitle {
                }.apply { initSubtitleResource(it.url) }
            }
        }

        // 次字幕
        subtitleData.subtitle2?.let {
            //设置字幕样式
            BaseApplication.currentActivity().runOnUiThread {
                setSubtitleStyle(
                    false,
                    it.size.toInt(),
                    it.color,
                    it.surroundColor,
                    it.bottom.toDouble(),
                    it.sort
                )
            }
            
            secondSubName = it.subtitleName
            if (isOnline) {
                //初始化字幕资源
                secondSubtitle = Subtitle {
                }.apply { initSubtitleResource(it.url) }
            }
        }
        // Posted after both style posts, so the mode is applied after the colors; setSubtitle also
        // stores it in selectedSubtitle.
        BaseApplication.currentActivity().runOnUiThread {
            //设置字幕
            setSubtitle(subtitleData.defaultSubtitle)
        }
        
    }
    /**
     *  获取字幕信息，只加载 url 不为空的字幕
     */
    fun getSubtitlesInfo(player: DWIjkMediaPlayer) {
        // Replaces any listener set earlier on this player; each callback overwrites the matching
        // track, name and color.
        player.setOnSubtitleMsgListener(object : OnSubtitleMsgListener {
            override fun onSubtitleMsg(
                subtitleName: String,
                sort: Int,
                url: String,
                font: String,
                size: Int,
                color: String,
                surroundColor: String,
                bottom: Double,
                code: String
            ) {
                // An empty url leaves the previous first track, its name and its style untouched.
                if (!url.isEmpty()) {
                    firstSubName = subtitleName
                    //初始化字幕资源
                    firstSubtitle = Subtitle {
                    }.apply { initSubtitleResource(url) }

                    // 设置字幕样式
                    (mContext as Activity).runOnUiThread {
                        setSubtitleStyle(
                            true,
                            size,
                            color,
                            surroundColor,
                            bottom,
                            sort
                        )
                    }
                }
            }

            override fun onSecSubtitleMsg(
                subtitleName: String,
                sort: Int,
                url: String,
                font: String,
                size: Int,
                color: String,
                surroundColor: String,
                bottom: Double,
                code: String
            ) {
                if (!url.isEmpty()) {
                    secondSubName = subtitleName
                    //初始化字幕资源
                    secondSubtitle = Subtitle {
                    }.apply { initSubtitleResource(url) }

                    // 设置字幕样式
                    (mContext as Activity).runOnUiThread {
                        setSubtitleStyle(
                            false,
                            size,
                            color,
                            surroundColor,
                            bottom,
                            sort
                        )
                    }
                }
            }

            override fun onDefSubtitle(defaultSubtitle: Int) {
                // Stored before the UI post, so a refreshSubTitle that runs before setSubtitle
                // already follows the new mode.
                selectedSubtitle = defaultSubtitle
                // 切换字幕位置
                (mContext as Activity).runOnUiThread {
                    setSubtitle(defaultSubtitle)
                }
            }

            override fun onSizeChanged(width: Int, height: Int) {
                // 不需要实现此方法
            }

            override fun onSubtitleModel(mode: Int) {
                // 不需要实现此方法
            }
        })
    }

    /**
     * 设置离线字幕信息。
     */
    fun setOfflineSubtitleInfo(activity: Activity?, videoId: String) {
        val mSubtitleDownloadPath = CatalogFileUtil.getSubtitleDownloadPath()
        // Each path is the download directory, then videoId, then a fixed suffix, with no
        // separator. For example, videoId abc gives <dir>abcsubtitle.srt.
        val mSubtitlePath = mSubtitleDownloadPath + videoId + "subtitle.srt"
        val mSubtitlePath2 = mSubtitleDownloadPath + videoId + "subtitle2.srt"
        val mSubtitlePath3 = mSubtitleDownloadPath + videoId + "subtitleSet.json"

        // Each track loads only if its file exists; a missing file leaves any earlier Subtitle for
        // that track in place.
        if (File(mSubtitlePath).exists()) {
            initFirstOfflineSubtitleInfo(mSubtitlePath)
        }
        if (File(mSubtitlePath2).exists()) {
            initSecondOfflineSubtitleInfo(mSubtitlePath2)
        }

        // Without an activity the style file is ignored, so colors and display mode stay as they
        // were.
        if (File(mSubtitlePath3).exists() && activity != null) {
            initOfflineSubtitleSet(activity, mSubtitlePath3)
        }
    }

    /**
     * 初始化离线字幕文件
     */
    private fun initFirstOfflineSubtitleInfo(path: String) {
        //初始化离线字幕资源
        firstSubtitle = Subtitle {
        }.apply { initOfflineSubtitleResource(path) }
    }

    private fun initSecondOfflineSubtitleInfo(path: String) {
        //初始化离线字幕资源
        secondSubtitle = Subtitle {
        }.apply { initOfflineSubtitleResource(path) }
    }

    /**
     * 初始化离线字幕样式
     */
    private fun initOfflineSubtitleSet(activity: Activity?, path: String) {
        // Reads the JSON off the UI thread and posts each style and then the mode back through the
        // activity; the posts run in the order they were issued.
        Thread {
            try {
                val mSubtitlePath = File(path)
                val fileContent = mSubtitlePath.readText()
                val jsonObject = JSONObject(fileContent)

                val subtitleObject = jsonObject.optJSONObject("subtitle")
                if (subtitleObject != null) {
                    // The opt getters never throw on missing keys: size and sort become 0, colors
                    // become empty strings and bottom becomes NaN. An empty color then fails in
                    // Color.parseColor and is only logged.
                    val subSize = subtitleObject.optInt("size")
                    val subColor = subtitleObject.optString("color")
                    val subSurroundColor = subtitleObject.optString("surroundColor")
                    val subBottom = subtitleObject.optDouble("bottom")
                    val subSort = subtitleObject.optInt("sort")

                    activity?.runOnUiThread {
                        setSubtitleStyle(
                            true,
                            subSize,
                            subColor,
                            subSurroundColor,
                            subBottom,
                            subSort
                        )
                    }
                }

                val subtitle2Object = jsonObject.optJSONObject("subtitle2")
                if (subtitle2Object != null) {
                    val subSize2 = subtitle2Object.optInt("size")
                    val subColor2 = subtitle2Object.optString("color")
                    val subSurroundColor2 = subtitle2Object.optString("surroundColor")
                    val subBottom2 = subtitle2Object.optDouble("bottom")
                    val subSort2 = subtitle2Object.optInt("sort")

                    activity?.runOnUiThread {
                        setSubtitleStyle(
                            false,
                            subSize2,
                            subColor2,
                            subSurroundColor2,
                            subBottom2,
                            subSort2
                        )
                    }
                }

                // A missing defaultSubtitle yields 0, which shows only the first track.
                val subtitleShowType = jsonObject.optInt("defaultSubtitle")
                activity?.runOnUiThread {
                    setSubtitle(subtitleShowType)
                }
            } catch (e: Exception) {
                // A read or parse failure ends the thread, but style posts issued before the
                // failure still run.
                e.printStackTrace()
            }
        }.start()
    }

    /**
     * Touches views, so it must be called on the UI thread; each call recomputes both lines for
     * the given position.
     */
    fun refreshSubTitle(currentPosition: Long) {
        val subtituleStr = firstSubtitle?.getSubtitleByTime(currentPosition)
        subtituleStr?.let { str ->
            // 确保颜色是白色
            val whiteStr = str.replace("color='#000000'", "color='#FFFFFF'")
            tvFirstSubtitle.text = Html.fromHtml(whiteStr)
            // The text is set even when this track is not selected, so a later setSubtitle can
            // show it without waiting for the next refresh.
            if (selectedSubtitle == 0 || selectedSubtitle == 2) {
                tvFirstSubtitle.showIfNotEmpty()
            } else {
                tvFirstSubtitle.visibility = View.GONE
            }
        } ?: run {
            // With no Subtitle or no cue at this time, the view is hidden, but unlike
            // showIfNotEmpty this path never hides llSubtitleRoot.
            tvFirstSubtitle.visibility = View.GONE
        }

        
        val subtituleStr2 = secondSubtitle?.getSubtitleByTime(currentPosition)
        subtituleStr2?.let { str ->
            // 确保颜色是白色
            val whiteStr = str.replace("color='#000000'", "color='#FFFFFF'")
            tvSecondSubtitle.text = Html.fromHtml(whiteStr)
            if (selectedSubtitle == 1 || selectedSubtitle == 2) {
                tvSecondSubtitle.showIfNotEmpty()
            } else {
                tvSecondSubtitle.visibility = View.GONE
            }
        } ?: run {
            tvSecondSubtitle.visibility = View.GONE
        }
    }

    /**
     * 设置字幕样式，目前只应用文字颜色
     */
    private fun setSubtitleStyle(
        isFirst: Boolean,
        size: Int,
        color: String?,
        surroundColor: String?,
        bottom: Double,
        sort: Int
    ) {
        applySubtitleStyle(if (isFirst) tvFirstSubtitle else tvSecondSubtitle, color, surroundColor)
    }

    private fun applySubtitleStyle(textView: TextView, textColor: String?, surroundColor: String?) {
        try {
            // A 0x prefix becomes #, so 0xFFFFFF parses as #FFFFFF, and a null color falls back to
            // white. If parsing fails, the view keeps its previous color.
            val finalTextColor = textColor?.replace("0x", "#") ?: "#FFFFFF"  // 默认白色字体
            val finalSurroundColor = surroundColor?.replace("0x", "#")
            textView.setTextColor(Color.parseColor(finalTextColor))
        } catch (e: Exception) {
            // 颜色解析失败时仅记录日志
            Log.w("SubtitleViewCC", "颜色解析失败: $e")
        }
    }

    /**
     * Any mode outside 0 to 3 is stored but changes no visibility or padding; mode 3 hides both
     * lines and leaves llSubtitleRoot as it was.
     */
    fun setSubtitle(mode: Int) {
        this.selectedSubtitle = mode
        when (mode) {
            0 -> {
                tvFirstSubtitle.showIfNotEmpty()
                tvSecondSubtitle.visibility = GONE
                tvFirstSubtitle.setPadding(0, 0, 0, commonBottom)
                tvSecondSubtitle.setPadding(0, 0, 0, commonBottom)
            }

            1 -> {
                tvFirstSubtitle.visibility = GONE
                tvSecondSubtitle.showIfNotEmpty()
                tvFirstSubtitle.setPadding(0, 0, 0, commonBottom)
                tvSecondSubtitle.setPadding(0, 0, 0, commonBottom)
            }

            2 -> {
                tvFirstSubtitle.showIfNotEmpty()
                tvSecondSubtitle.showIfNotEmpty()
                tvFirstSubtitle.setPadding(0, 0, 0, firstBottom)
                tvSecondSubtitle.setPadding(0, 0, 0, secondBottom)
            }

            3 -> {
                tvFirstSubtitle.visibility = GONE
                tvSecondSubtitle.visibility = GONE
            }
        }
    }

    /**
     * 重置字幕数据
     */
    fun resetSubtitle() {
        // 重置字幕
        firstSubtitle = null
        // The text views keep their last text and visibility until the next refreshSubTitle hides
        // them, because both tracks are null. Pending retry callbacks are then ignored by the
        // identity check.
        secondSubtitle = null
        selectedSubtitle = 3
        firstSubName = null
        secondSubName = null
    }

    // 根据文字内容显示或隐藏字幕
    fun TextView.showIfNotEmpty() {
        // 显示或隐藏字幕容器
        if (!text.isNullOrBlank()) {
            // Showing either line always makes the shared container visible.
            visibility = View.VISIBLE
            llSubtitleRoot.visibility = View.VISIBLE
        } else {
            // The container hides only when both views are GONE at this moment. In setSubtitle
            // modes 0 and 2, the other view's visibility is read before that call updates it.
            visibility = View.GONE
            // 如果两个文字都为空，则隐藏整个字幕容器
            if (tvFirstSubtitle.visibility == View.GONE && tvSecondSubtitle.visibility == View.GONE) {
                llSubtitleRoot.visibility = View.GONE
            }
        }
    }
}
