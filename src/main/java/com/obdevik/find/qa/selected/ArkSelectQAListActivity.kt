/*
 * Shows the selected questions grouped by subject, with a horizontal tab list and a ViewPager of
 * ArkQAFragment pages kept in step. onCreate wires the views and requests both the subject list
 * and the summary counts. The observers set in initViewObservable send those results to
 * qaSubjectListSuccess, which builds one page and one title per subject before initFragment
 * attaches the pager, and to questionSelectSuccess, which fills the header text. setSelectPosition
 * updates currentIndex, the tab highlight and the page reload together, so mFragments must be
 * filled before it runs; a GoQuestionListEvent reloads the page at currentIndex.
 */
package com.obdevik.find.qa.selected

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.find.adapter.ArkQAPagedapter
import com.obdevik.find.adapter.SelectQuestionClassTabListAdapter
import com.obdevik.find.model.QuestionSelectFind
import com.obdevik.find.qa.QaViewModel
import com.obdevik.find.qa.qalist.ArkQAFragment
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.ActivityArkSelectQaListBinding
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ArkSelectQAListActivity : BaseMvvmDataBindingActivity<ActivityArkSelectQaListBinding, QaViewModel>() {

    /**
     * 当前下标
     */
    var currentIndex = 0

    /**
     * 适配器
     */
    var mAdapter: ArkQAPagedapter? = null

    var mSelectQuestionClassTabListAdapter: SelectQuestionClassTabListAdapter? = null

    /**
     * Only a temporary slot for the page being built in qaSubjectListSuccess; after the loop it
     * holds the last subject's fragment.
     */
    var mSelectedFragments: ArkQAFragment? = null
    /**
     * viewpager 数据列表
     */
    val mFragments = mutableListOf<ArkQAFragment>()
    /**
     * tab 标签名称
     */
    val tabCourse = mutableListOf<String>()

    override fun onBindLayout() = R.layout.activity_ark_select_qa_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setFullScreen(this)
        //修改状态栏文字颜色深色
        StatusBarUtil.setDarkMode(this)
        initOnClick()
        mSelectQuestionClassTabListAdapter = SelectQuestionClassTabListAdapter()
        mBinding.rvSelectQuestionTabs.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
            false
        )
        mBinding.rvSelectQuestionTabs.adapter = mSelectQuestionClassTabListAdapter
        // A tab tap selects the tab, then moves the pager; when that changes the page,
        // onPageSelected runs setSelectPosition again for the same position.
        mSelectQuestionClassTabListAdapter!!.setOnItemClickListener { _, _, position ->
            setSelectPosition(position)
            mBinding.vpSelectArkQa.currentItem = position
        }
        //获取科目列表
        mViewModel.getQaSubjectList()
        // The result arrives through questionSelectFindLiveData and only updates the header text.
        mViewModel.getEducationClientSelected()
    }

    /**
     * 设置选中位置
     */
    fun setSelectPosition(position: Int) {
        currentIndex = position
        // Clears every flag before setting one, so exactly one tab is highlighted; for position 2
        // of four tabs the flags become false, false, true, false. position must be inside both
        // the tab data and mFragments, or the indexing throws.
        mSelectQuestionClassTabListAdapter!!.data.forEach {
            it.isSelect = false
        }
        mSelectQuestionClassTabListAdapter!!.data[position].isSelect = true
        mSelectQuestionClassTabListAdapter!!.notifyDataSetChanged()
        // 切换位置是重新加载列表数据
        mFragments[currentIndex].reLoadData()
        // Scrolls the tab row so the chosen tab is visible.
        mBinding.rvSelectQuestionTabs.smoothScrollToPosition(position)
    }

    override fun initViewObservable() {
        observe(mViewModel.questionSelectFindLiveData,::questionSelectSuccess)
        observe(mViewModel.questionSubjectLiveData,::qaSubjectListSuccess)
    }

    /**
     * 初始化viewpager 视图
     */
    fun initFragment() {
        mAdapter = ArkQAPagedapter(mFragments, tabCourse, supportFragmentManager)
        mBinding.vpSelectArkQa.adapter = mAdapter
        //页面切换监听
        mBinding.vpSelectArkQa.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int,
                                        positionOffset: Float,
                                        positionOffsetPixels: Int,
            ) {

            }

            override fun onPageSelected(position: Int) {
                setSelectPosition(position)
            }
        })
        mBinding.vpSelectArkQa.currentItem = currentIndex
        // Keeps every subject page alive instead of recreating it; with five subjects the limit is
        // five.
        mBinding.vpSelectArkQa.offscreenPageLimit = mFragments.size
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    override fun initData() {
    }

    fun initOnClick(){
        mBinding.imgSelectTitleBack.setOnClickListener {
            finish()
        }
        mBinding.tvSelectQaCollect.setOnClickListener {
            if (!UserInfoHolder.isUserLogin()) {
                // Guests are sent to login first; signed-in users go straight to the collection
                // screen.
                LoginServiceARouter.getService().goToLoginActivity(this,"login_success_return_previous")
            } else {
                MineServiceARouter.getService().goToCollectActivity(this,1)
            }
        }
    }


    fun questionSelectSuccess(result: QuestionSelectFind){
        // With totals 120 and 35 this reads as 120 selected questions collected and 35 students
        // taking part in the discussion.
        mBinding.tvSelectQaDesc.text ="已收录${result.questionTotalNum}个精选问题，${result.studentTotalNum}名学生参与问题讨论"
    }



    fun qaSubjectListSuccess(result : List<QuestionSubject>){
        // A non-empty list marks the first subject as selected so its tab starts highlighted, and
        // hides the empty view.
        if (result.isNotEmpty()) {
            result[0].isSelect = true
            mBinding.vpSelectArkEmptyView.visibility = View.GONE
        } else {
            //无数据
            mBinding.vpSelectArkEmptyView.setBtnVisiable(View.VISIBLE)
            // With no subjects the empty view offers a retry button that requests the subject list
            // again.
            mBinding.vpSelectArkEmptyView.setBtnCallback {
                //重新请求
                mViewModel.getQaSubjectList()
            }
            mBinding.vpSelectArkEmptyView.visibility = View.VISIBLE
        }
        mSelectQuestionClassTabListAdapter?.setNewData(result)
        // Both lists are rebuilt from scratch so a repeated result, such as one after a retry,
        // does not add duplicates; index i of tabCourse is the title for index i of mFragments.
        mFragments.clear()
        tabCourse.clear()
        for (item: QuestionSubject in result) {
            tabCourse.add(item.value)
            // The cast throws if the router returns anything other than an ArkQAFragment.
            mSelectedFragments = FindARouterTurn.goToArkQAFragment(this,1,
               item.id,item.value, 0 )as ArkQAFragment
            mFragments.add(mSelectedFragments!!)

        }
        initFragment()
    }

    /**
     * Handled on the main thread; refreshes the page at currentIndex whenever a
     * GoQuestionListEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoQuestionListEvent(event: GoQuestionListEvent) {
        reloadNowFragment()
    }

    /**
     * 刷新当前fragment
     */
    fun reloadNowFragment() {

        // With no pages there is nothing to refresh; otherwise the page counter is reset to 1 so
        // the reload starts from the first page.
        if (mFragments.size > 0) {
            mFragments[currentIndex].mPageIndex = 1
            mFragments[currentIndex].reLoadData()
        }


    }

}
