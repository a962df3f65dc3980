/*
 * Mutable, serializable record with every property defaulted, so it can be built with no
 * arguments.
 */
package com.obdevik.tk.model

import java.io.Serializable

/**
 * Flags such as isDelete and isLeaf are Int rather than Boolean and default to 0.
 */
data class KnowledgeTree(
    var createTime: String = "",
    var disciplineId: Int = 0,
    var headId: Int = 0,
    var id: Int = 0,
    var isDelete: Int = 0,
    var isLeaf: Int = 0,
    var level: Int = 0,
    var name: String = "",
    var nameWrap: String = "",
    var operator: String = "",
    var parentId: Int = 0,
    var type: Int = 0,
    var updateTime: String = ""
): Serializable
