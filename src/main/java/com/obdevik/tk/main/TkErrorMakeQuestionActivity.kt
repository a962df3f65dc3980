/*
 * Runs a wrong-question practice screen: questions shown as pages in a ViewPager, a progress bar,
 * a collect button, an answer sheet and removal of a question from the wrong-question list.
 * onCreate reads intent extras into the request mGetQuestionBankQuestion and asks for question
 * authority. The authority result starts the question fetch, and the question result builds
 * fragments, answer-sheet items and mAllQuestion in the order of mQuestionIdList. Expand entries
 * from questionExpandListLiveData then supply wrong counts and wrong ids. mTkAnswerSheetList,
 * mAllQuestion and mQuestionBankQuestionInfoExpandList are all read by page position, so removal
 * drops the same position from each and from the adapter.
 */
package com.obdevik.tk.main

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkHelper
import com.obdevik.tk.adapter.CommonPageAdapter
import com.obdevik.tk.databinding.ActivityTkMakeErrorQuestionBinding
import com.obdevik.tk.dialog.TkAnswerSheetDialog
import com.obdevik.tk.dialog.TkCoreDialog
import com.obdevik.tk.dialog.TkFeedBackDialog
import com.obdevik.tk.event.ReferErrorCount
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.event.RemoveQuestion
import com.obdevik.tk.event.SubmitQuestion
import com.obdevik.tk.model.BatchCommit
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankExtend
import com.obdevik.tk.model.QuestionBankQuestionInfo
import com.obdevik.tk.model.QuestionBankQuestionInfoExpand
import com.obdevik.tk.model.QuestionSubjectAuthority
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList

class TkErrorMakeQuestionActivity : BaseMvvmDataBindingActivity<ActivityTkMakeErrorQuestionBinding, ArkTkMakeQuestionModel>() {
    var mMakeQuestionAdapter: CommonPageAdapter? = null
    /**
     * Fragments shown by the pager; the same list is handed to CommonPageAdapter in onCreate, and
     * TkHelper.setClassQuestionList appends to it while questions are built.
     */
    var mMakeQuestionListFragment: MutableList<Fragment> = ArrayList()
    var mTkFeedBackDialog: TkFeedBackDialog? = null

    /**
     * Question to open first; 0 means no jump (see getQuestionInfoExpand).
     */
    var mQuestionId: Int = 0
    var mModelId = 0
    var mStyleType = 0
    var mBusinessId = 0
    var mBusinessLine = 0
    var mBusinessName = ""
    /**
     * Requested question ids; their order sets page order, and an id with no built question is
     * skipped.
     */
    var mQuestionIdList: ArrayList<Int> = ArrayList()

    /**
     * 当前问题索引
     */
    var mCurrentIndex = 0
    /**
     * Set once the pager settles after the latest drag; an idle state with this still false means
     * the drag moved nowhere.
     */
    var mIsScrolled = false
    /**
     * Cleared after the first expand-list delivery, so the jump to mQuestionId is tried at most
     * once.
     */
    var mIsFirst = true

    /**
     * 错题Id
     */
    var mQuestionBankQuestionInfoExpandList: ArrayList<QuestionBankQuestionInfoExpand> = ArrayList()
    override fun enableToolbar(): Boolean {
        return false
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_tk_make_error_question
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
        return ArkTkMakeQuestionModel::class.java
    }

