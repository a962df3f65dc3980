/*
 * Checks the older address editor from the entry point the address list uses. openEditor logs in
 * under both session helpers and seeds a three-level area tree linked by pid. It opens
 * UpdateAddressActivity through openPage from a bare host activity, then waits for the editor's
 * /employee/queryList request and idles so the answer lands. Tests then type fields, use the area
 * popup read from the private addrPopWindow field, or send Back to the save question. A refusal is
 * proven by the absence of any add-user-address request, a save by the body of the last one
 * received.
 */
package com.talrivel.qh.activity.userinfo

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs

/** The older shell's address editor, opened the way the address list's "add" button opens it. */
@RunWith(RobolectricTestRunner::class)
class AddAddressTest {

    private val backend = TestBackend.fresh()

    private val app = RuntimeEnvironment.getApplication()

    private fun openEditor(): UpdateAddressActivity {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        // One area on each level, 11 → 1101 → 110105 through pid, so confirming the picker without
        // scrolling has only one choice at each level.
        backend.state().put("talrivelAreas", """[{"id":"11","pid":"0","areaName":"北京市","areaType":"1"},
            {"id":"1101","pid":"11","areaName":"北京城区","areaType":"2"},{"id":"110105","pid":"1101","areaName":"朝阳区","areaType":"3"}]""")
        // the address list's "add" button: UpdateAddressActivity.openPage(list, from, orderCode)
        val list = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        UpdateAddressActivity.openPage(list, "", "")
        val screen = Robolectric.buildActivity(UpdateAddressActivity::class.java, shadowOf(list).nextStartedActivity).setup().visible().get()
        idleUntil { backend.state().received.any { it.path.endsWith("/employee/queryList") } }
        // Idling after the request is seen lets its response callback run before a test touches
        // the form.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun aMalformedPhoneIsRefusedBeforeAnythingIsSent() {
        val screen = openEditor()
        screen.findViewById<EditText>(R.id.edt_username).setText("林晓")
        // Five digits is far short of an eleven-digit mobile number, so the save is refused with a
        // toast.
        screen.findViewById<EditText>(R.id.edt_phonenum).setText("12345")
        screen.findViewById<TextView>(R.id.btn_save).performClick()
        assertEquals("请输入正确格式的手机号码", latestToastText())
        assertFalse(backend.state().received.any { it.path.endsWith("add-user-address") })
    }

    @Test
    fun theAreaRowOpensThePickerBeforeAnyFieldIsTouched() {
        val screen = openEditor()
        // the row hides the keyboard of the focused view: the layout gives the first field the focus. Robolectric's
        // activity answers getCurrentFocus from a field of its own, so it is told what a phone answers (the window's focus)
        shadowOf(screen).setCurrentFocus(screen.window.decorView.findFocus())
        screen.findViewById<View>(R.id.rlt_open_address).performClick()
        // Reflection on the private addrPopWindow field: renaming that field breaks this test and
        // the save test below.
        val picker = UpdateAddressActivity::class.java.getDeclaredField("addrPopWindow").apply { isAccessible = true }.get(screen) as PopupWindow
        assertTrue(picker.isShowing)
    }

    @Test
    fun aNewAddressSavedWithTheDefaultBoxLeftAloneIsSentAsNotDefault() {
        val screen = openEditor()
        screen.findViewById<EditText>(R.id.edt_username).setText("林晓")
        screen.findViewById<EditText>(R.id.edt_phonenum).setText("13800000001")
        screen.findViewById<EditText>(R.id.edt_details_address).setText("建国路1号")
        shadowOf(screen).setCurrentFocus(screen.window.decorView.findFocus())
        screen.findViewById<View>(R.id.rlt_open_address).performClick()
        val picker = UpdateAddressActivity::class.java.getDeclaredField("addrPopWindow").apply { isAccessible = true }.get(screen) as PopupWindow
        // The popup's confirm button takes the currently shown area, so the form has a region
        // before saving.
        picker.contentView.findViewById<View>(R.id.box_btn_ok).performClick()
        screen.findViewById<TextView>(R.id.btn_save).performClick()
        idleUntil { backend.state().received.any { it.path.endsWith("add-user-address") } }
        // toString() keeps a JSON string's quotes, so this passes only if "common" is sent as the
        // string "0", not the number 0 and not "1".
        assertEquals("\"0\"", backend.state().received.last { it.path.endsWith("add-user-address") }.obj().get("common").toString())
    }

    @Test
    fun anAddressHandedInFillsTheForm() {
        loggedInAs(backend, 1)
        legacySession(backend, 1)
        val bean = com.talrivel.qh.bean.AddressBean()
        // Four fields of AddressBean are set by name through reflection; the bean is then handed
        // to the editor under the "AddressBean" extra.
        mapOf("name" to "林晓", "mobile" to "13800000001", "address" to "建国路1号", "province" to "北京市").forEach { (field, value) ->
            bean.javaClass.getDeclaredField(field).apply { isAccessible = true }.set(bean, value)
        }
        val intent = android.content.Intent(app, UpdateAddressActivity::class.java).putExtra("AddressBean", bean)
        // No visible() here: the fields are expected to be filled while the activity is set up.
        val screen = Robolectric.buildActivity(UpdateAddressActivity::class.java, intent).setup().get()
        assertEquals("13800000001", screen.findViewById<EditText>(R.id.edt_phonenum).text.toString())
        assertEquals("建国路1号", screen.findViewById<EditText>(R.id.edt_details_address).text.toString())
    }

    @Test
    fun theBackKeyClosesTheSaveQuestionAndKeepsTheEditorOpen() {
        val screen = openEditor()
        // The title's back button opens a question about saving instead of closing at once.
        screen.findViewById<View>(R.id.title_back).performClick()
        val question = ShadowDialog.getLatestDialog()
        // Idles so the question dialog is actually shown before it is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(question.isShowing)
        // the phone's Back key on the question: down, then up
        question.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        question.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(question.isShowing)
        // Back dismisses only the question; the editor itself stays open.
        assertFalse(screen.isFinishing)
    }
}
