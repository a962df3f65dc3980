/*
 * Holds one course catalog entry, either a content resource or a live lesson, as a mutable data
 * class whose fields default to zero, empty or -1. Its two methods derive the catalog type and
 * replay availability from resourceType and clientReplayStatus, so callers need not compare the
 * raw codes.
 */
package com.obdevik.common.bean.arkcatalog

data class CourseResource(
    var duration: Int? = 0,
    var startTime: String? = "", //开始时间
    var endTime: String? = "", //结束时间
    var imageUrl: String? = "",
    var isAllowAudition: Int? = 0,
    var isCreateReplay: Int? = 0,
    var isProvideReplay: Int? = 0,//是否提供回放 1-提供，0-不提供
    var isShowReplay: Int? = 0, //是否有回放
    var lectureUrl: String? = "",
    var resourceId: Int? = 0,
    var resourceName: String? = "",
    var size: Int? = 0, //直播课剩余人数
    var resourceSource: Int? = 0,
    var resourceStatus: Int? = 0,
    var resourceType: Int? = 0,//	资源类型，1-内容资源，2-直播课
    var roomId: String? = "",
    var teacherIds: String? = "",
    var type: Int? = 0,
    var clientReplayStatus: Int? = 0,//客户端回放状态 1-直播未开始；2-直播进行中；3-直播结束，回放准备中；4-有回放视频； 5-回放制作中，已结束直播>30分钟 ；6-回放制作失败，已结束直播>30分钟 ；-1--
    var vid: String? = "",
    var sort: Long = 0,
    var localPath: String? = "", //内容资源在本地的路径
    var chapterId: String? = "", //内容资源在某个直播课下面的id
    var videoType: String? = "", //COSS（oss视频）
    var videoToken: String? = "",  //	视频token
    var state: Int? = -1,  // 0-正常课节//1-课程下线//2-课节下线//3-直播课节被删除//4-录播过期，不能播放//5-回放制作中
    var learnProgress: Double = 0.0, //学习进度
    var lastLearnDuration: Int = 0, //上次学习课程位置，秒
    var recordId: Int = 0, //直播课回放id
    var h5JumpUrl: String? = "",
    var learningForm: Int = 0,
    var containLearningForm: Int = 0,
    var previewContent: String = "",
    var trainingContent: String = "",
    var previewNodeIdList: List<Int> = arrayListOf(),
    var trainingNodeIdList: List<Int> = arrayListOf(),
    var knowledgeIds: List<Int> = arrayListOf(), //题析视频的知识点id
) {
    /**
     * 目录资源类型
     */
    fun getCourseResourceType(): Int {
        // A content resource returns the content type at once; otherwise the replay status
        // decides. A null in either field matches no constant and falls through.
        return if (resourceType == CourseResourceType.CONTENT_VIDEO) {
             CourseResourceType.CONTENT_VIDEO
        } else if (clientReplayStatus == CourseResourceType.REPLAY_STATUS_NOT_STARTED ||
            clientReplayStatus == CourseResourceType.REPLAY_STATUS_LIVING
        ) {
            // A live lesson that has not started or is ongoing shows as a live entry. Any other
            // status, including null, counts as a replay and reuses the content type.
            CourseResourceType.CATALOG_LIVE
        } else CourseResourceType.CONTENT_VIDEO
             //回放

    }

    fun getIsProvideReplay():Boolean {
        // True only for the status that has a replay video; the isProvideReplay field is not read,
        // and null gives false.
        return clientReplayStatus == CourseResourceType.REPLAY_STATUS_END_PLAYBACK_FINISH //有回放视频
    }
}
