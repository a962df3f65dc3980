/*
 * Opens the redeem screen from a plain activity, as the coupons page does, with two codes seeded:
 * one with no owner and one already owned by user 2. redeem checks the input's hint, enters the
 * code and presses the activation button. A free code ends with the screen finishing and the card
 * now owned by user 1. A taken code keeps the screen open and shows the server's refusal as a
 * toast.
 */
package com.talrivel.qh.activity.personal.coupons

import com.talrivel.qh.fragment.legacySession
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs

/** The older shell's coupon-code redemption, opened as the coupons page opens it: a valid code becomes the user's. */
@RunWith(RobolectricTestRunner::class)
class RedeemCouponCodeTest {

    private val backend = TestBackend.fresh()

    private val app = RuntimeEnvironment.getApplication()

    private fun openRedeem(): MyBuyCourseCardActivateActivity {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // QH2025ABC has no userId and is free; QH2025USED already belongs to user 2.
        backend.state().put("talrivelCouponCards", """[{"cardNumber":"QH2025ABC","name":"代金券","num":"50"},
            {"cardNumber":"QH2025USED","name":"代金券","num":"50","userId":2}]""")
        // the coupons page: startActivity(new Intent(MyCouponsActivity.this, MyBuyCourseCardActivateActivity.class))
        val coupons = Robolectric.buildActivity(Activity::class.java).setup().get()
        return Robolectric.buildActivity(MyBuyCourseCardActivateActivity::class.java,
            Intent(coupons, MyBuyCourseCardActivateActivity::class.java)).setup().visible().get()
    }

    private fun redeem(screen: MyBuyCourseCardActivateActivity, code: String) {
        // The hint check confirms the code goes into the right field before it is entered.
        assertEquals("请输入优惠券卡号", screen.findViewById<EditText>(R.id.edit_cardNumber).hint)
        screen.findViewById<EditText>(R.id.edit_cardNumber).setText(code)
        screen.findViewById<android.view.View>(R.id.btn_activation).performClick()
    }

    @Test
    fun aValidCodeBecomesTheUsersCouponAndTheScreenCloses() {
        val screen = openRedeem()
        redeem(screen, "QH2025ABC")
        // Finishing is the success signal; row 0 is the first seeded card, QH2025ABC, which must
        // now carry user 1.
        idleUntil { screen.isFinishing }
        assertEquals(1, backend.state().rows("talrivelCouponCards")[0].get("userId").asInt)
    }

    @Test
    fun aCodeAlreadyTakenIsRefusedWithTheServersMessage() {
        val screen = openRedeem()
        redeem(screen, "QH2025USED")
        // The toast text comes from the backend's refusal, and the screen must stay open.
        idleUntil { latestToastText() == "该卡号已被使用" }
        assertFalse(screen.isFinishing)
    }
}
