/*
 * Hosts a vertical comment list on the question detail screen. initView builds the adapter with an
 * empty list and attaches it with a vertical layout manager. Nothing in this class loads comments;
 * the adapter is kept in a public field that stays null until initView runs.
 */
package com.obdevik.find.qa.qadetail

import androidx.recyclerview.widget.LinearLayoutManager
import android.view.View
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.find.adapter.QAQuestionCommentAdapter
import com.obdevik.find.qa.QaViewModel
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.FragmentQuestionCommentListBinding

/**
 * 功能: 问题 详情 -> 评论 Fragment
 */
class ArkQuestionCommentFragment() : BaseMvvmDataBindingFragment<FragmentQuestionCommentListBinding, QaViewModel>() {

    override fun onBindLayout(): Int {
        return R.layout.fragment_question_comment_list
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Null until initView, so code that sets data through it must run after the view is created.
     */
    var qaQuestionCommentAdapter: QAQuestionCommentAdapter? = null

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        qaQuestionCommentAdapter = QAQuestionCommentAdapter(ArrayList())
        mBinding.rcvQuestioningComment.layoutManager = LinearLayoutManager(activity)
        // Nested scrolling is turned off next so the list does not scroll on its own inside a
        // scrolling parent, which removes the bounce noted below.
        mBinding.rcvQuestioningComment.adapter = qaQuestionCommentAdapter
        //解决 滑动回弹 效果
        mBinding.rcvQuestioningComment.isNestedScrollingEnabled = false
    }

    override fun initViewObservable() {
    }
}
