/*
 * Holds the state of the download list screen. intDownLoadingData reads the unfinished queue from
 * CatalogDownloadManager and turns each entry into a QueueDataDisplay with its status, speed and
 * progress. It reuses earlier display objects so that speed can be measured between calls. Edit
 * mode, select-all and item clicks then change the Compose states on those objects, and each
 * change recomputes the flags exposed as LiveData.
 */
package com.obdevik.download.loading

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obdevik.common.basemvvm.viewmodel.BaseViewModel
import com.obdevik.database.entity.catalog.DownloadStatus
import com.obdevik.download.CatalogDownloadManager
import com.qh.tool.log.QHLog

class DownloadingViewModel : BaseViewModel() {
    val _isEditMode = MutableLiveData(false)
    val _isSelectAll = MutableLiveData(false)
    /**
     * _isSelect means at least one item is selected, and _isSelectAll means every item is.
     */
    val _isSelect = MutableLiveData(false)
    val _isAllDownLoading = MutableLiveData(false)
    var _downloadQueueDataList = MutableLiveData<List<QueueDataDisplay>>(ArrayList())
    fun isEditModeLiveData(): LiveData<Boolean> = _isEditMode
    fun isSelectAllLiveData(): LiveData<Boolean> = _isSelectAll
    fun isSelectLiveData(): LiveData<Boolean> = _isSelect
    fun isAllDownLoading(): LiveData<Boolean> = _isAllDownLoading
    fun getDownloadQueueDataListLiveData(): LiveData<List<QueueDataDisplay>> = _downloadQueueDataList


    /**
     * Switching edit mode clears all selection and gives every current item fresh isSelect and
     * isEdit states.
     */
    fun setEditMode(isEditMode: Boolean) {
        _isEditMode.value = isEditMode
        _isSelectAll.value = false
        _isSelect.value = false
        _downloadQueueDataList.value?.forEach {
            it.isSelect = mutableStateOf(false)
            it.isEdit = mutableStateOf(isEditMode)
        }

    }

    fun setSelectAll(isSelectAll: Boolean) {
        _isSelectAll.value = isSelectAll
        _isSelect.value = isSelectAll
        _downloadQueueDataList.value?.forEach {
            it.isSelect.value = isSelectAll
        }
    }

    fun intDownLoadingData() {
        QHLog.i("intDownLoadingData", "下载中")
        val downloadQueue = CatalogDownloadManager.getDownloadUnFinishQueue()
        val list = downloadQueue.values.toMutableList()
        val queueDataDisplays: MutableList<QueueDataDisplay> = mutableListOf()

        // Each entry is matched to an earlier display object by id, so lastSize and lastTime carry
        // over; entries that left the queue drop out because the list is rebuilt.
        for (queueData in list) {
            val queueDataDisplay =
                _downloadQueueDataList.value?.find {
                    it.downloadQueueData.id == queueData.id
                } ?: QueueDataDisplay()
            queueDataDisplay.downloadStatus.value =
                queueData.courseInfoNodeResource.downloadStatus

            // 识别上次对比的currentSize值计算当前下载速度
            val currentTime = System.currentTimeMillis()
            val currentSize = queueData.currentSize
            // lastTime is 0 only on a new display object, so the first pass records a baseline and
            // leaves speedSize unchanged.
            if (queueDataDisplay.lastTime != 0L) {

                val speed = currentSize - queueDataDisplay.lastSize
                val timeDiff = currentTime - queueDataDisplay.lastTime
                // Speed is per second: 500000 more since a pass 250 ms earlier gives
                // 500000*1000/250 = 2000000, and a zero time gap yields 0.
                queueDataDisplay.speedSize.value = if (timeDiff > 0) {
                    (speed * 1000L) / timeDiff
                } else {
                    0L
                }
            }
            queueDataDisplay.currentSize.value = currentSize
            queueDataDisplay.currentSize.value = currentSize
            queueDataDisplay.currentSize.value = currentSize

            queueDataDisplay.lastSize = currentSize
            queueDataDisplay.lastTime = currentTime

            queueDataDisplay.downloadQueueData = queueData
            val totalSize = queueDataDisplay.downloadQueueData.totalSize
            var progress = 0f
            // With 300 of 1200, progress is 0.25; a total of 0 or less leaves progress at 0.
            if (totalSize > 0) {
                progress = currentSize.toFloat() / totalSize
                progress = progress.coerceIn(0f, 1f) // 确保进度在 0 到 1 之间
            }

            queueDataDisplay.progress.value = progress
            QHLog.i(
                "intDownLoadingData",
                "progress:$progress" + "currentSize:${currentSize}" + "totalSize:${totalSize}"
            )
            queueDataDisplays.add(
                queueDataDisplay
            )
        }
        // The list must be set before checkAllDownLoading, which reads it.
        _downloadQueueDataList.value = queueDataDisplays
        _isAllDownLoading.value = checkAllDownLoading()

    }

    // True while any item is downloading or waiting
    fun checkAllDownLoading(): Boolean {
        // An empty or null list gives false.
        return _downloadQueueDataList.value?.any {
            it.downloadStatus.value == DownloadStatus.DOWNLOAD.code ||
                    it.downloadStatus.value == DownloadStatus.WAIT.code
        } ?: false
    }

    fun onClickQueueData(queueDataDisplay: QueueDataDisplay) {
        // In edit mode a click toggles the item's selection. Otherwise it flips the displayed
        // status, where DOWNLOAD becomes PAUSE and any other status becomes DOWNLOAD.
        if (_isEditMode.value == true) {
            queueDataDisplay.isSelect.value = !queueDataDisplay.isSelect.value
            _isSelect.value = _downloadQueueDataList.value?.any { it.isSelect.value } ?: false
            _isSelectAll.value = _downloadQueueDataList.value?.all { it.isSelect.value } ?: false
        } else {
            if (queueDataDisplay.downloadStatus.value == DownloadStatus.DOWNLOAD.code) {
                queueDataDisplay.downloadStatus.value = DownloadStatus.PAUSE.code
            } else {
                queueDataDisplay.downloadStatus.value = DownloadStatus.DOWNLOAD.code
            }
        }
        _isAllDownLoading.value = checkAllDownLoading()
    }
}
