/*
 * Drives the live room's socket event handlers through a fake socket and checks which listener
 * calls and outgoing emits they produce. RoomSocket stores each callback a handler registers
 * through on() and records each emit(). Its receive() hands a JSON string to the stored callback
 * and then idles the Robolectric main looper, so work posted there has run before the assertions.
 * The listener turns every callback into one short string in calls, so each test compares a single
 * ordered list. A handler has to be bound before receive() is called for its event, or getValue
 * throws.
 */
package com.bokecc.sdk.mobile.live.chat.socket

import android.os.Looper
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.event.SocketClient
import com.bokecc.sdk.mobile.live.event.socket.callback.SocketEventCallback
import com.bokecc.sdk.mobile.live.pojo.Answer
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo
import com.bokecc.sdk.mobile.live.pojo.Question
import com.bokecc.sdk.mobile.live.pojo.RoomInfo
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The live room's socket events (chat, Q&A, practice, questionnaire) parsed into the listener calls. */
@RunWith(RobolectricTestRunner::class)
class SocketEventHandlersTest {

    /** The room's socket as the handlers see it: events are delivered by the test, sends are kept. */
    private class RoomSocket : SocketClient() {
        /**
         * Keyed by event name, so binding a second handler for the same event on one socket
         * replaces the first one.
         */
        val callbacks = mutableMapOf<String, SocketEventCallback>()
        /**
         * Each emit is kept as (event, first argument's toString()), and the tests parse that
         * string back with JSONObject.
         */
        val sent = mutableListOf<Pair<String, String>>()

        /**
         * Only stores the callback; nothing runs until the test calls receive().
         */
        override fun on(event: String, callback: SocketEventCallback) {
            callbacks[event] = callback
        }

        /**
         * Keeps only args[0], so an emit with an empty array would throw
         * ArrayIndexOutOfBoundsException here.
         */
        override fun emit(event: String, args: Array<Any>) {
            sent.add(event to args[0].toString())
        }

