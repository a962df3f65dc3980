/*
 * Holds one playback record for a user, product, course and chapter: where the video stands, how
 * much has been learned and when it changed. Every field is mutable and has a default, so a record
 * can be created empty and filled in field by field. The companion constants supply the codes for
 * the source and type fields.
 */
package com.obdevik.database.entity.study

/**
 * 视频播放信息记录（播放进度|已学习的百分比）
 */

data class VideoStudyRecord(
    var id: Long = 0,                   //播放记录id
    var company: Int = 0,               //企业id
    var userId: Int = 0,                //用户id
    var userProductId: Int = 0,         //用户产品id
    var productId: Int = 0,             //商品id
    var productSkuId: Int = 0,          //商品skuId
    var curriculumId: Int = 0,          //课程id
    var chapterId: Int = 0,             //章节id
    var chapterName: String? = null,    //章节名称
    @JvmField
    var isDrag: Int = 0,                //是否拖过到过进度条前面了(0:未拖过 | 1:已拖过)
    var position: Int = 0,             //视频播放的时间位置(单位：秒)
    var videoTotalTime: Int = 0,        //起播时的总时长
    var reportTime: Int = 0,            //防刷

    /**-------------------视频学习详情-------------------**/
    var source: Int = SOURCE_TYPE_LIVING,   //来源(区分m端和ipad端（此次没有关系）)
    var sourceType: Int = 0,                //是否为直播学习详情(0:回放 | 1:直播 | 2:录播（暂时没用到）)

    var type: Int = TYPE_VIDEO,       //播放内容的类型（视频TYPE_VIDEO|电子书TYPE_EBOOK(相关)）
    var learnProgress: Double = 0.0,  //学习进度（单位：秒）

    var ua:String? = null,
    var updateTimeLong: Long = 0L,
    var updateTime: String? = null,
    var createTime: String? = null,
    var upload:Int = 0,

) {
    /**
     * Compile-time codes: a record built with no arguments gets source 2 (SOURCE_TYPE_LIVING) and
     * type 1 (TYPE_VIDEO).
     */
    companion object {
        const val SOURCE_TYPE_REPLAY = 1
        const val SOURCE_TYPE_LIVING = 2
        const val SOURCE_TYPE_RECORD = 3

        /**
         * Type codes are separate from source codes, so a 1 means video only in the type field and
         * replay only in the source field.
         */
        const val TYPE_VIDEO = 1
        const val TYPE_EBOOK = 2
    }
}
