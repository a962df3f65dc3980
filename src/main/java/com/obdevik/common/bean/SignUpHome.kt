/*
 * Holds a record id with separate mobile and PC URL strings, empty by default.
 */
package com.obdevik.common.bean

data class SignUpHome(
    var id: Int = 0,
    var mobileUrl: String = "",
    var pcUrl: String = ""
)
