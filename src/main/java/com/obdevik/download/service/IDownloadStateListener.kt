package com.obdevik.download.service

/**
 * How a download handler reports one queue item back to DownloadService; every call carries the
 * item's key.
 */
interface IDownloadStateListener {
    /** 下载完成 */
    fun arkDownLoadSuccess(videoInfoKey: String)

    /** 下载失败，message 为提示文字 */
    fun arkHandleExceptionMessage(message: String, videoInfoKey: String)

    /** 下载进度 */
    fun arkDownLoadProcess(currentSize: Long, totalSize: Long, videoInfoKey: String)
}
