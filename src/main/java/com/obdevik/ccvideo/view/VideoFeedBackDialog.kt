/*
 * Shows a full-screen, right-anchored dialog where the user picks one feedback category and types
 * a description, then hands both to the caller. The categories sit in a three-column grid backed
 * by mVideoFeedBackTypeList. Tapping an item clears every isSelect flag, marks the tapped one and
 * rebinds the list, so at most one entry stays selected. The submit button stays disabled until
 * the text field is non-empty. On submit it reads the selected entry's type code, passes it and
 * the text to submitVideoFeedBack, and dismisses.
 */
package com.obdevik.ccvideo.view

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.adapter.VideoFeedBackType
import com.obdevik.ccvideo.adapter.VideoFeedBackTypeAdapter
import com.obdevik.common.utils.GridSpaceItemDecoration
import com.obdevik.common.utils.ext.clickWithTrigger
import com.ixnotix.commonui.DensityUtils

/**
 * 视屏播放失败问题反馈Dialog
 */
class VideoFeedBackDialog(var context: Activity, var submitVideoFeedBack: (String,Int) -> Unit) :
    Dialog(context, R.style.RightEnterDialogStyle) {

    val COUNTER_COLOR_INDEX = 500

    /**
     * The first entry starts selected, so submitting without tapping a category sends code 6; the
     * click handler keeps the selection to a single entry.
     */
    val mVideoFeedBackTypeList = mutableListOf(
        VideoFeedBackType(true, "内容错误", 6),
        VideoFeedBackType(false, "加载失败", 7),
        VideoFeedBackType(false, "经常卡顿", 8)
    )
    var mRcvVideoFeedBackList: RecyclerView? = null
    var mEtVideoFeedBackContent: EditText? = null
    var mBtnSubmitVideoFeedBack: AppCompatTextView? = null
    var mTextInputVideoFeedBackContent: TextInputLayout? = null
    var mVideoFeedBackTypeAdapter: VideoFeedBackTypeAdapter? = null

    init {
        setContentView(R.layout.dialog_video_feed_back)
        val lp = window!!.attributes
        lp.gravity = Gravity.RIGHT

        // -1 is MATCH_PARENT, so both dimensions fill the screen; zero decor padding removes the
        // inset the window would otherwise keep.
        lp.width = -1
        lp.height = -1
        window!!.decorView.setPadding(0, 0, 0, 0)
        window!!.attributes = lp
        // Passing the flag as both value and mask turns FLAG_FULLSCREEN on without touching other
        // window flags.
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCanceledOnTouchOutside(false)

        mRcvVideoFeedBackList = findViewById(R.id.rcv_video_feed_back_type_list)
        mEtVideoFeedBackContent = findViewById(R.id.et_video_feed_back_content)
        mBtnSubmitVideoFeedBack = findViewById(R.id.btn_submit_video_feed_back)
        mTextInputVideoFeedBackContent = findViewById(R.id.text_input_video_feed_back_content)

        findViewById<AppCompatTextView>(R.id.btn_submit_video_feed_back).clickWithTrigger {
            // Stays 0 if no entry is selected; if several were, forEach keeps overwriting and the
            // last selected one wins.
            var type = 0
            mVideoFeedBackTypeList.forEach {
                if (it.isSelect) {
                    type = it.type
                }
            }
            // Dismisses straight after the callback, so the dialog closes whether or not the
            // caller's submission later succeeds.
            submitVideoFeedBack(mEtVideoFeedBackContent?.text.toString(),type)
            dismiss()
        }
        // Starts disabled because the field starts empty; only onTextChanged re-enables it.
        mBtnSubmitVideoFeedBack!!.isEnabled = false
        mEtVideoFeedBackContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Enabled state and background both follow emptiness: typing one character enables
                // it with the primary shape, and deleting back to empty disables it with the
                // unselected shape.
                mBtnSubmitVideoFeedBack!!.isEnabled = s.isNotEmpty()
                if (s.isNotEmpty()) {
                    mBtnSubmitVideoFeedBack!!.setBackgroundResource(R.drawable.shape_solid_primary_corner_25)
                } else {
                    mBtnSubmitVideoFeedBack!!.setBackgroundResource(R.drawable.shape_solid_primary_corner_unselect_25)
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        findViewById<View>(R.id.view_video_feed_back).clickWithTrigger {
            dismiss()
        }
        // Three columns fit the three categories in a single row; the 10dp gaps are converted to
        // pixels for this context's density.
        mRcvVideoFeedBackList?.layoutManager = GridLayoutManager(context, 3)
        mRcvVideoFeedBackList?.addItemDecoration(
            GridSpaceItemDecoration(
                4,
                DensityUtils.dp2px(context, 10f),
                DensityUtils.dp2px(context, 10f)
            )
        )
        mVideoFeedBackTypeAdapter = VideoFeedBackTypeAdapter()
        mRcvVideoFeedBackList?.adapter = mVideoFeedBackTypeAdapter
        mVideoFeedBackTypeAdapter?.setNewData(mVideoFeedBackTypeList)
        // i is the adapter position, which matches the list index because the adapter was fed this
        // same list; rebinding it redraws the new selection.
        mVideoFeedBackTypeAdapter?.setOnItemClickListener { adapter, view, i ->
            mVideoFeedBackTypeList.forEach {
                it.isSelect = false
            }
            mVideoFeedBackTypeList[i].isSelect = true
            mVideoFeedBackTypeAdapter?.setNewData(mVideoFeedBackTypeList)
        }
    }

    //改变计数字符颜色
    private fun resetCounterViewColor() {
        val counterView = mTextInputVideoFeedBackContent!!.findViewById<View>(R.id.textinput_counter)
        (counterView as TextView).setTextColor(
            ContextCompat.getColor(
                context,
                R.color.public_bg_FF472D
            )
        )
    }

}
