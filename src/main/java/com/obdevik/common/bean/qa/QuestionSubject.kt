/*
 * Serializable subject option carrying a RemarkClass of publish types and a selection flag.
 */
package com.obdevik.common.bean.qa

import android.text.TextUtils
import java.io.Serializable

/**
 * Id lives in the body, so equals and copy ignore it; code "12" gives 12, while empty code gives
 * 0.
 */
data class QuestionSubject(
        var code: String = "",
        var parentId: Int = 0,
        var remark: String = "",
        var sort: Int = 0,
        var type: String = "",
        var value: String = "",
        var remarkClass: RemarkClass = RemarkClass(),
        var isSelect: Boolean = false,
        var oldId: String = "",
        var imageUrl: String = ""
):Serializable {

    // id 由 code 推导，设置的值不会被读取
    var id: Int = 0
        get()= if (!TextUtils.isEmpty(code)) code.toInt() else 0
}
