/*
 * Declares a model that uploads question images and submits a question through either of two
 * request methods.
 */
package com.obdevik.find.qa.addquestion

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

import java.io.File

import okhttp3.RequestBody

interface IArkAddQuestionModel<V : IBaseView> : IBaseModel<V> {
    fun upLoadImageUrl(files: Array<File>)
    fun addQuestion(body: RequestBody)
    fun addQuestionClose(body: RequestBody)

}
