package com.obdevik.replay

import androidx.appcompat.app.AppCompatActivity
import com.google.gson.JsonObject
import com.obdevik.common.bean.study.ReplayVideoInfo
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.replay.handler.ReplayVideoPlayerHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.latestToastText
import testsupport.loggedInAs
import testsupport.screenTexts
import testsupport.tap

/** Replays: the study pages open the replay screen through the video service. */
@RunWith(RobolectricTestRunner::class)
class ReplayPlayTest {

    private val backend = TestBackend.fresh()

    /** The live lesson of chapter 3013, held by the BJY service (room 40130) instead of CC. */
    private fun liveLessonOnBjy() {
        val chapter = backend.state().rows("catalogs")[0].getAsJsonArray("courseNodes")
            .flatMap { (it as JsonObject).getAsJsonArray("children") ?: com.google.gson.JsonArray() }
            .map { it as JsonObject }.first { it.get("id").asInt == 3013 }
        val resource = chapter.getAsJsonArray("resourceList")[0].asJsonObject
        resource.addProperty("resourceSource", 2)
        resource.addProperty("roomId", "40130")
    }

    @Test
    fun bjyReplayOpensWithItsRoomTokenAndReportsTheRoomServiceFailure() {
        loggedInAs(backend, 1)
        liveLessonOnBjy()
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        VideoServiceARouterTurn.getVideoService().goReplayVideo(page, ReplayVideoInfo(courseId = 501, chapterId = 3013))

        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(ReplayPlayActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(ReplayPlayActivity::class.java, intent).setup().get()

        idleUntil { latestToastText() == "回放服务不可用" }
        assertTrue(backend.state().received.any { it.path.endsWith("app/v1/baijiayun/playback/player/token") && it.query["roomId"] == "40130" })
        assertTrue(screen.isFinishing)
    }
}

/** Rules of the replay screen that run without a player: knowledge points follow the play position; the lock hides the controls; the room's buttons act; a reopened replay resumes. */
@RunWith(RobolectricTestRunner::class)
class ReplayRoomRulesTest {

    private val backend = TestBackend.fresh()
    private var screen: org.robolectric.android.controller.ActivityController<ReplayPlayActivity>? = null

    /** The study timer is one for the whole app: the screen leaves it as a closed screen does. */
    @org.junit.After
    fun closeScreen() {
        screen?.pause()?.stop()?.destroy()
    }

    /** Opens replay 801 the way a successful CC login does (route with the lesson's info). */
    private fun openReplay(): ReplayPlayActivity {
        loggedInAs(backend, 1)
        for ((offset, point) in listOf(10 to "极限定义", 60 to "左右极限", 120 to "无穷小")) {
            backend.state().list("videoCourseMarks").add(com.google.gson.JsonParser.parseString(
                """{"businessId": 801, "type": 2, "timeOffset": $offset, "knowledgePoint": "$point"}"""))
        }
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val replay = ReplayVideoInfo(courseId = 501, chapterId = 3013, recordId = 801, resourceId = 4013,
            videoType = "2", videoId = "cc-replay-801", videoName = "极限直播课回放")
        com.obdevik.router.VideoArouterTurn.gotoReplayPlayActivity(page, replay)
        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        screen = Robolectric.buildActivity(ReplayPlayActivity::class.java, shadowOf(page).nextStartedActivity).setup()
        return screen!!.get()
    }

    private fun ReplayPlayActivity.text(id: Int) = findViewById<android.widget.TextView>(id).text.toString()

    @Test
    fun theKnowledgePointShownIsTheLastOneReached() {
        val screen = openReplay()
        assertEquals("极限直播课回放", screen.text(com.obdevik.ccvideo.R.id.tv_replay_title))
        idleUntil { backend.state().received.any { it.path.endsWith("app/v1/video-mark/list") } }
        idleUntil { screen.mVideoMarkList.size == 3 }

        screen.startUpload()
        com.obdevik.replay.handler.ReplayVideoPlayerHandler.seekTo(75_000)
        idleUntil { screen.text(com.obdevik.ccvideo.R.id.tv_replay_time_knowledge_points) == "知识点:左右极限" }
        com.obdevik.replay.handler.ReplayVideoPlayerHandler.seekTo(5_000)
        idleUntil { screen.text(com.obdevik.ccvideo.R.id.tv_replay_time_knowledge_points) == "" }

        // 知识点 lists the teacher's marks
        screen.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.tv_replay_mark_list).performClick()
        assertEquals(listOf("极限定义", "左右极限", "无穷小"), screen.mCourseVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!.data.map { it.knowledgePoint })
    }

    @Test
    fun anEditedNoteIsSavedAndTheNotesAreReadAgain() {
        backend.state().list("videoMarks").add(com.google.gson.JsonParser.parseString(
            """{"id": 1, "userId": 1, "nodeId": 3013, "userProductId": 501, "timeOffset": 30, "videoTime": 5400, "type": 1, "content": "极限"}"""))
        val screen = openReplay()
        screen.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.tv_replay_note_list).performClick()
        idleUntil { screen.mUserVideoMarkListPopupWindow != null }
        val notes = screen.mUserVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!
        val reads = backend.state().received.count { it.path.endsWith("web/v1/user/video/mark/notes") }

