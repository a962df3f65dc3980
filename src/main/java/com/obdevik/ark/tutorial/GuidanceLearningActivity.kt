/*
 * Shows a course's guidance-learning page: a collapsing header with course details, a tabbed
 * catalog, and a download mode for picking catalog items. On creation it reads the course and
 * chapter ids from the intent and requests live lessons; each resume requests the course detail,
 * whose first accepted result triggers the advertising and daily-task requests, and the daily-task
 * result builds the catalog tabs and hides the loading skeleton. The detail kept in
 * mCourseDetailInfo is read with !! by the catalog, tool-list, advertising and menu handlers, so
 * they rely on it being stored first. Download mode is switched through isOnClickDownLoad, and the
 * catalog fragment reports its selection state back through a select listener.
 */
package com.obdevik.ark.tutorial

import android.Manifest
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.ixnotix.commonui.TitleBar
import com.obdevik.ark.R
import com.obdevik.ark.databinding.ActivityGuidanceLearningBinding
import com.obdevik.catalog.fragment.StudyGuideCatalogFragment
import com.obdevik.ccvideo.controller.AgreementController
import com.obdevik.common.basemvvm.WindowSize
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.advertpopup.AdvertisingContent
import com.obdevik.common.bean.arkcatalog.DailyTask
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.enumbean.tk.TkBusinessLineEnum
import com.obdevik.common.bean.event.CheckTodayTaskEvent
import com.obdevik.common.bean.event.EnterTaskFinish
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseCorrect
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.LearnQuestionnaire
import com.obdevik.common.bean.study.ProductStudyToolInfo
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.common.helper.AddGroupHelper
import com.obdevik.common.helper.JumpExternalHelper
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.CatalogServiceARouterTurn
import com.obdevik.common.iservice.MainServiceARouter
import com.obdevik.common.iservice.QuestionBankARouterTurn
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.ui.TkMainMoreDialog
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.bar.StatusBarUtil
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.common.utils.getDataYMD
import com.obdevik.database.entity.study.VideoStudyRecord
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Binds the activity_guidance_learning layout to GuidanceLearningModel, and routes view clicks,
 * title bar clicks and event-bus events into the handlers below.
 */
class GuidanceLearningActivity : BaseMvvmDataBindingActivity<ActivityGuidanceLearningBinding, GuidanceLearningModel>() {
    /**
     * Read from the "course_id" extra, defaulting to 0; it is the key for the live list, course
     * detail, questionnaire, local progress and download requests.
     */
    private var mUserProductId: Int = 0
    /**
     * Set only by onCourseDetailSuccess when the course is not in status 4; left null if that
     * status was the only result seen.
     */
    private var mCourseDetailInfo: CourseDetailInfo? = null
    private var mCatalogAdapter: GuidanceLearnCatalogAdapter? = null
    /**
     * Pages and titles are filled in parallel in onDailyTaskSuccess, so index i of each list
     * describes the same tab: one tab, or two with today's tasks at index 0.
     */
    private val mCatalogListFragment: ArrayList<Fragment> = arrayListOf()
    private val mCatalogListTitle: ArrayList<String> = arrayListOf()
    /**
     * Reloaded from the local database on every resume; null hides the last-study bar.
     */
    private var mLastLearnProgress: VideoStudyRecord? = null
    /**
     * True only while entering download mode has hidden the last-study bar, so cancelling knows to
     * show it again.
     */
    private var mIsShowLastLearningChapter = false
    private var mStudyGuideCatalogFragment: StudyGuideCatalogFragment? = null
    /**
     * Mirrors the catalog fragment's all-selected flag; the select-all button sends its negation
     * to toggle.
     */
    private var isSelectAll = false

    /**
     * Ensures the advertising and daily-task requests run once, even though course detail is
     * fetched again on every resume; this also stops the tab lists from being filled twice.
     */
    private var mIsFirstInto = true
    private var mTkMainMoreDialog: TkMainMoreDialog? = null

    //开始学习章节
    private var mChapterId: Int = 0

    /**
     * Placeholder shown over the course detail view from onCreate until onDailyTaskSuccess hides
     * it.
     */
    private var mGuidanceLearningSkeletonScreen: SkeletonScreen? = null

