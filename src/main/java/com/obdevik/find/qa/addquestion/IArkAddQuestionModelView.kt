/*
 * Receives add-question outcomes: the strings returned for uploaded images, each submit's success,
 * or an error message.
 */
package com.obdevik.find.qa.addquestion

import com.obdevik.common.base.view.IBaseView

interface IArkAddQuestionModelView : IBaseView {
    fun upLoadImageUrlSuccess(result: MutableList<String>)

    fun addQuestionSuccess()

    fun addQuestionErro(message: String)

    fun addQuestionCloseSuccess()

}
