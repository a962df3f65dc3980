/*
 * Holds one live session's replay: its ids, playback and offline-package URLs, start and stop
 * times as strings, duration and title.
 */
package com.obdevik.common.bean.arkcatalog

/**
 * Every property is required, with no defaults; only ccId and id can be reassigned after
 * construction.
 */
data class ReplayRecord(
    var ccId: String,
    var id: Int,
    val liveId: Int,
    val recordVideoDuration: Int,
    val ccRecordVideoId: String,
    val replayUrl: String,
    val startTime: String,
    val stopTime: String,
    val title: String,
    val offlinePackageUrl: String,
    val baiJiaYunId: String,
    val baiJiaYunRecordVideoId: String,
    val isCommentGroup: Int,
)
