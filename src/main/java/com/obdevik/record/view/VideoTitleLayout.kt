/*
 * A title bar view that inflates its layout into itself, keeps references to the back button,
 * title and action views, and forwards each action's click to an IVideoTitleListener. Both
 * constructors store the context and run initView, so the child fields are filled once
 * construction ends. A listener can be attached later with setListener because each click handler
 * reads mIVideoTitleListener only when clicked, and until one is set, clicks do nothing.
 * setDisplayStatus switches which actions appear depending on screen orientation.
 */
package com.obdevik.record.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.obdevik.ccvideo.R
import com.obdevik.common.utils.ext.clickWithTrigger

class VideoTitleLayout : ConstraintLayout {

    var mContext: Context
    var mVideoBack : ImageView? = null
    var mVideoTitle : TextView? = null
    var mVideoStudentAssistance : ImageView? = null
    var mVideoUserMarkList : TextView?=null
    var mVideoCourseMarkList : TextView? = null
    var mVideoCourseCatalog : TextView? = null
    var mVideoMoreSet : ImageView? = null
    var mVideoTitleRight : ConstraintLayout? = null
    var mIVideoTitleListener: IVideoTitleListener? = null

    constructor(context: Context) : super(context) {
        mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        initView()
    }

    fun setListener(listener: IVideoTitleListener) {
        mIVideoTitleListener = listener
    }

    /**
     * When isHorizontalScreen is true the catalog and more-settings actions show, and otherwise
     * they are GONE and take no space; the assistance and both mark list actions are hidden either
     * way.
     */
    fun setDisplayStatus(isHorizontalScreen:Boolean){
        mVideoCourseCatalog?.visibility = if (isHorizontalScreen) View.VISIBLE else View.GONE
        mVideoMoreSet?.visibility = if (isHorizontalScreen) View.VISIBLE else View.GONE
        mVideoStudentAssistance?.visibility = View.GONE
        mVideoUserMarkList?.visibility = View.GONE
        mVideoCourseMarkList?.visibility = View.GONE
    }

    fun initView() {
        // With attachToRoot true the inflated children are added to this layout and inflate
        // returns this view itself, so the lookups below search its new children.
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.view_video_title, this, true)
        mVideoBack = inflate.findViewById(R.id.iv_video_back)
        mVideoTitle = inflate.findViewById(R.id.tv_video_title)
        mVideoStudentAssistance = inflate.findViewById(R.id.iv_ai_student_assistance)
        mVideoTitleRight = inflate.findViewById(R.id.cl_title_right)
        mVideoCourseMarkList = inflate.findViewById(R.id.tv_course_video_mark_list)
        mVideoUserMarkList = inflate.findViewById(R.id.tv_user_video_mark_list)
        mVideoCourseCatalog = inflate.findViewById(R.id.tv_video_course_catalog)
        mVideoMoreSet = inflate.findViewById(R.id.iv_video_more_set)

        // Safe calls on both the view and the listener mean a missing view id or an unset listener
        // results in no action instead of a crash.
        mVideoBack?.clickWithTrigger {
            mIVideoTitleListener?.onVideoBack()
        }
        mVideoStudentAssistance?.clickWithTrigger {
            mIVideoTitleListener?.onVideoStudentAssistance()
        }
        mVideoUserMarkList?.clickWithTrigger {
            mIVideoTitleListener?.onVideoUserMarkList()
        }
        mVideoCourseMarkList?.clickWithTrigger {
            mIVideoTitleListener?.onVideoCourseMarkList()
        }
        mVideoMoreSet?.clickWithTrigger {
            mIVideoTitleListener?.onVideoMoreSet()
        }
        mVideoCourseCatalog?.clickWithTrigger {
            mIVideoTitleListener?.onVideoCourseCatalog()
        }
    }


}
