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

class TkMakeQuestionActivity : BaseMvvmDataBindingActivity<ActivityTkMakeQuestionBinding, ArkTkMakeQuestionModel>() {

   override fun onBindLayout(): Int = R.layout.activity_tk_make_question


   var mMakeQuestionListFragment: MutableList<Fragment> = ArrayList()
   var mMakeQuestionAdapter: CommonPageAdapter? = null

   var mStyleType = 0
   var mTabId = 0
   var mId = 0
   var mBusinessId = 0
   var mBusinessLine = 0

   var mUserProductId = 0
   var mSkuId = 0
   var mProductId = 0
   var mAnswerId = 0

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
   var allNum = 0
   var index = 0
   var mCurrentIndex = 0
   var isHomeLastPage = false
   var mProgressIndex = 1
   var mModelId = 0
   var mKnowLedgeReqVO: KnowLedgeReqVO? = null
   var mPaper: PaperQuestions? = null
   var mSaveDialog: LoadingView? = null
   var mBusinessTypeEnum: TkBusinessTypeEnum? = null
   override fun onBindVariableId(): Int {
      return BR.viewModel
   }

   val mTkAnswerSheetList: MutableList<MultiItemEntity> = mutableListOf()

   val mAllQuestion: MutableList<QuestionAnalyticalQuestion> = mutableListOf()

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // Only phones are locked to portrait; tablets keep rotating.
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
      // An absent extra becomes the text "null", because Kotlin's toString on a null value returns
      // that.
      mBusinessName = intent.getStringExtra("EXTRA_FIND_TK_BUSINESS_NAME").toString()
      mCategoryName = intent.getStringExtra("EXTRA_FIND_TK_CATEGORY_NAME").toString()
      mGetQuestionBankQuestion = GetQuestionBankQuestion()
      mGetQuestionBankQuestion!!.setBusinessLine(mBusinessLine)
      mGetQuestionBankQuestion!!.setModelId(mModelId.toString())
      mGetQuestionBankQuestion!!.setStyleType(mStyleType)
      mGetQuestionBankQuestion!!.setTabId(mTabId)
      mGetQuestionBankQuestion!!.setAnswerId(mAnswerId)
      mGetQuestionBankQuestion!!.setId(mId)
      if (mKnowLedgeReqVO != null) {
         mGetQuestionBankQuestion!!.setKnowLedgeReqVO(mKnowLedgeReqVO!!)
      }
      if (mBusinessTypeEnum != null) {
         mGetQuestionBankQuestion!!.setType(mBusinessTypeEnum!!.getCode())
         // Collecting is not offered for this business type. showCollect keeps it hidden after
         // page changes.
         if (mBusinessTypeEnum == TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER) {
            getMBinding().tvTkMakeQuestionTitleCollect.gone()
         }
      }

      getMViewModel().getQuestionBankQuestion(mGetQuestionBankQuestion!!)
      getMViewModel().initSaveAnswer(mGetQuestionBankQuestion!!)
      // Counts seconds while this activity is at least started. The timer itself starts once
      // questions arrive.
      TimerGlobalLiveData.get().observe(this) { l ->
         mCurrentTime++
         getMBinding().tvTkMakeQuestionTitleTime.text = DateUtils.getFormatTime(mCurrentTime * 1000)
      }

      mMakeQuestionAdapter = CommonPageAdapter(supportFragmentManager, mMakeQuestionListFragment)
      getMBinding().vpTkMakeQuestion.adapter = mMakeQuestionAdapter

      mAnswerStartTime = getDataYMDHMS()
      mSaveDialog = LoadingView(this)

