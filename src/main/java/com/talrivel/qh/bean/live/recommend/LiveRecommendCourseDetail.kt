/*
 * Mutable holder for one recommended live course's display, pricing, timing and activity fields,
 * which default to null, zero or empty.
 */
package com.talrivel.qh.bean.live.recommend

class LiveRecommendCourseDetail {

    var imgUrl: String? = null
    var courseName: String? = null
    var originalPrice = 0f
    var teachers: String? = null
    var price = 0f
    var courseId: String? = null
    var activityType = 0
    var teachersData: List<TeachersData>? = null
    var classType: String? = null
    var courseLabel: String? = null
    var liveState: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var activityStartTime: Long = 0
    var activityEndTime: Long = 0
    var activityPrice = 0f
    var courseLevel = 0
    var salesVolume: Long = 0
    var activityTimeRemaining = 0
    var faceStartTime: Long = 0
    var pcImgUrl: String? = null
    /**
     * Unlike pcImgUrl, the app and H5 image URLs start as empty strings rather than null, though
     * they stay nullable; activityText is never null.
     */
    var appImgUrl: String? = ""
    var h5ImgUrl: String? = ""
    var type = 0
    var activityText: String = ""
    var coursePackageId = 0

}
