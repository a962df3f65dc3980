/*
 * Shows the result report for one answered question-bank record, with its counts, time, score and
 * a grid of per-question items. onCreate reads the record id from the intent and asks the view
 * model for the answer info; initViewObservable routes that reply to getAnswerReportRootSuccess.
 * That method fills the shared item list, sets the header texts and configures the continue button
 * according to the record's business type. For some types it also requests knowledge data, which
 * getQuestionReportKnowledgeSuccess turns into a summary line and a continue target. The grid is
 * re-laid out with 5 or 10 columns whenever the width window size class changes.
 */
package com.obdevik.tk.result

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.listener.OnNoDoubleClickListener
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.GridSpaceItemDecorationType
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.common.utils.ext.formatZero
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.AnswerReportRoot
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkAnswerReportAdapter
import com.obdevik.tk.databinding.ActivityArkTkAnswerReportBinding
import com.obdevik.tk.model.QuestionReportKnowledge
import com.obdevik.tk.model.QuestionBankExtend
import com.obdevik.tk.router.TkARouterTurn
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 功能描述: 答题报告
 */
@SuppressLint("SetTextI18n")
class ArkTkAnswerReportActivity : BaseMvvmDataBindingActivity<ActivityArkTkAnswerReportBinding, ArkTkAnswerReportModel>() {
    /**
     * Record whose report is shown; read from the intent extra in onCreate and passed to every
     * analysis and knowledge request.
     */
    var mRecordId = 0
    /**
     * When false, the continue button is hidden in the branches that read this flag. Other
     * branches set its visibility themselves.
     */
    var isMakeQuestion = false
    /**
     * The one list shared by the adapter, the span lookup and the summary counts. Items of type 0
     * are section titles that span a full row; items of type 1 are AnswerReport questions that
     * fill one cell.
     */
    var mTkAnswerReportList: MutableList<MultiItemEntity> = ArrayList()
    var mArkTkAnswerReportAdapter: ArkTkAnswerReportAdapter? = null
    /**
     * Null until getAnswerReportRootSuccess runs; the item click and the analysis buttons
     * dereference it.
     */
    var mAnswerReportRoot: AnswerReportRoot? = null
    /**
     * Kept so the previous spacing decoration can be removed before a new one is added.
     */
    var mGridSpaceItemDecoration: GridSpaceItemDecorationType? = null
    /**
     * Both ids are copied from the report reply and forwarded to the analysis and make-question
     * screens.
     */
    var mTabId = 0
    var mModelId = 0
    override fun enableToolbar(): Boolean {
        return false
    }

