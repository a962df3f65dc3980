/*
 * Opens MainActivity from the home-page route with exam type 22 and finds its H5 home fragment. It
 * checks the URL the web view last loaded. It then calls the three methods of the "android" bridge
 * directly and checks what each does to the main screen: the tab bar's visibility, then the Find
 * fragment and its radio button.
 */
package com.talrivel.qh.fragment.h5

import android.view.View
import android.widget.RadioButton
import com.obdevik.common.config.AppExamTypeHelper
import com.obdevik.common.config.OldH5HomeURLConstant
import com.obdevik.common.router.ArouterTurn
import com.obdevik.find.ArkFindFragment
import com.talrivel.qh.R
import com.talrivel.qh.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.started

/**
 * The older shell's home tab for exam type 22: the H5 home in a web view, whose bridge ("android") hides and shows
 * the main screen's tab bar and opens the punch list (the Find tab).
 */
@RunWith(RobolectricTestRunner::class)
class H5HomeTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theExamType22HomeLoadsTheH5HomeAndItsBridgeActsOnTheMainScreen() {
        freshInstall()
        AppExamTypeHelper.setAppExamType22()
        ArouterTurn.goToHomePage(app)
        val main = Robolectric.buildActivity(MainActivity::class.java, started(MainActivity::class.java.name)).setup().visible().get()

        // single() fails if no H5HomeFragment, or more than one, is attached.
        val home = main.supportFragmentManager.fragments.filterIsInstance<H5HomeFragment>().single()
        val web = home.wbView.view as android.webkit.WebView
        // The home page URL is loaded with "?from=androidApp" appended to it.
        assertEquals(OldH5HomeURLConstant.H5_HOME_PAGE + "?from=androidApp", shadowOf(web).lastLoadedUrl)

        val bridge = shadowOf(web).getJavascriptInterface("android") as H5HomeFragment.HomeJavaScriptinterface
        val tabs = main.findViewById<View>(R.id.rg_home)
        bridge.hideBottomSidebar()
        // The test waits for the visibility instead of asserting right after the call.
        idleUntil { tabs.visibility == View.GONE }
        bridge.showBottomSidebar()
        idleUntil { tabs.visibility == View.VISIBLE }
        bridge.openPunchPage()
        idleUntil { main.supportFragmentManager.fragments.any { it is ArkFindFragment && it.isVisible } }
        // Opening the punch page also checks the Find tab's radio button, not only the fragment
        // shown.
        assertEquals(true, main.findViewById<RadioButton>(R.id.rb_main_find).isChecked)
    }
}
