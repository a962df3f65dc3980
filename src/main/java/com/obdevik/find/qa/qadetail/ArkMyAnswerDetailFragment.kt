/*
 * Shows the answer part of a question detail, and stays invisible until a host calls
 * setMyAnswerDetail. That call reveals the root and either hides the answer block or renders the
 * answer text, an image grid and the answer time. Tapping a grid image opens a preview of the
 * whole list at the tapped index. initView must have run first, since both methods use the
 * binding.
 */
package com.obdevik.find.qa.qadetail

import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.common.utils.PictureUtils
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.common.utils.getHM
import com.obdevik.common.utils.getYMD
import com.obdevik.find.adapter.MyAnswerDetailAdapter
import com.obdevik.find.model.QuestionDetailQABean
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentMyAnswerDetailBinding

class ArkMyAnswerDetailFragment :
    BaseMvvmDataBindingFragment<FragmentMyAnswerDetailBinding, QaViewModel>() {

    var mMyAnswerDetailAdapter: MyAnswerDetailAdapter? = null
    /**
     * Holds the image URLs that the grid's click handler passes to the preview.
     */
    var mMyAnswerList: List<String> = ArrayList()

    override fun onBindLayout(): Int = R.layout.fragment_my_answer_detail

    override fun onBindViewModel(): Class<QaViewModel> = QaViewModel::class.java

    override fun onBindVariableId(): Int = BR.viewModel

    override fun initView(view: View) {
        // INVISIBLE rather than GONE keeps the layout's space reserved until data arrives.
        mBinding.llAnswerRoot.visibility = View.INVISIBLE
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    override fun onClick(view: View?) {
        NoDoubleClickUtils.isDoubleClick()
    }

    /**
     * 展示解答
     */
    fun setMyAnswerDetail(data: QuestionDetailQABean) {
        mBinding.llAnswerRoot.visibility = View.VISIBLE
        // Example: empty content and an empty URL list hide the whole answer layout, and the time
        // text is left unset.
        if (TextUtils.isEmpty(data.answerContent) && data.answerImageUrlList.isEmpty()) {
            mBinding.layoutAnswer.visibility = View.GONE
        } else {
            mBinding.mathViewAnswerDetail.setDisplayText(data.answerContent)
            if (data.answerImageUrlList.isNotEmpty()) {
                mBinding.rcvGridImageAnswer.visibility = View.VISIBLE
                mMyAnswerList = data.answerImageUrlList
                mMyAnswerDetailAdapter = MyAnswerDetailAdapter()
                mBinding.rcvGridImageAnswer.adapter = mMyAnswerDetailAdapter
                // The handler reads mMyAnswerList at tap time, so it previews the most recently
                // assigned list.
                mMyAnswerDetailAdapter?.setOnItemClickListener { _, _, position ->
                    PictureUtils.picturePreview(requireActivity(), position, mMyAnswerList)
                }
                mMyAnswerDetailAdapter?.setNewData(mMyAnswerList)
            } else {
                mBinding.rcvGridImageAnswer.visibility = View.GONE
            }
            // The answer time string is converted to a long and formatted with a pattern joined
            // from getYMD and getHM with a space, then prefixed with a fixed label.
            val answerTime =
                SpannableString("解答于${DateUtils.getDateTimeFormat(getYMD() + " " + getHM(), changeToYMDHMSLong(data.answerTime))}")
            mBinding.tvQaTimeAnswer.text = answerTime
        }
    }
}
