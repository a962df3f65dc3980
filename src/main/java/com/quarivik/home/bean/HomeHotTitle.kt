/*
 * Pairs a name with an isTop flag, which defaults to true.
 */
package com.quarivik.home.bean

data class HomeHotTitle(
    var isTop: Boolean = true,
    var name: String = ""
)
