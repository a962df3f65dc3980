/*
 * Deferred call that hands the stored params to shareCourse when invoked.
 */
package com.obdevik.ark.h5.base

internal class ShareCourseAction(private val jsInterface: BaseArkJavaScriptInterface, private val params: String) : () -> Unit {
    override fun invoke() {
        jsInterface.shareCourse(params)
    }
}
