package com.obdevik.tk.fragment.makequestion

import android.text.TextUtils
import android.view.View
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.bean.event.ExitFullScreen
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.databinding.FragmentArkTkCompositionBinding
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.event.AnalysisCollectPosition
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.router.TkARouterTurn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 刷题-作文
 */
class ArkTkCompositionFragment : BaseMvvmDataBindingFragment<FragmentArkTkCompositionBinding, ArkTkMakeQuestionModel>() {

    /**
     * Read from the fragment arguments in initView; the methods below read it without a check, so
     * they assume initView has already run.
     */
    lateinit var question: QuestionAnalyticalQuestion
    /**
     * Set only by addTkAnalysis when the stored answer is marked as analysed; both scroll handlers
     * dereference it with !!, so they throw while it is still null.
     */
    var mArkTkQuestionAnalysisFragment: ArkTkQuestionAnalysisFragment? = null

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_composition
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }

    override fun initData() {}
    override fun initViewObservable() {
    }

    override fun initView(mView: View) {
        // The argument under this key must hold a QuestionAnalyticalQuestion, or the cast fails.
        question =
            requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion
        mBinding.tvArkTkCompositionTitle.text = question.questionTypeName
        // The content area is hidden when the main content is null or empty; otherwise mathView
        // renders it.
        if (question.mainContent == null || TextUtils.isEmpty(question.mainContent)) {
            mBinding.contentViewComposition.visibility = View.GONE
        } else {
            mBinding.contentViewComposition.visibility = View.VISIBLE
            mBinding.mathView.setDisplayText(question.mainContent)
        }
        // The title is hidden for inner questions and for questionType 29, and shown in every
        // other case.
        if (question.isInner) {
            mBinding.tvArkTkCompositionTitle.visibility = View.GONE
        } else {
            if (question.questionType == 29) {
                mBinding.tvArkTkCompositionTitle.visibility = View.GONE
            } else {
                mBinding.tvArkTkCompositionTitle.visibility = View.VISIBLE
            }
        }
        // For the SINGLE_TOPIC style, the button marks the stored answer as analysed and then
        // calls addTkAnalysis again, which now attaches the analysis and hides the message and the
        // button.
        if (question.styleType == TkStyleTypeEnum.SINGLE_TOPIC.type) {
            mBinding.tvArkTkCompositionMessage.setText("本题暂不支持作答，可点击下方按钮核对答案并查看解析")
            mBinding.btnArkTkShowAnalysis.visibility = View.VISIBLE
            mBinding.btnArkTkShowAnalysis.clickWithTrigger {
                mViewModel.getQuestionAnswer(question.id).isAnalysis = true
                addTkAnalysis()
            }
        }
        // Also runs at setup, so an answer already marked as analysed shows its analysis at once;
        // otherwise only the message becomes visible.
        addTkAnalysis()
    }

    fun setViewAnalysisPosition() {
        val list = mViewModel.getQuestionAnalysisPosition(question)
        // The callback acts only for an item whose questionId matches this question. It scrolls to
        // the content view's bottom plus the analysis child's offset for the tapped type: a bottom
        // of 400 and an offset of 250 scroll to 650.
        mBinding.viewAnalysisPosition.setData(question.id, list) {
            if (question.id == it.questionId) {
                var top = mArkTkQuestionAnalysisFragment?.getViewTop(it.type)!!
                mBinding.nsvArkTkComposition.scrollTo(0, mBinding.contentViewComposition.bottom + top)
            }
        }
    }

    fun addTkAnalysis() {
        if (mViewModel.getQuestionAnswer(question.id).isAnalysis) {
            // Each call builds a new analysis fragment, and replace swaps out any earlier one in
            // fl_question_analysis, so repeated calls do not stack fragments.
            mArkTkQuestionAnalysisFragment = TkARouterTurn.goToArkTkQuestionAnalysisFragment(
                requireContext(),
                question
            ) as ArkTkQuestionAnalysisFragment
            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.replace(R.id.fl_question_analysis, mArkTkQuestionAnalysisFragment!!)
            // commitAllowingStateLoss lets the commit proceed even after the state has been saved,
            // though the change may be lost if that state is later restored.
            beginTransaction.commitAllowingStateLoss()
            mBinding.tvArkTkCompositionMessage.visibility = View.GONE
            mBinding.btnArkTkShowAnalysis.visibility = View.GONE
            // This must come after the field is assigned, because its callback reads the analysis
            // fragment.
            setViewAnalysisPosition()
        } else {
            mBinding.tvArkTkCompositionMessage.visibility = View.VISIBLE
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Once the view exists and the page is shown, only non-inner questions post their id as
        // progress. Playback is stopped on every visibility change.
        if (isVisibleToUser && isViewCreated) {
            if (!question.isInner){
                EventBus.getDefault().post(ReferTkHomeProgress(question.id))
            }
        }
        TkMediaPlayer.stop()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(exitFullScreen: ExitFullScreen) {
        // Hides the scroll view while this question is in full screen and shows it again on exit.
        // The post defers scrolling to the bottom until after layout.
        if (question.id == exitFullScreen.questionId) {
            if (exitFullScreen.isEnterFullScreen) {
                mBinding.nsvArkTkComposition.visibility = View.GONE
            } else {
                mBinding.nsvArkTkComposition.visibility = View.VISIBLE
            }
            mBinding.nsvArkTkComposition.post { mBinding.nsvArkTkComposition.fullScroll(View.FOCUS_DOWN) }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(collectPosition: AnalysisCollectPosition) {
        if (question.id == collectPosition.questionId) {
            // Scrolls to the study-note section, using the same offset rule as
            // setViewAnalysisPosition.
            val top = mArkTkQuestionAnalysisFragment?.getViewTop(QuestionFieldTypeEnum.STUDY_NOTE.type)!!
            mBinding.nsvArkTkComposition.scrollTo(0, mBinding.contentViewComposition.bottom + top)
        }
    }

}
