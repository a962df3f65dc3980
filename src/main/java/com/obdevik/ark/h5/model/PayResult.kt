/*
 * Picks the resultStatus, result and memo entries out of a raw string map into three fields, and
 * prints them back in a braced form.
 */
package com.obdevik.ark.h5.model

import android.text.TextUtils

class PayResult(rawResult: Map<String?, String?>?) {
    /**
     * 支付状态
     */
    var resultStatus: String? = ""

    /**
     * 支付结果详情
     */
    var result: String? = ""

    /**
     * 详细信息
     */
    var memo: String? = ""

    /**
     * A null map or a missing key leaves that field null, not the empty-string default, because
     * all three fields are overwritten at the end.
     */
    init {
        var k1: String? = null
        var k2: String? = null
        var k3: String? = null
        if (rawResult != null) {
            for (key: String? in rawResult.keys) {
                val value: String? = rawResult.get(key)
                // TextUtils.equals handles nulls, so a null key matches none of the three names
                // and is skipped.
                if (TextUtils.equals(key, "resultStatus")) {
                    k1 = value
                } else if (TextUtils.equals(key, "result")) {
                    k2 = value
                } else if (TextUtils.equals(key, "memo")) {
                    k3 = value
                }
            }
        }
        this.resultStatus = k1
        this.result = k2
        this.memo = k3
    }

    override fun toString(): String {
        val sb = StringBuilder()
        // A null field prints as "null", so status "A" with nothing else gives
        // resultStatus={A};memo={null};result={null}.
        sb.append("resultStatus=").append("{").append(resultStatus)
        sb.append("};memo=").append("{").append(memo)
        sb.append("};result=").append("{").append(result).append("}")

        return sb.toString()
    }
}
