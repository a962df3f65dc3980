package testsupport

import backend.Backend
import backend.State
import org.robolectric.RuntimeEnvironment
import java.net.URI

/** The backend stand-in of this test run, on the address that the run gives the app (-Dqh.backend). */
object TestBackend {
    private val backend: Backend by lazy {
        Backend.start(URI(System.getProperty("qh.backend")).port, State.classpathData())
    }

    /**
     * The server with its seed data, as a fresh server would start. Robolectric gives each test a
     * new Application but keeps ARouter's statics, which its init set once for the first test's
     * Application: they are pointed at this test's, as a fresh start of the app would have them.
     */
    fun fresh(): Backend {
        val app = RuntimeEnvironment.getApplication()
        for (holder in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
            Class.forName(holder).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
        return backend.also { it.reset() }
    }
}
