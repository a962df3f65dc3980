/*
 * Holds a recommendation entry's id, name and selected flag.
 */
package com.quarivik.home.main.select

data class SelectHomeClass(
    var recommendId: Int = 0,
    var isSelect: Boolean = false,
    var name: String = "",
)
