/*
 * Opens the course detail web screen for a course id passed in the arguments, but only while this
 * fragment is the visible page. Visibility can be reported before or after the view is built, so
 * both setUserVisibleHint and initData try the jump. Each attempt is guarded by visibility, an
 * attached activity and a non-empty id.
 */
package com.quarivik.home.main.other

import android.text.TextUtils
import android.view.View
import com.quarivik.home.R
import com.obdevik.common.basemvvm.view.BaseFragment
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.qh.tool.log.QHLog

class HomeCourseFragment : BaseFragment() {

    //课程id
    var courseId = ""

    /**
     * Keeps the latest hint so that initData can act on a visibility change that arrived before
     * the id was read.
     */
    var isVisibleToUser = false

    override fun onBindLayout(): Int = R.layout.fragment_home_course

    override fun initView(mView: View) {
        // A missing key gives an empty id, which turns off both jumps.
        courseId = requireArguments().getString("extra_home_course_id", "")
    }

    //懒加载：仅在Fragment可见时跳转
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        QHLog.i("setUserVisibleHint","isVisibleToUser:$isVisibleToUser")
        this.isVisibleToUser = isVisibleToUser
        // There is no flag here, so every switch to visible starts a new jump.
        if(isVisibleToUser){
            if (activity != null && !TextUtils.isEmpty(courseId)) {
                WebServiceARouterTurn.getWebService()
                    .goToCourseDetailActivity(requireActivity(), courseId)
            }
        }
    }

    override fun initData() {
        QHLog.i("setUserVisibleHint","initData:")
        if(isVisibleToUser){
            if (activity != null && !TextUtils.isEmpty(courseId)) {
                WebServiceARouterTurn.getWebService()
                    .goToCourseDetailActivity(requireActivity(), courseId)
            }
        }
    }
}
