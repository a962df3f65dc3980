/*
 * Groups the bookmark, style and note ReqVo lists for one content id, each starting empty.
 */
package com.obdevik.ark.model.book

data class EBookChapterUserContent(
    var contentId: Int = 0,
    var ebookUserBookmarkVOList: List<ReqVo> = mutableListOf(),
    var ebookUserContentStyleVOList: List<ReqVo> = mutableListOf(),
    var ebookUserNoteVOList: List<ReqVo> = mutableListOf()
)
