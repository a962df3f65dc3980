package flows

import com.obdevik.common.utils.SpAppUtils
import com.qh.main.activity.launch.LaunchActivity
import com.qh.main.activity.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The main screen as the launcher opens it once the agreement was given and the guide seen. */
fun mainScreenFromTheLauncher(): ActivityController<MainActivity> {
    SpAppUtils.putBoolean("has_agree_use_agreement", true)
    SpAppUtils.putBoolean("isFristInto", false)
    val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
    ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(launch).nextStartedActivity).setup()
}
