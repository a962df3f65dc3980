/*
 * Masks part of a phone number with asterisks over a zero-based, inclusive index range, after
 * validating the input.
 */
package com.obdevik.common.utils

import android.text.TextUtils
import com.orhanobut.logger.Logger

object StringUtils {

    /**
     * 手机号隐藏规则：
     * startIndex：[1,9]
     * endIndex：[2,10]
     */
    fun phoneHide(phone: String, startIndex: Int, endIndex: Int): String {
        val sb = StringBuilder()

        // Empty input, more than 11 characters, indices outside the documented ranges, or a start
        // not below the end all log and return an empty string.
        if (TextUtils.isEmpty(phone) || phone.length > 11 || startIndex <= 0 || startIndex > 9 ||
            endIndex <= 1 || endIndex > 10 || startIndex >= endIndex) {
           Logger.e("输入数据有误")
            return sb.toString()
        }
        for (index in phone.indices) {
            val char = phone[index]
            // Both ends are inclusive; e.g. "13812345678" with 3 and 6 gives "138****5678".
            if (startIndex <= index && endIndex >= index) {
                sb.append("*")
            } else {
                sb.append(char)
            }
        }
        return sb.toString()
    }
}
