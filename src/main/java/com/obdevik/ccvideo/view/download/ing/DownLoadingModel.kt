/*
 * Model bound to an IDownLoadingView through BaseModel, implementing the IDownLoadingModel
 * contract.
 */
package com.obdevik.ccvideo.view.download.ing

import com.obdevik.common.base.model.BaseModel

class DownLoadingModel(view: IDownLoadingView) : BaseModel<IDownLoadingView>(view), IDownLoadingModel<IDownLoadingView> {
    override fun getAllCourse() {

    }
}
