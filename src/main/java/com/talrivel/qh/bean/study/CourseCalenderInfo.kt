package com.talrivel.qh.bean.study

/**
 * Plain value holder; equality and hashCode compare all nine fields.
 */
data class CourseCalenderInfo(
    //课程Id
	val courseId: String,
    //课程名称
	val courseName: String,
    //视频章节Id
	val videoId: Int,
	//视频章节名称
	val videoName: String,
	//视频章节Url
	val videoUrl:String,
	//开始时间SetTime值
	val startTime:Long,
	//结束时间SetTime值
	val endTime:Long,
	//直播状态
	val liveStatus:Int,
	//直播供应商
	val supplier:Int
)
