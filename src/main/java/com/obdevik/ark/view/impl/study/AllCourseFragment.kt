/*
 * Shows the user's courses in a swipeable list. Tapping a row opens its learning page, a
 * right-swipe button pins or unpins it, and an inner button starts video playback. Each resume of
 * a logged-in user sends two list requests. onCourseListSuccess fills the adapter and sets the
 * parent ArkStudyFragment's empty state, and onOutOfDateListSuccess only shows or hides the link
 * to expired courses. Pin and unpin results reload the main list, and a video request returns
 * through onCourseVideoIdSuccess, which chooses the replay room or the recorded player by
 * videoType.
 */
package com.obdevik.ark.view.impl.study

import android.content.Intent
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.NetworkUtils
import com.obdevik.ark.R
import com.obdevik.ark.model.impl.AllCourseModel
import com.obdevik.ark.model.impl.CourseListModel
import com.obdevik.ark.model.interf.IAllCourseModel
import com.obdevik.ark.ui.adapter.AllCourseListAdapter
import com.obdevik.ark.view.interf.IAllCourseView
import com.obdevik.ccvideo.download.video.ArkVideoDownloadHelper
import com.obdevik.common.base.view.BaseMvpFragment
import com.obdevik.common.bean.study.CourseInfo
import com.obdevik.common.bean.study.RecordingVideoInfo
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.helper.ReplayLoginHelper
import com.obdevik.common.router.ArouterTurn
import com.obdevik.common.utils.DensityUtils
import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

class AllCourseFragment : BaseMvpFragment<IAllCourseView, IAllCourseModel<IAllCourseView>>(), IAllCourseView {
    override fun getContentViewResId(): Int {
        return R.layout.fragment_all_course_ark
    }

    /**
     * Set in initView and read with !! by every listener and callback below, so none of them may
     * run before initView has created it.
     */
    var courseAdapter: AllCourseListAdapter? = null

    override fun createModel(): IAllCourseModel<IAllCourseView> {
        return AllCourseModel(this)
    }

