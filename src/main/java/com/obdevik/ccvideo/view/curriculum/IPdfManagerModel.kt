/*
 * Model contract: load a curriculum's PDF list, and pick out the selected entries from a given
 * list.
 */
package com.obdevik.ccvideo.view.curriculum

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.pdf.Curriculum

interface IPdfManagerModel<V : IBaseView> : IBaseModel<V> {
    fun getAllPdfList(curriculumId:Int,isLocal:Boolean)
    fun getDownLoadList(result: MutableList<Curriculum>):MutableList<Curriculum>
}
