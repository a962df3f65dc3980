/*
 * Opens LoginActivity while ignoring taps that come too fast. One shared instance keeps the first
 * Context it was built with and a single last-click timestamp. Both methods therefore share the
 * same window: a call opens the screen only if more than TIME_INTERVAL milliseconds have passed
 * since the last opening, and otherwise it shows a toast.
 */
package com.talrivel.qh.controller

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.growingio.android.sdk.autoburry.VdsAgent
import com.obdevik.common.utils.StackElementUtils
import com.talrivel.qh.activity.login.LoginActivity
import kotlin.jvm.JvmStatic

class JumpControl private constructor(owner: Context) {

    private var mOwner: Context = owner
    private var mLastClickTime: Long = 0
    val TIME_INTERVAL: Long = 1000 // 跳转时间间隔

    companion object {
        @Volatile
        private var instance: JumpControl? = null

        @JvmStatic
        fun getInstance(property: Context): JumpControl {
            return instance ?: synchronized(this) {
                // Double-checked locking on the companion; once the instance exists, the Context
                // passed by later calls is ignored.
                instance ?: JumpControl(property).also { instance = it }
            }
        }
    }

    fun gotoLoginDialogActivity() {
        StackElementUtils.printStack()
        val current = System.currentTimeMillis()
        // Example: an opening at 0 ms; a call at 600 ms only toasts and leaves the stamp at 0, so
        // a call at 1100 ms opens again.
        if (current - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = current
            val intent = Intent(mOwner, LoginActivity::class.java)
            mOwner.startActivity(intent)
        } else {
            val toast = Toast.makeText(mOwner, "不要重复点击~", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
        }
    }

    fun gotoLoginActivity() {
        StackElementUtils.printStack()
        val current = System.currentTimeMillis()
        if (current - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = current
            val intent = Intent(mOwner, LoginActivity::class.java)
            mOwner.startActivity(intent)
        } else {
            val toast = Toast.makeText(mOwner, "不要重复点击", Toast.LENGTH_SHORT)
            toast.show()
            VdsAgent.showToast(toast)
        }
    }
}
