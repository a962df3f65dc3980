/*
 * Shows the start page of a question set: initView reads a serialized TkMakeQuestionStart from the
 * arguments and writes its name, part name and total question count into the bound views. No data
 * loading or view-model observation happens here.
 */
package com.obdevik.tk.fragment.makequestion

import android.view.View

import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.FragmentArkTkMakeQuestionStartBinding
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.TkMakeQuestionStart

class ArkTkMakeQuestionStartFragment: BaseMvvmDataBindingFragment<FragmentArkTkMakeQuestionStartBinding, ArkTkMakeQuestionModel>() {

    lateinit var questionStart: TkMakeQuestionStart

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_make_question_start
    }

    override fun initData() {

    }

    override fun initView(mView: View) {
        // Missing arguments or a missing key makes requireArguments or the cast throw.
        questionStart = requireArguments().getSerializable("extra_ark_tk_question_start") as TkMakeQuestionStart

        mBinding.tvRealQuestionStartTitle.text = questionStart.name
        // The count is shown followed by the suffix "道题".
        mBinding.tvRealQuestionStartNum.text = "${questionStart.totalQuestionNum}道题"
        mBinding.tvRealQuestionStartTitle2.text = questionStart.partName

    }

    override fun initViewObservable() {

    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }



}
