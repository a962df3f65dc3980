/*
 * Runs the first-run guide against a fresh backend and a fresh install. It pages to the last page
 * and checks that its start button launches the main screen and closes the guide.
 */
package com.qh.main

import com.obdevik.common.utils.SpAppUtils
import com.qh.main.activity.launch.GuideActivity
import com.qh.main.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.pageTo
import testsupport.tap
import testsupport.waitShows

/** The first-run guide: four pages, the last one's "立即开始" opens the main screen through its route. */
@RunWith(RobolectricTestRunner::class)
class GuideTest {

    /**
     * Runs for each test instance, before any activity is built.
     */
    init {
        TestBackend.fresh()
        freshInstall()
    }

    @Test
    fun theLastPageStartsTheMainScreen() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The flag reads false right after the guide is created, even though true is the default
        // asked for, so starting the guide has stored it.
        assertFalse(SpAppUtils.getBoolean("isFristInto", true))
        // The button is absent at first; page index 3 is the fourth and last page.
        assertFalse(waitShows(guide).contains("立即开始"))
        pageTo(guide, 3)
        waitShows(guide, "立即开始")
        tap(guide, "立即开始")
        ShadowLooper.idleMainLooper()
        // The route's start is read from the application's shadow rather than the guide's.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        assertTrue(guide.isFinishing)
    }
}
