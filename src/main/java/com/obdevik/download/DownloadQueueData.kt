/*
 * Holds one queued download's progress, error text and course resource, plus nullable handles to
 * up to three kinds of downloader.
 */
package com.obdevik.download

import com.baijiayun.download.DownloadTask
import com.bokecc.sdk.mobile.download.Downloader
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.download.utils.HdDownLoadUtils

/**
 * Every field has a default, so a new entry starts with an empty id, zero sizes and no downloader
 * attached.
 */
data class DownloadQueueData(
    var id: String = "", var userProductId: Int = 0, var currentSize: Long = 0,
    var totalSize: Long = 0, var errorTip: String = "",
    var courseInfoNodeResource: CourseInfoNodeResource = CourseInfoNodeResource(),
    var hdDownloader: HdDownLoadUtils? = null,//Hd的下载任务
    var ccvideotask: Downloader? = null,//CC视频的下载任务
    var downloadTask: DownloadTask? = null//百家云的下载任务
)
