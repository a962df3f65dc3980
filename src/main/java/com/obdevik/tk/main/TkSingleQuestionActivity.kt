/*
 * Shows a fixed list of question bank questions, chosen by the ID list in the launching intent, as
 * pages of a ViewPager with an answer sheet, a progress bar, feedback and a collect toggle.
 * onCreate builds a GetQuestionBankQuestion request from the intent extras and hands it to the
 * view model. The result comes back through questionInfoLiveData into getQuestionInfo, which
 * builds one fragment per top-level question and one answer-sheet entry per answerable question or
 * sub-question. The sheet entries, mAllQuestion and the field index stay in step: entry N
 * (one-based) describes mAllQuestion[N - 1], and setPosition and setMakeProgress turn an entry
 * back into a page and a progress number. EventBus progress and next-question events are handled
 * only while this activity is on top, and collect results return through collectLiveData into
 * onCollectSuccess.
 */
package com.obdevik.tk.main

import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.gone
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkHelper
import com.obdevik.tk.adapter.CommonPageAdapter
import com.obdevik.tk.databinding.ActivityTkSingleQuestionBinding
import com.obdevik.tk.dialog.TkAnswerSheetDialog
import com.obdevik.tk.dialog.TkFeedBackDialog
import com.obdevik.tk.dialog.TkQuestionGuideDialog
import com.obdevik.tk.event.AnalysisCollectPosition
import com.obdevik.tk.event.ReferCollect
import com.obdevik.tk.event.ReferTestPaper
import com.obdevik.tk.event.ReferTkHomeNextQuestion
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.event.SubmitQuestion
import com.obdevik.tk.fragment.makequestion.ArkTkListeningFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment
import com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment
import com.obdevik.tk.model.BatchCommit
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankExtend
import com.obdevik.tk.model.QuestionBankQuestionInfo
import com.obdevik.tk.router.TkARouterTurn
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TkSingleQuestionActivity :
    BaseMvvmDataBindingActivity<ActivityTkSingleQuestionBinding, ArkTkMakeQuestionModel>() {
    /**
     * Built in onCreate around the mMakeQuestionListFragment list itself, so getQuestionInfo fills
     * that list and then calls updatePage.
     */
    var mMakeQuestionAdapter: CommonPageAdapter? = null

    var mModelId: Int = 0
    var mPositionQuestionId: Int = 0  // 解析定位
    var mProductId: Int = 0
    var mTabId: Int = 0
    var mStyleType: Int = 0
    var mBusinessId: Int = 0
    var mBusinessLine: Int = 0

    /**
     * Zero-based ViewPager page, kept current by onPageSelected; setPosition and the next-question
     * handler read it to find the page's fragment.
     */
    var mCurrentIndex: Int = 0
    var mBusinessTypeEnum: TkBusinessTypeEnum? = null
    var mGetQuestionBankQuestion: GetQuestionBankQuestion? = null

    var mMakeQuestionListFragment: MutableList<Fragment> = ArrayList()

    var mCurrentQuestion: QuestionAnalyticalQuestion? = null
    var mQuestionIdList: ArrayList<Int> = ArrayList()
    var mSingleQuestionType: Int = 0 // 0默认习题    1错题解析     2解析习题


    var mBusinessName: String = ""

    /**
     * One-based number of the answer-sheet entry now shown; the feedback button reads
     * mAllQuestion[mProgressIndex - 1].
     */
    var mProgressIndex = 1
    /**
     * Counter used twice: setSheetListAndAllQuestion increments it to number sheet entries, and
     * afterwards it holds the progress number last set by getQuestionInfo or setPosition.
     */
    var index = 0
    /**
     * Number of answer-sheet entries, used as the denominator of the progress bar.
     */
    var allNum = 0

    var mTkAnswerSheetDialog: TkAnswerSheetDialog? = null

    var mTkFeedBackDialog: TkFeedBackDialog? = null
    /**
     * Collect state of mCurrentQuestion; decides whether the collect button removes or adds, and
     * whether onDestroy posts ReferCollect.
     */
    var isCollect: Boolean = false

    override fun onBindLayout(): Int = R.layout.activity_tk_single_question

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> = ArkTkMakeQuestionModel::class.java

    override fun onBindVariableId(): Int = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mModelId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mProductId = intent.getIntExtra("EXTRA_FIND_TK_PRODUCT_ID", 0)
        mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID", 0)
        mStyleType = intent.getIntExtra("EXTRA_FIND_TK_STYLE_TYPE", 0)
        mBusinessId = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_ID", 0)
        mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE", 0)
        mPositionQuestionId = intent.getIntExtra("EXTRA_FIND_TK_POSITION_QUESTION_ID", 0)

        mSingleQuestionType = intent.getIntExtra("INTO_SINGLE_QUESTION_TYPE", 0)

        if (intent.getSerializableExtra("EXTRA_FIND_TK_BUSINESS_TYPE_ENUM") != null) {
            mBusinessTypeEnum =
                intent.getSerializableExtra("EXTRA_FIND_TK_BUSINESS_TYPE_ENUM") as TkBusinessTypeEnum
        }

        // The double bang makes a missing question ID list throw here; the list becomes
        // questionIds of the request.
        mQuestionIdList = intent.getIntegerArrayListExtra("EXTRA_FIND_TK_QUESTION_IDS")!!
        // For a missing name, toString on the null String? yields the text "null", not an empty
        // string.
        mBusinessName = intent.getStringExtra("EXTRA_FIND_TK_BUSINESS_NAME").toString()

        mGetQuestionBankQuestion = GetQuestionBankQuestion().apply {
            businessLine = mBusinessLine
            modelId = mModelId.toString()
            styleType = mStyleType
            tabId = mTabId
            questionIds = mQuestionIdList
        }

        if (mBusinessTypeEnum != null) {
            // The enum's code becomes the integer request type; e-book papers also hide the
            // collect button.
            mGetQuestionBankQuestion?.type = mBusinessTypeEnum!!.code.toInt()
            if (mBusinessTypeEnum == TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER) {
                mBinding.tvTkMakeQuestionTitleCollect.gone()
            }
        }

        // Both calls get the same request object; the question list arrives later through
        // questionInfoLiveData, after the adapter below is attached.
        mViewModel.getQuestionBankQuestion(mGetQuestionBankQuestion!!)
        mViewModel.initSaveAnswer(mGetQuestionBankQuestion!!)

        mMakeQuestionAdapter = CommonPageAdapter(supportFragmentManager, mMakeQuestionListFragment)
        mBinding.vpTkMakeQuestion.adapter = mMakeQuestionAdapter

    }

    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize?,
        heightWindowSizeClass: WindowSize
    ) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        // Only the feedback dialog is resized here: COMPACT passes true, MEDIUM and EXPANDED pass
        // false, and a null width class changes nothing. The answer sheet gets its size once, when
        // shown.
        when (widthWindowSizeClass) {
            WindowSize.EXPANDED, WindowSize.MEDIUM -> {
                mTkFeedBackDialog?.setTkFeedBackDialogSize(false)
            }
            WindowSize.COMPACT -> {
                mTkFeedBackDialog?.setTkFeedBackDialogSize(true)
            }
            else -> {
            }
        }
    }

    fun showAnswerSheet() {
        // A sheet already on screen is left alone; otherwise a new dialog is built each time, so
        // its states reflect the latest saved answers.
        if (mTkAnswerSheetDialog != null && mTkAnswerSheetDialog!!.isShowing) {
            return
        }
        val userAnswerVOS = mViewModel.saveAnswer.tsAnswersVO.userAnswerVOS

        // Maps question ID to saved answer; if an ID appears twice, the later answer wins.
        val temp: MutableMap<Int?, QuestionAnalyticalAnswer?> =
            LinkedHashMap<Int?, QuestionAnalyticalAnswer?>()
        for (questionAnswer in userAnswerVOS) {
            temp[questionAnswer!!.questionId] = questionAnswer
        }

        // Only entries with itemType 1 are AnswerReport rows; state becomes 3 for answered, and 0
        // for an empty or missing answer.
        for (item in mTkAnswerSheetList) {
            if (item.itemType == 1) {
                val answerReport: AnswerReport = item as AnswerReport
                if (temp[answerReport.questionId] != null) {
                    if (!TextUtils.isEmpty(temp[answerReport.questionId]!!.userAnswer)) { //有答案
                        // Type 23 answers are parsed as a JSON array of parts, and the question
                        // counts as answered when any part is non-empty, so ["", "b"] gives 3 and
                        // ["", ""] gives 0.
                        if (temp[answerReport.questionId]!!.questionType == 23) {
                            val jsonArray = JSONArray.parse(temp[answerReport.questionId]!!.userAnswer) as JSONArray?

                            var isAnswered = false
                            for (j in jsonArray!!.indices) {
                                if (!TextUtils.isEmpty(jsonArray[j].toString())) {
                                    isAnswered = true
                                    break
                                }
                            }
                            if (isAnswered) {
                                answerReport.state = 3
                            } else {
                                answerReport.state = 0
                            }
                        } else {
                            answerReport.state = 3
                        }
                    } else {  //无答案
                        answerReport.state = 0
                    }
                } else {
                    answerReport.state = 0
                }
            }
        }
        mTkAnswerSheetDialog = TkAnswerSheetDialog(
            this@TkSingleQuestionActivity,
            mTkAnswerSheetList,
            object : TkAnswerSheetDialog.ITkAnswerSheetItemOnClick {
                // Tapping an entry jumps to its page and sub-question through setPosition; the
                // submit callback does nothing here.
                override fun onTkAnswerSheetItemOnClick(answerReport: AnswerReport) {
                    this@TkSingleQuestionActivity.setPosition(answerReport)
                }

                override fun onTkAnswerSheetSubmit() {}
            },
            false
        )
        WindowShowInjector.dialogShow(mTkAnswerSheetDialog)
        mTkAnswerSheetDialog?.show()
        mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
    }

    override fun initData() {

        mBinding.tvTkMakeQuestionTitleAnswerSheet.clickWithTrigger {
            showAnswerSheet()
        }

        mBinding.imgTkMakeQuestionClose.clickWithTrigger {
            backTest()
        }

        mBinding.tvTkMakeQuestionTitleFeedBack.clickWithTrigger {

            // mProgressIndex is one-based and mAllQuestion has one element per sheet entry, so
            // this needs getQuestionInfo to have run; with progress 3 it reads mAllQuestion[2].
            var questionId = mAllQuestion[mProgressIndex - 1].id

            // 小题返回父id
            if (mAllQuestion[mProgressIndex - 1].parentId != 0) {
                questionId = mAllQuestion[mProgressIndex - 1].parentId
            }

            mTkFeedBackDialog = TkFeedBackDialog(this@TkSingleQuestionActivity, questionId)
            if (null != mTkFeedBackDialog) {
                WindowShowInjector.dialogShow(mTkFeedBackDialog)
                mTkFeedBackDialog?.show()
            }

            mTkFeedBackDialog?.setTkFeedBackDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }

        mBinding.tvTkMakeQuestionTitleCollect.setOnClickListener {
            ViewClickInjector.viewOnClick(null, it)
            val businessId = mModelId.toString()
            // The toggle uses the question held in mCurrentQuestion, which getQuestionInfo sets
            // and the page listener does not change.
            if (isCollect) {
                mViewModel.putCancelCollectQuestion(
                    mCurrentQuestion!!.id,
                    mBusinessLine.toString()
                )
            } else {
                // The add request carries a fixed modelId "1" and styleType 1; the result comes
                // back through collectLiveData into onCollectSuccess.
                mViewModel.postAddCollectQuestion(
                    PostQuestionBankCollect(
                        businessLine = mBusinessLine,
                        questionId = mCurrentQuestion!!.id,
                        businessId = businessId,
                        modelId = "1",
                        styleType = 1
                    )
                )
            }
        }

        /**
         * 改变 View Pager监听 用于上一更下一题 设置position
         */
        mBinding.vpTkMakeQuestion.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The flag defaults to true, so the guide appears on the first page change and is
                // then stored as false; it does not appear again while that stored value stays
                // false.
                if (SpAppUtils.getBoolean("TK_QUESTION_MAIN_MAKE_GUID", true)) {
                    val tkQuestionGuideDialog =
                        TkQuestionGuideDialog(this@TkSingleQuestionActivity)
                    WindowShowInjector.dialogShow(tkQuestionGuideDialog)
                    tkQuestionGuideDialog.show()
                    SpAppUtils.putBoolean("TK_QUESTION_MAIN_MAKE_GUID", false)
                }
                // Keeps mCurrentIndex in step with the pager, including page changes made by
                // setCurrentItem in setPosition and in the next-question handler.
                mCurrentIndex = position
                mBinding.tvTkMakeQuestionTitleFeedBack.visibility = View.VISIBLE
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Swaps the collect icon to match isCollect; called after every collect result and once when
     * questions load.
     */
    fun setCollect() {
        if (isCollect) {
            mBinding.tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect_success)
        } else {
            mBinding.tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect)
        }
    }

    fun onCollectSuccess(isSuccess: Boolean) {
        // 收藏成功
        if (isSuccess) {
            // After a successful add, the folder chooser is shown; picking a folder sends the add
            // request again, with that folder, through onCollectChangeSuccess.
            mBinding.viewChangeCollect.showChangeView(
                modelId = mModelId, businessLine = mBusinessLine
            ) { // 修改收藏夹
                onCollectChangeSuccess(it)
            }
            isCollect = true
        } else { // 取消收藏成功
            isCollect = false
        }
        setCollect()
    }

    fun onCollectChangeSuccess(collectFolderId: Int) {
        // Unlike the first add from the collect button, this request carries the chosen folder,
        // modelId "0" and the screen's style type, plus a second argument of true.
        mViewModel.postAddCollectQuestion(
            PostQuestionBankCollect(
                businessLine = mBusinessLine,
                questionId = mCurrentQuestion!!.id,
                collectFolderId = collectFolderId,
                modelId = "0",
                businessId = mModelId.toString(),
                styleType = mStyleType
            ),
            true
        )
    }

    /**
     * 定位答题卡 ReferTkHomeQuestionProgressFragment
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(homeProgress: ReferTkHomeProgress) {
        // Several instances may be registered on the bus, so only the visible one reacts.
        if (!isTopActivity) {
            return
        }

        var setIndex = mProgressIndex
        for (j in mTkAnswerSheetList.indices) {
            if (mTkAnswerSheetList[j].itemType == 1) {
                val answerReport: AnswerReport = mTkAnswerSheetList[j] as AnswerReport
                // For example, ID 22 in the example at setSheetListAndAllQuestion matches entry
                // "3", and progress becomes 3.
                if (answerReport.questionId == homeProgress.id) {
                    // name holds the entry's 1-based sequence number as text. If no entry matches,
                    // the progress stays where it is.
                    setIndex = Integer.parseInt(answerReport.name) // index 只是切换更新界面
                    mViewModel.saveAnswer.tsAnswersVO.questionId =
                        homeProgress.id // 重置当前切换的 questionId
                    break
                }
            }
        }
        setMakeProgress(setIndex)
    }

    /**
     * ReferTkHomeNextQuestion 点击下一题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(nextQuestion: ReferTkHomeNextQuestion) {
        if (!isTopActivity) {
            return
        }
        if (!nextQuestion.isInner) {
            // Runs only for events not marked inner; mCurrentIndex is bumped before the pager is
            // set, so the next zero-based page is requested even before onPageSelected runs.
            mCurrentIndex++
            mBinding.vpTkMakeQuestion.currentItem = mCurrentIndex
            Integer.parseInt(mBinding.tvTkMakeQuestionNowNum.text.toString())
        }
    }

    override fun initViewObservable() {
        // Each LiveData result feeds one handler: the question list, the batch submit and the
        // collect result.
        observe(mViewModel.questionInfoLiveData) {
            getQuestionInfo(it)
        }

        /**
         * 答题卡 点击  提交
         */
        observe(mViewModel.batchCommitLiveData) {
            batchCommitSuccess(it)
        }

        /**
         * 监听 收藏结果，更新状态图标
         */
        observe(mViewModel.collectLiveData) {
            onCollectSuccess(it)
        }
    }

    /**
     * 提交成功后 进入报告页
     */
    fun batchCommitSuccess(batchCommit: BatchCommit) {
        finish()
        // Style type 2 also notifies the test paper with mBusinessId before the report screen
        // opens for the returned batchId.
        if (mStyleType == 2) {
            EventBus.getDefault().post(ReferTestPaper(mBusinessId))
        }
        TkARouterTurn.goToArkTkAnswerReportActivity(this, batchCommit.batchId, true)
    }

    /**
     * 答题卡中的单题 点击  单题跳页
     *
     * @param answerReport
     */

    fun setPosition(answerReport: AnswerReport) {
        // Pages hold top-level questions, so the pager goes to the parent page; for grouped
        // questions, the fragment on that page is then told which sub-question to show.
        mBinding.vpTkMakeQuestion.setCurrentItem(answerReport.pQuestionIndex)
        if (TkHelper.isInnerQuestion(answerReport.classificationCode)) {
            // Reads the fragment at mCurrentIndex, so it relies on onPageSelected having updated
            // mCurrentIndex when setCurrentItem changed the page.
            if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkMaterialFragment) { // 跳转小题
                (mMakeQuestionListFragment[mCurrentIndex] as ArkTkMaterialFragment).setPosition(
                    answerReport.questionIndex
                )
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkListeningFragment) { // 跳转小题
                (mMakeQuestionListFragment[mCurrentIndex] as ArkTkListeningFragment).setPosition(
                    answerReport.questionIndex
                )
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkReadQuestionFragment) {
                (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).setPosition(
                    0
                )
                // Reading fragments are first set to their first tab, and the inner question
                // fragment is positioned 100 ms later; for the third sub-question, questionIndex
                // is 2.
                ThreadUtils.runOnUiThread({
                    (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).mQuestionFragment?.setPosition(
                        answerReport.questionIndex
                    )
                }, 100)
            }
        }

        // name is the entry's one-based number, so progress follows the sheet, not the page: in
        // the example at setSheetListAndAllQuestion, sub-question 22 on page 1 gives progress 3.
        index = Integer.parseInt(answerReport.name)
        setMakeProgress(index)
    }

    /**
     * 赋值 答题卡顶部进度
     */

    fun setMakeProgress(index: Int) {
        // Example: entry 3 of 12 shows "3" and "/12" with progress 0.25. Float division means an
        // allNum of 0 yields a non-finite value, not an exception.
        mBinding.tvTkMakeQuestionAllNum.text = "/$allNum"
        mBinding.tvTkMakeQuestionNowNum.text = index.toString()
        mProgressIndex = index
        mBinding.progressTkMakeQuestion.progress = index.toFloat() / allNum
    }

    /**
     * 排除 不是本页面时 EventBus 发送来的信号
     *
     * @param submitQuestion
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(submitQuestion: SubmitQuestion) {
        if (!isTopActivity) {
            return
        }
    }

    /**
     * Parallel lists filled by setSheetListAndAllQuestion: sheet entry N and mAllQuestion[N - 1]
     * describe the same answerable question, and both are cleared at the start of getQuestionInfo.
     */
    val mTkAnswerSheetList: MutableList<MultiItemEntity> = ArrayList<MultiItemEntity>()
    val mAllQuestion: MutableList<QuestionAnalyticalQuestion> =
        ArrayList<QuestionAnalyticalQuestion>()

    /**
     * Modes 1 and 2 of mSingleQuestionType are analysis views, which skip restoring the last
     * answered question and get placeholder answers.
     */
    fun isisAnalysis(): Boolean {
        return mSingleQuestionType == 1 || mSingleQuestionType == 2
    }

    fun getQuestionInfo(item: QuestionBankQuestionInfo) {
        mTkAnswerSheetList.clear()
        mAllQuestion.clear()

        mBinding.tvTkMakeQuestionTitleFeedBack.visibility = View.VISIBLE
        // An empty list closes the screen with a toast, and nothing else runs.
        if (item.questions.isEmpty()) {
            finish()
            ArkToastUtils.showToast("获取试题列表为空～")
            return
        } else if (isisAnalysis()) {
            // Analysis views get one placeholder answer per answerable question, with resultFlag 0
            // and isAnalysis true. They go to the class-level saveQuestion of
            // ArkTkMakeQuestionModel, not to this view model's saveAnswer.
            val answerVOS = ArrayList<QuestionAnalyticalAnswer>()
            for (questionBank in item.questions!!) {
                if (questionBank!!.innerQuestionVOList != null && questionBank.innerQuestionVOList.size > 0) {
                    for (innerQuestion in questionBank.innerQuestionVOList) {
                        val questionAnswer = QuestionAnalyticalAnswer()
                        questionAnswer.questionId = innerQuestion!!.id
                        questionAnswer.parentQuestionId = innerQuestion.parentId
                        questionAnswer.questionType = innerQuestion.questionType
                        questionAnswer.resultFlag = 0
                        questionAnswer.isAnalysis = true

                        answerVOS.add(questionAnswer)
                    }
                } else {
                    val questionAnswer = QuestionAnalyticalAnswer()
                    questionAnswer.questionId = questionBank.id
                    questionAnswer.parentQuestionId = questionBank.parentId

                    questionAnswer.questionType = questionBank.questionType
                    questionAnswer.resultFlag = 0
                    questionAnswer.isAnalysis = true

                    answerVOS.add(questionAnswer)
                }
            }
            ArkTkMakeQuestionModel.saveQuestion.tsAnswersVO.userAnswerVOS = answerVOS
        }

        for (i in item.questions.indices) {
            val questionBank = item.questions[i]
            // Every question and inner question is flagged isErrorAndCollect and stamped with this
            // screen's model, tab and style IDs before its fragment is built.
            questionBank.isErrorAndCollect = true
            if (questionBank.innerQuestionVOList != null) {
                for (inner in questionBank.innerQuestionVOList) {
                    inner!!.isErrorAndCollect = true
                }
            }
            questionBank.modelId = mModelId
            questionBank.tabId = mTabId
            questionBank.styleType = mStyleType
            // Exactly one of productCurriculumId and subjectId carries mModelId. With productId 7
            // it is productCurriculumId, and subjectId is 0. With productId 0 it is subjectId, and
            // productCurriculumId is 0.
            questionBank.questionBankExtend = QuestionBankExtend(
                businessLine = mBusinessLine,
                productCurriculumId = if (mProductId != 0) mModelId else 0,
                productId = mProductId,
                subjectId = if (mProductId == 0) mModelId else 0
            )

            // Order matters: the fragment is added first, because setSheetListAndAllQuestion
            // records mMakeQuestionListFragment.size - 1 as the entry's page.
            TkHelper.setClassQuestionList(questionBank, mMakeQuestionListFragment)

            setSheetListAndAllQuestion(questionBank)
        }

        // Counts sheet entries, so a group with three sub-questions adds three to the total.
        allNum = mTkAnswerSheetList.size

        mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)


        // A single entry hides the progress bar and the answer sheet button.
        if (mTkAnswerSheetList.size > 1) {
            mBinding.groupProgress.visibility = View.VISIBLE
            mBinding.tvTkMakeQuestionTitleAnswerSheet.visibility = View.VISIBLE
        } else {
            mBinding.groupProgress.visibility = View.GONE
            mBinding.tvTkMakeQuestionTitleAnswerSheet.visibility = View.GONE
        }
        // Resets the counter left over from numbering the entries, so the display starts at entry
        // 1.
        index = 1

        // 直接做第一道题目
        var toDoQuestionIndex = 0
        setMakeProgress(index)

        // The collect state and the answer record's current questionId start from the first
        // top-level question.
        mCurrentQuestion = item.questions!![toDoQuestionIndex]
        mViewModel.saveAnswer.tsAnswersVO.questionId = mCurrentQuestion!!.id
        if (!isisAnalysis()) { // 分析不需要走定位

            // With saved progress, answers are created only when none were saved, and the ID list
            // is always rebuilt. The screen then jumps to the saved questionId if it is in the
            // sheet, and otherwise stays on entry 1.
            if (item.tsAnswersVO != null) {

                if (item.tsAnswersVO.userAnswerVOS == null || item.tsAnswersVO.userAnswerVOS.size == 0) {
                    mViewModel.initSaveAnswerQuestionList(mAllQuestion) // 初始化 用户答案
                }

                mViewModel.initSaveAnswerQuestionIdList(mAllQuestion)

                // 定位到上次作答的题目
                val answerItem = mTkAnswerSheetList.find { answer ->
                    answer.itemType == 1 &&
                        (answer as AnswerReport).questionId == item.tsAnswersVO.questionId
                }

                answerItem?.let {
                    setPosition(it as AnswerReport)
                } ?: run {
                    index = 1
                    setMakeProgress(1)
                }

                // Posted from the main thread with MAIN delivery, so this activity's own progress
                // handler also receives it while on top.
                EventBus.getDefault()
                    .post(ReferTkHomeProgress(item.tsAnswersVO.questionId)) // 初始化进度
            } else {
                // Without any saved record, a fresh answer list is built from mAllQuestion.
                mViewModel.initSaveAnswerQuestionList(mAllQuestion)
            }
        }

        // Runs in every mode, after the positioning above.
        mViewModel.initSaveAnswerQuestionTypeList(mAllQuestion)

        isCollect = mCurrentQuestion!!.isCollect == 1

        setCollect()

        // 进入解析  直接定位到 收藏题目
        if (mSingleQuestionType == 2) { // 解析习题 需要定位
            var answerReport: AnswerReport? = null

            // 直接定位到 传入 mPositionQuestionId
            if (mPositionQuestionId != 0) {
                for (j in mTkAnswerSheetList.indices) {
                    if (mTkAnswerSheetList[j].itemType == 1) {
                        val report = mTkAnswerSheetList[j] as AnswerReport
                        if (report.questionId == mPositionQuestionId) {
                            answerReport = report
                            break
                        }
                    }
                }
                if (answerReport != null) {
                    setPosition(answerReport)
                }
                onEventMainThread(ReferTkHomeProgress(mPositionQuestionId)) // 初始化进度
            }
            // After 200 ms the ID is broadcast as AnalysisCollectPosition, even when it is 0.
            ThreadUtils.runOnUiThreadDelay({
                EventBus.getDefault().post(
                    AnalysisCollectPosition(
                        mPositionQuestionId
                    )
                )
            }, 200)
        }
    }

    /**
     * 设置答题卡 List 已经 替换总题目数组
     *
     * @param questionVO
     */

    fun setSheetListAndAllQuestion(questionVO: QuestionAnalyticalQuestion) {
        // Example, starting from index 0: a standalone question 10, then a group 20 with inner
        // questions 21 and 22, give entries "1" (questionIndex 1, page 0), "2" and "3"
        // (questionIndex 0 and 1, page 1), and mAllQuestion [10, 21, 22].
        var i = 0
        if (!TkHelper.isInnerQuestion(questionVO.classificationCode)) {
            index++
            val answerReport = AnswerReport()
            answerReport.questionId = questionVO.id
            answerReport.questionType = questionVO.questionType
            answerReport.classificationCode = questionVO.classificationCode
            answerReport.name = index.toString()
            // For a standalone question, questionIndex is the running number, while inner entries
            // use their position within the group.
            answerReport.questionIndex = index
            answerReport.pQuestionIndex = mMakeQuestionListFragment.size - 1
            mTkAnswerSheetList.add(answerReport)
            mAllQuestion.add(questionVO)
        } else {
            while (i < questionVO.innerQuestionVOList.size) {
                val innerQuestionVO: QuestionAnalyticalQuestion =
                    questionVO.innerQuestionVOList[i]

                index++
                val answerReport = AnswerReport()
                answerReport.pQuestionId = questionVO.id
                answerReport.questionId = innerQuestionVO.id
                // Inner entries take the parent's type and classification code but keep their own
                // question ID, with the parent ID in pQuestionId.
                answerReport.questionType = questionVO.questionType
                answerReport.classificationCode = questionVO.classificationCode
                answerReport.name = index.toString()
                answerReport.questionIndex = i
                answerReport.pQuestionIndex = mMakeQuestionListFragment.size - 1
                mTkAnswerSheetList.add(answerReport)
                mAllQuestion.add(innerQuestionVO)
                i += 1
            }
        }
    }

    override fun enableToolbar(): Boolean = false

    /**
     * Without the super call, no state is written to outState, so the pager's fragments are not
     * restored from it on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // 不保存页面状态
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and closes the screen through backTest, the same as the close
            // button.
            backTest()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 关闭页面
     */
    fun backTest() {
        finish()
    }

    /***
     * 收藏解析页面回到主页面，更新状态
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mSingleQuestionType == 1 && !isCollect) { // 从错题本进入试题解析 退出时没有收藏 则传回去删除数据
            // mCurrentQuestion is null only if no question list arrived, and then nothing is
            // posted.
            if (mCurrentQuestion != null) {
                EventBus.getDefault().post(ReferCollect(mCurrentQuestion!!.id))
            }
        }
    }
}
