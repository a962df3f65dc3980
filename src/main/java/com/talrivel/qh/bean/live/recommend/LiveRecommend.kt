/*
 * Live recommendation data: one LocationOne slot plus a list of course details.
 */
package com.talrivel.qh.bean.live.recommend

class LiveRecommend {

    var locationOne: LocationOne? = null
    var locationTwo: List<LiveRecommendCourseDetail>? = null

}
