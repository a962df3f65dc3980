/*
 * Shows one downloaded course's offline content in two swipeable tabs, a video catalog and a
 * document list. Both tabs are built from the same catalog fragment and differ only in their
 * catalog enum. A manage mode lets the user select and delete items. The intent extras must be
 * read before the fragments are built, because building them needs the course id and the stored
 * course record. Each fragment reports its selection back through a listener, which updates
 * mIsCheckAll and mIsCheck and repaints the bottom bar. Bottom-bar actions go to the fragment that
 * mPosition points at, and the header compares downloaded size with free space.
 */
package com.obdevik.ccvideo.download.finished

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.catalog.interf.ICourseCatalogListener
import com.obdevik.ccvideo.catalog.ui.CourseCatalogFragment
import com.obdevik.ccvideo.databinding.ActivityArkDownloadedManagerBinding
import com.obdevik.ccvideo.download.DownloadViewModel
import com.obdevik.common.utils.ArkSDCardUtils
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.ccvideo.helper.LiveVideoLoginHelper
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.arkcatalog.CourseResource
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.common.utils.FileSizeUtils
import com.obdevik.replay.ReplayVideoInfoBuild
import com.obdevik.router.VideoArouterTurn
import com.ixnotix.commonui.tablebar.TitleTableBarView

/**
 * 已下载完毕
 */