        // a note's edit button, the new text, 确定
        notes.editVideoMark(notes.data[0], 0)
        screen.mVideoMarkInputDialog!!.mEtStudyNoteInput!!.setText("极限的定义")
        screen.mVideoMarkInputDialog!!.submitContent()
        idleUntil { backend.state().rows("videoMarks")[0].get("content").asString == "极限的定义" }
        idleUntil { backend.state().received.count { it.path.endsWith("web/v1/user/video/mark/notes") } > reads }
    }

    /** 推荐课程 (the landscape panel) lists the courses the live recommends; the portrait header is the chat's alone (the pager holds only the chat): its word opens the chat-type switcher. */
    @Test
    fun theRecommendPanelListsTheLivesCoursesAndThePortraitHeaderIsTheChats() {
        val screen = openReplay()
        val panel = screen.mBinding.replayRoomFullRecommendCourseLayout
        idleUntil { panel.mLiveRecommendComponent!!.mRvLiveRecommendList!!.adapter!!.itemCount == 1 }
        assertEquals(android.view.View.GONE, panel.mLlLiveRecommendHorizontalEmpty!!.visibility)
        val header = screen.mBinding.llReplayTableBar
        assertTrue(screenTexts(header).toString(), "讨论区" in screenTexts(header) && "推荐" !in screenTexts(header))
        tap(header, "讨论区")
        assertTrue(screen.mBinding.viewReplaySwitchChat.isShown)
    }

    @Test
    fun theLockHidesTheControlsUntilItIsTappedAgain() {
        val screen = openReplay()
        val top = screen.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.rl_replay_top_layout)
        val lock = screen.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.iv_replay_lock)

        lock.performClick()
        assertEquals(android.view.View.GONE, top.visibility)
        assertTrue(screen.mBinding.replayRoomLayout.isLock)
        lock.performClick()
        assertEquals(android.view.View.VISIBLE, top.visibility)
    }

    @Test
    fun theRoomsButtonsAddAMarkSkip15SecondsAndOpenTheMorePanel() {
        val screen = openReplay()
        val room = screen.mBinding.replayRoomLayout

        // 标记, then a mark type: the mark is saved at the lesson's chapter and 我的标记 lists it
        tap(room, "标记")
        tap(com.obdevik.record.view.VideoMarkPopupWindowUtils.popupWindow!!.contentView, "重点")
        idleUntil { backend.state().rows("videoMarks").any { it.get("nodeId").asInt == 3013 } }
        idleUntil { room.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.tv_replay_note_list).isShown }
        tap(room, "我的标记")
        idleUntil { screen.mUserVideoMarkListPopupWindow?.mVideoMarkListAdapter?.itemCount == 1 }

        // +15s moves the play position on by 15 s; 更多 opens the more panel
        ReplayVideoPlayerHandler.seekTo(30_000)
        tap(room, "+15s")
        assertEquals(45_000L, ReplayVideoPlayerHandler.currentPosition)
        tap(room, "更多")
        assertTrue(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<android.view.View>(com.obdevik.ccvideo.R.id.cb_background_play) != null)
    }

    /** Back with the AI companion open closes the companion alone; the replay stays open. */
    @Test
    fun backClosesTheOpenAiCompanionAndKeepsTheReplay() {
        backend.state().list("videoAi").add(com.google.gson.JsonParser.parseString(
            """{"businessId": 801, "type": 2, "summary": {"isSummaryEnabled": 1, "summaryStatus": 2, "summaryCourseOverview": "本节讲解极限。"}}"""))
        val screen = openReplay()
        val ai = screen.findViewById<android.view.View>(com.obdevik.ccvideo.R.id.tv_replay_ai)
        idleUntil { ai.visibility == android.view.View.VISIBLE }
        ai.performClick()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("AiStudentAssistanceFragment")?.isVisible == true }

        screen.onBackPressed()
        idleUntil { screen.supportFragmentManager.findFragmentByTag("AiStudentAssistanceFragment") == null }
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aReplayReopenedAfterWatchingResumesWhereItStopped() {
        val screen = openReplay()
        // an earlier watch of this lesson stopped 95 s in, stored as the player stores its progress
        com.obdevik.common.db.StudyProgressDbHelper.insertLearnProgress(com.obdevik.database.entity.study.VideoStudyRecord().apply {
            userProductId = 501; chapterId = 3013; position = 95; videoTotalTime = 5400; sourceType = 1
        })

        screen.mBinding.replayRoomLayout.videoPrepared() // the CC player reports the video ready
        idleUntil { ReplayVideoPlayerHandler.currentPosition == 95_000L }
        idleUntil { backend.state().received.any { it.path.endsWith("user-examination/learn-questionnaire") } }
    }
}
