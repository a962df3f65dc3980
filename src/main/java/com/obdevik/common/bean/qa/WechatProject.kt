package com.obdevik.common.bean.qa

import android.text.TextUtils

/**
 * getId parses code, so a non-empty code that is not a decimal Int throws NumberFormatException;
 * empty code gives 0.
 */
data class WechatProject(
    var code: String = "",
    var parentId: Int = 0,
    var remark: String = "",
    var sort: Int = 0,
    var type: String = "",
    var value: String = "",
    var imageUrl:String="",
    var oldId:String="",
    var isSelect:Boolean =false
){
    private var id:Int = 0

    fun setId(id:Int){
        this.id = id
    }

    // The id is derived from the code; the stored id is not read back
    fun getId():Int = if (!TextUtils.isEmpty(code)) code.toInt() else 0
}
