/*
 * Shows the exam-paper tabs for one question type as a ViewPager of fragments, with a tab strip
 * and a "more" popup. onCreate reads the type id from the intent and asks RealQuestionModel for
 * tab data. initViewObservable routes each result to getHomeTabSuccess, which rebuilds three
 * parallel lists (titles, fragments, tab ids) and the pager. The page listener keeps mIndex and
 * mSelectTabId in step with the visible page, so a later refresh, such as after a payment event of
 * type "0", reopens the same tab by its id.
 */
package com.obdevik.tk.realquestion

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.WxPayMessage
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.databinding.ActivityRealQuestionListBinding
import com.obdevik.tk.dialog.RealQuestionPopupWindow
import com.obdevik.tk.model.QuestionBankHomeTab
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * ArK题库中的真题冲刺页面
 */

class RealQuestionListActivity : BaseMvvmDataBindingActivity<ActivityRealQuestionListBinding, RealQuestionModel>() {

    /**
     * Replaced by a new adapter on every non-empty refresh, and null until the first one arrives.
     */
    private var mAdapter: ArkTkMainAdapter? = null
    //ArK题库 传过来的题型Id
    private var mModeId: Int = 0
    //ArK题库 当前选中的ViewPager选中的位置
    private var mIndex: Int = 0
    private val mTkListTitle = mutableListOf<String>()     //ArK题库 标题
    /**
     * Tab ids kept at the same positions as mTkListTitle and mFragments, so one pager position
     * indexes all three.
     */
    private val mTabIdList = mutableListOf<Int>()
    private val mFragments = mutableListOf<Fragment>()     //ArK题库 导航的所有页面
    //当前选中的Tab的ID
    private var mSelectTabId: Int = 0

    override fun onBindLayout(): Int {
        return R.layout.activity_real_question_list
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra falls back to 0, which is still sent to the ViewModel as the type id.
        mModeId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mViewModel.refreshQuestionBankHomeTab(mModeId)
    }

    override fun initData() {
        mBinding.titleBarRealQuestion.setOnTitleBarClickListener(this)
        mBinding.vpRealQuestion.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Relies on mTabIdList holding one entry per page; it is filled in the same loop
                // that creates the fragments.
                mSelectTabId = mTabIdList[position]
                mIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
    }

    override fun initViewObservable() {
        observe(this, mViewModel.refreshHomeTab) {
            getHomeTabSuccess(it)
        }
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 处理分发的支付消息，类型为 "0" 时刷新导航
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: WxPayMessage) {
        // Any other event type is ignored; the refresh result comes back through the
        // refreshHomeTab observer and rebuilds the pager.
        if (eventMessage.eventType == "0") {
            mViewModel.refreshQuestionBankHomeTab(mModeId)
        }
    }

    /**
     * ArK题库 获取导航成功
     * @param result QuestionBankHomeTab 导航 Bean 类
     */
    fun getHomeTabSuccess(result: QuestionBankHomeTab) {
        result.paperList?.let {
            if (it.isNotEmpty()) {
                // Clearing all three lists together keeps them aligned; without this, a refresh
                // would append a second set of tabs after the old ones.
                mTkListTitle.clear()
                mFragments.clear()
                mTabIdList.clear()

                mBinding.viewEmptyRealQuestion.visibility = View.GONE
                it.forEachIndexed { _, questionBankHomeTabInfo ->
                    mTkListTitle.add(questionBankHomeTabInfo.tabFrontName)
                    mFragments.add(TkARouterTurn.goToArkRealQuestionListFragment(this, mModeId, questionBankHomeTabInfo))
                    mTabIdList.add(questionBankHomeTabInfo.id)
                }
                mAdapter = ArkTkMainAdapter(mFragments, mTkListTitle, supportFragmentManager)
                mBinding.vpRealQuestion.adapter = mAdapter
                mBinding.tlRealQuestion.setupWithViewPager(mBinding.vpRealQuestion)
                // Created by reflection through newInstance, which needs a public no-argument
                // constructor and throws otherwise.
                val indicator = LinearIndicator::class.java.newInstance()
                indicator.bindTabLayout(mBinding.tlRealQuestion)
                // The corner angle 6, width 16 and height 4 all go through toPx before they reach
                // the indicator.
                indicator.setAngle_2(6.toPx()).setWidth_2(16.toPx()).setHeight_2(4.toPx())
                    .bind()
                val text = BaseText::class.java.newInstance()
                text.bindTabLayout(mBinding.tlRealQuestion)
                text.setNormalTextBold_2(false).setSelectTextBold_2(true)
                    .setNormalTextSize_2(14F).setSelectTextSize_2(16F)
                    .bind()
                // Finds the position of the previously selected tab id. For example, ids [5, 7, 9]
                // with mSelectTabId 7 give i = 1. With no match, i stays 0, and with duplicate ids
                // the last match wins.
                var i = 0
                for ((index, value) in mTabIdList.withIndex()) { //求出当前选中的Tab的位置
                    if (value == mSelectTabId) {
                        i = index
                    }
                }
                mBinding.vpRealQuestion.currentItem = i
                // With only one tab, the strip and the more button are hidden, since there is
                // nothing to switch to.
                if (it.size == 1) {
                    mBinding.tlRealQuestion.visibility = View.GONE
                    mBinding.imgRealQuestionMore.visibility = View.GONE
                } else {
                    mBinding.tlRealQuestion.visibility = View.VISIBLE
                    mBinding.imgRealQuestionMore.visibility = View.VISIBLE
                }
                // Built once per refresh, flagging the entry whose position equals mIndex at this
                // moment; the popup call itself passes the mIndex current at click time.
                val realQuestionMoreList = mutableListOf<RealQuestionMore>()
                for ((index, value) in mTkListTitle.withIndex()) { //构建更多弹窗的列表，标记当前选中项
                    realQuestionMoreList += RealQuestionMore(index == mIndex, value)
                }
                mBinding.imgRealQuestionMore.clickWithTrigger {
                    RealQuestionPopupWindow.showPopupWindow(
                        this@RealQuestionListActivity,
                        mBinding.titleBarRealQuestion,
                        realQuestionMoreList,
                        mIndex,
                        mBinding.clRealQuestionRoot.height - dp2Px(44f).toInt(),
                    )
                    // The listener is set after the popup is shown, on each click. Choosing an
                    // item moves the pager, which calls onPageSelected when the page changes and
                    // so updates mIndex and mSelectTabId.
                    RealQuestionPopupWindow.setIReadSpecialPopupListener(object : RealQuestionPopupWindow.IRealQuestionPopupListener {
                        override fun onItemOnClick(position: Int) {
                            mBinding.vpRealQuestion.currentItem = position
                        }

                    })
                }
            } else {
                // An empty list only shows the empty view; the previous adapter and lists stay in
                // place.
                mBinding.viewEmptyRealQuestion.visibility = View.VISIBLE
            }
        } ?: let {
            mBinding.viewEmptyRealQuestion.visibility = View.VISIBLE
        }
    }

    override fun enableToolbar(): Boolean {
        return false
    }

    override fun onBindViewModel(): Class<RealQuestionModel> {
        return RealQuestionModel::class.java
    }
}
