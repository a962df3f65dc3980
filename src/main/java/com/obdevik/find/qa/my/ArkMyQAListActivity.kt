/*
 * Shows the user's questions grouped by subject, with one tab and one ArkQAFragment page per
 * subject. onCreate reads the intent extras and asks the view model for the subject list.
 * mySubjectList then builds the tabs, fragments and pager, and selects a starting subject. Every
 * selection goes through setSelectPosition, whether it comes from a tab click, a page swipe or the
 * initial pick. That call marks the tab, reloads the current page with the drawer's filters and
 * requests the remaining question counts. getSujectTimes stores those counts, the submit button
 * checks them, and isAuthor's result returns through isPermissionSuccessLiveData to open the
 * add-question page or a purchase dialog.
 */
package com.obdevik.find.qa.my

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RadioButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.fastjson.JSONObject
import com.growingio.android.sdk.autotrack.inject.ViewClickInjector
import com.growingio.android.sdk.autotrack.inject.WindowShowInjector
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.event.GoQuestionListEvent
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.qa.QuestionSubject
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.MineServiceARouter
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.ext.dp2Px
import com.obdevik.find.adapter.ArkQAPagedapter
import com.obdevik.find.adapter.SelectQuestionClassTabListAdapter
import com.obdevik.find.model.SujectTimes
import com.obdevik.find.qa.QaViewModel
import com.obdevik.find.qa.qalist.ArkQAFragment
import com.obdevik.find.router.FindARouterTurn
import com.obdevik.iqh_find_module.BR
import com.obdevik.iqh_find_module.R
import com.obdevik.iqh_find_module.databinding.ActivityArkMyQaListBinding
import com.ixnotix.commonui.dialog.TwoButtonDialog
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的问答
 *
 */
