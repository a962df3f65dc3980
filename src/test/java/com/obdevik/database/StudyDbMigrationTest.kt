/*
 * Builds a version-1 study database file by hand with raw SQL, then lets StudyDbManager reopen it
 * so the upgrade to version 3 runs against real tables. The open database is closed and its file
 * deleted, the three old tables are recreated, and the version is stamped before init runs. A
 * catalog write and read afterwards, together with the version read back from the file, show that
 * the migrated schema serves the catalog tables.
 */
package com.obdevik.database

import android.database.sqlite.SQLiteDatabase
import com.obdevik.database.entity.catalog.CourseInformation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A study database of version 1, as an older app left it, opened by StudyDbManager: it migrates to 3 and serves the catalog tables. */
@RunWith(RobolectricTestRunner::class)
class StudyDbMigrationTest {

    @Test
    fun aVersionOneDatabaseMigratesToThree() {
        val app = RuntimeEnvironment.getApplication()
        // The manager's database is closed first so the file can be deleted and rewritten without
        // an open connection on it.
        StudyDbManager.db.close()
        app.deleteDatabase("qh_mobile_study_db")
        // The databases directory may not exist yet, so mkdirs runs before SQLite creates the
        // file, and use closes this handle before StudyDbManager opens the same path.
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("qh_mobile_study_db").apply { parentFile!!.mkdirs() }, null).use { v1 ->
            v1.execSQL("CREATE TABLE VideoStudyRecord (id INTEGER PRIMARY KEY NOT NULL, chapterId INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE IF NOT EXISTS `EBookStudyRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProductId` INTEGER NOT NULL, `lastLearningChapterId` INTEGER NOT NULL, `lastEbookChapterModelId` INTEGER NOT NULL, `lastStudyContentIndex` INTEGER NOT NULL, `lastLearnEbookChapterName` TEXT NOT NULL, `uploadTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL)")
            v1.execSQL("CREATE TABLE IF NOT EXISTS `EBookUserOperateRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProductId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `contentStyle` TEXT NOT NULL, `offsetEnd` INTEGER NOT NULL, `offsetStart` INTEGER NOT NULL, `selectedContent` TEXT NOT NULL, `note` TEXT NOT NULL, `type` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `deleteIds` TEXT NOT NULL, `upload` INTEGER NOT NULL)")
            // Stamping user_version as 1 makes the next open treat the file as version 1 and run
            // the upgrade steps from there.
            v1.version = 1
        }
        StudyDbManager.init(app)
        // Room checks every table against the schema it was built for when it opens the file
        StudyDbManager.db.courseInformationDao().addCourseInformation(CourseInformation(id = 501, userId = 1, productName = "考研数学全程班"))
        assertEquals("考研数学全程班", StudyDbManager.db.courseInformationDao().queryFindCourseInformation(501, 1)?.productName)
        // The version is read from the file through the open helper after the DAO calls have
        // opened it, so it reflects the upgrade actually applied.
        assertEquals(3, StudyDbManager.db.openHelper.readableDatabase.version)
    }
}
