/*
 * Hosts a recorded-video player screen in a ConstraintLayout. It inflates one control layout,
 * keeps its child views in nullable fields, and switches their visibility for subtitles, playback
 * completion and screen lock. onVideoViewLayoutInflater has to run before the other view methods,
 * since they read those fields, and the visibility methods do nothing while a field is still null.
 * Clicks on the mark, lock and subtitle icons go through onClick to the overridable onVideoClick.
 * Position, duration and seeking come from the shared mVideoPlayerHandler, and edits and deletions
 * made in the user mark popup are passed on to mIHostActivity.
 */
package com.obdevik.record

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.videoplayer.widget.BJYPlayerView
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.CourseCatalogController
import com.obdevik.ccvideo.interf.IHostActivity
import com.obdevik.ccvideo.view.CourseVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.UserVideoMarkListPopupWindow
import com.obdevik.ccvideo.view.VideoControlLayout
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.FileUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.progress.VideoStudyRecordHelper
import com.obdevik.record.handler.VideoPlayerHandler
import com.obdevik.record.view.VideoBottomLayout
import com.obdevik.record.view.VideoErrorLayout
import com.obdevik.record.view.VideoFinishLayout
import com.obdevik.record.view.VideoMarkInputDialog
import com.obdevik.record.view.VideoTitleLayout
import com.obdevik.record.view.VideoVolumeBrightnessLayout
import com.obdevik.subtitle.SubtitleView
import com.ixnotix.commonui.ResizeTextureView
import com.ixnotix.commonui.listener.OnDialogResultListener
import com.ixnotix.commonui.utils.clickWithTrigger

/**
 * Open so subclasses can override onVideoClick, and implements OnClickListener so it can register
 * itself on its own icons.
 */
open class BaseRecordingVideoView : ConstraintLayout, View.OnClickListener {
    var mContentView: View? = null
    var mVideoControlViewLayout: VideoControlLayout? = null
    var mVideoTitle: VideoTitleLayout? = null
    var mVideoBottom: VideoBottomLayout? = null
    var mLlVolumeBrightnessControl: VideoVolumeBrightnessLayout? = null
    var mClVideoControlInnerLayout: ConstraintLayout? = null
    var mIvLockScreen: ImageView? = null
    var mImgVideoMark: ImageView? = null
    var mLayoutVideoError: VideoErrorLayout? = null
    var mLayoutVideoFinish: VideoFinishLayout? = null
    var mTvDoubleSpeed: TextView? = null
    var mTvTouchProgress: TextView? = null
    var mPbVideoLoading: ProgressBar? = null
    var mFrameLayout: FrameLayout? = null
    var mViewVideoBjy: BJYPlayerView? = null
    var mViewVideoCc: ResizeTextureView? = null
    var mSubtitleSet: ImageView? = null
    var mSubtitleView: SubtitleView? = null
    var mVideoMarkInputDialog: VideoMarkInputDialog? = null
    var mHostActivity: Activity? = null
    /**
     * Landscape flag: when true the subtitle toggle is shown and the user mark popup fills the
     * parent height, otherwise the toggle is hidden and the popup is 233dp tall.
     */
    var isLand = false

    // 是否显示视频批注列表
    var isShowMarkList = false

    // 视频批注列表
    var mCourseVideoMarkListPopupWindow: CourseVideoMarkListPopupWindow? = null

    // 章-节 -- 视频批注列表
    var mUserVideoMarkListPopupWindow: UserVideoMarkListPopupWindow? = null

    // 上一节视频
    var mPreVideoCourseResource: CourseResource? = null

    // 下一节视频
    var mNextVideoCourseResource: CourseResource? = null

    // IHostActivity 回调接口，视频批注交互
    var mIHostActivity: IHostActivity? = null

    var knowledgePointsPosition = -1

    /**
     * Single handler shared by progress reporting, mark-list seeking and duration clamping, so all
     * of them act on the same player.
     */
    var mVideoPlayerHandler: VideoPlayerHandler = VideoPlayerHandler()
    /**
     * Gate that must be true together with the caller's flag in setVideoSubtitle for the subtitle
     * toggle to appear.
     */
    var isSetShowSubtitles = true

    var isSetCourseSummary = true


