/*
 * Opens the PDF screen through VideoArouterTurn from a plain host activity, the way a catalog
 * handout node does. The first test checks that the route targets PdfActivity and that the title
 * bar shows the handout title. The second logs user 1 in by hand and passes a CatalogContext. It
 * then expects the share tap on a not-yet-downloaded handout to add the share fragment.
 */
package com.obdevik.pdf

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.router.VideoArouterTurn
import com.talrivel.qh.application.IxnoTixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend

/** A handout node of the catalog opens the PDF screen by its route, titled with the handout. */
@RunWith(RobolectricTestRunner::class)
class PdfActivityTest {

    private val backend = TestBackend.fresh()

    @Test
    fun aHandoutOpensThePdfScreenWithItsTitle() {
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoArouterTurn.goToPdfActivity(from, "1.2 极限讲义", backend.baseUrl() + "files/handout.pdf")
        // The route only records the intent on the host's shadow, so the intent's target class can
        // be checked before the activity is built.
        val started = shadowOf(from).nextStartedActivity
        assertEquals(PdfActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(PdfActivity::class.java, started).setup().get()
        assertEquals("1.2 极限讲义", page.mBinding.titleBarArkPdf.titleView.text.toString())
    }

    @Test
    fun aCatalogHandoutNotYetDownloadedSharesItsLink() {
        // The token and local user are set before initNetwork, so the network setup runs with user
        // 1 already logged in.
        UserInfoHolder.token = backend.state().tokenFor(1)
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 1, nickName = "林晓"))
        IxnoTixApplication.getApplication().initNetwork()
        // The storage write permission is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoArouterTurn.goToPdfActivity(from, "1.2 极限讲义", backend.baseUrl() + "files/handout.pdf", CatalogContext(501, 301, 201, 211, 3012))
        val page = Robolectric.buildActivity(PdfActivity::class.java, shadowOf(from).nextStartedActivity).setup().get()
        page.mBinding.titleBarArkPdf.rightTextView.performClick()
        // Running the main looper's pending work adds the share fragment before it is looked up by
        // its tag.
        ShadowLooper.idleMainLooper()
        assertNotNull(page.supportFragmentManager.findFragmentByTag("ShareCommonViewFragment"))
    }
}
