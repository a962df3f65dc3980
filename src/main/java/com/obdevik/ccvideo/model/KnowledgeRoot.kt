/*
 * Groups one knowledge name with its ids and KnowledgeVideo entries.
 */
package com.obdevik.ccvideo.model

data class KnowledgeRoot (
    var knowledgeName:String ="",
    var knowledgeIds: MutableList<Int> = ArrayList(),
    var knowledgeVideoRespVOList: MutableList<KnowledgeVideo> = ArrayList()
)
