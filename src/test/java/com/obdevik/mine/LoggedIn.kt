package com.obdevik.mine

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import testsupport.ComposeScreen
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/**
 * Waits (at most 10 s) until condition holds, letting the main looper run and laying out the
 * Compose roots on each round (the test runs no layout traversal after the first; lazy lists
 * compose their rows while measured).
 */
fun waitLaidOut(activity: Activity, screen: ComposeScreen, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; screen shows ${screen.visibleTexts()}" }
        // state written outside composition reaches it through apply notifications, which Compose
        // sends from a loop started once per process, on the main looper of the first test
        Snapshot.sendApplyNotifications()
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        composeFrame()
        val root = activity.window.decorView
        composeRoots(root).forEach { it.view.requestLayout() }
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        Thread.sleep(5)
    }
}

/**
 * Runs what Compose's UI dispatcher holds for the main thread (its queued tasks and frame
 * callbacks). The dispatcher is made once per process; when a test ends with a dispatch scheduled,
 * the looper reset drops that message and the dispatcher waits on it in every later test.
 */
private fun composeFrame() {
    val type = AndroidUiDispatcher::class.java
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    type.getMethod("access\$performTrampolineDispatch", type).invoke(null, dispatcher)
    type.getMethod("access\$performFrameDispatch", type, Long::class.javaPrimitiveType).invoke(null, dispatcher, System.nanoTime())
}

/** The Compose roots of the window, those nested in AndroidViews (a fragment's page) included. */
private fun composeRoots(v: View): List<ViewRootForTest> =
    (if (v is ViewRootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())

/** The texts shown by every Compose root of the activity's window. */
fun allTexts(activity: Activity): List<String> = composeRoots(activity.window.decorView).flatMap { root ->
    val out = mutableListOf<String>()
    fun walk(n: SemanticsNode) {
        n.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        n.children.forEach(::walk)
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    out
}
