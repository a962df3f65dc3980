/*
 * Walks the older shell's purchase path from an H5 page to the checkout. Products, three vouchers
 * and one address for user 1 are seeded. The course page is opened through
 * SpecialTopicActivity.openPage, its private JS bridge is read by reflection, and buyCourse is
 * called with two course ids, which starts the order confirmation. The test checks the total, the
 * coupon picked by itself and the address, changes the coupon through the popup, and commits. It
 * then checks the created order and the checkout amounts. Choosing WeChat where it is not
 * installed leaves the order unpaid.
 */
package com.talrivel.qh.activity.purchaseprocess

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import com.talrivel.qh.activity.h5.SpecialTopicActivity
import com.talrivel.qh.api.JavaScriptinterface
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.started

/** Buying in the older shell: an H5 page's "buy" (the JS bridge's buyCourse) confirms the order and reaches the checkout. */
@RunWith(RobolectricTestRunner::class)
class BuyCourseTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun text(screen: android.app.Activity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    @Test
    fun confirmingAnOrderWithACouponAndAnAddressReachesTheCheckoutWhichAnswersUnpaid() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // Prices 199.0 and 99.5 add up to 298.50, the order total used below; only c101 has
        // withBook set.
        backend.state().put("talrivelProducts", """[{"id":"c101","title":"考研英语全程班","lowPrice":199.0,"withBook":"1"},
            {"id":"c103","title":"考研英语阅读专项","lowPrice":99.5}]""")
        // A voucher applies only once the order reaches its achievePrice: 200 and 100 are within
        // 298.50, but 1000 is not, so Q99 never qualifies.
        backend.state().put("talrivelCouponCards", """[
            {"cardNumber":"Q50","userId":1,"state":"1","type":"2","price":"50","achievePrice":"200"},
            {"cardNumber":"Q20","userId":1,"state":"1","type":"2","price":"20","achievePrice":"100"},
            {"cardNumber":"Q99","userId":1,"state":"1","type":"2","price":"99","achievePrice":"1000"}]""")
        // This is user 1's only address, so the confirmation fills it in without a choice being
        // made.
        backend.state().put("talrivelAddresses", """[{"addressId":"1","userId":"1","addressName":"林晓","phone":"13800000001",
            "address":"北京市朝阳区","delivery":"建国路1号","common":"1","datatype":"1"}]""")

        // the course page's buy button calls the bridge with the courses it sells
        val from = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        SpecialTopicActivity.openPage(from, backend.baseUrl() + "h5/course?id=c101", true)
        val page = Robolectric.buildActivity(SpecialTopicActivity::class.java, org.robolectric.Shadows.shadowOf(from).nextStartedActivity).setup().get()
        // javaScriptinterface is private and read by reflection, so renaming it breaks this line
        // at run time, not at compile time.
        val bridge = SpecialTopicActivity::class.java.getDeclaredField("javaScriptinterface").apply { isAccessible = true }.get(page) as JavaScriptinterface
        // Both courses go in one comma-joined courseId string.
        bridge.buyCourse("""{"courseId":"c101,c103"}""")
        // started returns the intent the bridge launched, so the confirmation gets exactly the
        // extras the app gave it.
        val order = Robolectric.buildActivity(ConfirmOrderNewActivity::class.java, started(ConfirmOrderNewActivity::class.java.name)).setup().visible().get()

        // 298.50 in all; the best coupon the order reaches (50 off from 200) is taken by itself
        idleUntil { text(order, R.id.tv_need_price) == "248.50" && text(order, R.id.tv_address_name) == "林晓" }
        assertEquals("50.00", text(order, R.id.tv_youhui_price))
        assertEquals("50", text(order, R.id.tv_youhuijuan_value))
        // the page scrolls above its commit bar, which stays in the window
        assertTrue(order.findViewById<View>(R.id.tv_btn_commit).getGlobalVisibleRect(Rect()))

        // another coupon: only those the order reaches are offered
        order.findViewById<View>(R.id.layout_youhuijuan).performClick()
        // The popup is a nullable field on the activity, set once the coupon row has been clicked.
        idleUntil { order.selectYouhuiJuanPopupWindow?.isShowing == true }
        val coupons = order.selectYouhuiJuanPopupWindow!!.adapter!!
        // Q99 is absent since 298.50 is below its 1000 threshold; the list holds Q50, then Q20.
        assertEquals(listOf("Q50", "Q20"), coupons.data.map { it.cardNumber })
        // The item listener is called directly with position 1, which is Q20; the View argument is
        // a blank one made just for the call.
        coupons.onItemClickListener.onItemClick(coupons, View(order), 1)
        // 298.50 − 20 = 278.50.
        idleUntil { text(order, R.id.tv_need_price) == "278.50" }
        assertEquals("20", text(order, R.id.tv_youhuijuan_value))

        order.findViewById<View>(R.id.tv_btn_commit).performClick()
        val checkout = Robolectric.buildActivity(CheckoutCounterActivity::class.java, started(CheckoutCounterActivity::class.java.name)).setup().visible().get()
        // single() also proves that exactly one order was created.
        val created = backend.state().rows("talrivelOrders").single()
        assertEquals("0", created.get("status").asString)
        assertEquals("Q20", created.get("promotion").asString)
        assertEquals(278.5, created.get("payPrice").asDouble, 0.001)
        // The stored address is the address and delivery fields joined by one space.
        assertEquals("北京市朝阳区 建国路1号", created.get("address").asString)
        assertEquals("¥278.50", text(checkout, R.id.tv_order_price_total))
        assertEquals("立即支付¥ 278.50", text(checkout, R.id.submitOrder))

        // WeChat: the phone has no WeChat, so nothing is paid
        checkout.findViewById<View>(R.id.rl_wechat).performClick()
        checkout.findViewById<View>(R.id.submitOrder).performClick()
        idleUntil { latestToastText() == "请先下载安装微信客户端~" }
        assertEquals("0", backend.state().rows("talrivelOrders").single().get("status").asString)
    }
}
