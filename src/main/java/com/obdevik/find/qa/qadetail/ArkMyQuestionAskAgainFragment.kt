/*
 * Lists the follow-up questions under a question. initView creates an empty adapter on a vertical
 * list with nested scrolling off. getQuestionAgainSuccess later gives that adapter the asker's
 * avatar, the name and the follow-up list. It depends on initView having created the adapter,
 * because the !! calls throw while the adapter is still null.
 */
package com.obdevik.find.qa.qadetail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.find.adapter.QAQuestionAskAgainAdapter
import com.obdevik.find.model.QuestionDetailBean
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentMyQuestionAskAgainBinding

class ArkMyQuestionAskAgainFragment : BaseMvvmDataBindingFragment<FragmentMyQuestionAskAgainBinding, QaViewModel>() {
    var mQAQuestionAskAgainAdapter: QAQuestionAskAgainAdapter? = null

    override fun onBindLayout(): Int = R.layout.fragment_my_question_ask_again

    override fun onBindViewModel(): Class<QaViewModel> = QaViewModel::class.java

    override fun onBindVariableId(): Int = BR.viewModel

    override fun initView(view: View) {
        mQAQuestionAskAgainAdapter = QAQuestionAskAgainAdapter(ArrayList())
        mBinding.rcvQuestioningAskAgain.layoutManager = LinearLayoutManager(activity)
        mBinding.rcvQuestioningAskAgain.adapter = mQAQuestionAskAgainAdapter
        // With nested scrolling off, the list scrolls together with its enclosing container
        // instead of on its own.
        mBinding.rcvQuestioningAskAgain.isNestedScrollingEnabled = false
    }

    override fun initData() {
    }

    override fun initViewObservable() {
    }

    /**
     * Replaces the adapter's data with the bean's follow-up list, using the bean's avatar and user
     * name for the rows.
     */
    fun getQuestionAgainSuccess(questionDetailBean: QuestionDetailBean) {
        val mList = questionDetailBean.questionCloselyVOList
        mQAQuestionAskAgainAdapter!!.setAvatar(questionDetailBean.avatar)
        mQAQuestionAskAgainAdapter!!.setUserName(questionDetailBean.userName)
        mQAQuestionAskAgainAdapter!!.setNewData(mList)
    }
}
