/*
 * Shows the evaluation part of a question's detail screen, and it is filled in only when a caller
 * passes a QuestionDetailBean to setMyQuestionEvaluate. That method picks one of three states: the
 * feedback with its reply and reply images, a greyed hint when closelyFlag is 1, or a hidden
 * section. Reply images come from a JSON array string and appear as a horizontal row of
 * thumbnails. The horizontal layout manager is set in initView, and setMyQuestionEvaluate uses
 * mBinding and requireActivity, so it must run after the view is created while the fragment is
 * attached.
 */
package com.obdevik.find.qa.qadetail

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.PictureUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD2
import com.obdevik.find.adapter.ArkQaEvaluateItemAdapter
import com.obdevik.find.model.QuestionDetailBean
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentMyQuestionEvaluateBinding
import org.json.JSONArray

/**
 * 功能: 我的问题 -> 问题 详情 -> 评价 Fragment
 */
class ArkMyQuestionEvaluateFragment() :
    BaseMvvmDataBindingFragment<FragmentMyQuestionEvaluateBinding, QaViewModel>() {

    /**
     * A new adapter is built on each call that has reply images, so its click listener always
     * holds that call's full image list.
     */
    var mArkQaEvaluateItemAdapter: ArkQaEvaluateItemAdapter? = null

    override fun onBindLayout(): Int {
        return R.layout.fragment_my_question_evaluate;
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        // Horizontal so the reply thumbnails sit in one row.
        mBinding.rcvMyQuestionEvaluateAnswerListImg.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    override fun onClick(v: View?) {
        if (NoDoubleClickUtils.isDoubleClick()) return
    }

    /**
     * A null bean takes the last branch and hides the whole section. Every branch writes the views
     * it uses, so calling this again with other data leaves none of the earlier state behind.
     */
    fun setMyQuestionEvaluate(questionDetailBean: QuestionDetailBean?) {
        val mFeedbackVO = questionDetailBean?.feedbackVO
        if (mFeedbackVO != null) {
            //如果 评价 不为空 显示
            mBinding.tvMyQuestionEvaluateContent.setTextColor(ContextCompat.getColor(requireActivity(), R.color.public_text3))
            // The text colour set just above goes back to public_text3 because an earlier call may
            // have left the greyed hint colour public_text9.
            mBinding.llMyQuestionEvaluateRoot.visibility = View.VISIBLE
            //评论内容
            if (TextUtils.isEmpty(mFeedbackVO.content))
                // Null or empty content shows this placeholder instead of a blank line.
                mBinding.tvMyQuestionEvaluateContent.setText("评价内容为空")
            else
                mBinding.tvMyQuestionEvaluateContent.setText(mFeedbackVO.content)
            //评论时间
            mBinding.tvMyQuestionEvaluateCreatetime.setText(
                DateUtils.getDateTimeFormat(
                    getYMD2() + " " + getHM(),
                    changeToYMDHMSLong(mFeedbackVO.createTime)
                )
            )
            //评论的回复不为空 显示
            if (!TextUtils.isEmpty(mFeedbackVO.answerContent)) {
                // Reply images are checked only inside this block, so images are never shown when
                // the reply text is empty.
                mBinding.llMyQuestionEvaluateAnswer.visibility = View.VISIBLE
                //回复内容
                mBinding.tvMyQuestionEvaluateAnswerContent.setText(mFeedbackVO.answerContent)
                //回复时间
                mBinding.tvMyQuestionEvaluateAnswerTime.setText(
                    DateUtils.getDateTimeFormat(
                        getYMD2() + " " + getHM(),
                        changeToYMDHMSLong(mFeedbackVO.answerTime)
                    )
                )
                //回复图片不为空 显示
                if (!TextUtils.isEmpty(mFeedbackVO.answerImage)) {
                    var mImageList = ArrayList<String>()
                    // answerImage must be a JSON array of objects each carrying a "url" field;
                    // org.json throws JSONException when the string is not an array.
                    var jsONArray = JSONArray(mFeedbackVO.answerImage)
                    var mIntSize = jsONArray.length()
                    for (index: Int in 0 until mIntSize) {
                        val mOptJSONObject = jsONArray.optJSONObject(index)
                        mImageList.add(mOptJSONObject.optString("url"))
                    }
                    //移除多余的 显示前四张
                    var remove = mImageList.take(4)
                    //适配器绑定数据
                    mArkQaEvaluateItemAdapter = ArkQaEvaluateItemAdapter(mImageList.size)
                    // The adapter gets the full image count while its data is at most the first
                    // four URLs. With 6 images it shows 4 and is given 6, and tapping position 2
                    // previews the third of all six.
                    mBinding.rcvMyQuestionEvaluateAnswerListImg.adapter = mArkQaEvaluateItemAdapter
                    mArkQaEvaluateItemAdapter!!.setNewData(remove)
                    mArkQaEvaluateItemAdapter!!.setOnItemClickListener { _, _, position ->
                        //跳转到图片预览
                        PictureUtils.picturePreview(requireActivity(), position, mImageList)
                    }
                } else {
                    // Detaching the adapter removes thumbnails left by an earlier call.
                    mBinding.rcvMyQuestionEvaluateAnswerListImg.adapter = null
                }
            } else {
                //隐藏回复
                mBinding.llMyQuestionEvaluateAnswer.visibility = View.GONE
            }
        } else {//没有评价时 按 closelyFlag 显示提示或隐藏
            // closelyFlag 1 with no feedback shows a grey prompt saying evaluation is possible
            // after the Q&A ends. Any other value hides the section.
            if (null != questionDetailBean && questionDetailBean.closelyFlag == 1) {
                mBinding.llMyQuestionEvaluateRoot.visibility = View.VISIBLE
                mBinding.tvMyQuestionEvaluateContent.text = "答疑结束后可评价"
                mBinding.tvMyQuestionEvaluateContent.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.public_text9
                    )
                )
            } else {
                mBinding.llMyQuestionEvaluateRoot.visibility = View.GONE
                // The text is emptied and the colour reset so a later feedback call starts from
                // the normal state.
                mBinding.tvMyQuestionEvaluateContent.text = ""
                mBinding.tvMyQuestionEvaluateContent.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.public_text3
                    )
                )
            }
            // These are cleared in both no-feedback cases so an earlier call's time and reply do
            // not stay visible.
            mBinding.tvMyQuestionEvaluateCreatetime.text = ""
            mBinding.llMyQuestionEvaluateAnswer.visibility = View.GONE
        }
    }

}
