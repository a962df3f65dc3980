package com.obdevik.mine

import android.app.Activity
import testsupport.ComposeScreen
import testsupport.composeRoots
import testsupport.layOutFrame
import testsupport.nodes
import testsupport.texts

/**
 * Waits (at most 10 s) until condition holds, letting the main looper run and laying out the
 * Compose roots on each round (the test runs no layout traversal after the first; lazy lists
 * compose their rows while measured).
 */
fun waitLaidOut(activity: Activity, screen: ComposeScreen, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; screen shows ${screen.visibleTexts()}" }
        layOutFrame(activity)
        Thread.sleep(5)
    }
}

/** The texts shown by every Compose root of the activity's window. */
fun allTexts(activity: Activity): List<String> = composeRoots(activity.window.decorView).flatMap(::nodes).flatMap { it.texts() }
