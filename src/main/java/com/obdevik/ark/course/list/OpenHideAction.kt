/*
 * A click handler that opens the hide-course screen, debounced by a shared last-click timestamp,
 * and that sets the caller's exiting flag before it launches the activity.
 */
package com.obdevik.ark.course.list

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.obdevik.ark.course.list.hide.CourseHideActivity

class OpenHideAction(
    private val time: Int,
    private val lastClickTime: MutableState<Long>,
    private val context: Context,
    private val isExiting: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignores clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.value) {
            isExiting.value = true
            context.startActivity(Intent(context, CourseHideActivity::class.java))
            // The timestamp changes only on an accepted click, so dropped clicks don't extend the
            // wait.
            lastClickTime.value = currentTime
        }
    }
}
