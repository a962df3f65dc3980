/*
 * Operations the activity asks of its model, whose results return through ICollectIntentionView
 * callbacks; the @UnsafeVariance lets V stay covariant while it is passed on to IBaseModel.
 */
package com.obdevik.ark.view.impl.preintention

import com.obdevik.common.base.model.IBaseModel
import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.UserExamField

interface ICollectIntentionModel<out V : IBaseView> : IBaseModel<@UnsafeVariance V> {
    fun searchExamChooseRecordsList()

    fun searchUserExamChooseRecordsList()

    fun saveChooseRecords(listChooseRecords: List<ChooseRecords>)

    fun putUserExamChooseRecordsList(
        listChooseRecords: List<ChooseRecords>,
        listUserExamField: List<UserExamField>
    )
}
