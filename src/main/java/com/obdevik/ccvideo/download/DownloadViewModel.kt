/*
 * Holds the list of downloaded courses for the UI to observe. The mutable holder is exposed
 * read-only through listCourseInfoLiveData. getFinishAllCourse loads the list from the download
 * DAO and publishes it.
 */
package com.obdevik.ccvideo.download

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.common.basemvvm.viewmodel.BaseViewModel

class DownloadViewModel(state: SavedStateHandle) : BaseViewModel() {


    //下载的课程列表
    val listCourseInfo = MutableLiveData<List<ArkCourseInfoDownloadBean>?>()
    val listCourseInfoLiveData: LiveData<List<ArkCourseInfoDownloadBean>?>
        get() = listCourseInfo

    fun getFinishAllCourse() {
        // The load runs synchronously on the calling thread. Assigning value must happen on the
        // main thread.
        listCourseInfo.value = ArkVideoDownloadDao.loadCourseInfos()
    }


}
