/*
 * Covers the older launcher's two paths. On a first start, it shows the agreement dialog, sends
 * its start-up requests and stores that the first run is done. It then starts the guide, whose
 * last page leads to the main screen. On a later start, it skips the dialog and guide, and passes
 * the push body straight to the main screen. The server's H5 home path is applied to a static that
 * the @After step resets.
 */
package com.talrivel.qh.activity.login

import android.Manifest
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.obdevik.common.config.NetworkConfig
import com.obdevik.common.config.OldH5HomeURLConstant
import com.obdevik.common.utils.SpAppUtils
import com.talrivel.qh.R
import com.talrivel.qh.activity.main.MainActivity
import com.talrivel.qh.api.ParamNames
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started
import testsupport.tap

/**
 * The older shell's own launcher: the agreement on the first start, then the guide once, else straight to its main
 * screen; its start-up calls reach the server.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyLaunchTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read fetches the preferences file again and sees what the launcher has
     * written since.
     */
    private val firstRun get() = app.getSharedPreferences(ParamNames.IS_FRIST_INTO, Context.MODE_PRIVATE)

    private fun launched(intent: Intent? = null): LaunchActivity {
        // The phone-state permission is granted before the activity is built, so the launch runs
        // with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        return Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
    }

    @After
    fun defaultHome() = OldH5HomeURLConstant.setH5HomePagePath(null)

    @Test
    fun theFirstStartAsksForTheAgreementThenShowsTheGuideThatLeadsToTheMainScreen() {
        freshInstall()
        // Clearing the first-run file makes the launcher treat this as the app's first start.
        firstRun.edit().clear().commit()
        launched()

        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(agreement.isShowing)
        tap(agreement.window!!.decorView, "同意并继续")
        assertTrue(SpAppUtils.getBoolean(ParamNames.HAS_AGREE_USE_AGREEMENT, false))

        val guide = Robolectric.buildActivity(GuideActivity::class.java, started(GuideActivity::class.java.name)).setup().get()
        assertNotNull(backend.state().last("GET", "api/v2/user/generate-session"))
        assertNotNull(backend.state().last("GET", "app/v1/init"))
        // The read defaults to true, so getting false proves the launcher wrote the flag after the
        // agreement.
        assertFalse(firstRun.getBoolean(ParamNames.IS_FRIST_INTO, true))

        // Index 3 is the guide's fourth page, where the next button leads on to the main screen.
        guide.findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        guide.findViewById<View>(R.id.next).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun laterStartsOpenTheMainScreenWithThePushBodyAndTakeTheServersH5HomePath() {
        freshInstall()
        SpAppUtils.putBoolean(ParamNames.HAS_AGREE_USE_AGREEMENT, true)
        firstRun.edit().putBoolean(ParamNames.IS_FRIST_INTO, false).commit()
        backend.state().put("talrivelH5Paths", """{"homeUrl":"/h5/home-2027"}""")
        val body = """{"body":{"custom":"course"}}"""

        launched(Intent(app, LaunchActivity::class.java).putExtra("body", body))

        assertEquals(body, started(MainActivity::class.java.name).getStringExtra("body"))
        assertTrue(ShadowDialog.getShownDialogs().isEmpty())
        // The server's "/h5/home-2027" becomes NetworkConfig.HOST followed by "h5/home-2027". The
        // leading slash is not doubled.
        idleUntil { OldH5HomeURLConstant.H5_HOME_PAGE == NetworkConfig.HOST + "h5/home-2027" }
        assertNotNull(backend.state().last("GET", "api/v2/user/generate-session"))
    }
}
