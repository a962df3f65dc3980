/*
 * Shows the detail screen for one question, chosen by the QA_ID extra. onCreate attaches the child
 * fragments and asks QaViewModel for the detail. Replies come back through the LiveData observers,
 * and onQuestionDetailSuccess stores the bean, passes it to the fragments and calls
 * setCurrentUserState. That method picks the visible controls from the answer status, whether the
 * viewer asked the question, and closelyFlag. Taps go through onClick, and cancel, end and
 * collection actions go through the view model; their results either close the screen or fetch the
 * detail again, and a single countdown timer is cancelled before each rebuild and in onDestroy.
 */
package com.obdevik.find.qa.qadetail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SnackbarUtils
import com.flyco.tablayout.listener.OnTabSelectListener
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.NoDoubleClickUtils
import com.obdevik.find.model.AnswerStatus
import com.obdevik.find.model.FeedbackStatus
import com.obdevik.find.model.QuestionDetailBean
import com.obdevik.find.model.QuestionDetailQABean
import com.obdevik.find.qa.QaViewModel
import com.obdevik.find.qa.qadetail.utils.AnswerCountDownTimer
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.ActivityArkQuestionDetaillBinding
import com.ixnotix.commonui.dialog.TwoButtonDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 问答中心问题详情
 * 精选
 */
