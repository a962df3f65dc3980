/*
 * Maps login terminal types to numeric codes; fromCode returns the matching entry, or null for an
 * unknown code.
 */
package com.obdevik.common.utils

enum class LoginTerminal(val code: Int, val desc: String) {
    IOS(1, "iOS"),
    ANDROID(2, "Android"),
    PAD(3, "Pad"),
    PC(4, "PC"),
    H5(5, "H5");

    companion object {
        fun fromCode(code: Int): LoginTerminal? {
            return LoginTerminal.entries.firstOrNull { it.code == code }
        }
    }
}
