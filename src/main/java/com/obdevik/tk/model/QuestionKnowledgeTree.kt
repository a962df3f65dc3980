/*
 * Links one question to one knowledge point by questionId and knowledgeId, and is Serializable so
 * Java serialization can carry it whole.
 */
package com.obdevik.tk.model

import java.io.Serializable

data class QuestionKnowledgeTree(
    var id: Int = 0,
    var createTime: String = "",
    var knowledgeId: Int = 0,
    var knowledgeTreeName: String = "",
    // 知识点展示文字
    var knowledgeTreeNameWrap: String = "",
    var questionId: Int = 0,
    var updateTime: String = ""
) :Serializable
