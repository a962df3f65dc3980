/*
 * Runs a question-answering screen: it loads a question set or a sectioned paper through
 * ArkTkMakeQuestionModel, turns it into ViewPager pages and a parallel answer-sheet list, and
 * submits or drafts the answers. getQuestionInfo builds three structures in step.
 * mMakeQuestionListFragment holds the pages. mTkAnswerSheetList holds part titles plus one
 * AnswerReport per answerable question. mAllQuestion holds the same answerable questions in sheet
 * order. mProgressIndex is a 1-based position into mAllQuestion, and the question and questionId
 * getters, collecting and feedback all read it. EventBus events from the question pages move the
 * progress and the pager, and a global timer counts the seconds spent.
 */
package com.obdevik.tk.main

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONArray
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.KnowLedgeReqVO
import com.obdevik.common.bean.enumbean.tk.TkBusinessTypeEnum
import com.obdevik.common.bean.enumbean.tk.TkStyleTypeEnum
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.common.utils.ThreadUtils
import com.obdevik.common.utils.getDataYMDHMS
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.gone
import com.obdevik.common.utils.time.TimerGlobalLiveData
import com.obdevik.tk.AnswerReport
import com.obdevik.tk.AnswerReportTitle
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.TkHelper
import com.obdevik.tk.adapter.CommonPageAdapter
import com.obdevik.tk.databinding.ActivityTkMakeQuestionBinding
import com.obdevik.tk.dialog.TkAnswerSheetDialog
import com.obdevik.tk.dialog.TkCoreDialog
import com.obdevik.tk.dialog.TkFeedBackDialog
import com.obdevik.tk.dialog.TkQuestionGuideDialog
import com.obdevik.tk.event.ReferTestPaper
import com.obdevik.tk.event.ReferTkHomeNextQuestion
import com.obdevik.tk.event.ReferTkHomeProgress
import com.obdevik.tk.fragment.makequestion.ArkTkListeningFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMakeQuestionStartFragment
import com.obdevik.tk.fragment.makequestion.ArkTkMaterialFragment
import com.obdevik.tk.fragment.makequestion.tab.ArkTkReadQuestionFragment
import com.obdevik.tk.model.BatchCommit
import com.obdevik.tk.model.PaperQuestions
import com.obdevik.tk.model.QuestionAnalyticalAnswer
import com.obdevik.tk.model.QuestionAnalyticalQuestion
import com.obdevik.tk.model.QuestionBankQuestionInfo
import com.obdevik.tk.model.TkMakeQuestionStart
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.LoadingView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reads the request from intent extras in onCreate, then reacts to the view model's LiveData in
 * initViewObservable. All state lives in fields shared between these callbacks, the pager listener
 * and the EventBus handlers.
 */
class TkMakeQuestionActivity : BaseMvvmDataBindingActivity<ActivityTkMakeQuestionBinding, ArkTkMakeQuestionModel>() {

   override fun onBindLayout(): Int = R.layout.activity_tk_make_question


   /**
    * The adapter is built on this same list instance. Pages are appended after creation and then
    * pushed with updatePage, and each AnswerReport.pQuestionIndex is an index into this list.
    */
   var mMakeQuestionListFragment: MutableList<Fragment> = ArrayList()
   var mMakeQuestionAdapter: CommonPageAdapter? = null

   /**
    * Request parameters copied from intent extras, with 0 when absent. They feed the load request,
    * collect requests and the submit DTO.
    */
   var mStyleType = 0
   var mTabId = 0
   var mId = 0
   var mBusinessId = 0
   var mBusinessLine = 0

   var mUserProductId = 0
   var mSkuId = 0
   var mProductId = 0
   var mAnswerId = 0

   /**
    * Seconds spent answering. It is incremented once per timer tick and overwritten with the
    * draft's saved time when a draft is restored.
    */
   var mCurrentTime = 0
   var mAnswerStartTime = ""
   var mYear = 0

   var mBusinessName = ""
   var mCategoryName = ""
   var mGetQuestionBankQuestion: GetQuestionBankQuestion? = null
   var mTkCoreExitDialog: TkCoreDialog? = null
   var mTkAnswerSheetDialog: TkAnswerSheetDialog? = null
   var mTkCoreSubmitDialog: TkCoreDialog? = null
   var mTkFeedBackDialog: TkFeedBackDialog? = null
   /**
    * Number of answerable entries in the answer sheet, excluding part titles. It is the
    * denominator of the progress bar.
    */
   var allNum = 0
   /**
    * Running counter used to number sheet entries while building, and later the 1-based number of
    * the entry last jumped to.
    */
   var index = 0
   /**
    * Current pager position. It is kept by onPageSelected and advanced by the next-question event.
    */
   var mCurrentIndex = 0
   var isHomeLastPage = false
   /**
    * 1-based position into mAllQuestion of the question shown in the progress bar. It is 0 when no
    * sheet entry matched, and setCollect then returns early so that mAllQuestion[-1] is never
    * read.
    */
   var mProgressIndex = 1
   var mModelId = 0
   var mKnowLedgeReqVO: KnowLedgeReqVO? = null
   var mPaper: PaperQuestions? = null
   var mSaveDialog: LoadingView? = null
   var mBusinessTypeEnum: TkBusinessTypeEnum? = null
   override fun onBindVariableId(): Int {
      return BR.viewModel
   }

