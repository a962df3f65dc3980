package com.obdevik.find.model

import android.text.TextUtils
import java.io.Serializable

data class WechatProject(
    var code: String = "",
    var parentId: Int = 0,
    var remark: String = "",
    var sort: Int = 0,
    var type: String = "",
    var value: String = "",
    var imageUrl: String = "",
    var oldId: String = "",
    var name: String = "",
    var path: String = "",
    var isSelect: Boolean = false
) : Serializable {
    // The stored value is never read back; the id is always derived from code
    var id: Int = 0
        get() = if (!TextUtils.isEmpty(code)) {
            // Throws NumberFormatException when code is not a plain decimal Int, e.g. "12a"; only
            // empty code yields 0.
            code.toInt()
        } else {
            0
        }
}
