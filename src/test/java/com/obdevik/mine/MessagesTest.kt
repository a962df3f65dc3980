/*
 * Covers the message and reminder screens of the Mine module, with each activity built from the
 * intent its route recorded. The first test opens a message class, sees its list, then runs
 * read-all and waits for the unread count in the backend state to reach zero. The second changes
 * the reminder phone by typing a number and the SMS code that the backend issued for it. The third
 * fakes the system calendar and toggles the mock-exam reminder. It then checks that an event with
 * the subscribed exam's title was inserted.
 */
package com.obdevik.mine

import android.Manifest
import android.provider.CalendarContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import com.obdevik.mine.coursereminder.CourseReminderActivity
import com.obdevik.mine.message.MessageClassActivity
import com.obdevik.mine.message.MessageInfoActivity
import com.obdevik.mine.router.MineARouterTurn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowDialog
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.composeRoots
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.nodes
import testsupport.tap
import testsupport.texts

/** Messages: the classes with their unread counts, a class's list, "read all" from the title bar; the reminders' phone and calendar. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Counts user 1's messages whose status is 1 in the backend state, and the test expects the
     * count to drop to 0 after read-all.
     */
    private fun unread() = backend.state().rows("messages").count { it.get("userId").asInt == 1 && it.get("status").asInt == 1 }

    @Test
    fun classesOpenTheirListAndReadAllClearsUnread() {
        loggedInAs(backend, 1)
        MineARouterTurn.goToMessageClassActivity(app)
        // The controller is kept, not only the activity, so the classes screen can be paused,
        // stopped and destroyed at the end.
        val classesController = Robolectric.buildActivity(MessageClassActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val classes = classesController.get()
        val screen = ComposeScreen(classes)
        waitLaidOut(classes, screen) { screen.has("系统通知") }
        assertTrue(unread() > 0)

        screen.click("系统通知")
        val listController = Robolectric.buildActivity(MessageInfoActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        val list = listController.get()
        val listScreen = ComposeScreen(list)
        waitLaidOut(list, listScreen) { listScreen.has("课程更新提醒") }
        // The list activity is taken through its whole teardown before read-all runs on the
        // classes screen.
        listController.pause().stop().destroy()

        // the title bar's clear button asks "确定将用户未读的消息都标记为已读"; its confirm runs readAllMessage
        classes.mViewModel.readAllMessage()
        // The wait needs both zero unread rows and a recorded GET of the user's message records,
        // so it ends only after the classes screen has asked for the records again.
        waitLaidOut(classes, screen) { unread() == 0 && backend.state().last("GET", "app/v1/message/messageRecord/user-list") != null }
        assertEquals(0, unread())
        classesController.pause().stop().destroy()
    }

    /** Mine → 消息提醒, with user 1's SMS reminder phone shown. */
    private fun reminderScreen(): Pair<CourseReminderActivity, ComposeScreen> {
        loggedInAs(backend, 1)
        // The calendar permissions are granted before the screen opens, because the mock-exam test
        // writes to the calendar.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        MineARouterTurn.goToCourseReminderActivity(app)
        val reminder = Robolectric.buildActivity(CourseReminderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val screen = ComposeScreen(reminder)
        // 13800000001 is the reminder phone that the screen shows for user 1, so its appearance
        // marks the screen as loaded.
        waitLaidOut(reminder, screen) { screen.has("13800000001") }
        return reminder to screen
    }

    @Test
    fun theReminderPhoneChangesWithTheCodeTheSmsBrought() {
        val (reminder, screen) = reminderScreen()
        screen.click("修改")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        fun type(field: Int, text: String) {
            // The dialog's text fields are found by their SetText action, in node order: index 0
            // is the phone field and index 1 is the code field.
            composeRoots(dialog).flatMap { nodes(it) }.filter { it.config.getOrNull(SemanticsActions.SetText) != null }[field]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            screen.settle()
        }
        type(0, "13900000009")
        tap(dialog, "发送验证码")
        // The code exists only once the backend has handled the send request, and it is stored
        // under "login" for the new number.
        idleUntil { backend.state().smsCode("login", "13900000009") != null }
        type(1, backend.state().smsCode("login", "13900000009"))
        tap(dialog, "确定")
        waitLaidOut(reminder, screen) { screen.has("13900000009") }
        assertEquals("13900000009", backend.state().byId("users", 1).get("noticePhone").asString)
    }

    @Test
    fun theMockExamReminderAddsTheSubscribedExamToTheCalendar() {
        // User 1's subscription to exam 303 is added before the screen opens, so the screen loads
        // with it.
        backend.state().list("tkMockSubscribes").add(JsonParser.parseString("""{"id": 1, "userId": 1, "examId": 303}"""))
        val (reminder, _) = reminderScreen()
        // the system calendar holds the app's calendar (Robolectric serves no calendar provider: it answers for it)
        val appCalendar = object : BaseCursor() {
            // The cursor claims a first row and gives 1 for every long column, so any calendar id
            // read from it is 1.
            override fun moveToFirst() = true
            override fun getLong(columnIndex: Int) = 1L
            override fun close() {}
        }
        // The cursor is set on both the activity's resolver and the application's resolver, so a
        // query through either one gets it.
        for (resolver in listOf(reminder.contentResolver, app.contentResolver)) shadowOf(resolver).setCursor(CalendarContract.Calendars.CONTENT_URI, appCalendar)
        // the switch after 模考提醒
        val all = composeRoots(reminder.window.decorView).flatMap { nodes(it) }
        // Starting from the last node that shows 模考提醒, the first node with a click action is the
        // switch beside it.
        all.drop(all.indexOfLast { "模考提醒" in it.texts() }).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { reminder.mViewModel.isMockExamReminderLiveData.value == true }
        // The shadow resolver records each insert, and one of them must carry this exam title as
        // the event title.
        assertTrue(shadowOf(app.contentResolver).insertStatements.any { it.contentValues.getAsString(CalendarContract.Events.TITLE) == "经济法基础全国模考（考前冲刺）" })
    }
}
