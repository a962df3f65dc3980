/*
 * Exercises the checkout on its own. The checkout helper seeds order A100 for user 1 with the
 * given prices and builds the screen from an intent carrying the extras the order page's
 * continue-paying path sends. The tests cover the yuan and cents split and the WeChat limit, and a
 * WeChat success routed through WXPayEntryActivity. They also cover a zero-pay order, a payment
 * the server refuses, and Alipay results posted into the screen's private handler.
 * paySuccessStarted waits for the next started activity and checks that it is the paid page.
 */
package com.talrivel.qh.activity.purchaseprocess

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.TextView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import com.talrivel.qh.api.ParamNames
import com.talrivel.qh.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.waitShows

/** The older shell's checkout: the amounts it shows and how it judges a payment's result. */
@RunWith(RobolectricTestRunner::class)
class CheckoutCounterTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /** The checkout as the order page's "continue paying" opens it for a saved order whose courses it doesn't list (no course id). */
    private fun checkout(total: Float, promotion: Float, pay: Float): CheckoutCounterActivity {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // The backend row and the extras get the same three prices, so what the screen shows and
        // what the server holds agree.
        backend.state().put("talrivelOrders", """[{"orderCode":"A100","userId":1,"status":"0","totalPrice":$total,"promotionPrice":$promotion,"payPrice":$pay}]""")
        // Prices go in as Float extras, the balance as 0f; GO_LIVE and fenqiinfo are empty
        // strings, and no course id is passed.
        val intent = Intent(app, CheckoutCounterActivity::class.java)
            .putExtra("orderCode", "A100").putExtra("totalPrice", total).putExtra("payPrice", pay)
            .putExtra("promotionPrice", promotion).putExtra("balancePrice", 0f).putExtra("fromShopCar", false)
            .putExtra(ParamNames.GO_LIVE, "").putExtra("fenqiinfo", "")
        return Robolectric.buildActivity(CheckoutCounterActivity::class.java, intent).setup().visible().get()
    }

    private fun text(screen: CheckoutCounterActivity, id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun paySuccessStarted(screen: CheckoutCounterActivity): Intent {
        var next: Intent? = null
        // nextStartedActivity consumes the queued intent, so the first non-null one is kept in
        // next and later polls do not overwrite it.
        idleUntil { next = next ?: shadowOf(screen).nextStartedActivity; next != null }
        assertEquals(PaySuccessActivity::class.java.name, next!!.component!!.className)
        return next!!
    }

    @Test
    fun theAmountsSplitTheNeededPriceIntoYuanAndCentsAndHideWeChatAboveItsLimit() {
        // 60000.9 − 0.5 = 60000.4; as a Float that value is not exact, so the two-place rounding
        // is what yields 60000.40, shown as 60000 and .40.
        val screen = checkout(60000.9f, 0.5f, 60000.4f)
        assertEquals("¥60000.40", text(screen, R.id.tv_order_price_total))
        assertEquals("60000", text(screen, R.id.tv_need_price_2))
        assertEquals(".40", text(screen, R.id.tv_need_price_point_2))
        // WeChat is hidden at 60000.40 but shown at 199 in the next test, so its limit lies
        // between these amounts.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_wechat).visibility)
    }

    @Test
    fun aWeChatPaymentThatSucceedsOpensThePaidPageEvenWithoutACourseId() {
        val screen = checkout(199f, 0f, 199f)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.rl_wechat).visibility)
        assertTrue(screen.findViewById<View>(R.id.rl_wechat).getGlobalVisibleRect(Rect()))
        // WeChat hands its answer to the app's pay-result screen, which tells the checkout
        val result = Robolectric.buildActivity(WXPayEntryActivity::class.java, Intent(app, WXPayEntryActivity::class.java)).setup().get()
        // errCode 0 is WeChat's success code; the result screen passes it to the open checkout,
        // which starts the paid page and finishes.
        result.onResp(PayResp().apply { errCode = 0 })
        val next = paySuccessStarted(screen)
        assertEquals("A100", next.getStringExtra(ParamNames.ORDER_CODE))
        assertTrue(screen.isFinishing)
        // the paid page binds its back button by the number its binder names, and shows the coupon the order sent
        backend.state().put("talrivelCouponCards", """[{"cardNumber":"G1","userId":1,"type":"2","state":"1","price":"20","achievePrice":"100","sentByOrder":"A100"}]""")
        val paid = Robolectric.buildActivity(PaySuccessActivity::class.java, next).setup().visible().get()
        // The field must hold the view with the title_click_back id, showing the binder resolved
        // it.
        assertEquals(R.id.title_click_back, paid.titleClickBack.id)
        waitShows(paid, "支付成功", "满100元可用")
        assertTrue(paid.titleClickBack.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun anOrderWithNothingLeftToPayIsPaidFromTheBalance() {
        // A promotion equal to the total leaves 0 to pay, so submitting goes straight to the paid
        // page and the backend marks A100 with status 3.
        val screen = checkout(199f, 199f, 0f)
        screen.findViewById<View>(R.id.submitOrder).performClick()
        paySuccessStarted(screen)
        assertEquals("3", backend.state().rows("talrivelOrders").single().get("status").asString)
    }

    @Test
    fun anOrderTheServerNoLongerTakesFreesThePayButtonAndSaysWhy() {
        val screen = checkout(199f, 0f, 199f)
        // the order was paid meanwhile (from another device), so the server refuses to pay it again
        backend.state().put("talrivelOrders", """[{"orderCode":"A100","userId":1,"status":"3","totalPrice":199,"promotionPrice":0,"payPrice":199}]""")
        val pay = screen.findViewById<View>(R.id.submitOrder)
        pay.performClick()
        // The pay button being enabled again marks the refusal as handled; only then is the toast
        // read.
        idleUntil { pay.isEnabled }
        assertEquals("订单无法支付", latestToastText())
    }

    @Test
    fun anAlipayResultIsJudgedByItsStatus() {
        // the Alipay app's answer as the pay thread hands it to the checkout
        fun answer(screen: CheckoutCounterActivity, result: Map<String, String>) {
            // mHandler is private and read by reflection; the message carries what = 1 and the
            // result map as obj.
            val handler = CheckoutCounterActivity::class.java.getDeclaredField("mHandler").apply { isAccessible = true }.get(screen) as Handler
            handler.sendMessage(Message.obtain(handler, 1, result))
        }
        val cancelled = checkout(199f, 0f, 199f)
        // 6001 is Alipay's user-cancel status: the screen finishes with the failure toast and
        // starts nothing.
        answer(cancelled, mapOf("resultStatus" to "6001", "memo" to "用户取消", "result" to ""))
        idleUntil { cancelled.isFinishing }
        assertEquals("支付失败", latestToastText())
        assertEquals(null, shadowOf(cancelled).nextStartedActivity)

        val paid = checkout(199f, 0f, 199f)
        // Status 9000 with response code 10000 is judged paid and opens the paid page.
        answer(paid, mapOf("resultStatus" to "9000", "memo" to "", "result" to "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"}}"))
        paySuccessStarted(paid)
    }
}
