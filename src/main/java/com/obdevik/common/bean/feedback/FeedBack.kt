package com.obdevik.common.bean.feedback

import com.blankj.utilcode.util.DeviceUtils
import com.obdevik.common.bean.enumbean.CompanyEnum
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.utils.PhoneVersionUtils

/**
 * 问题反馈
 * @property question 反馈内容
 * @property userId 用户id
 * @property company 公司id
 * @property status 状态：0未处理，1已回应，2处理中
 * @property businessId 操作人员id
 * @property terminal 反馈终端（游客端1；企业端2；教师端3；平台端4；PC端5；学生端6）
 * @property terminalV 终端版本号
 * @property equipment 设备机型
 * @property systemV 操作系统版本号
 * @property mobile 举报人联系方式
 * @property type 反馈类型(1：课程反馈、2：功能反馈)
 * @property creator 提交人
 * @property id 主键id
 * @property feedbackPlatform 问题反馈所在平台(1:教师端，2:学生端)
 * @property videoVid 课程vid
 * @property videoHostName 如何找到此课程 学生端：（课程详情页、余额购买>首页>已购课程、辅导班报名成功>首页>我的课程、备考提分）精品课：（首页>精品课...）通用：（首页推荐、消息通知）
 * @property playerVersion 视频播放器版本
 * @property errorMessage 错误信息
 * @property videoName 课程名称
 * @property videoProductName 所属学科
 * @property videoType 课程类型 1课程     2子课程
 */
data class FeedBack(
        var id: Int = 0,
        var company: Int = 0,
        var feedbackPlatform: Int = 1,
        var creator: String? = "",
        var equipment: String = "",
        var images: String = "",
        var mobile: String = "",
        var question: String = "",
        var status: Int = 0,
        var systemV: String = "",
        var terminal: Int = 2, // 安卓端传 2 ， ios 传 3
        var terminalV: String = "",
        var terrace: Int = 1, // 1 为app端 2 为 pc端
        var terraceDetail: Int = 0,
        var type: Int = 0,
        var userId: Int = 0,
        var businessId: Int = 0,
        var playerVersion: String? = null, // 视频播放器版本
        var videoHostName: String? = null ,
        var errorMessage: String? = null ,
        var videoName: String? = null,
        var videoProductName: String? = null,
        var videoType: Int? = null ,
        var videoVid: String? = null ,
        var isUpload: Boolean = false,
        ) {

    /**
     * Fills the passed object, not necessarily this one, from the current user and device. It
     * overwrites these seven fields and leaves the rest untouched.
     */
    fun init(feedBack: FeedBack) {
        // Company is always the QH code here, whatever the caller set before.
        feedBack.company = CompanyEnum.QH.code
        feedBack.creator = UserInfoHolder.userInfo.nickName
        feedBack.equipment = DeviceUtils.getModel()
        feedBack.mobile = UserInfoHolder.userInfo.phone
        // Stores the Android SDK level as a decimal string, for example 33 becomes "33", not the
        // release name.
        feedBack.systemV = DeviceUtils.getSDKVersionCode().toString()
        feedBack.terminalV = PhoneVersionUtils.getVersionName()
        // User fields are read from UserInfoHolder at call time, so later user changes are not
        // reflected.
        feedBack.userId = UserInfoHolder.userInfo.id
    }
}