      getMBinding().tvTkMakeQuestionTitleCollect.clickWithTrigger(block = {
         if (question.isCollect() == 1) {
            mViewModel.putCancelCollectQuestion(questionId,mBusinessLine.toString())
         } else {
            postAddCollectQuestion()
         }
      })
   }



   fun postAddCollectQuestion(collectFolderId:Int = 0) {

      val paperId: Int
      val paperName: String
      if (mPaper != null) {
         paperId = mPaper!!.getId()
         paperName = mPaper!!.getName()
      } else {
         paperName = ""
         paperId = 0
      }

      // Paper and composition styles are sent with type 2, and every other style with type 1.
      val mType = if (mStyleType == TkStyleTypeEnum.TEST_PAPER.getType() || mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.getType() || mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.getType() || mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.getType() || mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.getType()) 2 else 1
      var mCollectDTO = PostQuestionBankCollect()
      mCollectDTO.setBusinessLine(mBusinessLine)
      mCollectDTO.setModelId(mModelId.toString())

      mCollectDTO.setType(mType)
      mCollectDTO.setQuestionId(questionId)
      mCollectDTO.setPaperId(paperId)
      mCollectDTO.setPaperName(paperName)
      // 0 means no folder was chosen, so the default folder is used. A chosen folder is sent with
      // the extra true flag.
      if (collectFolderId == 0) {
         mCollectDTO.setDefault(1)
         mViewModel.postAddCollectQuestion(mCollectDTO)
      } else {
         mCollectDTO.setDefault(0)
         mCollectDTO.setCollectFolderId(collectFolderId)
         mViewModel.postAddCollectQuestion(mCollectDTO,true)
      }


   }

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
         mTkFeedBackDialog?.setTkFeedBackDialogSize(getWidthWindowSizeClass() == WindowSize.COMPACT)
      })
      getMBinding().tvTkMakeQuestionTitleAnswerSheet.clickWithTrigger(block = {
         showAnswerSheet()
      })
      getMBinding().vpTkMakeQuestion.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
         private var isHomeDragPage = false
         override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // positionOffsetPixels stays 0 when the user drags on the last page with nothing
            // beyond it. That overscroll opens the answer sheet.
            if (isHomeLastPage && this.isHomeDragPage && positionOffsetPixels == 0) {
               showAnswerSheet()
            }
         }

         override fun onPageSelected(position: Int) {
            // The guide is shown only once. The flag is cleared right after showing.
            if (SpAppUtils.getBoolean("TK_QUESTION_MAIN_MAKE_GUID", true)) {
               val dialog = TkQuestionGuideDialog(this@TkMakeQuestionActivity)
               WindowShowInjector.dialogShow(dialog)
               dialog.show()
               SpAppUtils.putBoolean("TK_QUESTION_MAIN_MAKE_GUID", false)
            }
            mCurrentIndex = position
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
             // 1 is ViewPager.SCROLL_STATE_DRAGGING, so this is true only while a finger is moving
             // the pager.
             isHomeDragPage = state == 1
         }
      })
   }

   fun showCollect() {

      if (mBusinessTypeEnum != null && mBusinessTypeEnum ==  TkBusinessTypeEnum.E_BOOK_QUESTION_PAPER) {
         getMBinding().tvTkMakeQuestionTitleCollect.gone()
      } else {
         getMBinding().tvTkMakeQuestionTitleCollect.visibility = View.VISIBLE
      }
   }

   fun backTest() {
      // Repeated back presses do not stack exit dialogs while one is open.
      if (mTkCoreExitDialog != null && mTkCoreExitDialog!!.isShowing) {
         return
      }
      mTkCoreExitDialog = TkCoreDialog(this@TkMakeQuestionActivity, 2, object : TkCoreDialog.ITkCoreDialogOnClickListener {
         override fun onTkCoreDialogOnClickOk() {
         }

         // Cancel is the path that leaves the page. Elapsed time is stored first so a saved draft
         // keeps it.
         override fun onTkCoreDialogOnClickCancel() {
            getMViewModel().getSaveAnswer().getTsAnswersVO().time = mCurrentTime
            // These styles leave without saving a draft. The others wait for saveDraftSuccess,
            // which closes the loading view and then finishes.
            if (mStyleType == TkStyleTypeEnum.KNOWLEDGE.getType() || mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.getType() || mStyleType == TkStyleTypeEnum.ACADEMIC_ANALYSIS.getType() || mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.getType()) {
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

   fun showAnswerSheet() {
      // Also guards against the drag on the last page and the next-question event opening a second
      // sheet.
      if(mTkAnswerSheetDialog !=null && mTkAnswerSheetDialog!!.isShowing){
         return
      }
      val mAnswerInfo: List<QuestionAnalyticalAnswer> = getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS()
      val mAnswerInfoMap: MutableMap<Int, QuestionAnalyticalAnswer> = LinkedHashMap()
      for (mAnswer in mAnswerInfo) {
         mAnswerInfoMap[mAnswer.getQuestionId()] = mAnswer
      }
      for (entity in mTkAnswerSheetList) {
         if (entity.getItemType() == 1) {
            val mAnswerReport = entity as AnswerReport
            if (mAnswerInfoMap[mAnswerReport.getQuestionId()] != null && !TextUtils.isEmpty(mAnswerInfoMap[mAnswerReport.getQuestionId()]?.getUserAnswer())) {
            // For type 23 the answer is stored as a JSON array. It only counts as answered (state
            // 3) when at least one element is non-empty. For example, ["",""] gives state 0 and
            // ["","b"] gives state 3.
            if (mAnswerInfoMap[mAnswerReport.getQuestionId()]?.getQuestionType() == 23) {
                  val mAnswerArr = JSONArray.parse(mAnswerInfoMap[mAnswerReport.getQuestionId()]?.getUserAnswer()) as JSONArray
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

         override fun onTkAnswerSheetSubmit() {
            // Stays true only while every answer is non-empty, type 2 answers excepted. Any empty
            // one sets it to false, and the confirm dialog is shown before submitting.
            var mHasEmptyAnswer = true
            for (i in getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS().indices) {
               if (TextUtils.isEmpty(getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS()[i].getUserAnswer()) && getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS()[i].getQuestionType() != 2) {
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
      mTkAnswerSheetDialog?.setTkAnswerSheetDialogSize(getWidthWindowSizeClass() == WindowSize.COMPACT)
   }

   fun submitQuestion() {
      val mPostDto = PostQuestionBankQuestion()
      mPostDto.setModelId(mModelId.toString())
      mPostDto.setQuestionIds(getMViewModel().getSaveAnswer().getQuestionIds())
      mPostDto.setStyleType(this.mStyleType)
      mPostDto.setTabId(mTabId)
      if (mStyleType == TkStyleTypeEnum.RANDOM.getType() || mStyleType == TkStyleTypeEnum.EXERCISE.getType()) {
         mPostDto.setType(TkBusinessTypeEnum.SPECIAL_PRACTICE.getCode())
      } else if (mStyleType == TkStyleTypeEnum.TEST_PAPER.getType()) {
         mPostDto.setType(TkBusinessTypeEnum.PAPER_YEAR.getCode())
      } else if (mStyleType == TkStyleTypeEnum.ONE_EXAMPLE_THREE_QUESTION.getType()) {
         mPostDto.setType(TkBusinessTypeEnum.EXAMPLE.getCode())
      } else if (mStyleType == TkStyleTypeEnum.KNOWLEDGE.getType()) {
         mPostDto.setType(TkBusinessTypeEnum.KNOWLEDGE.getCode())
      } else if (mStyleType == TkStyleTypeEnum.INTELLIGENT_COMPOSITION.getType()) {
         mPostDto.setType(TkBusinessTypeEnum.INTELLIGENCE.getCode())
      } else if (mStyleType == TkStyleTypeEnum.ALL_COMPOSITION.getType()) {
         mPostDto.setType(TkBusinessTypeEnum.FULL_MODULE.getCode())
      } else {
         mPostDto.setType(TkBusinessTypeEnum.SPECIAL_PRACTICE.getCode())
      }
      if (mBusinessTypeEnum != null) {
         // A business type passed in the intent always replaces the type derived from the style
         // above.
         mPostDto.setType(mBusinessTypeEnum!!.getCode())
      }
      mPostDto.setAnswerStartTime(mAnswerStartTime)
      mPostDto.setAnswerTime(mCurrentTime)
      mPostDto.setYear(mYear)
      mPostDto.setBusinessId(mBusinessId)
      mPostDto.setBusinessName(mBusinessName)
      mPostDto.setPaperId(mId)
      mPostDto.setAnswerId(mAnswerId)
      mPostDto.setUserAnswers(getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS())
      mPostDto.setBusinessLine(mBusinessLine)
      mPostDto.setUserProductId(mUserProductId)
      mPostDto.setSkuId(mSkuId)
      mPostDto.setProductId(mProductId)
      mPostDto.setKnowLedgeReqVO(mKnowLedgeReqVO)
      mPostDto.setSubjectName(mCategoryName)
      getMViewModel().postQuestionBankQuestion(mPostDto)
      EventBus.getDefault().post(mPostDto)
   }

   override fun onDestroy() {
      super.onDestroy()
       // The timer is global, so it is stopped here. Otherwise it would keep ticking after the
       // page is gone.
       TimerGlobalLiveData.get().cancelTimer()
   }

   fun setCollect() {
      // 0 means no question is selected yet, for example while a part's start page is showing or
      // the progress event found no match. Reading question then would throw.
      if (mProgressIndex == 0) return
      if (question.isCollect() == 1) {
         getMBinding().tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect_success)
      } else {
         getMBinding().tvTkMakeQuestionTitleCollect.setImageResource(R.mipmap.ic_tk_make_question_collect)
      }
   }

   override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
      super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
      when (widthWindowSizeClass) {
         // Compact width gives the dialogs their compact size. Wider classes share the other
         // layout.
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

   fun onCollectSuccess(isSuccess: Boolean) {
      if (isSuccess){
         getMBinding().viewChangeCollect.showChangeView(mModelId, mBusinessLine, this::onCollectChangeSuccess)
      }
      for (mCollect in mAllQuestion) {
         // Matches both the parent entry and every inner entry carrying this parent id, so their
         // flags stay in step.
         if (questionId == mCollect.getParentId() || questionId == mCollect.getId()) {
            mCollect.setCollect(if (isSuccess) 1 else 0)
         }
      }
      setCollect()
   }

   fun onCollectChangeSuccess(collectFolderId: Int) {
      postAddCollectQuestion(collectFolderId)
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEventMainThread(referTkHomeProgress: ReferTkHomeProgress) {
      // Events are posted app-wide, so only the activity on top reacts.
      if (!isTopActivity()) return
      var i = 0
      for (entity in 0 until mTkAnswerSheetList.size) {
         if (mTkAnswerSheetList[entity].getItemType() == 1) {
            val mAnswerReport = mTkAnswerSheetList[entity] as AnswerReport
            if (mAnswerReport.getQuestionId() == (referTkHomeProgress.getId())) {
               i = mAnswerReport.getName().toInt()
               // Records the current question in the draft so it can be resumed.
               getMViewModel().getSaveAnswer().getTsAnswersVO().questionId = (referTkHomeProgress.getId())
               break
            }
         }
      }
      // If no sheet row matches, i stays 0. Progress then shows 0 and the collect icon is left
      // unchanged.
      setMakeProgress(i)
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   fun onEventMainThread(nextQuestion: ReferTkHomeNextQuestion) {
      if (!isTopActivity()) return
      // 是否是内部题
      if (!nextQuestion.isInner) {
         mCurrentIndex += 1
         getMBinding().vpTkMakeQuestion.currentItem = mCurrentIndex
         // Compares with the number currently shown, so reaching the last question opens the
         // answer sheet instead of moving past it.
         if (getMBinding().tvTkMakeQuestionNowNum.text.toString().toInt() >= allNum) {
            showAnswerSheet()
         }
      }
   }

   override fun initViewObservable() {
      observe(this, getMViewModel().getQuestionInfoLiveData(), this::getQuestionInfo)
      observe(this, getMViewModel().getBatchCommitLiveData(), this::batchCommitSuccess)
      observe(this, getMViewModel().getSaveDraftLiveData(), this::saveDraftSuccess)
      observe(this, getMViewModel().getCollectLiveData(), this::onCollectSuccess)
   }

   fun saveDraftSuccess(result: Boolean) {
      if (mSaveDialog != null) {
         mSaveDialog!!.dismiss()
      }
      finish()
   }

   fun batchCommitSuccess(result: BatchCommit) {
      // Opens the report first, then closes this page. Style 2 also notifies listeners holding
      // this business id.
      TkARouterTurn.goToArkTkAnswerReportActivity(this, result.getBatchId(), true)
      finish()
      if (mStyleType == 2) {
         EventBus.getDefault().post(ReferTestPaper(this.mBusinessId))
      }
   }

   fun setPosition(answerReport: AnswerReport) {
      // Any failure while moving, such as a name that is not a number, is swallowed, so the pager
      // may move while the progress text stays unchanged.
      try {
         getMBinding().vpTkMakeQuestion.currentItem = answerReport.getPQuestionIndex()
         // 如果是内部题 则需要重新适配 否则默认
         if (TkHelper.isInnerQuestion(answerReport.getClassificationCode())) {
            // setCurrentItem fires onPageSelected synchronously when the page changes, and that
            // updates mCurrentIndex. If the page is unchanged, mCurrentIndex already holds it, so
            // it refers to the target page either way.
            if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkMaterialFragment) {
               (mMakeQuestionListFragment[mCurrentIndex] as ArkTkMaterialFragment).setPosition(answerReport.getQuestionIndex())
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkListeningFragment) {
               (mMakeQuestionListFragment[mCurrentIndex] as ArkTkListeningFragment).setPosition(answerReport.getQuestionIndex())
            } else if (mMakeQuestionListFragment[mCurrentIndex] is ArkTkReadQuestionFragment) {
               (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).setPosition(0)
               // 延迟定位阅读题内部的小题
               ThreadUtils.runOnUiThread({
                  (mMakeQuestionListFragment[mCurrentIndex] as ArkTkReadQuestionFragment).getMQuestionFragment()?.setPosition(answerReport.getQuestionIndex())
               }, 100L)
            }
         }
         index = answerReport.getName().toInt()
         setMakeProgress(index)
      } catch (e: Exception) {
         // 忽略定位异常
      }
   }

   fun setMakeProgress(index: Int) {
      // On the last question the answer-sheet button switches to the submit icon.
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
      // Fraction of questions reached. For example, question 3 of 10 gives 0.3.
      getMBinding().progressTkMakeQuestion.progress = 1.0f * index / allNum
      setCollect()
   }

   fun getQuestionInfo(result: QuestionBankQuestionInfo) {
      TimerGlobalLiveData.get().startTimer()
      mTkAnswerSheetList.clear()
      mAllQuestion.clear()
      // Only id, answer and answer type are copied into fresh objects, so the saved answer list
      // holds its own entries.
      if (result.getTsAnswersVO() != null) {
         getMViewModel().getSaveAnswer().getTsAnswersVO().time = result.getTsAnswersVO().getTime()
         getMViewModel().getSaveAnswer().getTsAnswersVO().questionId = result.getTsAnswersVO().getQuestionId()
         getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS().clear()
         val userAnswerVOSList = result.getTsAnswersVO().getUserAnswerVOS()
         if (userAnswerVOSList != null) {
            for (mAnswerVOS in userAnswerVOSList) {
               val mAnswerVOSNew = QuestionAnalyticalAnswer()
               mAnswerVOSNew.setQuestionId(mAnswerVOS.getQuestionId())
               mAnswerVOSNew.setUserAnswer(mAnswerVOS.getUserAnswer())
               mAnswerVOSNew.setUserAnswerType(mAnswerVOS.getUserAnswerType())
               getMViewModel().getSaveAnswer().getTsAnswersVO().getUserAnswerVOS().add(mAnswerVOSNew)
            }
         }
      }
      if (result.getType() == 2) {
         if (result.getPaper() == null) {
            finish()
            ArkToastUtils.showToast("试卷为空~")
            return
         }
         mPaper = result.getPaper()
         mYear = result.getPaper().getYear()
         var tempSum = 0
         // Reset here because setSheetListAndAllQuestion increments index for every answerable
         // question it adds.
         index = 0
         val partVOList = result.getPaper().getPartVOList()
         if (partVOList == null || partVOList.size == 0) {
            finish()
            ArkToastUtils.showToast("试卷列表为空~")
            return
         }
         // First pass: counts every answerable question. Each inner question counts separately, so
         // every start page can show the paper total.
         for (partVOS in partVOList) {
            for (j in 0 until partVOS.getQuestionVOList().size) {
               val questionVOS = partVOS.getQuestionVOList()[j]
               if (!TkHelper.isInnerQuestion(questionVOS.getQuestionVO().getClassificationCode())) {
                 tempSum++
               } else {
                  for (i in 0 until questionVOS.getQuestionVO().getInnerQuestionVOList().size) {
                  tempSum++
                  }
               }
            }
         }
         // Each part contributes a title row to the sheet and a start page before its questions,
         // so pager positions and sheet rows do not line up one to one.
         for (partVOS in partVOList) {
            mTkAnswerSheetList.add(AnswerReportTitle(partVOS.getPartName()))
            // 首先添加开始页面
            val mStartDTO = TkMakeQuestionStart()
            mStartDTO.setName(mBusinessName)
            mStartDTO.setTotalQuestionNum(tempSum)
            mStartDTO.setPartName(partVOS.getPartName())
            mStartDTO.setEachQuestionScore(partVOS.getEachQuestionScore())
            mStartDTO.setQuestionNum(partVOS.getQuestionVOList().size)
            mMakeQuestionListFragment.add(TkARouterTurn.goToArkTkMakeQuestionStartFragment(this, mStartDTO))

            for (j in 0 until partVOS.getQuestionVOList().size) {
               val questionVOS = partVOS.getQuestionVOList().get(j)
               TkHelper.setClassQuestionList(questionVOS.getQuestionVO(), mMakeQuestionListFragment)
               setSheetListAndAllQuestion(questionVOS.getQuestionVO())
            }
         }
         // Each part adds one AnswerReportTitle row to the sheet list, so the part count is
         // subtracted to get the number of questions. For example, two parts holding 3 and 4
         // answerable questions give 9 sheet rows, so allNum is 7.
         allNum = mTkAnswerSheetList.size - partVOList.size
         mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
         // The paper opens on a start page, which hides progress. onPageSelected shows it again on
         // question pages.
         getMBinding().groupProgress.visibility = View.INVISIBLE
      } else {
          getMBinding().tvTkMakeQuestionTitleFeedBack.visibility = View.VISIBLE
         showCollect()
         if (result.getQuestions() == null || result.getQuestions().isEmpty()) {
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
         for (i in 0 until result.getQuestions().size) {
            val questionVOS = result.getQuestions()[i] as QuestionAnalyticalQuestion
            TkHelper.setClassQuestionList(questionVOS, mMakeQuestionListFragment)
            setSheetListAndAllQuestion(questionVOS)
         }
         allNum = mTkAnswerSheetList.size
         mMakeQuestionAdapter?.updatePage(mMakeQuestionListFragment)
         getMBinding().groupProgress.visibility = View.VISIBLE
         // Here the list starts at question 1, since there are no start pages.
         index = 1
         setMakeProgress(1)
         getMViewModel().getSaveAnswer().getTsAnswersVO().questionId = (result.getQuestions()[0]).getId()
      }
      // A saved draft exists. The question list is only seeded when the draft has no answers, so
      // saved answers are not overwritten.
      if (result.getTsAnswersVO() != null) {
         if (result.getTsAnswersVO().getUserAnswerVOS() == null || result.getTsAnswersVO().getUserAnswerVOS().size == 0) {
            getMViewModel().initSaveAnswerQuestionList(mAllQuestion)
         }
         getMViewModel().initSaveAnswerQuestionIdList(mAllQuestion)
         var mAnswerReport: AnswerReport? = null
         for (entity in 0 until mTkAnswerSheetList.size) {
            if (mTkAnswerSheetList[entity].getItemType() == 1) {
               mAnswerReport = mTkAnswerSheetList[entity] as AnswerReport
               if (mAnswerReport.getQuestionId() == result.getTsAnswersVO().getQuestionId()) {
                  break
               } else {
                  mAnswerReport = null
               }
            }
         }
         // Resumes at the question recorded in the draft. Otherwise it falls back to question 1.
         if (mAnswerReport != null) {
            setPosition(mAnswerReport)
         } else {
            index = 1
            setMakeProgress(1)
         }
         // The timer continues from the saved elapsed seconds. Each tick adds one second to this
         // value.
         mCurrentTime = result.getTsAnswersVO().getTime()
         EventBus.getDefault().post(ReferTkHomeProgress(result.getTsAnswersVO().getQuestionId()))
      } else {
         getMViewModel().initSaveAnswerQuestionList(mAllQuestion)
      }
      getMViewModel().initSaveAnswerQuestionTypeList(mAllQuestion)
      // Recomputed here because onPageSelected does not fire for the page shown when the adapter
      // is first filled.
      isHomeLastPage = mCurrentIndex == getMBinding().vpTkMakeQuestion.adapter!!.count - 1
      setCollect()
   }

   fun setSheetListAndAllQuestion(questionVOS: QuestionAnalyticalQuestion) {
      if (!TkHelper.isInnerQuestion(questionVOS.getClassificationCode())) {
         // The running number continues across calls. It must be reset before a new list is built,
         // as is done at the start of the paper branch.
         index += 1
         val mAnswerReport = AnswerReport()
         mAnswerReport.setQuestionId((questionVOS.getId()))
        mAnswerReport.setQuestionType(questionVOS.getQuestionType())
        mAnswerReport.setClassificationCode(questionVOS.getClassificationCode())
         mAnswerReport.setName(index.toString())
         mAnswerReport.setQuestionIndex(index)
         // Points at the fragment just added by TkHelper.setClassQuestionList, so this must run
         // after that call for the same question. Every inner question of one parent shares the
         // parent's page.
         mAnswerReport.setPQuestionIndex(mMakeQuestionListFragment.size - 1)
         mTkAnswerSheetList.add(mAnswerReport)
         mAllQuestion.add(questionVOS)
      } else {
         for (i in 0 until questionVOS.getInnerQuestionVOList().size) {
            val questionVOS2 = questionVOS.getInnerQuestionVOList()[i]
            index += 1
            val mAnswerReport = AnswerReport()
            mAnswerReport.setPQuestionId((questionVOS.getId()))
            mAnswerReport.setQuestionId((questionVOS2.getId()))
            mAnswerReport.setQuestionType(questionVOS.getQuestionType())
            mAnswerReport.setClassificationCode(questionVOS.getClassificationCode())
            mAnswerReport.setName(index.toString())
            // For inner questions this is the 0-based position inside the parent page, not the
            // running number. The running number is kept in the name and used for progress.
            mAnswerReport.setQuestionIndex(i)
            mAnswerReport.setPQuestionIndex(mMakeQuestionListFragment.size - 1)
            mTkAnswerSheetList.add(mAnswerReport)
            // Inner questions take the parent's collect flag because collecting always targets the
            // parent id (see questionId).
            questionVOS2.setCollect(questionVOS.isCollect())
           mAllQuestion.add(questionVOS2)
         }
      }
   }

   override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
      // The back key goes through the same exit dialog as the close button, so the draft save is
      // not skipped.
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
    * mProgressIndex is 1-based, so 1 maps to mAllQuestion[0]. A value of 0 throws, which is why
    * setCollect returns early on 0.
    */
   val question: QuestionAnalyticalQuestion
      get() = mAllQuestion[this.mProgressIndex - 1]
   /**
    * Inner questions report their parent's id, so collecting and feedback act on the whole parent
    * question. Like question, this needs mProgressIndex between 1 and mAllQuestion.size, or the
    * list access throws.
    */
   val questionId: Int
      get() {
        return if (mAllQuestion[this.mProgressIndex - 1].getParentId() != 0) {
           mAllQuestion[this.mProgressIndex - 1].getParentId()
        } else {
           mAllQuestion[this.mProgressIndex - 1].getId()
        }
      }
   override fun enableToolbar(): Boolean {
      return false
   }
   override fun onBindViewModel(): Class<ArkTkMakeQuestionModel> {
      return ArkTkMakeQuestionModel::class.java
   }
}
