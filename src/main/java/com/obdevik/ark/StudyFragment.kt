/*
 * Shows a two-tab study page, with the course list and the e-book list in a ViewPager2 tied to a
 * TabLayout. An empty-page overlay covers the page when the device is offline or the user is
 * logged out. Whenever the page resumes or is unhidden, pageState checks the network first and
 * checks login only when online, so the offline prompt takes precedence over the login prompt. A
 * top "more" icon, visible only on the course tab, opens a CourseMoreFunctionDialog whose size
 * follows the window width class.
 */
package com.obdevik.ark

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obdevik.ark.book.list.EBookFragment
import com.obdevik.ark.course.list.CourseListFragment
import com.obdevik.ark.course.viewmodel.StudyCourseViewModel
import com.obdevik.ark.databinding.FragmentStudyBinding
import com.obdevik.ark.ui.CourseMoreFunctionDialog
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingFragment
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.CatalogServiceARouterTurn
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.utils.ext.clickWithTrigger

/**
 * 学习页面
 */
class StudyFragment : BaseMvvmDataBindingFragment<FragmentStudyBinding, StudyCourseViewModel>() {

    companion object{
        private const val COURSE_TAG = "课程"
        private const val EBOOK_TAG = "电子书"
    }

    /**
     * This order fixes the page positions: index 0 is COURSE_TAG and index 1 is EBOOK_TAG,
     * matching both createFragment and the mediator's tab titles.
     */
    val tabTitles : List<String> = listOf(COURSE_TAG, EBOOK_TAG)

    /**
     * Null until the more icon is first clicked. Each click replaces it with a new dialog, and
     * onWidthWindowSize resizes only the latest one.
     */
    private var courseMoreFunctionDialog: CourseMoreFunctionDialog?=null
    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun onBindLayout(): Int {
        return R.layout.fragment_study
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the overlay reflects the current network and login state.
        pageState()
    }

    override fun initViewObservable() {
    }

    override fun onBindViewModel(): Class<StudyCourseViewModel> {
        return StudyCourseViewModel::class.java
    }

    override fun initView(mView: View) {
        mBinding.tlStudy?.addTab(mBinding.tlStudy?.newTab()!!.setText(COURSE_TAG))
        mBinding.tlStudy?.addTab(mBinding.tlStudy?.newTab()!!.setText(EBOOK_TAG))
        mBinding.tlStudy?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    // Matched by title text, so the more icon shows only on the course tab.
                    // INVISIBLE rather than GONE keeps its layout space on the e-book tab.
                    if (tab.text == COURSE_TAG) {
                        mBinding.imgStudyTopMore.visibility = View.VISIBLE
                    }  else {
                        mBinding.imgStudyTopMore.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Hosted by this fragment, so both pages are child fragments. Any position other than 0 or
        // 1 falls back to the course list.
        mBinding.vpStudy.adapter = object : FragmentStateAdapter(this@StudyFragment){
            override fun getItemCount(): Int {
                return tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return when(position){
                    0 -> CourseListFragment.getInstance()
                    1 -> EBookFragment.getInstance()
                    else -> CourseListFragment.getInstance()
                }
            }
        }
        // Swiping is off, so pages change only through tab selection or switchToPage.
        mBinding.vpStudy.isUserInputEnabled = false
        // autoRefresh is true and smoothScroll is false. The tabs are repopulated from the adapter
        // with tabTitles as their text, and a tab tap jumps straight to its page without a scroll
        // animation.
        TabLayoutMediator(
            mBinding.tlStudy!!,
            mBinding.vpStudy,
            true,
            false
        ) { tab: TabLayout.Tab, i: Int ->
            tab.text = tabTitles[i]
        }.attach()

        mBinding.imgStudyTopMore.clickWithTrigger {
            courseMoreFunctionDialog = CourseMoreFunctionDialog(requireActivity())
            courseMoreFunctionDialog?.show()
            // Sized after show(); true picks the compact-width size, the same choice
            // onWidthWindowSize makes.
            courseMoreFunctionDialog?.setCourseMoreFunctionDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
        }
    }

    /**
     * 切换页面
     */
    fun switchToPage(index:Int){
        // An index with no tab yields null and does nothing. Selecting a tab moves the pager
        // through the mediator.
        val tabWithIcon = mBinding.tlStudy?.getTabAt(index)
        tabWithIcon?.select()
    }


    override fun onWidthWindowSize(
        widthWindowSizeClass: WindowSize,
        heightWindowSizeClass: WindowSize
    ) {
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                //竖屏单列
                courseMoreFunctionDialog?.setCourseMoreFunctionDialogSize(true)
            }
            // Medium and expanded widths share the non-compact dialog size; any other class leaves
            // the dialog as it is.
            WindowSize.EXPANDED,
            WindowSize.MEDIUM -> {
                courseMoreFunctionDialog?.setCourseMoreFunctionDialogSize(false)
            }
            else -> {

            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing a hidden fragment does not trigger onResume, so the page state is refreshed here
        // as well.
        if (hidden.not()) {
            pageState()
        }
    }

    fun pageState() {
        if (showNetError()) {
            return
        }
        if (UserInfoHolder.isUserLogin().not()) {
            showLoginView()
        } else {
            hideLoginView()
        }
    }


    /**
     * Returns true and shows the offline overlay when there is no connection. When connected, it
     * hides the overlay, which pageState may then reopen for the login prompt.
     */
    fun showNetError(): Boolean {
        if (NetworkUtils.isConnected().not()) {
            mBinding.rootEmptyPage!!.visibility = View.VISIBLE
            mBinding.viewEmptyPage!!.setLeftBtnText("查看下载课程")
            mBinding.viewEmptyPage!!.setBtnText("重新加载")
                .setEmpytImage(R.mipmap.ic_webview_no_net)
                .setEmpytText(resources.getString(R.string.net_fail_message))
                .setLeftBtnVisibility(View.VISIBLE)
                .setBtnVisiable(View.VISIBLE)
                .setLeftBtnCallback {
                    // The download list opens only for a logged-in user; otherwise the left button
                    // leads to login instead.
                    if (UserInfoHolder.isUserLogin()) {
                        CatalogServiceARouterTurn.getCatalogService().gotoDownloadManagerActivity(requireActivity())
                    } else {
                        LoginServiceARouter.getService().goToLoginActivity(requireActivity(), "login_success_study")
                    }
                }
                .setBtnCallback {
                    // Retry reruns the whole page state check, login prompt included.
                    pageState()
                }
            return true
        } else {
            mBinding.rootEmptyPage!!.visibility = View.GONE
        }
        return false
    }

    fun hideLoginView() {
        // The network is checked again, so this method never hides an offline overlay.
        if (showNetError()) {
            return
        }
        mBinding.rootEmptyPage!!.visibility = View.GONE
    }

    private fun showLoginView() {
        mBinding.rootEmptyPage!!.visibility = View.VISIBLE
        // This prompt uses only the right button; the left download button set in the offline
        // state is hidden.
        mBinding.viewEmptyPage!!.setBtnVisiable(View.VISIBLE)
            .setLeftBtnVisibility(View.GONE)
            .setBtnText("立即登录")
            .setEmpytImage(R.mipmap.ic_study_no_course)
            .setEmpytText("立即登录，查看你买过的课程")
            .setBtnVisiable(View.VISIBLE)
            .setBtnCallback {
                LoginServiceARouter.getService().goToLoginActivity(requireActivity(), "login_success_study")
            }
    }

}
