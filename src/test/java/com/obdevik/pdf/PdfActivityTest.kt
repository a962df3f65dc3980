package com.obdevik.pdf

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.router.VideoArouterTurn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend

/** A handout node of the catalog opens the PDF screen by its route, titled with the handout. */
@RunWith(RobolectricTestRunner::class)
class PdfActivityTest {

    private val backend = TestBackend.fresh()

    @Test
    fun aHandoutOpensThePdfScreenWithItsTitle() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoArouterTurn.goToPdfActivity(from, "1.2 极限讲义", backend.baseUrl() + "files/handout.pdf")
        val started = shadowOf(from).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(PdfActivity::class.java, started).setup().get()
        assertEquals("1.2 极限讲义", page.mBinding.titleBarArkPdf.titleView.text.toString())
    }
}