    override fun onCreate(savedInstanceState: Bundle?) {//实现沉浸式状态栏，布局到状态栏下面
        // The decor flags and transparent colour are set before super.onCreate, so the layout is
        // drawn under the status bar from its first pass.
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        // Phones are locked to portrait; tablets keep the default orientation.
        if (!isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.white, true)
        // A nonzero chapter id is handed to the catalog and also collapses the header once the
        // tabs are built.
        mChapterId = intent.getIntExtra("chapter_id", 0)
        mUserProductId = intent.getIntExtra("course_id", 0)
        // Requested once here, unlike course detail, which is fetched again in onResume.
        mViewModel.getMoreLiveList(mUserProductId)
        initTopList()
        mBinding.titleBar.rightImageView.visibility = View.GONE
        // The tag stores the last isDisplayFlag reported by the catalog; false until the fragment
        // reports.
        mBinding.tvSelectAll.tag = false
        //骨架加载动画
        mGuidanceLearningSkeletonScreen = Skeleton.bind(mBinding.viewCourseDetail)
            .load(R.layout.activity_guidance_learning_view_skeleton)
            .duration(1000)
            .color(R.color.public_bg_F0F2F2)
            .angle(0)
            .show()
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_guidance_learning
    }

    override fun initListener() {
        super.initListener()
        mBinding.titleBar.setOnTitleBarClickListener(this)

        mBinding.tvSelectAll.setOnClickListener(this)
        mBinding.ivCourseDownloadSwitch.setOnClickListener(this)
        mBinding.tvCancelDownloadSwitch.setOnClickListener(this)
        mBinding.cvDownloadBottom.setOnClickListener(this)
        mBinding.tvDownloadCourse.setOnClickListener(this)
    }

    /**
     * A compact width gives true to the size setters and medium or expanded gives false; a null or
     * other class leaves the open dialogs as they are.
     */
    override fun onWidthWindowSize(widthWindowSizeClass: WindowSize?, heightWindowSizeClass: WindowSize) {
        super.onWidthWindowSize(widthWindowSizeClass, heightWindowSizeClass)
        when (widthWindowSizeClass) {
            WindowSize.COMPACT -> {
                AddGroupHelper.addQQGroupDialog?.setGuidanceFunctionDialogSize(true)
                mTkMainMoreDialog?.setTkMainMoreDialogSize(true)
            }
            WindowSize.EXPANDED, WindowSize.MEDIUM -> {
                AddGroupHelper.addQQGroupDialog?.setGuidanceFunctionDialogSize(false)
                mTkMainMoreDialog?.setTkMainMoreDialogSize(false)
            }
            else -> {
            }
        }
    }

    override fun initViewObservable() {
        // Each LiveData of the view model is routed to one handler here; onCourseDetailSuccess is
        // the one that sets off the advertising and daily-task requests.
        observe(this, mViewModel.liveListLiveData, ::onShowMoreLiveList)
        observe(this, mViewModel.courseDetailInfoLiveData, ::onCourseDetailSuccess)
        observe(this, mViewModel.intStrBeanListLiveData, ::onFunctionListSuccess)
        observe(this, mViewModel.guidanceLearnAdvertisingContentLiveData, ::onCourseRecommend)
        observe(this, mViewModel.guidanceLearnCommunityInfoLiveData, ::onCommunityInfoSuccess)
        observe(this, mViewModel.guidanceLearnLearnQuestionnaireLiveData, ::onLearnQuestionnaire)
        observe(this, mViewModel.guidanceLearnCourseCorrectLiveData, ::onCourseCorrect)
        observe(this, mViewModel.dailyTaskLiveData, ::onDailyTaskSuccess)
    }

    override fun onBindViewModel(): Class<GuidanceLearningModel> {
        return GuidanceLearningModel::class.java
    }

    override fun onBindVariableId(): Int {
        return R.layout.activity_guidance_learning
    }

    /**
     * A null or empty list leaves the detail view unchanged instead of clearing it.
     */
    fun onShowMoreLiveList(liveList: List<CalendarCourseLiveInfo>?) {
        if (liveList?.isNotEmpty() == true) {
            mBinding.viewCourseDetail.setShowMoreLiveList(liveList.toMutableList())
        }
    }