        /**
         * Calls the callback synchronously, then idles the main looper so anything the handler
         * posted there has run before this returns. An event with no registered callback throws
         * NoSuchElementException from getValue.
         */
        fun receive(event: String, json: String) {
            callbacks.getValue(event).call(json)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * An ordered log of listener calls that each test compares as a whole, so a missing call, an
     * extra call or a reordering all fail.
     */
    private val calls = mutableListOf<String>()
    /**
     * Formats each callback's arguments into one line of calls, so an assertion can see both which
     * callback fired and what it received.
     */
    private val listener = object : DWLiveListener {
        override fun onInformation(message: String) { calls.add("info $message") }
        override fun onQuestion(question: Question) { calls.add("question ${question.id} ${question.content}") }
        override fun onPublishQuestion(questionId: String) { calls.add("publish $questionId") }
        override fun onAnswer(answer: Answer) { calls.add("answer ${answer.questionId} ${answer.content}") }
        override fun onPublicChatMessage(message: ChatMessage) { calls.add("chat ${message.userName}: ${message.message}") }
        override fun onPrivateChat(info: PrivateChatInfo) { calls.add("private ${info.fromUserId}: ${info.msg}") }
        override fun onCustomMessage(message: String) { calls.add("custom $message") }
        override fun onBanChat(mode: Int) { calls.add("ban $mode") }
        override fun onBanDeleteChat(viewerId: String) { calls.add("ban-delete $viewerId") }
        override fun onPracticeClose(practiceId: String) { calls.add("practice-close $practiceId") }
        override fun onPracticeStop(practiceId: String) { calls.add("practice-stop $practiceId") }
        override fun onQuestionnaireStop(questionnaireId: String) { calls.add("questionnaire-stop $questionnaireId") }
        override fun onExeternalQuestionnairePublish(title: String, externalUrl: String) { calls.add("external $title $externalUrl") }
    }
    /**
     * The viewer the handlers act as. Its id v1 decides which private answers are delivered, and
     * its id and name fill the sender fields of outgoing questions and private chats.
     */
    private val viewer = Viewer(JSONObject("""{"id":"v1","name":"Lin","key":"s1"}"""))
    /**
     * Both switches default to "1". Passing "0" for qaView or chatView is how the tests turn Q&A
     * or chat off.
     */
    private fun template(qaView: String = "1", chatView: String = "1") =
        TemplateInfo(JSONObject("""{"qaView":"$qaView","chatView":"$chatView"}"""))

    @Test
    fun qaEventsReachTheListenerAndAPrivateAnswerOnlyItsAsker() {
        val socket = RoomSocket()
        val qa = QaEventHandler()
        qa.bindQuestion(listener, socket, template())
        qa.bindPublishQuestion(listener, socket, template())
        qa.bindAnswer(listener, socket, template(), viewer)

        socket.receive("question", """{"value":{"id":"q1","content":"What is 2+2?"}}""")
        // Here value is a JSON string nested inside the JSON, not an object. The expected "publish
        // q1" means the handler must parse that string a second time.
        socket.receive("publish_question", """{"value":"{\"questionId\":\"q1\"}"}""")
        // Three answers follow: a public one to v9, a private one whose questionUserId is this
        // viewer's v1, and a private one to v9. Only the first two are expected to reach the
        // listener.
        socket.receive("answer", """{"value":{"questionId":"q1","content":"4","isPrivate":0,"questionUserId":"v9"}}""")
        socket.receive("answer", """{"value":{"questionId":"q2","content":"mine","isPrivate":1,"questionUserId":"v1"}}""")
        socket.receive("answer", """{"value":{"questionId":"q3","content":"theirs","isPrivate":1,"questionUserId":"v9"}}""")
        // Unparseable input must not throw out of the callback, since receive() would pass the
        // exception on. It must also add no call.
        socket.receive("question", "not json")

        assertEquals(listOf("question q1 What is 2+2?", "publish q1", "answer q1 4", "answer q2 mine"), calls)
    }

    @Test
    fun qaSwitchedOffDropsEventsAndRefusesToAsk() {
        val socket = RoomSocket()
        // With qaView "0", the question event is expected to be dropped. publishQuestion is then
        // expected to report one info message and emit nothing.
        QaEventHandler().bindQuestion(listener, socket, template(qaView = "0"))
        socket.receive("question", """{"value":{"id":"q1","content":"hidden"}}""")
        QaEventHandler().publishQuestion(listener, socket, template(qaView = "0"), viewer, "why?")
        assertEquals(listOf("info 您没有提问的权限"), calls)
        assertEquals(emptyList<Pair<String, String>>(), socket.sent)

        // With the default template, the same question is emitted exactly once under "question".
        // Its value object carries the viewer's id, the viewer's name and the text.
        QaEventHandler().publishQuestion(listener, socket, template(), viewer, "why?")
        val (event, json) = socket.sent.single()
        assertEquals("question", event)
        val value = JSONObject(json).getJSONObject("value")
        assertEquals(listOf("v1", "Lin", "why?"), listOf(value["userId"], value["userName"], value["content"]))
    }

    @Test
    fun chatEventsFollowTheTemplatesChatSwitch() {
        val socket = RoomSocket()
        val chat = SocketChatHandler()
        chat.registerPublicChatListener(listener, socket, template())
        chat.registerPrivateChatListener(listener, socket, template())
        chat.registerCustomMessageListener(listener, socket)
        chat.registerBanChatListener(listener, socket, template())
        chat.registerBanDeleteChatListener(listener, socket, template())

        socket.receive("chat_message", """{"userid":"u2","username":"Wang","msg":"hello","time":"10:00:00"}""")
        socket.receive("private_chat", """{"fromuserid":"t1","msg":"see me","touserid":"v1"}""")
        socket.receive("custom_message", """{"message":"gift"}""")
        // A custom_message without a message field, and later a ban_delete_chat without viewerId,
        // are expected to be ignored. That is why seven events give five calls.
        socket.receive("custom_message", """{"other":"x"}""")
        // The mode number is expected to reach onBanChat unchanged.
        socket.receive("ban_chat", """{"mode":2}""")
        socket.receive("ban_delete_chat", """{"noViewer":1}""")
        socket.receive("ban_delete_chat", """{"viewerId":"u2"}""")
        assertEquals(listOf("chat Wang: hello", "private t1: see me", "custom gift", "ban 2", "ban-delete u2"), calls)

        calls.clear()
        val silent = RoomSocket()
        // With chatView "0", the public chat event is expected to be dropped. sendChatMessage is
        // expected to report one info message and leave silent.sent empty.
        chat.registerPublicChatListener(listener, silent, template(chatView = "0"))
        silent.receive("chat_message", """{"userid":"u2","username":"Wang","msg":"hello"}""")
        chat.sendChatMessage(listener, silent, template(chatView = "0"), "hi")
        assertEquals(listOf("info 您没有聊天的权限"), calls)
        assertEquals(emptyList<Pair<String, String>>(), silent.sent)
    }

    @Test
    fun aPrivateChatIsSentAsTheViewersMessage() {
        val socket = RoomSocket()
        // Expected to emit exactly one private_chat event. Its sender fields come from the viewer,
        // the role is student, the target is t1 and msg carries the text.
        SocketChatHandler().sendPrivateChat(listener, socket, template(), viewer, "t1", "a question")
        val (event, json) = socket.sent.single()
        assertEquals("private_chat", event)
        val sent = JSONObject(json)
        assertEquals(listOf("v1", "Lin", "student", "t1", "a question"),
            listOf(sent["fromuserid"], sent["fromusername"], sent["fromuserrole"], sent["touserid"], sent["msg"]))
    }

    @Test
    fun practiceAndQuestionnaireEventsReachTheListener() {
        val socket = RoomSocket()
        val practice = PracticeEventHandler()
        practice.bindPracticeClose(listener, socket)
        practice.bindPracticeStop(listener, socket)
        practice.bindPracticePublish(listener, socket, viewer)
        val questionnaire = QuestionnaireEvents()
        questionnaire.registerStopListener(listener, socket)
        questionnaire.registerExternalListener(listener, socket, false, viewer)
        questionnaire.registerPublishListener(listener, socket, false, viewer)

        socket.receive("practice_close", """{"practiceId":"p1"}""")
        socket.receive("practice_stop", """{"practiceId":"p2"}""")
        // A practice_stop without practiceId is expected to produce no call.
        socket.receive("practice_stop", """{"other":"p3"}""")
        socket.receive("questionnaire_publish_stop", """{"questionnaireId":"n1"}""")
        socket.receive("external_questionnaire_publish", """{"title":"Survey","externalUrl":"https://survey.test/1"}""")
        // publishing needs the practice or questionnaire from the vendor's service, which is out of reach here
        socket.receive("practice_publish", """{"practiceId":"p4"}""")
        // Of the seven events above, four are expected to produce calls, and neither publish event
        // adds one.
        socket.receive("questionnaire_publish", """{"questionnaireId":"n2"}""")

        assertEquals(listOf("practice-close p1", "practice-stop p2", "questionnaire-stop n1",
            "external Survey https://survey.test/1"), calls)
    }

    @Test
    fun aQuestionnaireSubmitThatCannotReachTheServiceReportsFailure() {
        val results = mutableListOf<String>()
        // The callback receives (ok, msg). With no service in reach, it is expected to be called
        // exactly once, with false and a failure message.
        QuestionnaireEvents().submitQuestionnaire({ ok, msg -> results.add("$ok $msg") }, viewer,
            RoomInfo(JSONObject("""{"id":"r1"}""")), false, "n1", "a,b", "")
        assertEquals(listOf("false 提交问卷失败！"), results)
    }
}
