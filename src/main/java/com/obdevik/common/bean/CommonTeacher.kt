/*
 * Holds one teacher's profile record in mutable fields, each defaulting to zero or an empty
 * string, so an instance can be built with no arguments and filled in afterwards.
 */
package com.obdevik.common.bean

/**
 * As a plain class rather than a data class, two instances are equal only when they are the same
 * object, and no copy function is generated.
 */
class CommonTeacher(
    var accountStatus: Int = 0,
    var accountValidate: String = "",
    var answeringPay: Int = 0,
    var auditionVideo: Int = 0,
    var auditionVideoCC: String = "",
    var auditionVideoName: String = "",
    var awards: String = "",
    var businessLine: String = "",
    var company: Int = 0,
    var contact: String = "",
    var contractType: Int = 0,
    var createTime: String = "",
    var graduated: String = "",
    var highestEducation: Int = 0,
    var id: Int = 0,
    var onduty: Int = 0,
    var publicName: String = "",
    var realName: String = "",
    var subject: String = "",
    var teachFeature: String = "",
    var teachMainModule: String = "",
    var teacherAccount: String = "",
    var teacherBrief: String = "",
    var teacherBriefShort: String = "",
    var teacherHead: String = "",
    var teacherLevel: Int = 0,
    var teacherPublicHead: String = "",
    var teacherTime: String = "",
    var teacherType: Int = 0,
    var topicBrief: String = "",
    var topicCardHead: String = "",
    var topicWapHead: String = "",
    var topicWebHead: String = "",
)
