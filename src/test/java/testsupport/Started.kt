package testsupport

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The last screen of this class that the program started, once it has (a screen may start others of its own before). */
fun started(className: String): Intent {
    val app = RuntimeEnvironment.getApplication()
    val seen = mutableListOf<Intent>()
    idleUntil {
        generateSequence { shadowOf(app).nextStartedActivity }.toCollection(seen)
        seen.any { it.component?.className == className }
    }
    return seen.last { it.component?.className == className }
}
