/*
 * Handles the record search response for one queue entry. A result of "OK" with a non-empty
 * offlinePackageUrl is written into the entry's ccReplayInfo, and the package download starts.
 * Every other outcome ends the entry: network failure, a non-OK result, malformed JSON or an empty
 * URL. The entry gets an error tip, a DownloadRefresh is posted and arkDownLoadSuccess is called.
 * For example, {"result":"OK","record":{"offlinePackageUrl":""}} takes the empty-URL branch with
 * its own tip.
 */
package com.obdevik.download.handle

import android.text.TextUtils

import com.bokecc.okhttp.Call
import com.bokecc.okhttp.Callback
import com.bokecc.okhttp.Response
import com.obdevik.download.CatalogDownloadManager
import com.obdevik.download.DownloadQueueData
import com.obdevik.download.DownloadRefresh

import java.io.IOException

import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

class OfflinePackageUrlCallback(
    private val videoDownloadInfo: DownloadQueueData,
    private val download: CCPlayBackVideoDownload
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        reportRequestError()
    }

    override fun onResponse(call: Call, response: Response) {
        // string() reads the whole body at once, on OkHttp's callback thread.
        val responseStr = response.body().string()
        try {
            val responseObj = JSONObject(responseStr)
            // A missing key or a non-JSON body throws JSONException. That exception is printed
            // below and reported to the listener as a request error.
            val result = responseObj.getString("result")
            // Exact, case-sensitive match; any other value counts as a request error.
            if (result == "OK") {
                val record = responseObj.getJSONObject("record")
                val offlinePackageUrl = record.getString("offlinePackageUrl")
                if (!TextUtils.isEmpty(offlinePackageUrl)) {
                    val resourceInfo = videoDownloadInfo.courseInfoNodeResource
                    val ccReplayInfo = resourceInfo.ccReplayInfo
                    ccReplayInfo.offlinePackageUrl = offlinePackageUrl
                    resourceInfo.ccReplayInfo = ccReplayInfo
                    // The download starts on the callback thread, now with the URL set.
                    download.startDownload(videoDownloadInfo)
                } else {
                    val downloadData = CatalogDownloadManager.getVideoDownloadingByKey((videoDownloadInfo.id))
                    // This tip differs from reportRequestError's, so the UI can tell "no package
                    // yet" apart from a failed request.
                    if (downloadData != null) downloadData.errorTip = "暂无下载地址，请稍后再试"
                    EventBus.getDefault().post(DownloadRefresh())
                    // Like the failure paths, this ends the entry through the success callback.
                    download.listener?.arkDownLoadSuccess(videoDownloadInfo.id)
                }
            } else {
                reportRequestError()
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            reportRequestError()
        }
    }

    /**
     * Shared by the network-failure, non-OK and JSON-error paths.
     */
    private fun reportRequestError() {
        val downloadData = CatalogDownloadManager.getVideoDownloadingByKey(videoDownloadInfo.id)
        if (downloadData != null) {
            downloadData.errorTip = "请求下载地址错误，请稍后再试"
            // Only this path sends arkHandleExceptionMessage, and only while the entry is still
            // registered.
            download.listener?.arkHandleExceptionMessage(
                downloadData.errorTip,
                videoDownloadInfo.id
            )
        }
        // The refresh and the success callback run even when the entry is no longer registered.
        EventBus.getDefault().post(DownloadRefresh())
        download.listener?.arkDownLoadSuccess(videoDownloadInfo.id)
    }
}
