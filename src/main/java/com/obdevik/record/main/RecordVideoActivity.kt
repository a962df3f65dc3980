/*
 * Runs a recorded-video page: it reads RecordParams from the intent, asks the view model for
 * course info and forwards each result to the player fragment, and embeds a catalog fragment.
 * Control runs both ways: the catalog's play callback starts playback in the player, and the
 * player's button listener calls back into the catalog for next, previous and download, and into
 * this activity for back, the catalog panel and fullscreen. setConfiguration moves the one catalog
 * container between the bottom panel and the landscape side panel, then resizes the player after
 * layout. onResume stores a start time and onDestroy then calls the view model's browse method.
 */
package com.obdevik.record.main

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.obdevik.catalog.fragment.PlayPageCatalogFragment
import com.obdevik.catalog.interfaces.OnPlayListener
import com.obdevik.catalog.model.CourseNodePlayData
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.ccvideo.BR
import com.obdevik.ccvideo.R
import com.obdevik.ccvideo.databinding.ActivityRecordVideoPlayBinding
import com.obdevik.ccvideo.utils.VideoOrientationHelper
import com.obdevik.ccvideo.utils.VideoSystemUiHelper
import com.obdevik.common.basemvvm.observe
import com.obdevik.common.basemvvm.view.BaseMvvmDataBindingActivity
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.utils.ArkCustomerServiceUtil
import com.obdevik.common.utils.ArkToastUtils
import com.obdevik.living.LiveUtils
import com.obdevik.record.main.listener.OnVideoButtonListener
import com.obdevik.router.CatalogArouterTurn
import com.qh.tool.log.QHLog

class RecordVideoActivity : BaseMvvmDataBindingActivity<ActivityRecordVideoPlayBinding,RecordVideoViewModel>() {

    /**
     * Set in onCreate from the intent; later code dereferences it with !!, so it must be set
     * before initCatalogFragment runs.
     */
    var recordParams: RecordParams? = null
    /**
     * Assigned in onCreate from the fragment hosted by the layout's fragment container.
     */
    lateinit var recordVideoPlayerFragment: RecordVideoPlayerFragment

    override fun onBindVariableId(): Int {
        return BR.viewModel
    }

    override fun initViewObservable() {
        // Each course-info emission is passed straight to the player fragment.
        observe(mViewModel.videoPlayCourseInfoLiveData) {
            recordVideoPlayerFragment.setVideoPlayCourseInfo(it)
        }
    }

    override fun onBindLayout(): Int {
        return R.layout.activity_record_video_play
    }

    override fun onBindViewModel(): Class<RecordVideoViewModel> {
        return RecordVideoViewModel::class.java
    }

