/*
 * Holds a paper's metadata and its parts as PartVOList entries, which nest the questions; every
 * property has a default, so an instance can be built without arguments.
 */
package com.obdevik.tk.model

data class PaperQuestions(
    var combinationMode: Int = 0,
    var createTime: String = "",
    var disciplineId: Int = 0,
    var disciplineNameWrap: String = "",
    var id: Int = 0,
    var isDelete: Int = 0,
    var name: String = "",
    var operator: String = "",
    var partVOList: List<PartVOList> = arrayListOf(),
    var scoreSetting: Int = 0,
    var status: Int = 0,
    var totalQuestionNum: Int = 0,
    var updateTime: String = "",
    var year: Int = 0
)
