/*
 * Shows the finished downloads of one course as two ViewPager pages: the course catalog fragment
 * at index 0 and the curriculum list fragment at index 1, both built from intent extras. A manage
 * mode, toggled from the title bar, locks paging, shows the bottom bar and tells the current
 * page's fragment. The fragments report their check-all and checked state back through listeners
 * into mIsCheckAll and mIsCheck, and setBottomState turns those flags into the bottom buttons.
 * Delete and select-all are routed by mPosition to the matching fragment, and the storage line is
 * recomputed after each delete.
 */
package com.obdevik.ccvideo.view.download.finished

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.View

import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.download.util.ArkDownLoadUtils
import com.obdevik.ccvideo.download.util.ArkSDCardUtils
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.video.replay.ReplayVideoInfoBuild
import com.obdevik.ccvideo.view.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.view.catalog.ui.CourseCatalogFragment
import com.obdevik.ccvideo.view.curriculum.CurriculumListFragment
import com.obdevik.ccvideo.view.curriculum.ICurriculumListener
import com.obdevik.common.base.view.BaseActivity
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.helper.ReplayLoginHelper
import com.obdevik.common.router.ArouterTurn
import com.ixnotix.commonui.tablebar.TitleTableBarView
import kotlinx.android.synthetic.main.activity_ark_downloaded_manager.*

import java.util.ArrayList

/**
 * 作用描述:已缓存完成管理页面
 */
class ArkDownloadedManagerActivity : BaseActivity() {
    /**
     * Both fragment fields are set in initFrament, and the !! uses elsewhere depend on initView
     * having run it first.
     */
    var mCourseCatalogFragment: CourseCatalogFragment? = null
    var mPdfListFragment: CurriculumListFragment? = null
    /**
     * 是否进入显示选择按钮
     */
    var isShowCheck = false
    /**
     * Wraps fragmentList, whose insertion order makes index 0 the catalog and index 1 the
     * curriculum list, matching the mPosition checks.
     */
    var mDownLoadFinishFragmentPagerAdapter: DownLoadFinishFragmentPagerAdapter? = null
    /**
     * 是否全选
     */
    var mIsCheckAll = false
    /**
     * 是否选择
     */
    var mIsCheck = false
    /**
     * 当前位置
     */
    var mPosition = 0
    var courseName: String = ""
    var courseId: String = ""
    /**
     * An empty value is replaced by "0" in initFrament before it is parsed.
     */
    var curriculumId: String = ""
    var fragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Filled in initFrament and shared with the catalog fragment and with both player routes in
     * onCourseResource.
     */
    var mCourseDetailInfo = CourseDetailInfo()

    override fun getContentViewResId(): Int {
        return R.layout.activity_ark_downloaded_manager
    }

    override fun initView() {
        super.initView()

        setStatusBar(R.color.new_status_title_bar_color, true)

        // Title bar clicks come back through onTitleBarClick.
        titleBarDownloadFinished.setOnTitleBarClickListener(this)

        // Must run before initFrament, because initFrament parses courseId and curriculumId.
        getIntentMessage()

        tvDownloadFinishedCancelAll.setOnClickListener(this)

        tvDownloadFinishedDelete.setOnClickListener(this)

        initFrament()

        initCacheSize()
    }

    override fun onTitleBarClick(clickId: Int) {
        super.onTitleBarClick(clickId)

        when (clickId) {
            //点击管理页面
            4 -> {
                cancelManage()
            }
        }

    }


