/*
 * Callback for the subject list, which may arrive null or empty.
 */
package com.obdevik.common.utils.qa

import com.obdevik.common.bean.qa.QuestionSubject

interface IArkQASpecialView {

    fun onGetQaSubjectListSuccess(result: List<QuestionSubject>?)
}
