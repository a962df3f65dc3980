package testsupport

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A Compose screen of an activity, read and driven through its semantics tree as a user would. */
class ComposeScreen(private val activity: Activity) {

    private fun rootView(v: View): View? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) rootView(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(): List<SemanticsNode> {
        val root = (rootView(activity.window.decorView) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) {
            out.add(n)
            n.children.forEach(::walk)
        }
        walk(root)
        return out
    }

    private fun texts(n: SemanticsNode): List<String> =
        (n.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
            (n.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList())

    private fun node(text: String): SemanticsNode =
        nodes().lastOrNull { n -> texts(n).any { it == text || it.startsWith(text) } } ?: error("no \"$text\" in ${visibleTexts()}")

    fun visibleTexts(): List<String> = nodes().flatMap(::texts)

    fun has(text: String) = nodes().any { n -> texts(n).any { it.contains(text) } }

    fun enabled(text: String): Boolean {
        var n: SemanticsNode? = node(text)
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        return n != null && n.config.getOrNull(SemanticsProperties.Disabled) == null
    }

    /** Taps the element showing text: its click action, else a touch at its centre. */
    fun click(text: String) {
        val target = node(text)
        var n: SemanticsNode? = target
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        val action = n?.config?.getOrNull(SemanticsActions.OnClick)?.action
        if (action != null) action.invoke() else tap(target)
        settle()
    }

    /** Ticks the first checkbox on the screen, as a user can only where it lies inside the window. */
    fun check() {
        layOutFrame(activity)
        val box = nodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        val b = box.boundsInWindow
        val window = activity.window.decorView
        kotlin.check(!b.isEmpty && b.left >= 0 && b.top >= 0 && b.right <= window.width && b.bottom <= window.height) { "the checkbox at $b lies outside the window" }
        box.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    private fun tap(n: SemanticsNode) {
        val view = rootView(activity.window.decorView)!!
        val b = n.boundsInRoot
        val x = (b.left + b.right) / 2
        val y = (b.top + b.bottom) / 2
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** Brings the index-th item of the screen's first lazy list into view, as a swipe would. */
    fun scrollTo(index: Int) {
        nodes().first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        settle()
    }

    /** Types into the text field whose hint is shown as hint. */
    fun type(hint: String, value: String) {
        var n: SemanticsNode? = node(hint)
        while (n != null && n.config.getOrNull(SemanticsActions.SetText) == null) n = n.parent
        n!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    /** Types into the only text field of the screen. */
    fun typeIntoOnlyField(value: String) {
        check(fields().size == 1) { "${fields().size} text fields" }
        typeInto(0, value)
    }

    /** Types into the index-th text field of the screen, top to bottom. */
    fun typeInto(index: Int, value: String) {
        fields()[index].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }

    private fun fields() = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }

    fun settle() {
        repeat(5) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }

    /** Lets the main looper (frames, posted results) run until condition holds, at most 10 s. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; screen shows ${visibleTexts()}" }
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        // lets a page transition that the condition started run to its end
        repeat(60) { ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS) }
    }
}

/** The text of the toast shown last (the app's toasts carry their text in a custom view), or null. */
fun latestToastText(): String? {
    fun find(v: View?): String? = when (v) {
        is android.widget.TextView -> v.text?.toString()?.takeIf { it.isNotEmpty() }
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    val toast = org.robolectric.shadows.ShadowToast.getLatestToast() ?: return null
    return org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.takeIf { it.isNotEmpty() } ?: find(toast.view)
}
