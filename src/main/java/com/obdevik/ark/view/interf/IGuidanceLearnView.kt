/*
 * Guidance-learning callbacks for course detail with its function list, community info per
 * platform, video info for playback, a function dialog, more live items, and errors.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.study.CalendarCourseLiveInfo
import com.obdevik.common.bean.study.CommunityInfo
import com.obdevik.common.bean.study.CourseDetailInfo
import com.obdevik.common.bean.study.IntStrBean

interface IGuidanceLearnView : IBaseView {

    fun onCourseDetailSuccess(courseDetailInfo: CourseDetailInfo,functionList: ArrayList<IntStrBean>)

    fun onCommunityInfoSuccess(platform: Int, communityInfo: CommunityInfo)

    /**
     * replayId is a default argument declared on the interface, so callers may omit it and get 0;
     * Kotlin forbids implementations from redeclaring that default.
     */
    fun onCourseVideoIdSuccess(
        videoId: String,
        resourceId: Int,
        resourceName: String,
        videoType: String,
        replayId: Int = 0
    )

    fun onFailure(errorMsg: String)

    fun showFunctionDialog(communityInfo: CommunityInfo, dialogType: Int)

    fun onShowMoreLiveList(liveList: List<CalendarCourseLiveInfo>?)


}
