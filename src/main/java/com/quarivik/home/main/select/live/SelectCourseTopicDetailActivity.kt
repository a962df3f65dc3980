/*
 * Shows one featured topic, whose id comes from the intent extra, with a video strip and player,
 * teacher and course/package banners, and a grid of recommended topics. onCreate wires the
 * adapters and banners, shows a skeleton, and fires three view-model requests. The observers
 * registered in initViewObservable fill each section as LiveData arrives, and the detail result
 * also triggers the teacher and product/package requests. The isPlay flag on each video item marks
 * the current one; playVideo sets up the player on its first call and switches videos after that,
 * and completion chains into playNext. The player is paused in onPause, and browsing time is
 * measured from the latest onResume and reported when the activity is destroyed.
 */
package com.quarivik.home.main.select.live

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.fastjson.JSONObject
import com.quarivik.home.BR
import com.quarivik.home.R
import com.quarivik.home.bean.SelectTopicCourse
import com.quarivik.home.bean.SelectTopicDetail
import com.quarivik.home.bean.SelectTopicVideoInfo
import com.quarivik.home.databinding.ActivitySelectCourseTopicDetailBinding
import com.quarivik.home.main.select.live.adapter.SelectTopicAdapter
import com.quarivik.home.main.select.live.adapter.SelectTopicDetailCourseCardAdapter
import com.quarivik.home.main.select.live.adapter.SelectTopicDetailTeacherCardAdapter
import com.quarivik.home.main.select.live.adapter.SelectTopicDetailVideoAdapter
import com.quarivik.home.router.HomeARouterTurn
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.growingio.android.sdk.collection.GrowingIO
import com.obdevik.ccvideo.video.player.controller.VideoPlayerController
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerControllerListener
import com.obdevik.ccvideo.video.player.listener.IVideoPlayerStateListener
import com.obdevik.common.base.BaseApplication
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.CommonTeacher
import com.obdevik.common.bean.arkcatalog.CcVideoPermissions
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.bean.enumbean.UserMemberLevelEnum
import com.obdevik.common.bean.enumbean.VideoPermissionTypeEnum
import com.obdevik.common.bean.event.LoginEventMessage
import com.obdevik.common.bean.event.RefUserInfo
import com.obdevik.common.bean.reommend.PackageDetail
import com.obdevik.common.bean.reommend.ProductDetail
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.gio.ArkGIOUtils
import com.obdevik.common.gio.GioVideoUtils
import com.obdevik.common.helper.PermissionHelper
import com.obdevik.common.iservice.LoginServiceARouter
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.ui.OpenMemberDialog
import com.obdevik.common.utils.ext.clickWithTrigger
import com.obdevik.network.cookie.GlobalConfig
import com.qh.tool.log.QHLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The data binding and view model come from the generic base activity; onBindLayout,
 * onBindViewModel and onBindVariableId supply its layout, model class and binding variable.
 */
