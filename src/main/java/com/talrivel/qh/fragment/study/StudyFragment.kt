/*
 * Hosts the study tab: a layout holding an exam-type label, a swipe-to-refresh scroll area and two
 * child course fragments. Tapping the label opens a selection dialog, and confirming calls
 * setExamType, which stores the new type and label at once, posts it to the server and restores
 * the previous values on failure. onActivityCreated attaches the children and sends logged-out
 * users to login. onHiddenChanged and onResume call onRefresh, which tells both children to reload
 * after two seconds. isShow limits onResume refreshes to a visible tab, and isRefresh stops
 * refresh cycles from overlapping.
 */
package com.talrivel.qh.fragment.study

import android.os.Bundle
import android.os.Handler
import android.support.v4.widget.SwipeRefreshLayout
import android.util.TypedValue
import android.view.View

import com.obdevik.ark.ui.dialog.ExamTypeSelectDialog
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.NetworkCommonApi
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.ParamsHandler
import com.obdevik.common.utils.RxUtils
import com.obdevik.common.utils.setFontStrokeWidth
import com.obdevik.network.ArkNetWorkManager
import com.obdevik.network.observer.BaseArkObserver
import com.talrivel.qh.R
import com.talrivel.qh.activity.main.MainActivity
import com.talrivel.qh.base.BaseFragment
import com.talrivel.qh.controller.JumpControl
import com.talrivel.qh.utils.ToastUtils
import com.talrivel.qh.utils.UserManager

import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.fragment_study_qh.view.*

class StudyFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    val mRecommendCourseFragment = RecommendCourseFragment()

    val mAllCourseFragment = AllCourseFragment()

    // Set true once the children are attached, then kept equal to the inverse of the hidden state,
    // so onResume refreshes only a visible tab.
    var isShow: Boolean = false


    override fun initView(): View = View.inflate(activity, R.layout.fragment_study_qh, null).apply {
        tv_change_app_status.visibility = View.VISIBLE
        // The same expression runs again in onHiddenChanged, so the label matches the stored type
        // each time the tab is shown.
        tv_change_app_status.text = if (AppExamTypeHelper.isExamType22()) "22考研学生" else "23考研学生"
        tv_change_app_status.setOnClickListener {
            this@StudyFragment.context?.let {
                val dialog = ExamTypeSelectDialog(it, 1)
                dialog.setOnClickListener(object : ExamTypeSelectDialog.OnClickListener {
                    override fun onConfirm(type: Int) {
                        dialog.dismiss()
                        // The dialog is dismissed before the request starts; setExamType treats 1
                        // as the 22 type and any other value as the 23 type.
                        setExamType(type)
                    }

                    override fun onCancel() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }
        }

        swipeRefreshStudy.setColorSchemeResources(R.color.new_primary_color, R.color.new_sub_color)
        swipeRefreshStudy.setOnRefreshListener(this@StudyFragment)
        setFontStrokeWidth(tvStudyTitle)
        //滚动时调整标题字号
        scrollViewCourse.setOnScrollChangeListener { _, scrollX, scrollY, oldScrollX, oldScrollY ->
            if (scrollY > oldScrollY && scrollY >= DensityUtils.dp2px(activity, 100f)) {
                // The size shrinks only while scrolling down at or past 100dp and grows only while
                // scrolling up below it. For example, scrolling down to 150dp sets 20sp, and
                // scrolling back up to 120dp keeps 20sp until the offset drops under 100dp.
                tvStudyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            }

            if (scrollY < oldScrollY && scrollY < DensityUtils.dp2px(activity, 100f)) {
                tvStudyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // replace rather than add, so running this again swaps in the same instance instead of
        // stacking copies in the container.
        addAllCourse()
        addRecommend()
        if (!UserManager.getInstance().isUserLogin()) {
            JumpControl.getInstance(activity!!).gotoLoginActivity()
        }
        isShow = true
    }

    fun addAllCourse() {
        fragmentManager!!.beginTransaction().replace(R.id.rlAllCourse, mAllCourseFragment).commitAllowingStateLoss()
    }

    fun addRecommend() {
        fragmentManager!!.beginTransaction().replace(R.id.rlRecommend, mRecommendCourseFragment).commitAllowingStateLoss()
        // The callback from the recommend fragment re-runs this fragment's full refresh, which
        // reloads both children.
        mRecommendCourseFragment.setIReCommendCourseLeadClass(object : RecommendCourseFragment.IReCommendCourseLeadClass {
            override fun onReCommendCourseLeadClass() {
                onRefresh()
            }
        })
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        isShow = !hidden


        if (hidden) {
            // mView may still be null here, so it is checked before the spinner is cleared.
            if (mView != null) {
                mView.swipeRefreshStudy.isRefreshing = false
            }
        } else {
            if (!UserManager.getInstance().isUserLogin()) {
                JumpControl.getInstance(activity!!).gotoLoginActivity()
            }
            onRefresh()
        }

        view!!.tv_change_app_status.text = if (AppExamTypeHelper.isExamType22()) "22考研学生" else "23考研学生"
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh before onActivityCreated has run and while the tab is hidden.
        if (!isShow) {
            return
        }
        onRefresh()
    }

    var isRefresh = false

    override fun onRefresh() {
        if (UserManager.getInstance().isUserLogin()) {
            (activity as MainActivity).isShowGuidTop()
        }
        // A call during the two-second window only clears the spinner and schedules nothing. For
        // example, a pull at 0s schedules a reload at 2s; an onResume at 1s hides the spinner, and
        // the reload still runs at 2s.
        if (!isRefresh) {
            mView.swipeRefreshStudy.isRefreshing = true
            isRefresh = true
            // Handler() binds to the calling thread's looper, so the delayed reload runs on the
            // thread that called onRefresh.
            Handler().postDelayed({
                mView.swipeRefreshStudy.isRefreshing = false
                mAllCourseFragment.loadMoreData()
                mRecommendCourseFragment.getUserSession()
                isRefresh = false
            }, 2000)
        } else {
            mView.swipeRefreshStudy.isRefreshing = false
        }
    }

    //设置考生类型
    fun setExamType(examType: Int) {
        // Captured before any change so onFailure can restore both the stored type and the label.
        val wasExamType22 = AppExamTypeHelper.isExamType22()
        // Local state and label change before the request, so the UI shows the choice at once.
        if (examType == 1) {
            view!!.tv_change_app_status.text = "22考研学生"
            AppExamTypeHelper.setAppExamType22()
        } else {
            view!!.tv_change_app_status.text = "23考研学生"
            AppExamTypeHelper.setAppExamType23()
        }
        showLoadingDialog()
        val body = ParamsHandler()
                .addParams("examTypeId", examType)
                .addParams("userId", UserInfoHolder.getUserInfo().id)
                .build()
        ArkNetWorkManager.getInstance().getService(NetworkCommonApi::class.java)
                .setExamType(body)
                .compose(RxUtils.applySchedulers())
                .subscribe(object : BaseArkObserver<Any?>(CompositeDisposable()) {
                    override fun onSuccess(result: Any?) {
                        cancelLoadingDialog()

                        // Re-applies the same values set before the request.
                        if (examType == 1) {
                            view!!.tv_change_app_status.text = "22考研学生"
                            AppExamTypeHelper.setAppExamType22()
                        } else {
                            view!!.tv_change_app_status.text = "23考研学生"
                            AppExamTypeHelper.setAppExamType23()
                        }
                    }

                    override fun onFailure(code: Int, msg: String) {
                        cancelLoadingDialog()
                        // Rolls the stored type back first, then the label; the view is
                        // null-checked because the response can arrive after the view is gone.
                        if (wasExamType22) AppExamTypeHelper.setAppExamType22() else AppExamTypeHelper.setAppExamType23()
                        view?.tv_change_app_status?.text = if (wasExamType22) "22考研学生" else "23考研学生"
                        ToastUtils.showMsg(activity, msg)
                    }
                })
    }

}
