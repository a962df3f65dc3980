/*
 * Shows a full-screen dialog where the user either rates a course resource with stars and up to
 * 100 characters of text, or reads an evaluation already given and any teacher reply. The
 * PostCourseEvaluation passed in identifies the resource for both requests and also carries the
 * submitted values. getCourseEvaluation fetches the current evaluation and chooses which panel to
 * show. postCourseEvaluation checks the inputs, sends them and dismisses on success. Every dismiss
 * runs the dismissDialog callback.
 */
package com.obdevik.ccvideo.view

import android.app.Activity
import android.app.Dialog
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.obdevik.api.VideoApiManager
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.model.CourseEvaluation
import com.obdevik.ccvideo.model.PostCourseEvaluation
import com.obdevik.common.basemvvm.viewmodel.CoroutineLaunchers
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD2
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.network.bean.HttpResult
import com.ixnotix.commonui.dialog.LoadDialogBuild

/**
 * 视频评分
 */
class VideoScoreDialog(
    var context: Activity,
    var postCourseEvaluation: PostCourseEvaluation,
    var dismissDialog: () -> Unit
) : Dialog(context, R.style.BottomEnterDialogStyle) {

    /** 评价内容最大字数 */
    val maxInput = 100

    var mImgVideoScoreClose: ImageView? = null

    /** 输入框 */
    var mEtVideoScoreInput: EditText? = null
    /**
     * Editable star bar. Submit reads its rating, and the read-only bar copies its star count.
     */
    var mRbVideoScore: RatingBar? = null
    var mClVideoScoreInputRoot: ConstraintLayout? = null
    var mTvVideoScoreInputNum: TextView? = null
    var mTvVideoScoreSubmit: TextView? = null

    /** 评分 */
    var mNsvVideoScore: NestedScrollView? = null
    /**
     * Read-only bar used to show a stored evaluation's stars.
     */
    var mRbVideoScoreShow: RatingBar? = null
    var mTvVideoScoreContent: TextView? = null
    /**
     * Holds the teacher reply. It is hidden when the evaluation has no replyContent.
     */
    var mClVideoScoreTeacherRoot: ConstraintLayout? = null
    var mTvVideoScoreTeacherTime: TextView? = null
    var mTvVideoScoreTeacherContent: TextView? = null

    init {
        setContentView(R.layout.dialog_video_score)
        val lp: WindowManager.LayoutParams = window!!.attributes //获取对话框当前的参数值
        //居中显示
        lp.gravity = Gravity.CENTER
        lp.width = WindowManager.LayoutParams.MATCH_PARENT //宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT //高度
        // Clears the decor view's padding so the MATCH_PARENT content is not inset from the screen
        // edges.
        window!!.decorView.setPadding(0, 0, 0, 0)

        // The edited params only take effect once they are assigned back to the window.
        window!!.attributes = lp
        //全屏显示
        window!!.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // Tapping outside does not close the dialog. The close button and a successful submit both
        // end in dismiss().
        setCanceledOnTouchOutside(false)

        /** 关闭 */
        mImgVideoScoreClose = findViewById(R.id.img_video_score_close)
        // dismiss() is overridden, so closing here also runs the dismissDialog callback.
        mImgVideoScoreClose?.clickWithTrigger {
            dismiss()
        }

        /** 输入框 */
        mEtVideoScoreInput = findViewById(R.id.et_video_score_input)
        mRbVideoScore = findViewById(R.id.rb_video_score)
        mClVideoScoreInputRoot = findViewById(R.id.cl_video_score_input_root)
        mTvVideoScoreInputNum = findViewById(R.id.tv_video_score_input_num)
        mTvVideoScoreSubmit = findViewById(R.id.tv_video_score_submit)

        /** 评分 */
        mNsvVideoScore = findViewById(R.id.nsv_video_score)
        mRbVideoScoreShow = findViewById(R.id.rb_video_score_show)
        mTvVideoScoreContent = findViewById(R.id.tv_video_score_content)
        mClVideoScoreTeacherRoot = findViewById(R.id.cl_video_score_teacher_root)
        mTvVideoScoreTeacherTime = findViewById(R.id.tv_video_score_teacher_time)
        mTvVideoScoreTeacherContent = findViewById(R.id.tv_video_score_teacher_content)

        /** 提交评价 */
        mTvVideoScoreSubmit?.clickWithTrigger {
            postCourseEvaluation()
        }

        /** 监听评价输入 */
        mEtVideoScoreInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field's current text rather than s, so the check sees exactly what the
                // field holds.
                val inputText = mEtVideoScoreInput!!.text.toString()

                // 超出最大字数时截断
                if (inputText.length > maxInput) {
                    // Pasting 120 characters keeps the first 100 and moves the cursor to the end.
                    // setText fires this listener again; the second pass sees length 100, skips
                    // truncation and only updates the counter.
                    val newText = inputText.substring(0, maxInput)
                    mEtVideoScoreInput!!.setText(newText)
                    mEtVideoScoreInput!!.setSelection(maxInput)
                }

                mTvVideoScoreInputNum?.apply {
                    // Counter text is built after any truncation, so it shows at most "100/100",
                    // for example "37/100".
                    text = "${mEtVideoScoreInput!!.text.toString().length}/${maxInput}"
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        })
    }

    override fun dismiss() {
        // The window closes first, then the caller's callback runs.
        super.dismiss()
        dismissDialog()
    }

    /** 获取课程评价情况 */
    fun getCourseEvaluation() {
        // The loading dialog is shared state. It is set up and shown here, then closed in both the
        // first and third lambdas below.
        LoadDialogBuild.init(context, "加载中...")
        LoadDialogBuild.showProgressDialog()

        CoroutineLaunchers.launchUIWithResult(
            { _: Int?, _: String? ->
                LoadDialogBuild.exitProgressDialog(context)
            },
            {
                // Queries by the four identifying fields of the PostCourseEvaluation given to the
                // constructor.
                VideoApiManager.api.getCourseEvaluation(postCourseEvaluation.entryType,
                    postCourseEvaluation.productId,
                    postCourseEvaluation.resourceId,
                    postCourseEvaluation.resourceType)
            },
            { response: HttpResult<CourseEvaluation?>? ->
                LoadDialogBuild.exitProgressDialog(context)
                // A null response and a null data field both give a null teacher, so both show the
                // input panel.
                response?.data.let { teacher ->

                    if (teacher == null) {
                        mClVideoScoreInputRoot?.visibility = View.VISIBLE
                        mNsvVideoScore?.visibility = View.GONE
                    } else {
                        mClVideoScoreInputRoot?.visibility = View.GONE
                        mNsvVideoScore?.visibility = View.VISIBLE

                        mRbVideoScoreShow?.apply {
                            // The star count matches the input bar, so a 3-star evaluation shows
                            // three filled stars on the same scale.
                            numStars = mRbVideoScore?.numStars ?: numStars
                            // A stored value of 3 becomes rating 3.0. With step 1 and indicator
                            // mode, the bar shows whole stars and cannot be changed.
                            rating = teacher.evaluationStar.toFloat()
                            stepSize = 1f
                            setIsIndicator(true)
                        }
                        mTvVideoScoreContent?.text = teacher.evaluationContent

                        // Only null hides the reply block. An empty reply string still shows it,
                        // with blank content.
                        if (null == teacher.replyContent) {
                            mClVideoScoreTeacherRoot?.visibility = View.GONE
                        } else {
                            mClVideoScoreTeacherRoot?.visibility = View.VISIBLE
                            // Parses replyTime to a long, then formats it with a pattern made by
                            // joining getYMD2() and getHM() with a space.
                            mTvVideoScoreTeacherTime?.text = DateUtils.getDateTimeFormat(
                                getYMD2() + " " + getHM(), changeToYMDHMSLong(teacher.replyTime))
                            mTvVideoScoreTeacherContent?.text = teacher.replyContent
                        }
                    }

                }
            })
    }

    /** 提交课程评价 */
    fun postCourseEvaluation() {
        // A rating of 0 means no star is chosen. The method returns before any request is sent.
        if (mRbVideoScore!!.rating == 0f) {
            ArkToastUtils.showToast("请选择评价等级")
            return
        }
        // Only empty text is rejected, so text made only of spaces passes.
        if (TextUtils.isEmpty(mEtVideoScoreInput?.text.toString())) {
            ArkToastUtils.showToast("请输入评价内容")
            return
        }
        // Writes into the constructor's object, so the caller's instance is changed, even when the
        // request later fails.
        postCourseEvaluation.evaluationContent = mEtVideoScoreInput?.text.toString()
        // Float rating is cut to an integer, for example 4.0 becomes 4.
        postCourseEvaluation.evaluationStar = mRbVideoScore!!.rating.toInt()


        LoadDialogBuild.init(context, "请稍后...")
        LoadDialogBuild.showProgressDialog()

        // On failure the server message is toasted if present. The dialog stays open so the user
        // can submit again.
        CoroutineLaunchers.launchUIWithResult(
            { _: Int?, msg: String? ->
                if (null != msg) ArkToastUtils.showToast(msg)
                LoadDialogBuild.exitProgressDialog(context)
            },
            {
                VideoApiManager.api.postCourseEvaluation(postCourseEvaluation)
            },
            { response: HttpResult<Any?>? ->
                LoadDialogBuild.exitProgressDialog(context)

                // The response body is not read. Reaching this lambda is treated as success, and
                // dismiss() then runs the callback.
                ArkToastUtils.showToast("评价成功")
                dismiss()
            })
    }
}
