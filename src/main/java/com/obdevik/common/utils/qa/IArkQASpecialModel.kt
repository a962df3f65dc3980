/*
 * Model contract tied to a view type, with one question-subject fetch.
 */
package com.obdevik.common.utils.qa

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView

interface IArkQASpecialModel<V : IBaseView> : IBaseModel<V> {
    fun getQaSubjectList()
}
