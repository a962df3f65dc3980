package com.obdevik.ccvideo.model

data class CourseSummary(
    var isSummaryEnabled: Int = 0,//获取AI总结开关 1 有课程预览；0无课程预览；
    var summaryCourseOverview: String = "", //课程AI总结 - 课程概览
    var summaryKeyPoints: String = "", //课程AI总结 - 课程重点
    var summaryStatus: Int = 0 //AI预览生成状态 1 生成中  2完成
) {

    //判断是否是AI生成
    fun isCourseSummary(): Boolean {
        // True only when the summary is enabled (1) and generation has completed (2). Status 1
        // still means not ready.
        return isSummaryEnabled == 1 && summaryStatus == 2;
    }
}
