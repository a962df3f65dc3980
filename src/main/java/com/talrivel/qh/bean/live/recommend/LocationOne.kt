/*
 * Describes the first recommendation slot. Two separate constant pairs reuse the strings "0" and
 * "1", so a code has meaning only against its own pair.
 */
package com.talrivel.qh.bean.live.recommend

class LocationOne {
    companion object {

        @JvmStatic
        val LocationOneCourse = "0"

        @JvmStatic
        val LocationOneUrl = "1"

        @JvmStatic
        val ExamSeason22 = "0"

        @JvmStatic
        val ExamSeason23 = "1"

    }

    var imgUrl: String? = null
    var parameter: String? = null
    var type = 0
    var h5ImgUrl: String? = ""
    var positionOneExamSeason: String? = ""
}