class SelectCourseTopicDetailActivity :
    BaseMvvmDataBindingActivity<ActivitySelectCourseTopicDetailBinding, SelectCourseTopicModel>() {
    var mSelectTopicAdapter: SelectTopicAdapter? = null
    var mSelectTopicDetailVideoAdapter: SelectTopicDetailVideoAdapter? = null
    var mSelectTopicDetailTeacherCardAdapter: SelectTopicDetailTeacherCardAdapter? = null

    var mSelectTopicDetailCourseCardAdapter: SelectTopicDetailCourseCardAdapter? = null

    //用户浏览时长
    private var mBrowsingDuration: Long = 0
    /**
     * Stays 0 when the intent carries no "extra_select_course_topic_id" extra, and 0 is then sent
     * to every request.
     */
    var mTopicId = 0
    /**
     * The teacher banner adapter holds this same list instance, so it is only changed in place
     * with clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    var listTeacher: MutableList<CommonTeacher> = mutableListOf()
    /**
     * Shared with the course banner adapter in the same way as listTeacher; items are cast to
     * ProductDetail or PackageDetail by item type when clicked.
     */
    var listCourseAndPackage: MutableList<MultiItemEntity> = mutableListOf()

    //骨架屏对象
    var mTopicDetailSkeletonScreen: SkeletonScreen? = null

    //是否为第一次加载
    var mIsFirst = true

    //当前播放的position
    var mNowPlayIndex = 0

    /**
     * Null until the first playVideo call creates it; later calls reuse it and only replace its
     * controller listener.
     */
    var mVideoController: VideoPlayerController? = null

    override fun initData() {}

    override fun onBindViewModel(): Class<SelectCourseTopicModel> {
        return SelectCourseTopicModel::class.java
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTopicId = intent.getIntExtra("extra_select_course_topic_id", 0)

        // 精品专题列表
        mBinding.rvSelectTopicDetailList.layoutManager = GridLayoutManager(this, 2)
        mSelectTopicAdapter = SelectTopicAdapter(SelectTopicAdapter.SELECT_TOPIC_TYPE_DETAIL)
        mBinding.rvSelectTopicDetailList.adapter = mSelectTopicAdapter
        // A logged-out user is sent to login. A logged-in user whose membership covers the item's
        // memberLevel reopens this screen for that topic. If it is not covered and memberLevel is
        // non-empty, a member dialog is shown. An empty memberLevel also reopens the screen.
        mSelectTopicAdapter!!.setOnItemClickListener { _, _, position ->
            if (UserInfoHolder.isUserLogin()) {
                val isContains = UserInfoHolder.isContainsMember(
                    mSelectTopicAdapter!!.data.get(position)
                        .memberLevel
                )
                if (!isContains) {
                    if (!TextUtils.isEmpty(
                            mSelectTopicAdapter!!.data.get(position)
                                .memberLevel
                        )
                    ) {
                        val openMemberDialog = OpenMemberDialog(
                            this,
                            "",
                            UserMemberLevelEnum.HIGH_MEMBER.type.toInt()
                        )
                        openMemberDialog.show()
                    } else {
                        // Finishes this instance before routing to a new instance of the same
                        // activity with the clicked topic id, so the back stack holds one topic
                        // detail screen instead of a chain.
                        finish()
                        HomeARouterTurn.goToSelectCourseTopicDetailActivity(
                            BaseApplication.getAppContext(), mSelectTopicAdapter!!.data[position].id
                        )
                    }
                } else {
                    finish()
                    HomeARouterTurn.goToSelectCourseTopicDetailActivity(
                        BaseApplication.getAppContext(), mSelectTopicAdapter!!.data[position].id
                    )
                }
            } else {
                // This event type string is one of those matched in the LoginEventMessage handler,
                // so the grid refreshes after login.
                LoginServiceARouter.getService()
                    .goToLoginActivity(this, "login_success_return_previous")
            }
        }

        // 精品专题视频列表
        mBinding.rvSelectCourseTopicDetailVideo.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mSelectTopicDetailVideoAdapter = SelectTopicDetailVideoAdapter()
        mBinding.rvSelectCourseTopicDetailVideo.adapter = mSelectTopicDetailVideoAdapter


        // 精品专题讲师列表
        mSelectTopicDetailTeacherCardAdapter = SelectTopicDetailTeacherCardAdapter(listTeacher)
        mBinding.bannerSelectCourseTopicTeacher.addBannerLifecycleObserver(this) //添加生命周期观察者
            .setLoopTime(5000)
            .setAdapter(mSelectTopicDetailTeacherCardAdapter)
            .isAutoLoop(true)
        // position indexes listTeacher directly, so it depends on the banner reporting real data
        // positions.
        mBinding.bannerSelectCourseTopicTeacher.setOnBannerListener { data, position ->
            val teacherId = listTeacher[position].id
            val url =
                GlobalConfig.getInstance().getARK_H5_BASE_URL() + "teacherDetail?teacherId=" + teacherId
            WebServiceARouterTurn.getWebService().goToCommonWebviewActivity(this, "", url)
        }


        // 精品专题--课程和套餐列表
        mSelectTopicDetailCourseCardAdapter = SelectTopicDetailCourseCardAdapter(listCourseAndPackage)
        mBinding.bannerSelectCourseTopicCourse.addBannerLifecycleObserver(this)//添加生命周期观察者
            .setLoopTime(5000)
            .setAdapter(mSelectTopicDetailCourseCardAdapter)
            .isAutoLoop(true)

        mBinding.bannerSelectCourseTopicCourse.setOnBannerListener { _, position ->
            if (listCourseAndPackage[position].getItemType() == 0) { //课程
                val productDetail = listCourseAndPackage[position] as ProductDetail
                WebServiceARouterTurn.getWebService().goToCourseDetailActivity(
                    mContext,
                    productDetail.productId.toString(),
                    productDetail
                )
            } else if (listCourseAndPackage[position].getItemType() == 1) { //套餐
                val packageDetail = listCourseAndPackage[position] as PackageDetail
                WebServiceARouterTurn.getWebService().goToCombinationCourseDetailActivity(
                    mContext,
                    packageDetail.packageId.toString()
                )
            }
        }
        // 显示骨架屏
        mTopicDetailSkeletonScreen =
            Skeleton.bind(mBinding.llSelectTopicDetailRoot)
                .load(R.layout.activity_select_course_topic_detail_skeleton)
                .duration(1000) //动画时间
                .color(R.color.shimmer_color) //动画色值
                .angle(0)
                .show()

        // The three requests run in parallel and their results come back through the LiveData
        // observed in initViewObservable; the skeleton shown above is hidden only in
        // onTeacherListSuccess.
        mViewModel.getHomeProTrialFrontShow(mTopicId)
        mViewModel.getHomeProTrialFrontAccumulate(mTopicId)
        mViewModel.getHomeProTrialFrontRecommend(mTopicId)
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_select_course_topic_detail
    }

    override fun initListener() {
        super.initListener()
        mBinding.titleBarSelectCourseTopic.leftImageView
            .clickWithTrigger { onBackPressed() }
    }

    /**
     * Each observer routes one LiveData to its handler; the detail handler starts the teacher and
     * product/package requests, so those two depend on the detail arriving first.
     */
    override fun initViewObservable() {
        //精品专题详情
        observe(mViewModel.selectTopicDetailLiveData, ::onSelectTopicDetailSuccess)

        //讲师列表
        observe(mViewModel.teacherListLiveData, ::onTeacherListSuccess)

        //精品课程分页列表
        observe(mViewModel.selectTopicListLiveData, ::onSelectTopicPageSuccess)

        //商品，套餐列表
        observe(mViewModel.selectCourseTopicCourseListLiveData, ::onProductPackageDetailSuccess)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: RefUserInfo) {
        // Rebinding the recommend grid lets items redraw with the current user info.
        if (mSelectTopicAdapter != null) {
            mSelectTopicAdapter!!.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventMessage: LoginEventMessage) {
        // Only these three event types refresh the grid; other login events are ignored.
        if (eventMessage.eventType == "login_success_return_previous"
            || eventMessage.eventType == "logout_success"
            || eventMessage.eventType == "login_success_mine"
        ) {
            if (mSelectTopicAdapter != null) {
                mSelectTopicAdapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * The recommend title is shown only when the list is non-empty; for example, an empty result
     * hides it and clears the grid.
     */
    fun onSelectTopicPageSuccess(result: List<SelectTopicCourse>) {
        if (result.isNotEmpty()) {
            mBinding.tvSelectCourseTopicRecommendTitle.visibility = View.VISIBLE
        } else {
            mBinding.tvSelectCourseTopicRecommendTitle.visibility = View.GONE
        }
        mSelectTopicAdapter?.setNewData(result)
    }

    /**
     * 精品专题详情信息
     *
     * @param result
     */
    fun onSelectTopicDetailSuccess(result: SelectTopicDetail) {
        // Records the topic title as a GrowingIO people variable before the page is filled.
        GrowingIO.getInstance().setPeopleVariable("ExcellentCourses_evar", result.title)
        // 分享
        mBinding.titleBarSelectCourseTopic.rightImageView.clickWithTrigger {
            // The share URL is built from mTopicId at click time, and the title, introduction and
            // cover are captured from this result.
            val topicDetailUrl =
                GlobalConfig.getInstance().getARK_H5_BASE_URL() + "projectDetail?projectId=" + mTopicId
            // shareUrl runs only inside the callback, after the storage permission flow completes.
            PermissionHelper.openPermission(
                this@SelectCourseTopicDetailActivity,
                "存储",
                "分享当前课程",
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) {
                shareUrl(
                    topicDetailUrl,
                    result.title,
                    result.introduction,
                    result.cover
                )
            }
        }

        // 专题头部布局信息
        mBinding.titleBarSelectCourseTopic.titleView.setText(result.title)
        mBinding.tvSelectTopicDetailMessage.setText(result.introduction)
        // The count is the size of videoInfos; for example, three videos display "共3堂课".
        mBinding.tvSelectTopicDetailVideoNum.setText("共" + result.videoInfos.size + "堂课")

        // 课程和套餐
        mViewModel.getProductPackageDetail(result.productList)

        //讲师
        mViewModel.getCommonTeacherList(result.teacherIds)

        //播放视频
        if (result.videoInfos.size > 0) {
            // The first item is flagged before setNewData so the adapter shows it as playing
            // before playVideo below starts it.
            result.videoInfos[0].isPlay = true
        }
        mSelectTopicDetailVideoAdapter?.setNewData(result.videoInfos)

        // 课程列表中的目录点击切换item
        mSelectTopicDetailVideoAdapter?.setOnItemClickListener(OnItemClickListener { _: BaseQuickAdapter<*, *>,
                _,
                position: Int ->
            val selectTopicVideoInfoList = mSelectTopicDetailVideoAdapter!!.data
            // Tapping the item that is already playing does nothing; otherwise every flag is
            // cleared so exactly one item stays marked.
            if (!selectTopicVideoInfoList[position].isPlay) {
                // 重置列表
                for (selectTopicVideoInfo in selectTopicVideoInfoList) {
                    selectTopicVideoInfo.isPlay = false
                }
                selectTopicVideoInfoList[position].isPlay = true
                // The same list instance is passed back to setNewData to redraw the flags after
                // they change.
                mSelectTopicDetailVideoAdapter?.setNewData(selectTopicVideoInfoList)

                playVideo(selectTopicVideoInfoList[position], position)

            }
        })

        // 播放第一个视频
        if (result.videoInfos.size > 0) {
            playVideo(result.videoInfos[0], 0)
        }
    }

    /**
     * Finds the flagged item and advances to the next one, clearing all flags, scrolling the strip
     * to it and playing it. Nothing happens when no item is flagged or the last one was playing.
     */
    fun playNext() {
        val list = mSelectTopicDetailVideoAdapter!!.data
        var nowPlayIndex = -1
        // The scan stops before the last index because that item has no successor, so if it is
        // playing nowPlayIndex stays -1.
        for (i in 0 until list.size - 1) {
            if (list[i].isPlay) {
                nowPlayIndex = i
                break
            }
        }
        // For example, with size 3 and index 1 playing, playIndex becomes 2; with index 2 playing,
        // the scan never reaches it and playback stops.
        if (nowPlayIndex != -1 && nowPlayIndex + 1 <= list.size - 1) {
            val playIndex = nowPlayIndex + 1
            // 重置列表
            for (selectTopicVideoInfo in list) {
                selectTopicVideoInfo.isPlay = false
            }
            mBinding.rvSelectCourseTopicDetailVideo.scrollToPosition(playIndex)
            list[playIndex].isPlay = true
            mSelectTopicDetailVideoAdapter?.setNewData(list)
            playVideo(list[playIndex], playIndex)
        }
    }


    /**
     * Builds a permission JSON from the video id, the user id and the judge-experience type, then
     * starts or switches playback and records index for scrolling back after fullscreen.
     */
    fun playVideo(videoInfo: SelectTopicVideoInfo, index: Int) {
        mNowPlayIndex = index
        val ccVideoPermissions = CcVideoPermissions()
        ccVideoPermissions.videoId = videoInfo.id
        ccVideoPermissions.userId = UserInfoHolder.getUserInfo().id
        ccVideoPermissions.type = VideoPermissionTypeEnum.VIDEO_PERMISSION_TYPE_JUDGEEXPERIENCE
            .type
        // fastjson turns the bean into a JSONObject, and its string form goes to the player
        // together with the vid.
        val jsonObject = JSONObject.toJSON(ccVideoPermissions) as JSONObject
        QHLog.i("initQuestionAnalysisVideo", "jsonObject:$jsonObject")
        // Only the first call releases the player, sets its type, attaches a new controller and
        // starts it; later calls reuse that setup through playNewVideo.
        if (mIsFirst) {
            mIsFirst = false
            mBinding.playerSelectTopicDetail.release() // 1、释放资源
            mBinding.playerSelectTopicDetail.setPlayerType(111) //2、设置播放器类型，一次性的
            mBinding.playerSelectTopicDetail.setCCVideoData(videoInfo.vid, jsonObject.toString()) // 3、设置播放数据, CC的（vid）或网络视频的（url）
            mVideoController = VideoPlayerController(this)
            // Completion calls playNext, so videos autoplay in list order until the last one
            // finishes.
            mVideoController!!.setPlayerStateListener(object : IVideoPlayerStateListener {
                override fun onPlayCompleted() {
                    playNext()
                }

            })
            mBinding.playerSelectTopicDetail.setController(mVideoController) //5、设置视频控制器
            mBinding.playerSelectTopicDetail.start() //6、开始播放
        } else {
            mBinding.playerSelectTopicDetail.playNewVideo(videoInfo.vid, jsonObject.toString())
        }
        // Set on every call, and the listener is replaced each time, so the onFirstPrepared
        // closure reports the videoInfo of the current video with the current title text.
        mVideoController?.mIsFirstPrepared = true
        mVideoController!!.setControllerListener(object : IVideoPlayerControllerListener {
            override fun onFirstPrepared() {
                GioVideoUtils.recordVideoBuryingPoint(
                    videoInfo.vid, videoInfo.name,
                    false, true, "" + mTopicId, mBinding.titleBarSelectCourseTopic.titleView.text.toString(), "精品专题课"
                )
            }

            override fun onPlayingVideo() {}

            // 全屏
            override fun onEnterFullScreen() {}

            // 退出全屏
            override fun onExitFullScreen() {
                // Scrolls the strip back to the playing item, whose position is kept in
                // mNowPlayIndex.
                mBinding.rvSelectCourseTopicDetailVideo.scrollToPosition(mNowPlayIndex)
            }
        })
    }

    /**
     * 精品专题--讲师信息
     *
     * @param result
     */
    fun onTeacherListSuccess(result: List<CommonTeacher>) {
        // Clearing and refilling the shared list keeps the adapter's reference valid before
        // notifyDataSetChanged.
        listTeacher.clear()
        listTeacher.addAll(result)
        mSelectTopicDetailTeacherCardAdapter?.notifyDataSetChanged()
        mBinding.bannerSelectCourseTopicTeacher.setCurrentItem(1)
        // The only place the skeleton is hidden, so the page stays skeletoned until the teacher
        // list is delivered.
        mTopicDetailSkeletonScreen?.hide() // 关闭骨架屏
    }

    /**
     * 精品课程详情--商品、套餐列表
     *
     * @param list
     */
    fun onProductPackageDetailSuccess(list: List<MultiItemEntity>) {
        // Same in-place refresh as the teacher list, using the list shared with the course banner
        // adapter.
        listCourseAndPackage.clear()
        listCourseAndPackage.addAll(list)
        mSelectTopicDetailCourseCardAdapter?.notifyDataSetChanged()
        mBinding.bannerSelectCourseTopicCourse.setCurrentItem(1)
    }

    fun shareUrl(
        topicUrl: String,
        topicTitle: String,
        topicText: String,
        topicImage: String
    ) {
        // The callbacks are empty, so cancelling or picking a platform triggers nothing here.
        ShareServiceARouter.getService()
            .showShareView(supportFragmentManager,
                topicText,
                topicTitle,
                topicUrl,
                topicImage,
                ShareEnum.ShareContentTypeEnum.OTHER,
                null,
                "",
                object : ShareResultCallBack {
                    override fun onShareCancel() {}
                    override fun onShareClick(sharePlatType: ShareEnum.SharePlatType) {}
                })
    }

    override fun onPause() {
        super.onPause()
        // Pausing here pauses playback while the activity is not in the foreground.
        mBinding.playerSelectTopicDetail.pause()
    }

    override fun onResume() {
        super.onResume()
        // Resetting the start time on each resume means the reported duration covers only the
        // latest resume up to destroy.
        mBrowsingDuration = System.currentTimeMillis()
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while mBinding is still used here and in
        // gioVideoBrowse.
        mBinding.playerSelectTopicDetail.release() // 释放资源
        super.onDestroy()
        gioVideoBrowse()
    }

    override fun onBackPressed() {
        mBinding.playerSelectTopicDetail.release() // 释放资源
        super.onBackPressed()
    }

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    /**
     * 关闭页面上报--视频浏览
     */
    fun gioVideoBrowse() {
        // A zero start time is skipped, and the reset below keeps the same session from being
        // reported twice.
        if (mBrowsingDuration > 0) {
            // For example, resumed at 1,000,000 ms and destroyed at 1,045,000 ms gives 45,000 ms,
            // reported with the topic id and the current title text.
            val loadTime = System.currentTimeMillis() - mBrowsingDuration
            ArkGIOUtils.gioSpecialVideoDetailExit("" + mTopicId,
                mBinding.titleBarSelectCourseTopic.titleView.text.toString(),
                loadTime
            )
            mBrowsingDuration = 0
        }
    }
}
