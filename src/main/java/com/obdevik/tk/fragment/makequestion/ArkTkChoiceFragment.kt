/*
 * Shows one choice question whose type decides single or multiple picking, with a fixed true/false
 * pair for type 4, and records the user's picks through ArkTkMakeQuestionModel. initView reads the
 * question from the arguments, builds listSingleChoiceQuestion for the adapter in initOptionList,
 * then calls addTkAnalysis, which replaces selection marks with result marks once the answer is
 * flagged as analysed. In this code, option type 3 marks a current pick, 2 a user's answer shown
 * in analysis, 1 a correct answer and 0 nothing. Progress, submission and "next question" go out
 * over EventBus, and the two subscribers scroll or hide the scroll view for this question only.
 */
package com.obdevik.tk.fragment.makequestion

import android.text.TextUtils
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.bean.event.ExitFullScreen
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkChoiceQuestion
import com.obdevik.tk.TkMediaPlayer
import com.obdevik.tk.adapter.ArkTkChoiceQuestionAdapter
import com.obdevik.tk.databinding.FragmentArkTkChoiceBinding
import com.obdevik.tk.enumbean.QuestionFieldTypeEnum
import com.obdevik.tk.event.AnalysisCollectPosition
import com.obdevik.tk.event.ReferTkHomeNextQuestion
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.event.SubmitQuestion
import com.obdevik.tk.main.ArkTkMakeQuestionModel
import com.obdevik.tk.model.OptionInfo
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.router.TkARouterTurn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description： 选择题(单选/多选/正误)
 *
 */