class ArkDownloadedManagerActivity :
    BaseMvvmDataBindingActivity<ActivityArkDownloadedManagerBinding, DownloadViewModel>() {
    /**
     * Video catalog tab, page 0 of the pager. It is set in initFrament and later used with !!, so
     * cancelManage and onClick depend on onCreate having built it.
     */
    var mCourseCatalogFragment: CourseCatalogFragment? = null
    /**
     * Document tab, page 1. It is built the same way as the video tab but with the PDF offline
     * catalog enum.
     */
    var mPdfListFragment: CourseCatalogFragment? = null
    var mDownLoadFinishFragmentPagerAdapter: DownLoadFinishFragmentPagerAdapter? = null
    /**
     * True while manage (selection) mode is on. Only cancelManage flips it, and it locks both
     * pager swiping and tab clicks.
     */
    var isShowCheck = false

    //bottom栏是否全选
    var mIsCheckAll = false
    /**
     * Whether at least one item in the active tab is selected. setBottomState uses it to decide
     * whether the delete button is clickable.
     */
    var mIsCheck = false

    // 当前页签的下标
    var mPosition = 0

    // 课程名称
    var mCourseName = ""

    // 课程id
    var mCourseId = ""

    // 目录id
    var mCurriculumId = ""

    /**
     * Holds the fragments in pager order, video catalog at index 0 and documents at index 1,
     * matching the mPosition checks.
     */
    var mFragmentList: MutableList<Fragment> = ArrayList()
    /**
     * Catalog descriptors handed to each fragment. They share the same course fields and differ
     * only in courseCatalogEnum.
     */
    var mCourseDetailInfo = CourseDetailInfo()
    var mPdfDetailInfo = CourseDetailInfo()

    override fun onBindLayout(): Int {
        return R.layout.activity_ark_downloaded_manager
    }

    override fun onBindVariableId(): Int {
        return BR._all
    }

    override fun onBindViewModel(): Class<DownloadViewModel> {
        return DownloadViewModel::class.java
    }

    override fun initData() {

    }

    override fun initViewObservable() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.new_status_title_bar_color, true)
        mBinding.titleBarDownloadFinished.setOnTitleBarClickListener(this)
        // Must run before initFrament, which converts mCourseId to Int and looks up the stored
        // course record with it.
        getIntentMessage()
        mBinding.tvDownloadFinishedCancelAll.setOnClickListener(this)
        mBinding.tvDownloadFinishedDelete.setOnClickListener(this)
        initFrament()
        initCacheSize()
    }

    override fun onTitleBarClick(titleBarResId: Int) {
        super.onTitleBarClick(titleBarResId)
        // Only a title bar click reported as 4 toggles manage mode; every other id gets only the
        // base handling.
        if (titleBarResId == 4) {
            cancelManage()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the bar and label to the non-manage look. If manage mode is still on,
        // cancelManage turns it off so the flag, pager lock and fragment checkboxes match the view
        // again.
        mBinding.clDownloadFinishedBottomBar.visibility = View.GONE
        mBinding.titleBarDownloadFinished.rightTextView.text = "管理"
        if (isShowCheck) {
            cancelManage()
        }
    }


    // 切换编辑模式
    fun cancelManage() {
        // The flag flips first, and every step below reads the new value.
        isShowCheck = !isShowCheck
        //视图是否可滑动
        mBinding.vpDownloadFinished.setNoScroll(isShowCheck)
        if (isShowCheck == true) {
            mBinding.clDownloadFinishedBottomBar.visibility = View.VISIBLE
        } else {
            mBinding.clDownloadFinishedBottomBar.visibility = View.GONE
            // Leaving manage mode clears both selection flags, so the bar shows "全选" and a
            // disabled delete button.
            mIsCheckAll = false
            mIsCheck = false
            setBottomState()
        }
        // Only the visible tab is told to show or hide its checkboxes. This is enough because
        // swiping and tab clicks are blocked while manage mode is on.
        if (mPosition == 0) {
            mBinding.titleBarDownloadFinished.rightTextView.text =
                if (isShowCheck == true) "取消" else "管理"
            mCourseCatalogFragment!!.isOnClickDownLoad(isShowCheck)
        } else {
            mBinding.titleBarDownloadFinished.rightTextView.text =
                if (isShowCheck == true) "取消" else "管理"
            mPdfListFragment!!.isOnClickDownLoad(isShowCheck)
        }
    }


    private fun initFrament() {
        // 目录
        mCourseDetailInfo.productName = mCourseName
        // toInt needs mCourseId to be numeric text; a non-numeric value throws here, during
        // onCreate.
        mCourseDetailInfo.id = mCourseId.toInt()
        // The stored course record supplies the curriculum, product and sku ids, which the intent
        // does not carry.
        val info = ArkVideoDownloadDao.getArkCourseInfo(mCourseId)
        mCourseDetailInfo.productCurriculumId = info.productCurriculumId.toInt()
        mCourseDetailInfo.productId = info.productId.toInt()
        mCourseDetailInfo.skuId = info.skuId
        mCourseDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE
        mCourseCatalogFragment =
            VideoArouterTurn.goToCourseCatalogFragment(this, mCourseDetailInfo)
                    as CourseCatalogFragment
        // An empty curriculum_id extra is stored as "0".
        if (TextUtils.isEmpty(mCurriculumId)) {
            mCurriculumId = "0"
        }
        // 文档
        mPdfDetailInfo.productName = mCourseName
        mPdfDetailInfo.id = mCourseId.toInt()
        mPdfDetailInfo.productCurriculumId = info.productCurriculumId.toInt()
        mPdfDetailInfo.productId = info.productId.toInt()
        mPdfDetailInfo.skuId = info.skuId
        mPdfDetailInfo.courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_PDF_OFFLINE
        mPdfListFragment = VideoArouterTurn.goToCourseCatalogFragment(
            this,
            mPdfDetailInfo
        ) as CourseCatalogFragment
        if (TextUtils.isEmpty(mCurriculumId)) {
            mCurriculumId = "0"
        }

        // The document tab reports only selection changes; its resource clicks and download
        // callbacks do nothing here.
        mPdfListFragment!!.setICourseCatalogListener(object : ICourseCatalogListener {
            override fun onCourseResource(courseResource: CourseResource, isPlay: Boolean) {

            }

            // The fragment pushes its selection state, and the activity mirrors it into the bottom
            // bar.
            override fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean) {
                mIsCheckAll = isCheckAll
                mIsCheck = isCheck
                setBottomState()
            }

            override fun onDownLoadSuccess(isSuccess: Boolean) {

            }
        })

        mCourseCatalogFragment!!.setICourseCatalogListener(object : ICourseCatalogListener {
            override fun onCourseResource(courseResource: CourseResource, isPlay: Boolean) {
                // Video types "2" and "5" open the replay player from the downloaded record; any
                // other type goes to the recorded-video player below.
                if (courseResource?.videoType == "2" || courseResource?.videoType == "5") {

                    //replay

                    val replayVideoInfo =
                        ReplayVideoInfoBuild.getReplayVideoInfo(courseResource, mCourseDetailInfo)

                    // Finds the downloaded entry by user id, course id and chapter id. A null
                    // result means no stored download for this chapter, and the method ends with a
                    // toast.
                    val arkVideoInfo = ArkVideoDownloadDao.getArkVideoInfoToResourceId(
                        UserInfoHolder.getUserInfo().id.toString(),
                        replayVideoInfo.courseId.toString(),
                        replayVideoInfo.chapterId.toString()
                    )
                    val courseInfo =
                        ArkVideoDownloadDao.getArkCourseInfo(replayVideoInfo.courseId.toString())

                    //判断资源是否存在
                    if (arkVideoInfo == null) {
                        ArkToastUtils.showToast("资源不存在~")
                        return
                    }

                    //设置 是否支持群聊 和 相关的 skuId
                    if (arkVideoInfo.isOpenGroup != null) {
                        //1支持，0：不支持群聊
                        LiveVideoLoginHelper.isOpenGroup =
                            arkVideoInfo.isOpenGroup == null || arkVideoInfo.isOpenGroup != 0;
                        if (courseInfo.skuId != null) {
                            LiveVideoLoginHelper.mGroupId = courseInfo.skuId.toString()
                        } else {
                            LiveVideoLoginHelper.mGroupId = ""
                        }
                    }

                    replayVideoInfo.roomId = arkVideoInfo.roomId
                    replayVideoInfo.resourceId = arkVideoInfo.resourceId
                    replayVideoInfo.videoName = arkVideoInfo.videoName
                    replayVideoInfo.videoId = arkVideoInfo.videoId
                    replayVideoInfo.isCache = true
                    replayVideoInfo.downloadPath = arkVideoInfo.path
                    // A failed conversion here is swallowed, such as non-numeric text or a skuId
                    // that is not an Int. Fields after the failing one stay unset, and playback
                    // still starts.
                    try {
                        replayVideoInfo.productId = courseInfo.productId.toInt()
                        replayVideoInfo.productName = courseInfo.courseName
                        replayVideoInfo.productSkuId = courseInfo.skuId as Int
                        replayVideoInfo.curriculumId = courseInfo.productCurriculumId.toInt()
                        //回放来源记录id
                        if (arkVideoInfo.expandParam1 != null) {
                            val id = arkVideoInfo.expandParam1.toInt()
                            replayVideoInfo.recordId = id
                        }
                    } catch (e: Exception) {
                    }


                    // expandParam2 equal to "2" maps to video type "5"; anything else, including
                    // empty, maps to "3".
                    if (!com.hd.http.util.TextUtils.isEmpty(arkVideoInfo.expandParam2) && arkVideoInfo.expandParam2 == "2") {
                        replayVideoInfo.videoType = "5"
                    } else {
                        replayVideoInfo.videoType = "3";
                    }

                    VideoArouterTurn.gotoReplayPlayActivity(
                        this@ArkDownloadedManagerActivity,
                        replayVideoInfo
                    )
                } else {
                    if (courseResource != null) {
                        // Recorded videos open by course and chapter; a null chapterId becomes
                        // chapter 0.
                        VideoServiceARouterTurn.getVideoService().goRecordingVideo(
                            this@ArkDownloadedManagerActivity,
                            RecordingVideoInfo(
                                courseId = mCourseDetailInfo.id,
                                chapterId = courseResource.chapterId?.toInt() ?: 0,
                                courseDetailInfo = mCourseDetailInfo,
                                courseCatalogEnum = CourseCatalogEnum.COURSE_CATALOG_COURSE_OFFLINE
                            )
                        )
                    }
                }
            }

            override fun onCourseCatalogCheckAll(isCheckAll: Boolean, isCheck: Boolean) {
                mIsCheckAll = isCheckAll
                mIsCheck = isCheck
                setBottomState()
            }

            override fun onDownLoadSuccess(isSuccess: Boolean) {

            }
        })
        // The order here fixes the page indexes: 0 is the video catalog and 1 is the documents.
        mFragmentList.add(mCourseCatalogFragment!!)
        mFragmentList.add(mPdfListFragment!!)
        mDownLoadFinishFragmentPagerAdapter =
            DownLoadFinishFragmentPagerAdapter(supportFragmentManager, mFragmentList)
        mBinding.vpDownloadFinished.adapter = mDownLoadFinishFragmentPagerAdapter
        mBinding.vpDownloadFinished.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // mPosition follows the pager so bottom-bar actions and cancelManage target the
            // visible tab, and the tab bar highlight stays in sync.
            override fun onPageSelected(position: Int) {
                mPosition = position
                mBinding.viewTitleTableBar.setSelectPosition(position)
            }
        })
        mBinding.viewTitleTableBar.setITitleTableBarOnClick(object :
            TitleTableBarView.ITitleTableBarOnClick {
            override fun onTitleTableBarOnClick(position: Int) {
                // In manage mode a tab click is undone by reselecting the current tab, so the page
                // never changes while items are checked.
                if (isShowCheck == true) {
                    mBinding.viewTitleTableBar.setSelectPosition(mPosition)
                } else {
                    mBinding.vpDownloadFinished.currentItem = position
                }
            }

        })
    }

    fun getIntentMessage() {
        // A string template turns a missing extra into the text "null" rather than an empty
        // string.
        mCourseName = "${intent.getStringExtra("course_name")}"
        mCourseId = "${intent.getStringExtra("course_id")}"
        mCurriculumId = "${intent.getStringExtra("curriculum_id")}"
        mBinding.titleBarDownloadFinished.titleView.text = mCourseName
    }

    override fun onClick(view: Int?) {
        super.onClick(view)
        when (view) {
            R.id.tvDownloadFinishedCancelAll //全选
            -> {
                // Position 1 is the document tab; any other value goes to the video tab.
                if (mPosition == 1) {
                    mPdfListFragment!!.setCheckAll()
                } else {
                    mCourseCatalogFragment!!.setCheckAll()
                }
                // setBottomState only reads mIsCheckAll and mIsCheck, which are changed through
                // the fragments' onCourseCatalogCheckAll callbacks.
                setBottomState()
            }

            R.id.tvDownloadFinishedDelete //删除
            -> {
                if (mPosition == 1) {
                    mPdfListFragment!!.deleteSelect()
                    // isShowCheck is true here, so the toggle leaves manage mode after the delete.
                    // The size line is then recalculated below.
                    cancelManage()
                } else {
                    mCourseCatalogFragment!!.deleteSelect()
                    cancelManage()
                }
                initCacheSize()
            }
        }
    }

    // 显示已下载的数据大小和剩余空间
    fun initCacheSize() {
        // Sums the size field of every stored course record; a null or empty list leaves 0.
        // Example: records of 300 and 200 give 500 before formatting.
        var cacheSize: Long = 0
        val courseInfos = ArkVideoDownloadDao.loadCourseInfos()
        if (courseInfos != null && !courseInfos.isEmpty()) {
            for (lesson in courseInfos) {
                cacheSize += lesson.size
            }
        }
        val downLoadSize = FileSizeUtils.formatSize(cacheSize)
        // Free space is the available external storage plus the removable card's space, summed
        // before formatting.
        val sdSize = ArkSDCardUtils.getAvailableExternalMemorySize() +
                    ArkSDCardUtils.getMoveSDCardExternalMemorySize()
        // 剩余空间大小
        val sdLeftSize = FileSizeUtils.formatSize(sdSize)
        val showSizeStr = "已用" + downLoadSize + "/" + "可用" + sdLeftSize
        mBinding.tvDownloadMainContent.text = showSizeStr
    }


    // 设置bottom的显示状态
    fun setBottomState() {
        // The label reflects select-all state. The delete button is highlighted and clickable only
        // when at least one item is checked.
        if (mIsCheckAll) {
            mBinding.tvDownloadFinishedCancelAll.text = "取消全选"
        } else {
            mBinding.tvDownloadFinishedCancelAll.text = "全选"
        }
        if (mIsCheck) {
            mBinding.tvDownloadFinishedDelete.setBackgroundResource(R.drawable.shape_solid_primary_corner_20)
            mBinding.tvDownloadFinishedDelete.isClickable = true
        } else {
            mBinding.tvDownloadFinishedDelete.setBackgroundResource(R.drawable.shape_solid_un_select_corner_20)
            mBinding.tvDownloadFinishedDelete.isClickable = false
        }
    }


}
