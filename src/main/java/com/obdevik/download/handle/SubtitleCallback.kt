/*
 * Receives the subtitle list for one replay. It saves the whole response as JSON in preferences,
 * under PLAYBACK_SUBTITLE_DATA plus the replay id. Each subtitle track that is present is then
 * downloaded to a file by its own coroutine. The coroutines use a new unscoped CoroutineScope, so
 * nothing cancels them when a screen or download ends.
 */
package com.obdevik.download.handle

import com.bokecc.sdk.mobile.live.common.network.base.CCRequestCallback
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo
import com.google.gson.Gson
import com.obdevik.common.utils.SpAppUtils
import com.obdevik.download.utils.CatalogFileUtil
import com.qh.tool.log.QHLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubtitleCallback(private val replayId: String) :
    CCRequestCallback<ReplayUrlInfo.SubtitleData> {
    override fun onSuccess(subtitleData: ReplayUrlInfo.SubtitleData?) {
        // A null subtitleData serializes to "null", and that text is still stored.
        val subtitleJson = Gson().toJson(subtitleData)
        val key = CCPlayBackVideoDownload.PLAYBACK_SUBTITLE_DATA + replayId
        SpAppUtils.putString(key, subtitleJson)
        val path = CatalogFileUtil.subtitleDownloadPath
        subtitleData?.subtitle?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val url = it.url
                // The path, replay id and suffix are joined directly: a replay id of "42" gives
                // path + "42subtitle.srt", so any separator must come from subtitleDownloadPath.
                CCPlayBackVideoDownload.downLoadSubtitle(url, "$path${replayId}subtitle.srt")
            }
        }
        subtitleData?.subtitle2?.let {
            CoroutineScope(Dispatchers.IO).launch {
                val url = it.url
                // The second track uses the suffix "subtitle2.srt", so the two tracks never
                // overwrite each other.
                CCPlayBackVideoDownload.downLoadSubtitle(url, "$path${replayId}subtitle2.srt")
            }
        }
    }

    override fun onFailure(errorCode: Int, errorMsg: String) {
        // On failure the error is only logged; no preferences entry or subtitle file is written.
        QHLog.i("getSubtitles", "getSubtitles: $errorMsg")
    }

}
