/*
 * Opens the handout reader the way the course catalog does, through VideoArouterTurn from a plain
 * host activity. The reader activity is then built from the recorded intent. The tests check the
 * title, when the share text in the title bar is visible, and the toast shown when a local file to
 * share is missing.
 */
package com.obdevik.pdf

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.router.VideoArouterTurn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.latestToastText

/** The course catalog's handout reader, opened by its route with the catalog's extras. */
@RunWith(RobolectricTestRunner::class)
class ArkPdfActivityTest {

    private val backend = TestBackend.fresh()

    private fun open(url: String, isLocal: Boolean = false, hideShare: Boolean = false): ArkPdfActivity {
        // The host's shadow records the intent that the route starts, and the reader is built from
        // that intent.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoArouterTurn.goToArkPdfActivity(from, "极限讲义", url, "3012", isLocal, null, hideShare)
        return Robolectric.buildActivity(ArkPdfActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
    }

    @Test
    fun anOnlineHandoutShowsItsTitleAndCanBeShared() {
        val page = open(backend.baseUrl() + "files/handouts/4012.pdf")
        assertEquals("极限讲义", page.mBinding.titleBarArkPdf.titleView.text.toString())
        assertEquals(View.VISIBLE, page.mBinding.titleBarArkPdf.rightTextView.visibility)
    }

    @Test
    fun hidingShareWinsAndAMissingLocalFileIsNotShared() {
        // With hideShare set, the share text is gone even for an online handout.
        assertEquals(View.GONE, open(backend.baseUrl() + "files/handouts/4012.pdf", hideShare = true).mBinding.titleBarArkPdf.rightTextView.visibility)
        val local = open("/nonexistent/4012.pdf", isLocal = true)
        local.mBinding.titleBarArkPdf.rightTextView.performClick()
        // A local path that doesn't exist makes the share tap end in the 分享文件不存在 toast.
        assertEquals("分享文件不存在", latestToastText())
    }
}
