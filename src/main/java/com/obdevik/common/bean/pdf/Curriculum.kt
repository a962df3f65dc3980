/*
 * Mutable curriculum entry where every property has a default, plus selection, local and download
 * flags with a file name and path.
 */
package com.obdevik.common.bean.pdf

data class Curriculum(
    var businessLineId: Int = 0,
    var createTime: String = "",
    var id: Int = 0,
    var lectureUrl: String = "",
    var name: String = "",
    var resourceGroupId: Int = 0,

    var isSelected:Boolean=false,
    var isLocal:Boolean=false,
    var isDownLoad:Boolean=false,
    var fileName:String="",
    var filePath:String=""
)
