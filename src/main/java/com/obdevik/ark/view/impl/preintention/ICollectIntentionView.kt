/*
 * Callbacks through which the model returns loaded records and save completion to the screen.
 */
package com.obdevik.ark.view.impl.preintention

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.preintention.ChooseRecords
import com.obdevik.common.bean.preintention.UserExamField

interface ICollectIntentionView : IBaseView {
    fun searchExamChooseRecordsListSuccess(result: List<ChooseRecords>?)

    fun searchUserExamChooseRecordsListSuccess(result: List<UserExamField>?)

    fun saveRecordsListSuccess()
}
