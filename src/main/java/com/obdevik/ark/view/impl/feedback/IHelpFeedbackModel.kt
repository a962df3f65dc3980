/*
 * Model contract for help feedback: fetch feedback types, submit content with optional attachments
 * and a category code, and upload image files.
 */
package com.obdevik.ark.view.impl.feedback

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

import java.io.File

interface IHelpFeedbackModel<V : IBaseView> : IBaseModel<V> {
    fun getFeedBackType()
    fun addFeedBack(
        content: String,
        attachments: MutableList<String>?,
        feedbackQuestionCategoryCode: Int
    )

    fun upLoadImageUrl(compressImageUris: Array<File>)
}
