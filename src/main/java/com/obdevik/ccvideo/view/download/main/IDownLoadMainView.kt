/*
 * View contract that receives the loaded list of downloaded courses from the main-screen model.
 */
package com.obdevik.ccvideo.view.download.main

import com.obdevik.ccvideo.download.bean.ArkCourseInfoDownloadBean
import com.obdevik.common.base.view.IBaseView

interface IDownLoadMainView : IBaseView {

    fun getDownLoadAllCourse(arkCourseInfoDownloadBean: List<ArkCourseInfoDownloadBean>)
}
