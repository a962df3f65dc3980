/*
 * Drives the live room end to end. Each test logs user 1 in, rewrites chapter 3013's first
 * resource so the lesson entry resolves to the BJY room, and asks the video service to open the
 * lesson from a bare host activity. LivePlayBJYActivity is then built from the intent the service
 * started. The tests read the backend's recorded requests and the screen's views and components
 * while switching pager pages, chat types, orientation and room-status callbacks. openRoom must
 * run before any screen assertion because it waits until the chat component exists, and it stores
 * the controller so closeRoom can take the room down afterwards.
 */
package com.obdevik.living.bjylive

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obdevik.common.bean.study.LiveRoomParameters
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.living.view.SwitchChatComponent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.waitShows

/**
 * The Baijiayun live room, opened the way the study pages open a live lesson (the video service's
 * lesson entry): the backend signs the entry, the live SDK's stand-in lets the user into a room where
 * the class has not started and nobody publishes a stream.
 */
@RunWith(RobolectricTestRunner::class)
class LiveBJYRoomTest {

    /**
     * JUnit builds one instance per test method, so each test gets its own backend, and rows
     * edited by liveLessonOnBjy or a test stay within that test.
     */
    private val backend = TestBackend.fresh()
    /**
     * Null until openRoom builds the activity, and closeRoom acts on it only when set.
     */
    private var room: ActivityController<LivePlayBJYActivity>? = null

    /** The study timer is one for the whole app: the room leaves it as a closed room does. */
    @After
    fun closeRoom() {
        // Walks the activity through pause, stop and destroy in that order; the ?. calls skip
        // everything when no room was built.
        room?.pause()?.stop()?.destroy()
    }

    /** The live lesson of chapter 3013, held by the BJY service as live 4023 in room 20261023. */
    private fun liveLessonOnBjy() {
        // Searches the children of every course node in the first catalog row for id 3013. Nodes
        // without children contribute an empty array, and first throws NoSuchElementException if
        // the chapter is missing.
        val chapter = backend.state().rows("catalogs")[0].getAsJsonArray("courseNodes")
            .flatMap { (it as JsonObject).getAsJsonArray("children") ?: JsonArray() }
            .map { it as JsonObject }.first { it.get("id").asInt == 3013 }
        // Edits the backend's row in place, so the change holds for the lesson-entry lookup that
        // openRoom triggers afterwards; only the chapter's first resource is changed.
        val resource = chapter.getAsJsonArray("resourceList")[0].asJsonObject
        resource.addProperty("resourceSource", 2)
        resource.addProperty("resourceId", 4023)
        // Stored as a string; the first test expects it back as the roomId query parameter of the
        // signing request and as the room's numeric id.
        resource.addProperty("roomId", "20261023")
    }

    /**
     * Order matters: the login and the resource edit must precede goLiveVideo, which resolves the
     * entry from the backend. The bare AppCompatActivity only serves as the context that starts
     * the room, and its started intent is fed to the room activity unchanged.
     */
    private fun openRoom(): LivePlayBJYActivity {
        loggedInAs(backend, 1)
        liveLessonOnBjy()
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        VideoServiceARouterTurn.getVideoService().goLiveVideo(page, LiveRoomParameters(openCourseRecordId = 501, chapterId = 3013))
        // The start may only be recorded after background work, so the looper is idled until one
        // appears instead of reading it right after the call.
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        // Unlike peekNextStartedActivity in the wait, nextStartedActivity consumes the recorded
        // start.
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(LivePlayBJYActivity::class.java.name, intent.component!!.className)
        // Stored in room before any later assertion can fail, so closeRoom still tears the
        // activity down when a test throws.
        room = Robolectric.buildActivity(LivePlayBJYActivity::class.java, intent).setup()
        val screen = room!!.get()
        // The chat component is only set some time after setup. chatLines and several tests
        // dereference it with !!, so every caller relies on this wait.
        idleUntil { screen.mBJYLiveChatComponent != null }
        return screen
    }

