/*
 * Lists registration platforms, each pairing a numeric code with a display message.
 */
package com.obdevik.common.bean.enumbean

enum class RegisterPlatformEnum(val code:Int,val msg:String) {

    IQH_APP(1,"示例学苑app"),
    IQH_HD(11,"示例学苑HD"),
}
