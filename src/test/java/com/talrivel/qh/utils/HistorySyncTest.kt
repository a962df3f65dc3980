package com.talrivel.qh.utils

import com.talrivel.qh.application.IxnoTixApplication
import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo
import com.talrivel.qh.videodownload.VideoDownloadDao
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.TestBackend
import testsupport.freshInstall
import testsupport.idleUntil
import testsupport.loggedInAs

/**
 * The watch-history sync the older study tab runs when it loads (AllCourseFragment): a newer server version brings the
 * server's records into the local greenDAO history, then the records not yet synced go up and are marked synced.
 */
@RunWith(RobolectricTestRunner::class)
class HistorySyncTest {

    private val backend = TestBackend.fresh()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun loggedOut() = UserManager.getInstance().clear()

    @Test
    fun aNewerServerVersionIsMergedLocallyAndTheUnsyncedRecordsGoUp() {
        freshInstall()
        loggedInAs(backend, 1)
        // as the main screen leaves it on login: the user's code
        UserManager.getInstance().userId = "U100001"
        // a fresh start of the app: its history tables and sync helper are this run's
        val session = IxnoTixApplication.getDaoSession()
        VideoDownloadDao.watchHistoryInfoDao = session.watchHistoryInfoDao
        VideoDownloadDao.courseExpandInfoDao = session.courseExpandInfoDao
        HistoryRecordRestoreIntance::class.java.getDeclaredField("intance").apply { isAccessible = true }.set(null, null)
        val user = UserManager.getInstance().userId

        backend.state().put("talrivelWatchVersions", """[{"userid":"$user","version":5}]""")
        backend.state().put("talrivelWatchHistory", """[{"userid":"$user","courseId":"c1","videoId":"v1","videoName":"第一讲",
            "createdAt":1700000000000,"progress":0.5,"totalDuration":3600,"viewingNode":1800,"viewingTimes":2,"videoType":1,"classHours":12}]""")
        session.watchHistoryInfoDao.insert(WatchHistoryInfo("c1_v2_$user", "c1", "v2", 0.25, "第二讲", "2", 2400, 600,
            1700000100000, user, 1, null, null, null, null, null))

        HistoryRecordRestoreIntance.getIntance().syncDataInfo()

        idleUntil { SharedPreferenceUtils.getLongValue(app, "SYNC_WATCH_RECORD$user", 0) == 6L }
        idleUntil { !VideoDownloadDao.isHasNeedSyncData(user) }
        val pulled = VideoDownloadDao.loadWatchHistoryByKey("c1_v1_$user")!!
        assertEquals(listOf<Any?>(0.5, 1800L, 3600L, "1", "1"), listOf(pulled.position, pulled.currentTime, pulled.totalTime, pulled.videoType, pulled.expandParam2))

        // only the local record went up, with the course's lesson count the server gave
        val sent = backend.state().last("POST", "api/product/nologin/history/addOrUpdate").json().asJsonArray
        assertEquals(1, sent.size())
        val up = sent[0].asJsonObject
        assertEquals(listOf("v2", "0.25", "600", "2", "12"), listOf("videoId", "progress", "viewingNode", "videoType", "classHours").map { up[it].asString })
    }
}