class ArkQuestionDetailSelectedActivity :
    BaseMvvmDataBindingActivity<ActivityArkQuestionDetaillBinding, QaViewModel>() {
    /**
     * Holds the last detail loaded. It stays null until the first successful reply, so the click
     * handlers check it before use.
     */
    private var questionDetailBean: QuestionDetailBean? = null
    /**
     * Holds the questionVO of questionDetailBean. setCurrentUserState reads feedbackStatus from it
     * with !!, which relies on onQuestionDetailSuccess returning early when it is null.
     */
    private var questionDetailQABean: QuestionDetailQABean? = null
    /**
     * Read from the QA_ID extra in onCreate, and 0 if the extra is absent. Reloads, cancel, end,
     * adding a collection and the navigation calls all use it.
     */
    private var questionId = 0
    /**
     * True when the question's userId equals the logged-in user's id. It decides whether the
     * asker's tabs, close button and countdown appear.
     */
    private var isCurrentUserAsk = false
    override fun onBindLayout(): Int {
        return R.layout.activity_ark_question_detaill
    }

    /**
     * Each view-model result is routed to its handler below, so network replies arrive as LiveData
     * updates on this activity's lifecycle.
     */
    override fun initViewObservable() {
        observe(mViewModel.onQuestionDetailSuccessLiveData, this::onQuestionDetailSuccess)
        observe(
            mViewModel.onOperationCollectionSuccessLiveData,
            this::onOperationCollectionSuccess
        )
        observe(mViewModel.isCancelQuestionSuccessLiveData, this::onCancelQuestionSuccess)
        observe(mViewModel.isEndQuestionSuccessLiveData, this::onEndQuestionSuccess)
    }

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked to portrait only on devices that are not tablets.
        if (!isTablet) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Only four listeners are set here. cvAskClose gets its listener later in
        // setCurrentUserState, once the status decides whether it is shown.
        findViewWithId()
        questionId = intent.getIntExtra("QA_ID", 0)
        // The detail and answer fragments replace their containers. Evaluate and then ask-again
        // are added into the shared fl_my_aquestion_list. Each add hides both, so ask-again ends
        // up visible, which matches tab 0.
        addMyQuestionDetail()
        addMyAnswerDetail()
        addMyQuestionEvaluate()
        addMyQuestionAskAgain()
        // This first request drives the rest of the screen. Its reply lands in
        // onQuestionDetailSuccess.
        mViewModel.getQuestionDetail(questionId)
    }

    /**
     * Stores the reply, or shows a toast and returns if questionVO is null, which leaves earlier
     * state in place. Otherwise it sets the collection icon and tag, forwards the bean to both
     * detail fragments and recomputes visibility.
     */
    fun onQuestionDetailSuccess(questionDetailBean: QuestionDetailBean) {
        this.questionDetailBean = questionDetailBean
        questionDetailQABean = questionDetailBean.questionVO
        if (questionDetailQABean == null) {
            ArkToastUtils.showToast("问题详情为空~")
            return
        }
        isCurrentUserAsk = questionDetailQABean!!.userId == UserInfoHolder.getUserInfo().id
        mBinding.ivQuestionCollection.setImageResource(
            if (questionDetailQABean!!.collection) R.mipmap.ic_ark_qa_collection_on else R.mipmap.ic_ark_qa_collection_off
        )
        // The tag mirrors the icon state. onClick reads it to choose between adding and removing
        // the collection.
        mBinding.ivQuestionCollection.tag = questionDetailQABean!!.collection
        if (mArkMyQuestionDetailFragment != null) {
            mArkMyQuestionDetailFragment!!.setMyQuestionDetail(questionDetailQABean!!)
        }
        if (mArkMyAnswerDetailFragment != null) {
            mArkMyAnswerDetailFragment!!.setMyAnswerDetail(questionDetailQABean!!)
        }
        setCurrentUserState()
    }

    /**
     * Position 0 is the ask-again tab and 1 the evaluation tab, in the order setCurrentUserState
     * gives the titles. Selecting 1 also passes the current detail bean to the evaluate fragment.
     * Other positions do nothing.
     */
    fun onRefTabSelect(position: Int) {
        when (position) {
            0 -> {
                addMyQuestionAskAgain()
            }
            1 -> {
                addMyQuestionEvaluate()
                if (mArkMyQuestionEvaluateFragment != null) {
                    mArkMyQuestionEvaluateFragment!!.setMyQuestionEvaluate(questionDetailBean)
                }
            }
            else -> {
            }
        }
    }

    /**
     * A true result means the question is now collected, so the icon and tag are set to on; false
     * sets both to off.
     */
    fun onOperationCollectionSuccess(result: Boolean) {
        if (result) {
            mBinding.ivQuestionCollection.tag = true
            mBinding.ivQuestionCollection.setImageResource(R.mipmap.ic_ark_qa_collection_on)
        } else {
            mBinding.ivQuestionCollection.tag = false
            mBinding.ivQuestionCollection.setImageResource(R.mipmap.ic_ark_qa_collection_off)
        }
    }

    /**
     * On success this posts a MY_QUESTION_TYPE event and closes. This activity's own onEvent only
     * reacts to QUESTION_DETAIL_TYPE, so it does not reload from this post.
     */
    fun onCancelQuestionSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            EventBus.getDefault()
                .post(GoQuestionListEvent(GoQuestionListEvent.MY_QUESTION_TYPE))
            finish()
        }
    }

    /**
     * Fetching again lets setCurrentUserState redraw with the new status and closelyFlag after the
     * session ends.
     */
    fun onEndQuestionSuccess(isSuccess: Boolean) {
        if (isSuccess) {
            mViewModel.getQuestionDetail(questionId)
        }
    }

    override fun onClick(view: View?) {
        // Repeat taps that NoDoubleClickUtils reports as double clicks are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return
        }
        val i = view!!.id
        if (i == R.id.title_left) {
            finish()
        } else if (i == R.id.btn_ask_again) {
            FindARouterTurn.gotoArkAddQuestionActivity(this, questionId, true, 0)
        } else if (i == R.id.btn_evaluate) {
            FindARouterTurn.gotoArkQAFeedBackActivity(this@ArkQuestionDetailSelectedActivity, questionId)
        } else if (i == R.id.iv_question_collection) {
            // A user who is not logged in is sent to login with the return flag, and the toggle
            // below is skipped.
            if (!UserInfoHolder.isUserLogin()) {
                LoginServiceARouter.getService()
                    .goToLoginActivity(this@ArkQuestionDetailSelectedActivity,
                        "login_success_return_previous")
                return
            }
            // A true tag means the question is collected. Removing uses the collectionId from the
            // loaded detail, and adding uses questionId.
            if (mBinding.ivQuestionCollection.tag == true) {
                if (questionDetailBean != null) {
                    mViewModel.removeCollection(questionDetailBean!!.questionVO.collectionId)
                }
            } else {
                mViewModel.addCollection(questionId)
            }
            // The tag is flipped right away, before the reply arrives.
            // onOperationCollectionSuccess later sets it again from the actual result.
            mBinding.ivQuestionCollection.tag = mBinding.ivQuestionCollection.tag != true
        } else if (i == R.id.cv_ask_close) {
            // With no detail loaded, the status defaults to 0 and closelyFlag to null.
            val answerStatus = questionDetailBean?.questionVO?.answerStatus ?: 0
            val closelyFlag = if (questionDetailBean != null) questionDetailBean!!.closelyFlag else null
            val twoButtonDialog = TwoButtonDialog(this@ArkQuestionDetailSelectedActivity)
            twoButtonDialog.setTitle("提示")
            // There are two cases. With no answer yet, confirming calls cancelQuestion. Otherwise
            // closelyFlag 1 offers ending the session through putClientEndQuestion. Any other
            // combination shows no dialog.
            if (AnswerStatus.NO_ANSWER == AnswerStatus.fromValue(answerStatus)) {
                twoButtonDialog.setContent("真的要取消提问吗？")
                twoButtonDialog.setPositiveBtnText("取消提问")
                twoButtonDialog.setNegativeBtnText("再等等吧")
                twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onCancel() {
                        // Both buttons dismiss any Snackbar shown through SnackbarUtils.
                        SnackbarUtils.dismiss()
                    }

                    override fun onConfirm() {
                        SnackbarUtils.dismiss()
                        mViewModel.cancelQuestion(questionId)
                    }
                })
                twoButtonDialog.show()
            } else if (closelyFlag != null && closelyFlag == 1) {
                twoButtonDialog.setContent("确定要结束本次答疑吗？")
                twoButtonDialog.setPositiveBtnText("结束答疑")
                twoButtonDialog.setNegativeBtnText("取消")
                twoButtonDialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                    override fun onCancel() {
                        SnackbarUtils.dismiss()
                    }

                    override fun onConfirm() {
                        SnackbarUtils.dismiss()
                        mViewModel.putClientEndQuestion(questionId)
                    }
                })
                twoButtonDialog.show()
            }
        }
    }

    /**
     * Set on each addMyQuestionDetail call. onQuestionDetailSuccess forwards data only when it is
     * non-null.
     */
    var mArkMyQuestionDetailFragment: ArkMyQuestionDetailFragment? = null
    /**
     * Each call replaces the container with a new instance. It commits allowing state loss, so a
     * commit after state is saved does not throw.
     */
    fun addMyQuestionDetail() {
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(
            R.id.fl_my_question_detail,
            ArkMyQuestionDetailFragment().also {
                mArkMyQuestionDetailFragment = it
            })
        tx.commitAllowingStateLoss()
    }

    var mArkMyAnswerDetailFragment: ArkMyAnswerDetailFragment? = null
    fun addMyAnswerDetail() {
        val tx = supportFragmentManager.beginTransaction()
        tx.replace(R.id.fl_my_answer_detail,
            ArkMyAnswerDetailFragment().also {
                mArkMyAnswerDetailFragment = it
            })
        tx.commitAllowingStateLoss()
    }

    /**
     * Hides whichever list fragments exist, in a transaction of its own that is committed apart
     * from the caller's.
     */
    fun hideAllFragment() {
        val tx = supportFragmentManager.beginTransaction()
        if (mArkMyQuestionAskAgainFragment != null) {
            tx.hide(mArkMyQuestionAskAgainFragment!!)
        }
        if (mArkMyQuestionEvaluateFragment != null) {
            tx.hide(mArkMyQuestionEvaluateFragment!!)
        }
        tx.commit()
    }

    var mArkMyQuestionAskAgainFragment: ArkMyQuestionAskAgainFragment? = null
    /**
     * The ask-again fragment is created and added to fl_my_aquestion_list only once, and later
     * calls reuse it. Each call hides both list fragments and then shows this one.
     */
    fun addMyQuestionAskAgain() {
        val tx = supportFragmentManager.beginTransaction()
        if (mArkMyQuestionAskAgainFragment == null) {
            mArkMyQuestionAskAgainFragment =
                ArkMyQuestionAskAgainFragment()
            tx.add(R.id.fl_my_aquestion_list, mArkMyQuestionAskAgainFragment!!)
        }
        hideAllFragment()
        tx.show(mArkMyQuestionAskAgainFragment!!)
        tx.commit()
    }

    var mArkMyQuestionEvaluateFragment: ArkMyQuestionEvaluateFragment? = null
    /**
     * Works the same way as addMyQuestionAskAgain, but for the evaluate fragment in the same
     * container.
     */
    fun addMyQuestionEvaluate() {
        val tx = supportFragmentManager.beginTransaction()
        if (mArkMyQuestionEvaluateFragment == null) {
            mArkMyQuestionEvaluateFragment =
                ArkMyQuestionEvaluateFragment()
            tx.add(R.id.fl_my_aquestion_list, mArkMyQuestionEvaluateFragment!!)
        }
        hideAllFragment()
        tx.show(mArkMyQuestionEvaluateFragment!!)
        tx.commit()
    }

    private fun findViewWithId() {
        mBinding.titleLeft.setOnClickListener(this)
        mBinding.ivQuestionCollection.setOnClickListener(this)
        mBinding.btnAskAgain.setOnClickListener(this)
        mBinding.btnEvaluate.setOnClickListener(this)
    }

    /**
     * Holds the last selected tab. setCurrentUserState reapplies it through onRefTabSelect, so a
     * reload keeps the user's tab.
     */
    var mPosition = 0
    private var timer: AnswerCountDownTimer? = null
    /**
     * With no answer, the tab bar is hidden and only the asker gets a cancel button. Otherwise the
     * asker gets tabs, plus a countdown when closelyFlag is 1 or an evaluate button when answered
     * but not evaluated. A viewer who is not the asker sees the title and collection icon, with
     * every asker control hidden.
     */
    fun setCurrentUserState() {
        if (questionDetailBean == null) {
            return
        }
        // The old countdown is cancelled so that repeated reloads never leave two timers writing
        // to the same TextView.
        if (timer != null) {
            timer!!.cancel()
        }
        val answerStatus = questionDetailBean!!.questionVO.answerStatus
        if (AnswerStatus.NO_ANSWER == AnswerStatus.fromValue(answerStatus)) {
            mBinding.layoutQuestionAgainTab.visibility = View.GONE
            mBinding.dividerViewThree.visibility = View.GONE
            if (isCurrentUserAsk) {
                mBinding.cvAskClose.setOnClickListener(this)
                mBinding.cvAskClose.visibility = View.VISIBLE
                mBinding.tvAskCloseMessage.text = "取消提问"
            }
        } else {
            if (isCurrentUserAsk) {
                mBinding.tvArkQaTitle.visibility = View.GONE
                mBinding.tabArkQa.visibility = View.VISIBLE
                mBinding.viewQuestionDetail.visibility = View.VISIBLE
                mBinding.tabArkQa.setmTitles(arrayListOf("追问", "评价"))
                if (mArkMyQuestionAskAgainFragment != null) {
                    mArkMyQuestionAskAgainFragment!!.getQuestionAgainSuccess(questionDetailBean!!)
                }
                mBinding.tabArkQa.setOnTabSelectListener(object : OnTabSelectListener {
                    override fun onTabSelect(position: Int) {
                        mPosition = position
                        onRefTabSelect(position)
                    }

                    override fun onTabReselect(position: Int) {}
                })
                onRefTabSelect(mPosition)
                if (questionDetailBean != null && questionDetailBean!!.closelyFlag == 1) {
                    val closeTime = questionDetailBean!!.questionVO.questionCloselyTime
                    val answerTime = questionDetailBean!!.questionVO.answerTime
                    // The countdown starts from questionCloselyTime when it is non-null, then
                    // answerTime, then an empty string.
                    val activeTime = closeTime ?: (answerTime ?: "")
                    // Each tick rewrites the remaining-time text. The finish callback fetches the
                    // detail again, so the screen redraws through this method with the new state.
                    timer = AnswerCountDownTimer(activeTime, { timeText, _ ->
                        mBinding.tvAskAgainTimeMessage.text =
                            "剩余追问时间：$timeText"
                    }
                    ) { mViewModel.getQuestionDetail(questionId) }
                    timer?.start()
                    mBinding.llAskAgainTime.visibility = View.VISIBLE
                    mBinding.llEvaluate.visibility = View.GONE
                    mBinding.cvAskClose.setOnClickListener(this)
                    mBinding.cvAskClose.visibility = View.VISIBLE
                    mBinding.tvAskCloseMessage.text = "结束答疑"
                } else {
                    mBinding.cvAskClose.visibility = View.GONE
                    mBinding.llAskAgainTime.visibility = View.GONE
                    // The !! holds because this path is reached only after onQuestionDetailSuccess
                    // confirmed a non-null questionVO.
                    val feedbackStatus = questionDetailQABean!!.feedbackStatus
                    // For example, status YES_ANSWER with feedback NOT_EVALUATED shows the
                    // evaluate button. Once feedback changes, the next reload hides it.
                    if (AnswerStatus.YES_ANSWER == AnswerStatus.fromValue(answerStatus) &&
                        FeedbackStatus.NOT_EVALUATED == FeedbackStatus.fromValue(feedbackStatus)
                    ) {
                        mBinding.llEvaluate.visibility = View.VISIBLE
                    } else {
                        mBinding.llEvaluate.visibility = View.GONE
                    }
                }
            } else {
                mBinding.viewQuestionDetail.visibility = View.GONE
                mBinding.ivQuestionCollection.visibility = View.VISIBLE
                mBinding.tvArkQaTitle.text = ""
                mBinding.tvArkQaTitle.visibility = View.VISIBLE
                mBinding.tabArkQa.visibility = View.GONE
                mBinding.cvAskClose.visibility = View.GONE
                mBinding.llAskAgainTime.visibility = View.GONE
                mBinding.llEvaluate.visibility = View.GONE
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here keeps the finish callback from requesting a reload after the activity is
        // destroyed.
        if (timer != null) {
            timer!!.cancel()
        }
    }

    /**
     * Runs on the main thread. Only QUESTION_DETAIL_TYPE triggers a reload, and other indices are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(goQuestionListEvent: GoQuestionListEvent) {
        if (goQuestionListEvent.index == GoQuestionListEvent.QUESTION_DETAIL_TYPE) {
            mViewModel.getQuestionDetail(questionId)
        }
    }

    companion object {
        /**
         * Puts the id under QA_ID, the key onCreate reads. A caller that skips this leaves
         * questionId at 0.
         */
        fun startActivity(mContext: Context, qaId: Int) {
            val intent = Intent(mContext, ArkQuestionDetailSelectedActivity::class.java)
            intent.putExtra("QA_ID", qaId)
            mContext.startActivity(intent)
        }
    }
}
