package com.obdevik.record.main

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.obdevik.catalog.model.StudyGuideCatalogParams
import com.obdevik.catalog.model.TrialLessonParams
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.database.entity.study.VideoStudyRecord
import com.obdevik.common.bean.catalog.RecordParams
import com.obdevik.common.bean.video.VideoMark
import com.obdevik.common.iservice.VideoServiceARouterTurn
import com.obdevik.download.utils.CatalogFileUtil
import com.obdevik.record.view.VideoMarkPopupWindowUtils
import com.obdevik.subtitle.SubtitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import testsupport.TestBackend
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap

/** The player opened last: the study timer is one for the whole app, so a test leaves the player as a closed screen does. */
internal var openPlayer: org.robolectric.android.controller.ActivityController<RecordVideoActivity>? = null

/** The recorded player on lesson 3011 of course 501, opened through the video service as the study pages open it, once its lesson is set. */
fun recordedPlayerOnALesson(): Pair<RecordVideoActivity, RecordVideoControlLayerView> {
    val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(from, 501, 3011, 0)
    idleUntil { shadowOf(from).peekNextStartedActivity() != null }
    val player = Robolectric.buildActivity(RecordVideoActivity::class.java, shadowOf(from).nextStartedActivity).setup().also { openPlayer = it }.get()
    val layer = player.findViewById<RecordVideoControlLayerView>(com.obdevik.ccvideo.R.id.video_control_layer)
    idleUntil { layer.videoPlayData.currentNode != null }
    return player to layer
}

/** Recorded lessons: the study pages open the player through the video service; the player keeps the user's notes. */
@RunWith(RobolectricTestRunner::class)
class RecordVideoTest {

    private val backend = TestBackend.fresh()

    @org.junit.After
    fun closePlayer() {
        openPlayer?.pause()?.stop()?.destroy()
        openPlayer = null
    }

    @Test
    fun lessonOfACourseOpensThePlayerWithItsCatalog() {
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

        VideoServiceARouterTurn.getVideoService().goRecordVideoForUserProductId(page, 501, 3011, 0)

        idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(RecordVideoActivity::class.java.name, intent.component!!.className)
        val params = intent.getSerializableExtra("extra_record_video_page_info") as RecordParams
        val catalog = (params.catalogParams as StudyGuideCatalogParams).catalogContext
        assertEquals(listOf(501, 301, 201, 211, 3011), listOf(catalog.userProductId, catalog.curriculumId, catalog.productId, catalog.productSkuId, catalog.chapterId))
    }

    @Test
    fun playbackResumesWhereTheLessonWasLeft() {
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = ViewModelProvider(page)[RecordVideoViewModel::class.java]
        StudyProgressDbHelper.insertLearnProgress(VideoStudyRecord(userProductId = 501, chapterId = 3011, position = 95, videoTotalTime = 1800))
        val course = RecordParams(0, StudyGuideCatalogParams(CatalogContext(501, 301, 201, 211, 3011)))

        assertEquals(95_000L, model.getSeekPosition(course, 3011))
        assertEquals(0L, model.getSeekPosition(course, 3012))
        assertEquals(0L, model.getSeekPosition(RecordParams(0, TrialLessonParams()), 3011))
    }

    @Test
    fun notesAreAddedEditedListedAndDeleted() {
        loggedInAs(backend, 1)
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val model = ViewModelProvider(page)[RecordVideoViewModel::class.java]
        val marks = mutableListOf<VideoMark>()
        model.videoMarkListLiveData.observeForever { marks.clear(); marks.addAll(it) }

        model.postVideoMark(VideoMark(content = "极限定义", nodeId = 3011, userProductId = 501, timeOffset = 95, type = 1), null)
        idleUntil { backend.state().rows("videoMarks").isNotEmpty() }
        model.getVideoMarkList(3011, 501)
        idleUntil { marks.size == 1 }
        assertEquals("极限定义", marks[0].content)

        model.putVideoMark(marks[0].copy(content = "极限的ε-δ定义"))
        idleUntil { backend.state().rows("videoMarks")[0].get("content").asString == "极限的ε-δ定义" }
        model.deleteVideoMark(marks[0])
        idleUntil { backend.state().rows("videoMarks").isEmpty() }
        model.getVideoMarkList(3011, 501)
        idleUntil { marks.isEmpty() }
        assertTrue(backend.state().received.any { it.path.endsWith("web/v1/user/video/mark/notes") && it.query["nodeId"] == "3011" })
    }

