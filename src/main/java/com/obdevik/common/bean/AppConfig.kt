/*
 * Holds app configuration as string fields, with defaults for absent values; @Keep stops shrinking
 * from renaming or removing them.
 */
package com.obdevik.common.bean

import androidx.annotation.Keep

@Keep
data class AppConfig(
    var homeBuyUrl: String = "",
    var isShow23KaoyanCourse: String = "",
    var homeConsultUrl: String = "",
    var phone: String = "400-000-0000",
    var homeBottomConfig: String = "",
    var isNewLogin: String = "0",
    var liveClass: String = "",
    var examConfig: String = "",
    var homeTabIndicatorUrl: String = "",
    var homeTopBgUrl: String = ""
)
