package testsupport

import android.os.Looper
import android.view.WindowManagerGlobal
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.Shadows.shadowOf
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider
import javax.annotation.Priority

/**
 * Ends the screens of each test before Robolectric resets the main looper and the application for the next
 * test of its class (Robolectric calls each ShadowProvider's reset after every test; this one first, and it
 * shadows nothing). A screen left open keeps working: its windows draw frames, its compositions count their
 * delays on real time, and the answers to its requests arrive on other threads. Posted to the main looper
 * after the reset, that work ran inside the next test (a frame of an old window laid out a pager during the
 * next test's setup; another left the next test's window never attached). So every activity still open is
 * paused, stopped and destroyed as when a user leaves it; every window left (dialogs, pop-ups) is closed at
 * once, as Android does after onDestroy, so that no frame lays out a destroyed screen and its compositions
 * are disposed; and the main looper runs what is still in flight until neither it nor the backend stand-in
 * has had anything new for 300 ms (at most 5 s: a screen may poll for ever).
 */
@Priority(Int.MAX_VALUE)
class EndScreens : ShadowProvider {

    override fun reset(classTracker: ClassTracker) {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        for (activity in Stage.values().flatMap { monitor.getActivitiesInStage(it) }.distinct()) {
            val stage = monitor.getLifecycleStageOf(activity)
            if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(activity)
            if (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.RESTARTED)) instrumentation.callActivityOnStop(activity)
            if (stage != Stage.DESTROYED && stage != Stage.PRE_ON_CREATE) instrumentation.callActivityOnDestroy(activity)
        }
        val windows = WindowManagerGlobal.getInstance()
        for (name in windows.viewRootNames) windows.getRootView(name)?.let { windows.removeView(it, true) }

        val main = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5_000
        var quietSince = 0L
        var received = -1
        while (System.currentTimeMillis() < end) {
            val now = TestBackend.receivedCount()
            if (!main.isIdle || now != received) {
                main.idle()
                received = now
                quietSince = System.currentTimeMillis()
            } else if (System.currentTimeMillis() - quietSince >= 300) return
            Thread.sleep(10)
        }
    }

    override fun getProvidedPackageNames() = emptyArray<String>()

    override fun getShadows() = emptyList<Map.Entry<String, String>>()
}
