/*
 * Holds the relative REST endpoint paths the app calls for course resources, class evaluations,
 * video marks, live and playback player tokens, recommendations and AI assistant data. Each
 * constant is a path with no host and no leading slash, so callers must join it to a base address.
 * Brace segments such as {nodeId} are path parameters to fill in before a request is sent.
 * Interface fields are implicitly public static final, so every path is a compile-time constant.
 */
package com.obdevik.api;

public interface VideoUrlConstant {
    //----------------------【课程资源】----------------------
    String URL_GET_COURSE_RESOURCE_LIST = "app/v1/product/course/curriculum/node/{nodeId}/resource";                                // GET 获取章节下课程资源列表
    String URL_GET_COURSE_EVALUATION = "app/v1/course-evaluation/detail";                                                           // GET 获取课堂评价详情
    String URL_POST_COURSE_EVALUATION = "app/v1/course-evaluation";                                                                 // POST 课堂评价
    /**
     * Unlike its neighbours in this group, it uses the web/v1 prefix and an {id} path parameter.
     */
    String URL_GET_LIVE_BROADCAST_ID = "web/v1/live-broadcast/{id}";                                                                // GET 导播台id
    String URL_POST_COURSE_RESOURCE_LIVE_BJY = "app/v1/baijiayun/live/player/params";                                               // POST 获取百家云直播参数
    //----------------------【视频模块】----------------------
    String POST_VIDEO_MARK_INSERT = "web/v1/user/video/mark/insert";                                                                // POST 保存视频标记
    String PUT_VIDEO_MARK = "web/v1/user/video/mark";                                                                               // PUT 更新视频标记
    /**
     * Shares its base path with PUT_VIDEO_MARK; here the mark to remove is chosen by the {id}
     * segment.
     */
    String DELETE_VIDEO_MARK = "web/v1/user/video/mark/{id}";                                                                       // DELETE 删除视频标记
    String GET_VIDEO_MARK_USER_NOTES = "web/v1/user/video/mark/user-notes";                                                         // GET 获取视频标记批注列表
    String GET_VIDEO_MARK_NOTES = "web/v1/user/video/mark/notes";                                                                   // GET 获取视频标注
    String GET_COURSE_VIDEO_MARK = "app/v1/video-mark/list";                                                                        // GET 获取课程视频标签列表
    //直播
    String GET_BJY_TOKEN = "app/v1/baijiayun/player/token";
    /**
     * Differs from GET_BJY_TOKEN only by the extra playback segment, so the two must not be
     * swapped.
     */
    String GET_PLAYBACK_BJY_TOKEN = "app/v1/baijiayun/playback/player/token";
    String GET_RECOMMEND_RECEIVE_COUPON = "app/v1/operation/recommend/receive-coupon"; //领取优惠券
    String GET_LIVE_DETAIL = "app/v1/operation/recommend/live/new";
    String GET_ALERT_RECOMMEND = "app/v1/operation/recommend/alert/recommend";
    //我的直播
    String GET_USER_REPLAY = "app/v1/user/course/live/replay";

    //AI助手
    String GET_AI_ASSISTANT_AUTO_CHAPTERS="web/v1/auto-chapters/{businessId}";
    /**
     * Takes the same {businessId} placeholder as the other AI assistant paths.
     */
    String GET_AI_ASSISTANT_MANUSCRIPT="web/v1/manuscript/{businessId}";
    String GET_AI_ASSISTANT_PPT_EXTRACTION="web/v1/ppt-extraction/{businessId}";
    /**
     * The placeholder here is {id}, not {businessId}, so code that fills parameters by name must
     * use that key.
     */
    String GET_AI_ASSISTANT_STATUS="web/v1/course/curriculum/{id}/ai-assistant/status";
    String GET_COURSE_SUMMARY="web/v1/course-summary/{businessId}";

}
