/*
 * Upgrades the Room database from schema version 1 to 2 by creating four course catalog tables and
 * four indexes on the course node and resource tables, without touching existing tables. Every
 * statement uses IF NOT EXISTS, so a table or index that is already present is left as it is
 * rather than altered. Room runs the migration inside a transaction, so if any execSQL throws, all
 * of these changes roll back and the database stays at version 1. After migrate returns, Room
 * checks the resulting tables against its entity definitions, so column names, types and
 * nullability here must match them exactly.
 */
package com.obdevik.database.migration

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obdevik.database.StudyDbManager

val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Logged at error level under StudyDbManager.TagL each time this upgrade runs.
        Log.e(StudyDbManager.TagL,"执行数据库升级: MIGRATION_1_2")
        // Every column except id has NOT NULL with a DEFAULT, so an insert that omits a column
        // gets '' for TEXT, 0 for INTEGER or 0.0 for REAL instead of failing; id is INTEGER
        // PRIMARY KEY, which in SQLite aliases the rowid.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS course_information (
                id INTEGER PRIMARY KEY NOT NULL,
                aiCompanionUrl TEXT NOT NULL DEFAULT '',
                classHHour INTEGER NOT NULL DEFAULT 0,
                completeHour REAL NOT NULL DEFAULT 0.0,
                deadlineTime TEXT NOT NULL DEFAULT '',
                lastLearningChapterId INTEGER NOT NULL DEFAULT 0,
                lastLearningChapterName TEXT NOT NULL DEFAULT '',
                learnProgress REAL NOT NULL DEFAULT 0.0,
                productCategoryName TEXT NOT NULL DEFAULT '',
                productCurriculumId INTEGER NOT NULL DEFAULT 0,
                productId INTEGER NOT NULL DEFAULT 0,
                productName TEXT NOT NULL DEFAULT '',
                skuId INTEGER NOT NULL DEFAULT 0,
                status INTEGER NOT NULL DEFAULT 0,
                userId INTEGER NOT NULL DEFAULT 0,
                downloadTime INTEGER NOT NULL DEFAULT 0,
                extra TEXT NOT NULL DEFAULT ''
            )
            """.trimIndent()
        )

        // Unlike course_information, no column here has a DEFAULT, so every insert must supply
        // every column or fail the NOT NULL check; flags such as isDelete and isHide are INTEGER
        // because SQLite has no boolean type.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `course_information_node` (
                 `id` INTEGER PRIMARY KEY NOT NULL,
             
                 `parentId` INTEGER NOT NULL,
                 `name` TEXT NOT NULL,
                 `nodeNo` TEXT NOT NULL,
             
                 `type` INTEGER NOT NULL,
                 `sort` INTEGER NOT NULL,
             
                 `studyResourceType` INTEGER NOT NULL,
                 `learningForm` INTEGER NOT NULL,
                 `containLearningForm` INTEGER NOT NULL,
             
                 `nodePublishStatus` INTEGER NOT NULL,
             
                 `isDelete` INTEGER NOT NULL,
                 `isHide` INTEGER NOT NULL,
             
                 `createTime` TEXT NOT NULL,
                 `updateTime` TEXT NOT NULL,
             
                 `userProductId` INTEGER NOT NULL,
                 `productCurriculumId` INTEGER NOT NULL,
             
                 `extra` TEXT NOT NULL
             )
            """.trimIndent()
        )

        // The index name follows Room's index_<table>_<column> form; lookups of child nodes by
        // parentId use it instead of scanning the whole table.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_course_information_node_parentId ON course_information_node(parentId)"
        )

        // Here id is TEXT, so unlike the other tables it is not a rowid alias; most columns are
        // nullable, while parentId, resourceId, resourceName, resourceType, type and the download
        // bookkeeping columns are NOT NULL with no defaults.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `course_information_node_resource` (
                `id` TEXT NOT NULL PRIMARY KEY,

                `canDelete` INTEGER,
                `clientReplayStatus` INTEGER,
                `duration` INTEGER,

                `endTime` TEXT,
                `startTime` TEXT,

                `faceToFaceStatus` INTEGER,
                `h5JumpUrl` TEXT,
                `imageUrl` TEXT,

                `isAllowAudition` INTEGER,
                `isCommentGroup` INTEGER,
                `isCreateReplay` INTEGER,
                `isJumpUrl` INTEGER,
                `isProvideReplay` INTEGER,
                `isShowReplay` INTEGER,

                `learningForm` INTEGER,
                `lectureUrl` TEXT,

                `parentId` INTEGER NOT NULL,
                `pcJumpUrl` TEXT,

                `resourceId` INTEGER NOT NULL,
                `resourceName` TEXT NOT NULL,
                `resourceSource` INTEGER,
                `resourceStatus` INTEGER,
                `resourceType` INTEGER NOT NULL,

                `roomId` TEXT,
                `size` INTEGER,
                `teacherIds` TEXT,
                `templateType` INTEGER,
                `type` INTEGER NOT NULL,
                `vid` TEXT,

                `downloadTime` INTEGER NOT NULL,
                `pathType` INTEGER NOT NULL,
                `fileSize` INTEGER NOT NULL,
                `downloadStatus` INTEGER NOT NULL,

                `downloadPath` TEXT NOT NULL,
                `extra` TEXT NOT NULL
            )
            """.trimIndent()
        )

        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_course_information_node_resource_parentId ON course_information_node_resource(parentId)"
        )

        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_course_information_node_resource_resourceId ON course_information_node_resource(resourceId)"
        )


        // Serves queries that filter on parentId and resourceType together, e.g. parentId = 5 AND
        // resourceType = 1.
        database.execSQL(
            "CREATE INDEX IF NOT EXISTS index_course_information_node_resource_parentId_resourceType ON course_information_node_resource(parentId, resourceType)"
        )
        // Here id sits in the middle of the column list; its position does not matter to SQLite or
        // to Room, which compares columns by name.
        database.execSQL(
            """
            CREATE TABLE IF NOT EXISTS `course_information_curriculum` (
                `applicableYear` TEXT NOT NULL DEFAULT '',
                `businessLineId` INTEGER NOT NULL DEFAULT 0,
                `businessLineName` TEXT NOT NULL DEFAULT '',
                `company` INTEGER NOT NULL DEFAULT 0,
                `completeHour` REAL NOT NULL DEFAULT 0.0,
                `id` INTEGER PRIMARY KEY NOT NULL,
                `isExistsSnapshot` INTEGER NOT NULL DEFAULT 0,
                `isSubtitleEnabled` INTEGER NOT NULL DEFAULT 0,
                `isSummaryEnabled` INTEGER NOT NULL DEFAULT 0,
                `name` TEXT NOT NULL DEFAULT '',
                `processStatus` INTEGER NOT NULL DEFAULT 0,
                `resourceGroupId` INTEGER NOT NULL DEFAULT 0,
                `resourceGroupName` TEXT NOT NULL DEFAULT '',
                `status` INTEGER NOT NULL DEFAULT 0,
                `totalHour` INTEGER NOT NULL DEFAULT 0,
                `videoSource` INTEGER NOT NULL DEFAULT 0,
                `extra` TEXT NOT NULL DEFAULT ''
            )
            """.trimIndent()
        )
    }
}
