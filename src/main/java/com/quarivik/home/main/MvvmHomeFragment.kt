/*
 * Home tab screen built on HomeViewModel. initData starts the config and hot-list loads, and
 * onResume refreshes the unread count. Observers then render the exam header, countdown, tabs, hot
 * marquee, message badge and empty view. showHomeRoot is the main path: it stores the tab list,
 * creates or updates the pager adapter and rebuilds the TabLayoutMediator. setTabSelected keeps
 * each tab's look and its HomeSubClass.isSelect in step with the pager. A SelectCourseEvent with a
 * different code switches the exam.
 */
package com.quarivik.home.main

import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.api.HomeH5UrlConstant
import com.quarivik.home.bean.HomeRoot
import com.quarivik.home.bean.HomeSubClass
import com.quarivik.home.bean.MessageCount
import com.quarivik.home.databinding.FragmentMvvmHomeBinding
import com.quarivik.home.event.SelectCourseEvent
import com.quarivik.home.examtype.SelectCourseActivity
import com.quarivik.home.main.adapter.ArkHomeAdapter
import com.quarivik.home.main.adapter.HotMarqueeViewAdapter
import com.quarivik.home.bean.ExamType
import com.quarivik.home.router.HomeKeyConstants
import com.quarivik.home.view.HomeMessageDialog
import com.quarivik.home.view.HomeSubClassDialog
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.utils.changeToYMDHMSLong
import com.obdevik.network.cookie.GlobalConfig
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 首页 Tab：顶部考试类型与倒计时、热搜、客服、消息；下方为当前考试的二级 Tab 与页面
 */
class MvvmHomeFragment : BaseMvvmDataBindingFragment<FragmentMvvmHomeBinding, HomeViewModel>() {

    /**
     * The adapter is created on the first showHomeRoot and only updated after that, so the pager
     * keeps the same adapter instance.
     */
    private var mArkHomeAdapter: ArkHomeAdapter? = null
    private var mTabLayoutMediator: TabLayoutMediator? = null
    /**
     * Shared by the tab callbacks, the more dialog and the error observer. It is replaced on each
     * showHomeRoot.
     */
    private var subClassList: List<HomeSubClass> = arrayListOf()
    /**
     * Filled from the app config. Both the header button and the floating button read it through
     * openConsult.
     */
    private var consultUrl: String = ""

    override fun onBindLayout(): Int = R.layout.fragment_mvvm_home

    override fun onBindViewModel(): Class<HomeViewModel> = HomeViewModel::class.java

    override fun onBindVariableId(): Int = BR.viewModel

    override fun initView(mView: View) {
        mBinding.clHomeExam.setOnClickListener {
            // Passes the current exam code to the selection page.
            startActivity(Intent(requireContext(), SelectCourseActivity::class.java)
                .putExtra(HomeKeyConstants.EXTRA_HOME_EXAMPLE_TYPE, mViewModel.examCode))
        }
        mBinding.llHomeSearch.setOnClickListener {
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
                requireContext(), "", GlobalConfig.getInstance().ARK_H5_BASE_URL + HomeH5UrlConstant.SEARCH
            )
        }
        mBinding.imgHomeCustomerService.setOnClickListener { openConsult() }
        mBinding.ivConsultingService.setOnClickListener { openConsult() }
        mBinding.ivConsultingServiceClose.setOnClickListener {
            mBinding.llFloatConsultingService.visibility = View.GONE
        }
        mBinding.imgHomePush.setOnClickListener {
            if (UserInfoHolder.isUserLogin()) {
                MineServiceARouter.getService().goToMessageClassActivity(requireContext())
            } else {
                LoginServiceARouter.getService().goToLoginActivity(requireContext(), "login_success_return_previous")
            }
        }
        mBinding.imgHomeMore.setOnClickListener {
            // Before any tabs have loaded, the button does nothing.
            if (subClassList.isEmpty()) return@setOnClickListener
            HomeSubClassDialog(subClassList, requireContext(), object : HomeSubClassDialog.IHomeSubClassListener {
                override fun onItemSubClassListener(position: Int) {
                    // Moving the pager also selects the matching tab through the mediator.
                    mBinding.vpHomePager.currentItem = position
                }
            }).show()
        }
        // Retry reruns the full load, including the app config.
        mBinding.emptyArkHome.setBtnCallback { mViewModel.getHomeData() }
        // Added once here, apart from the mediator, which showHomeRoot rebuilds each time.
        mBinding.tlArkHomeMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = setTabSelected(tab, true)
            override fun onTabUnselected(tab: TabLayout.Tab) = setTabSelected(tab, false)
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    override fun initData() {
        // Only the config and hot list load here. The unread count is left to onResume so it
        // refreshes every time the tab returns.
        mViewModel.getHomeData()
        mViewModel.getHotList()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge and notice dialog follow changes made on other
        // screens.
        mViewModel.getUnReadMsgCount()
    }

