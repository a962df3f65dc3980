/*
 * Zero-argument callback that runs shareCourse on the given LivePlayActivity.
 */
package com.obdevik.living

import kotlin.jvm.internal.Lambda

private class ShareCourseAction(private val activity: LivePlayActivity) :
    Lambda<Unit>(0),
    () -> Unit {
    override fun invoke() {
        activity.shareCourse()
    }
}
