/*
 * Lists the questions of one paper passed in the fragment arguments, and opens the single-question
 * screen for a tapped row. The arguments are read in onCreateView before the base onCreateView
 * runs, so the lateinit mRealQuestion is set before anything that call triggers. initView copies
 * the paper's year onto each question, then hands the list to ReadAndWriteSpecialAdapter.
 */
package com.obdevik.tk.readwirte

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.FragmentReadSpecialListBinding
import com.obdevik.tk.model.RealQuestionList
import com.obdevik.tk.router.TkARouterTurn

class ReadAndWriteSpecialListFragment :
    BaseMvvmDataBindingFragment<FragmentReadSpecialListBinding, ReadAndWriteSpecialModel>() {

    var mReadSpecialAdapter: ReadAndWriteSpecialAdapter? = null
    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var mRealQuestion: RealQuestionList

    var mSubjectId = 0
    var mTabId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mSubjectId = requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID", 0)
        mTabId = requireArguments().getInt("EXTRA_FIND_TK_TAB_ID", 0)
        // An absent or differently typed argument makes this cast throw.
        mRealQuestion = requireArguments().getSerializable("EXTRA_FIND_TK_REAL_QUESTION") as RealQuestionList
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBindViewModel(): Class<ReadAndWriteSpecialModel>? {
        return ReadAndWriteSpecialModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_read_special_list
    }

    override fun initView(mView: View) {
        mBinding.rcvReadSpecialList.layoutManager = LinearLayoutManager(requireContext())
        mReadSpecialAdapter = ReadAndWriteSpecialAdapter()
        mBinding.rcvReadSpecialList.adapter = mReadSpecialAdapter
        // This writes the year into the shared question objects, which lets the adapter label
        // types 27 and 28 as year plus type name.
        mRealQuestion.questions.forEach {
            it.years = mRealQuestion.years
        }
        mReadSpecialAdapter!!.setNewData(mRealQuestion.questions)
        mBinding.tvReadSpecialListTitle.text = mRealQuestion.paperName
        // position indexes the same list given to the adapter, so the row and the question match.
        mReadSpecialAdapter!!.setOnItemClickListener { _, _, position ->
            val info = mRealQuestion.questions[position]
            // The question screen gets a one-element id list holding only the tapped question,
            // together with an empty string argument.
            val arrayListOf = arrayListOf<Int>()
            arrayListOf.add(info.id)

            TkARouterTurn.goToTkSingleQuestionActivity(
                requireContext(),
                mSubjectId,
                mTabId,
                TkStyleTypeEnum.SINGLE_TOPIC.type,
                info.id,
                TkBusinessLineEnum.TK_BUSINESS_MAIN.type,
                "",
                arrayListOf
            )
        }
    }


    override fun initData() {

    }

    override fun initViewObservable() {

    }


}
