/*
 * Exercises the older address list in two roles: the Mine tab's manager with delete, and the
 * picker the order page opens. seed logs user 1 in and stores three addresses, two for user 1 and
 * one for user 2, so a list of two rows shows it holds only this user's addresses. tapDialog waits
 * for the latest dialog to show and taps it by its text. A delete is checked both in the backend
 * rows and in the adapter count; a pick is checked on the order page's name and detail texts after
 * the picker finishes.
 */
package com.talrivel.qh.activity.userinfo

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import com.talrivel.qh.activity.purchaseprocess.ConfirmOrderNewActivity
import com.talrivel.qh.fragment.openFromMineTab
import com.talrivel.qh.fragment.openMenu
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows

/** The older shell's addresses: the Mine tab's list (with delete) and the order page's address picker. */
@RunWith(RobolectricTestRunner::class)
class AddressListTest {

    /** The swipe list wraps each row: its own view (its end menu opens with openMenu). */
    private fun rowContent(row: View): View =
        (row as ViewGroup).findViewById<ViewGroup>(com.yanzhenjie.recyclerview.swipe.R.id.swipe_content).getChildAt(0)

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Address 1 has common "1" and address 2 has "0"; the order page test expects address 1, 林晓,
     * to be shown first.
     */
    private fun seed() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        backend.state().put("talrivelAddresses", """[
            {"addressId":"1","userId":"1","addressName":"林晓","phone":"13800000001","address":"北京市朝阳区","delivery":"建国路1号","common":"1","datatype":"1"},
            {"addressId":"2","userId":"1","addressName":"林晓公司","phone":"13800000002","address":"北京市海淀区","delivery":"中关村大街2号","common":"0","datatype":"1"},
            {"addressId":"3","userId":"2","addressName":"王五","phone":"13900000003","address":"上海市","delivery":"南京路3号","common":"1","datatype":"1"}]""")
    }

    private fun tapDialog(text: String) {
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().window!!.decorView, text)
    }

    @Test
    fun theUsersAddressesAreListedAndOneIsDeleted() {
        seed()
        // The screen opens with a notice dialog that must be dismissed with "我知道了" before the list
        // is used.
        val screen = Robolectric.buildActivity(SelectedAddressActivity::class.java, openFromMineTab(6)).setup().visible().get()
        tapDialog("我知道了")
        val list = screen.findViewById<RecyclerView>(R.id.rc_address_manager)
        idleUntil { list.adapter!!.itemCount == 2 }
        waitShows(screen, "林晓", "林晓公司", "13800000002")

        // Position 1 is 林晓公司, addressId 2; its swipe menu is opened, "删除" tapped, and then
        // confirmed.
        tap(openMenu(list.findViewHolderForAdapterPosition(1)!!.itemView), "删除")
        tapDialog("确定")
        // Rows 1 and 3 remain, so only the deleted row is gone and user 2's row is left alone.
        idleUntil { backend.state().rows("talrivelAddresses").map { it.get("addressId").asString } == listOf("1", "3") }
        idleUntil { list.adapter!!.itemCount == 1 }
    }

    @Test
    fun theOrderPageTakesTheAddressPickedFromTheList() {
        seed()
        // One product, c101, for the order page to load.
        backend.state().put("talrivelProducts", """[{"id":"c101","title":"考研英语全程班","lowPrice":199.0,"withBook":"1"}]""")
        // a course page's buy button
        val course = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        ConfirmOrderNewActivity.openPage(course, arrayListOf("c101"))
        val order = Robolectric.buildActivity(ConfirmOrderNewActivity::class.java, shadowOf(course).nextStartedActivity).setup().visible().get()
        // Before anything is picked, the order page already shows 林晓, address 1.
        idleUntil { order.findViewById<TextView>(R.id.tv_address_name).text.toString() == "林晓" }

        order.findViewById<View>(R.id.ll_address_layout).performClick()
        val picker = Robolectric.buildActivity(SelectedAddressActivity::class.java, shadowOf(order).nextStartedActivity).setup().visible().get()
        val list = picker.findViewById<RecyclerView>(R.id.rc_address_manager)
        // Waits for the row's view holder as well as the count, since the adapter can be filled
        // before position 1 is laid out.
        idleUntil { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // The click goes to the row's own content view inside the swipe wrapper, where a finger
        // tap on the row lands.
        rowContent(list.findViewHolderForAdapterPosition(1)!!.itemView).performClick()
        tapDialog("确定")

        idleUntil { picker.isFinishing }
        assertEquals("林晓公司", order.findViewById<TextView>(R.id.tv_address_name).text.toString())
        // The detail line joins address and delivery with one space: "北京市海淀区" + " " + "中关村大街2号".
        assertEquals("北京市海淀区 中关村大街2号", order.findViewById<TextView>(R.id.tv_address_detaiinfo).text.toString())
    }
}
