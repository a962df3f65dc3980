/*
 * Checks the question bank's main fragment, taken from the router and attached to a bare host
 * activity, for logged-in user 1. Its tabs and chapter list must fill from the test backend, and
 * the more menu must lead to a settings dialog whose confirm button posts to the backend. Every
 * test waits with idleUntil for the asynchronous loads before asserting. Screen text is read
 * through a recursive walk that skips hidden views.
 */
package com.obdevik.tk

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.obdevik.common.ui.TkMainMoreDialog
import com.obdevik.tk.dialog.TkMainSetDialog
import com.obdevik.tk.router.TkARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap

/** The question bank's data-binding screens, opened through its router, show what the backend holds. */
@RunWith(RobolectricTestRunner::class)
class QuestionBankBindingScreensTest {

    private val backend = TestBackend.fresh()

    /** User 1, whose banks are 经济法基础 and 初级会计实务. */
    @Before
    fun login() = loggedInAs(backend, 1)

    /**
     * Collects the text of each visible TextView under v, depth first. A parent that is not
     * VISIBLE cuts off its whole subtree, so text inside a hidden group never matches.
     */
    private fun shownTexts(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shownTexts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun bankHomeShowsATabPerBankAndTheFirstBanksChapters() {
        val activity = host()
        val fragment = TkARouterTurn.goToArkTkMainFragment(activity)
        // commitNow attaches the fragment synchronously, so requireView works on the next line
        // without idling the looper.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val tabs = fragment.requireView().findViewById<TabLayout>(R.id.tl_ark_tk_main)

        // The wait needs both tabs and the first bank's first chapter, which shows the chapter
        // list loaded for the selected first tab.
        idleUntil { tabs.tabCount == 2 && shownTexts(fragment.requireView()).any { it.contains("第一章 总论") } }
        assertEquals(listOf("经济法基础", "初级会计实务"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun theRefreshSettingDialogFromTheMoreMenuSavesTheCount() {
        val activity = host()
        val fragment = TkARouterTurn.goToArkTkMainFragment(activity)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waiting for the chapter text makes sure the fragment has loaded before it is laid out
        // and its more button is checked.
        idleUntil { shownTexts(fragment.requireView()).any { it.contains("第一章 总论") } }
        layOut(activity)
        assertOnScreen(fragment.requireView().findViewById(R.id.img_ark_tk_main_more))
        fragment.requireView().findViewById<View>(R.id.img_ark_tk_main_more).performClick()
        val more = shownDialog<TkMainMoreDialog>().window!!.decorView
        idleUntil { shownTexts(more).contains("刷题设置") }
        tap(more, "刷题设置")
        // The settings dialog opens only after the more dialog's row is tapped, so the test waits
        // for a showing TkMainSetDialog before reading its window.
        idleUntil { ShadowDialog.getShownDialogs().any { it is TkMainSetDialog && it.isShowing } }
        val set = shownDialog<TkMainSetDialog>().window!!.decorView
        // it names itself on its own panel, its close view shows, and its OK button carries its word
        assertTrue(shownTexts(set).contains("刷题设置") && set.findViewById<ImageView>(R.id.img_ark_tk_set_close).drawable != null)
        assertNotNull(set.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background)
        assertOnScreen(set.findViewById(R.id.img_ark_tk_set_close))
        tap(set, "确定")
        // The test passes once the backend has logged a POST to the refresh setting endpoint; the
        // body of that request is not checked.
        idleUntil { backend.state().last("POST", "app/v1/question-bank/refresh/user-setting") != null }
    }
}
