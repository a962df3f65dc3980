/*
 * Screen callbacks receiving feedback tabs, submission success, an error message and
 * uploaded-image result strings.
 */
package com.obdevik.ark.view.impl.feedback

import com.obdevik.common.base.view.IBaseView

interface IHelpFeedbackView : IBaseView {

    fun onHelpFeedbackTypeSuccess(listHelpFeedBackTab: List<HelpFeedBackTab>)
    fun onHelpFeedbackSuccess()
    fun onFailure(errorMsg: String)
    fun upLoadImageUrlSuccess(result: List<String>)
}
