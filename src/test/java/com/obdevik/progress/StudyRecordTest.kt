/*
 * Robolectric tests of study progress against a fresh test backend, with a fresh install done on
 * construction and user 1 logged in inside each test. One test drives VideoStudyRecordHelper
 * through a chapter's first play and then a pause, and checks both the server row and the local
 * progress database. The other seeds a server record, opens the study tab and waits until that
 * record is copied into the local database.
 */
package com.obdevik.progress

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.obdevik.common.db.StudyProgressDbHelper
import com.obdevik.database.entity.study.VideoStudyRecord
import flows.mainScreenFromTheLauncher
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs
import testsupport.tap
import testsupport.waitShows
import java.time.LocalDate

/** Study records: what a player's first play and pause report reaches the server; the study tab takes the server's records in. */
@RunWith(RobolectricTestRunner::class)
class StudyRecordTest {

    private val backend = TestBackend.fresh()

    init {
        freshInstall()
    }

    /**
     * Only user 1's rows count, so rows seeded for other users never change the size checks below.
     */
    private fun serverRecords() = backend.state().rows("studyLearnRecords").filter { it.get("userId").asInt == 1 }

    @Test
    fun aFirstPlayAndAPauseAreReportedWithTheProgressOfTheChapter() {
        loggedInAs(backend, 1)
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val record = VideoStudyRecord(userProductId = 501, productId = 201, productSkuId = 211, curriculumId = 301,
            chapterId = 3011, chapterName = "1.1 函数的概念", videoTotalTime = 600)
        // First-play status at position 0; the report is expected to arrive as one server row with
        // isDrag set to 1.
        VideoStudyRecordHelper.controlStudyProgressTimer(record, VideoStudyRecordHelper.TIMER_STUDY_STATUS_FIRST_AND_TIMING, 0, null)
        // The report reaches the backend asynchronously, so the test waits for exactly one row
        // before reading it.
        idleUntil { serverRecords().size == 1 }
        assertEquals(1, serverRecords()[0].get("isDrag").asInt)

        VideoStudyRecordHelper.controlStudyProgressTimer(record, VideoStudyRecordHelper.TIMER_STUDY_STATUS_PAUSE, 300, null)
        // single() also proves the pause updated the existing row rather than adding a second one.
        idleUntil { serverRecords().single().get("position").asInt == 300 }
        // Worked number: position 300 of videoTotalTime 600 gives 300 / 600 = 0.5, asserted with
        // zero tolerance on the server and locally for userProductId 501, chapter 3011.
        assertEquals(0.5, serverRecords().single().get("learnProgress").asDouble, 0.0)
        assertEquals(0.5, StudyProgressDbHelper.getLocalLearnProgressToChapterId(501, 3011)!!.learnProgress, 0.0)
    }

    @Test
    fun theStudyTabTakesInTheServersRecordsOfOtherDevices() {
        val yesterday = LocalDate.now().minusDays(1).toString()
        // Seeded before login so the record is already on the server when the study tab fetches;
        // its updateTime is yesterday at 20:00.
        backend.state().list("studyLearnRecords").add(JsonParser.parseString(
            """{"id": 1, "userId": 1, "userProductId": 501, "productId": 201, "productSkuId": 211, "curriculumId": 301, "chapterId": 3012,
               "chapterName": "1.2 极限", "position": 420, "videoTotalTime": 900, "learnProgress": 0.47, "sourceType": 0, "type": 1, "updateTime": "$yesterday 20:00:00"}"""
        ))
        loggedInAs(backend, 1)
        val main = mainScreenFromTheLauncher().get()
        tap(main.findViewById<View>(com.qh.main.R.id.main_navigation), "学习")
        waitShows(main, "考研数学全程班")
        // The local row for chapter 3012 appears only once the tab has taken the server record in;
        // its position 420 must arrive unchanged.
        idleUntil { StudyProgressDbHelper.getLocalLearnProgressToChapterId(501, 3012) != null }
        assertEquals(420, StudyProgressDbHelper.getLocalLearnProgressToChapterId(501, 3012)!!.position)
    }
}