    @Test
    fun thePlayersMarkButtonAddsAMarkAndItsListEditsIt() {
        loggedInAs(backend, 1)
        val (_, layer) = recordedPlayerOnALesson()

        // the mark button, then a mark type: the mark is saved at the lesson's node
        layer.binding.ivVideoMark.performClick()
        tap(VideoMarkPopupWindowUtils.popupWindow!!.contentView, "重点")
        idleUntil { backend.state().rows("videoMarks").isNotEmpty() }
        assertEquals(3011, backend.state().rows("videoMarks")[0].get("nodeId").asInt)

        // 我的标记 lists it; its edit button saves the new note
        idleUntil { layer.videoPlayData.userVideoMarkList.size == 1 }
        layer.binding.clVideoTitle.mVideoUserMarkList!!.performClick()
        val list = layer.userVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!
        idleUntil { list.itemCount == 1 }
        // its row shows the 重点 icon
        val row = list.createViewHolder(android.widget.FrameLayout(layer.context), list.getItemViewType(0)).also { list.bindViewHolder(it, 0) }
        assertEquals(com.obdevik.ccvideo.R.mipmap.ic_video_mark_keynote,
            shadowOf(row.getView<android.widget.ImageView>(com.obdevik.ccvideo.R.id.img_video_mark_type).drawable).createdFromResId)
        // the row, reused for a mark with a screenshot, puts its time back under the screenshot
        list.addData(list.data[0].copy(imageAddress = "shot.png")); list.bindViewHolder(row, 1)
        assertEquals(com.obdevik.ccvideo.R.id.img_video_mark_screenshot, (row.getView<android.view.View>(com.obdevik.ccvideo.R.id.tv_video_mark_duration_position).layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).topToBottom)
        list.editVideoMark(list.data[0], 0)
        layer.userVideoMarkInputDialog!!.mEtStudyNoteInput!!.setText("极限的定义")
        layer.userVideoMarkInputDialog!!.submitContent()
        idleUntil { backend.state().rows("videoMarks")[0].get("content").asString == "极限的定义" }

        // reopened (after the button's half-second guard), 我的标记 lists the new text; the button has its word
        Thread.sleep(600)
        layer.binding.clVideoTitle.mVideoUserMarkList!!.performClick()
        assertEquals(listOf("极限的定义"), layer.userVideoMarkListPopupWindow!!.mVideoMarkListAdapter!!.data.map { it.content })
        assertEquals("我的标记", layer.binding.clVideoTitle.mVideoUserMarkList!!.text.toString())
    }

    @Test
    fun theClassTypeOfTheLessonsProductIsServed() = kotlinx.coroutines.runBlocking {
        loggedInAs(backend, 1)
        val (_, layer) = recordedPlayerOnALesson()
        // the player names the course after its product
        idleUntil { layer.videoPlayData.videoPlayCourseInfo?.productName == "考研数学全程班" }
        // the player's analytics ask it for the product's class type (GioCommon.classSizeTrack); lesson 3011's course is of product 201
        val type = com.obdevik.network.repository.BaseRepository().requestResponse { com.obdevik.common.config.CommonApiManager.api.getClassTypeName(201) }
        assertEquals("全程班", type!!.className)
    }

    @Test
    fun aDragThatTheParentCancelsLeavesTheProgressBarFollowingPlayback() {
        loggedInAs(backend, 1)
        val (_, layer) = recordedPlayerOnALesson()
        val bar = layer.binding.clVideoBottom.mSbTickVideoProgress!!
        // the finger goes down on the bar, then a parent takes the gesture over
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10f, 5f, 0))
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_CANCEL, 10f, 5f, 0))
        // playback moves on
        bar.setProgress(37, 100)
        assertEquals(37, bar.progress)
    }

    @Test
    fun aDownloadedLessonShowsOnlyTheSubtitleTrackItsSettingsChoose() {
        loggedInAs(backend, 1)
        val (player, _) = recordedPlayerOnALesson()
        // the lesson's downloaded subtitles: two tracks, and settings that show the first one only
        val dir = CatalogFileUtil.getSubtitleDownloadPath().also { File(it).mkdirs() }
        File(dir + "CC3011subtitle.srt").writeText("1\n00:00:00,000 --> 00:10:00,000\n极限的定义\n")
        File(dir + "CC3011subtitle2.srt").writeText("1\n00:00:00,000 --> 00:10:00,000\nThe definition of a limit\n")
        File(dir + "CC3011subtitleSet.json").writeText("""{"defaultSubtitle":0}""")
        val subtitles = player.findViewById<SubtitleView>(com.obdevik.ccvideo.R.id.subtitle_view).ccSubtitleView
        subtitles.setOfflineSubtitleInfo(player, "CC3011")
        val first = subtitles.findViewById<android.widget.TextView>(com.obdevik.ccvideo.R.id.tv_first_subtitle)
        val second = subtitles.findViewById<android.widget.TextView>(com.obdevik.ccvideo.R.id.tv_second_subtitle)

        // playback moves on: each tick refreshes the lines at the play position
        idleUntil { subtitles.refreshSubTitle(1000); second.text.isNotEmpty() && subtitles.selectedSubtitle == 0 }
        subtitles.refreshSubTitle(2000)
        assertEquals("极限的定义", first.text.toString())
        assertEquals(android.view.View.VISIBLE, first.visibility)
        assertEquals(android.view.View.GONE, second.visibility)
    }
}