    override fun initView(view: View) {
        // onClick handles this id by starting CourseOutOfDateActivity.
        requireView().findViewById<TextView>(R.id.tvAllBeOverdueCourse).setOnClickListener(this) //      进入过期课程

        val rcvRecommendCourse = requireView().findViewById(R.id.rcvRecommendCourse) as SwipeMenuRecyclerView
        rcvRecommendCourse.run {
            layoutManager = LinearLayoutManager(activity)
            // The adapter is built and given its listeners inside run, and it is only attached to
            // the list at the end of this block.
            courseAdapter = AllCourseListAdapter()

            courseAdapter!!.onInnerButtonClickListener = object : AllCourseListAdapter.OnInnerButtonClickListener {

                override fun onInnerButtonClick(
                    videoTitle: String, videoType: Int, liveId: Int, courseId: Int, produceName: String, isRecord: Boolean
                ) {
                    // Offline, no request is sent and only a toast is shown. Online, liveId is
                    // passed both as the info's chapterId and as the separate id argument, and
                    // isRecord becomes isContinueStudy.
                    if (!NetworkUtils.isConnected()) {
                        showToast("当前无网络，请检查后重试")
                    } else {
                        mModel.getCourseVideoId(
                            RecordingVideoInfo(
                                videoType, courseId,
                                videoName = videoTitle,
                                chapterId = liveId,
                                isContinueStudy = isRecord, courseName = produceName
                            ), liveId
                        )
                    }
                }

            }


            // Each row gets one right-side menu item. Rows of type ITEM_TYPE_TOP show the from-top
            // icon and all other rows show the to-top icon, so the icon matches the action the
            // click will take. The width is 60dp converted to pixels, and the height fills the
            // row.
            setSwipeMenuCreator(SwipeMenuCreator { leftMenu, rightMenu, viewType ->
                val confirmItem = SwipeMenuItem(context)
                confirmItem.apply {
                    setBackgroundColor(ContextCompat.getColor(context, R.color.color_F9F9F9))
                    setImage(if (viewType == AllCourseListAdapter.ITEM_TYPE_TOP) R.mipmap.ic_study_course_from_top else R.mipmap.ic_study_course_to_top)
                    setWidth(DensityUtils.dp2px(context, 60F))
                    setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                }
                rightMenu.addMenuItem(confirmItem)
            })
            // position indexes the adapter's data directly. When online, a row whose status is 4
            // gets a toast, and any other row opens the learning page with its id.
            setSwipeItemClickListener(SwipeItemClickListener { view, position ->
                if (!NetworkUtils.isConnected()) {
                    showToast("当前无网络，请检查后重试")
                } else {
                    if (courseAdapter!!.data[position].status == 4) {
                        showToast("课程正在售后中，暂时不可以进行学习，如有问题请联系客服")
                    } else {
                        // 进入学习页面
                        ArouterTurn.goToGuidanceLearningActivity(context, courseAdapter!!.data[position].id)
                    }
                }
            })
            setSwipeMenuItemClickListener(SwipeMenuItemClickListener {
                // The menu is closed before the request is sent, so it does not stay open while
                // the list reloads.
                it.closeMenu()
                val direction = it.direction // 左侧还是右侧菜单。
                val adapterPosition = it.adapterPosition // item的position。
                val menuPoint = it.position // 菜单在RecyclerView的Item中的Position。

                // Only right-menu clicks act. A null or empty isTopTime counts as unpinned and
                // sends a pin request, and any other value sends an unpin request. Both requests
                // lead to callbacks that reload the list.
                if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {

                    if (courseAdapter!!.data[adapterPosition].isTopTime.isNullOrEmpty()) {
                        mModel.putCourseToTop(courseAdapter!!.data[adapterPosition].id)
                    } else {
                        mModel.cancelCourseToTop(courseAdapter!!.data[adapterPosition].id)
                    }
                }
            })
            // The adapter is attached only after the swipe creator and both click listeners are in
            // place.
            adapter = courseAdapter
        }

//        选课下载
        requireView().findViewById<TextView>(R.id.tvAllCourseDownLoad).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tvAllBeOverdueCourse).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.llAllCourseRoot).visibility = View.VISIBLE //整体

    }

    /**
     * Requests run on every resume, and only for a logged-in user, so coming back from the
     * learning or expired pages refreshes the data. The first request asks for studying and
     * after-sale courses, and the second for out-of-date ones, both limited to TYPE_COURSE.
     */
    override fun onResume() {
        super.onResume()
        if (UserInfoHolder.isUserLogin()) {
            mModel.getCourseList(intArrayOf(CourseListModel.STATUS_TYPE_STUDYING,CourseListModel.STATUS_TYPE_POST_SALE), intArrayOf(CourseListModel.TYPE_COURSE))
            mModel.getCourseList(intArrayOf(CourseListModel.STATUS_TYPE_OUT_OF_DATE), intArrayOf(CourseListModel.TYPE_COURSE))
        }
    }

    fun loadMoreData() {
        if (!UserInfoHolder.isUserLogin()) {
            return
        }
    }

    /**
     * The base class's click handling runs first, then the view id picks the target page.
     */
    override fun onClick(v: Int?) {
        super.onClick(v)
        when (v) {

            R.id.tvAllBeOverdueCourse -> {  //进入过期课程
                startActivity(Intent(activity, CourseOutOfDateActivity::class.java))
            }

            R.id.tvAllCourseDownLoad -> {
                // activity!! throws if the fragment is detached when the click arrives.
                ArouterTurn.goToArkDownLoadMain(activity!!)
            }
        }
    }


    /**
     * Nothing happens unless the parent is an ArkStudyFragment. An empty or null list shows the
     * parent's empty state and keeps the adapter's previous rows. A list of, say, three courses
     * hides the empty state and replaces all adapter data with those three.
     */
    override fun onCourseListSuccess(courseList: List<CourseInfo>) {
        if (parentFragment is ArkStudyFragment) {
            if (courseList.isNullOrEmpty()) {
                (parentFragment as ArkStudyFragment).showEmpty(true)
            } else {
                (parentFragment as ArkStudyFragment).showEmpty(false)
                courseAdapter!!.setNewData(courseList)
            }
        }
    }

    /**
     * The out-of-date list is not displayed here; its size only decides whether the expired-course
     * link is visible.
     */
    override fun onOutOfDateListSuccess(courseList: List<CourseInfo>) {
        if (courseList.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.tvAllBeOverdueCourse).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TextView>(R.id.tvAllBeOverdueCourse).visibility = View.GONE
        }
    }

    override fun onDeleteOutOfDateCourseSuccess() {

    }

    override fun onPutCourseToTopSuccess() {
        // Only the studying and after-sale request is repeated after pinning or unpinning. The
        // out-of-date request made in onResume is not.
        mModel.getCourseList(intArrayOf(CourseListModel.STATUS_TYPE_STUDYING,CourseListModel.STATUS_TYPE_POST_SALE), intArrayOf(CourseListModel.TYPE_COURSE))
    }

    override fun onCancelCourseFromTopSuccess() {
        mModel.getCourseList(intArrayOf(CourseListModel.STATUS_TYPE_STUDYING,CourseListModel.STATUS_TYPE_POST_SALE), intArrayOf(CourseListModel.TYPE_COURSE))
    }

    /**
     * When videoType is the string "2", a ReplayVideoInfo is copied field by field, with
     * productCurriculumId going into curriculumId. local is true when ArkVideoDownloadHelper finds
     * a playback file for the course and chapter ids as strings. Any other type marks the same
     * object isNoCourseDetail and opens the recorded video player.
     */
    override fun onCourseVideoIdSuccess(recordingVideoInfo: RecordingVideoInfo) {
        if (recordingVideoInfo.videoType == "2") {
            var isLocal = false
            if (ArkVideoDownloadHelper.isPlaybackFileExist(
                    recordingVideoInfo.courseId.toString(),
                    recordingVideoInfo.chapterId.toString()
                )
            ) {
                isLocal = true
            }
            val replayVideoInfo = ReplayVideoInfo()
            replayVideoInfo.roomId = ""
            replayVideoInfo.videoId = recordingVideoInfo.videoId
            replayVideoInfo.courseId = recordingVideoInfo.courseId
            replayVideoInfo.productId = recordingVideoInfo.productId
            replayVideoInfo.resourceId = recordingVideoInfo.resourceId
            replayVideoInfo.recordId = recordingVideoInfo.recordId
            replayVideoInfo.videoName = recordingVideoInfo.videoName
            replayVideoInfo.chapterId = recordingVideoInfo.chapterId
            replayVideoInfo.curriculumId = recordingVideoInfo.productCurriculumId
            replayVideoInfo.local = isLocal

            ReplayLoginHelper.goLiveRoomPage(activity, replayVideoInfo)
        } else {
            recordingVideoInfo.isNoCourseDetail = true
            ArouterTurn.gotoRecordingVideoPlayActivity(context!!, recordingVideoInfo)
        }
    }

    /**
     * A failed request clears the parent's empty state and shows no message.
     */
    override fun onFailure(errorMsg: String) {
        (parentFragment as ArkStudyFragment).showEmpty(false)
    }

    /**
     * This path is the one that shows the error text to the user, as a toast.
     */
    override fun showFailureOnCurrentFragment(errorMsg: String) {
        showToast(errorMsg)
    }
}
