/*
 * Model contract for the downloaded-courses screen, asking for all finished courses.
 */
package com.obdevik.ccvideo.view.download.main

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IDownLoadMainModel<V : IBaseView> : IBaseModel<V> {

    fun getFinshAllCourse()
}
