/*
 * Seeds orders and opens the order screen through openFromMineTab(3), reading the list inside its
 * first fragment. The first test checks that only user 1's three orders are listed. It cancels the
 * unpaid A1, then deletes the closed A3, each time waiting for the backend change and then for the
 * list. The second seeds an order with no orderItems key at all and checks that its row still
 * shows its state text.
 */
package com.talrivel.qh.activity.personal

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import com.talrivel.qh.fragment.openFromMineTab
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The older shell's orders, opened from the Mine tab: an unpaid order is cancelled, a closed one deleted. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anUnpaidOrderIsCancelledAndAClosedOneDeleted() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        backend.state().put("talrivelOrders", """[
            {"orderCode":"A1","userId":1,"status":"0","intervalTime":1800000,"payPrice":199.0,"isWithbook":"0","orderItems":[{"productId":"c101","productName":"考研英语全程班"}]},
            {"orderCode":"A2","userId":1,"status":"3","payPrice":99.0,"isWithbook":"0","orderItems":[{"productId":"c103","productName":"考研英语阅读专项"}]},
            {"orderCode":"A3","userId":1,"status":"5","payPrice":49.0,"isWithbook":"0","orderItems":[{"productId":"c104","productName":"考研政治冲刺"}]},
            {"orderCode":"B1","userId":2,"status":"0","payPrice":10.0,"isWithbook":"0","orderItems":[]}]""")

        val screen = Robolectric.buildActivity(MyOrderNewActivity::class.java, openFromMineTab(3)).setup().visible().get()
        // fragment1 must already have a view after setup; the list id belongs to that fragment's
        // layout.
        val list = screen.fragment1.view!!.findViewById<RecyclerView>(R.id.rc_order_pay)
        // The RecyclerView binds only rows near the visible area, so row scrolls first, then waits
        // for the holder and returns its item view; an out-of-range position never gets a holder.
        fun row(position: Int): android.view.View {
            list.scrollToPosition(position)
            idleUntil { list.findViewHolderForAdapterPosition(position) != null }
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        // Three rows, because B1 belongs to user 2.
        idleUntil { list.adapter?.itemCount == 3 }
        // Row 1 is A2, seeded with status 3, which shows the paid text.
        assertEquals("已支付", row(1).findViewById<TextView>(R.id.tv_order_state).text.toString())

        // Cancelling A1 must move its backend status from 0 to 5, the status A3 was seeded with,
        // and the row then shows the closed text.
        row(0).findViewById<TextView>(R.id.tv_cancel_order).performClick()
        idleUntil { backend.state().rows("talrivelOrders").first { it.get("orderCode").asString == "A1" }.get("status").asString == "5" }
        idleUntil { row(0).findViewById<TextView>(R.id.tv_order_state).text.toString() == "已关闭" }

        // Row 2 is A3; deleting it removes it from the backend and the list drops to two.
        row(2).findViewById<TextView>(R.id.tv_delete_order).performClick()
        idleUntil { list.adapter?.itemCount == 2 }
        // The remaining codes show that only A3 was removed and user 2's B1 was untouched.
        assertEquals(listOf("A1", "A2", "B1"), backend.state().rows("talrivelOrders").map { it.get("orderCode").asString })
    }

    @Test
    fun anOrderWithoutItemsStillShowsItsState() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // No orderItems key at all, unlike B1's empty array above.
        backend.state().put("talrivelOrders", """[{"orderCode":"A2","userId":1,"status":"3","payPrice":99.0,"isWithbook":"0"}]""")

        val screen = Robolectric.buildActivity(MyOrderNewActivity::class.java, openFromMineTab(3)).setup().visible().get()
        val list = screen.fragment1.view!!.findViewById<RecyclerView>(R.id.rc_order_pay)
        // The wait is on the holder rather than the item count, since the holder's view is what
        // gets read.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        assertEquals("已支付", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_order_state).text.toString())
    }
}