    /**
     * 课程目录
     */
    fun initNewCourseCatalogFragment() {
        //目录
        mStudyGuideCatalogFragment = CatalogServiceARouterTurn.getCatalogService().getStudyGuideCatalogFragment(
            this,
            CatalogContext(
                userProductId = mCourseDetailInfo!!.id,
                curriculumId = mCourseDetailInfo!!.productCurriculumId,
                productId = mCourseDetailInfo!!.productId,
                productSkuId = mCourseDetailInfo!!.skuId,
                mChapterId
            )
        ) as StudyGuideCatalogFragment
    }

    /**
     * The callback gets two flags: whether the download button should be enabled, and whether
     * every catalog item is selected, which sets the button text to "deselect all" or "select
     * all".
     */
    fun initCatalogListener() {
        //全选监听
        mStudyGuideCatalogFragment?.setSelectListener { isDisplayFlag, isCatalogsSelectAll ->
            isSelectAll = isCatalogsSelectAll
            if (isSelectAll) {
                mBinding.tvSelectAll.text = "取消全选"
            } else {
                mBinding.tvSelectAll.text = "全选"
            }
            if (isDisplayFlag) {
                // A primary background with clicks on marks the download button usable; a grey
                // background with clicks off marks it disabled.
                mBinding.tvDownloadCourse.setBackgroundResource(R.drawable.shape_solid_primary_corner_20)
                mBinding.tvDownloadCourse.isClickable = true
            } else {
                mBinding.tvDownloadCourse.setBackgroundResource(R.drawable.shape_solid_a5a5a5_corner_20)
                mBinding.tvDownloadCourse.isClickable = false
            }
            mBinding.tvSelectAll.tag = isDisplayFlag
        }
    }

    /**
     * Hides the skeleton and builds the catalog tabs: with tasks there are two pages, today's
     * tasks then the course catalog, otherwise only the catalog with a plain title shown in place
     * of the tab strip.
     */
    fun onDailyTaskSuccess(dailyTask: DailyTask) {
        mGuidanceLearningSkeletonScreen?.hide()
        //若课程目录只有一个 tab 隐藏 tab 显示标题
        mBinding.tvCourseTabTitle.visibility = View.GONE
        mBinding.groupGuidanceLearnTask.visibility = View.GONE
        mBinding.ivCourseDownloadSwitch.visibility = View.GONE
        mBinding.imgGuidanceLearnDayTaskInfo.clickWithTrigger {
            val guidanceLearnTaskInfoDialog = GuidanceLearnTaskInfoDialog(this@GuidanceLearningActivity);
            guidanceLearnTaskInfoDialog.show()
        }
        //初始化课程目录，初始化导学助手和课程目录
        initNewCourseCatalogFragment()

        // If creating the daily-task fragment throws, nothing is added in this branch, so the
        // adapter is built over an empty list.
        if (dailyTask.isHaveTask) {//有任务
            try {
                //初始化每日任务fragment
                val dailyTasksCatalogFragment =
                    CatalogServiceARouterTurn.getCatalogService().getDailyTasksCatalogFragment(
                        this,
                        mCourseDetailInfo!!.productCurriculumId,
                        mCourseDetailInfo!!.productId,
                        mCourseDetailInfo!!.skuId,
                        mCourseDetailInfo!!.id
                    )
                mCatalogListFragment.add(dailyTasksCatalogFragment)
                mCatalogListTitle.add("今日任务")


                mCatalogListFragment.add(mStudyGuideCatalogFragment!!)
                mCatalogListTitle.add("课程目录")
                mBinding.groupGuidanceLearnTask.visibility = View.VISIBLE
                // Any page change leaves download mode; the download switch is hidden on page 0,
                // the task page, and shown on the catalog page.
                mBinding.vpCourseCatalogContainer.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        isOnClickDownLoad(false)
                        if (position == 0) {
                            mBinding.ivCourseDownloadSwitch.visibility = View.GONE
                        } else {
                            mBinding.ivCourseDownloadSwitch.visibility = View.VISIBLE
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })
            } catch (e: Exception) {
            }
        } else {
            mBinding.tvCourseTabTitle.visibility = View.VISIBLE
            mBinding.ivCourseDownloadSwitch.visibility = View.VISIBLE
            mCatalogListFragment.add(mStudyGuideCatalogFragment!!)
            mCatalogListTitle.add("课程目录")
        }

