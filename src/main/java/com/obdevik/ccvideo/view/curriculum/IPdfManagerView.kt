/*
 * View callbacks that receive the loaded PDF list or a failure message.
 */
package com.obdevik.ccvideo.view.curriculum

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.pdf.Curriculum

interface IPdfManagerView:IBaseView {
    fun getAllPdfListSuccess(result:MutableList<Curriculum>)
    fun onFailure(errorMsg:String)
}
