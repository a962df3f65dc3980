/*
 * Serializable teacher record; every field defaults to zero or an empty string, so it can be built
 * without arguments.
 */
package com.obdevik.common.bean.advertpopup

import java.io.Serializable

data class TeacherRespVOS(
    var id: Int = 0,
    var name: String = "",
    var teacherBriefShort: String = "",
    var teacherHead: String = "",
    var topicWebHead: String = "",
    var topicWapHead: String = "",
    var topicCardHead: String = "",
) : Serializable
