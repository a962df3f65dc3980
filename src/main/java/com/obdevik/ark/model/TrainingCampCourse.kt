/*
 * Holds one training camp course as mutable fields that default to empty strings or zero; being
 * Serializable, it can be written through Java serialization.
 */
package com.obdevik.ark.model

import java.io.Serializable

data class TrainingCampCourse(
        var campus: String = "",
        var closeTime: String = "",
        var id: Int = 0,
        var name: String = "",
        var noticeFile: String = "",
        var startTime: String = "",
        var teacherName: String = "",
        var teacherPhone: String = "",
        var type: String = ""
):Serializable
