package com.obdevik.common.utils

/**
 * Maps numeric client-type codes to named platforms with display labels; fromCode scans the
 * entries in order and returns null for an unknown code.
 */
enum class ClientType(val code: Int, val desc: String) {
    MOBILE(1, "移动端"),
    WEB(2, "Web"),
    H5(3, "H5"),
    PAD(4, "Pad");

    companion object {
        fun fromCode(code: Int): ClientType? {
            for (value in entries) {
                if (value.code == code) {
                    return value
                }
            }
            return null
        }
    }
}
