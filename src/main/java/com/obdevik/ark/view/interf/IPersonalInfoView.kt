/*
 * Personal info screen callbacks for pre-intention search results, reread condition and
 * application, a save confirmation, and errors.
 */
package com.obdevik.ark.view.interf

import com.obdevik.common.base.view.IBaseView
import com.obdevik.common.bean.mine.ReReadBean
import com.obdevik.common.bean.preintention.UserExamField

interface IPersonalInfoView : IBaseView {

    fun onSearchPreIntentionSuccess(result: List<UserExamField>)

    fun onReReadCondition(rereadBean: ReReadBean)

    fun onApplyReReadSuccess(rereadBean: ReReadBean)

    fun onSaveUserInfoSuccess()

    fun onFailure(errorMsg: String)

}
