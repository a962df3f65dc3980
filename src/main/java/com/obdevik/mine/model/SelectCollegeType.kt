/*
 * One selectable filter entry with id, name, code and selection flag.
 */
package com.obdevik.mine.model

import com.obdevik.mine.preintention.college.SelectUniversityDialog

data class SelectCollegeType(
    var type: Int = SelectUniversityDialog.SELECT_COLLEGE_SCREEN_PROVINCE,   //类型
    var id: Int = 0,
    var name: String = "",
    var code: String = "",
    var isSelect: Boolean = false,
){

}
