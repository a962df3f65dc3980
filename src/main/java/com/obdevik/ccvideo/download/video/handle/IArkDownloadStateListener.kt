package com.obdevik.ccvideo.download.video.handle

/**
 * Every callback carries videoInfoKey, so one listener can serve several downloads and match each
 * event to its video.
 */
interface IArkDownloadStateListener {
    /**
     * 视频下载进程
     *
     * @param currentSize  已读大小
     * @param totalSize    总大小
     * @param preProcess   当前读取进度
     * @param videoInfoKey 视频信息key
     */
    fun arkDownLoadProcess(
        currentSize: Long,
        totalSize: Long,
        preProcess: Long,
        videoInfoKey: String
    )

    /**
     * 视频下载成功
     *
     * @param videoInfoKey 视频信息key
     */
    fun arkDownLoadSuccess(videoInfoKey: String)

    /**
     * 下载错误消息
     *
     * @param message      异常信息
     * @param videoInfoKey 视频信息key
     */
    fun arkHandleExceptionMessage(message: String, videoInfoKey: String)
}