class ArkMyQAListActivity : BaseMvvmDataBindingActivity<ActivityArkMyQaListBinding, QaViewModel>() {

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }


    override fun onBindLayout(): Int {
        return R.layout.activity_ark_my_qa_list
    }

    /**
     * Comes from the "subject_times_id" extra. A value of 0 changes which count request is sent
     * and leaves userProductId out of the permission body.
     */
    var mUserProductId = 0

    /**
     * Used and total question counts are updated only for limited subjects, and the submit click
     * compares them.
     */
    var mUseNum = 0

    var mAllNum = 0

    var mPosition = 0
    var mDisciplineId = ""
    /**
     * A value of 1 means unlimited and 0 means limited. It stays 0 until the first counts
     * response, and any other value makes the submit click do nothing.
     */
    var isEndless = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 手机端强制竖屏
        if (!isTablet()) {
            // Phones are locked to portrait, while tablets keep free rotation.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        mUserProductId = intent.getIntExtra("subject_times_id", 0)
        mDisciplineId = intent.getStringExtra("extra_find_list_id").toString()
        mBinding.titleBar.titleView.text = "我的问答"
        mBinding.titleBar.rightTextView.setTextColor(
            BaseApplication.application.resources.getColor(
                R.color.new_primary_color
            )
        )
        mSelectQuestionClassTabListAdapter = SelectQuestionClassTabListAdapter()
        mBinding.rvMyQuestionTabs.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvMyQuestionTabs.adapter = mSelectQuestionClassTabListAdapter
        // The count labels show "-" until the new subject's counts arrive in getSujectTimes.
        mSelectQuestionClassTabListAdapter!!.setOnItemClickListener { adapter, view, position ->
            mBinding.hasUsed.text = "-"
            mBinding.totalUse.text = "-"
            setSelectPosition(position)
            getSubjectTimes(position)
            mBinding.vpMyArkQa.currentItem = position
        }

        // The filter drawer is fixed at 250dp, converted to pixels.
        val layoutParams = mBinding.rightDrawerLayout.layoutParams
        layoutParams.width = 250f.dp2Px().toInt()
        mBinding.rightDrawerLayout.layoutParams = layoutParams
        initOnClick()
        // Starts the loading chain, and the response arrives in mySubjectList.
        mViewModel.getEducationClientUserSubject(mUserProductId)
    }

    override fun initViewObservable() {
        //购买剩余次数返回
        observe(
            this,
            mViewModel.sujectTimesLiveData,
            this::getSujectTimes
        )
        //我的问答
        observe(
            this,
            mViewModel.mySubjectListLiveData,
            this::mySubjectList
        )

        // The result of postClientVail, sent from isAuthor. When it is true, the add-question page
        // opens for the selected subject mId; otherwise a dialog offers the course home page.
        observe(
            this,
            mViewModel.isPermissionSuccessLiveData,
            {

                if (it) {
                    FindARouterTurn.gotoArkAddQuestionActivity(
                        this,
                        mId,
                        false,
                        mUserProductId
                    )
                } else {
                    val dialog = TwoButtonDialog(this)
                    dialog.setContent("您还没有该学科的提问权限，快去购买课程解锁答疑权限吧！")
                    dialog.setNegativeBtnText("取消")
                    dialog.setPositiveBtnText("去看看")
                    WindowShowInjector.dialogShow(dialog)
                    dialog.show()
                    dialog.setOnClickListener(object : TwoButtonDialog.OnClickListener {
                        override fun onCancel() {
                            dialog.dismiss()
                        }

                        override fun onConfirm() {
                            MainServiceARouter.getService().goToHomePage(this@ArkMyQAListActivity)
                        }
                    })

                }

            }
        )

    }

    /**
     * 获取购买的课程剩余次数
     * @param position Int
     */
    fun getSubjectTimes(position: Int) {
        // The submit button stays hidden until a counts response makes it visible again, so a
        // click can't use counts from the previous subject.
        mBinding.ivArkSubmitQuestion.visibility = View.INVISIBLE
        // With a product id, both ids are sent; without one, only the discipline id is passed as a
        // named argument.
        if (mUserProductId != 0) {
            mViewModel.getSubjectTimes(
                mUserProductId,
                mSelectQuestionClassTabListAdapter!!.data[position].id
            )
        } else {
            mViewModel.getSubjectTimes(disciplineId = mSelectQuestionClassTabListAdapter!!.data[position].id)
        }
    }

    /**
     * mCurrentIndex must be set before reloadNowFragment, because that method indexes mFragments
     * with it. mId is refreshed here as well, so the submit button always targets the highlighted
     * subject.
     */
    fun setSelectPosition(position: Int) {
        mCurrentIndex = position
        for (item in mSelectQuestionClassTabListAdapter!!.data) {
            item.isSelect = false
        }
        mSelectQuestionClassTabListAdapter!!.data[position].isSelect = true
        mSelectQuestionClassTabListAdapter!!.notifyDataSetChanged()
        reloadNowFragment()
        mBinding.rvMyQuestionTabs.smoothScrollToPosition(position)
        mId = mSelectQuestionClassTabListAdapter!!.data[position].id
        // When this moves the pager, onPageSelected runs and calls this method again with the same
        // position.
        mBinding.vpMyArkQa.currentItem = position
    }

    fun initFragment() {
        // mFragments and mTabCourse must already be filled, because the adapter pairs them by
        // index.
        mAdapter = ArkQAPagedapter(mFragments, mTabCourse, supportFragmentManager)
        mBinding.vpMyArkQa.adapter = mAdapter
        mBinding.vpMyArkQa.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i1: Int) {

            }

            override fun onPageSelected(position: Int) {
                mPosition = position
                mBinding.hasUsed.text = "-"
                mBinding.totalUse.text = "-"
                setSelectPosition(position)
            }

            override fun onPageScrollStateChanged(i: Int) {

            }
        })
        mBinding.vpMyArkQa.currentItem = mCurrentIndex
        // Keeps every subject page alive, so the filter fields set in reloadNowFragment stay on
        // their fragments while the user swipes.
        mBinding.vpMyArkQa.offscreenPageLimit = mFragments.size
    }

    fun initOnClick() {
        mBinding.titleBar.setOnTitleBarClickListener(this)
        mBinding.tvArkQaSelect.setOnClickListener(this)
        mBinding.btnMyQaListSearch.setOnClickListener(this)
        mBinding.btnMyQaListBuyCourse.setOnClickListener(this)

        // 问答
        mBinding.ivArkSubmitQuestion.clickWithTrigger {
            // For a limited subject, the used count is checked against the total. For example, 3
            // used of 3 shows QACoreDialog, while 2 used of 3 goes on to the permission check. An
            // unlimited subject skips the count check.
            if (isEndless == 0) {
                if (mUseNum >= mAllNum) {
                    mQACoreDialog = QACoreDialog(
                        this@ArkMyQAListActivity,
                        object : QACoreDialog.ITkCoreDialogOnClickListener {
                            override fun onTkCoreDialogOnClickOk() {

                            }

                            override fun onTkCoreDialogOnClickCancel() {
                                // Cancelling the out-of-questions dialog closes this whole screen.
                                this@ArkMyQAListActivity.finish()
                            }

                        })

                    mQACoreDialog?.run {
                        WindowShowInjector.dialogShow(mQACoreDialog)
                        this.show()

                    }
                } else {
                    isAuthor(mId)
                }
            } else if (isEndless == 1) {
                isAuthor(mId)
            }
        }
        mBinding.tvQaQuery.setOnClickListener(this)
        mBinding.titleLeftCloseDrawer.setOnClickListener(this)
//答疑状态
        mBinding.rgQaSortState.setOnCheckedChangeListener { group, checkedId ->
            ViewClickInjector.radioGroupOnChecked(null, group, checkedId)
            // The filter is chosen by the checked button's text and only stored in mIsAnswer. It
            // takes effect when the query button calls reloadNowFragment.
            val radioButton = findViewById<RadioButton>(mBinding.rgQaSortState.checkedRadioButtonId)
            when (radioButton.text) {
                "全部" -> {
                    mIsAnswer = 2
                }
                "未解答" -> {
                    mIsAnswer = 0

                }
                "已解答" -> {
                    mIsAnswer = 1

                }
            }
        }
        //时间
        mBinding.rgQaSortTime.setOnCheckedChangeListener { group, checkedId ->
            ViewClickInjector.radioGroupOnChecked(null, group, checkedId)
            // Sort order is stored in mSort here and applied on the next reload.
            val radioButton = findViewById<RadioButton>(mBinding.rgQaSortTime.checkedRadioButtonId)
            when (radioButton.text) {
                "时间从远到近" -> {
                    mSort = 1
                }
                "时间从近到远" -> {
                    mSort = 2
                }
            }
        }
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        when (clickId) {
            // The login page gets the tag "login_success_return_previous", and onEventMainThread
            // reacts to that tag by reloading the subject list.
            4 -> {
                //判断是否登录，未登录则跳入登录页面
                if (!UserInfoHolder.isUserLogin()) {
                    LoginServiceARouter.getService().goToLoginActivity(
                        this,
                        "login_success_return_previous"
                    )
                    return
                }
                //去收藏页面
                MineServiceARouter.getService().goToCollectActivity(this)
            }
        }
    }

    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when (integer) {
            R.id.tv_ark_qa_select -> {
                // The filter button toggles the drawer open or closed.
                if (mBinding.arkMyDrawerLayout.isDrawerOpen(mBinding.rightDrawerLayout)) {
                    mBinding.arkMyDrawerLayout.closeDrawer(mBinding.rightDrawerLayout)
                } else {
                    mBinding.arkMyDrawerLayout.openDrawer(mBinding.rightDrawerLayout)
                }
            }
            R.id.tv_qa_query -> {
                mBinding.arkMyDrawerLayout.closeDrawer(mBinding.rightDrawerLayout)
                // Closing the drawer with the query button applies the stored filters to the
                // current page.
                reloadNowFragment()

            }
            R.id.title_left_close_drawer -> {
                mBinding.arkMyDrawerLayout.closeDrawer(mBinding.rightDrawerLayout)
            }
            R.id.btn_my_qa_list_search -> {
                FindARouterTurn.goToArkSelectQAListActivity(this)
            }

            R.id.btn_my_qa_list_buy_course -> {
                MainServiceARouter.getService().goToHomePage(this)
            }
        }
    }

    /**
     * 是否有权限提问
     * @param disciplineId 学科id
     */
    fun isAuthor(disciplineId: Int) {
        // Users who are not logged in go to the login page with the return tag, and the permission
        // request is not sent.
        if (!UserInfoHolder.isUserLogin()) {
            LoginServiceARouter.getService().goToLoginActivity(
                this,
                "login_success_return_previous"
            )
            return
        }
        //判断是有权限提问
        val jsonObject = JSONObject()
        jsonObject.put("disciplineId", disciplineId)
        if (mUserProductId != 0) {
            jsonObject.put("userProductId", mUserProductId)
        }

        val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
        val body: RequestBody = jsonObject.toString().toRequestBody(JSON)
        mViewModel.postClientVail(body)

    }

    /**
     * The order matches mTabCourse and the tab adapter's data, so one index addresses the same
     * subject in all three.
     */
    val mFragments: MutableList<ArkQAFragment> = ArrayList()

    /**
     * 我的问答列表
     * @param result List<QuestionSubject>
     */

    fun mySubjectList(result: List<QuestionSubject>) {
        // An empty list shows the empty-state view and hides the counts. Otherwise the first
        // subject is preselected.
        if (result.isNotEmpty()) {
            result[0].isSelect = true
            mBinding.qaNumsContrain.visibility = View.VISIBLE
            mBinding.clMyQuestionListEmpty.visibility = View.GONE
            mBinding.clMyQuestionListRoot.visibility = View.VISIBLE
        } else {
            mBinding.qaNumsContrain.visibility = View.GONE
            mBinding.clMyQuestionListEmpty.visibility = View.VISIBLE
            mBinding.clMyQuestionListRoot.visibility = View.GONE
        }
        mSelectQuestionClassTabListAdapter?.setNewData(result)
        // Both lists are rebuilt from scratch, so a reload after login replaces the old pages
        // instead of appending to them.
        mFragments.clear()
        mTabCourse.clear()
        for (bean in result) {
            mTabCourse.add(bean.value)
            // Creates one page per subject, passing its id, its name and the product id.
            mMyFragments = FindARouterTurn.goToArkQAFragment(
                this,
                0,
                bean.id,
                bean.value,
                mUserProductId
            ) as ArkQAFragment
            mFragments.add(mMyFragments!!)
        }
        initFragment()
        if (mFragments.size > 0) {
            var index = 0
            // findLast picks the last matching subject. For ids [3,7,7] and the extra "7", the
            // index is 2, and when nothing matches the index falls back to 0.
            if (!TextUtils.isEmpty(mDisciplineId)) {
                index = result.withIndex()
                    .findLast { it.value.id.toString() == mDisciplineId }?.index ?: 0
            }
            // Selection comes first because getSubjectTimes reads the tab data at the same index.
            setSelectPosition(index)
            getSubjectTimes(index)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoQuestionListEvent(evet: GoQuestionListEvent?) {
        // Null events are ignored, and any other event reloads the current page with the current
        // filters.
        if (evet != null) {
            reloadNowFragment()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Only logins that carry this screen's return tag reload the subject list.
        if (eventMessage.eventType.equals("login_success_return_previous")) {
            mViewModel.getEducationClientUserSubject(mUserProductId)
        }
    }

    /**
     * 刷新当前fragment
     */
    fun reloadNowFragment() {
        // The size check keeps an empty subject list from indexing mFragments. The page resets to
        // 1, takes the drawer filters and reloads, then the counts for that subject are fetched
        // again.
        if (mFragments != null && mFragments.size > 0) {
            mFragments[mCurrentIndex].mPageIndex = 1
            mFragments[mCurrentIndex].isAnswer = mIsAnswer
            mFragments[mCurrentIndex].mSort = mSort
            mFragments[mCurrentIndex].reLoadData()
            getSubjectTimes(mCurrentIndex)
        }
    }

    /**
     * Index of the selected subject in mFragments and the tab data. It must stay below their size.
     */
    var mCurrentIndex: Int = 0

    //我的问答列表
    val mTabCourse: MutableList<String> = ArrayList()

    //问答适配器
    var mAdapter: ArkQAPagedapter? = null

    //我的问答
    var mMyFragments: ArkQAFragment? = null

    //学科目录的adapter
    var mSelectQuestionClassTabListAdapter: SelectQuestionClassTabListAdapter? = null

    /**
     * Id of the selected subject, used as the discipline id for permission checks. It is 0 before
     * any selection.
     */
    var mId = 0

    /**
     * 问答弹框
     */
    var mQACoreDialog: QACoreDialog? = null

    /**
     * 是否已解答 0是未；1是已；2是全部
     */
    var mIsAnswer = 2

    /**
     * 问题排序 1是时间从远到近；2是时间从近到远
     */
    var mSort = 2
    /**
     * 获取问答的可提问次数
     * @param result SujectTimes?
     */
    fun getSujectTimes(result: SujectTimes?) {
        // A null result leaves the submit button hidden. For unlimited subjects, mUseNum and
        // mAllNum are not updated, but the submit click doesn't read them while isEndless is 1.
        result?.let { it ->
            //            isEndless=1为无限制不显示次数
            isEndless = result.isEndless
            if (result.isEndless == 1) {
                mBinding.infiniteTimes.visibility = View.VISIBLE
                mBinding.unInfiniteTimes.visibility = View.GONE
            } else {
                mBinding.infiniteTimes.visibility = View.GONE
                mBinding.unInfiniteTimes.visibility = View.VISIBLE
                mBinding.hasUsed.text = "${it.useNum}"
                mBinding.totalUse.text = "${it.allNum}"
                mUseNum = it.useNum
                mAllNum = it.allNum
            }
            mBinding.ivArkSubmitQuestion.visibility = View.VISIBLE
        }
    }

    override fun onBindViewModel(): Class<QaViewModel> {
        return QaViewModel::class.java
    }

    /**
     * Loading starts in onCreate, so nothing is needed here.
     */
    override fun initData() {
    }


}
