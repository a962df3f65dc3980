/*
 * Shows one guidance-learning course: a collapsing header with progress and shortcuts, and below
 * it the course catalog fragment with a download mode. onCreate reads the course and chapter ids
 * from the intent and asks mModel for the course details and the extra live list. The model
 * answers through the IGuidanceLearnView callbacks. onCourseDetailSuccess stores courseDetailInfo,
 * fills the header and only then creates courseCatalogFragment, so the catalog-dependent clicks
 * only work after details have loaded. Catalog events come back through ICourseCatalogListener:
 * they open the replay or recorded player, keep the select-all label, tag and download button in
 * step, and leave download mode.
 */
package com.obdevik.ark.view.impl.study

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.GuidanceLearnModel
import com.obdevik.ark.model.interf.IGuidanceLearnModel
import com.obdevik.ark.ui.adapter.GuidanceLearnFunctionListAdapter
import com.obdevik.ark.ui.dialog.GuidanceFunctionDialog
import com.obdevik.ark.ui.dialog.ShowMoreLiveDialog
import com.obdevik.ark.view.interf.IGuidanceLearnView
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.ccvideo.video.replay.ReplayVideoInfoBuild
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.view.catalog.ui.CourseCatalogFragment
import com.obdevik.common.base.view.BaseMvpActivity
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.IntStrBean
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.helper.ReplayLoginHelper
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.AddGroupHelper
import com.obdevik.common.utils.DateUtils
import com.obdevik.common.utils.DensityUtils
import com.obdevik.common.utils.StatusBarUtil
import com.ixnotix.commonui.GuidanceLearnProgressView
import com.ixnotix.commonui.MediumBoldTextView
import com.ixnotix.commonui.TitleBar
import com.ixnotix.commonui.recyclerview.EasyDecoration
import com.ixnotix.commonui.recyclerview.listener.OnRVItemSingleClickListener
import com.obdevik.network.cookie.GlobalConfig
import com.yanzhenjie.permission.AndPermission
import kotlin.math.roundToInt

/**
 * 学习指导课程列表页面
 */