    /**
     * 切换管理状态，并通知当前页面
     */
    fun cancelManage() {
        // Leaving manage mode also clears both check flags and resets the bottom bar before the
        // current fragment is told.
        isShowCheck = !isShowCheck

        titleBarDownloadFinished.rightTextView.text = if (isShowCheck) "取消" else "管理"

        // Paging is locked while selecting, so a selection stays on one page; tab clicks are also
        // reverted in the tab bar listener.
        vpDownloadFinished.setNoScroll(isShowCheck)

        if (isShowCheck) {
            clDownloadFinishedBottomBar.visibility = View.VISIBLE
        } else {
            clDownloadFinishedBottomBar.visibility = View.GONE

            mIsCheckAll = false
            mIsCheck = false

            setBottomState()
        }

        // The catalog page receives the new flag, while the curriculum page's isEdit takes no
        // argument and is called on every toggle.
        if (mPosition == 0) {
            mCourseCatalogFragment!!.isOnClickDownLoad(isShowCheck)
        } else {
            mPdfListFragment!!.isEdit()
        }
    }


    private fun initFrament() {


        mCourseDetailInfo.productName = courseName

        // courseId must be a numeric string here, or toInt throws.
        mCourseDetailInfo.id = courseId.toInt()

        // The DAO entry for this course supplies the product curriculum id and the product id,
        // both parsed as integers.
        val arkCourseInfoDownloadBean = ArkVideoDownloadDao.getArkCourseInfo(courseId)

        mCourseDetailInfo.productCurriculumId = arkCourseInfoDownloadBean.productCurriculumId.toInt()

        mCourseDetailInfo.productId = arkCourseInfoDownloadBean.productId.toInt()

        mCourseCatalogFragment = ArouterTurn.goToCourseCatalogFragment(this, mCourseDetailInfo, true, false) as CourseCatalogFragment

        // For example, an empty curriculum id becomes "0", so the parse below gives 0.
        if (TextUtils.isEmpty(curriculumId)) {
            curriculumId = "0"
        }

        mPdfListFragment = ArouterTurn.goToPdfListFragment(this, curriculumId.toInt(), true) as CurriculumListFragment

        // Both listeners copy the fragment's flags into the activity and refresh the bottom bar.
        mPdfListFragment!!.setICurriculumListener(
                object : ICurriculumListener {
                    override fun onCurriculumCheckAll(isCheckAll: Boolean, isCheck: Boolean) {
                        mIsCheckAll = isCheckAll
                        mIsCheck = isCheck

                        setBottomState()
                    }
                }
        )

        mCourseCatalogFragment!!.setICourseCatalogListener(
                object : ICourseCatalogListener {
                    override fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean) {
                        mIsCheckAll = isCheckAll
                        mIsCheck = isCheck

                        setBottomState()
                    }

                    override fun onDownLoadSuccess() {

                    }

                    override fun onCourseResource(courseResource: CourseResource?, isPlay: Boolean) {
                        // If courseResource is null, the safe call makes this comparison false,
                        // and the null check in the else branch then skips navigation.
                        if (courseResource?.videoType == "2") {
                            // Resources with videoType "2" open the replay room, marked local so
                            // playback uses the downloaded copy; every other type goes to the
                            // recording player.
                            val replayVideoInfo: ReplayVideoInfo = ReplayVideoInfoBuild.getReplayVideoInfo(courseResource, mCourseDetailInfo)
                            replayVideoInfo.isLocal = true
                            ReplayLoginHelper.goLiveRoomPage(this@ArkDownloadedManagerActivity, replayVideoInfo)
                        } else {
                            if (courseResource != null) {
                                // Missing name, resource id or chapter id fall back to "" or 0.
                                ArouterTurn.gotoRecordingVideoPlayActivity(this@ArkDownloadedManagerActivity,
                                        RecordingVideoInfo(
                                                mCourseDetailInfo.id, mCourseDetailInfo.productId, courseResource.vid.toString(), (courseResource.resourceName
                                                ?: ""), (courseResource.resourceId
                                                ?: 0), (courseResource.chapterId?.toInt()
                                                ?: 0), false, courseResource.recordId, true, false, mCourseDetailInfo, null, courseResource.videoType, courseTitle = courseName
                                        )
                                )
                            }
                        }
                    }
                }
        )

