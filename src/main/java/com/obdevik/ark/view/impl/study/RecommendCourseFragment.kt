/*
 * Fragment that shows recommended courses in a RecyclerView, driven by ReCommendCourseListAdapter
 * over listRecommendCourse. initView builds the adapter and installs its open-live callback. For
 * the paid-course case, that callback records the course id in the companion's
 * RECOMMEND_REQUEST_PAY_COURSE_ID, and onResume resets it to empty. The fragment registers with
 * EventBus in initView and unregisters in onDestroy.
 */
package com.obdevik.ark.view.impl.study

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.obdevik.ark.R
import com.obdevik.ark.ui.adapter.ReCommendCourseListAdapter
import com.obdevik.common.base.view.BaseFragment
import com.obdevik.common.bean.event.LoginSuccessRecommendCourseEvent
import com.obdevik.common.config.UserInfoHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendCourseFragment : BaseFragment() {


    /**
     * Companion vars behave like statics: every instance of the fragment shares them, and any code
     * can change them.
     */
    companion object {
        var RECOMMEND_REQUEST_CODE = 10001
        var RECOMMEND_REQUEST_PAY_COURSE_ID = ""
    }

    var mIReCommendCourseLeadClass: IReCommendCourseLeadClass? = null
    fun setIReCommendCourseLeadClass(reCommendCourseLeadClass: IReCommendCourseLeadClass) {
        this.mIReCommendCourseLeadClass = reCommendCourseLeadClass
    }


    var courseAdapter: ReCommendCourseListAdapter? = null
    var listRecommendCourse: MutableList<MultiItemEntity> = ArrayList()
    var mCourseId: String? = ""
    var mCourseName: String? = ""

    override fun getContentViewResId(): Int {
        return R.layout.fragment_recommend_course_ark
    }

    override fun initView(view: View) {
        // getView()!! and activity!! throw NullPointerException if initView runs before the
        // fragment has a view or while it is detached.
        getView()!!.findViewById<RecyclerView>(R.id.rcvRecommendCourse).layoutManager = LinearLayoutManager(context)
        courseAdapter = ReCommendCourseListAdapter(activity!!, listRecommendCourse)

        getView()!!.findViewById<RecyclerView>(R.id.rcvRecommendCourse).adapter = courseAdapter
        courseAdapter!!.setReCommendCourseOpenLive(object : ReCommendCourseListAdapter.IReCommendCourseOpenLive {
            override fun onReCommendCourseOpenLive(courseId: String, isJoinLive: Boolean) {
                // The id is stored only when the user is logged in and isJoinLive is true;
                // otherwise the previous value stays as it was.
                if (UserInfoHolder.isUserLogin() && isJoinLive) {

                    RECOMMEND_REQUEST_PAY_COURSE_ID = courseId
                }
            }

            override fun onReCommendFreeCourseOpenLive(courseId: String, courseName: String, isJoinLive: Boolean) {
                mCourseId = courseId
                mCourseName = courseName

            }
        })
        // EventBus throws if the same subscriber registers twice, and initView can run again when
        // the view is recreated, so the check comes first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

    }

    override fun onResume() {
        super.onResume()
        // Clearing on every resume means a stored id survives only until the fragment next returns
        // to the foreground.
        RECOMMEND_REQUEST_PAY_COURSE_ID = ""
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccessRecommendCourseEvent(evet: LoginSuccessRecommendCourseEvent) {
    }

    interface IReCommendCourseLeadClass {

        fun onReCommendCourseLeadClass()
    }
}