    override fun initData() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(R.color.black,false)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Casting to the non-null RecordParams type throws if the extra is missing, so
        // recordParams is never left null past this line.
        recordParams = intent.getSerializableExtra("extra_record_video_page_info") as RecordParams
        recordVideoPlayerFragment = mBinding.fragmentContainer.getFragment<RecordVideoPlayerFragment>()
        mViewModel.getVideoCourseInfo(recordParams)
        mBinding.viewLandscapeCataloguerClose.setOnClickListener {
            LiveUtils.startTranslateX(mBinding.llLandscapeCourseCatalogue, false)
        }
        // Only trial lessons show the floating consulting entry; its close button hides it for
        // this screen instance only.
        if (recordParams?.catalogParams is TrialLessonParams) {
            mBinding.llFloatConsultingService.visibility = View.VISIBLE
            mBinding.ivConsultingService.setOnClickListener {
                ArkCustomerServiceUtil.with(this).gotoCustomerServicePrePage()
            }
            mBinding.ivConsultingServiceClose.setOnClickListener { mBinding.llFloatConsultingService.visibility = View.GONE }
        }
        initCatalogFragment()
        // The page starts in portrait sizing, so the player gets the 16:9 height.
        updateVideoContainerSize(mBinding.fragmentContainer, true)
    }


    private fun initCatalogFragment() {
        //课程目录页面
        val playPageCatalogFragment = CatalogArouterTurn.goToPlayPageCatalogFragment(this@RecordVideoActivity, recordParams!!.catalogParams!!) as PlayPageCatalogFragment
        // The catalog fragment goes into fl_course_catalogue_container, the same view that
        // setConfiguration later moves between panels.
        supportFragmentManager.beginTransaction().replace(R.id.fl_course_catalogue_container, playPageCatalogFragment).commit()
        playPageCatalogFragment.onPlayListener = object : OnPlayListener {
            override fun onPlay(current: CourseNodePlayData?, nextCourseNode: CourseNodePlayData?) {
                QHLog.i("playVideo", "courseNode: $current, nextCourseNode: $nextCourseNode")
               // The view-model position is keyed by chapterId and falls back to 0 when current or
               // its chapterId is null.
               var seekPosition = mViewModel.getSeekPosition(recordParams,current?.chapterId?:0)
                // A positive seek in the params wins once: with 120 it overrides the first onPlay,
                // then is reset to 0 so later nodes use the view-model position.
                if(recordParams!!.seekPosition > 0){
                    seekPosition = recordParams!!.seekPosition
                    recordParams!!.seekPosition = 0
                }
                recordVideoPlayerFragment.playVideo(current, nextCourseNode, seekPosition)
            }
        }
        recordVideoPlayerFragment.setVideoButtonListener(object : OnVideoButtonListener {
            override fun onBackClick() {
                finish()
            }

            override fun onNexNodeClick() {
                playPageCatalogFragment.nextNodePlay()
            }

            override fun onPreNodeClick() {
                playPageCatalogFragment.preNodePlay()
            }

            override fun onDownLoadNodeClick() {
                // The download result is shown as a toast and also tells the player whether the
                // node is now local.
                playPageCatalogFragment.downloadPlayingNode { success, message ->
                    ArkToastUtils.showToast(message)
                    recordVideoPlayerFragment.setVideoLocalState(success)
                }

            }

            override fun onCatalogClick() {
                LiveUtils.startTranslateX(mBinding.llLandscapeCourseCatalogue, true)
            }

            override fun toggleFullScreen(orientation: Int) {
                setConfiguration(orientation)
            }
        })
        recordVideoPlayerFragment.setVideoPlayCatalogParams(recordParams!!.catalogParams)

    }

    /**
     * 根据当前的屏幕方向更新整个页面的显示状态
     *
     * @param orientation 横竖屏切换标识
     */
    fun setConfiguration(orientation: Int) {
        // Any other orientation value matches neither branch; only the posted block runs, and it
        // sizes the player as landscape.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            // 竖屏时需要退出沉浸式模式，并隐藏侧滑Layout
            VideoSystemUiHelper.exitLandscape(this)
            mBinding.llLandscapeCourseCatalogue.visibility = View.GONE
            mBinding.rlBottomCourseCatalogue.visibility = View.VISIBLE
            // A View can have only one parent, so both possible parents are cleared before
            // addView; otherwise addView throws IllegalStateException.
            mBinding.rlBottomCourseCatalogue.removeAllViews()
            mBinding.flLandscapeCourseCatalogueContainer.removeAllViews()
            (mBinding.rlBottomCourseCatalogue as ViewGroup).addView(mBinding.flCourseCatalogueContainer)
        } else if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
            // 横屏时需要进入沉浸式模式，并隐藏侧滑Layout
            VideoSystemUiHelper.enterLandscape(this)
            mBinding.rlBottomCourseCatalogue.visibility = View.GONE
            mBinding.llLandscapeCourseCatalogue.visibility = View.GONE
            mBinding.rlBottomCourseCatalogue.removeAllViews()
            mBinding.flLandscapeCourseCatalogueContainer.removeAllViews()
            (mBinding.flLandscapeCourseCatalogueContainer as ViewGroup).addView(mBinding.flCourseCatalogueContainer)
        }
        // Posting defers the orientation helper and the resize until after the view changes above
        // are processed.
        mBinding.root.post(Runnable {
            VideoOrientationHelper.onConfigurationChanged(this, orientation)
            // 这里需要重新布局
            val isPortrait = orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            updateVideoContainerSize(mBinding.fragmentContainer,isPortrait)
        })
    }

    /**
     * 更新播放容器大小布局
     *
     * @param container   播放容器
     * @param isPortrait    是否是竖屏模式
     */
    fun updateVideoContainerSize(container: View, isPortrait: Boolean) {
        val layoutParams = container.layoutParams
        // Portrait height keeps 16:9 from the screen width; for example, 1080 * 9 / 16 gives 607
        // after integer division.
        layoutParams.height = if (isPortrait) container.resources.displayMetrics.widthPixels * 9 / 16 else ViewGroup.LayoutParams.MATCH_PARENT
        container.layoutParams = layoutParams
    }

    override fun onResume() {
        // Each resume overwrites the stored start time before the base class resumes.
        mViewModel.setBrowsingDuration(System.currentTimeMillis())
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.gioVideoBrowse()
    }
}
