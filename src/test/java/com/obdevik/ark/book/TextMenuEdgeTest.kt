/*
 * Opens the politics-style reader through the router and waits until its current page holds a
 * paragraph line with more than four chars. It then puts both selection handles on that line's
 * last two chars and asks the reader to show its selection menu. The check compares the menu's
 * right end, taken as its x plus 320dp, with the page width minus the text padding. Under xxhdpi
 * one dp is three px, so 320dp is 960 px.
 */
package com.obdevik.ark.book

import android.app.Activity
import com.obdevik.ark.book.base.EBookMainModel
import com.obdevik.ark.book.main.read.ReadBookConfig
import com.obdevik.ark.book.main.read.bean.PageType
import com.obdevik.ark.book.politics.PoliticsEBookMainActivity
import com.obdevik.ark.router.StudyARouterTurn
import com.obdevik.common.utils.ext.dp2Px
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The reader's text menu over a selection at the line's right end stays inside the page's text margins (a dense screen, where dp and px differ). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h800dp-xxhdpi")
class TextMenuEdgeTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own backend.
     */
    private val backend = TestBackend.fresh()

    @Test
    fun theMenuOverASelectionAtTheRightEdgeKeepsInsideTheRightMargin() {
        loggedInAs(backend, 1)
        val from = Robolectric.buildActivity(Activity::class.java).setup().get()
        StudyARouterTurn.goToEBookMain(from, EBookMainModel(userProductId = 601, chapterId = 8101, styleTemplate = "politics"))
        val reader = Robolectric.buildActivity(PoliticsEBookMainActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        val pageView = reader.mBinding.pageView
        // The same predicate picks the line on the next line; more than four chars keeps index
        // size - 2 valid.
        idleUntil { pageView.pageFactory.currentPage.textLines.any { it.bookElement.pageType == PageType.PARAGRAPH && it.textChars.size > 4 } }
        val line = pageView.pageFactory.currentPage.textLines.first { it.bookElement.pageType == PageType.PARAGRAPH && it.textChars.size > 4 }
        // the handles around the line's last two chars, as a selection leaves them
        val first = line.textChars[line.textChars.size - 2]
        val last = line.textChars.last()
        // Both handles sit at the line's bottom, spanning from the start of the second-to-last
        // char to the end of the last.
        reader.mBinding.cursorLeft.x = first.start
        reader.mBinding.cursorLeft.y = line.lineBottom
        reader.mBinding.cursorRight.x = last.end
        reader.mBinding.cursorRight.y = line.lineBottom
        reader.onShowUnderLineView(line.lineTop + dp2Px(200f))

        // The menu's right end is its x plus 320dp, which is 960 px on this screen.
        val menuRight = reader.mMenuPosition.x + dp2Px(320f)
        // The padding is in dp and the width in px, so a missing conversion here would be off by a
        // factor of three at this density.
        val textRight = pageView.width - dp2Px(ReadBookConfig.paddingLeft.toFloat())
        assertTrue("menu ends at $menuRight, the text at $textRight", menuRight <= textRight)
    }
}