        // Created after both lists are final, because the adapter gets the lists themselves.
        mCatalogAdapter = GuidanceLearnCatalogAdapter(
            mCatalogListFragment,
            mCatalogListTitle,
            supportFragmentManager
        )

        mBinding.vpCourseCatalogContainer.adapter = mCatalogAdapter
        mBinding.tlCourseTab.setViewPager(mBinding.vpCourseCatalogContainer)

        // Keeping every page offscreen (one or two) stops the pager from destroying the catalog
        // fragment whose selection state download mode uses.
        mBinding.vpCourseCatalogContainer.offscreenPageLimit = mCatalogListFragment.size

        //显示直接开始学习跳入的章节，收起课程信息
        if (mChapterId != 0) {
            // Collapsing the header with animation brings the catalog, and the chapter passed to
            // it, into view.
            mBinding.appBarLayout.setExpanded(false, true)
        }
        // The select listener is attached after the catalog fragment is created, so it is not
        // skipped by the safe call.
        initCatalogListener()
    }

    /**
     * Runs on every resume, since onResume requests course detail each time.
     */
    fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo) {
        // Status 4 shows an after-sales toast and sends the user to the study page, returning
        // before the detail is stored.
        if (courseDetailInfo.status == 4) {
            showToast("课程正在售后中，暂时不可以进行学习，如有问题请联系客服")
            MainServiceARouter.getService().goToStudyPage(this)
            return
        }
        mCourseDetailInfo = courseDetailInfo
        // The floating button opens the course's companion URL in a web view with an empty title.
        if (courseDetailInfo.isContainAiCompanion) {
            mBinding.llFloatAiService.visibility = View.VISIBLE
            mBinding.ivAiService.clickWithTrigger {
                WebServiceARouterTurn.getWebService()
                    .goToCommonWebviewActivity(this@GuidanceLearningActivity, "", courseDetailInfo.aiCompanionUrl)
            }
        } else {
            mBinding.llFloatAiService.visibility = View.GONE
        }
        //是否包含二、三模示卷
        if (courseDetailInfo.isContainPaper == 1 || courseDetailInfo.isExamAnalysisReport)
            mBinding.titleBar.rightImageView.visibility = View.VISIBLE
        else
            mBinding.titleBar.rightImageView.visibility = View.GONE

        if (mIsFirstInto) {
            mViewModel.getCourseAdvertising(courseDetailInfo.productId, courseDetailInfo.skuId)
            mViewModel.getDailyTaskList(
                courseDetailInfo.productCurriculumId,
                courseDetailInfo.productId,
                courseDetailInfo.skuId,
                courseDetailInfo.id,
                getDataYMD()
            )
            mIsFirstInto = false
        }
    }

    /**
     * Relies on course detail having been stored before the tool list arrives.
     */
    fun onFunctionListSuccess(functionList: ArrayList<ProductStudyToolInfo>) {
        initCourseDetailView(mCourseDetailInfo!!, functionList)
    }

    /**
     * The advertisement may be null and is passed on as is, with the stored course detail.
     */
    fun onCourseRecommend(advertisingContent: AdvertisingContent?) {
        mBinding.viewCourseDetail.setGuidanceLearningAdvertising(advertisingContent, mCourseDetailInfo!!, this)
    }

    fun onCommunityInfoSuccess(communityInfo: CommunityInfo) {
        AddGroupHelper.showCommunityInfo(this, communityInfo)
        // Sizes the community dialog for the current width class, as onWidthWindowSize does later
        // on width changes.
        AddGroupHelper.addQQGroupDialog
            ?.setGuidanceFunctionDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
    }

    fun initTopList() {
        //导学主页的滚动变化
        val activity: Activity = this

        // Fades the detail header as the bar collapses; with a range of 600 px and 48 dp at 144 px
        // the divisor is 456, so offset -228 gives 1 - 0.5 × 0.84 = 0.58, and offset -456 gives
        // 0.16.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha =
                1 - (-verticalOffset) * 1f / (appBarLayout.totalScrollRange - DensityUtils.dp2px(activity, 48f)) * 0.84f
            mBinding.viewCourseDetail.alpha = alpha
        })
        val text_toolbar = mBinding.tlToolBar
        var textCollapsedParams: CollapsingToolbarLayout.LayoutParams =
            text_toolbar!!.layoutParams as CollapsingToolbarLayout.LayoutParams
        // The toolbar sits below the status bar, since the window draws under it, and is twice the
        // 48 dp bar height.
        textCollapsedParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        textCollapsedParams.height = DensityUtils.dp2px(this, 48f) * 2
        text_toolbar.layoutParams = textCollapsedParams
    }

    /**
     * An event from the task flow closes this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterTaskFinishEvent(enterTaskFinish: EnterTaskFinish) {
        finish()
    }

    /**
     * Jumps without animation to the today's-task tab, which exists only when there are two tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckTodayTask(checkTodayTaskEvent: CheckTodayTaskEvent) {
        if (mCatalogListTitle.size > 1)
            mBinding.vpCourseCatalogContainer.setCurrentItem(0, false)
    }

    override fun onResume() {
        super.onResume()

        //获取问卷信息
        AgreementController.getLearnQuestionnaire(this, mUserProductId)

        //获取课程详情信息
        mViewModel.getCourseDetailInfo(mUserProductId)

        //学习进度
        mLastLearnProgress = StudyProgressDbHelper.getLocalLearnProgressToId(mUserProductId)
        if (mLastLearnProgress != null) {
            mBinding.viewLastStudy.visibility = View.VISIBLE
            mBinding.viewLastStudy.setLastStudy(mLastLearnProgress!!)
        } else {
            mBinding.viewLastStudy.visibility = View.GONE
        }

    }

    /**
     * Hands the activity, view model, detail and tool list to the detail view, which builds the
     * header from them.
     */
    private fun initCourseDetailView(
        courseDetailInfo: CourseDetailInfo,
        functionList: ArrayList<ProductStudyToolInfo>
    ) {
        mBinding.viewCourseDetail.initCourseDetailView(this,mViewModel,courseDetailInfo, functionList)
    }

    /**
     * Opens the mock-exam answer report for the questionnaire's exam id, with the nav bar hidden
     * and back closing the page.
     */
    fun onLearnQuestionnaire(learnQuestionnaire: LearnQuestionnaire?) {
        WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(
            this,
            title = "",
            "${NetworkConfig.HOST}mockExam/answerReport?hiddenNavigationBar=1&back=close&examId=${learnQuestionnaire?.examId}"
        )
    }

    /**
     * Opens an external program page with the course id, name, user product id, work form and
     * frequency limit as query parameters; null does nothing.
     */
    fun onCourseCorrect(courseCorrect: CourseCorrect?) {
        if (courseCorrect != null) {
            JumpExternalHelper.goWechatProject(
                JumpExternalHelper.CORRECT_WECHAT_PROJECT, "/pages/subjectList/subjectList?courseId=" + courseCorrect.id + "&courseName=" +
                        courseCorrect.productName + "&userProductId=" + mUserProductId + "&workForm=" + courseCorrect.workForm + "&frequencyLimit=" +
                        courseCorrect.frequencyLimit
            )
        }
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)
        when (clickId) {
            TitleBar.CLICK_ID_RIGHT_IMAGE -> {
                // A new dialog is built on every click and sized for the current width class.
                mTkMainMoreDialog = TkMainMoreDialog(this, mITkMainMoreDialog, TkMainMoreDialog.MAIN_MORE_GUIDANCE_LEARNING)
                mTkMainMoreDialog?.show()
                mTkMainMoreDialog?.setTkMainMoreDialogSize(widthWindowSizeClass == WindowSize.COMPACT)
            }
        }
    }

    /**
     * Handles the buttons registered in initListener; the bottom card is registered too but has no
     * case here.
     */
    override fun onClick(integer: Int?) {
        super.onClick(integer)
        when (integer) {
            R.id.tv_select_all -> {
                //判断是取消全选还是全选
                mStudyGuideCatalogFragment?.setSelectAll(!isSelectAll)
            }
            R.id.tv_download_course -> {
                //权限申请
                PermissionHelper.openPermission(
                    mContext as Activity, "存储", "下载课程", *arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    showLoadingView()
                    mStudyGuideCatalogFragment?.downLoad(mUserProductId) { isSuccess, message ->
                        hideLoadingView()
                        if (isSuccess) {
                            isOnClickDownLoad(false)
                        } else {
                            showToast(message)
                        }
                    }
                }
            }
            R.id.iv_course_download_switch -> {
                // The catalog fragment is attached by now, so its selection listener takes hold.
                initCatalogListener()
                isOnClickDownLoad(true)
                // The last-study bar is hidden during download mode and the flag remembers to
                // restore it.
                if (mBinding.viewLastStudy.visibility == View.VISIBLE) {
                    mIsShowLastLearningChapter = true
                    mBinding.viewLastStudy.visibility = View.GONE
                }
            }
            R.id.tv_cancel_download_switch -> {
                // Selection is cleared before download mode closes, so reopening starts with
                // nothing selected.
                mStudyGuideCatalogFragment?.setSelectAll(false)

                isOnClickDownLoad(false)
                if (mIsShowLastLearningChapter) {
                    mBinding.viewLastStudy.visibility = View.VISIBLE
                    mIsShowLastLearningChapter = false
                }
            }
        }
    }

    /**
     * Switches between download mode (cancel button and bottom bar shown) and browse mode
     * (download switch shown), and tells the catalog fragment to enter or leave edit mode.
     */
    fun isOnClickDownLoad(isDownLoad: Boolean) {
        mBinding.tvCancelDownloadSwitch.isVisible = isDownLoad
        mBinding.ivCourseDownloadSwitch.isVisible = !isDownLoad
        mBinding.cvDownloadBottom.isVisible = isDownLoad

        var layoutParams: CoordinatorLayout.LayoutParams =
            mBinding.flCourseCatalogContainer!!.layoutParams as CoordinatorLayout.LayoutParams
        // The 48 dp bottom margin keeps the last catalog rows above the bottom download bar while
        // it is shown.
        layoutParams.bottomMargin = if (isDownLoad) DensityUtils.dp2px(this, 48f) else 0
        mBinding.flCourseCatalogContainer!!.layoutParams = layoutParams

        mStudyGuideCatalogFragment?.setEdit(isDownLoad)
    }

    override fun initData() {}

    /**
     * Menu actions open the error list, question record, collection and note pages with ids from
     * the stored course detail; dismiss and settings do nothing.
     */
    var mITkMainMoreDialog: TkMainMoreDialog.ITkMainMoreListener = object : TkMainMoreDialog.ITkMainMoreListener {
        override fun onMoreDialogDismiss() {}
        override fun onMoreDialogError() {
            QuestionBankARouterTurn.getService()
                .goToTkErrorListActivity(
                    this@GuidanceLearningActivity,
                    mCourseDetailInfo!!.productCurriculumId,
                    TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type,
                    mCourseDetailInfo!!.id,
                    mCourseDetailInfo!!.skuId,
                    mCourseDetailInfo!!.productId
                )
        }

        override fun onMoreDialogQuestionRecord() {
            QuestionBankARouterTurn.getService()
                .goToArkRecordQuestionActivity(
                    this@GuidanceLearningActivity,
                    mCourseDetailInfo!!.productCurriculumId,
                    TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type,
                    mCourseDetailInfo!!.id
                )
        }

        override fun onMoreDialogSet() {}

        override fun onMoreDialogCollect() {
            QuestionBankARouterTurn.getService()
                .goToTkCollectListActivity(
                    this@GuidanceLearningActivity,
                    mCourseDetailInfo!!.productCurriculumId,
                    TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type,
                    mCourseDetailInfo!!.productId,
                    mCourseDetailInfo!!.id,
                )
        }

        override fun onMoreDialogNot() {
            QuestionBankARouterTurn.getService()
                .goToTkQuestionBankNoteActivity(
                    this@GuidanceLearningActivity,
                    mCourseDetailInfo!!.productCurriculumId,
                    TkBusinessLineEnum.TK_BUSINESS_CURRICULUM.type,
                    mCourseDetailInfo!!.productId,
                )
        }

    }
}
