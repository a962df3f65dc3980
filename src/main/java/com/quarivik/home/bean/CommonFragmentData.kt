/*
 * Mutable, Serializable holder of recommend, banner and capsule codes and a remark list, all empty
 * by default.
 */
package com.quarivik.home.bean

import java.io.Serializable

data class CommonFragmentData(
    var recommendCode: String = "",
    var recommendId: String = "",
    var bannerCode: String = "",
    var capsuleOneCode: String = "",
    var capsuleTwoCode: String = "",
    var list: List<RecommendRemark> = arrayListOf()
) : Serializable
