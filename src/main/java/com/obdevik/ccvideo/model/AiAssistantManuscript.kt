/*
 * Holds manuscript data: an Int-coded enable flag and a non-null list that starts empty.
 */
package com.obdevik.ccvideo.model

data class AiAssistantManuscript(
    var isManuscriptEnabled: Int = 0,
    var manuscriptRespVOList: MutableList<ManuscriptVO> = mutableListOf()
)