    /**
     * Gives the chat list a fixed 720 by 1200 pixel size and lays it out, so its adapter's rows
     * are bound into child views before their texts are collected.
     */
    private fun chatLines(screen: LivePlayBJYActivity): List<String> {
        val list = screen.mBJYLiveChatComponent!!.findViewById<RecyclerView>(com.obdevik.ccvideo.R.id.chat_container_bjy_test)
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 720, 1200)
        return screenTexts(list)
    }

    @Test
    fun theLessonEntryEntersTheSignedRoomWhichWaitsForTheClassWithTheLiveRecommendations() {
        val screen = openRoom()

        // first throws if the signing request was never recorded. Its query must carry the room id
        // set by liveLessonOnBjy and, as userProductId, the openCourseRecordId 501 passed to
        // goLiveVideo.
        val params = backend.state().received.first { it.path.endsWith("app/v1/baijiayun/live/player/params") }
        assertEquals("20261023", params.query["roomId"])
        assertEquals("501", params.query["userProductId"])
        assertEquals(20261023L, screen.liveRoom!!.roomId)
        assertEquals("林晓", screen.liveRoom!!.currentUser.name)
        // The class has not started and nobody is on stage: the room says so and plays nothing.
        waitShows(screen, "课程还未开始哦~")
        // The teacher names are awaited rather than asserted at once, and they are expected joined
        // by the full-width enumeration comma.
        idleUntil { screen.mBinding.tvLiveTeacherNameBjy.text.toString() == "王老师、李老师" }
        assertEquals(View.VISIBLE, screen.mBinding.ivAdvertisementBjy.visibility)
        // The recommendation request must carry the live id 4023 set on the resource.
        assertTrue(backend.state().received.any { it.path.endsWith("app/v1/operation/recommend/live/new") && it.query["liveId"] == "4023" })

        // The room has no announcement yet.
        screen.mBinding.viewPagerBjy.currentItem = 1
        // Page 1 of the pager holds the announcement and page 2 the recommendations, as the texts
        // awaited on each show.
        waitShows(screen, "暂无公告")
        screen.mBinding.viewPagerBjy.currentItem = 2
        waitShows(screen, "高数强化班", "考研数学全程班")
        // The room stays open even though nothing is published.
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aLiveWithPackagesRecommendsProductsAndPackagesInTheLivesOwnOrder() {
        // Changed before openRoom, so the room finds the package and the recommendation order when
        // it loads the detail.
        val detail = backend.state().rows("videoLiveDetails").first { it.get("liveId").asInt == 4023 }
        detail.addProperty("packageList", "21")
        // Product 21, with recommendType 1, has sort 1 and product 12 has sort 2, which sets the
        // order the list is expected in.
        detail.add("courseVOList", com.google.gson.JsonParser.parseString(
            """[{"productId": 21, "recommendType": 1, "sort": 1}, {"productId": 12, "recommendType": 0, "sort": 2}]"""))
        val screen = openRoom()

        screen.mBinding.viewPagerBjy.currentItem = 2
        waitShows(screen, "英语全科套餐")
        // 11 is in the live's product list but not in its recommendation order.
        val list = screen.mLiveRecommendComponent!!.mRvLiveRecommendList!!
        // itemCount counts the adapter's entries, not the rows laid out, so the second entry is
        // scrolled into view before its text is awaited.
        assertEquals(2, list.adapter!!.itemCount)
        list.scrollToPosition(1)
        waitShows(screen, "高数强化班")
    }

    @Test
    fun aSentMessageShowsInTheDiscussionButNotAmongTheTeachersMessages() {
        val screen = openRoom()
        // getmInput is the bottom bar's text field; the message is sent by clicking the bar's send
        // button.
        val input = screen.mBinding.llPcLiveBottomChatBjy.getmInput()

        input.setText("老师好")
        screen.mBinding.llPcLiveBottomChatBjy.chatSend.performClick()
        idleUntil { chatLines(screen).any { it.contains("老师好") } }
        // Sending clears the field.
        assertEquals("", input.text.toString())
        // single() also asserts that the discussion holds only this message, prefixed by the
        // sender's name and a full-width colon.
        assertTrue(chatLines(screen).single().startsWith("林晓："))

        // The teacher filter relabels the first tab and leaves the student's own message out of
        // the list.
        screen.switchChatType(SwitchChatComponent.SWIT_CHCHAT_TYPE_TEACHER)
        assertEquals("老师", screen.mBinding.viewTitleTableBarBjy.tvTableBarNameOne!!.text.toString())
        assertTrue(chatLines(screen).isEmpty())

        // Switching back shows the message again, so the teacher filter did not discard it.
        screen.switchChatType(SwitchChatComponent.SWIT_CHCHAT_TYPE_ALL)
        assertEquals("讨论区", screen.mBinding.viewTitleTableBarBjy.tvTableBarNameOne!!.text.toString())
        assertTrue(chatLines(screen).single().contains("老师好"))
    }

    @Test
    fun fullScreenMovesChatAndAnnouncementBesideTheVideoAndPortraitRestoresThePage() {
        val screen = openRoom()
        val pager = screen.mBinding.viewPagerBjy
        pager.currentItem = 2

        // The activity is not recreated here, so the test calls onConfigurationChanged itself with
        // a landscape copy of the configuration. It then checks that the chat and announcement
        // views were moved into the full-screen side panel.
        RuntimeEnvironment.setQualifiers("+land")
        screen.onConfigurationChanged(Configuration(screen.resources.configuration).apply { orientation = Configuration.ORIENTATION_LANDSCAPE })
        assertSame(screen.mBinding.llFullScreenRightChatBjy, screen.mBJYLiveChatComponent!!.parent)
        assertSame(screen.mBinding.viewFullAnnounceBjy, screen.mBJYAnnounceLayoutNew!!.parent)
        assertEquals(View.VISIBLE, screen.mBinding.llFullScreenRightBjy.visibility)
        assertEquals(View.GONE, screen.mBinding.llPcLiveBottomChatBjy.visibility)

        // Back in portrait, both views must return to the pager, and the page chosen before
        // rotation (2) must stay selected.
        RuntimeEnvironment.setQualifiers("+port")
        screen.onConfigurationChanged(Configuration(screen.resources.configuration).apply { orientation = Configuration.ORIENTATION_PORTRAIT })
        assertSame(pager, screen.mBJYLiveChatComponent!!.parent)
        assertSame(pager, screen.mBJYAnnounceLayoutNew!!.parent)
        assertEquals(View.GONE, screen.mBinding.llFullScreenRightBjy.visibility)
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun theLockStopsTheGesturesAndTheFullChatSwitchShowsTheSidePanel() {
        val screen = openRoom()
        // The callback the room's controls use; the test calls it directly instead of tapping the
        // controls.
        val listener = screen.roomStatusListener

        // Locking turns scrolling off on the gesture view, and unlocking turns it back on.
        listener.onLock(true)
        assertFalse(screen.mBinding.viewGestureDetectorBjy.isScroll)
        listener.onLock(false)
        assertTrue(screen.mBinding.viewGestureDetectorBjy.isScroll)

        // switchFullChat toggles the side panel's visibility.
        listener.switchFullChat(true)
        assertEquals(View.VISIBLE, screen.mBinding.llFullScreenRightBjy.visibility)
        listener.switchFullChat(false)
        assertEquals(View.GONE, screen.mBinding.llFullScreenRightBjy.visibility)

        // No configuration change is delivered after this call, so only the requested orientation
        // and the hidden message layout are checked.
        listener.fullScreen()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.requestedOrientation)
        assertEquals(View.GONE, screen.mBinding.llPcLiveMsgLayoutBjy.visibility)
    }
}
