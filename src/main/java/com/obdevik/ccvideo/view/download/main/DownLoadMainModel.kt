/*
 * Loads downloaded course records from ArkVideoDownloadDao and passes them straight to the bound
 * view. The call runs on the calling thread, and both the view and the list are force-unwrapped,
 * so either being null throws.
 */
package com.obdevik.ccvideo.view.download.main

import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.common.base.model.BaseModel

class DownLoadMainModel(view: IDownLoadMainView) : BaseModel<IDownLoadMainView>(view), IDownLoadMainModel<IDownLoadMainView> {
    private var listCourseInfos: List<ArkCourseInfoDownloadBean>? = null

    override fun getFinshAllCourse() {
        listCourseInfos = ArkVideoDownloadDao.loadCourseInfos()
        view!!.getDownLoadAllCourse(listCourseInfos!!)
    }
}
