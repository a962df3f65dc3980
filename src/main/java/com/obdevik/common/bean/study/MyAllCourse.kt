/*
 * Mutable course record whose fields start as null or zero, so readers must handle missing
 * strings, lists and teachers; teachers are nested Teachers values.
 */
package com.obdevik.common.bean.study

class MyAllCourse {
    var id: String? = null
    var productImg: String? = null
    var levelTotal = 0
    var level: String? = null
    var catalogId: String? = null
    var catalogName: String? = null
    var status = 0
    var examIds: List<Long>? = null
    var userId: String? = null
    var title: String? = null
    var startRecentTime: String? = null
    var endRecentTime: String? = null
    var localTime: String? = null
    var teachers: List<Teachers>? = null
    var classType = 0
    var studyStatus = 0
    var delAt: Long = 0
    var classhour = 0
    var topTime: Long = 0
    var state = 0 //课程状态

    /**
     * Unlike the outer class, Teachers has no defaults, so every field must be supplied.
     */
    data class Teachers(
        var id: Int,
        var name: String,
        var headImgUrl: String
    )

}
