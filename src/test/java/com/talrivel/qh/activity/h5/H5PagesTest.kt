package com.talrivel.qh.activity.h5

import android.content.Context
import android.view.View
import com.obdevik.common.router.ArouterTurn
import com.obdevik.network.cookie.GlobalConfig
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.view.IqhWebView
import com.tencent.smtt.sdk.CookieManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.started

/** The older shell's text page (SpecialTopicActivity), opened by its route the way the login screens open agreements. */
@RunWith(RobolectricTestRunner::class)
class H5PagesTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theRouteOpensItsUrlWithTheSessionAndWithoutTheTitleBarWhenAsked() {
        freshInstall()
        // the session the server handed out at login, kept where the response interceptor keeps it
        app.getSharedPreferences(ArkResponseHeaderInterceptor.ARK_COOKIE_SP, Context.MODE_PRIVATE).edit()
            .putString("SESSION", "s-42").commit()
        val url = backend.baseUrl() + "h5/agreement?id=3"

        ArouterTurn.goToTextWebViewActivity(app, url, false)
        val page = Robolectric.buildActivity(SpecialTopicActivity::class.java, started(SpecialTopicActivity::class.java.name)).setup().get()

        assertEquals(url, loaded(page.wbView))
        assertEquals(View.GONE, page.layoutTile.visibility)
        assertTrue(CookieManager.getInstance().getCookie(GlobalConfig.getInstance().h5_BASE_URL).contains("SESSION=s-42"))
    }
}

/** What the page's web view was last told to load (a web view under Robolectric loads nothing). */
fun loaded(web: IqhWebView): String? = shadowOf(web.view as android.webkit.WebView).lastLoadedUrl
