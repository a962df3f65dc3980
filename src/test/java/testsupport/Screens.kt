package testsupport

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import kotlin.coroutines.ContinuationInterceptor

/** The texts a user sees in this view tree: text views, and the texts of the Compose roots in it. */
fun screenTexts(view: View): List<String> = when {
    !view.isShown -> emptyList()
    view is ViewRootForTest -> nodes(view).flatMap { it.texts() }
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { screenTexts(view.getChildAt(it)) }
    else -> emptyList()
}.filter { it.isNotBlank() }

fun screenTexts(activity: Activity) = screenTexts(activity.window.decorView)

/**
 * Lets the main looper run and lays the window out (lazy lists compose their rows while measured)
 * until the screen shows every wanted text; at most 15 s, as the requests answer on other threads.
 */
fun waitShows(activity: Activity, vararg wanted: String): List<String> {
    val end = System.currentTimeMillis() + 15_000
    while (true) {
        layOutFrame(activity)
        val texts = screenTexts(activity.window.decorView)
        if (wanted.all { w -> texts.any { it.contains(w) } }) return texts
        check(System.currentTimeMillis() < end) { "timed out waiting for ${wanted.toList()}; screen shows $texts" }
        Thread.sleep(10)
    }
}

/** One frame: the main looper runs 16 ms, Compose applies its state and draws, and the window is laid out again. */
fun layOutFrame(activity: Activity) {
    Snapshot.sendApplyNotifications()
    ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
    composeFrame()
    val root = activity.window.decorView
    composeRoots(root).forEach { (it as View).requestLayout() }
    root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
    root.layout(0, 0, root.width, root.height)
}

/** Taps what shows this text: a text view's nearest clickable view, or a Compose element's click action. */
fun tap(activity: Activity, text: String) = tap(activity.window.decorView, text)

/** Taps what shows this text inside this view. */
fun tap(root: View, text: String) {
    fun inViews(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> generateSequence<View>(v) { it.parent as? View }.firstOrNull { it.isClickable }
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { inViews(v.getChildAt(it)) }
        else -> null
    }
    inViews(root)?.let { it.performClick(); return }
    for (compose in composeRoots(root)) {
        var n: SemanticsNode? = nodes(compose).lastOrNull { it.texts().contains(text) } ?: continue
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke()?.let { return }
    }
    error("nothing shows \"$text\": ${screenTexts(root)}")
}

/** Whether a user can reach this view: shown, with a size, and inside its window once a scrolling parent brought it into view. */
fun onScreen(view: View): Boolean {
    view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val window = view.rootView
    return view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
        at[0] + view.width <= window.width && at[1] + view.height <= window.height
}

/** Pages the first paged (or lazy) Compose element of the screen to item index. */
fun pageTo(activity: Activity, index: Int) {
    val node = composeRoots(activity.window.decorView).flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }
    node.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
    repeat(30) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
}

/**
 * Runs what Compose's UI dispatcher holds for the main thread (its queued tasks and frame
 * callbacks): it is made once per process, and a test that ends with a dispatch scheduled leaves
 * it waiting on a message the looper reset dropped.
 */
private fun composeFrame() {
    val type = AndroidUiDispatcher::class.java
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    type.getMethod("access\$performTrampolineDispatch", type).invoke(null, dispatcher)
    type.getMethod("access\$performFrameDispatch", type, Long::class.javaPrimitiveType).invoke(null, dispatcher, System.nanoTime())
}

/** The Compose roots in this view tree (a fragment's page included). */
fun composeRoots(v: View): List<ViewRootForTest> =
    (if (v is ViewRootForTest) listOf(v) else emptyList()) +
        (if (v is ViewGroup) (0 until v.childCount).flatMap { composeRoots(v.getChildAt(it)) } else emptyList())

/** The semantics nodes of a Compose root, unmerged, in tree order. */
fun nodes(root: ViewRootForTest): List<SemanticsNode> {
    val out = mutableListOf<SemanticsNode>()
    fun walk(n: SemanticsNode) {
        out.add(n)
        n.children.forEach(::walk)
    }
    walk(root.semanticsOwner.unmergedRootSemanticsNode)
    return out
}

/** The texts a semantics node shows. */
fun SemanticsNode.texts(): List<String> = config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()

/**
 * A fresh start's preferences and login: SpAppUtils keeps the first test's preferences object for
 * the whole test class (its init keeps the first), and UserInfoHolder its token, so each test
 * starts them empty, as a new install would.
 */
fun freshInstall() {
    com.obdevik.common.utils.SpAppUtils.clear()
    com.obdevik.common.config.UserInfoHolder.logout()
}
