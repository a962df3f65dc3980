/*
 * Holds a label's name, rank, parent and discipline ids, with empty-string and -1 defaults.
 */
package com.obdevik.common.bean.qa

data class QuestionDetailLabelBean(
    var createTime:String = "",
    var disciplineId:Int = -1,
    var iddisciplineId:Int = -1,
    var isDelete:Int = -1,
    var name:String = "",
    var operator:String = "",
    var parentId:Int = -1,
    var rank:Int = -1,
    var updateTime:String = ""
)
