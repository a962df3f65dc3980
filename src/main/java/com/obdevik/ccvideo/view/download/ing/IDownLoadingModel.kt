/*
 * Model contract for the downloading screen, generic over its view type.
 */
package com.obdevik.ccvideo.view.download.ing

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IDownLoadingModel<V: IBaseView>: IBaseModel<V> {

    fun getAllCourse()
}
