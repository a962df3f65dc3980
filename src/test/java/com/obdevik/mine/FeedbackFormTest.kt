/*
 * Tests the help and feedback form of a logged-in user, built from the activity the mine router
 * starts. form waits until the type tab list holds three entries and lays out three rows, because
 * rows are found by their text among laid-out children. One test picks a tab and submits, checking
 * the type stored with the new feedback row. One walks the add-picture cell through the permission
 * request and a granted result to the picture selector's start. One passes the view model an
 * upload of a missing file and checks that both dialogs end closed.
 */
package com.obdevik.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.config.PictureConfig
import com.obdevik.common.ui.UploadImageLoadDialog
import com.obdevik.mine.feedback.HelpFeedbackActivity
import com.obdevik.mine.router.MineARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowSystemClock
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.onScreen
import java.io.File
import java.time.Duration

/** The help & feedback form: its type tabs (a BaseQuickAdapter list) and its add-picture cell, which asks for camera and storage through RxPermissions. */
@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    private val backend = TestBackend.fresh()
    /**
     * The Robolectric application, used for routing, granting permissions and the cache directory.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The extra carrying the permission names in the platform's permission request; it is read
     * from the request and sent back in the result.
     */
    private val NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"


    private fun form(): HelpFeedbackActivity {
        loggedInAs(backend, 1)
        MineARouterTurn.goToHelpFeedbackActivity(app)
        val form = Robolectric.buildActivity(HelpFeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Both counts must reach 3, because row() searches only children that have been laid out.
        idleUntil { (form.mBinding.rvFeedbackTab.adapter?.itemCount ?: 0) == 3 && form.mBinding.rvFeedbackTab.childCount == 3 }
        return form
    }

    /**
     * Collects every TextView's text under a view, depth first; views that are neither text nor
     * group add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The first laid-out child whose texts include the given text; first throws if none matches.
     */
    private fun row(list: RecyclerView, text: String): View =
        (0 until list.childCount).map(list::getChildAt).first { text in texts(it) }

    /** The activities started for a result since the last call, oldest first. */
    private fun started(activity: Activity) = generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList()

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun theTappedTypeTabIsTheTypeSent() {
        val form = form()
        // the form lies below the title bar, in the window
        assertTrue(onScreen(row(form.mBinding.rvFeedbackTab, "其他问题")) && onScreen(form.mBinding.etContest) && onScreen(form.mBinding.btnFeedbackSubmit))
        // Clicking the row selects that type, and the submit that follows must send it.
        row(form.mBinding.rvFeedbackTab, "其他问题").performClick()
        form.mBinding.etContest.setText("希望增加夜间模式")
        form.mBinding.btnFeedbackSubmit.performClick()
        // Waits until the table holds two rows; the new one is then read back by id 2.
        idleUntil { backend.state().rows("mineFeedback").size == 2 }
        // The tapped tab's type is stored as 3.
        assertEquals(3, backend.state().byId("mineFeedback", 2).get("type").asInt)
    }

    @Test
    fun addPictureAsksForCameraAndStorageAndOnGrantOpensThePicker() {
        val form = form()
        val pictures = form.mBinding.rvFeedbackSelectPic
        // Measured and laid out at a fixed size so its first child, the add cell, exists before it
        // is clicked.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        pictures.layout(0, 0, 1080, 600)
        pictures.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        // The click shows a confirm dialog first, and only its confirm button leads on to the
        // permission request.
        ShadowDialog.getLatestDialog().findViewById<View>(com.ixnotix.commonui.R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()

        // RxPermissions asks through the platform's permission request intent, recorded as a start
        // for a result. It is picked out by its action among the starts since the last drain.
        val ask = started(form).first { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
        val asked = ask.intent.getStringArrayExtra(NAMES)!!
        assertEquals(setOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE), asked.toSet())
        // Granting in the shadow application does not answer the pending request, so a result is
        // delivered as well.
        shadowOf(app).grantPermissions(*asked)
        // the picker ignores an open within 600 ms of the last one (on the clock each test starts again)
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        // The result carries the names back with a granted code for each, the shape the platform
        // uses for a permission result.
        shadowOf(form).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
            .putExtra(NAMES, asked)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size) { PackageManager.PERMISSION_GRANTED }))
        ShadowLooper.idleMainLooper()

        // The picker is matched by its class name, and its request code must be
        // PictureConfig.CHOOSE_REQUEST.
        val picker = started(form).first { it.intent.component?.className == "com.luck.picture.lib.basic.PictureSelectorSupporterActivity" }
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode)
    }

    @Test
    fun aPictureThatFailsToUploadLeavesNoLoadingBehind() {
        val form = form()
        // the picked picture was removed before the form was sent, so its upload fails
        form.mViewModel.upLoadImageUrl(form, arrayOf<File?>(File(app.cacheDir, "removed.png")))
        ShadowLooper.idleMainLooper()
        // single() fails if no upload dialog or more than one was shown.
        val upload = ShadowDialog.getShownDialogs().filterIsInstance<UploadImageLoadDialog>().single()
        idleUntil { !upload.isShowing }
        ShadowLooper.idleMainLooper()
        // Passes when the form's loading dialog is null or closed.
        assertFalse(form.mLoadingDialog?.isShowing == true)
    }
}