class ArkTkChoiceFragment :
    BaseMvvmDataBindingFragment<FragmentArkTkChoiceBinding, ArkTkMakeQuestionModel>() {

    /**
     * Set only in initView, so any member that reads it before initView runs throws because it is
     * lateinit.
     */
    lateinit var question: QuestionAnalyticalQuestion

    /** 题目解析 */
    var mArkTkQuestionAnalysisFragment: ArkTkQuestionAnalysisFragment? = null

    /** 选择题列表 */
    var mArkTkChoiceQuestionAdapter: ArkTkChoiceQuestionAdapter? = null
    /**
     * Backing list shared with the adapter; it is rebuilt in question.optionList order by
     * initOptionList and addTkAnalysis, so a click position indexes both lists alike.
     */
    var listSingleChoiceQuestion: MutableList<TkChoiceQuestion> = ArrayList()

    override fun onBindLayout(): Int {
        return R.layout.fragment_ark_tk_choice
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {

    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }

    override fun initView(mView: View) {
        // Fails with an exception if the bundle has no arguments or the stored value is not a
        // QuestionAnalyticalQuestion.
        question = requireArguments().getSerializable("extra_ark_tk_question_analytical") as QuestionAnalyticalQuestion

        if (question.mainContent != null && !TextUtils.isEmpty(question.mainContent)) {
            mBinding.contentViewSingleChoice.visibility = View.VISIBLE
            mBinding.mathView.setDisplayText(question.mainContent)
        } else {
            mBinding.contentViewSingleChoice.visibility = View.GONE
        }

        // 题型1、5按多选处理，其余按单选处理
        mArkTkChoiceQuestionAdapter =
            ArkTkChoiceQuestionAdapter(object : ArkTkChoiceQuestionAdapter.IArkTkChoiceQuestionListener {
                override fun onChoiceQuestionItem(position: Int) {
                    if (question.questionType == 1 || question.questionType == 5)
                        setMultipleChoiceItemOnClick(position)
                    else {
                        setSingleChoiceItemOnClick(position)
                    }
                }
            }, question.questionType)
        mBinding.tvArkTkChoiceTitle.text = question.questionTypeName
        mBinding.rcvArkTkChoiceList.layoutManager = LinearLayoutManager(mContext)
        mBinding.rcvArkTkChoiceList.adapter = mArkTkChoiceQuestionAdapter
        // The item click and the adapter's own listener go to the same handlers, so either path
        // picks the multiple or single branch the same way.
        mArkTkChoiceQuestionAdapter!!.setOnItemClickListener { adapter, view, position ->
            if (question.questionType == 1 || question.questionType == 5)
                setMultipleChoiceItemOnClick(position)
            else {
                setSingleChoiceItemOnClick(position)
            }
        }

        //选择题
        initOptionList()

        // Must follow initOptionList, because in analysis mode it overwrites the pick marks with
        // result marks and rebuilds the list.
        addTkAnalysis()

        if (question.isInner) {
            mBinding.tvArkTkChoiceTitle.visibility = View.GONE
        } else {
            mBinding.tvArkTkChoiceTitle.visibility = View.VISIBLE
        }

        // The bar holding this button is shown only by initSubmitOption. Confirming marks the
        // answer as analysed first, so addTkAnalysis hides the bar and shows the analysis before
        // SubmitQuestion is posted.
        mBinding.errorMultipleQuestionBottom.mErrorQuestionSure?.setOnClickListener {
            mViewModel.upDateQuestionIsAnalysis(
                question.id,
                true
            )
            addTkAnalysis()
            EventBus.getDefault().post(
                SubmitQuestion(
                    question.id,
                )
            )
        }
    }

    /** 设置解析位置 */
    fun setViewAnalysisPosition() {
        // The callback scrolls to the option list's bottom plus the section's top inside the
        // analysis fragment; with a list bottom of 600 and a top of 250 it scrolls to y = 850.
        val list = mViewModel.getQuestionAnalysisPosition(question)
        mBinding.viewAnalysisPosition.setData(question.id, list) {
            if (question.id == it.questionId) {
                val top = mArkTkQuestionAnalysisFragment?.getViewTop(it.type)
                mBinding.nsvArkTkChoice.scrollTo(
                    0,
                    mBinding.rcvArkTkChoiceList.bottom + top!!
                )
            }
        }
    }

    /** tk解析数据 */
    fun addTkAnalysis() {
        // Does nothing until the answer is flagged as analysed. Picked keys become 2 and the rest
        // 0, and then correct keys become 1, which overrides 2. With a user answer of "AC" and a
        // true answer of "AB", A and B end as 1, C as 2 and D as 0. Keys are matched with
        // String.contains, not split.
        mViewModel.getQuestionAnswer(question.id).let { answer ->
            if (answer.isAnalysis) {
                mBinding.errorMultipleQuestionBottom.visibility = View.GONE
                // When the user answer is empty this pass is skipped, so earlier types (such as 3
                // from initOptionList) stay until the true-answer pass.
                if (!TextUtils.isEmpty(answer.userAnswer)) {
                    question.optionList.forEach {
                        if (answer.userAnswer.contains(it.optionKey))
                            it.type = 2
                        else it.type = 0
                    }
                }

                question.optionList.forEach {
                    if (question.trueAnswer.contains(it.optionKey))
                        it.type = 1
                }

                listSingleChoiceQuestion.clear()
                question.optionList.forEach {
                    listSingleChoiceQuestion.add(TkChoiceQuestion().apply {
                        name = it.optionValue
                        option = it.optionKey
                        id = it.id
                        questionId = it.questionId
                        type = it.type
                    })
                }
                mArkTkChoiceQuestionAdapter!!.setNewData(listSingleChoiceQuestion)
                // Each call builds a new analysis fragment and replaces whatever occupies
                // fl_question_analysis. commitAllowingStateLoss lets the commit go through even
                // after the state is saved.
                mArkTkQuestionAnalysisFragment = TkARouterTurn.goToArkTkQuestionAnalysisFragment(
                    requireContext(),
                    question
                ) as ArkTkQuestionAnalysisFragment
                val childFragmentManager = childFragmentManager
                val transaction: FragmentTransaction = childFragmentManager.beginTransaction()
                transaction.replace(
                    R.id.fl_question_analysis,
                    mArkTkQuestionAnalysisFragment!!
                )
                transaction.commitAllowingStateLoss()
                // Runs after the field is reassigned, so its scroll callback reads the new
                // analysis fragment.
                setViewAnalysisPosition()
            }
        }
    }

    /** 初始化选择数据 */
    fun initOptionList() {
        // The two fixed options are created afresh on every call, replacing any server options,
        // and get no id.
        if (question.questionType == 4) {
            question.optionList.clear()
            question.optionList.add(OptionInfo().apply {
                optionValue = "正确"
                optionKey = "T"
                questionId = question.id
            })
            question.optionList.add(OptionInfo().apply {
                optionValue = "错误"
                optionKey = "F"
                questionId = question.id
            })
        }

        // return@let leaves only the let block, so the list below is still rebuilt with the types
        // already present.
        mViewModel.getQuestionAnswer(question.id).let { answer ->
            if (TextUtils.isEmpty(answer.userAnswer))
                return@let
            question.optionList.forEach {
                // With a user answer of "BD", B and D get type 3 and every other option gets 0.
                it.type = if (answer.userAnswer.contains(it.optionKey))
                    3
                else
                    0
            }
        }

        listSingleChoiceQuestion.clear()
        question.optionList.forEach {
            listSingleChoiceQuestion.add(TkChoiceQuestion().apply {
                name = it.optionValue
                option = it.optionKey
                id = it.id
                questionId = it.questionId
                type = it.type
            })
        }
        // Passes the same list instance each time, so later in-place type changes reach the
        // adapter after notifyDataSetChanged.
        mArkTkChoiceQuestionAdapter!!.setNewData(listSingleChoiceQuestion)
    }

    /** 单选 */
    fun setSingleChoiceItemOnClick(position: Int) {
        // Once the answer is analysed, taps no longer change the choice.
        if (mViewModel.getQuestionAnswer(question.id).isAnalysis)
            return
        // In error/collect mode one tap saves the answer, marks it analysed, shows the analysis
        // and posts SubmitQuestion. Otherwise it only marks the pick and asks the parent to move
        // on.
        if (question.isErrorAndCollect) {
            mViewModel.upDateQuestionList(
                question.id,
                listSingleChoiceQuestion[position].option
            )
            mViewModel.upDateQuestionIsAnalysis(
                question.id,
                true
            )
            addTkAnalysis()
            EventBus.getDefault().post(
                SubmitQuestion(
                    question.id,
                )
            )
        } else {
            listSingleChoiceQuestion.forEach {
                it.type = 0
            }
            // Clearing every row first leaves exactly one row marked as picked.
            listSingleChoiceQuestion[position].type = 3
            mArkTkChoiceQuestionAdapter!!.notifyDataSetChanged()
            mViewModel.upDateQuestionList(
                question.id,
                listSingleChoiceQuestion[position].option
            )
            //通知父类进入下一道题
            EventBus.getDefault().post(
                ReferTkHomeNextQuestion(question.id, question.isInner, question.parentId)
            )
        }
    }

    /** 多选 */
    fun setMultipleChoiceItemOnClick(position: Int) {
        if (mViewModel.getQuestionAnswer(question.id).isAnalysis)
            return
        // Toggles the tapped row between picked (3) and unpicked (0).
        listSingleChoiceQuestion[position].type =
            if (listSingleChoiceQuestion[position].type == 3) 0 else 3

        mArkTkChoiceQuestionAdapter!!.notifyDataSetChanged()
        // Picked keys are joined in list order, not tap order: with rows A, B, C and taps on C
        // then A, the saved answer is "AC". With nothing picked, an empty string is saved.
        var userOption = ""
        listSingleChoiceQuestion.forEach {
            if (it.type == 3)
                userOption += it.option
        }
        mViewModel.upDateQuestionList(
            question.id,
            userOption
        )
        // Refreshes the confirm bar after every toggle, so it hides again when the last pick is
        // removed.
        initSubmitOption()
    }

    /** 多选提交按钮 */
    fun initSubmitOption() {
        // The bar shows only when the answer is not analysed, the question is in error/collect
        // mode and at least one row has type 3.
        if (mViewModel.getQuestionAnswer(question.id).isAnalysis) {
            mBinding.errorMultipleQuestionBottom.visibility = View.GONE
            return
        }
        if (question.isErrorAndCollect) {
            var isSelect = false
            listSingleChoiceQuestion.forEach {
                if (it.type == 3)
                    isSelect = true
            }
            if (isSelect)
                mBinding.errorMultipleQuestionBottom.visibility = View.VISIBLE
            else
                mBinding.errorMultipleQuestionBottom.visibility = View.GONE
        } else
            mBinding.errorMultipleQuestionBottom.visibility = View.GONE
    }

    /**
     * Every time the page becomes visible after its view exists, options and analysis are rebuilt
     * from the view model's stored answer. Only top-level questions report progress. The player is
     * stopped on every call, visible or not.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && isViewCreated) {
            initOptionList()
            addTkAnalysis()
            if (!question.isInner) {
                EventBus.getDefault().post(
                    ReferTkHomeProgress(question.id)
                )
            }
        }
        //停止播放
        TkMediaPlayer.stop()
    }

    override fun initData() {

    }

    /**
     * Events for other questions are ignored. The scroll view is hidden while this question is
     * full screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(exitFullScreen: ExitFullScreen) {
        if (question.id == exitFullScreen.questionId) {
            if (exitFullScreen.isEnterFullScreen) {
                mBinding.nsvArkTkChoice.visibility = View.GONE
            } else {
                mBinding.nsvArkTkChoice.visibility = View.VISIBLE
            }
            // Posted so the jump to the bottom runs after the visibility change has been laid out.
            mBinding.nsvArkTkChoice.post {
                mBinding.nsvArkTkChoice.fullScroll(NestedScrollView.FOCUS_DOWN)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(collectPosition: AnalysisCollectPosition) {
        if (question.id == collectPosition.questionId) {
            // Scrolls to the analysis fragment's study-note section, measured from the bottom of
            // the option list, as setViewAnalysisPosition does.
            val top = mArkTkQuestionAnalysisFragment?.getViewTop(QuestionFieldTypeEnum.STUDY_NOTE.type)
            mBinding.nsvArkTkChoice.scrollTo(
                0,
                mBinding.rcvArkTkChoiceList.bottom + top!!
            )
        }
    }

}