    override fun initViewObservable() {
        observe(mViewModel.appConfigLiveData) { config ->
            consultUrl = config.homeConsultUrl
            // Without a consult URL the floating button hides, and taps on the header button do
            // nothing.
            mBinding.llFloatConsultingService.visibility = if (TextUtils.isEmpty(consultUrl)) View.GONE else View.VISIBLE
            // An empty URL keeps the layout's own background instead of loading one.
            if (!TextUtils.isEmpty(config.homeTopBgUrl)) {
                Glide.with(this).load(config.homeTopBgUrl).into(mBinding.imgHomeTopBg)
            }
        }
        observe(mViewModel.homeRootLiveData) { showHomeRoot(it) }
        // An empty list keeps the current marquee adapter.
        observe(mViewModel.hotTitleListLiveData) { list ->
            if (list.isNotEmpty()) mBinding.qhMarqueeView.setAdapter(HotMarqueeViewAdapter(list))
        }
        observe(mViewModel.messageCountLiveData) { showMessageCount(it) }
        // An error shows the empty view only while no tabs exist. Once tabs are showing, a later
        // failure leaves the page unchanged.
        observe(mViewModel.homeErrorLiveData) {
            if (subClassList.isEmpty()) {
                mBinding.emptyArkHome.setEmpytText(it)
                mBinding.emptyArkHome.visibility = View.VISIBLE
            }
        }
    }

    private fun openConsult() {
        // With no consult URL set, nothing opens.
        if (TextUtils.isEmpty(consultUrl)) return
        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(requireContext(), "", consultUrl)
    }