   /**
    * AnswerReportTitle rows for paper parts, mixed with AnswerReport rows of item type 1. Only
    * type-1 rows are cast to AnswerReport anywhere in this class.
    */
   val mTkAnswerSheetList: MutableList<MultiItemEntity> = mutableListOf()

   /**
    * Answerable questions in the same order as the type-1 sheet rows. An inner question appears
    * here itself, not its parent, so entry n-1 matches sheet number n.
    */
   val mAllQuestion: MutableList<QuestionAnalyticalQuestion> = mutableListOf()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Only tablets keep free rotation; phones are locked to portrait.
      if (!isTablet()) {
         requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
      }
      mModelId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
      mStyleType = intent.getIntExtra("EXTRA_FIND_TK_STYLE_TYPE", 0)
      mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID", 0)
      mId = intent.getIntExtra("EXTRA_FIND_TK_ID", 0)
      mBusinessId = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_ID", 0)
      mBusinessLine = intent.getIntExtra("EXTRA_FIND_TK_BUSINESS_LINE", 0)
      mUserProductId = intent.getIntExtra("EXTRA_FIND_TK_USER_PRODUCT_ID", 0)
      mSkuId = intent.getIntExtra("EXTRA_FIND_TK_USER_SKU_ID", 0)
      mProductId = intent.getIntExtra("EXTRA_FIND_TK_PRODUCT_ID", 0)
      mAnswerId = intent.getIntExtra("EXTRA_FIND_TK_DISCIPLINE_ID", 0)
      if (intent.getSerializableExtra("EXTRA_FIND_TK_KNOWLEDGE_REQ_VO") != null) {
         mKnowLedgeReqVO = intent.getSerializableExtra("EXTRA_FIND_TK_KNOWLEDGE_REQ_VO") as KnowLedgeReqVO
      }
      if (intent.getSerializableExtra("EXTRA_FIND_TK_BUSINESS_TYPE_ENUM") != null) {
         mBusinessTypeEnum = intent.getSerializableExtra("EXTRA_FIND_TK_BUSINESS_TYPE_ENUM") as TkBusinessTypeEnum
      }
      mBusinessName = intent.getStringExtra("EXTRA_FIND_TK_BUSINESS_NAME").toString()
      mCategoryName = intent.getStringExtra("EXTRA_FIND_TK_CATEGORY_NAME").toString()
      mGetQuestionBankQuestion = GetQuestionBankQuestion()
      mGetQuestionBankQuestion!!.businessLine = mBusinessLine
      mGetQuestionBankQuestion!!.modelId = mModelId.toString()
      mGetQuestionBankQuestion!!.styleType = mStyleType
      mGetQuestionBankQuestion!!.tabId = mTabId
      mGetQuestionBankQuestion!!.answerId = mAnswerId
      mGetQuestionBankQuestion!!.id = mId
      if (mKnowLedgeReqVO != null) {
         mGetQuestionBankQuestion!!.knowLedgeReqVO = mKnowLedgeReqVO!!
      }
      // An explicit business type overrides the request's type. E-book paper mode also hides the
      // collect button, which showCollect keeps hidden later.
      if (mBusinessTypeEnum != null) {
         mGetQuestionBankQuestion!!.type = mBusinessTypeEnum!!.getCode()
         if (mBusinessTypeEnum == TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER) {
            getMBinding().tvTkMakeQuestionTitleCollect.gone()
         }
      }

      // Loads the question data, whose result arrives in getQuestionInfo, and prepares the
      // saved-answer object that later calls fill and submit.
      getMViewModel().getQuestionBankQuestion(mGetQuestionBankQuestion!!)
      getMViewModel().initSaveAnswer(mGetQuestionBankQuestion!!)
      TimerGlobalLiveData.get().observe(this) { l ->
         // a (re)start of the timer emits 0, which is no elapsed second
         if (l == 0L) return@observe
         // For example, after 75 ticks the title shows the formatted time of 75000 ms.
         mCurrentTime++
         getMBinding().tvTkMakeQuestionTitleTime.text = DateUtils.getFormatTime(mCurrentTime * 1000L)
      }

      // The adapter starts empty; pages are added once the question data arrives.
      mMakeQuestionAdapter = CommonPageAdapter(supportFragmentManager, mMakeQuestionListFragment)
      getMBinding().vpTkMakeQuestion.adapter = mMakeQuestionAdapter

      mAnswerStartTime = getDataYMDHMS()
      mSaveDialog = LoadingView(this)

