/*
 * Each test sets the two stored flags that choose the launcher's path, has_agree_use_agreement and
 * isFristInto, then builds LaunchActivity. It advances the main looper by whole seconds to run out
 * the countdown and reads the next started activity. A fresh backend and install come before each
 * test. The private click helper finds a visible text anywhere in a dialog's view tree.
 */
package com.qh.main

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obdevik.common.utils.SpAppUtils
import com.qh.main.activity.launch.GuideActivity
import com.qh.main.activity.launch.LaunchActivity
import com.qh.main.activity.main.MainActivity
import com.qh.main.activity.main.MainMMKV
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.onScreen

/** The launcher: the agreement dialog until agreed, then the app's config from app/v1/init and, after the countdown, the guide or the main screen. */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    /**
     * A field, so every test talks to a new backend whose recorded requests can be checked, as the
     * declining test does for app/v1/init.
     */
    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    /**
     * Depth-first search that clicks the first shown TextView whose text matches exactly and
     * returns performClick's result. A hidden view with the same text is skipped, and the result
     * is false when nothing matches.
     */
    private fun click(view: View, text: String): Boolean =
        if (view is TextView && view.isShown && view.text.toString() == text) view.performClick()
        else view is ViewGroup && (0 until view.childCount).any { click(view.getChildAt(it), text) }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun agreeingLoadsTheConfigAndOpensTheGuideOnTheFirstRun() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // the long text scrolls in its own area: the links and the button stay in the sheet
        assertTrue(onScreen(dialog.findViewById(R.id.dialogDetail)) && onScreen(dialog.findViewById(R.id.dialogEnsure)))
        assertTrue(click(dialog.window!!.decorView, "同意并继续"))
        // Agreeing starts the config load; the test waits until the phone number from
        // app/v1/init's reply is stored under APP_CONFIG_PHONE.
        idleUntil { SpAppUtils.getString("APP_CONFIG_PHONE", "") == "400-000-0000" }
        // Three seconds of looper time run out the countdown before the next screen is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertTrue(SpAppUtils.getBoolean("has_agree_use_agreement", false))
        assertEquals(GuideActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        assertTrue(launch.isFinishing)
    }

    @Test
    fun onceAgreedAndGuidedItGoesStraightToTheMainScreenWithThePushBody() {
        // With both flags set beforehand, the launcher takes the path with no dialog and no guide.
        SpAppUtils.putBoolean("has_agree_use_agreement", true)
        SpAppUtils.putBoolean("isFristInto", false)
        // The "body" extra, as a push click carries it, must be passed on unchanged to the main
        // screen.
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), LaunchActivity::class.java).putExtra("body", "{}")
        val launch = Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get()
        assertNull(ShadowDialog.getLatestDialog())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        val next = shadowOf(launch).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("{}", next.getStringExtra("body"))
    }

    @Test
    fun theSplashAdvertTheMainScreenFetchedShowsAtTheNextLaunchForTheCountdown() {
        SpAppUtils.putBoolean("has_agree_use_agreement", true)
        SpAppUtils.putBoolean("isFristInto", false)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Advert id 11 is the one the main screen fetched and stored in MainMMKV; the test waits
        // for it before tearing that screen down.
        idleUntil { MainMMKV.advertisingContent.id == 11 }
        // the main screen starts Umeng as a phone does: no SDK warning toast over the screens
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"))
        // Destroying the main screen and clearing its recorded starts leaves only the launcher's
        // own start to read.
        main.pause().stop().destroy()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // At one second the countdown is still running with the advert shown, so nothing has
        // started yet.
        assertNull(shadowOf(launch).nextStartedActivity)
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        // Three more seconds end the countdown, and the main screen opens.
        assertEquals(MainActivity::class.java.name, shadowOf(launch).nextStartedActivity.component!!.className)
        // nor, by now, the push/share SDK version warning that Umeng toasts from its own thread
        assertFalse(ShadowToast.showedToast("基础组件库9.3.x版本仅支持6.2.0及更高版本推送SDK、7.1.0及更高版本分享SDK。"))
    }

    @Test
    fun decliningAsksAgainAndStartsNothing() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val agreement = ShadowDialog.getLatestDialog()
        assertTrue(click(agreement.window!!.decorView, "不同意"))
        // Four seconds, longer than the countdown the other tests wait out, gives any timed start
        // the chance to fire.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        // Declining leaves the agreement showing beneath a second, different dialog.
        assertTrue(agreement.isShowing)
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm !== agreement)
        // its other button says it goes back to the agreement, and does
        assertTrue(click(confirm.window!!.decorView, "查看协议"))
        assertFalse(confirm.isShowing)
        // Nothing is stored and nothing starts, and no app/v1/init request ever reached the
        // backend.
        assertFalse(SpAppUtils.getBoolean("has_agree_use_agreement", false))
        assertNull(shadowOf(launch).nextStartedActivity)
        assertNull(backend.state().last("GET", "app/v1/init"))
    }
}