    private fun showHomeRoot(homeRoot: HomeRoot) {
        // A successful load hides any empty view left by an earlier error.
        mBinding.emptyArkHome.visibility = View.GONE
        mBinding.tvHomeExamType.text = homeRoot.homeClassName
        showExamDay(homeRoot.homeClassCode)
        subClassList = homeRoot.homeSubClass
        // Reads the field into a local val so the null check also covers the update branch.
        val adapter = mArkHomeAdapter
        if (adapter == null) {
            mArkHomeAdapter = ArkHomeAdapter(this, subClassList, homeRoot.homeClassCode, homeRoot.homeClassName)
            mBinding.vpHomePager.adapter = mArkHomeAdapter
        } else {
            adapter.updateData(subClassList, homeRoot.homeClassCode, homeRoot.homeClassName)
        }
        // The old mediator is detached before a new one is attached, because the tab list it
        // captured may have changed.
        mTabLayoutMediator?.detach()
        mTabLayoutMediator = TabLayoutMediator(mBinding.tlArkHomeMain, mBinding.vpHomePager) { tab, position ->
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.item_home_class, null)
            view.findViewById<TextView>(R.id.tv_ark_home_select_text).text = subClassList[position].name
            tab.customView = view
            // A tab gets its selected look only when its position matches the pager's current item
            // when the tab is built.
            setTabSelected(tab, position == mBinding.vpHomePager.currentItem)
        }.also { it.attach() }
        // The more button appears only with more than four tabs: with 5 tabs it shows, and with 4
        // it hides.
        mBinding.imgHomeMore.visibility = if (subClassList.size > 4) View.VISIBLE else View.GONE
    }

    /** Same look as a HomeClassListAdapter row: the selected tab is bold, larger, with its line. */
    private fun setTabSelected(tab: TabLayout.Tab, selected: Boolean) {
        // Returns early for a tab with no custom view yet, because the mediator sets that view
        // before styling it.
        val view = tab.customView ?: return
        val textView = view.findViewById<TextView>(R.id.tv_ark_home_select_text)
        val line = view.findViewById<ImageView>(R.id.img_ark_home_select_line)
        line.visibility = if (selected) View.VISIBLE else View.INVISIBLE
        textView.typeface = Typeface.defaultFromStyle(if (selected) Typeface.BOLD else Typeface.NORMAL)
        textView.textSize = if (selected) 20f else 14f
        textView.setTextColor(
            ContextCompat.getColor(requireContext(), if (selected) R.color.colorPrimary else R.color.public_text3)
        )
        // getOrNull ignores a tab position outside the current list, and otherwise keeps isSelect
        // on the data in step with the tab.
        subClassList.getOrNull(tab.position)?.isSelect = selected
    }

    /** 距考试天数，取考试配置的倒计时日期 */
    private fun showExamDay(code: String) {
        val examConfig = ExamType.getExamConfig(code)
        // Uses countdownDate when it is not empty, otherwise examDate, and otherwise an empty
        // string.
        val date = examConfig?.countdownDate?.takeIf { it.isNotEmpty() } ?: examConfig?.examDate ?: ""
        // A 10-character date-only value gets a midnight time appended before parsing.
        val time = changeToYMDHMSLong(if (date.length == 10) "$date 00:00:00" else date)
        // A non-positive parse result hides the whole countdown group.
        if (time <= 0L) {
            mBinding.groupHomeExamDay.visibility = View.GONE
            return
        }
        // Rounds up to whole days and clamps at 0. For example, 36 hours left gives (129,600,000 +
        // 86,399,999) / 86,400,000 = 2, and a past exam gives 0.
        val days = Math.max(0L, (time - System.currentTimeMillis() + DAY - 1) / DAY)
        mBinding.groupHomeExamDay.visibility = View.VISIBLE
        mBinding.tvSelectHomeDayTop.text = "距${examConfig?.examName}"
        mBinding.tvSelectHomeDay.text = days.toString()
        mBinding.tvSelectHomeDayBottom.text = "天"
    }

    private fun showMessageCount(messageCount: MessageCount) {
        if (messageCount.count > 0) {
            mBinding.tvMsgNum.visibility = View.VISIBLE
            // Counts above 99 are capped in the text: 150 shows as 99+.
            mBinding.tvMsgNum.text = if (messageCount.count > 99) "99+" else messageCount.count.toString()
        } else {
            mBinding.tvMsgNum.visibility = View.GONE
        }
        // The notice time is recorded as soon as the dialog is shown, not when it is dismissed.
        messageCount.messageInfo?.let {
            HomeMessageDialog(requireContext(), it).show()
            mViewModel.saveMessageNoticeTime()
        }
    }

    /** 选择考试页选定后切换首页 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectCourseEvent(event: SelectCourseEvent) {
        // Empty ids and the exam already shown are ignored, so no reload happens.
        if (event.mExamTypeId.isNotEmpty() && event.mExamTypeId != mViewModel.examCode) {
            mViewModel.changeExamType(event.mExamTypeId)
        }
    }

    companion object {
        /**
         * One day in milliseconds: 86,400,000.
         */
        private const val DAY = 24 * 60 * 60 * 1000L
    }
}
