package testsupport

import android.os.Looper
import backend.Backend
import backend.State
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.network.NetWorkManager
import com.obdevik.network.config.ArkHttpConfig
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.URI
import java.util.concurrent.TimeUnit

/** The backend stand-in of this test run, on the address that the run gives the app (-Dqh.backend). */
object TestBackend {
    private val started = lazy { Backend.start(URI(System.getProperty("qh.backend")).port, State.classpathData()) }
    private val backend: Backend by started

    /**
     * The server with its seed data, as a fresh server would start. Robolectric gives each test a
     * new Application but keeps ARouter's statics, which its init set once for the first test's
     * Application: they are pointed at this test's, as a fresh start of the app would have them. So is the legacy
     * client (NetWorkManager), which reads the session from the first Application's preferences.
     */
    fun fresh(): Backend {
        val app = RuntimeEnvironment.getApplication()
        for (holder in listOf("com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter")) {
            Class.forName(holder).getDeclaredField("mContext").apply { isAccessible = true }.set(null, app)
        }
        Class.forName("com.obdevik.network.NetWorkManager\$NetWorkManagerHolder").getDeclaredField("INSTANCE").apply { isAccessible = true }
            .set(null, NetWorkManager::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance())
        return backend.also { it.reset() }
    }

    fun lastRequests() = backend.state().received.takeLast(3)

    /** How many requests the server has had in this test; 0 while no test has started it. */
    fun receivedCount() = if (started.isInitialized()) synchronized(backend.state()) { backend.state().received.size } else 0
}

/** Starts logged in as this backend user, holding the token the way the login screens leave it. */
fun loggedInAs(backend: Backend, userId: Int) {
    UserInfoHolder.logout()
    val token = backend.state().tokenFor(userId)
    UserInfoHolder.token = token
    ArkHttpConfig.TOKEN = token
}

/** Runs the main looper (at most 20 s: a loaded machine answers slowly) until the condition holds; the requests answer on other threads. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; last requests ${TestBackend.lastRequests()}" }
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }
}

/**
 * Runs what the main looper holds now, without moving its clock, until the condition holds (at most 10 s;
 * the requests answer on other threads): for screens whose timers count on that clock.
 */
fun settle(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out; last requests ${TestBackend.lastRequests()}" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}
