/*
 * Function object that forwards each call to the activity's shareCourse.
 */
package com.obdevik.replay

internal class ReplayShareCallback(private val activity: ReplayPlayActivity):()->Unit{
    override fun invoke() {
        activity.shareCourse()
    }
}
