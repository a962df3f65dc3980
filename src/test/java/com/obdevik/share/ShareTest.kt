/*
 * Robolectric tests of sharing: which implementation the share service lookups return, the common
 * share panel fragment, the study ShareDialog, and the result of ShareActivity with and without
 * QQ. QQ counts as present only after installQq registers its package with the shadow package
 * manager, so that call must come before the panel or screen is built. ShareActivity gets the
 * extras from shareIntent, receives window focus by hand, and then runs on the idled main looper.
 * Each test observes the result through recorded callbacks, a toast's text or whether the activity
 * is finishing.
 */
package com.obdevik.share

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.fragment.app.FragmentActivity
import com.obdevik.common.bean.enumbean.ShareEnum
import com.obdevik.common.iservice.ShareServiceARouter
import com.obdevik.common.listener.ShareResultCallBack
import com.obdevik.common.router.ArouterTurn
import com.obdevik.share.aservice.AShareService
import com.obdevik.share.ui.activity.ShareActivity
import com.obdevik.iqh_share_module.R
import com.umeng.socialize.bean.SHARE_MEDIA
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testsupport.latestToastText
import testsupport.tap

/** The share panel and the share screen; the platform SDK is a stand-in that is not available, and QQ is installed where a test says so. */
@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Test
    fun bothServicePathsNameTheShareService() {
        // Both lookups must yield an AShareService; only the type is checked, not whether they
        // return the same instance.
        assertTrue(ShareServiceARouter.service is AShareService)
        assertTrue(ArouterTurn.getShareService() is AShareService)
    }

    @Test
    fun panelReportsTheChoiceAndHandsTheShareOn() {
        installQq()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val events = mutableListOf<String>()
        // The eighth argument becomes the panel's title, checked below, and the callback records
        // each event in order.
        ShareServiceARouter.service.showShareView(host.supportFragmentManager, "text", "课程标题", "https://h5.example/c/1", "",
            ShareEnum.ShareContentTypeEnum.OTHER, null, "分享给好友", object : ShareResultCallBack {
                override fun onShareCancel() { events.add("closed") }
                override fun onShareClick(type: ShareEnum.SharePlatType) { events.add("chose $type") }
            })
        // The panel is added as a fragment, so the looper is idled before looking it up by its
        // tag.
        ShadowLooper.idleMainLooper()
        val panel = host.supportFragmentManager.findFragmentByTag("ShareCommonViewFragment")!!.requireView()
        assertEquals("分享给好友", panel.findViewById<android.widget.TextView>(R.id.share_toptitle).text.toString())
        panel.findViewById<android.view.View>(R.id.share_select_qq).performClick()
        ShadowLooper.idleMainLooper()
        // Order matters: choosing QQ reports the platform first, then the panel closes and reports
        // the cancel.
        assertEquals(listOf("chose QQ", "closed"), events)
    }

    @Test
    fun studyShareSheetHandsTheTappedPlatformsOn() {
        val dialog = com.obdevik.ark.ui.dialog.ShareDialog(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val chosen = mutableListOf<SHARE_MEDIA>()
        dialog.onShareItemClickListener = object : com.obdevik.ark.ui.dialog.ShareDialog.OnShareItemClickListener {
            override fun onShareItemClick(platform: SHARE_MEDIA) { chosen.add(platform) }
        }
        dialog.show()
        // Each tap finds a view by its label inside the dialog window, and the listener records
        // the two platforms in tap order.
        tap(dialog.window!!.decorView, "微信")
        tap(dialog.window!!.decorView, "QQ空间")
        assertEquals(listOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QZONE), chosen)
    }

    @Test
    fun shareScreenWithoutQqSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(ShareActivity::class.java, shareIntent()).setup().get()
        // Focus is given by hand, since setup alone does not deliver it; the main looper is then
        // idled for 100 ms.
        activity.onWindowFocusChanged(true)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        // No installQq here, so the package manager has no QQ package; the screen toasts and
        // finishes.
        assertEquals("没有安装QQ～", latestToastText())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun shareScreenReportsTheFailedShareAndCloses() {
        installQq()
        val activity = Robolectric.buildActivity(ShareActivity::class.java, shareIntent()).setup().get()
        activity.onWindowFocusChanged(true)
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        // With QQ registered the screen gets past the install check, and its outcome is the
        // failure toast before it finishes.
        assertEquals("分享失败", latestToastText())
        assertTrue(activity.isFinishing)
    }

    // the extras ShareArouterTurn.goToShare sends along the route /share/shareActivity
    private fun shareIntent() = Intent(RuntimeEnvironment.getApplication(), ShareActivity::class.java)
        .putExtra(ShareConstants.SHARE_TITLE, "课程标题").putExtra(ShareConstants.SHARE_TEXT, "text")
        .putExtra(ShareConstants.SHARE_URL, "https://h5.example/c/1").putExtra(ShareConstants.SHARE_IMAGEURL, "")
        .putExtra(ShareConstants.SHARE_TYPE, ShareEnum.ShareContentTypeEnum.OTHER.value)
        .putExtra(ShareConstants.SHARE_PLAT_TYPE, ShareEnum.SharePlatType.QQ.value)

    /**
     * ApplicationInfo and PackageInfo share the QQ package name, so the package manager lists QQ
     * as installed for this test.
     */
    private fun installQq() {
        val app = ApplicationInfo().apply { packageName = ShareConstants.APP_PACKAGE_NAME_QQ }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = app.packageName; applicationInfo = app })
    }
}