class GuidanceLearningActivity : BaseMvpActivity<IGuidanceLearnView, IGuidanceLearnModel<IGuidanceLearnView>>(),
    IGuidanceLearnView {

    /**
     * Read from the "course_id" extra in onCreate and defaults to 0 when the extra is absent.
     */
    private var courseId : Int = 0

    /**
     * The model gets this activity as its view, so every result arrives in one of the
     * on...Success, onShowMoreLiveList or onFailure overrides below.
     */
    override fun createModel(): IGuidanceLearnModel<IGuidanceLearnView> {
        return GuidanceLearnModel(this)
    }

    override fun getContentViewResId(): Int {
        return R.layout.activity_guidance_learning
    }

    companion object {
        /**
         * Only "course_id" is put here, so an activity opened this way reads chapterId as 0: the
         * header stays expanded and the catalog is given no chapter.
         */
        fun startActivity(context: Context, courseId : Int) {
            val intent = Intent(context, GuidanceLearningActivity::class.java)
            intent.putExtra("course_id", courseId)
            context.startActivity(intent)
        }
    }

    /**
     * Assigned only in initCourseCatalog, which runs only after course details load with a status
     * other than 4; the download-switch click checks isInitialized before entering download mode.
     */
    private lateinit var courseCatalogFragment: CourseCatalogFragment
    /**
     * Taken from the "chapter_id" extra and passed to the catalog fragment; a non-zero value also
     * collapses the app bar once details arrive.
     */
    private var chapterId : Int = 0
    /**
     * Stays null until onCourseDetailSuccess accepts a course, and stays null when the course
     * status is 4.
     */
    private var courseDetailInfo : CourseDetailInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // On Lollipop and later the content is laid out behind a transparent status bar; initView
        // offsets the toolbar by the status bar height to match. This is done before
        // super.onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View
                .SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
            window.statusBarColor = Color.TRANSPARENT
        }
        super.onCreate(savedInstanceState)
        setStatusBar(android.R.color.transparent, false)
        this.chapterId = intent.getIntExtra("chapter_id", 0)
        this.courseId = intent.getIntExtra("course_id", 0)
        // Both requests start at once; each result is handled separately, by onCourseDetailSuccess
        // and onShowMoreLiveList, or by onFailure.
        mModel.getCourseDetailInfo(courseId)
        mModel.getMoreLiveList(courseId)
    }

    override fun initView() {
        super.initView()
        // verticalOffset is 0 when the header is fully expanded and grows more negative as it
        // collapses, so the computed alpha rises from 0 as the user scrolls up.
        findViewById<AppBarLayout>(R.id.app_bar_layout).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener{
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                // Example with totalScrollRange 600px and 48dp equal to 144px: the divisor is 456,
                // so an offset of -228 gives 0.84 × 0.5 = 0.42 and the background alpha is 0.58;
                // at -456 the alpha reaches 0.84.
                val alpha = 0.84f * (-verticalOffset.times(1.0f) / (appBarLayout.totalScrollRange - DensityUtils.dp2px(this@GuidanceLearningActivity,48f)))
                findViewById<ConstraintLayout>(R.id.cl_bg_group).alpha = 1 - alpha
                when {
                    // Only an offset of exactly 0 gives 0, so the white icons and light status bar
                    // come back only when the header is fully expanded. Between the two thresholds
                    // the title bar keeps whichever style it last had.
                    alpha == 0f -> {
                        findViewById<TitleBar>(R.id.title_bar).leftImageView.setImageResource(R.mipmap.ic_title_bar_white_back)
                        findViewById<TitleBar>(R.id.title_bar).titleView.setTextColor(ContextCompat.getColor(this@GuidanceLearningActivity, R.color.white))
                        findViewById<TitleBar>(R.id.title_bar).rightImageView.setImageResource(R.mipmap.ic_white_share)
                        setStatusBar(android.R.color.transparent,false)
                    }
                    // With the 456px divisor from the example, this needs an offset of about
                    // -462px or beyond. The title bar then turns dark and the status bar icons are
                    // asked to be dark.
                    alpha >= 0.85f -> {
                        findViewById<TitleBar>(R.id.title_bar).leftImageView.setImageResource(R.mipmap.ic_title_bar_black_back)
                        findViewById<TitleBar>(R.id.title_bar).titleView.setTextColor(ContextCompat.getColor(this@GuidanceLearningActivity, R.color.black))
                        findViewById<TitleBar>(R.id.title_bar).rightImageView.setImageResource(R.mipmap.ic_black_share)
                        setStatusBar(android.R.color.transparent,true)
                    }
                }
            }

        })
        // The toolbar sits below the status bar because the layout runs under it, and it is two
        // 48dp rows tall.
        val toolBarParams = findViewById<Toolbar>(R.id.tl_tool_bar).layoutParams as CollapsingToolbarLayout.LayoutParams
        toolBarParams.topMargin = StatusBarUtil.getStatusBarHeight(this)
        toolBarParams.height = 2 * DensityUtils.dp2px(this, 48f)
        findViewById<Toolbar>(R.id.tl_tool_bar).layoutParams = toolBarParams

        // The tag holds the select-all state as a Boolean, starting false. onClick flips it, and
        // onCourseCatalogCheckAll overwrites it with the catalog's check flag.
        findViewById<MediumBoldTextView>(R.id.tv_select_all).tag = false

        // The activity is the listener for each of these views; onClick(viewId) branches on these
        // same ids.
        findViewById<TitleBar>(R.id.title_bar).setOnTitleBarClickListener(this)
        findViewById<MediumBoldTextView>(R.id.tv_select_all).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_course_download_switch).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel_download_switch).setOnClickListener(this)
        findViewById<CardView>(R.id.cv_download_bottom).setOnClickListener(this)
        findViewById<MediumBoldTextView>(R.id.tv_download_course).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    /**
     * 初始化课程目录
     */
    fun initCourseCatalog(courseDetailInfo: CourseDetailInfo){
        // The router builds the full (non-simple) catalog without repair entries and scrolled to
        // chapterId; the result is cast to CourseCatalogFragment.
        courseCatalogFragment = ArouterTurn.goToCourseCatalogFragment(
            this, courseDetailInfo,
            isSimpleStyle = false,
            isShowRepair = false,
            chapterId = this.chapterId
        ) as CourseCatalogFragment

        // replace swaps out any earlier catalog in the container. commitAllowingStateLoss lets the
        // commit go through even when this network callback arrives after the state has been
        // saved, at the cost of the transaction not being kept in that state.
        supportFragmentManager.beginTransaction().replace(
            R.id.fl_course_catalog_container,
            courseCatalogFragment)
            .commitAllowingStateLoss()
        courseCatalogFragment.setICourseCatalogListener(object : ICourseCatalogListener{
            override fun onCourseResource(resource: CourseResource?, isPlay: Boolean) {

                // videoType "2" opens the replay room; any other type, including a null resource,
                // takes the else branch, where a null resource does nothing.
                if(resource?.videoType == "2"){
                    // Whether the replay is already downloaded is looked up by the course id and
                    // the resource's chapter id, both as strings.
                    val isLocal = ArkVideoDownloadHelper.isPlaybackFileExist(courseDetailInfo.id.toString(), resource.chapterId.toString())
                    val replayVideoInfo = ReplayVideoInfoBuild.getReplayVideoInfo(resource, courseDetailInfo)
                    replayVideoInfo.local = isLocal
                    ReplayLoginHelper.goLiveRoomPage(this@GuidanceLearningActivity,replayVideoInfo)
                }else{
                    // Null fields fall back to an empty string or 0 so the RecordingVideoInfo can
                    // still be built; isLocal is always false on this path.
                    resource?.let {
                        ArouterTurn.gotoRecordingVideoPlayActivity(
                            this@GuidanceLearningActivity,
                            RecordingVideoInfo(
                                courseId = courseDetailInfo.id,
                                productId = courseDetailInfo.productId,
                                videoId = it.vid ?: "",
                                videoTitle = it.resourceName ?: "",
                                resourceId = it.resourceId ?: 0,
                                chapterId = it.chapterId?.toInt() ?: 0,
                                isLocal = false,
                                recordId = it.recordId,
                                isFree = false,
                                courseDetailInfo = courseDetailInfo,
                                roomId = it.roomId,
                                videoType = it.videoType,
                                productName = courseDetailInfo.productName)
                        )
                    }
                }
            }

            // desc picks the button label ("取消全选" is deselect all, "全选" is select all); check
            // enables the download button and greys it out otherwise.
            override fun onCourseCatalogCheckAll(desc: Boolean, check: Boolean) {
                if (desc) {
                    findViewById<MediumBoldTextView>(R.id.tv_select_all).text = "取消全选"
                } else {
                    findViewById<MediumBoldTextView>(R.id.tv_select_all).text = "全选"
                }

                if (check) {
                    findViewById<MediumBoldTextView>(R.id.tv_download_course).setBackgroundResource(R.drawable.shape_solid_primary_corner_20)
                    findViewById<MediumBoldTextView>(R.id.tv_download_course).isClickable = true
                } else {
                    findViewById<MediumBoldTextView>(R.id.tv_download_course).setBackgroundResource(R.drawable.shape_solid_a5a5a5_corner_20)
                    findViewById<MediumBoldTextView>(R.id.tv_download_course).isClickable = false
                }
                // Keeps the activity's select-all tag the same as the catalog's own state.
                findViewById<MediumBoldTextView>(R.id.tv_select_all).tag = check
            }

            // Once the catalog reports a finished download, the screen leaves download mode.
            override fun onDownLoadSuccess() {
                isOnClickDownLoad(false)
            }

        })
    }

    /**
     * Fills the header from the loaded course; the function row and the last-study shortcut appear
     * only when they have content.
     */
    private fun initCourseDetailView(courseDetailInfo: CourseDetailInfo, functionList : ArrayList<IntStrBean>) {
        findViewById<MediumBoldTextView>(R.id.tv_course_name).text = courseDetailInfo.productName

        findViewById<TextView>(R.id.tv_valid_time).text = courseDetailInfo.deadlineTime
        // A null or empty deadline shows "永久有效" (valid forever); otherwise "有效期至" (valid until)
        // and the formatted date.
        findViewById<TextView>(R.id.tv_valid_time).text = if(courseDetailInfo.deadlineTime.isNullOrEmpty())"永久有效" else "有效期至  "+DateUtils.formatTimeDataDetail(courseDetailInfo.deadlineTime)

        // Shows the larger of the two hour counts. For example, classHHour 10 and completeHour
        // 12.6 give 13, while 10 against 9.5 gives 10; the comparison uses the unrounded
        // completeHour.
        findViewById<TextView>(R.id.tv_total_class_hour).text =
            "共" + (if(courseDetailInfo.classHHour > courseDetailInfo.completeHour) courseDetailInfo.classHHour else courseDetailInfo.completeHour.roundToInt()) + "课时"

        findViewById<Group>(R.id.group_progress).visibility = View.VISIBLE
        findViewById<GuidanceLearnProgressView>(R.id.view_study_progress).setProgress(courseDetailInfo.learnProgress)
        // learnProgress is used as a fraction: 0.456 becomes 45.6, which toInt cuts to "45%". The
        // progress view gets the raw fraction.
        findViewById<TextView>(R.id.tv_progress_text).text = (courseDetailInfo.learnProgress * 100).toInt().toString() + "%"

        // The function row is shown only for a non-empty list, and then the progress text gets a
        // 77dp bottom margin to make room for it.
        if(functionList.isNotEmpty()){
            findViewById<FrameLayout>(R.id.fl_function_layout).visibility = View.VISIBLE
            val recyclerView = findViewById<RecyclerView>(R.id.rv_function)
            recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(EasyDecoration(0, DensityUtils.dp2px(this, 33f), ContextCompat.getColor(this, android.R.color.transparent)))
            val guidanceLearnFunctionListAdapter = GuidanceLearnFunctionListAdapter()
            guidanceLearnFunctionListAdapter.setNewData(functionList)
            recyclerView.adapter = guidanceLearnFunctionListAdapter
            // Taps are routed by the item's name string, so only the exact labels below match:
            // evaluation, join group, Q&A and handouts. Any other name shows an "unsupported"
            // toast.
            recyclerView.addOnItemTouchListener(object : OnRVItemSingleClickListener(recyclerView){
                override fun onItemSingleClick(vh: RecyclerView.ViewHolder?, position: Int) {
                    when(functionList[position].name){
                        "评价" -> {
                            // The evaluation page URL is built from the H5 base URL plus the
                            // productId, not the course id.
                            ArouterTurn.goToCommonWebviewActivity(this@GuidanceLearningActivity,"课程评价",GlobalConfig.getInstance().ARK_H5_BASE_URL+"evaluation?courseId="+courseDetailInfo.productId)
                        }
                        "一键加群" -> {
                            // The request passes platform 1 with the product and sku ids; the
                            // answer arrives in onCommunityInfoSuccess.
                            mModel.getCommunityInfo(this@GuidanceLearningActivity,1,courseDetailInfo.productId,courseDetailInfo.skuId)
                        }
                        "答疑" -> {
                            // With more than one Q&A id the general Q&A page opens; with exactly
                            // one, that Q&A list opens directly; with none, a "no Q&A" toast is
                            // shown.
                            val containQaIdList = courseDetailInfo.productSkuBaseInfoRespVO.containQaIdList
                            if (containQaIdList.size > 1) {//进入答疑列表页面
                                ArouterTurn.goToQuestionAnswerPage(this@GuidanceLearningActivity)
                            } else if(containQaIdList.size == 1){
                                ArouterTurn.gotoArkQAListActivity(
                                    this@GuidanceLearningActivity,
                                    qaId = containQaIdList[0],
                                    secondId = 0,
                                    skuId = "",
                                    isFromCourse = false,
                                )
                            } else {
                                showToast("暂无问答")
                            }
                        }
                        "讲义" -> {
                            ArouterTurn.goToPdfManagerActivity(
                                this@GuidanceLearningActivity,
                                courseDetailInfo
                            )
                        }
                        else -> {
                            showToast("暂不支持该功能")
                        }
                    }
                }
            })
            findViewById<TextView>(R.id.tv_course_study_progress).layoutParams = (findViewById<TextView>(R.id.tv_course_study_progress).layoutParams as ConstraintLayout.LayoutParams).apply {
                this.bottomMargin = DensityUtils.dp2px(this@GuidanceLearningActivity, 77f)
            }
        }

        // The last-study shortcut appears only when a chapter name exists; tapping it goes through
        // onClick to fetch that chapter's video id.
        if(!TextUtils.isEmpty(courseDetailInfo.lastLearningChapterName)){
            findViewById<ConstraintLayout>(R.id.cl_last_study_layout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_last_study_course_name).text = courseDetailInfo.lastLearningChapterName
            findViewById<ConstraintLayout>(R.id.cl_last_study_layout).setOnClickListener(this)
        }
    }

    override fun onCourseDetailSuccess(
        courseDetailInfo: CourseDetailInfo,
        functionList: ArrayList<IntStrBean>
    ) {
        // Status 4 (after-sales) shows a toast and sends the user to the study page without
        // storing the course or building the catalog.
        if (courseDetailInfo.status == 4) {                                       //售后中，跳转学习页
            showToast("课程正在售后中，暂时不可以进行学习，如有问题请联系客服")
            ArouterTurn.goToStudyPage(this)
            return
        }
        // Stored before the views are built, because later clicks and onCourseVideoIdSuccess read
        // it back from this field.
        this.courseDetailInfo = courseDetailInfo
        initCourseDetailView(courseDetailInfo, functionList)
        initCourseCatalog(courseDetailInfo)
        // When the screen was opened for a specific chapter, the header collapses with animation
        // so the catalog is in view.
        if(chapterId != 0){
            findViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false,true)
        }
    }

    override fun onCommunityInfoSuccess(
        platform: Int,
        communityInfo: CommunityInfo
    ) {
        // Platform 1 needs an installed QQ client and platform 2 WeChat; any other platform value
        // does nothing.
        when(communityInfo.platform){
            1 -> {//QQ群
                if (AddGroupHelper.isQQClientAvailable(this)) {
                    //进入社群
                    showFunctionDialog(communityInfo,if(communityInfo.accountType != 1) 3 else 1)
                } else {
                    showToast("您还未安装QQ客户端，请安装后重试")
                }
            }
            2 -> {//微信群
                if (AddGroupHelper.isWeChatAvailable()) {
                    //进入社群
                    showFunctionDialog(communityInfo,if(communityInfo.accountType != 1) 4 else 2)
                } else {
                    showToast("您还未安装微信客户端，请安装后重试")
                }
            }
        }
    }

    /**
     * Called with the result of getCourseVideoId, which is requested only from the last-study
     * shortcut. That shortcut becomes visible only after courseDetailInfo is set, which is why the
     * non-null assertions below rely on it.
     */
    override fun onCourseVideoIdSuccess(
        videoId: String,
        resourceId: Int,
        resourceName: String,
        videoType: String,
        replayId: Int
    ) {
        if(videoType == "2"){
            // Unlike the catalog path, the replay info is filled by hand here: roomId is blank and
            // the chapter is the last-learned one.
            val replayVideoInfo = ReplayVideoInfo()
            replayVideoInfo.roomId = ""
            replayVideoInfo.videoId = videoId;
            replayVideoInfo.courseId = courseDetailInfo?.id!!
            replayVideoInfo.productId = courseDetailInfo?.productId!!
            replayVideoInfo.resourceId = resourceId
            replayVideoInfo.recordId = replayId
            replayVideoInfo.videoName = resourceName
            replayVideoInfo.chapterId = courseDetailInfo?.lastLearningChapterId!!
            replayVideoInfo.curriculumId = courseDetailInfo?.productCurriculumId!!
            // The local-file check is keyed by the course id and the last-learned chapter id, both
            // as strings.
            val isLocal = ArkVideoDownloadHelper.isPlaybackFileExist(
                courseDetailInfo?.id.toString(),
                courseDetailInfo?.lastLearningChapterId.toString() + ""
            )
            replayVideoInfo.local = isLocal
            ReplayLoginHelper.goLiveRoomPage(this@GuidanceLearningActivity, replayVideoInfo)
        }else{
            // Any type other than "2" opens the recorded player for the last-learned chapter,
            // never from a local file.
            courseDetailInfo?.let {
                ArouterTurn.gotoRecordingVideoPlayActivity(
                    this@GuidanceLearningActivity, RecordingVideoInfo(
                        courseId = it.id,
                        productId = it.productId,
                        videoId = videoId,
                        videoTitle = resourceName,
                        resourceId = resourceId,
                        chapterId = it.lastLearningChapterId,
                        isLocal = false,
                        recordId = replayId,
                        isFree = false,
                        courseDetailInfo = this@GuidanceLearningActivity.courseDetailInfo,
                        videoType = videoType,
                        productName = it.productName
                    )
                )
            }
        }
    }

    /**
     * The dialog gets the QR code URL up front. Its join callbacks send the group link or the QR
     * code to the model.
     */
    override fun showFunctionDialog(communityInfo: CommunityInfo, dialogType: Int) {
        val guidanceFunctionDialog = GuidanceFunctionDialog(this, dialogType)
        guidanceFunctionDialog.setWeChatQrCodeUrl(communityInfo.qrcode)
        guidanceFunctionDialog.setOnShowDialogCallback(object : GuidanceFunctionDialog.OnShowDialogCallback {
            override fun onAddQQGroup() {
                mModel.addQQGroup(this@GuidanceLearningActivity,communityInfo.linkUrl)
            }

            override fun onAddWeChatGroup() {
                mModel.addWeChatGroup(this@GuidanceLearningActivity,communityInfo.qrcode)
            }
        })
        guidanceFunctionDialog.show()
    }

    override fun onFailure(errorMsg: String) {
        showToast(errorMsg)
    }

    override fun onShowMoreLiveList(liveList: MutableList<CalendarCourseLiveInfo>?) {
        // A null or empty list shows no dialog.
        if (liveList != null) {
            if(liveList.isNotEmpty()){
                ShowMoreLiveDialog(this, liveList).show()
            }
        }
    }

    override fun onTitleBarClick(tag: Int) {
        super.onTitleBarClick(tag)
    }

    override fun onClick(viewId: Int?) {
        super.onClick(viewId)
        when(viewId){
            R.id.tv_select_all -> {
                // The catalog toggles its own selection, and the local tag is flipped afterwards.
                courseCatalogFragment.setCheckAll()
                findViewById<MediumBoldTextView>(R.id.tv_select_all).tag = !(findViewById<MediumBoldTextView>(R.id.tv_select_all).tag as Boolean)
            }
            R.id.iv_course_download_switch -> {
                // Entering download mode is skipped while the catalog has not been created yet.
                if (::courseCatalogFragment.isInitialized) isOnClickDownLoad(true)
            }
            R.id.tv_cancel_download_switch -> {
                isOnClickDownLoad(false)
            }
            R.id.tv_download_course -> {
                // Storage write permission is needed to start downloads of type 1. Without it, a
                // permission request with code 100 is sent instead of downloading.
                if (AndPermission.hasPermission(this@GuidanceLearningActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    courseCatalogFragment.downLoadVideo(1)
                } else {
                    AndPermission.with(this@GuidanceLearningActivity).requestCode(100)
                        .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).send()
                }
            }
            R.id.cl_last_study_layout -> {
                // The last chapter's video id is fetched only when a network is connected and
                // course details are loaded.
                if(NetworkUtils.isConnected()){
                    courseDetailInfo?.let {
                        mModel.getCourseVideoId(it.lastLearningChapterId)
                    }
                }else{
                    showToast("当前无网络，请检查后重试")
                }
            }
            R.id.iv_close -> {
                // Hides the last-study shortcut for the rest of this screen's life; nothing here
                // shows it again.
                findViewById<ConstraintLayout>(R.id.cl_last_study_layout).visibility = View.GONE
            }
        }
    }

    /**
     * Switches download mode on or off: on shows the cancel text and the bottom card and hides the
     * switch icon, and off does the reverse. The catalog is then told of the new mode.
     */
    fun isOnClickDownLoad(isDownLoad : Boolean){
        findViewById<TextView>(R.id.tv_cancel_download_switch).visibility = if (isDownLoad) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.iv_course_download_switch).visibility = if (isDownLoad) View.GONE else View.VISIBLE
        findViewById<CardView>(R.id.cv_download_bottom).visibility = if (isDownLoad) View.VISIBLE else View.GONE
        (findViewById<FrameLayout>(R.id.fl_course_catalog_container).layoutParams as CoordinatorLayout.LayoutParams).bottomMargin = if(isDownLoad) DensityUtils.dp2px(this, 48f) else 0
        // Setting the same params object back makes the view lay itself out again with the new
        // margin.
        findViewById<FrameLayout>(R.id.fl_course_catalog_container).layoutParams = findViewById<FrameLayout>(R.id.fl_course_catalog_container).layoutParams
        courseCatalogFragment.isOnClickDownLoad(isDownLoad)
    }

}
