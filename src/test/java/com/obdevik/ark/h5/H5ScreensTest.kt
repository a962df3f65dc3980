package com.obdevik.ark.h5

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.obdevik.ark.h5.base.ArkBaseH5Activity
import com.obdevik.ark.h5.base.BaseArkJavaScriptInterface
import com.obdevik.ark.h5.checkout.CheckOutActivity
import com.obdevik.ark.h5.checkout.PaySuccessActivity
import com.obdevik.ark.h5.coursedetail.CombinationCourseDetailActivity
import com.obdevik.ark.h5.coursedetail.CourserDetailActivity
import com.obdevik.common.iservice.WebServiceARouterTurn
import com.obdevik.network.config.ArkHttpConfig
import com.jdpaysdk.author.JDPayAuthorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.TestBackend

/** The H5 screens of the study area, opened the way the program opens them (routes and the web-view service). */
@RunWith(RobolectricTestRunner::class)
class H5ScreensTest {

    private val backend = TestBackend.fresh()

    /** Runs the main looper until [done] holds (the view models fetch on IO and post back to main). */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The screen the last navigation from [from] asked for, started with that intent. */
    private inline fun <reified A : Activity> open(from: Activity): ActivityController<A> {
        val intent: Intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup()
    }

    private fun host(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private fun lastUrl(activity: ArkBaseH5Activity): String? = shadowOf(activity.mWebCommon).lastLoadedUrl

    @Test
    fun commonWebViewOpensWithItsExtras() {
        val from = host()
        val url = backend.baseUrl() + "h5/report?id=7"
        WebServiceARouterTurn.webService.goToCommonWebviewActivity(from, "学习报告", url, true)
        val page = open<CommonWebViewActivity>(from).get()
        assertEquals("学习报告", page.mTitleBarBaseWeb!!.titleView.text.toString())
        assertEquals(url, lastUrl(page))
        // a title the page reports does not replace the one the caller set
        page.onReceiveTitle("页面标题")
        assertEquals("学习报告", page.mTitleBarBaseWeb!!.titleView.text.toString())
    }

    @Test
    fun courseAndPackageDetailLoadTheirPages() {
        ArkHttpConfig.TOKEN = backend.state().tokenFor(1)
        val from = host()
        WebServiceARouterTurn.webService.goToCourseDetailActivity(from, "12")
        assertEquals(backend.baseUrl() + "ark/courseDetail?courseId=12", lastUrl(open<CourserDetailActivity>(from).get()))
        WebServiceARouterTurn.webService.goToCombinationCourseDetailActivity(from, "21", "")
        val combination = open<CombinationCourseDetailActivity>(from).get()
        assertEquals(backend.baseUrl() + "ark/combinationCourse?combinationId=21", lastUrl(combination))
        // the package's detail, which the page's visit report names
        waitFor { combination.mPackageDetail != null }
        assertEquals("英语全科套餐", combination.mPackageDetail!!.name)
    }

    @Test
    fun theJsBridgeKeepsValuesForThePage() {
        val from = host()
        WebServiceARouterTurn.webService.goToCommonWebviewActivity(from, "", backend.baseUrl() + "h5/home")
        val page = open<CommonWebViewActivity>(from).get()
        val bridge = BaseArkJavaScriptInterface(page, page.mWebCommon!!)
        bridge.setLocalVariables("{\"key\":\"examYear\",\"value\":\"it's 2027\"}")
        shadowOf(Looper.getMainLooper()).idle()
        bridge.getLocalVariables("examYear")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("javascript:getLocalVariables('it\\'s 2027')", lastUrl(page))
        // the first-open tip shows until the page says it was seen
        bridge.isShowTip()
        assertEquals("javascript:H5ShowTip('1')", lastUrl(page))
        bridge.setShowTip()
        bridge.isShowTip()
        assertEquals("javascript:H5ShowTip('0')", lastUrl(page))
    }

    @Test
    fun checkoutAnswersUnpaid() {
        ArkHttpConfig.TOKEN = backend.state().tokenFor(1)
        val from = host()
        com.obdevik.ark.h5.router.WebARouterTurn.goToPayOrderCheckOutActivity(from, "SO202611200001")
        val checkout = open<CheckOutActivity>(from)
        val page = checkout.get()
        assertTrue(lastUrl(page)!!.endsWith("cashier?orderNo=SO202611200001"))
        // coming to the front polls the order's result: unpaid, so the page stays
        waitFor { backend.state().last("GET", "app/v1/order/pay/pay-result") != null }
        assertEquals("SO202611200001", backend.state().last("GET", "app/v1/order/pay/pay-result").q("orderNo"))

        // the page pays with JD: the server hands out the parameters, the pay SDK answers unpaid
        while (shadowOf(page).nextStartedActivityForResult != null) continue // the screens started so far
        CheckOutActivity.CheckOutJavaScriptInterface(page, page.mWebCommon!!).jdBuy("{\"orderNo\":\"SO202611200001\"}")
        var sdk: Intent? = null
        waitFor { sdk = shadowOf(page).peekNextStartedActivityForResult()?.intent; sdk != null }
        val request = shadowOf(page).nextStartedActivityForResult
        assertEquals(JDPayAuthorActivity::class.java.name, request.intent.component!!.className)
        val paid = backend.state().last("POST", "app/v1/order/pay/app-payment")
        assertEquals(42, paid.obj().get("payment").asInt)
        val sdkScreen = Robolectric.buildActivity(JDPayAuthorActivity::class.java, request.intent).setup().get()
        shadowOf(page).receiveResult(request.intent, shadowOf(sdkScreen).resultCode, shadowOf(sdkScreen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        // no success page: the cashier stays open on the unpaid order
        assertTrue(!page.isFinishing)
        val started = generateSequence { shadowOf(page).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.none { it == PaySuccessActivity::class.java.name })
        assertEquals(0, backend.state().rows("orders").first { it.get("orderNo").asString == "SO202611200001" }.get("paid").asInt)
    }
}
