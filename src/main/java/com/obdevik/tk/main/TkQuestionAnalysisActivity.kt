/*
 * Shows the answer analysis for one answer record as a pager of question pages, with an answer
 * sheet, a progress bar, feedback and collect actions. Loading runs as a chain. onCreate calls
 * getQuestionJudgeAuthority. When questionVideoAuthorityLiveData emits, the analysis is requested,
 * and its result fills the answer and question maps. Only then is the report fetched, so
 * questionInfoReportRootSuccess can look every question up by id. That step builds the pages, the
 * sheet entries and mQuestionList in one pass. Sheet taps, page changes and ReferTkHomeProgress
 * events update the position and the running number shown against allNum.
 */
package com.obdevik.tk.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.AnswerReportTitle
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkHelper
import com.obdevik.tk.adapter.CommonPageAdapter
import com.obdevik.tk.databinding.ActivityTkMakeQuestionAnalysisBinding
import com.obdevik.tk.dialog.TkAnswerSheetDialog
import com.obdevik.tk.dialog.TkFeedBackDialog
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.fragment.makequestion.ArkTkListeningFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMakeQuestionStartFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment
import com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment
import com.obdevik.tk.model.QuestionAnalytical
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankAnswerInfoReportRoot
import com.obdevik.tk.model.QuestionBankExtend
import com.obdevik.tk.model.QuestionReport
import com.obdevik.tk.model.QuestionReportQuestions
import com.obdevik.tk.model.QuestionSubjectAuthority
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * description :查看解析
 */