    //记录当前的视频播放器 cc = 1
    var mCurrentVideoPlayer: String = "1"
    //视频上报
    var mCurrentTimeListener: VideoStudyRecordHelper.CurrentTimeListener =
        object : VideoStudyRecordHelper.CurrentTimeListener {
            // Clamps the position to the duration, then divides milliseconds by 1000 with integer
            // division, which truncates. For example, a position of 125,400 ms with a duration of
            // 125,000 ms becomes 125,000 ms and then 125 s, and 1,999 ms reports as 1.
            override val currentTime: Int get() {
                val currentTimeTmp = mVideoPlayerHandler.getCurrentPosition()
                // 当播放完毕时，播放器内部函数得到的值大于视频时长，设置为视频时长
                val currentTime =
                    if (currentTimeTmp > mVideoPlayerHandler.getDuration()) mVideoPlayerHandler.getDuration() else currentTimeTmp
                return currentTime.toInt() / 1000 // 转化为秒
            }
        }

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors that code and XML
     * inflation use.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onClick(view: View?) {
        // The non-null assertion throws if the platform ever passes a null view; otherwise every
        // registered click is handed to onVideoClick.
        onVideoClick(view!!)
    }

    @SuppressLint("SetTextI18n")
    fun onVideoViewLayoutInflater() {
        // The layout is inflated into this view only once. A repeated call reuses the content view
        // but still reruns every lookup, so the fields are refreshed.
        if (mContentView == null) {
            mContentView =
                LayoutInflater.from(context).inflate(R.layout.view_recording_view, this);
        }

        mVideoControlViewLayout = findViewById(R.id.layout_control_view)
        mVideoTitle = findViewById(R.id.cl_video_title)
        mVideoBottom = findViewById(R.id.cl_video_bottom)
        mLlVolumeBrightnessControl = findViewById(R.id.ll_volume_brightness_control)
        mClVideoControlInnerLayout = findViewById(R.id.cl_video_control_inner_layout)
        mIvLockScreen = findViewById(R.id.iv_lock_screen)
        mImgVideoMark = findViewById(R.id.img_video_mark)
        mLayoutVideoError = findViewById(R.id.layout_video_error)
        mLayoutVideoFinish = findViewById(R.id.cl_video_finish)
        mTvDoubleSpeed = findViewById(R.id.tv_double_speed)
        mTvTouchProgress = findViewById(R.id.tv_touch_progress)
        mPbVideoLoading = findViewById(R.id.pb_video_loading)
        mFrameLayout = findViewById(R.id.frame_layout)
        mViewVideoBjy = findViewById(R.id.view_video_bjy)
        mViewVideoCc = findViewById(R.id.view_video_cc)
        mSubtitleSet = findViewById(R.id.iv_video_subtitle)
        // HTML markup lets the speed value and the label carry two different colors in one
        // TextView.
        mTvDoubleSpeed?.text =
            Html.fromHtml("<font color='#ff6c02'>2.0X </font><font color='#ffffff'>快进中</font>")
        mSubtitleView = findViewById(R.id.subtitle_view)
    }

    fun onVideoViewOnClick() {
        // Registers this view as the listener, so these three icons reach onVideoClick through
        // onClick.
        mImgVideoMark?.setOnClickListener(this)
        mIvLockScreen?.setOnClickListener(this)
        mSubtitleSet?.setOnClickListener(this)


    }


    /**
     * Does nothing by default; subclasses override it to react to the icons registered in
     * onVideoViewOnClick.
     */
    open fun onVideoClick(v:View) {}

    fun setVideoSubtitle(isVideoSubtitle: Boolean) {
        // Both flags must be true. Otherwise the toggle is hidden and the subtitle view is made
        // INVISIBLE, which keeps its layout space.
        if (isVideoSubtitle && isSetShowSubtitles) {
            mSubtitleSet?.visibility = if (isLand) VISIBLE else GONE
            // Applies the stored subtitle preference, which counts as on when nothing has been
            // saved yet.
            setSubtitle(SpAppUtils.getBoolean("sp_video_subtitle", true))
            mSubtitleSet?.clickWithTrigger {
                // The preference is read again on every click rather than cached, so the toggle
                // follows the stored value. The negated value is saved, and the notice toast
                // appears only when subtitles are being turned on, that is when isOpen was false.
                val isOpen = SpAppUtils.getBoolean("sp_video_subtitle", true)
                SpAppUtils.putBoolean("sp_video_subtitle", !isOpen)
                if (!isOpen) {
                    ArkToastUtils.showToast("字幕由AI生成，仅供参考")
                }
                setSubtitle(!isOpen)
            }
        } else {
            mSubtitleSet?.visibility = GONE
            mSubtitleView?.visibility = View.INVISIBLE

        }
    }

    /**
     * Changes only the subtitle view's visibility and the toggle icon. It does not touch the
     * stored preference.
     */
    fun setSubtitle(isVideoSubtitle: Boolean) {
        if (isVideoSubtitle) {
            mSubtitleView?.visibility = View.VISIBLE
            mSubtitleSet?.setImageResource(R.mipmap.ic_subtitle_open)
        } else {
            mSubtitleView?.visibility = View.INVISIBLE
            mSubtitleSet?.setImageResource(R.mipmap.ic_subtitle_close)
        }
    }


