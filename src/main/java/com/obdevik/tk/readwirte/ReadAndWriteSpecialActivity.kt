/*
 * Shows a subject's reading or writing practice papers as one swipeable page per paper, with tabs
 * titled by each paper's year. onCreate reads the subject, tab and special-type ids from the
 * intent, asks the view model for the paper list and styles the year tab layout. The result
 * arrives through the LiveData observed in initViewObservable and goes to
 * onRealQuestionListSuccess. That method rebuilds the fragments and titles, attaches them to the
 * ViewPager and wires the "more" popup. mIndex records the selected page, which is passed to the
 * popup, and a popup choice moves the pager.
 */
package com.obdevik.tk.readwirte

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.tk.BR
import com.obdevik.tk.R
import com.obdevik.tk.adapter.ArkTkMainAdapter
import com.obdevik.tk.databinding.ActivityReadSpecialBinding
import com.obdevik.tk.dialog.ReadSpecialPopupWindow
import com.obdevik.tk.model.RealQuestionList
import com.obdevik.tk.router.TkARouterTurn
import com.ixnotix.commonui.tab_expand.ext.toPx
import com.ixnotix.commonui.tab_expand.indicator.LinearIndicator
import com.ixnotix.commonui.tab_expand.text.BaseText

class ReadAndWriteSpecialActivity :
    BaseMvvmDataBindingActivity<ActivityReadSpecialBinding, ReadAndWriteSpecialModel>() {

    /**
     * Parallel to mListTitle: index i in both lists belongs to the same RealQuestionList, and both
     * are cleared and refilled on every result.
     */
    var mListFragment: MutableList<Fragment> = mutableListOf()
    var mListTitle: MutableList<String> = mutableListOf()
    var mArkTkMainAdapter: ArkTkMainAdapter? = null

    var mSpecialType = 0
    var mSubjectId = 0
    var mTabId = 0

    /**
     * Page last reported by onPageSelected, starting at 0. Setting currentItem from the popup also
     * fires onPageSelected when the page changes, so this stays in step.
     */
    var mIndex: Int = 0

    override fun onBindViewModel(): Class<ReadAndWriteSpecialModel>? {
        return ReadAndWriteSpecialModel::class.java
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_read_special
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Phones are locked to portrait, while tablets keep whatever orientation the system gives
        // them.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // A missing extra falls back to 0 for each of the three ids.
        mSubjectId = intent.getIntExtra("EXTRA_FIND_TK_MODEL_ID", 0)
        mTabId = intent.getIntExtra("EXTRA_FIND_TK_TAB_ID", 0)
        mSpecialType = intent.getIntExtra("EXTRA_FIND_TK_SPECIAL_TYPE", 0)
        mBinding.titleBarReadSpecial.setOnTitleBarClickListener(this)
        // The response is handled later in onRealQuestionListSuccess, not here.
        mViewModel.postQuestionBankRealQuestionList(mSubjectId, mSpecialType)
        // Adds a 16 by 4 indicator under the selected year tab, with sizes converted from dp to
        // px.
        LinearIndicator::class.java.newInstance().apply {
            bindTabLayout(mBinding.tlReadSpecialYear)
            setWidth(16.toPx()).setHeight(4.toPx()).bind()
        }
        // Selected tabs grow from 14 to 16 in text size, and neither state is bold.
        BaseText().apply {
            bindTabLayout(mBinding.tlReadSpecialYear)
            setNormalTextBold(false).setSelectTextBold(false).setNormalTextSize(14f)
                .setSelectTextSize(16f).bind()
        }
        // Picks one of two fixed titles: one when mSpecialType equals WRITE_SPECIAL, the other for
        // every other value, including the default 0.
        if (mSpecialType == ReadAndWriteSpecialModel.WRITE_SPECIAL) {
            mBinding.titleBarReadSpecial.titleView.text = "写作专项"
        } else {
            mBinding.titleBarReadSpecial.titleView.text = "阅读专项"
        }
    }


    override fun initData() {

    }

    override fun initViewObservable() {
        observe(mViewModel.onRealQuestionListSuccessLiveData, ::onRealQuestionListSuccess)
    }

    /**
     * Builds one page per paper, titled with its years. For example, papers from 2020 and 2021
     * give two pages titled "2020" and "2021".
     */
    fun onRealQuestionListSuccess(realQuestionList: List<RealQuestionList>) {
        mListFragment.clear()
        mListTitle.clear()
        realQuestionList.forEach {
            val fragment: Fragment =
                TkARouterTurn.goToReadSpecialListFragment(
                    this,
                    mSubjectId,
                    mTabId,
                    it
                )
            mListFragment.add(fragment)
            mListTitle.add(it.years.toString())
        }
        // A new adapter is created on each result, replacing the previous pager contents.
        mArkTkMainAdapter = ArkTkMainAdapter(mListFragment, mListTitle, supportFragmentManager)
        mBinding.vpReadSpecialYear.adapter = mArkTkMainAdapter!!
        mBinding.tlReadSpecialYear.setupWithViewPager(mBinding.vpReadSpecialYear)
        // Keeps every page alive once created. With an empty list this is 0, which ViewPager
        // raises to its minimum of 1.
        mBinding.vpReadSpecialYear.offscreenPageLimit = mListFragment.size
        // setOnPageChangeListener replaces the previous listener, so repeated results don't stack
        // listeners.
        mBinding.vpReadSpecialYear.setOnPageChangeListener(object : ViewPager.OnPageChangeListener{

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                mIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })

        // An empty result shows the empty view and hides both the tabs and the "more" button.
        if (realQuestionList.isNotEmpty()) {
            mBinding.viewEmptyReadSpecial.visibility = View.GONE
            mBinding.imgReadSpecialMore.visibility = View.VISIBLE
            mBinding.tlReadSpecialYear.visibility = View.VISIBLE
        } else {
            mBinding.viewEmptyReadSpecial.visibility = View.VISIBLE
            mBinding.imgReadSpecialMore.visibility = View.GONE
            mBinding.tlReadSpecialYear.visibility = View.GONE
        }

        // The popup height is the root height minus 48dp. For example, a 1920 px root at density 3
        // gives 1920 − 144 = 1776 px.
        mBinding.imgReadSpecialMore.clickWithTrigger {
            ReadSpecialPopupWindow.showPopupWindow(
                this@ReadAndWriteSpecialActivity,
                mBinding.titleBarReadSpecial,
                realQuestionList,
                mIndex,
                mBinding.clReadSpecialRoot.height - (48f.dp2Px().toInt())
            )
            // The listener is registered after the popup is shown. A chosen position moves the
            // pager, which then updates mIndex through onPageSelected.
            ReadSpecialPopupWindow.setIReadSpecialPopupListener(object :
                ReadSpecialPopupWindow.IReadSpecialPopupListener {
                override fun onItemOnClick(position: Int) {
                    mBinding.vpReadSpecialYear.currentItem = position
                }

            })
        }


    }


}
