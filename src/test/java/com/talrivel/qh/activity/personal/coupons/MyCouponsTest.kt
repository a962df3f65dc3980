/*
 * Seeds six coupon cards, five of them user 1's, and opens the coupons screen via
 * openFromMineTab(4). It walks the voucher kind's unused, expired and used tabs, then the discount
 * kind under unused. Each time it checks which card numbers show and that others do not. waitShows
 * returns the texts on screen, which the negative checks scan. It ends by tapping the title's
 * entry and expecting the redeem screen.
 */
package com.talrivel.qh.activity.personal.coupons

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.view.View
import android.widget.RadioButton
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import com.talrivel.qh.fragment.openFromMineTab
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.loggedInAs
import testsupport.started
import testsupport.tap
import testsupport.waitShows

/** The older shell's coupons, opened from the Mine tab: each kind (voucher, discount) by its state. */
@RunWith(RobolectricTestRunner::class)
class MyCouponsTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun couponsAreListedByKindAndState() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // One day past the real clock, so these cards stay valid whenever the test runs; V3's end
        // time of 1000 ms after the epoch is long past.
        val future = System.currentTimeMillis() + 86_400_000L
        backend.state().put("talrivelCouponCards", """[
            {"cardNumber":"V1","userId":1,"type":"2","state":"1","price":"50","achievePrice":"200","endTime":$future},
            {"cardNumber":"V4","userId":1,"type":"2","state":"1","price":"40","achievePrice":"150","endTime":$future},
            {"cardNumber":"V2","userId":1,"type":"2","state":"2","price":"20","achievePrice":"100","endTime":$future},
            {"cardNumber":"V3","userId":1,"type":"2","state":"1","price":"30","achievePrice":"100","endTime":1000},
            {"cardNumber":"D1","userId":1,"type":"1","state":"1","discount":"8.5","achievePrice":"0","endTime":$future},
            {"cardNumber":"V9","userId":2,"type":"2","state":"1","price":"90","achievePrice":"0","endTime":$future}]""")

        val screen = Robolectric.buildActivity(MyCouponsActivity::class.java, openFromMineTab(4)).setup().visible().get()
        // vouchers first, unused: each row as tall as its coupon
        var shown = waitShows(screen, "编号：V1", "¥50", "编号：V4")
        // V2 is used, V3 expired and V9 user 2's, so none of them belongs on the unused voucher
        // tab.
        assertFalse(shown.any { it.contains("V2") || it.contains("V3") || it.contains("V9") })

        // an unused voucher past its end counts as expired
        screen.findViewById<View>(R.id.tab_expiredlayout).performClick()
        // V3 has state 1 like V1, yet it is listed here because its end time has passed.
        shown = waitShows(screen, "编号：V3", "已过期")
        assertFalse(shown.any { it.contains("V1") })

        screen.findViewById<View>(R.id.tab_usedlayout).performClick()
        waitShows(screen, "编号：V2", "已使用")

        // discount coupons, unused
        screen.findViewById<View>(R.id.tab_unusedlayout).performClick()
        // The state tab is set back to unused before switching kind, so the discount list holds
        // unused cards only.
        screen.findViewById<RadioButton>(R.id.rb_tab_coupon).performClick()
        shown = waitShows(screen, "编号：D1", "折扣券")
        // V1 must be gone, showing that the kind switch replaced the list rather than adding to
        // it.
        assertFalse(shown.any { it.contains("V1") })

        // the title's entry redeems a code
        tap(screen, "激活")
        started(MyBuyCourseCardActivateActivity::class.java.name)
    }
}
