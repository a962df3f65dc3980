/*
 * Shows one discipline's knowledge groups as a list and records which child knowledge points are
 * ticked. The subject and discipline ids come from the fragment arguments, and the view model is
 * asked for the list. The result LiveData builds the adapter. Every tick change inside the
 * adapter, and the clear-all button, call knowledgeIds. That method writes the selected child ids
 * into the host activity's map under this fragment's discipline id, so the host must be a
 * KnowledgeActivity.
 */
package com.obdevik.tk.knowledge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.databinding.FragmentArkTkIntelligentPaperMathKnowledgeBinding
import com.obdevik.tk.knowledge.adapter.IntelligentPaperMathKnowledgeAdapter
import com.obdevik.tk.model.QuestionKnowledge

class KnowledgeListFragment: BaseMvvmDataBindingFragment<FragmentArkTkIntelligentPaperMathKnowledgeBinding, IntelligentPaperMathViewModel>() {

    var mSubjectId: Int=0;

    var mDisciplineId : Int = 0

    var mIntelligentPaperMathKnowledgeAdapter: IntelligentPaperMathKnowledgeAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Arguments are read before the view is built; requireArguments throws if none were set,
        // and a missing key gives 0.
        mSubjectId= requireArguments().getInt("EXTRA_FIND_TK_MODEL_ID", 0)
        mDisciplineId= requireArguments().getInt("EXTRA_FIND_TK_DISCIPLINE_ID", 0)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onBindLayout() =
        R.layout.fragment_ark_tk_intelligent_paper_math_knowledge

    override fun onBindVariableId() = BR.viewModel

    override fun onBindViewModel(): Class<IntelligentPaperMathViewModel> =
        IntelligentPaperMathViewModel::class.java

    override fun initView(mView: View) {
        // Starts the fetch; the result arrives through onQuestionKnowledgeSuccessLiveData,
        // observed below.
        mViewModel.getQuestionBankKnowledgeList(mSubjectId, mDisciplineId)
    }

    override fun initData() {
    }

    override fun initViewObservable() {
        observe(mViewModel.onQuestionKnowledgeSuccessLiveData,::onQuestionKnowledgeSuccess)
    }
    fun onQuestionKnowledgeSuccess(list:List<QuestionKnowledge>){
        mBinding.rcvIntelligentPaperMathKnowledgeList.layoutManager =
            LinearLayoutManager(requireContext())
        // A new adapter is created for every result; its callback recomputes the saved ids after
        // each tick.
        mIntelligentPaperMathKnowledgeAdapter =
            IntelligentPaperMathKnowledgeAdapter(
                knowledgeClick = fun () {
                    knowledgeIds()
            }
            )
        mBinding.rcvIntelligentPaperMathKnowledgeList.adapter =
            mIntelligentPaperMathKnowledgeAdapter
        mIntelligentPaperMathKnowledgeAdapter!!.setNewData(list)
        mBinding.tvArkTkIntelligentPaperKnowledgeClearAll.clickWithTrigger{
            // Clears both the group flags and each child's flag, because knowledgeIds reads only
            // the children; resetting the data redraws the tabs and labels.
            list.forEach {
                it.isSelect=false
                it.children.forEach {knowledge->
                    knowledge.isSelect=false
                }
            }
            mIntelligentPaperMathKnowledgeAdapter!!.setNewData(list)
            knowledgeIds()
        }
    }

    /**
     * Collects the ids of ticked children across all groups and ignores group flags; for example,
     * children 1 (ticked), 2 and 3 (ticked) give [1, 3].
     */
    fun knowledgeIds(){
        val ids = mutableListOf<Int>()
        mIntelligentPaperMathKnowledgeAdapter!!.data.forEach {
            it.children.forEach { knowledge ->
                if (knowledge.isSelect) {
                    ids.add(knowledge.id)
                }
            }
        }
        val activity = requireActivity() as KnowledgeActivity
        // An existing list for this discipline is emptied and refilled in place rather than
        // replaced; an empty result is still stored, so clear-all leaves an empty entry.
        if (activity.mDisciplineIdToKnowledgeIdsMap[mDisciplineId] != null) {
            activity.mDisciplineIdToKnowledgeIdsMap[mDisciplineId]?.clear()
            activity.mDisciplineIdToKnowledgeIdsMap[mDisciplineId]?.addAll(ids)
        } else {
            activity.mDisciplineIdToKnowledgeIdsMap[mDisciplineId] = ids
        }
    }
}