      // Toggles collection for the question at mProgressIndex. questionId resolves inner questions
      // to their parent, so the whole group is collected or uncollected together.
      getMBinding().tvTkMakeQuestionTitleCollect.clickWithTrigger(block = {
         if (question.isCollect == 1) {
            mViewModel.putCancelCollectQuestion(questionId,mBusinessLine.toString())
         } else {
            postAddCollectQuestion()
         }
      })
   }



   /**
    * With the default collectFolderId of 0, the question goes to the default folder. A non-zero id
    * comes from the folder-change view after a successful collect and re-posts into that folder.
    */
   fun postAddCollectQuestion(collectFolderId:Int = 0) {

      val paperId: Int
      val paperName: String
      if (mPaper != null) {
         paperId = mPaper!!.id
         paperName = mPaper!!.name
      } else {
         paperName = ""
         paperId = 0
      }

      // Paper-like styles (test paper, intelligent composition, all composition) send type 2;
      // every other style sends 1.
      val mType = if (mStyleType == TkStyleTypeEnum.TEST_PAPER.type || mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type || mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type || mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.type || mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.type) 2 else 1
      var mCollectDTO = PostQuestionBankCollect()
      mCollectDTO.businessLine = mBusinessLine
      mCollectDTO.modelId = mModelId.toString()

      mCollectDTO.type = mType
      mCollectDTO.questionId = questionId
      mCollectDTO.paperId = paperId
      mCollectDTO.paperName = paperName
      if (collectFolderId == 0) {
         mCollectDTO.isDefault = 1
         mViewModel.postAddCollectQuestion(mCollectDTO)
      } else {
         mCollectDTO.isDefault = 0
         mCollectDTO.collectFolderId = collectFolderId
         mViewModel.postAddCollectQuestion(mCollectDTO,true)
      }


   }

   /**
    * Wires the title-bar buttons and the pager listener; all of them act on the current question
    * through questionId or the answer sheet.
    */
   override fun initData() {

      getMBinding().imgTkMakeQuestionClose.clickWithTrigger(block = {
         backTest()
      })
      getMBinding().tvTkMakeQuestionTitleFeedBack.clickWithTrigger(block = {
         mTkFeedBackDialog = TkFeedBackDialog(this@TkMakeQuestionActivity, questionId)
         mTkFeedBackDialog?.let {
            WindowShowInjector.dialogShow(it)
            it.show()
         }
         mTkFeedBackDialog?.setTkFeedBackDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
      })
      getMBinding().tvTkMakeQuestionTitleAnswerSheet.clickWithTrigger(block = {
         showAnswerSheet()
      })
      // Keeps the title bar in sync with the selected page and opens the answer sheet when the
      // user tries to swipe past the last page.
      getMBinding().vpTkMakeQuestion.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
         private var isHomeDragPage = false
         override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // While dragging on the last page the pager cannot move, so the pixel offset stays 0,
            // and that is read as an attempt to swipe beyond the end.
            if (isHomeLastPage && this.isHomeDragPage && positionOffsetPixels == 0) {
               showAnswerSheet()
            }
         }

         override fun onPageSelected(position: Int) {
            // The guide dialog appears once ever: the stored flag defaults to true and is set
            // false right after showing.
            if (SpAppUtils.getBoolean("TK_QUESTION_MAIN_MAKE_GUID", true)) {
               val dialog = TkQuestionGuideDialog(this@TkMakeQuestionActivity)
               WindowShowInjector.dialogShow(dialog)
               dialog.show()
               SpAppUtils.putBoolean("TK_QUESTION_MAIN_MAKE_GUID", false)
            }
            mCurrentIndex = position
            // Part start pages have no question, so progress, feedback and collect are hidden
            // there.
            if (mMakeQuestionListFragment[position] is ArkTkMakeQuestionStartFragment) {
               getMBinding().groupProgress.visibility = View.INVISIBLE
               getMBinding().tvTkMakeQuestionTitleFeedBack.visibility = View.GONE
               getMBinding().tvTkMakeQuestionTitleCollect.visibility = View.GONE
            } else {
               getMBinding().groupProgress.visibility = View.VISIBLE
               getMBinding().tvTkMakeQuestionTitleFeedBack.visibility = View.VISIBLE
               showCollect()
            }
            isHomeLastPage = position == getMBinding().vpTkMakeQuestion.adapter!!.count - 1
            getMBinding().viewChangeCollect.hindChangeView()
         }

         override fun onPageScrollStateChanged(state: Int) {
             // State 1 is ViewPager's dragging state; settling and idle clear the flag.
             isHomeDragPage = state == 1
         }
      })
   }

   /**
    * Keeps the collect button hidden for e-book papers whatever page is shown.
    */
   fun showCollect() {

      if (mBusinessTypeEnum != null && mBusinessTypeEnum ==  TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER) {
         getMBinding().tvTkMakeQuestionTitleCollect.gone()
      } else {
         getMBinding().tvTkMakeQuestionTitleCollect.visibility = View.VISIBLE
      }
   }

   /**
    * Called by the close button and the back key. The guard stops a second exit dialog from
    * stacking on a visible one.
    */
   fun backTest() {
      if (mTkCoreExitDialog != null && mTkCoreExitDialog!!.isShowing) {
         return
      }
      mTkCoreExitDialog = TkCoreDialog(this@TkMakeQuestionActivity, 2, object : TkCoreDialog.ITkCoreDialogOnClickListener {
         override fun onTkCoreDialogOnClickOk() {
         }

         // The cancel button of this type-2 dialog is the exit path; the OK button leaves the user
         // on the page.
         override fun onTkCoreDialogOnClickCancel() {
            getMViewModel().getSaveAnswer().tsAnswersVO.time = mCurrentTime
            // These styles exit without a draft; the others save progress first and close only
            // when saveDraftSuccess fires.
            if (mStyleType == TkStyleTypeEnum.KNOWLEDGE.type || mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type || mStyleType == TkStyleTypeEnum.ACADEMIC_ANALYSIS.type || mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.type) {
               finish()
            } else {
               getMViewModel().postQuestionBankQuestionBatchSaveDraft(getMViewModel().getSaveAnswer())
               if (mSaveDialog != null) {
                  WindowShowInjector.dialogShow(mSaveDialog!!)
                  mSaveDialog!!.show()
               }
               if (mSaveDialog != null) {
                  mSaveDialog!!.setText("保存进度中")
               }
            }

         }
      })
      WindowShowInjector.dialogShow(mTkCoreExitDialog!!)
      mTkCoreExitDialog!!.show()
   }

   /**
    * Recomputes each answer-sheet row's state from the saved answers before every showing, so the
    * dialog reflects edits made since the last time.
    */
   fun showAnswerSheet() {
      if(mTkAnswerSheetDialog !=null && mTkAnswerSheetDialog!!.isShowing){
         return
      }
      val mAnswerInfo: List<QuestionAnalyticalAnswer> = getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS
      // Indexes saved answers by question id; if an id repeats, the later answer wins.
      val mAnswerInfoMap: MutableMap<Int, QuestionAnalyticalAnswer> = LinkedHashMap()
      for (mAnswer in mAnswerInfo) {
         mAnswerInfoMap[mAnswer.questionId] = mAnswer
      }
      for (entity in mTkAnswerSheetList) {
         if (entity.getItemType() == 1) {
            val mAnswerReport = entity as AnswerReport
            // State 3 marks an answered row and 0 an unanswered one; a missing or empty answer
            // gives 0.
            if (mAnswerInfoMap[mAnswerReport.questionId] != null && !TextUtils.isEmpty(mAnswerInfoMap[mAnswerReport.questionId]?.userAnswer)) {
            // Type 23 answers are stored as a JSON array, so the row counts as answered only if
            // some element is non-empty. For example, ["",""] gives 0 and ["","B"] gives 3.
            if (mAnswerInfoMap[mAnswerReport.questionId]?.questionType == 23) {
                  val mAnswerArr = JSONArray.parse(mAnswerInfoMap[mAnswerReport.questionId]?.userAnswer) as JSONArray
                  var notEmpty = false
                  for (i in 0 until mAnswerArr.size) {
                     if (!TextUtils.isEmpty(mAnswerArr[i].toString())) {
                        notEmpty = true
                        break
                     }
                  }
                  if (notEmpty) {
                     mAnswerReport.state = 3
                  } else {
                     mAnswerReport.state = 0
                  }
               } else {
                  mAnswerReport.state = 3
               }
            } else {
               mAnswerReport.state = 0
            }
         }
      }
      mTkAnswerSheetDialog = TkAnswerSheetDialog(this@TkMakeQuestionActivity, mTkAnswerSheetList, object : TkAnswerSheetDialog.ITkAnswerSheetItemOnClick {
         override fun onTkAnswerSheetItemOnClick(answerReport: AnswerReport) {
            setPosition(answerReport)
         }

         // mHasEmptyAnswer stays true only when every saved answer, except those with questionType
         // 2, is non-empty. In that case the answers are submitted at once; otherwise a type-3
         // confirmation dialog asks first.
         override fun onTkAnswerSheetSubmit() {
            var mHasEmptyAnswer = true
            for (i in getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS.indices) {
               if (TextUtils.isEmpty(getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS[i].userAnswer) && getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS[i].questionType != 2) {
                  mHasEmptyAnswer = false
                  break
               }
            }
            if (!mHasEmptyAnswer) {
               if (mTkCoreSubmitDialog != null && mTkCoreSubmitDialog!!.isShowing) {
                  return
               }
               mTkCoreSubmitDialog = TkCoreDialog(this@TkMakeQuestionActivity, 3, object : TkCoreDialog.ITkCoreDialogOnClickListener {
                  override fun onTkCoreDialogOnClickOk() {
                     submitQuestion()
                  }

                  override fun onTkCoreDialogOnClickCancel() {
                  }
               })
               if (mTkCoreSubmitDialog != null) {
                  WindowShowInjector.dialogShow(mTkCoreSubmitDialog!!)
                  mTkCoreSubmitDialog!!.show()
               }
            } else {
              submitQuestion()
            }
         }
      })
      WindowShowInjector.dialogShow(mTkAnswerSheetDialog!!)
      mTkAnswerSheetDialog!!.show()
      mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
   }

   /**
    * Builds the submit DTO from the intent parameters, the timer and the saved answers, then hands
    * it both to the view model and to EventBus subscribers.
    */
   fun submitQuestion() {
      val mPostDto = PostQuestionBankQuestion()
      mPostDto.modelId = mModelId.toString()
      mPostDto.questionIds = getMViewModel().getSaveAnswer().questionIds
      mPostDto.styleType = this.mStyleType
      mPostDto.tabId = mTabId
      // The business type is derived from the style, with unknown styles falling back to special
      // practice.
      if (mStyleType == TkStyleTypeEnum.RANDOM.type || mStyleType == TkStyleTypeEnum.EXERCISE.type) {
         mPostDto.type = TkBusinessTypeEnum.SPECIAL_PRACTICE.getCode()
      } else if (mStyleType == TkStyleTypeEnum.TEST_PAPER.type) {
         mPostDto.type = TkBusinessTypeEnum.PAPER_YEAR.getCode()
      } else if (mStyleType == TkStyleTypeEnum.ONE_EXAMPLE_THREE_QUESTION.type) {
         mPostDto.type = TkBusinessTypeEnum.EXAMPLE.getCode()
      } else if (mStyleType == TkStyleTypeEnum.KNOWLEDGE.type) {
         mPostDto.type = TkBusinessTypeEnum.KNOWLEDGE.getCode()
      } else if (mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.type) {
         mPostDto.type = TkBusinessTypeEnum.INTELLIGENCE.getCode()
      } else if (mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.type) {
         mPostDto.type = TkBusinessTypeEnum.FULL_MODULE.getCode()
      } else {
         mPostDto.type = TkBusinessTypeEnum.SPECIAL_PRACTICE.getCode()
      }
      // An explicit business type from the intent always wins over the style mapping.
      if (mBusinessTypeEnum != null) {
         mPostDto.type = mBusinessTypeEnum!!.getCode()
      }
      mPostDto.answerStartTime = mAnswerStartTime
      mPostDto.answerTime = mCurrentTime
      mPostDto.year = mYear
      mPostDto.businessId = mBusinessId
      mPostDto.businessName = mBusinessName
      mPostDto.paperId = mId
      mPostDto.answerId = mAnswerId
      mPostDto.userAnswers = getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS
      mPostDto.businessLine = mBusinessLine
      mPostDto.userProductId = mUserProductId
      mPostDto.skuId = mSkuId
      mPostDto.productId = mProductId
      mPostDto.knowLedgeReqVO = mKnowLedgeReqVO
      mPostDto.subjectName = mCategoryName
      getMViewModel().postQuestionBankQuestion(mPostDto)
      EventBus.getDefault().post(mPostDto)
   }

   override fun onDestroy() {
      super.onDestroy()
       // The timer is global, so it is stopped here rather than left running after the screen is
       // gone.
       TimerGlobalLiveData.get().cancelTimer()
   }

   /**
    * Shows the filled or empty star for the current question; mProgressIndex 0 means no current
    * question.
    */
   fun setCollect() {
      if (mProgressIndex == 0) return
      if (question.isCollect == 1) {
         getMBinding().tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect_success)
      } else {
         getMBinding().tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect)
      }
   }

   /**
    * Compact width switches the open dialogs to their compact size; medium and expanded use the
    * large size, and a null class changes nothing.
    */
   override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
      super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
      when (widthWindowSizeClass) {
         WindowSize.COMPACT -> {
            mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(true)
            mTkFeedBackDialog?.setTkFeedBackDialogSize(true)
         }
         WindowSize.MEDIUM -> {
            mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(false)
            mTkFeedBackDialog?.setTkFeedBackDialogSize(false)
         }
         WindowSize.EXPANDED -> {
            mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(false)
            mTkFeedBackDialog?.setTkFeedBackDialogSize(false)
         }
         else -> {}
      }
   }

   /**
    * Fed by collectLiveData: true marks collected and offers the folder-change view, false marks
    * uncollected.
    */
   fun onCollectSuccess(isSuccess: Boolean) {
      if (isSuccess){
         getMBinding().viewChangeCollect.showChangeView(mModelId, mBusinessLine, this::onCollectChangeSuccess)
      }
      // Matches on id or parentId so every inner question of a collected parent shares the
      // parent's state.
      for (mCollect in mAllQuestion) {
         if (questionId == mCollect.parentId || questionId == mCollect.id) {
            mCollect.isCollect = if (isSuccess) 1 else 0
         }
      }
      setCollect()
   }

   /**
    * Callback from the folder-change view; re-posts the current question into the chosen folder.
    */
   fun onCollectChangeSuccess(collectFolderId: Int) {
      postAddCollectQuestion(collectFolderId)
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEventMainThread(referTkHomeProgress: ReferTkHomeProgress) {
      // Only the foreground instance reacts, since other screens may post the same event.
      if (!isTopActivity()) return
      var i = 0
      for (entity in 0 until mTkAnswerSheetList.size) {
         if (mTkAnswerSheetList[entity].getItemType() == 1) {
            val mAnswerReport = mTkAnswerSheetList[entity] as AnswerReport
            if (mAnswerReport.questionId == (referTkHomeProgress.id)) {
               // The sheet row name is its 1-based number. For example, row "7" sets progress to 7
               // of allNum. If no row matches, i stays 0 and setMakeProgress(0) leaves no current
               // question.
               i = mAnswerReport.name.toInt()
               getMViewModel().getSaveAnswer().tsAnswersVO.questionId = (referTkHomeProgress.id)
               break
            }
         }
      }
      setMakeProgress(i)
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEventMainThread(nextQuestion: ReferTkHomeNextQuestion) {
      if (!isTopActivity()) return
      // 是否是内部题
      if (!nextQuestion.isInner) {
         // Inner questions are handled inside their parent page, so only outer questions advance
         // the pager by one page.
         mCurrentIndex += 1
         getMBinding().vpTkMakeQuestion.currentItem = mCurrentIndex
         // Once the displayed number reaches allNum, the last question is done and the answer
         // sheet opens.
         if (getMBinding().tvTkMakeQuestionNowNum.text.toString().toInt() >= allNum) {
            showAnswerSheet()
         }
      }
   }

   /**
    * Binds the view model's four results: loaded questions, submit result, draft-saved and collect
    * result.
    */
   override fun initViewObservable() {
      observe(this, getMViewModel().questionInfoLiveData, this::getQuestionInfo)
      observe(this, getMViewModel().batchCommitLiveData, this::batchCommitSuccess)
      observe(this, getMViewModel().saveDraftLiveData, this::saveDraftSuccess)
      observe(this, getMViewModel().collectLiveData, this::onCollectSuccess)
   }

   /**
    * Ends the exit path started in backTest after the draft is saved.
    */
   fun saveDraftSuccess(result: Boolean) {
      if (mSaveDialog != null) {
         mSaveDialog!!.dismiss()
      }
      finish()
   }

   /**
    * Opens the report for the returned batch and closes this screen. Style 2 also notifies
    * listeners that this paper was answered.
    */
   fun batchCommitSuccess(result: BatchCommit) {
      TkARouterTurn.goToArkTkAnswerReportActivity(this, result.batchId, true)
      finish()
      if (mStyleType == 2) {
         EventBus.getDefault().post(ReferTestPaper(this.mBusinessId))
      }
   }

   /**
    * Jumps to a sheet row: first the parent page, then, for inner questions, the sub-question
    * inside that page. The jump ends by updating progress to the row's number.
    */
   fun setPosition(answerReport: AnswerReport) {
      try {
         getMBinding().vpTkMakeQuestion.currentItem = answerReport.pQuestionIndex
         // 如果是内部题 则需要重新适配 否则默认
         if (TkHelper.isInnerQuestion(answerReport.classificationCode)) {
            // mCurrentIndex here has been updated by onPageSelected for the page just selected, so
            // the fragment checked is the row's parent page.
            if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkMaterialFragment) {
               (mMakeQuestionListFragment[mCurrentIndex] as ArkTkMaterialFragment).setPosition(answerReport.questionIndex)
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkListeningFragment) {
               (mMakeQuestionListFragment[mCurrentIndex] as ArkTkListeningFragment).setPosition(answerReport.questionIndex)
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkReadQuestionFragment) {
               (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).setPosition(0)
               // 延迟定位阅读题内部的小题
               ThreadUtils.runOnUiThread({
                  (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).mQuestionFragment?.setPosition(answerReport.questionIndex)
               }, 100L)
            }
         }
         // The row's name is its 1-based sheet number. For example, row "5" shows 5/allNum and
         // makes mAllQuestion[4] the current question.
         index = answerReport.name.toInt()
         setMakeProgress(index)
      } catch (e: Exception) {
         // 忽略定位异常
      }
   }

   /**
    * Moves the progress display to 1-based number index and makes it the current question for
    * collect and feedback.
    */
   fun setMakeProgress(index: Int) {
      // On the last question the sheet button shows the submit icon instead of the sheet icon.
      if (index == allNum) {
         val drawable = resources.getDrawable(R.mipmap.ic_tk_make_question_answer_submit)
         getMBinding().tvTkMakeQuestionTitleAnswerSheet.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
         getMBinding().tvTkMakeQuestionTitleAnswerSheet.compoundDrawablePadding = 0
      } else {
         val drawable = resources.getDrawable(R.mipmap.ic_tk_make_question_answer_sheet)
         getMBinding().tvTkMakeQuestionTitleAnswerSheet.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
         getMBinding().tvTkMakeQuestionTitleAnswerSheet.compoundDrawablePadding = 0
      }
      getMBinding().tvTkMakeQuestionAllNum.text = "/$allNum"
      getMBinding().tvTkMakeQuestionNowNum.text = index.toString()
      mProgressIndex = index
      // A float fraction. For example, index 3 with allNum 12 gives 0.25.
      getMBinding().progressTkMakeQuestion.progress = 1.0f * index / allNum
      setCollect()
   }

   /**
    * Builds pages, answer sheet and question list from the loaded data, restores any draft, and
    * positions the screen. The saved answers are copied first so that the sheet states and the
    * jump to the draft's question see them.
    */
   fun getQuestionInfo(result: QuestionBankQuestionInfo) {
      // Counting starts only once data is loaded. The observer in onCreate skips the 0 emitted on
      // start.
      TimerGlobalLiveData.get().startTimer()
      mTkAnswerSheetList.clear()
      mAllQuestion.clear()
      // Copies only the question id, answer and answer type of each draft answer, and replaces
      // anything already held.
      if (result.tsAnswersVO != null) {
         getMViewModel().getSaveAnswer().tsAnswersVO.time = result.tsAnswersVO.time
         getMViewModel().getSaveAnswer().tsAnswersVO.questionId = result.tsAnswersVO.questionId
         getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS.clear()
         val userAnswerVOSList = result.tsAnswersVO.userAnswerVOS
         if (userAnswerVOSList != null) {
            for (mAnswerVOS in userAnswerVOSList) {
               val mAnswerVOSNew = QuestionAnalyticalAnswer()
               mAnswerVOSNew.questionId = mAnswerVOS.questionId
               mAnswerVOSNew.userAnswer = mAnswerVOS.userAnswer
               mAnswerVOSNew.userAnswerType = mAnswerVOS.userAnswerType
               getMViewModel().getSaveAnswer().tsAnswersVO.userAnswerVOS.add(mAnswerVOSNew)
            }
         }
      }
      // Type 2 is a sectioned paper. Each part gets a title row and a start page before its
      // questions, and an empty paper or part list closes the screen.
      if (result.type == 2) {
         if (result.paper == null) {
            finish()
            ArkToastUtils.showToast("试卷为空~")
            return
         }
         mPaper = result.paper
         mYear = result.paper.year
         // Counts answerable questions across all parts, counting each inner question separately.
         // For example, 3 plain questions plus one material with 4 inner ones gives 7.
         var tempSum = 0
         index = 0
         val partVOList = result.paper.partVOList
         if (partVOList == null || partVOList.size == 0) {
            finish()
            ArkToastUtils.showToast("试卷列表为空~")
            return
         }
         for (partVOS in partVOList) {
            for (j in 0 until partVOS.questionVOList.size) {
               val questionVOS = partVOS.questionVOList[j]
               if (!TkHelper.isInnerQuestion(questionVOS.questionVO.classificationCode)) {
                 tempSum++
               } else {
                  for (i in 0 until questionVOS.questionVO.innerQuestionVOList.size) {
                  tempSum++
                  }
               }
            }
         }
         // Titles and start pages go first in each part, so the question pages that follow get the
         // right pQuestionIndex.
         for (partVOS in partVOList) {
            mTkAnswerSheetList.add(AnswerReportTitle(partVOS.partName))
            // 首先添加开始页面
            val mStartDTO = TkMakeQuestionStart()
            mStartDTO.name = mBusinessName
            mStartDTO.totalQuestionNum = tempSum
            mStartDTO.partName = partVOS.partName
            mStartDTO.eachQuestionScore = partVOS.eachQuestionScore
            mStartDTO.questionNum = partVOS.questionVOList.size
            mMakeQuestionListFragment.add(TkARouterTurn.goToArkTkMakeQuestionStartFragment(this, mStartDTO))

            for (j in 0 until partVOS.questionVOList.size) {
               val questionVOS = partVOS.questionVOList.get(j)
               TkHelper.setClassQuestionList(questionVOS.questionVO, mMakeQuestionListFragment)
               setSheetListAndAllQuestion(questionVOS.questionVO)
            }
         }
         // Subtracts the one title row per part. For example, 9 rows in 2 parts give 7.
         allNum = mTkAnswerSheetList.size - partVOList.size
         mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
         getMBinding().groupProgress.visibility = View.INVISIBLE
      } else {
          getMBinding().tvTkMakeQuestionTitleFeedBack.visibility = View.VISIBLE
         showCollect()
         // The plain question-list path: an empty list closes the screen, and otherwise progress
         // starts at question 1.
         if (result.questions == null || result.questions.isEmpty()) {
            ArkToastUtils.showToast("获取试题列表为空~")
            finish()
            return
         }
         if (SpAppUtils.getBoolean("TK_QUESTION_MAIN_MAKE_GUID", true)) {
            val dialog = TkQuestionGuideDialog(this)
            WindowShowInjector.dialogShow(dialog)
            dialog.show()
            SpAppUtils.putBoolean("TK_QUESTION_MAIN_MAKE_GUID", false)
         }
         for (i in 0 until result.questions.size) {
            val questionVOS = result.questions[i] as QuestionAnalyticalQuestion
            TkHelper.setClassQuestionList(questionVOS, mMakeQuestionListFragment)
            setSheetListAndAllQuestion(questionVOS)
         }
         allNum = mTkAnswerSheetList.size
         mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
         getMBinding().groupProgress.visibility = View.VISIBLE
         index = 1
         setMakeProgress(1)
         getMViewModel().getSaveAnswer().tsAnswersVO.questionId = (result.questions[0]).id
      }
      // A draft exists. Answer slots are created only when the draft had none, then the screen
      // jumps to the draft's last question and restores its time.
      if (result.tsAnswersVO != null) {
         if (result.tsAnswersVO.userAnswerVOS == null || result.tsAnswersVO.userAnswerVOS.size == 0) {
            getMViewModel().initSaveAnswerQuestionList(mAllQuestion)
         }
         getMViewModel().initSaveAnswerQuestionIdList(mAllQuestion)
         var mAnswerReport: AnswerReport? = null
         // Keeps the type-1 row whose question id matches the draft's question, or null when none
         // matches.
         for (entity in 0 until mTkAnswerSheetList.size) {
            if (mTkAnswerSheetList[entity].getItemType() == 1) {
               mAnswerReport = mTkAnswerSheetList[entity] as AnswerReport
               if (mAnswerReport.questionId == result.tsAnswersVO.questionId) {
                  break
               } else {
                  mAnswerReport = null
               }
            }
         }
         // An unmatched draft question falls back to the first question.
         if (mAnswerReport != null) {
            setPosition(mAnswerReport)
         } else {
            index = 1
            setMakeProgress(1)
         }
         // Restores the elapsed seconds from the draft, so the timer resumes from there.
         mCurrentTime = result.tsAnswersVO.time
         EventBus.getDefault().post(ReferTkHomeProgress(result.tsAnswersVO.questionId))
      } else {
         getMViewModel().initSaveAnswerQuestionList(mAllQuestion)
      }
      getMViewModel().initSaveAnswerQuestionTypeList(mAllQuestion)
      // The pager listener only updates this on selection, so it is set here for the page the
      // screen opens on.
      isHomeLastPage = mCurrentIndex == getMBinding().vpTkMakeQuestion.adapter!!.count - 1
      setCollect()
   }

   /**
    * Appends sheet rows and mAllQuestion entries for one question, whose page
    * TkHelper.setClassQuestionList must already have appended. A plain question gets one row; an
    * inner-question group gets one row per inner question, all on the parent's page.
    */
   fun setSheetListAndAllQuestion(questionVOS: QuestionAnalyticalQuestion) {
      if (!TkHelper.isInnerQuestion(questionVOS.classificationCode)) {
         index += 1
         val mAnswerReport = AnswerReport()
         mAnswerReport.questionId = (questionVOS.id)
        mAnswerReport.questionType = questionVOS.questionType
        mAnswerReport.classificationCode = questionVOS.classificationCode
         mAnswerReport.name = index.toString()
         mAnswerReport.questionIndex = index
         // The question's page is the last one added. For example, with [start page, q1] the new
         // row points to index 1.
         mAnswerReport.pQuestionIndex = mMakeQuestionListFragment.size - 1
         mTkAnswerSheetList.add(mAnswerReport)
         mAllQuestion.add(questionVOS)
      } else {
         for (i in 0 until questionVOS.innerQuestionVOList.size) {
            val questionVOS2 = questionVOS.innerQuestionVOList[i]
            index += 1
            val mAnswerReport = AnswerReport()
            mAnswerReport.pQuestionId = (questionVOS.id)
            mAnswerReport.questionId = (questionVOS2.id)
            mAnswerReport.questionType = questionVOS.questionType
            mAnswerReport.classificationCode = questionVOS.classificationCode
            mAnswerReport.name = index.toString()
            // For inner rows, questionIndex is the position inside the parent (0, 1, 2…), which
            // setPosition passes to the parent fragment. For plain rows it is the sheet number.
            mAnswerReport.questionIndex = i
            mAnswerReport.pQuestionIndex = mMakeQuestionListFragment.size - 1
            mTkAnswerSheetList.add(mAnswerReport)
            // Inner questions inherit the parent's collect state, since collecting acts on the
            // parent id.
            questionVOS2.isCollect = questionVOS.isCollect
           mAllQuestion.add(questionVOS2)
         }
      }
   }

   /**
    * Back goes through the same exit dialog as the close button and is consumed.
    */
   override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         backTest()
         return true
      }
      return super.onKeyDown(keyCode, event)
   }

   // 不保存页面状态
   override fun onSaveInstanceState(outState: Bundle) {
   }

   /**
    * The question at mProgressIndex, which must be at least 1 when this is read.
    */
   val question: QuestionAnalyticalQuestion
      get() = mAllQuestion[this.mProgressIndex - 1]
   /**
    * For an inner question this is the parent's id, so collect, cancel-collect and feedback target
    * the whole group.
    */
   val questionId: Int
      get() {
        return if (mAllQuestion[this.mProgressIndex - 1].parentId != 0) {
           mAllQuestion[this.mProgressIndex - 1].parentId
        } else {
           mAllQuestion[this.mProgressIndex - 1].id
        }
      }
   override fun enableToolbar(): Boolean {
      return false
   }
   override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
      return ArkTkMakeQuestionModel::class.java
   }
}
