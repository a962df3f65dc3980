package com.obdevik.common.bean.study

import java.io.Serializable

/**
 * Every field has a default, so ReplayVideoInfo() builds a blank record; only videoType is
 * nullable, so readers must handle both null and empty.
 */
data class ReplayVideoInfo(
    var courseId: Int = 0 ,       //课程ID
    var productId: Int = 0 ,      //商品id
    var productName: String = "" ,    //商品名字
    var productSkuId: Int = 0 ,       //商品单Id
    var curriculumId: Int = 0 ,       //课节ID
    var roomId: String = "" ,         //直播间 ID
    var videoId: String = "" ,       //视频id videoId
    var videoName: String = "" ,       //视频名字
    var enterVar: String = "导学页" ,  //进入来源（导学页进入，目录进入）
    var resourceId: Int = 0 ,    //资源id
    var recordId: Int = 0 ,    //记录id
    var chapterId: Int = 0 ,    //章节id

    var isCache: Boolean = false,   //是否为缓存视频
    var downloadPath: String = "",   //缓存视频地址

    var videoType: String? = "",   // 视频类型
    var lastTimeOffset: Int = 0 ,    //上次播放秒数

):Serializable{
    /**
     * The name the replay callers use for [isCache]: true when the replay plays from a downloaded
     * file.
     */
    @get:JvmName("isLocal")
    var local: Boolean
        get() = isCache
        set(value) {
            isCache = value
        }
}
