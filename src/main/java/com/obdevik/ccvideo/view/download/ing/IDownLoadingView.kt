/*
 * View contract for the downloading screen, adding getDownLoadAllCourse to IBaseView.
 */
package com.obdevik.ccvideo.view.download.ing

import com.obdevik.common.base.view.IBaseView

interface IDownLoadingView : IBaseView {

    fun getDownLoadAllCourse()
}