    var mCurrentQuestion: QuestionAnalyticalQuestion? = null//当前题数据，收藏判断

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!isTablet) {
            //设置强制竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        mModelId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mStyleType = intent.getIntExtra("EXTRA_FIND_TK_STYLE_TYPE", 0)
        mBusinessId = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_ID", 0)
        mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE", 0)
        // toString() on a missing extra gives the text "null" rather than throwing.
        mBusinessName = intent.getStringExtra("EXTRA_FIND_TK_BUSINESS_NAME").toString()
        mQuestionIdList = intent.getIntegerArrayListExtra("EXTRA_FIND_TK_QUESTION_IDS") as ArrayList<Int>

        mQuestionId = intent.getIntExtra("EXTRA_FIND_TK_QUESTION_ID", 0)
        mUserProductId = intent.getIntExtra("EXTRA_FIND_TK_USER_PRODUCT_ID", 0)
        mSkuId = intent.getIntExtra("EXTRA_FIND_TK_USER_SKU_ID", 0)
        mProductId = intent.getIntExtra("EXTRA_FIND_TK_PRODUCT_ID", 0)

        // This one request object is kept in mGetQuestionBankQuestion and reused for every later
        // fetch, so the fields set here hold for the whole screen.
        val paramQuestion = GetQuestionBankQuestion()
        paramQuestion.businessLine = mBusinessLine;
        paramQuestion.modelId = mModelId.toString()
        paramQuestion.styleType = mStyleType
        paramQuestion.questionIds = mQuestionIdList
        paramQuestion.userProductId = mUserProductId;
        mGetQuestionBankQuestion = paramQuestion
        // Only the authority check is issued here; the question list is fetched from
        // questionVideoAuthority once its result arrives.
        mViewModel.getQuestionJudgeAuthority(mModelId!!)

        mViewModel.initSaveAnswer(paramQuestion)

        mMakeQuestionAdapter = CommonPageAdapter(supportFragmentManager, mMakeQuestionListFragment)

        mBinding.vpTkMakeErrorQuestion.adapter = mMakeQuestionAdapter

        // Removal runs only after the user confirms in the dialog; cancel does nothing.
        mBinding.tvTkMakeErrorQuestionTitleRemove.clickWithTrigger {
            val coreDialog = TkCoreDialog(this@TkErrorMakeQuestionActivity, 1, object : TkCoreDialog.ITkCoreDialogOnClickListener {
                override fun onTkCoreDialogOnClickOk() {
                    removeQuestion()
                }

                override fun onTkCoreDialogOnClickCancel() {
                }

            })
            coreDialog.show()
        }
        mBinding.tvTkMakeErrorQuestionTitleFeedBack.clickWithTrigger {
            // index is one-based, so index - 1 picks the question whose number the counter shows.
            val questionId = mAllQuestion[index - 1].id
            mTkFeedBackDialog = TkFeedBackDialog(this@TkErrorMakeQuestionActivity, questionId)
            mTkFeedBackDialog?.show()
            mTkFeedBackDialog?.setTkFeedBackDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }
    }

    /**
     * Compact width gets the compact feedback dialog size, medium and expanded share the other
     * size, and a null class changes nothing.
     */
    override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                mTkFeedBackDialog?.setTkFeedBackDialogSize(true)
            }

            WindowSize.MEDIUM -> {
                mTkFeedBackDialog?.setTkFeedBackDialogSize(false)
            }

            WindowSize.EXPANDED -> {
                mTkFeedBackDialog?.setTkFeedBackDialogSize(false)
            }

            else -> {
            }
        }
    }

    override fun initData() {
        mBinding.imgTkMakeErrorQuestionClose.setOnClickListener { finish() }
        mBinding.tvTkMakeErrorQuestionTitleAnswerSheet.clickWithTrigger {
            showAnswerSheet()
        }

        // Collect state and target id come from showQuestionState; the server result returns
        // through collectLiveData to onCollectSuccess.
        mBinding.tvTkMakeErrorQuestionTitleCollect.setOnClickListener {
            //收藏
            val modelId: String = mModelId.toString()
            if (isCollect) {
                //已收藏取消收藏
                mViewModel.putCancelCollectQuestion(mQuestionPid, mBusinessLine.toString())
            } else {
                // This first post uses type = 1; after success, picking a folder posts again with
                // type = 0 and that folder id.
                mViewModel.postAddCollectQuestion(
                    PostQuestionBankCollect(
                        mBusinessLine,
                        type = 1,
                        modelId = modelId,
                        questionId = mQuestionPid,
                        styleType = mStyleType
                    )
                )
            }
        }
        //设置默认进度
        mBinding.progressTkMakeErrorQuestion.progress = 0.0f
        mBinding.vpTkMakeErrorQuestion.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Updates the wrong count and collect icon for the new page; the number counter and
            // progress bar are set only in setPosition, removeQuestion, getQuestionInfo and the
            // progress event.
            override fun onPageSelected(position: Int) {
                mCurrentIndex = position
                mQuestionBankQuestionInfoExpandList.getOrNull(mCurrentIndex)?.let { expand ->
                    mBinding.tvArkTkMakeErrorQuestionCount.text = expand.wrongCount.toString()
                }
                mAllQuestion.getOrNull(position)?.let { showQuestionState(it) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        mIsScrolled = false
                    }

                    ViewPager.SCROLL_STATE_SETTLING -> {
                        mIsScrolled = true
                    }

                    ViewPager.SCROLL_STATE_IDLE -> {
                        // Example: on the last page a drag that cannot move goes DRAGGING then
                        // IDLE with no SETTLING, so mIsScrolled stays false and the toast shows;
                        // on page 0 it is suppressed by the index check.
                        if (!mIsScrolled && mCurrentIndex != 0) {
                            ArkToastUtils.showToast("最后一道题啦~")
                        }
                        mIsScrolled = true
                    }
                }
            }
        })
    }

    var isCollect: Boolean = false//收藏状态

    var mQuestionPid: Int = 0//收藏的父题id

    /**
     * 设置收藏状态
     */
    fun setCollect() {
        if (isCollect) {
            mBinding.tvTkMakeErrorQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect_success)
        } else {
            mBinding.tvTkMakeErrorQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect)
        }
    }

    /**
     * Makes q the current question and shows its collect state. A child question is collected
     * under its parent id. A plain question is collected under its own id.
     */
    private fun showQuestionState(q: QuestionAnalyticalQuestion) {
        mCurrentQuestion = q
        // Example: parentId 12 with id 30 gives mQuestionPid 12; parentId 0 with id 30 gives 30.
        mQuestionPid = if (q.parentId != 0) q.parentId else q.id
        isCollect = q.isCollect == 1
        setCollect()
    }

    /**
     * 收藏成功
     */
    fun onCollectSuccess(isSuccess: Boolean) {
        // The cached question is updated too, so returning to this page through showQuestionState
        // keeps the new state.
        isCollect = isSuccess
        mCurrentQuestion?.isCollect = if (isSuccess) 1 else 0
        if (isCollect) {
            // On success a folder chooser is shown; choosing a folder calls
            // onCollectChangeSuccess.
            mBinding.viewChangeCollect.showChangeView(mModelId, mBusinessLine) { id -> onCollectChangeSuccess(id) }
            isCollect = true
        } else {
            isCollect = false
        }
        setCollect()
    }

    /**
     * 收藏成功后服务器更新
     */
    fun onCollectChangeSuccess(collectFolderId: Int) {
        // Uses mQuestionPid as it stands when the folder is chosen.
        mViewModel.postAddCollectQuestion(
            PostQuestionBankCollect(
                mBusinessLine,
                collectFolderId = collectFolderId,
                type = 0,
                modelId = mModelId.toString(),
                questionId = mQuestionPid,
                styleType = mStyleType
            ), true
        )
    }

    override fun initViewObservable() {
        // Question info builds the pages; the expand list that follows fills wrong counts and
        // wrong ids by page position.
        mViewModel.questionInfoLiveData.observe(this) { result: QuestionBankQuestionInfo -> getQuestionInfo(result) }
        mViewModel.questionExpandListLiveData.observe(this) { list: List<QuestionBankQuestionInfoExpand> -> getQuestionInfoExpand(list) }
        mViewModel.batchCommitLiveData.observe(this) { result: BatchCommit -> batchCommitSuccess(result) }
        // The authority result is what starts the question fetch in questionVideoAuthority.
        mViewModel.questionVideoAuthorityLiveData.observe(this) { questionVO: QuestionSubjectAuthority -> questionVideoAuthority(questionVO) }
        mViewModel.wrongRemoveLiveData.observe(this) { isSuccess: Boolean? -> removeQuestionSuccess(isSuccess!!) }
        mViewModel.collectLiveData.observe(this) { isSuccess: Boolean? ->
            onCollectSuccess(isSuccess!!)
        }
    }

    /**
     * 删除错题成功
     */
    fun removeQuestionSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            // Finishes only once the adapter holds no pages, which removeQuestion reaches after
            // deleting the last one; the RemoveQuestion event is posted in every successful case.
            if (mMakeQuestionAdapter != null && mMakeQuestionAdapter!!.fragmentList != null && mMakeQuestionAdapter!!.fragmentList.size == 0) {
                finish()
            }
            //发送删除事件
            EventBus.getDefault().post(RemoveQuestion(0))
        }
    }

    /**
     * 错题本删除
     */
    fun removeQuestion() {
        try {
            //下标越界时由catch关闭页面
            mQuestionIdList[mBinding.vpTkMakeErrorQuestion.currentItem]
            // wrongId is read before the expand list is trimmed below; mCurrentIndex is kept equal
            // to the pager position by onPageSelected.
            val wrongId = mQuestionBankQuestionInfoExpandList[mCurrentIndex].wrongId
            // The server call is sent now, and the local lists are trimmed right away without
            // waiting for its result.
            mViewModel.removeQuestionBankWrongRemove(wrongId)
            //在Item中找到对应数据 删除后，修改剩余数据index
            mTkAnswerSheetList.removeAt(mBinding.vpTkMakeErrorQuestion.currentItem)//删除题目答题卡

            //重新设置index
            for (i in mTkAnswerSheetList.indices) {
                if (mTkAnswerSheetList[i].itemType == 1) {
                    (mTkAnswerSheetList[i] as AnswerReport).name = (i + 1).toString()
                    (mTkAnswerSheetList[i] as AnswerReport).questionIndex = i
                    (mTkAnswerSheetList[i] as AnswerReport).pQuestionIndex = i
                }
            }
            // The same position is dropped from the expand list and mAllQuestion, keeping them
            // aligned with the answer sheet and the pages.
            mQuestionBankQuestionInfoExpandList.removeAt(mBinding.vpTkMakeErrorQuestion.currentItem)//删除错题错题数
            mAllQuestion.removeAt(mBinding.vpTkMakeErrorQuestion.currentItem)

            //删除题目页
            if (mMakeQuestionAdapter != null) {
                mMakeQuestionAdapter!!.delPage(mBinding.vpTkMakeErrorQuestion.currentItem)
            }

            // Example: 4 pages left with currentItem 2 shows 3 and /4, and progress 0.75.
            if (mMakeQuestionAdapter != null && mMakeQuestionAdapter!!.fragmentList != null && mMakeQuestionAdapter!!.fragmentList.size > 0) {
                allNum = mMakeQuestionAdapter!!.fragmentList.size
                //设置做题数量显示
                mBinding.tvTkMakeErrorQuestionAllNum.text = "/$allNum"

                mBinding.tvTkMakeErrorQuestionNowNum.text = (mBinding.vpTkMakeErrorQuestion.currentItem + 1).toString()

                //设置进度
                mBinding.progressTkMakeErrorQuestion.progress = (mBinding.vpTkMakeErrorQuestion.currentItem + 1.toFloat()) / allNum
            }
        } catch (e: Exception) {
            finish()
        }

    }

    /**
     * Total page count, equal to the answer-sheet size after building.
     */
    var allNum = 0//所有题目数量
    /**
     * One-based number of the page shown in the counter; getQuestionInfo also uses it as a running
     * counter while answer-sheet items are built.
     */
    var index = 0

    /**
     * 跳转到指定位置
     */
    fun setPosition(answerReport: AnswerReport) {
        // pQuestionIndex is the fragment position; e.g. pQuestionIndex 4 with allNum 10 shows 5,
        // /10 and progress 0.5.
        mBinding.vpTkMakeErrorQuestion.currentItem = answerReport.pQuestionIndex
        index = answerReport.pQuestionIndex + 1
        mBinding.tvTkMakeErrorQuestionAllNum.text = "/$allNum"
        mBinding.tvTkMakeErrorQuestionNowNum.text = index.toString()
        mBinding.progressTkMakeErrorQuestion.progress = (index.toFloat() / allNum)
    }

    /**
     * Built in onCreate; the !! reads in later methods rely on onCreate having run first.
     */
    var mGetQuestionBankQuestion: GetQuestionBankQuestion? = null

    fun questionVideoAuthority(questionVO: QuestionSubjectAuthority) {
        mViewModel.getQuestionBankQuestion(mGetQuestionBankQuestion!!)
    }

    var mUserProductId: Int = 0
    var mSkuId: Int = 0
    var mProductId: Int = 0
    val mTkAnswerSheetList: MutableList<MultiItemEntity> = ArrayList()//答题卡
    val mAllQuestion: MutableList<QuestionAnalyticalQuestion> = ArrayList()//所有的题目信息
    /**
     * Keyed by question id, the inner id for split child questions, so pages can then be ordered
     * by mQuestionIdList.
     */
    val mAllQuestionMap = mutableMapOf<Int, QuestionAnalyticalQuestion>()//所有题目map

    fun getQuestionInfo(result: QuestionBankQuestionInfo) {
        // Requests question info with the same request before rebuilding; its delivery fills the
        // expand list read by page position.
        mViewModel.getQuestionBankQuestionInfo(mGetQuestionBankQuestion!!)
        // Cleared so that each delivery rebuilds the answer sheet and question lists from scratch.
        mTkAnswerSheetList.clear()
        mAllQuestion.clear()
        mAllQuestionMap.clear()

        // Only wrong-topic results build pages; any other type leaves these lists empty.
        if (result.type == TkBusinessTypeEnum.WRONG_TOPIC.code) {
            index = 0
            for (i in result.questions.indices) {
                val mQuestionAnalyticalQuestion = result.questions[i] as QuestionAnalyticalQuestion
                //判断存入map 保证顺序
                if (TkHelper.isInnerQuestion(mQuestionAnalyticalQuestion.classificationCode)) {  //子母题
                    // A parent with three inner questions yields three map entries, each a copy of
                    // the parent keyed by one inner id and holding only that inner question.
                    mQuestionAnalyticalQuestion.innerQuestionVOList.forEach { question ->
                        val item = TkHelper.modelA2B(
                            mQuestionAnalyticalQuestion,
                            QuestionAnalyticalQuestion::class.java
                        )
                        item?.parentId = question.parentId
                        item?.id = question.id
                        question.isErrorAndCollect = true//错题、收藏支持
                        question.isHideTitle = true
                        val innerQuestion = mutableListOf<QuestionAnalyticalQuestion>().also { list -> list.add(question) }
                        item?.innerQuestionVOList = innerQuestion
                        // A later entry with the same id replaces an earlier one in the map.
                        item?.run { mAllQuestionMap[this.id] = this }
                    }
                } else {  //普通题
                    mQuestionAnalyticalQuestion.isErrorAndCollect = true
                    mQuestionAnalyticalQuestion.isHideTitle = true
                    mAllQuestionMap[mQuestionAnalyticalQuestion.id] = mQuestionAnalyticalQuestion
                }
            }
            val temp = mutableListOf<QuestionAnalyticalQuestion>()
            // Example: ids [9, 4, 7] with no entry for 4 give pages for 9 then 7.
            mQuestionIdList.forEach { id -> run { mAllQuestionMap[id]?.let { item -> temp.add(item) } } }

            for (i in temp.indices) {
                val item = temp[i]
                item.modelId = mModelId
                val part = mBusinessLine
                // Example: skuId 5 and modelId 7 give sourceType 7 and source 0; skuId 0 gives
                // sourceType 0 and source 7.
                val sourceType = if (mSkuId != 0) mModelId else 0
                val source = if (mSkuId == 0) mModelId else 0
                item.questionBankExtend = QuestionBankExtend(0, 0, mProductId, sourceType, part, 0, source)

                TkHelper.setClassQuestionList(item, mMakeQuestionListFragment)
                setSheetListAndAllQuestion(item)
            }
            // One answer-sheet item is added per built question, child questions included.
            allNum = mTkAnswerSheetList.size //所有题目数量 包含子母题
            mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
            mViewModel.initSaveAnswerQuestionList(mAllQuestion)
            index = 1
            mBinding.tvTkMakeErrorQuestionAllNum.text = "/$allNum"
            mBinding.tvTkMakeErrorQuestionNowNum.text = index.toString()
            mBinding.progressTkMakeErrorQuestion.progress = (index.toFloat() / allNum)
            // Needs at least one matched question, since mAllQuestion[0] is read.
            showQuestionState(mAllQuestion[0])//当前题
        }
    }

    /**
     * 提交题目答案
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(submitQuestion: SubmitQuestion) {
        // Events that arrive while another activity is on top are dropped.
        if (!isTopActivity) return

        submitQuestion(submitQuestion.questionId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(referTkHomeProgress: ReferTkHomeProgress) {
        if (!isTopActivity) return

        // Example: the answer-sheet item for that id named "4" with allNum 8 shows 4, /8 and
        // progress 0.5; with no match index stays 0 and the bar shows 0.
        index = 0
        for (i in mTkAnswerSheetList.indices) {
            if (mTkAnswerSheetList[i].itemType == 1 && (mTkAnswerSheetList[i] as AnswerReport).questionId == referTkHomeProgress.id) {
                index = (mTkAnswerSheetList[i] as AnswerReport).name.toInt()
                // The saved answer is pointed at the question just refreshed.
                mViewModel.saveAnswer.tsAnswersVO.questionId = referTkHomeProgress.id
                break
            }
        }
        mBinding.tvTkMakeErrorQuestionAllNum.text = "/$allNum"
        mBinding.tvTkMakeErrorQuestionNowNum.text = index.toString()
        mBinding.progressTkMakeErrorQuestion.progress = (index.toFloat() / allNum)
    }

    /**
     * 答题卡赋值
     *
     * @param questionVO 问题VO
     */
    fun setSheetListAndAllQuestion(questionVO: QuestionAnalyticalQuestion) {
        // index must be reset to 0 before the first call, as getQuestionInfo does, so names run 1,
        // 2, 3.
        index += 1
        val item = AnswerReport()
        item.questionId = questionVO.id
        item.questionType = questionVO.questionType
        item.classificationCode = questionVO.classificationCode
        item.name = index.toString()
        item.questionIndex = index
        // Must run after TkHelper.setClassQuestionList for the same item, so it points at the last
        // fragment in the list.
        item.pQuestionIndex = mMakeQuestionListFragment.size - 1
        mTkAnswerSheetList.add(item)
        mAllQuestion.add(questionVO)

    }

    fun batchCommitSuccess(result: BatchCommit) {
        //重新获取当前题目信息
        mViewModel.getQuestionBankQuestionInfo(mGetQuestionBankQuestion!!)
    }

    fun getQuestionInfoExpand(list: List<QuestionBankQuestionInfoExpand>) {
        // The remove and feedback buttons appear only once expand data exists; removal reads a
        // wrongId from it.
        if (list.isNotEmpty()) {
            mBinding.tvTkMakeErrorQuestionTitleRemove.visibility = View.VISIBLE
            mBinding.tvTkMakeErrorQuestionTitleFeedBack.visibility = View.VISIBLE
        }
        mQuestionBankQuestionInfoExpandList.clear()
        mQuestionBankQuestionInfoExpandList.addAll(list)
        // This reads at mCurrentIndex, only when the list holds an entry there.
        mQuestionBankQuestionInfoExpandList.getOrNull(mCurrentIndex)?.let { expand ->
            mBinding.tvArkTkMakeErrorQuestionCount.text = expand.wrongCount.toString()

            // The current question's wrong count is posted with its question id as a
            // ReferErrorCount event.
            EventBus.getDefault().post(
                ReferErrorCount(expand.questionId, expand.wrongCount)
            )
        }

        //首次进入时跳转到指定题目
        if (mIsFirst && mQuestionId != 0) {
            // Searches the answer sheet for mQuestionId; if it is absent the screen stays on the
            // first page and the jump is not retried.
            var answerReport: AnswerReport? = null
            for (i in mTkAnswerSheetList.indices) {
                if (mTkAnswerSheetList[i].itemType == 1 && (mTkAnswerSheetList[i] as AnswerReport).questionId == mQuestionId) {
                    answerReport = mTkAnswerSheetList[i] as AnswerReport
                    break
                }
            }
            if (answerReport != null) {
                setPosition(answerReport)
            }
            mIsFirst = false
        }
    }

    fun showAnswerSheet() {
        // Every item is reset to state 0 and the current one marked 3 before the dialog opens, so
        // each opening reflects the current page.
        for (i in mTkAnswerSheetList.indices) {
            if (mTkAnswerSheetList[i].itemType == 1) {
                (mTkAnswerSheetList[i] as AnswerReport).state = 0
            }
        }
        // getOrNull covers a current index past the end of the list.
        if (mTkAnswerSheetList.getOrNull(mCurrentIndex) is AnswerReport) {
            (mTkAnswerSheetList[mCurrentIndex] as AnswerReport).state = 3
        }
        val answerSheetDialog = TkAnswerSheetDialog(this, mTkAnswerSheetList, object : TkAnswerSheetDialog.ITkAnswerSheetItemOnClick {
            override fun onTkAnswerSheetItemOnClick(answerReport: AnswerReport) {
                // Tapping an item jumps to its page and updates the counter; the submit callback
                // does nothing here.
                setPosition(answerReport)
            }

            override fun onTkAnswerSheetSubmit() {
            }
        }, false)
        answerSheetDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    fun submitQuestion(questionId: Int) {
        // Builds a wrong-topic submission for one question from the fields stored in onCreate.
        val paramQuestion = PostQuestionBankQuestion()
        paramQuestion.modelId = mModelId.toString()
        paramQuestion.questionIds = mutableListOf(questionId)
        paramQuestion.styleType = mStyleType
        paramQuestion.type = TkBusinessTypeEnum.WRONG_TOPIC.code
        paramQuestion.businessId = mBusinessId
        paramQuestion.businessName = mBusinessName
        // paperId takes the same value as businessId.
        paramQuestion.paperId = mBusinessId
        paramQuestion.businessLine = mBusinessLine
        paramQuestion.userProductId = mUserProductId
        paramQuestion.skuId = mSkuId
        paramQuestion.productId = mProductId

        val userAnswers = mutableListOf<QuestionAnalyticalAnswer>()
        // Only saved answers with this question id are sent; with none the list is empty.
        mViewModel.saveAnswer.tsAnswersVO.userAnswerVOS.forEach { answer ->
            run {
                if (answer.questionId == questionId) {
                    userAnswers.add(answer)
                }
            }
        }
        paramQuestion.userAnswers = userAnswers
        mViewModel.postQuestionBankQuestion(paramQuestion)
    }
}
