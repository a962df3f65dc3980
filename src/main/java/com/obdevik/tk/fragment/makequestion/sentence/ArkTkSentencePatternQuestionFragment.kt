/*
 * Shows one sentence-pattern writing question as a row of tabs over a single child container, with
 * each tab swapping in its own child fragment. initView reads the question from the arguments and
 * builds the composition fragment. It then styles the TabLayout and hooks tab selection to
 * replaceFragment before initTabData fills the parallel title and fragment lists and adds tabs
 * whose tags are their list indices. The optional word, pattern and read-along tabs appear only
 * when the question carries a field of the matching type, while the dictation tab backed by the
 * composition fragment is always added last. defaultSelect then opens that last tab if the view
 * model marks the answer as analysed, and otherwise opens the first.
 */
package com.obdevik.tk.fragment.makequestion.sentence

import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.databinding.FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.fragment.makequestion.ArkTkCompositionFragment
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.FieldsExtensionVOS
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText

import org.greenrobot.eventbus.EventBus

class ArkTkSentencePatternQuestionFragment :
    BaseMvvmDataBindingFragment<FragmentArkTkPracticeOfWritingSentencePatternsQuestionBinding, ArkTkMakeQuestionModel>() {
    /**
     * Set from the arguments in initView, and read by the tab-building, selection and visibility
     * code, so it must be assigned before those run.
     */
    lateinit var mQuestion: QuestionAnalyticalQuestion
    var mQuestionFragment:ArkTkCompositionFragment? = null
    /**
     * Index-aligned with mTkRecordQuestionListTitle, and a tab's tag is its position in both
     * lists.
     */
    var mTkRecordQuestionListFragment = mutableListOf<Fragment>()
    var mTkRecordQuestionListTitle = mutableListOf<String>()
    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_practice_of_writing_sentence_patterns_question
    }

    override fun initView(mView: View) {
        mQuestion = requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion
        mQuestionFragment = TkARouterTurn.goToArkTkCompositionFragment(BaseApplication.appContext,mQuestion) as ArkTkCompositionFragment
        mBinding.tlArkTabQuestion.apply tabLayout@{
            LinearIndicator().apply {
                bindTabLayout(this@tabLayout)
                setAngle_2(20.toPx()).setWidth_2(0.toPx()).setHeight_2(36.toPx()).bind()
            }
            BaseText().apply {
                bindTabLayout(this@tabLayout)
                setNormalTextBold_2(false).setSelectTextBold_2(false)
                    .setNormalTextSize_2(12f).setSelectTextSize_2(12f).bind()
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // The tag set in initTabData is the list index, so toString().toInt() recovers
                    // it, and a tab without a tag would fail here.
                    replaceFragment(tab!!.tag.toString().toInt())
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
        }
        initTabData()
        // Must follow initTabData, which fills the lists that defaultSelect indexes.
        defaultSelect()
    }

    fun defaultSelect() {
        val questionAnswer = mViewModel.getQuestionAnswer(mQuestion.id)
        if(questionAnswer.isAnalysis){
            // The last entry is always the composition fragment, so an analysed answer opens the
            // dictation tab.
            mBinding.tlArkTabQuestion.getTabAt(mTkRecordQuestionListFragment.size-1)?.select()
            replaceFragment(mTkRecordQuestionListFragment.size-1)
        }else{
            mBinding.tlArkTabQuestion.getTabAt(0)?.select()
            replaceFragment(0)
        }
    }

    fun replaceFragment(index: Int) {
        childFragmentManager.beginTransaction().replace(R.id.fl_ark_tab_question,mTkRecordQuestionListFragment[index]).commit()
    }

    fun initTabData() {
        mTkRecordQuestionListTitle.clear()
        // Keyed by fieldType, so if two entries share a type, the later one wins.
        val questionFieldType = mutableMapOf<Int,FieldsExtensionVOS>()
        mQuestion.fieldsExtensionVOS?.let {
            it.forEach {fieldsExtensionVOS ->
                questionFieldType[fieldsExtensionVOS.fieldType] = fieldsExtensionVOS
            }
        }
        // Each optional tab keeps its fixed numeric prefix, so with only the pattern field the
        // titles are 2.背句型 and 4.默写, at tags 0 and 1.
        if(null != questionFieldType[QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_WORD.getType()]){
            mTkRecordQuestionListTitle.add("1.背词")
            mTkRecordQuestionListFragment.add(TkARouterTurn.goToArkTkWordListFragment(BaseApplication.appContext,questionFieldType[QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_WORD.getType()]!!))
        }
        if(null != questionFieldType[QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS.getType()]){
            mTkRecordQuestionListTitle.add("2.背句型")
            mTkRecordQuestionListFragment.add(TkARouterTurn.goToArkTkWordListFragment(BaseApplication.appContext,questionFieldType[QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS.getType()]!!))
        }

        if(null != questionFieldType[QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_SENTENCE.getType()]){
            mTkRecordQuestionListTitle.add("3.跟读")
            mTkRecordQuestionListFragment.add(TkARouterTurn.goToArkTkWordListFragment(BaseApplication.appContext,questionFieldType[QuestionFieldTypeEnum.PRACTICE_OF_WRITING_SENTENCE_PATTERNS_SENTENCE.getType()]!!))
        }
        mTkRecordQuestionListTitle.add("4.默写")
        mTkRecordQuestionListFragment.add(mQuestionFragment!!)
        // Shows the first fragment straight away, before any tab exists.
        childFragmentManager.beginTransaction().replace(R.id.fl_ark_tab_question,mTkRecordQuestionListFragment[0]).commit()
        mTkRecordQuestionListTitle.forEachIndexed { index, s ->
            mBinding.tlArkTabQuestion.apply {
                addTab(
                    newTab().setText(s).setTag(index)
                )
            }
        }
        // With only the always-present dictation tab the bar is hidden, since there is nothing to
        // switch to.
        if(mTkRecordQuestionListTitle.size>1){
            mBinding.tlArkTabQuestion.visibility = View.VISIBLE
        }else{
            mBinding.tlArkTabQuestion.visibility = View.GONE
        }
    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel>? {
        return ArkTkMakeQuestionModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The progress refresh is posted only when the page becomes visible and isViewCreated is
        // true, and it carries this question's id.
        if (isVisibleToUser && isViewCreated) {
            //刷新进度条
            EventBus.getDefault().post(ReferTkHomeProgress(mQuestion.id))
        }
        // Playback stops on every visibility change, whether the page is being shown or hidden.
        TkMediaPlayer.stop()
    }


}
