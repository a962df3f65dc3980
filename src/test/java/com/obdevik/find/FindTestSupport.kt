package com.obdevik.find

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.network.config.ArkHttpConfig
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Starts logged in as this backend user, holding the token the way the login screens leave it. */
fun loggedInAs(backend: Backend, userId: Int) {
    UserInfoHolder.logout()
    val token = backend.state().tokenFor(userId)
    UserInfoHolder.token = token
    ArkHttpConfig.TOKEN = token
}

/** Runs the main looper until the condition holds (the requests answer on other threads). */
fun idleUntil(backend: Backend, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; last requests ${backend.state().received.takeLast(3)}" }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}

/** The texts of the shown text views under a view. */
fun shownTexts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
    else -> emptyList()
}
