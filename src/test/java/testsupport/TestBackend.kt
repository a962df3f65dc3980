package testsupport

import backend.Backend
import backend.State
import java.net.URI

/** The backend stand-in of this test run, on the address that the run gives the app (-Dqh.backend). */
object TestBackend {
    private val backend: Backend by lazy {
        Backend.start(URI(System.getProperty("qh.backend")).port, State.classpathData())
    }

    /** The server with its seed data, as a fresh server would start. */
    fun fresh(): Backend = backend.also { it.reset() }
}