class TkQuestionAnalysisActivity :
    BaseMvvmDataBindingActivity<ActivityTkMakeQuestionAnalysisBinding, ArkTkMakeQuestionModel>() {
    var mMakeQuestionAdapter: CommonPageAdapter? = null
    /**
     * Last report root received; postAddCollectQuestion reads its paperId and businessName.
     */
    var mReport: QuestionBankAnswerInfoReportRoot? = null
    var mAnswerInfoId = 0
    var mModelId = 0
    var mTabId = 0
    var mBusinessLine = 0
    var mStyleType = 0
    var mType = 0
    var mQuestionId = 0
    /**
     * Count of numbered sheet entries, copied from index once the sheet is built; it is the
     * denominator of the progress bar.
     */
    var allNum = 0
    /**
     * Running number: incremented for each numbered sheet entry while the sheet is built, then
     * reused by setPosition as the number of the entry jumped to.
     */
    var index = 0
    /**
     * Pager position of the visible page, set in onPageSelected; it is also used as an index into
     * mQuestionList, which setCollect bounds-checks.
     */
    var mCurrentIndex = 0
    /**
     * Number shown in the progress label; the feedback button uses it to find the current sheet
     * entry.
     */
    var mProgressIndex = 1
    var mTkAnswerSheetDialog: TkAnswerSheetDialog? = null
    var mTkFeedBackDialog: TkFeedBackDialog? = null
    /**
     * Pager pages in display order; passed to the adapter in onCreate and again through updatePage
     * after it is filled.
     */
    var mMakeQuestionListFragment: MutableList<Fragment> = mutableListOf()
    /**
     * Answer sheet rows: AnswerReportTitle headers mixed with AnswerReport items. Rows with
     * itemType 1 are cast to AnswerReport everywhere, so only AnswerReport rows may carry that
     * type.
     */
    val mTkAnswerSheetList: MutableList<MultiItemEntity> = mutableListOf()
    /**
     * One entry per top-level question, including parents of inner questions, in the order their
     * pages were built.
     */
    val mQuestionList: MutableList<QuestionAnalyticalQuestion> = mutableListOf()
    /**
     * Top-level questions keyed by id; inner questions are not stored here and are reached through
     * their parent's innerQuestionVOList.
     */
    var mAllQuestionMap =
        mutableMapOf<Int, QuestionAnalyticalQuestion>()
    /**
     * Answers keyed by question id, covering both top-level and inner questions.
     */
    var mAllAnswerMap =
        mutableMapOf<Int, QuestionAnalyticalAnswer>()


    override fun onBindLayout(): Int {
        return R.layout.activity_tk_make_question_analysis
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Extras default to 0 when absent; a mQuestionId of 0 means no start question, so the view
        // opens at the first entry.
        mAnswerInfoId = intent.getIntExtra("EXTRA_FIND_TK_ANSWER_INFO_ID", 0)
        mModelId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID", 0)
        mType = intent.getIntExtra("EXTRA_FIND_TK_ANSWER_TYPE", 0)
        mQuestionId = intent.getIntExtra("EXTRA_FIND_TK_QUESTION_ID", 0)
        // Starts the load chain; the analysis and report requests follow from the observers
        // registered in initViewObservable.
        mViewModel.getQuestionJudgeAuthority(mModelId)
        mMakeQuestionAdapter =
            CommonPageAdapter(supportFragmentManager, mMakeQuestionListFragment)
        mBinding.vpTkMakeQuestion.adapter = mMakeQuestionAdapter
        // The bar stays empty until the report arrives and setAnalysisProgress runs.
        mBinding.progressTkMakeQuestion.progress = 0f
    }

    override fun initData() {
        mBinding.imgTkMakeQuestionClose.setOnClickListener {
            finish()
        }

        mBinding.tvTkMakeQuestionTitleFeedBack.clickWithTrigger {
            // mProgressIndex is the 1-based running number, so the question is found by the sheet
            // entry with that name. Inner questions report their parent's id, and other questions
            // report their own.
            val report = mTkAnswerSheetList.firstOrNull {
                it.itemType == 1 && (it as AnswerReport).name == mProgressIndex.toString()
            } as? AnswerReport ?: return@clickWithTrigger
            val questionId = report.questionId
            val parentQuestionId =
                if (report.pQuestionId != 0) report.pQuestionId else questionId
            mTkFeedBackDialog = TkFeedBackDialog(this@TkQuestionAnalysisActivity, parentQuestionId)
            mTkFeedBackDialog?.let {
                WindowShowInjector.dialogShow(it)
                it.show()
            }
            // Sizes the dialog for the current width class; onWidthWindowSize resizes it again if
            // the width changes while it is open.
            mTkFeedBackDialog?.setTkFeedBackDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }
        mBinding.tvTkMakeQuestionTitleAnswerSheet.clickWithTrigger {
            // A new dialog is built on each tap from the current sheet list; tapping a row jumps
            // to it through setPosition.
            mTkAnswerSheetDialog =
                TkAnswerSheetDialog(
                    this@TkQuestionAnalysisActivity,
                    mTkAnswerSheetList,
                    object :
                        TkAnswerSheetDialog.ITkAnswerSheetItemOnClick {
                        override fun onTkAnswerSheetItemOnClick(answerReport: AnswerReport) {
                            setPosition(answerReport)
                        }

                        override fun onTkAnswerSheetSubmit() {

                        }
                    },
                    false
                )
            mTkAnswerSheetDialog?.let {
                WindowShowInjector.dialogShow(it)
                it.show()
            }
            mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }
        // setOnPageChangeListener replaces any listener set before, unlike
        // addOnPageChangeListener.
        mBinding.vpTkMakeQuestion.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // mCurrentIndex is updated first so setCollect, and any setPosition running in the
                // same call, read the new page.
                mCurrentIndex = position
                // INVISIBLE keeps the progress group's space in the layout while it is hidden on a
                // start page.
                if (mMakeQuestionListFragment[position] is ArkTkMakeQuestionStartFragment) {
                    mBinding.groupProgress.visibility = View.INVISIBLE
                } else {
                    mBinding.groupProgress.visibility = View.VISIBLE
                }
                // On every page change the collect-folder view is hidden and the collect icon is
                // redrawn for the new page.
                mBinding.viewChangeCollect.hindChangeView()
                setCollect()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Shows the filled or empty collect icon for mQuestionList[mCurrentIndex]; if the pager
     * position is past the end of that list, the icon is left as it was instead of throwing.
     */
    fun setCollect() {
        if (mCurrentIndex <= mQuestionList.size - 1) {
            if (mQuestionList[mCurrentIndex].isCollect == 1) {
                mBinding.tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect_success)
            } else {
                mBinding.tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect)
            }
        }

    }

    /**
     * Jumps to a sheet entry. The pager moves to the entry's pQuestionIndex page, and for inner
     * questions that page's fragment is told which inner question to show. The lookup uses
     * mCurrentIndex, which onPageSelected updates during the currentItem assignment when the page
     * changes, and which already matches when it does not.
     */
    fun setPosition(answerReport: AnswerReport) {
        mBinding.vpTkMakeQuestion.currentItem = answerReport.pQuestionIndex
        if (TkHelper.isInnerQuestion(answerReport.classificationCode)) {
            if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkMaterialFragment) {
                (mMakeQuestionListFragment[mCurrentIndex] as ArkTkMaterialFragment).setPosition(
                    answerReport.questionIndex
                )
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkListeningFragment) {
                (mMakeQuestionListFragment[mCurrentIndex] as ArkTkListeningFragment).setPosition(
                    answerReport.questionIndex
                )
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkReadQuestionFragment) {
                (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).setPosition(
                    0
                )
                // The read-question fragment is first reset to position 0; 100 ms later, on the UI
                // thread, the inner position is set on its mQuestionFragment, and nothing happens
                // if that field is null then.
                ThreadUtils.runOnUiThread({
                    (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment)
                        .mQuestionFragment
                        ?.setPosition(answerReport.questionIndex)
                }, 100)
            }
        }
        // name always holds the running number written by setSheetListAndAllQuestion, so it
        // parses; entry "4" gives index 4 and progress 4/allNum.
        index = Integer.parseInt(answerReport.name)
        setAnalysisProgress(index, allNum, answerReport.questionId)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Progress refresh requested by question id; ignored unless this activity is on top. If no
     * sheet entry has that id, the number shown becomes 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referTkHomeProgress: ReferTkHomeProgress) {
        if (!isTopActivity) return
        // This local shadows the field, so the field index is left unchanged here.
        var index = 0
        for (i in 0 until mTkAnswerSheetList.size) {
            if (mTkAnswerSheetList[i].itemType == 1) {
                val report = (mTkAnswerSheetList[i] as AnswerReport)
                if (report.questionId == referTkHomeProgress.id) {
                    index = Integer.parseInt(report.name)
                    break
                }

            }

        }
        setAnalysisProgress(index, allNum, referTkHomeProgress.id)
    }


    /**
     * Writes the label pair and the progress fraction. Example: index 3 with allNum 12 shows 3 and
     * /12 with progress 0.25. With allNum 0 the float division gives NaN or Infinity instead of
     * throwing.
     */
    fun setAnalysisProgress(index: Int, allNum: Int, questionId: Int) {
        mBinding.tvTkMakeQuestionAllNum.text = "/$allNum"
        mBinding.tvTkMakeQuestionNowNum.text = index.toString()
        mProgressIndex = index
        mBinding.progressTkMakeQuestion.progress = index.toFloat() / allNum.toFloat()
    }

    /**
     * Each LiveData drives one step of the load chain or the collect state shown in the title bar.
     */
    override fun initViewObservable() {
        observe(mViewModel.questionAnalyticalLiveData, ::questionAnalyticalSuccess)
        observe(mViewModel.questionInfoReportRootLiveData, ::questionInfoReportRootSuccess)
        observe(mViewModel.questionVideoAuthorityLiveData, ::questionVideoAuthority)
        observe(mViewModel.collectLiveData, ::onCollectSuccess)
    }

    /**
     * On true, marks the current question collected and opens the folder-change view, whose
     * callback posts the collect again with the chosen folder; on false, marks it not collected.
     * The icon is redrawn either way.
     */
    fun onCollectSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            mBinding.viewChangeCollect.showChangeView(
                mModelId,
                mBusinessLine,
                ::onCollectChangeSuccess
            )
            mQuestionList[mCurrentIndex].isCollect = 1
        } else {
            mQuestionList[mCurrentIndex].isCollect = 0
        }
        setCollect()
    }

    fun onCollectChangeSuccess(collectFolderId: Int) {
        postAddCollectQuestion(collectFolderId)
    }

    /**
     * Builds the collect request for the current question. Folder 0, the default, is sent with
     * isDefault 1 through the one-argument call; any other folder id is sent with isDefault 0, the
     * folder id and the extra true flag.
     */
    fun postAddCollectQuestion(
        collectFolderId: Int = 0
    ) {
        val question = mQuestionList[mCurrentIndex]
        var paperId = 0
        var businessName = ""
        // Paper id and name come from the report only when its paperId is non-zero; otherwise 0
        // and an empty name are sent.
        mReport?.let {
            if(it.paperId != 0){
                paperId = it.paperId
                businessName= it.businessName
            }

        }
        val postQuestionBankCollect = PostQuestionBankCollect()
        postQuestionBankCollect.businessLine = mBusinessLine
        postQuestionBankCollect.modelId = mModelId.toString()
        postQuestionBankCollect.type = mStyleType
        postQuestionBankCollect.questionId = question.id
        postQuestionBankCollect.paperId = paperId
        postQuestionBankCollect.paperName = businessName
        if (collectFolderId == 0) {
            postQuestionBankCollect.isDefault = 1
            mViewModel.postAddCollectQuestion(postQuestionBankCollect)
        } else {
            postQuestionBankCollect.isDefault = 0
            postQuestionBankCollect.collectFolderId = collectFolderId
            mViewModel.postAddCollectQuestion(postQuestionBankCollect, true)
        }
    }

    /**
     * The authority value is not read; its arrival only triggers loading the analysis for this
     * record and answer type.
     */
    fun questionVideoAuthority(questionVO: QuestionSubjectAuthority) {
        mViewModel.getQuestionAnalytical(mAnswerInfoId, mType)
    }


    /**
     * Indexes the analysis before the report is requested at the end, because
     * questionInfoReportRootSuccess looks every question up in mAllQuestionMap.
     */
    fun questionAnalyticalSuccess(result: QuestionAnalytical) {
        mAllAnswerMap.clear()
        mAllQuestionMap.clear()
        // Maps each inner question id to its parent id, so answers to inner questions can be
        // linked back to their parent.
        val parentQuestionMap = mutableMapOf<Int, Int>()
        for (question in result.questionVOList) {
            if (question.innerQuestionVOList.size > 0) {
                for (innerQuestion in question.innerQuestionVOList) {
                    parentQuestionMap[innerQuestion.id] = innerQuestion.parentId
                }
            }
        }
        val answerVOS = mutableListOf<QuestionAnalyticalAnswer>()
        // Every answer is flagged as analysis and kept in both the map and the list; if two
        // answers share a questionId, the map keeps the later one while the list keeps both.
        for (answer in result.answerVOS) {
            if (parentQuestionMap[answer.questionId] != null) {
                answer.parentQuestionId = parentQuestionMap[answer.questionId]!!
            }
            mAllAnswerMap[answer.questionId] = answer
            answer.isAnalysis = true
            answerVOS.add(answer)
        }
        for (question in result.questionVOList) {
            // Top-level questions take the blanks result list of their own answer when one exists.
            if (mAllAnswerMap[question.id] != null) {
                mAllAnswerMap[question.id]?.let {
                    question.blanksResultList = it.blanksResultList
                }
            }
            mAllQuestionMap[question.id] = question
        }
        // saveQuestion is reached through the class, not through mViewModel, so the answer list is
        // stored in companion state shared beyond this view model instance.
        ArkTkMakeQuestionModel.saveQuestion.tsAnswersVO.userAnswerVOS = answerVOS
        mViewModel.getQuestionBankAnswerInfoForRecordId(mAnswerInfoId)
    }

    /**
     * Resizes whichever dialogs exist: compact gets the compact size, medium and expanded the wide
     * one, and a null class changes nothing.
     */
    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize?,
        heightWindowSizeClass: WindowSize
    ) {

        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(true)
                mTkFeedBackDialog?.setTkFeedBackDialogSize(true)
            }

            WindowSize.EXPANDED, WindowSize.MEDIUM -> {
                mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(false)
                mTkFeedBackDialog?.setTkFeedBackDialogSize(false)
            }

            else -> {

            }
        }
    }

    /**
     * Builds the whole view from the report: with mType 1 the report is narrowed first, then each
     * entry adds its page, sheet rows and mQuestionList item in one pass, so the three stay in the
     * same order.
     */
    fun questionInfoReportRootSuccess(result: QuestionBankAnswerInfoReportRoot) {
        mReport = result
        mTkAnswerSheetList.clear()
        mQuestionList.clear()
        var reportList = result.report.questionReportList
        if (mType == 1) {
            // With mType 1, each group keeps only questions present in the analysis whose result
            // is 2 or 0, and a group left empty is dropped together with its title.
            reportList = mutableListOf()
            for (report in result.report.questionReportList) {
                val questionReport = QuestionReport()
                val questionsList = mutableListOf<QuestionReportQuestions>()
                for (questions in report.questions) {
                    if (mAllQuestionMap[questions.questionId] != null) {
                        if (questions.result == 2 || questions.result == 0) {
                            questionsList.add(questions)
                        }
                    }
                }
                if (questionsList.size > 0) {
                    questionReport.name = report.name
                    questionReport.questions = questionsList
                    reportList.add(questionReport)
                }

            }
        }
        for (questionReport in reportList) {
            // Groups with an empty name add no title row.
            if (!TextUtils.isEmpty(questionReport.name)) {
                mTkAnswerSheetList.add(AnswerReportTitle(questionReport.name.toString()))
            }
            for (questions in questionReport.questions) {
                // Report entries without a matching top-level question are skipped and get no
                // page, sheet row or number.
                val questionVO = mAllQuestionMap[questions.questionId]
                if (questionVO != null) {
                    questionVO.modelId = mModelId
                    questionVO.tabId = mTabId
                    // subjectId is 0 when curriculumId is non-zero; otherwise result.modelId is
                    // parsed, and a non-numeric value throws NumberFormatException.
                    questionVO.questionBankExtend = QuestionBankExtend(
                        businessLine = result.businessLine,
                        paperId = result.paperId,
                        productId = result.productId,
                        productCurriculumId = result.curriculumId,
                        subjectId = if (result.curriculumId != 0) 0 else Integer.parseInt(result.modelId)
                    )
                    // Pages are added before setSheetListAndAllQuestion runs, because its rows
                    // take the last page index as their pQuestionIndex.
                    TkHelper.setClassQuestionList(
                        questionVO,
                        mMakeQuestionListFragment
                    )
                    setSheetListAndAllQuestion(questionVO)
                    mQuestionList.add(questionVO)
                }
            }
        }

        // index now equals the number of numbered rows; one plain question plus a parent with
        // three inner questions gives 4.
        allNum = index
        mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
        var mReportData: AnswerReport? = null
        // With a start question, the pager jumps to its row and the event handler sets the number;
        // if no row matches, no jump happens and the number becomes 0, and nothing changes unless
        // the activity is on top.
        if (mQuestionId != 0) {
            for (i in 0 until mTkAnswerSheetList.size) {
                if (mTkAnswerSheetList[i].itemType == 1) {
                    val report = (mTkAnswerSheetList[i] as AnswerReport)
                    if (report.questionId == mQuestionId) {
                        mReportData = report
                        break
                    }

                }
            }
            mReportData?.let {
                setPosition(it)
            }
            onEventMainThread(ReferTkHomeProgress(mQuestionId))
        } else {
            // Otherwise the first AnswerReport in sheet order supplies the question id, and
            // progress starts at 1.
            var questionId = 0
            for (i in 0 until mTkAnswerSheetList.size) {
                if (mTkAnswerSheetList[i].itemType == 1) {
                    val report = (mTkAnswerSheetList[i] as AnswerReport)
                    questionId = report.questionId
                    break

                }
            }
            setAnalysisProgress(1, allNum, questionId)
        }
        setCollect()
        // mBusinessLine and mStyleType are set here, after setCollect, and are read later whenever
        // a collect request is built.
        mBusinessLine = result.businessLine
        mStyleType = result.type
        // E-book papers cannot be collected
        if (TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER.code != result.type) {
            mBinding.tvTkMakeQuestionTitleCollect.visibility = View.VISIBLE
        } else {
            mBinding.tvTkMakeQuestionTitleCollect.visibility = View.GONE
        }
        // Toggles collection: a collected question is cancelled with the report's businessLine,
        // and an uncollected one is added to the default folder.
        mBinding.tvTkMakeQuestionTitleCollect.setOnClickListener {
            val question = mQuestionList[mCurrentIndex]
            if (mQuestionList[mCurrentIndex].isCollect == 1) {
                mViewModel.putCancelCollectQuestion(
                    question.id,
                    result.businessLine.toString()
                )
            } else {
                postAddCollectQuestion()
            }
        }
    }

    /**
     * Appends numbered sheet rows for one question. A plain question adds one row whose
     * questionIndex equals its running number. A parent adds one row per inner question, with
     * pQuestionId set and questionIndex as its 0-based place in the parent. Example: after one
     * plain question, a parent with three inner questions gets names 2, 3, 4 and questionIndex 0,
     * 1, 2, all on the same page.
     */
    fun setSheetListAndAllQuestion(questionVO: QuestionAnalyticalQuestion) {
        if (!TkHelper.isInnerQuestion(questionVO.classificationCode)) {
            index++
            val report = AnswerReport()
            report.questionId = questionVO.id
            report.questionType = questionVO.questionType
            report.classificationCode = questionVO.classificationCode
            report.name = index.toString()
            report.questionIndex = index
            report.pQuestionIndex = mMakeQuestionListFragment.size - 1
            val answer = mAllAnswerMap[questionVO.id]
            // state keeps its default when the question has no answer.
            if (answer != null) {
                report.state = answer.resultFlag
            }
            mTkAnswerSheetList.add(report)
        } else {
            for (i in 0 until questionVO.innerQuestionVOList.size) {
                val innerQuestion = questionVO.innerQuestionVOList[i]
                index++
                val report = AnswerReport()
                report.pQuestionId = questionVO.id
                report.questionId = innerQuestion.id
                // Inner rows take the parent's type and classification, so setPosition recognises
                // them as inner questions.
                report.questionType = questionVO.questionType
                report.classificationCode = questionVO.classificationCode
                report.name = index.toString()
                report.questionIndex = i
                report.pQuestionIndex = mMakeQuestionListFragment.size - 1
                val answer = mAllAnswerMap[innerQuestion.id]
                if (answer != null) {
                    report.state = answer.resultFlag
                }
                mTkAnswerSheetList.add(report)
            }

        }


    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no instance state is saved
    }
}
