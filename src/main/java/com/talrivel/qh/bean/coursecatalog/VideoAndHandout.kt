package com.talrivel.qh.bean.coursecatalog

/** A video or handout under a catalog node (CourseCatalogRoot.videoAndHandout). */
class VideoAndHandout {
    var id: String? = null
    var name: String? = null
    var videoType = 0
    var content: String? = null
    var liveId: String? = null
    var startTime: Long = 0
    var endTime: Long = 0
    var datatype = 0
    var sort = 0
}