    override fun initData() {}
    /**
     * Order matters here. The adapter is attached to the already-empty shared list, and the layout
     * manager is set last through setAnswerReportRootWidth. The list is filled later by
     * getAnswerReportRootSuccess.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait. Tablets keep free rotation, so they also get width class
        // changes through onWidthWindowSize.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        StatusBarUtil.setTransparentForWindow(this)
        StatusBarUtil.setLightStatusBar(this, false)
        mRecordId = intent.getIntExtra("EXTRA_FIND_TK_RECORD_ID", 0)
        isMakeQuestion = intent.getBooleanExtra("EXTRA_FIND_TK_IS_MAKE_QUESTION", false)
        // Starts the request whose answer reaches getAnswerReportRootSuccess through the observer
        // set up in initViewObservable.
        mViewModel.getQuestionBankAnswerInfoForRecordId(mRecordId)
        mBinding.imgTkAnswerReportReturn.setOnClickListener {
            finish()
        }
        mArkTkAnswerReportAdapter = ArkTkAnswerReportAdapter(mTkAnswerReportList)
        mArkTkAnswerReportAdapter!!.setOnItemClickListener(object : OnNoDoubleClickListener() {
            override fun onNoDoubleClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                // Only question cells react to taps; a tap on a section title does nothing.
                if (mTkAnswerReportList[position].itemType == 1) {
                    val report = mTkAnswerReportList[position] as AnswerReport
                    val questionId = report.questionId
                    val curriculumId = mAnswerReportRoot!!.questionBankAnswerInfo!!.curriculumId
                    val productId = mAnswerReportRoot!!.questionBankAnswerInfo!!.productId
                    // Opens the analysis screen in mode 2 at this question's id. The product and
                    // curriculum ids default to 0 when absent.
                    TkARouterTurn.goToTkQuestionAnalysisActivity(this@ArkTkAnswerReportActivity, mRecordId, mModelId, mTabId, 2, questionId,
                            QuestionBankExtend(0, 0, productId ?: 0, curriculumId ?: 0))
                }
            }
        })
        mBinding.rcvTkAnswerReportList.adapter = mArkTkAnswerReportAdapter
        if (mArkTkAnswerReportAdapter != null) {
            // setNewData with the same list instance keeps the adapter and mTkAnswerReportList
            // pointing at one collection.
            mArkTkAnswerReportAdapter!!.setNewData(mTkAnswerReportList)
        }
        // Applies the column count for the width class current at creation; onWidthWindowSize
        // repeats this on later changes.
        setAnswerReportRootWidth(widthWindowSizeClass)
    }


    /**
     * Builds a fresh GridLayoutManager and spacing decoration for the given column count. For
     * example, with 5 columns a title row takes span 5 while each question cell takes span 1, so
     * five questions share a row under each title.
     */
    fun setSpaceItemDecoration(spanCount: Int) {
        val gridLayoutManager = GridLayoutManager(mContext, spanCount)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The lookup reads the shared list by position, so it must be in sync with the
                // adapter's data.
                return if (mTkAnswerReportList[position].itemType == 0) {
                    spanCount
                } else {
                    1
                }
            }
        }
        mBinding.rcvTkAnswerReportList.layoutManager = gridLayoutManager
        // Without this removal, each width change would stack another 20dp spacing decoration on
        // top of the old one.
        if (mGridSpaceItemDecoration != null) {
            mBinding.rcvTkAnswerReportList.removeItemDecoration(mGridSpaceItemDecoration!!)
        }
        mGridSpaceItemDecoration = GridSpaceItemDecorationType(spanCount, DensityUtils.dp2px(this, 20f), false)
        mGridSpaceItemDecoration?.let {
            mBinding.rcvTkAnswerReportList.addItemDecoration(it)
        }

    }

    fun setAnswerReportRootWidth(widthWindowSize: WindowSize?) {
        // Only COMPACT gets 5 columns. Every other class, including a null one, gets 10.
        when (widthWindowSize) {
            WindowSize.COMPACT -> {
                setSpaceItemDecoration(5)
            }
            else -> {
                setSpaceItemDecoration(10)
            }
        }
    }

    override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        setAnswerReportRootWidth(widthWindowSizeClass)

    }

    override fun onBindLayout(): Int {
        return R.layout.activity_ark_tk_answer_report
    }

    /**
     * Both observers are bound here. The knowledge reply only arrives after
     * getAnswerReportRootSuccess has asked for it.
     */
    override fun initViewObservable() {
        observe(mViewModel.getAnswerReportInfoLiveData(), ::getAnswerReportRootSuccess)
        observe(mViewModel.getQuestionReportKnowledgeLiveData(), ::getQuestionReportKnowledgeSuccess)
    }

    override fun onBindViewModel(): Class<ArkTkAnswerReportModel>? {
        return ArkTkAnswerReportModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * Runs only after getAnswerReportRootSuccess, which is the only caller of
     * getQuestionReportKnowledge here. It relies on mAnswerReportRoot being set already, and it
     * replaces any continue click handler set earlier.
     */
    fun getQuestionReportKnowledgeSuccess(questionReportKnowledge: QuestionReportKnowledge?) {
        mBinding.llQuestionReportKnowledge.visibility = View.VISIBLE
        if (isMakeQuestion) {
            mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.VISIBLE
        } else {
            mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.GONE
        }
        mBinding.btnArkTkAnswerErrorReportContinue.clickWithTrigger {
            // With a null reply the button can still show, but its click does nothing.
            if (questionReportKnowledge != null) {
                // Continues practice on the knowledge point, passing its businessId both as the
                // business id and as the following argument. Then this report is closed.
                TkARouterTurn.goToTkMakeQuestionActivity(this@ArkTkAnswerReportActivity, questionReportKnowledge.modelId.toInt(),
                                TkStyleTypeEnum.EXERCISE.type, questionReportKnowledge.tabId,
                                questionReportKnowledge.businessId.toInt(), questionReportKnowledge.businessId.toInt(),
                                TkBusinessLineEnum.TK_BUSINESS_MAIN.type, questionReportKnowledge.businessName)
                finish()
            }
        }
        mBinding.tvQuestionReportKnowledge.text = questionReportKnowledge?.path
        var count = 0
        // section titles (item type 0) are no questions
        val size = mTkAnswerReportList.count { it.itemType == 1 }
        for (i in mTkAnswerReportList.indices) {
            if (mTkAnswerReportList[i].itemType == 1) {
                if ((mTkAnswerReportList[i] as AnswerReport).state == 1) {
                    count += 1
                }
            }
        }
        // Minutes come from integer division, padded to two digits. For example, answerTime 125
        // gives 125 / 60 = 2, shown as "02".
        val dateFormatM = (mAnswerReportRoot!!.answerTime / 60).toString().padStart(2, '0') //分钟
        // Seconds come from answerTime converted to milliseconds and formatted with a seconds-only
        // pattern. Whole minutes are therefore not repeated here.
        val dateFormatS = DateUtils.getDateTimeFormat("ss", mAnswerReportRoot!!.answerTime * 1000L) //秒
        // The correct ratio and the time parts are wrapped in font color tags, which Html.fromHtml
        // below turns into colored spans.
        val s = "共" + size + "道题，答对" + count + "道，正确率<font color = '#2BC8A0'>" + mAnswerReportRoot?.correctRatio?.formatZero() + "%</font>，用时<font color = '#77A1F4'>" + dateFormatM + "</font>分<font color = '#77A1F4'>" + dateFormatS + "</font>秒。"
        mBinding.tvQuestionReportKnowledgeMessage.text = Html.fromHtml(s)
    }

    /**
     * Handles the main report reply. It stores the root for later clicks, fills the header, and
     * picks the continue button's label, visibility and target by result.type. It then appends the
     * items to the shared list and wires both analysis buttons.
     */
    fun getAnswerReportRootSuccess(result: AnswerReportRoot) {
        // The !! asserts that modelId is present; a null value throws here, before anything is
        // shown.
        mModelId = result.modelId!!
        mAnswerReportRoot = result
        val bigDecimal = BigDecimal(result.correctRatio!!)
        val bigDecimal1 = bigDecimal.setScale(2, RoundingMode.HALF_UP)
        // The text shown comes from formatZero on the raw ratio.
        mBinding.tvTkAnswerReportCorrectRate.text = result.correctRatio.formatZero().toString()
        mBinding.tvTkAnswerReportTime.text = DateUtils.getFormatTime(result.answerTime * 1000L).toString()
        when (result.type) {
            // Practice-style types never show a score panel. A non-"0" businessId defers the
            // button setup to the knowledge reply; otherwise the button is set up right here.
            TkBusinessTypeEnum.SPECIAL_PRACTICE.code, TkBusinessTypeEnum.EXAMPLE.code, TkBusinessTypeEnum.KNOWLEDGE.code, TkBusinessTypeEnum.INTELLIGENCE.code, TkBusinessTypeEnum.FULL_MODULE.code, TkBusinessTypeEnum.COMPUTER_408_PAPER.code, TkBusinessTypeEnum.COMPUTER_SELF_PROPOSITION_PAPER.code, TkBusinessTypeEnum.COMPUTER_TRUE_GOLD_QUESTION_PAPER.code -> {
                mBinding.clTkAnswerReportFraction.visibility = View.GONE
                mBinding.btnArkTkAnswerErrorReportContinue.text = "继续做题"
                if (result.businessId != "0") {
                    mViewModel.getQuestionReportKnowledge(mRecordId)
                } else {
                    if (isMakeQuestion) {
                        mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.VISIBLE
                    } else {
                        mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.GONE
                    }
                    var styleType = 0
                    // Maps each business type to the style type the make-question screen expects.
                    // A type not listed keeps style 0.
                    when (result.type) {
                        TkBusinessTypeEnum.SPECIAL_PRACTICE.code -> {
                            styleType = TkStyleTypeEnum.EXERCISE.type
                        }
                        TkBusinessTypeEnum.EXAMPLE.code -> {
                            styleType = TkStyleTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type
                        }
                        TkBusinessTypeEnum.KNOWLEDGE.code -> {
                            styleType = TkStyleTypeEnum.KNOWLEDGE.type
                        }
                        TkBusinessTypeEnum.INTELLIGENCE.code -> {
                            styleType = TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type
                        }
                        TkBusinessTypeEnum.FULL_MODULE.code -> {
                            styleType = TkStyleTypeEnum.ALL_COMPOSITION.type
                        }
                        TkBusinessTypeEnum.COMPUTER_TRUE_GOLD_QUESTION_PAPER.code -> {
                            styleType = TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type
                        }
                        TkBusinessTypeEnum.COMPUTER_408_PAPER.code, TkBusinessTypeEnum.COMPUTER_SELF_PROPOSITION_PAPER.code -> {
                            styleType = TkStyleTypeEnum.ALL_COMPOSITION.type
                        }
                    }
                    // Only the three computer paper types pass their enum along. All other types
                    // pass null.
                    var tkBusinessEnum: TkBusinessTypeEnum? = null
                    if (result.type == TkBusinessTypeEnum.COMPUTER_408_PAPER.code) {
                        tkBusinessEnum = TkBusinessTypeEnum.COMPUTER_408_PAPER
                    } else if (result.type == TkBusinessTypeEnum.COMPUTER_SELF_PROPOSITION_PAPER.code) {
                        tkBusinessEnum = TkBusinessTypeEnum.COMPUTER_SELF_PROPOSITION_PAPER
                    } else if (result.type == TkBusinessTypeEnum.COMPUTER_TRUE_GOLD_QUESTION_PAPER.code) {
                        tkBusinessEnum = TkBusinessTypeEnum.COMPUTER_TRUE_GOLD_QUESTION_PAPER
                    }
                    val finalStyleType = styleType
                    mBinding.btnArkTkAnswerErrorReportContinue.clickWithTrigger {
                        // The result's modelId goes in the slot that gets the paper id in the
                        // other branches, and the business id is 0.
                        TkARouterTurn.goToTkMakeQuestionActivity(this@ArkTkAnswerReportActivity, mModelId, finalStyleType, result.tabId, result.modelId, 0, TkBusinessLineEnum.TK_BUSINESS_MAIN.type, result.businessName, 0, 0, 0, 0, result.knowLedgeReqVO, tkBusinessEnum)
                        finish()
                    }
                }
            }
            TkBusinessTypeEnum.ACADEMIC_ANALYSIS.code -> {
                mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.VISIBLE
                mBinding.btnArkTkAnswerErrorReportContinue.text = "再练一次"
                // A null score hides the score panel; any value is shown as its string.
                if (result.score == null) {
                    mBinding.clTkAnswerReportFraction.visibility = View.GONE
                } else {
                    mBinding.tvTkAnswerReportFraction.text = result.score.toString()
                    mBinding.clTkAnswerReportFraction.visibility = View.VISIBLE
                }
                mBinding.btnArkTkAnswerErrorReportContinue.clickWithTrigger {
                    val productId = result.questionBankAnswerInfo!!.productId
                    // Relaunches the academic analysis with the paper, product and sku data plus
                    // firstAnswerId. The !! calls require questionBankAnswerInfo to be present at
                    // click time.
                    TkARouterTurn.goToTkMakeQuestionActivity(this@ArkTkAnswerReportActivity, mModelId, TkStyleTypeEnum.ACADEMIC_ANALYSIS.type, 0, result.questionBankAnswerInfo!!.paperId, 0, TkBusinessLineEnum.ACADEMIC_ANALYSIS.type, result.questionBankAnswerInfo!!.businessName, result.questionBankAnswerInfo!!.userProductId, result.questionBankAnswerInfo!!.skuId, productId, result.firstAnswerId, result.knowLedgeReqVO, TkBusinessTypeEnum.ACADEMIC_ANALYSIS)
                    finish()
                }
            }
            TkBusinessTypeEnum.PAPER_YEAR.code -> {
                mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.VISIBLE
                mBinding.btnArkTkAnswerErrorReportContinue.text = "再练一次"
                if (result.score == null) {
                    mBinding.clTkAnswerReportFraction.visibility = View.GONE
                } else {
                    mBinding.tvTkAnswerReportFraction.text = result.score.toString()
                    mBinding.clTkAnswerReportFraction.visibility = View.VISIBLE
                }
                mBinding.btnArkTkAnswerErrorReportContinue.clickWithTrigger {
                    // Relaunches the same paper in test-paper style, using the business line
                    // stored in the answer info.
                    TkARouterTurn.goToTkMakeQuestionActivity(this@ArkTkAnswerReportActivity, mModelId, TkStyleTypeEnum.TEST_PAPER.type, result.tabId, result.questionBankAnswerInfo!!.paperId, result.questionBankAnswerInfo!!.businessId.toInt(), result.questionBankAnswerInfo!!.businessLine, result.questionBankAnswerInfo!!.businessName, result.questionBankAnswerInfo!!.userProductId, result.questionBankAnswerInfo!!.skuId, result.questionBankAnswerInfo!!.productId)
                    finish()
                }
                // The report background is narrowed by 10dp on each side. Its top margin depends
                // on whether the ranking and course images are shown above it.
                val layoutParams = mBinding.viewAnswerReportBg.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = 10f.dp2Px().toInt()
                layoutParams.rightMargin = 10f.dp2Px().toInt()
                // A nonzero skuId shows the ranking and course images and pushes the background
                // down to 160dp. Otherwise both images are hidden and the top margin is 120dp.
                if (result.questionBankAnswerInfo!!.skuId != 0) {
                    mBinding.imgTkAnswerReportRankingList.visibility = View.VISIBLE
                    mBinding.imgArkTkAnswerReportCourse.visibility = View.VISIBLE
                    mBinding.imgTkAnswerReportRankingList.clickWithTrigger {
                        TkARouterTurn.goToArkTkRankingListActivity(this@ArkTkAnswerReportActivity, result.questionBankAnswerInfo!!.paperId, result.questionBankAnswerInfo!!.businessLine)
                    }
                    layoutParams.topMargin = 160f.dp2Px().toInt()
                } else {
                    mBinding.imgTkAnswerReportRankingList.visibility = View.GONE
                    mBinding.imgArkTkAnswerReportCourse.visibility = View.GONE
                    layoutParams.topMargin = 120f.dp2Px().toInt()
                }
            }
            // E-book papers only set the score panel; the continue button's text and visibility
            // are left as they were.
            TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER.code -> {
                if (result.score == null) {
                    mBinding.clTkAnswerReportFraction.visibility = View.GONE
                } else {
                    mBinding.tvTkAnswerReportFraction.text = result.score.toString()
                    mBinding.clTkAnswerReportFraction.visibility = View.VISIBLE
                }
            }
            else -> {
                mBinding.btnArkTkAnswerErrorReportContinue.visibility = View.GONE
            }
        }
        // Items are appended to the shared list rather than replacing it. The same list is then
        // handed back to the adapter.
        mTkAnswerReportList.addAll(result.mTkAnswerReportList)
        if (mArkTkAnswerReportAdapter != null) {
            mArkTkAnswerReportAdapter!!.setNewData(mTkAnswerReportList)
        }
        // The wrong-question analysis button appears only when at least one wrong id exists; a
        // null list counts as zero.
        if ((result.wrongQuestionIds?.size ?: 0) > 0) {
            mBinding.btnArkTkAnswerErrorReportAnalysis.visibility = View.VISIBLE
        } else {
            mBinding.btnArkTkAnswerErrorReportAnalysis.visibility = View.GONE
        }
        // Set here, after the branches above. The click handlers below read mTabId when tapped,
        // not when they are created.
        mTabId = result.tabId!!
        mBinding.btnArkTkAnswerAllReportAnalysis.clickWithTrigger {
            // The whole-paper analysis opens in mode 4 for academic analysis and mode 2 otherwise,
            // always with question id 0.
            val isType = if (result.type == TkBusinessTypeEnum.ACADEMIC_ANALYSIS.code) 4 else 2
            val curriculumId = mAnswerReportRoot!!.questionBankAnswerInfo!!.curriculumId
            val productId = mAnswerReportRoot!!.questionBankAnswerInfo!!.productId
            val questionBankExtend = QuestionBankExtend(0, 0, productId ?: 0, curriculumId ?: 0)
            TkARouterTurn.goToTkQuestionAnalysisActivity(this@ArkTkAnswerReportActivity, mRecordId, mModelId!!, mTabId, isType, 0,
                    questionBankExtend)
        }
        // Wrong-question analysis uses mode 1 with question id 0. It takes the same product and
        // curriculum defaults as the other entry points.
        mBinding.btnArkTkAnswerErrorReportAnalysis.clickWithTrigger {
            val curriculumId = mAnswerReportRoot!!.questionBankAnswerInfo!!.curriculumId
            val productId = mAnswerReportRoot!!.questionBankAnswerInfo!!.productId
            TkARouterTurn.goToTkQuestionAnalysisActivity(this@ArkTkAnswerReportActivity, mRecordId, mModelId!!, mTabId, 1, 0, QuestionBankExtend(0, 0, productId
                    ?: 0, curriculumId ?: 0))
        }
    }
}