    /**
     * Hides the mark, lock, mark-list and bottom controls, and shows the finish layout inside the
     * inner control layout.
     */
    fun onPlayCompletion() {
        mImgVideoMark?.visibility = GONE
        mIvLockScreen?.visibility = GONE
        mVideoTitle?.mVideoUserMarkList?.visibility = GONE
        mVideoTitle?.mVideoCourseMarkList?.visibility = GONE
        mVideoBottom?.visibility = GONE
        mClVideoControlInnerLayout?.visibility = VISIBLE
        mLayoutVideoFinish?.visibility = VISIBLE
        // Next is offered unless the next resource's state equals CourseCatalogController.DOWN,
        // and a null state counts as available. mNextVideoCourseResource must already be set
        // before this is called.
        mLayoutVideoFinish?.isHaveNext(
            mNextVideoCourseResource!!.state == null ||
                    mNextVideoCourseResource!!.state != CourseCatalogController.DOWN
        )
    }

    /**
     * Of the controls handled here, only the lock icon stays visible; the title and bottom bars
     * are hidden.
     */
    fun onPlayScreenLocked() {
        mIvLockScreen?.visibility = VISIBLE
        mImgVideoMark?.visibility = GONE
        mVideoTitle?.visibility = GONE
        mVideoBottom?.visibility = GONE
    }


    // 显示视频批注列表 （用户权限）
    fun showVideoMarkListPopupWindow(videoMarkList: List<VideoMark>) {
        // Builds a new popup on every call and replaces the earlier reference. It is anchored to
        // the control layout, so that layout must be non-null for the casts to succeed.
        mUserVideoMarkListPopupWindow =
            UserVideoMarkListPopupWindow(
                context,
                mVideoControlViewLayout as ViewGroup,
                mVideoControlViewLayout as View
            )
        // The width is fixed at 380dp, converted to pixels for the current density.
        mUserVideoMarkListPopupWindow?.setWidth(DensityUtils.dp2px(context, 380F))
        mUserVideoMarkListPopupWindow?.setHeight(
            if (isLand) ViewGroup.LayoutParams.MATCH_PARENT else DensityUtils.dp2px(
                context,
                233F
            ))
        mUserVideoMarkListPopupWindow?.setVideoMarkList(videoMarkList)
        mUserVideoMarkListPopupWindow?.onItemClickListener = object :
            UserVideoMarkListPopupWindow.OnItemClickListener {
            // Dismisses the popup first, then seeks. timeOffset is in seconds and is scaled to
            // milliseconds, so 90 becomes 90,000.
            override fun onItemClick(item: VideoMark) {
                mUserVideoMarkListPopupWindow!!.dismiss()
                mVideoPlayerHandler.seekTo(item.timeOffset * 1000L)//用户对应videoMark,直接从数据给出offset
            }

            // Pre-fills the input dialog with the mark's text and puts the cursor at its end. If
            // mVideoMarkInputDialog has not been set, nothing is shown.
            override fun editVideoMark(item: VideoMark, position: Int) {
                mVideoMarkInputDialog?.mEtStudyNoteInput?.setText(item.content)
                mVideoMarkInputDialog?.mEtStudyNoteInput?.setSelection(item.content.length)
                mVideoMarkInputDialog?.setOnDialogResultListener(object :
                    OnDialogResultListener {
                    // Updates the item, writes it back into the adapter slot at position, redraws
                    // only that row, and then reports the change to the host.
                    override fun onDialogResult(resultStr: String) {
                        item.content = resultStr
                        mUserVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!.data[position] =
                            item
                        mUserVideoMarkListPopupWindow!!.mVideoMarkListAdapter?.notifyItemChanged(
                            position
                        )
                        mIHostActivity?.putVideoMark(item)
                    }
                })
                mVideoMarkInputDialog?.show()
            }

            override fun sureDeleteVideoMark(
                item: VideoMark,
                isGoneMarkListIcon: Boolean
            ) {
                // The host handles the deletion. When the popup reports that the list is now
                // empty, isShowMarkList becomes false and the user mark-list icon is hidden.
                mIHostActivity?.deleteVideoMark(item)
                //视频批注列表为空
                if (isGoneMarkListIcon) {
                    isShowMarkList = !isGoneMarkListIcon
                    mVideoTitle?.mVideoUserMarkList?.visibility = View.GONE
                }
            }
        }
        mUserVideoMarkListPopupWindow?.showAlignRootTopRight()
    }

    //获取视频截图图片
    fun getVideoScreenshotBitmap(): Bitmap? {
        // Only the player marked "1", which renders on the texture view, yields a screenshot: its
        // current frame, compressed. Any other player value returns null.
        return if (mCurrentVideoPlayer == "1") {//CC视频截屏
            FileUtils.compressImage(mViewVideoCc!!.bitmap)
        } else null
    }


}
