package com.quarivik.home.bean

import java.io.Serializable

/**
 * One entry of a home sub tab's second-level recommend list: its title, the recommend id whose
 * courses it lists, and an optional description shown above the list.
 */
data class RecommendRemark(
    var name: String = "",
    var recommendId: String = "",
    var descript: String = ""
) : Serializable
