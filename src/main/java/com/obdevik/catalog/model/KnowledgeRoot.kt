/*
 * Groups a knowledge name with its ids, titles and videos; every field defaults to empty.
 */
package com.obdevik.catalog.model

data class KnowledgeRoot(
    var knowledgeName: String = "",
    var knowledgeIds: MutableList<Int> = arrayListOf(),
    var knowledgeTitles: MutableList<String> = arrayListOf(),
    var knowledgeVideoRespVOList: MutableList<KnowledgeVideo> = arrayListOf()
)
