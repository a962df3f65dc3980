package com.obdevik.living

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.bokecc.sdk.mobile.live.DWLive
import com.bokecc.sdk.mobile.live.DWLiveListener
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg
import com.bokecc.sdk.mobile.live.pojo.ChatMessage
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo
import com.bokecc.sdk.mobile.live.pojo.Viewer
import com.obdevik.ccvideo.R
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.livemodule.live.ILiveStartEndListener
import com.obdevik.livemodule.live.room.LiveRoomLayout
import com.obdevik.livemodule.live.video.LiveVideoView
import com.obdevik.router.VideoArouterTurn
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.settle
import testsupport.tap
import testsupport.waitShows
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The CC live room: opened from a live lesson, with the room's events arriving through the engine stand-in's listener. */
@RunWith(RobolectricTestRunner::class)
class LivePlayActivityTest {

    private val backend = TestBackend.fresh()
    private var screen: ActivityController<LivePlayActivity>? = null

    @After
    fun closeRoom() {
        screen?.pause()?.stop()?.destroy()
        // The engine is one for the app: it forgets the room a successful login brought.
        setEngine("templateInfo", null)
        setEngine("viewer", null)
        com.obdevik.ccvideo.helper.LiveVideoLoginHelper.isOpenGroup = false
        com.obdevik.ccvideo.helper.LiveVideoLoginHelper.mGroupId = "QIHANG"
    }

    private fun setEngine(field: String, value: Any?) =
        DWLive::class.java.getDeclaredField(field).apply { isAccessible = true }.set(DWLive.getInstance(), value)

    /** What a successful login into the CC room leaves in the engine: the room's template (chat, no document) and the viewer. */
    private fun loggedInRoom() {
        setEngine("templateInfo", TemplateInfo(JSONObject("""{"chatView": "1", "docView": "0", "qaView": "0"}""")))
        setEngine("viewer", Viewer(JSONObject("""{"id": "viewer-1", "name": "小明"}""")))
    }

    /** The listener the room registered with the engine: the engine reports the room's events to it. */
    private fun engineListener() =
        DWLive::class.java.getDeclaredField("playListener").apply { isAccessible = true }.get(DWLive.getInstance()) as DWLiveListener

    /**
     * The live lesson 3013 (CC room cc-room-4013, live 4013) of course 501, opened the way the login helper does after
     * a successful login (its route, with the course and room it looked up; LessonEntryTest follows the helper up to
     * the stand-in's refusal).
     */
    private fun openRoom(): LivePlayActivity {
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val lesson = LiveRoomParameters(liveName = "极限直播课", openCourseRecordId = 501, productId = 201, productSkuId = 211,
            curriculumId = 301, productName = "考研数学全程班", chapterId = 3013, roomId = "cc-room-4013", liveId = 4013)
        VideoArouterTurn.gotoLivingVideoPlayNewActivity(page, lesson)
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(LivePlayActivity::class.java.name, intent.component!!.className)
        screen = Robolectric.buildActivity(LivePlayActivity::class.java, intent).setup()
        return screen!!.get()
    }

    /** The player's report to the screen (the live started, ended): the player is a device the stand-in never plays. */
    private fun LivePlayActivity.player(): ILiveStartEndListener =
        LiveVideoView::class.java.getDeclaredField("liveStartEndListener").apply { isAccessible = true }.get(mLiveVideoView) as ILiveStartEndListener

    private fun latestPopup(): PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

    private fun chat(id: String, user: String, role: String, msg: String) =
        ChatMessage(JSONObject().put("chatId", id).put("userid", "u-$user").put("username", user).put("userrole", role)
            .put("msg", msg).put("time", "100").put("status", "0"), true)

    @Test
    fun theRoomOpensWithTheLiveDetailAndRoomInfoFromTheBackend() {
        val room = openRoom()

        idleUntil { room.findViewById<android.widget.TextView>(R.id.tv_live_teacher_name).text == "张老师" }
        assertTrue(screenTexts(room.mBinding.liveRoomLayout).contains("极限直播课"))
        idleUntil { backend.state().received.any { it.path.endsWith("web/v1/live-broadcast/4013") } }
        // The live has coupons: the portrait chat bar offers them.
        idleUntil { room.mBinding.llPcLiveBottomChat.broadcastCoupon.visibility == View.VISIBLE }
        idleUntil { room.mBinding.llPcLiveBottomChat.broadcastCoupon.drawable != null }
    }

