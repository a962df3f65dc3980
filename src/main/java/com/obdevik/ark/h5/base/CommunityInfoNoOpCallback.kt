/*
 * Accepts a code and message pair and ignores both.
 */
package com.obdevik.ark.h5.base

internal object CommunityInfoNoOpCallback : ((Int?, String?) -> Unit) {
    override fun invoke(code: Int?, msg: String?) = Unit
}
