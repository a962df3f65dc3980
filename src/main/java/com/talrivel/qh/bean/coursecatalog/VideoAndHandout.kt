package com.talrivel.qh.bean.coursecatalog

/**
 * A video or handout under a catalog node (CourseCatalogRoot.videoAndHandout). The type codes and times stay as
 * the server's text: the catalogue compares datatype/videoType with "0"/"1"/"2" and parses the times itself.
 */
class VideoAndHandout {
    var id: String? = null
    var name: String? = null
    var videoType: String? = null
    var content: String? = null
    var liveId: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var datatype: String? = null
    var sort = 0
}
