/*
 * Opens the agreement list by the route the personal-info page uses and checks user 1's three rows
 * by their texts, then signs the third. openAgreements waits for three adapter items and idles the
 * main looper once more so rows exist before row() reads them. The signing test builds the sign
 * screen from the intent the row's button started, fills the form, clicks the check image and
 * saves. It then checks the agreement and the sign record on the backend and waits for the list's
 * third row to change its button text.
 */
package com.talrivel.qh.activity.personal

import com.talrivel.qh.fragment.legacySession
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.talrivel.qh.activity.SignNetProtocolActivity
import androidx.recyclerview.widget.RecyclerView
import com.obdevik.common.router.ArouterTurn
import com.obdevik.network.Interceptor.ArkResponseHeaderInterceptor
import com.talrivel.qh.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs

/** The older shell's agreements (the personal-info page's "my agreements" route): the user's own, newest first. */
@RunWith(RobolectricTestRunner::class)
class MyAgreementsTest {

    private val backend = TestBackend.fresh()

    private val app = RuntimeEnvironment.getApplication()

    /** Opens the list the way the personal-info page does, logged in with a legacy session. */
    private fun openAgreements(): RecyclerView {
        loggedInAs(backend, 1)
        // the legacy stack's session, as the start-up's generate-session call leaves it
        legacySession(backend, 1)
        ArouterTurn.goToOldAgreementActivity(app)
        val screen = Robolectric.buildActivity(MyProtocolActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        val list = screen.findViewById<RecyclerView>(R.id.rc_protocol)
        // Three is user 1's agreement count on a fresh backend; an item count proves the data
        // arrived, not that rows are bound.
        idleUntil { (list.adapter?.itemCount ?: 0) == 3 }
        // The extra idle lets the layout pass run so all three rows can be found by position.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * Both !! make a missing layout manager or an unlaid row fail the test at once rather than
     * later.
     */
    private fun row(list: RecyclerView, position: Int) = list.layoutManager!!.findViewByPosition(position)!!

    @Test
    fun listsTheUsersAgreementsWithTheirState() {
        val list = openAgreements()
        val rows = (0 until 3).map { row(list, it) }
        assertEquals("2025考研英语协议班协议", rows[0].findViewById<TextView>(R.id.text_title).text.toString())
        // The expired first row shows its notice in the date field instead of a date.
        assertEquals("协议已过期，无法签订，若有疑问请咨询客服", rows[0].findViewById<TextView>(R.id.text_date).text.toString())
        // The button text is how each row's state is read: row 1 offers reading, row 2 offers
        // signing.
        assertEquals("查看协议", rows[1].findViewById<TextView>(R.id.details).text.toString())
        assertEquals("签订协议", rows[2].findViewById<TextView>(R.id.details).text.toString())
    }

    @Test
    fun signingAnAgreementMarksItSignedInTheList() {
        val list = openAgreements()
        row(list, 2).findViewById<TextView>(R.id.details).performClick()
        val sign = Robolectric.buildActivity(SignNetProtocolActivity::class.java, shadowOf(app).nextStartedActivity).setup().visible().get()
        // Name, identity number, phone and QQ are entered; the identity number is checked again on
        // the backend after saving.
        sign.findViewById<EditText>(R.id.protocol_name).setText("林晓")
        sign.findViewById<EditText>(R.id.protocol_cardId).setText("110105199003071239")
        sign.findViewById<EditText>(R.id.protocol_phone).setText("13800000001")
        sign.findViewById<EditText>(R.id.protocol_qq).setText("123456")
        sign.findViewById<ImageView>(R.id.iv_protocal_check).performClick()
        sign.findViewById<TextView>(R.id.save).performClick()

        // Finishing the sign screen is the signal that the save request has returned.
        idleUntil { sign.isFinishing }
        // Agreement id 1 must now have status 2, and exactly one sign record must exist, carrying
        // the entered identity number.
        assertEquals(2, backend.state().byId("talrivelAgreements", 1).get("status").asInt)
        assertEquals("110105199003071239", backend.state().rows("talrivelAgreementSigns").single().get("idNumber").asString)
        // the list reloads on the signing's event and offers the signed agreement for reading
        idleUntil { (list.layoutManager!!.findViewByPosition(2)?.findViewById<TextView>(R.id.details)?.text ?: "") == "查看协议" }
    }
}