        // This insertion order fixes the page indexes.
        fragmentList.add(mCourseCatalogFragment!!)

        fragmentList.add(mPdfListFragment!!)

        mDownLoadFinishFragmentPagerAdapter = DownLoadFinishFragmentPagerAdapter(supportFragmentManager, fragmentList)

        vpDownloadFinished.adapter = mDownLoadFinishFragmentPagerAdapter

        vpDownloadFinished.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {

                    }

                    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                    }

                    // mPosition drives routing for delete, select-all and manage mode, so it
                    // follows the selected page, and the tab bar is kept in sync.
                    override fun onPageSelected(position: Int) {
                        mPosition = position

                        viewTitleTableBar.setSelectPosition(position)
                    }

                }
        )

        viewTitleTableBar.setITitleTableBarOnClick(
                object : TitleTableBarView.ITitleTableBarOnClick {
                    override fun onTitleTableBarOnClick(position: Int) {
                        // In manage mode a tab tap is undone by reselecting the current page, so
                        // the pager never moves.
                        if (isShowCheck) {
                            viewTitleTableBar.setSelectPosition(mPosition)
                        } else {
                            vpDownloadFinished.currentItem = position
                        }
                    }

                }
        )
    }

    /**
     * 获取到传递过来的值
     */
    fun getIntentMessage() {
        courseName = intent.getStringExtra("course_name")
        courseId = intent.getStringExtra("course_id")
        curriculumId = intent.getStringExtra("curriculum_id")

        titleBarDownloadFinished.titleView.text = courseName
    }

    override fun onClick(clickId: Int?) {
        super.onClick(clickId)

        when (clickId) {
            // After deleting, cancelManage leaves manage mode and resets the bottom bar, and the
            // storage line is then recomputed.
            R.id.tvDownloadFinishedDelete -> {
                if (mPosition == 1) {
                    mPdfListFragment!!.deleteSelect()

                    cancelManage()
                } else {
                    mCourseCatalogFragment!!.deleteSelect()

                    cancelManage()
                }

                initCacheSize()
            }

            R.id.tvDownloadFinishedCancelAll -> {
                if (mPosition == 1) {
                    // The fragment toggles its own selection, and the bottom bar is redrawn from
                    // the flags the fragment reports through its listener.
                    mPdfListFragment!!.setCheckAll()
                } else {
                    mCourseCatalogFragment!!.setCheckAll()
                }

                setBottomState()
            }
        }

    }

    fun initCacheSize() {
        // Sums the size of every course record in the DAO, not only this course.
        var totalSize = 0L
        val list = ArkVideoDownloadDao.loadCourseInfos()
        list?.forEach {
            totalSize += it.size
        }


        val formatSizeNum = ArkDownLoadUtils.formatSizeNum(totalSize)
        // Available space is the sum of the two storage sizes from ArkSDCardUtils, formatted the
        // same way as the used size.
        val formatSizeNum1 = ArkDownLoadUtils.formatSizeNum(
                ArkSDCardUtils.getAvailableExternalMemorySize() + ArkSDCardUtils.getMoveSDCardExternalMemorySize())

        tvDownloadMainContent.text = "已用" + formatSizeNum + "/可用" + formatSizeNum1
    }

    /**
     * 设置全选和删除的状态
     */
    fun setBottomState() {
        if (mIsCheckAll)
            tvDownloadFinishedCancelAll.text = "取消全选"
        else
            tvDownloadFinishedCancelAll.text = "全选"

        // mIsCheck decides whether delete is styled as active and can be clicked at all.
        if (mIsCheck) {
            tvDownloadFinishedDelete.setBackgroundResource(R.drawable.shape_solid_primary_corner_20)
            tvDownloadFinishedDelete.isClickable = true
        } else {
            tvDownloadFinishedDelete.setBackgroundResource(R.drawable.shape_solid_un_select_corner_20)
            tvDownloadFinishedDelete.isClickable = false
        }
    }
}
