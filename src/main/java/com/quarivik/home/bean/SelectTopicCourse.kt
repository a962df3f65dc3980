/*
 * Course record with defaults on every property, so it can be built empty and Java-serialized.
 */
package com.quarivik.home.bean

import java.io.Serializable

data class SelectTopicCourse(
    var cover: String = "",
    var id: Int = 0,
    var learnNum: Int = 0,
    var subtitle: String = "",
    var teacherNames: String = "",
    var title: String = "",
    var memberLevel: String = "",
    var videoNum: Int = 0
):Serializable
