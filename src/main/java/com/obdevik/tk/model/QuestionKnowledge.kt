/*
 * Models one node of a knowledge tree: nodes nest through children and link upward by parentId,
 * and isSelect keeps a local selection flag.
 */
package com.obdevik.tk.model

data class QuestionKnowledge(
    var children: List<QuestionKnowledge> = mutableListOf(),
    var createTime: String = "",
    var id: Int = 0,
    var isLeaf: Int = 0,
    var level: Int = 0,
    var name: String = "",
    var operator: String = "",
    var parentId: Int = 0,
    var path: String = "",
    var value: String = "",
    var type:Int = 0,

    var isSelect:Boolean = false,
)
