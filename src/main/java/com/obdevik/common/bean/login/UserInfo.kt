/*
 * Holds one user's profile as a single mutable record; every property has a default, so an
 * instance can be created with no arguments and filled in field by field.
 */
package com.obdevik.common.bean.login

/**
 * Being a data class, equality and copy() cover every property, including the university list; id
 * and the other Int codes default to -1, while gender stays null until set.
 */
data class UserInfo(
    // ✅ 核心业务 ID
    var id: Int = -1,
    var userCode: String? = "",
    var avatar: String = "",
    var birthday: String = "",
    var createTime: String = "",
    var email: String = "",
    var gender: Int? = null,
    var idNumber: String = "",
    var isDelete: Int = -1,
    var isNewUser: Boolean = false,
    var nickName: String = "",
    var phone: String = "",
    var qq: String = "",
    var realName: String = "",
    var registerFrom: Int = -1,
    var school: String = "",
    var status: String = "",
    var type: Int = -1,
    var level: Int = 0,
    var levelName: String = "",
    var deadlineStartTime: String = "",
    var deadlineEndTime: String = "",
    var updateTime: String = "",
    var userName: String = "",
    var wechat: String = "",
    var weibo: String = "",
    var targetUniversityList: List<TargetUniversity> = arrayListOf(),
    var noticePhone: String? = "",
    var noticePhoneStatus: Int = 0,
    // 账户余额（旧版“我的”页头显示）
    var arkBalance: Double = 0.0,
)
