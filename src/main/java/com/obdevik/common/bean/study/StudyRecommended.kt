/*
 * Models one recommended course for a multi-type list: a mutable bean whose fields are set after
 * construction, with getItemType returning dataType so the adapter can choose a layout. Nested
 * Audition and Teacher classes hold the course's audition clips and its teachers.
 */
package com.obdevik.common.bean.study

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 优课推荐-课表实体类
 */

class StudyRecommended : MultiItemEntity {

    var courseId: String? = null //课程id
    var classTypeId: String? = null //课程类型id
    var courseType: String? = null //直播类型id
    var activitys: List<String>? = null
    var courseName: String? = null //课程的名字
    var courseDetails: String? = null //课程详情
    var subTitle: String? = null //必修/选修
    var courseUrl: String? = null //课程图片的地址
    var h5ImgUrl: String? = null //app课节详情图片url
    var pcImgUrl: String? = null //pc端课节图片地址
    var price: Double = 0.toDouble() //价钱
    var originalPrice: Double = 0.toDouble() //原价
    var stock: Int = 0 //库存
    var purchaseNumber: Int = 0 //课程购买数量
    var status: String? = null //状态
    var startTime: Long = 0 //开始时间
    var endTime: Long = 0 //结束时间
    var iftwo: String? = null //0表示一对一,1表示一对多
    var courseSynopsis: String? = null //小节数量
    var categoryId: String? = null
    var categoryName: String? = null
    var teachers: List<Teacher>? = null
    var years: String? = null
    var isProblem: String? = null//答疑课程为：’0‘；不是答疑课程：'1'
    var isTestPaper: Int = 0//0代表（0是，1否），是：试卷列表，否则跳课程课节列表
    var ifPurchase: Int = 0//（0是，1否）前端用来展示未购买或已购买
    var courseLabel: String? = null//课程标签答疑，伴读
    var audition: List<Audition>? = null
    var classHour: Int = 0//课时
    var faceStartTime: Long = 0//直播答疑上课开始时间
    var commonProblem: String? = null//直播答疑：每月什么时间上课
    var titleImageUrl: String? = null
    var mobileDetailsImageUrl: String? = null//课节详情图片URL
    var liveAddress: String? = null//课节动态二维码url
    var liveState: String? = null//直播状态0未开始,1直播中，2已结束
    var liveType: String? = null//0未选择，1直播，2回放
    var currentTime: Long = 0
    var delTime: Long = 0
    var activityMap: String? = null //活动：0无活动，1特训营活动，2寒假活动，3安工备考营活动，4高分班活动
    /**
     * Defaults to 2, so every item is type 2 unless this is reassigned before the adapter reads
     * it.
     */
    var dataType = 2
    override fun getItemType(): Int {
        return dataType
    }
    /**
     * All three fields are non-null, so each Audition needs content, name and videoType when it is
     * constructed.
     */
    data class Audition(
            var content: String,
            var name: String,
            var videoType: String
    )
    /**
     * teacherId is an Int, unlike the String courseId above.
     */
    data class Teacher(
            var teacherId: Int,
            var teacherName: String,
            var teacherUrl: String

    )
}
