/*
 * Requests info for all video ids in one batch, hides the loading view, copies each returned name
 * onto the EBookVideo with the same vid, then publishes the list.
 */
package com.obdevik.ark.book.base

import com.alibaba.fastjson.JSONArray
import com.obdevik.ark.model.book.EBookVideo

internal suspend fun loadVideoInfoList(videoList: List<EBookVideo>, model: EBookViewModel) {
    val videoIds = JSONArray()
    videoList.forEach {
        videoIds.add(it.videoVid)
    }
    val bookVideoInfoList = model.eBookRepository.postEBookBatchVideoIds(videoIds)
    model.postShowTransLoadingViewEvent(false)
    bookVideoInfoList?.let {
        val bookVideoInfoListMap = it.associateBy { data -> data.vid }
        videoList.forEach { ebookVideo ->
            val videoInfoData = bookVideoInfoListMap[ebookVideo.videoVid]
            ebookVideo.name = videoInfoData?.name.orEmpty()
        }
    }
    // The list is published even when the response is null, with its names left unchanged.
    model._booKVideoInfoList.value = videoList
}
