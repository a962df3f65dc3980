/*
 * Holds the display model for one row of the downloading list. Its MutableState fields are read by
 * Compose and written by DownloadingViewModel, while lastSize and lastTime keep the previous
 * sample used for speedSize.
 */
package com.obdevik.download.loading

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.obdevik.download.DownloadQueueData

data class QueueDataDisplay(
    var isEdit: MutableState<Boolean> = mutableStateOf(false),
    var isSelect: MutableState<Boolean> = mutableStateOf(false),
    var downloadStatus: MutableState<Int> = mutableStateOf(0),
    var currentSize: MutableState<Long> = mutableStateOf(0),
    var progress: MutableState<Float> = mutableStateOf(0f),
    var speedSize: MutableState<Long> = mutableStateOf(0),

    var lastSize: Long = 0,
    var lastTime: Long = 0,
    var downloadQueueData: DownloadQueueData = DownloadQueueData()
) {

}
