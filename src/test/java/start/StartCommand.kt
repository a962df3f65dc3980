package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.composeRoots
import testsupport.nodes
import testsupport.pageTo
import testsupport.screenTexts
import testsupport.tap
import testsupport.texts
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start command (README): opens the app the way a user does, from the manifest's Application
 * and launcher, against the backend stand-in; agrees to the agreement dialog when it shows, goes
 * through the first-run guide to its start button, follows the screens the app starts, then prints
 * the visible texts (views and Compose) of the screen it reaches and saves a PNG of it
 * (target/start-screen.png). A screen that the reached one opens over itself (the exam-intention
 * prompt of a first start) is printed and closed with back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartCommand {

    @Test
    fun start() {
        TestBackend.fresh()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity: Activity = open(launch)
        repeat(20) {
            idle(500)
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { agree(it) }
            guideStart(activity)
            val next: Intent? = shadowOf(app).nextStartedActivity
            if (next?.component != null) {
                val opened = open(next)
                if (activity.isFinishing) {
                    activity = opened
                } else {
                    // a screen the reached one opens over itself (a prompt): shown, then closed with back as a user would
                    idle(500)
                    println("Over " + activity.javaClass.name + ": " + opened.javaClass.name + " " + screenTexts(opened).distinct() + ", closed with back")
                    opened.onBackPressed()
                }
            }
        }
        // the screen's requests answer on other threads: let them land and the screen lay out
        repeat(40) { idle(100); Thread.sleep(100); layOut(activity.window.decorView) }
        val root = activity.window.decorView
        println("Screen: " + activity.javaClass.name)
        screenTexts(root).distinct().forEach { println("  " + it) }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start-screen.png").apply { parentFile?.mkdirs() }
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + png.absolutePath)
    }

    private fun open(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun idle(ms: Long) = ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
    }

    private fun agree(view: View): Boolean {
        if (view is TextView && view.isShown && view.text.contains("同意") && !view.text.contains("不同意")) {
            return view.performClick()
        }
        return view is ViewGroup && (0 until view.childCount).any { agree(view.getChildAt(it)) }
    }

    /** On a paged Compose screen with a start button on its last page (the first-run guide): pages to it and taps it. */
    private fun guideStart(activity: Activity) {
        // a screen whose whole content is Compose
        val content = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? AbstractComposeView ?: return
        val root = composeRoots(content).firstOrNull() ?: return
        if (nodes(root).none { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }) return
        var page = 0
        while (nodes(root).none { it.texts().contains("立即开始") }) {
            if (runCatching { pageTo(activity, ++page) }.isFailure) return
        }
        tap(activity, "立即开始")
    }
}
