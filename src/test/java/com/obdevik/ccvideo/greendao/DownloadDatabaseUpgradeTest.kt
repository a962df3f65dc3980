/*
 * Simulates an install whose download database predates the current schema. A custom application
 * writes the old tables and one finished lesson into ark_download.db before normal start-up runs,
 * so start-up opens that file and upgrades it. The test then logs in as the user the rows belong
 * to and opens the manager by its route. It checks that the course is listed, that the lesson is
 * still known as finished, that the added SKU_ID column reads null and that the stored version
 * equals the current schema.
 */
package com.obdevik.ccvideo.greendao

import android.database.sqlite.SQLiteDatabase
import androidx.fragment.app.FragmentActivity
import com.obdevik.ccvideo.download.main.ArkDownLoadMainActivity
import com.obdevik.ccvideo.download.video.ArkVideoDownloadDao
import com.obdevik.common.bean.login.UserInfo
import com.obdevik.common.config.UserInfoHolder
import com.obdevik.common.router.ArouterTurn
import com.talrivel.qh.application.IxnoTixApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.started
import testsupport.waitShows

/**
 * The app started over the download database an older version left (schema 1: courses without SKU_ID,
 * lessons without IS_OPEN_GROUP): the upgrade keeps the finished lesson, and the older download manager
 * (route /download/main) still lists its course.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DownloadDatabaseUpgradeTest.OlderInstall::class)
class DownloadDatabaseUpgradeTest {

    /** The app, with ark_download.db of the older version in place before start-up opens it. */
    class OlderInstall : IxnoTixApplication() {
        override fun onCreate() {
            // The file is created at the app's database path with its directory made first, and
            // use closes it before start-up opens it again.
            SQLiteDatabase.openOrCreateDatabase(getDatabasePath("ark_download.db").apply { parentFile!!.mkdirs() }, null).use { old ->
                old.execSQL("CREATE TABLE \"ARK_COURSE_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"PRODUCT_ID\" TEXT,\"PRODUCT_CURRICULUM_ID\" TEXT,\"COURSE_NAME\" TEXT,\"COURSE_IMG\" TEXT,\"COURSE_EXPIRED_TIME\" INTEGER NOT NULL,\"CREATE_TIME\" INTEGER NOT NULL,\"USER_ID\" TEXT)")
                old.execSQL("CREATE TABLE \"VIDEO_INFO\" (\"ID\" TEXT PRIMARY KEY NOT NULL,\"COURSE_ID\" TEXT,\"P_ID\" TEXT,\"VIDEO_NAME\" TEXT,\"CHAPTER_ID\" TEXT,\"VIDEO_ID\" TEXT,\"VID\" TEXT,\"STATUS\" TEXT,\"CURRENT_SIZE\" INTEGER NOT NULL,\"TOTAL_SIZE\" INTEGER NOT NULL,\"CREATE_TIME\" INTEGER NOT NULL,\"USER_ID\" TEXT,\"SORT\" INTEGER NOT NULL,\"VIDE_TYPE\" TEXT,\"PATH_TYPE\" TEXT,\"BITRATE\" INTEGER NOT NULL,\"PATH\" TEXT,\"OFFLINE_PACKAGE_URL\" TEXT,\"RESOURCE_ID\" INTEGER,\"RESOURCE_NAME\" TEXT,\"RESOURCE_TYPE\" INTEGER,\"TYPE\" INTEGER,\"TEACHER_IDS\" TEXT,\"ROOM_ID\" TEXT,\"DURATION\" INTEGER,\"IMAGE_URL\" TEXT,\"EXPAND_PARAM1\" TEXT,\"EXPAND_PARAM2\" TEXT)")
                // One course for user "7", the user the test logs in; COURSE_EXPIRED_TIME and
                // CREATE_TIME are NOT NULL, so literal values are given.
                old.execSQL("INSERT INTO ARK_COURSE_INFO (ID, PRODUCT_ID, PRODUCT_CURRICULUM_ID, COURSE_NAME, COURSE_EXPIRED_TIME, CREATE_TIME, USER_ID) VALUES (?, ?, ?, ?, 0, 1, ?)", arrayOf("41", "9", "5", "政治强化班", "7"))
                // One lesson of that course, keyed "41_-1_501", the id form the DAO's
                // finished-queue lookup uses.
                old.execSQL("INSERT INTO VIDEO_INFO (ID, COURSE_ID, VIDEO_NAME, VID, STATUS, CURRENT_SIZE, TOTAL_SIZE, CREATE_TIME, USER_ID, SORT, VIDE_TYPE, BITRATE) VALUES (?, ?, ?, ?, ?, 1024, 1024, 1, ?, 0, ?, 1)",
                    arrayOf("41_-1_501", "41", "第一讲", "vid-41", "400", "7", "2"))
                // A user_version one below SCHEMA_VERSION makes opening the file take the upgrade
                // path from the older schema rather than create fresh tables.
                old.version = DaoMaster.SCHEMA_VERSION - 1
            }
            // Start-up runs only after the old file is in place.
            super.onCreate()
        }
    }

    @Test
    fun anOlderDownloadDatabaseKeepsItsCoursesThroughTheUpgrade() {
        UserInfoHolder.token = "token-7"
        UserInfoHolder.saveInfoToLocal(UserInfo(id = 7))
        ArouterTurn.goToArkDownLoadMain(Robolectric.buildActivity(FragmentActivity::class.java).setup().get())
        val screen = Robolectric.buildActivity(ArkDownLoadMainActivity::class.java, started(ArkDownLoadMainActivity::class.java.name)).setup().get()

        // The course name and its count show only if the rows survived the upgrade.
        waitShows(screen, "政治强化班", "已下载 1 个文件")
        assertTrue(ArkVideoDownloadDao.isInDownloaedQueue("41_-1_501"))
        // SKU_ID, added by the upgrade, is null for a row that existed before it.
        assertNull(ArkVideoDownloadDao.courseInfoDao.load("41").skuId)
        assertEquals(DaoMaster.SCHEMA_VERSION, ArkVideoDownloadDao.mDaoSession.database.rawQuery("PRAGMA user_version", null).use { it.moveToFirst(); it.getInt(0) })
    }
}