    @Test
    fun theRoomsControlsTellTheScreen() {
        val room = openRoom()
        val calls = mutableListOf<String>()
        room.mBinding.liveRoomLayout.setLiveRoomStatusListener(Proxy.newProxyInstance(javaClass.classLoader,
            arrayOf(LiveRoomLayout.LiveRoomStatusListener::class.java), InvocationHandler { _, method, args ->
                calls += method.name + (args?.joinToString(",", "(", ")") ?: ""); null }) as LiveRoomLayout.LiveRoomStatusListener)
        // Turned to landscape, the room also offers its chat panel and its courses.
        RuntimeEnvironment.setQualifiers("+land")
        screen!!.configurationChange(Configuration(RuntimeEnvironment.getApplication().resources.configuration))

        for (word in listOf("画中画", "旋转", "适应", "拉伸", "聊天", "课程")) tap(room.mBinding.liveRoomLayout, word)
        assertEquals(listOf("enterPicture", "onRotateTheScreen", "onClickDocScaleType(1)", "onClickDocScaleType(2)",
            "switchFullChat(false)", "onCourseOnClick"), calls)
    }

    @Test
    fun backInFullScreenTurnsTheRoomUprightAndKeepsItOpen() {
        val room = openRoom()
        RuntimeEnvironment.setQualifiers("+land")
        screen!!.configurationChange(Configuration(RuntimeEnvironment.getApplication().resources.configuration))

        room.onBackPressed()
        assertFalse(room.isFinishing)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.requestedOrientation)
    }

    @Test
    fun chatMessagesArriveThroughTheEngineAndTheTeacherFilterKeepsTheTeachers() {
        loggedInRoom()
        val room = openRoom()
        val engine = engineListener()

        engine.onPublicChatMessage(chat("c1", "小红", "student", "老师好"))
        engine.onPublicChatMessage(chat("c2", "王老师", "publisher", "同学们好"))
        waitShows(room, "小红：老师好", "讲师：同学们好")

        // The discussion tab opens the filter; "teacher" keeps only the teachers' lines.
        tap(room, "讨论区")
        assertEquals(View.VISIBLE, room.mBinding.viewSwitchChat.visibility)
        room.mBinding.viewSwitchChat.getRlSwitchChatTeacher()!!.performClick()
        val texts = waitShows(room, "讲师：同学们好")
        assertFalse(texts.any { it.contains("老师好") && it.startsWith("小红") })

        // Sending: the line goes to the engine and the input empties; a second line within 2 s is refused.
        val input = room.mBinding.llPcLiveBottomChat.getmInput()
        input.setText("听懂了")
        room.findViewById<View>(R.id.id_push_chat_send).performClick()
        assertEquals("", input.text.toString())
        input.setText("再问一个")
        room.findViewById<View>(R.id.id_push_chat_send).performClick()
        idleUntil { latestToastText() == "评论过于频繁,2秒后重试" }
        assertEquals("再问一个", input.text.toString())
    }

    @Test
    fun aBroadcastTheRoomDeletesLeavesTheChat() {
        loggedInRoom()
        val room = openRoom()
        val engine = engineListener()

        engine.onBroadcastMsg(BroadCastMsg(JSONObject().put("id", "b1").put("content", "今晚8点加课")))
        waitShows(room, "系统消息: 今晚8点加课")
        engine.onBroadcastMsgAction(BroadCastAction(JSONObject().put("id", "b1").put("action", 1)))
        idleUntil { screenTexts(room).none { it.contains("今晚8点加课") } }
    }

    @Test
    fun aGroupedLiveShowsItsGroupsLinesInTimeOrderAndDropsTheOnesHeldForReview() {
        // The live's room info says its chat is split by class group; the lesson entry left the viewer's group (its sku).
        backend.state().rows("liveBroadcasts").first { it.get("id").asInt == 4013 }.addProperty("isCommentGroup", 1)
        com.obdevik.ccvideo.helper.LiveVideoLoginHelper.mGroupId = "211"
        loggedInRoom()
        val room = openRoom()
        idleUntil { com.obdevik.ccvideo.helper.LiveVideoLoginHelper.isOpenGroup }
        val engine = engineListener()

        fun inGroup(message: ChatMessage, group: String, time: String) = ChatMessage(
            JSONObject().put("chatId", message.chatId).put("userid", message.userId).put("username", message.userName)
                .put("userrole", message.userRole).put("msg", message.message).put("time", time).put("groupId", group), true)
        engine.onHistoryChatMessage(arrayListOf(
            inGroup(chat("h3", "小黄", "student", "第三句"), "211", "300"),
            inGroup(chat("h1", "小蓝", "student", "第一句"), "211", "100"),
            inGroup(chat("h2", "小紫", "student", "别班的话"), "985", "200"),
            inGroup(chat("h4", "王老师", "publisher", "第二句"), "QIHANG", "150")))
        val texts = waitShows(room, "小蓝：第一句", "讲师：第二句", "小黄：第三句")
        assertFalse(texts.any { it.contains("别班的话") })
        assertTrue(texts.indexOfFirst { it.contains("第一句") } < texts.indexOfFirst { it.contains("第二句") })
        assertTrue(texts.indexOfFirst { it.contains("第二句") } < texts.indexOfFirst { it.contains("第三句") })

        // A line the room holds for review leaves the others' lists.
        engine.onChatMessageStatus("""{"status": "1", "chatIds": ["h3"]}""")
        idleUntil { screenTexts(room).none { it.contains("第三句") } }
    }

    @Test
    fun theAnnouncementShowsAndIsRemovedAsTheRoomSays() {
        loggedInRoom()
        val room = openRoom()
        room.mBinding.viewPager.currentItem = 1

        engineListener().onAnnouncement(false, "今晚8点加课，<a href=\"https://example.com/notice\">查看详情</a>")
        waitShows(room, "今晚8点加课，查看详情")

        engineListener().onAnnouncement(true, "")
        waitShows(room, "暂无公告")
    }

    @Test
    fun aVoteARollCallAndALotteryShowWhenTheRoomStartsThem() {
        loggedInRoom()
        val room = openRoom()
        val engine = engineListener()

        engine.onVoteStart(3, 0)
        idleUntil { latestPopup().isShowing && screenTexts(latestPopup().contentView).contains("投票") }
        val vote = latestPopup()
        assertTrue(screenTexts(vote.contentView).containsAll(listOf("单选", "A", "B", "C")))
        // Minimised, the vote waits behind the float; the float brings it back.
        tap(vote.contentView, "收起")
        assertFalse(vote.isShowing)
        assertEquals(View.VISIBLE, room.mBinding.tvLandVote.visibility)
        room.mBinding.tvLandVote.performClick()
        assertTrue(vote.isShowing)
        engine.onVoteStop()
        idleUntil { !vote.isShowing }

        engine.onRollCall(30)
        settle { latestPopup().isShowing && screenTexts(latestPopup().contentView).any { it.contains("剩余30秒") } }
        val rollCall = latestPopup()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(screenTexts(rollCall.contentView).any { it.contains("剩余28秒") })
        tap(rollCall.contentView, "签到")
        assertFalse(rollCall.isShowing)

        engine.onStartLottery("lottery-1")
        idleUntil { latestPopup().isShowing && screenTexts(latestPopup().contentView).contains("抽奖进行中...") }
        engine.onLotteryResult(true, "A8K2", "lottery-1", "小明")
        idleUntil { screenTexts(latestPopup().contentView).contains("恭喜您中奖了！兑奖码：A8K2") }
        engine.onStopLottery("lottery-1")
        idleUntil { !latestPopup().isShowing }
    }

    @Test
    fun theCouponIsRecommendedOnceAndTakenFromTheCard() {
        val room = openRoom()
        // While the live plays the room asks every 5 s for its recommendation and coupon announcement.
        room.player().onLiveStart()

        settle { room.mBinding.viewLiveRecommend.visibility == View.VISIBLE }
        settle { room.mViewModel.onRecommendReceiveCouponLiveData.value != null }
        assertTrue(room.mViewModel.onRecommendReceiveCouponLiveData.value!!.isShow)
        assertEquals("1", room.liveRecommendId)

        // The room's poll timer ticks each second on the main looper's clock (a Handler), so the answer is awaited
        // without moving that clock: a loop that moved it while a slow answer came would let as many ticks, and polls, pass.
        room.mBinding.viewLiveRecommend.binding.btnVerticalLiveRecommendPopGo.performClick()
        settle { room.mViewModel.onPostCouponSuccessLiveData.value == true }
        // (the toast shows 50 ms after its call)
        idleUntil { latestToastText() == "优惠券领取成功,请在个人中心查看" }
        assertEquals("1", backend.state().received.last { it.path.endsWith("app/v1/coupon/get") }.obj().get("couponId").asString)
        assertEquals(View.GONE, room.mBinding.viewLiveRecommend.visibility)

        // The next poll brings the same announcement: it is not shown a second time. The room polls on every 5th tick,
        // and skips the tick while its last poll is still waiting for answers: that one ends first, then the clock
        // passes the next polling tick (5 ticks hold one).
        val polling = LivingVideoViewModel::class.java.getDeclaredField("isRefreshingLiveDetail").apply { isAccessible = true }
        settle { polling.get(room.mViewModel) == false }
        val polls = backend.state().received.count { it.path.endsWith("recommend/receive-coupon") }
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        settle { backend.state().received.count { it.path.endsWith("recommend/receive-coupon") } > polls }
        settle { polling.get(room.mViewModel) == false }
        settle { room.mViewModel.onRecommendReceiveCouponLiveData.value?.isShow == false }
    }

    @Test
    fun theCouponButtonsSheetShowsTheCourseAndTheCouponToTake() {
        val room = openRoom()
        idleUntil { room.mBinding.llPcLiveBottomChat.broadcastCoupon.visibility == View.VISIBLE }
        room.mBinding.llPcLiveBottomChat.broadcastCoupon.performClick()
        idleUntil { room.fragment?.dialog?.isShowing == true }
        val sheet = room.fragment!!.dialog!!.window!!.decorView
        idleUntil { screenTexts(sheet).contains("考研数学全程班") }

        tap(sheet, "优惠券")
        idleUntil { screenTexts(sheet).contains("领取") }
        tap(sheet, "领取")
        idleUntil { screenTexts(sheet).contains("已领取") }
        assertEquals("1", backend.state().received.last { it.path.endsWith("app/v1/coupon/get") }.obj().get("couponId").asString)
    }

    /** A live with packages but no course list (null): the sheet opens on its coupon, with no course tab. */
    @Test
    fun theSheetOfALiveWithPackagesButNoCourseListShowsItsCoupon() {
        val detail = backend.state().rows("videoLiveDetails").first { it.get("liveId").asInt == 4013 }
        detail.addProperty("packageList", "21")
        detail.add("courseVOList", com.google.gson.JsonNull.INSTANCE)
        val room = openRoom()
        idleUntil { room.mBinding.llPcLiveBottomChat.broadcastCoupon.visibility == View.VISIBLE }
        room.mBinding.llPcLiveBottomChat.broadcastCoupon.performClick()
        idleUntil { room.fragment?.dialog?.isShowing == true }
        val sheet = room.fragment!!.dialog!!.window!!.decorView
        idleUntil { screenTexts(sheet).contains("领取") }
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.tv_live_recommend_live_course).visibility)
    }

    /** A live with neither packages nor products (both null): its sheet tells that it has no course to recommend. */
    @Test
    fun theSheetOfALiveWithNoProductListTellsItHasNoCourse() {
        backend.state().rows("videoLiveDetails").first { it.get("liveId").asInt == 4013 }
            .apply { add("productList", com.google.gson.JsonNull.INSTANCE); add("packageList", com.google.gson.JsonNull.INSTANCE) }
        val room = openRoom()
        idleUntil { room.mBinding.llPcLiveBottomChat.broadcastCoupon.visibility == View.VISIBLE }
        room.mBinding.llPcLiveBottomChat.broadcastCoupon.performClick()
        idleUntil { room.fragment?.dialog?.window?.decorView?.let { screenTexts(it).contains("暂无推荐课程") } == true }
    }

    @Test
    fun studyTimeIsReportedWhenTheLiveStartsAndEnds() {
        val room = openRoom()
        val reports = { backend.state().received.filter { it.path.endsWith("report/v1/user/course/user/learn/new/report") }.map { it.obj() } }

        room.player().onLiveStart()
        settle { reports().size == 1 }
        val start = reports()[0]
        assertEquals(501, start.get("userProductId").asInt)
        assertEquals(201, start.get("productId").asInt)
        assertEquals(3013, start.get("chapterId").asInt)
        assertEquals("极限直播课", start.get("chapterName").asString)
        assertEquals(2, start.get("sourceType").asInt)
        assertEquals(1, start.get("isDrag").asInt)
        assertEquals(0, start.get("reportTime").asInt)

        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS)
        room.player().onLiveEnd()
        settle { reports().size == 2 }
        assertEquals(3, reports()[1].get("isDrag").asInt)
        assertEquals(7, reports()[1].get("reportTime").asInt)
    }
}
