package com.obdevik.mine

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
import testsupport.ComposeScreen
import testsupport.TestBackend
import testsupport.loggedInAs

/** Messages: the classes with their unread counts, a class's list, and "read all" from the title bar. */
@RunWith(RobolectricTestRunner::class)
class MessagesTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    private fun unread() = backend.state().rows("messages").count { it.get("userId").asInt == 1 && it.get("status").asInt == 1 }

    @Test
    fun classesOpenTheirListAndReadAllClearsUnread() {
        loggedInAs(backend, 1)
        MineARouterTurn.goToMessageClassActivity(app)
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
        listController.pause().stop().destroy()

        // the title bar's clear button asks "确定将用户未读的消息都标记为已读"; its confirm runs readAllMessage
        classes.mViewModel.readAllMessage()
        waitLaidOut(classes, screen) { unread() == 0 && backend.state().last("GET", "app/v1/message/messageRecord/user-list") != null }
        assertEquals(0, unread())
        classesController.pause().stop().destroy()
    }
}
