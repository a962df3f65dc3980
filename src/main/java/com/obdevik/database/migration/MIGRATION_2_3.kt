/*
 * Moves to schema version 3 by dropping the VideoStudyRecord table and creating video_study_record
 * with a new column set; rows in the old table are not copied, so existing study records are
 * discarded on upgrade.
 */
package com.obdevik.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // 删除原表
        database.execSQL("DROP TABLE IF EXISTS VideoStudyRecord")
        // 创建新表
        database.execSQL("""
            CREATE TABLE video_study_record (
                id INTEGER NOT NULL PRIMARY KEY,
                userProductId INTEGER NOT NULL,
                productSkuId INTEGER NOT NULL,
                productId INTEGER NOT NULL,
                upload INTEGER NOT NULL,
                chapterName TEXT,
                updateTime TEXT,
                source INTEGER NOT NULL,
                curriculumId INTEGER NOT NULL,
                type INTEGER NOT NULL,
                ua TEXT,
                userId INTEGER NOT NULL,
                videoTotalTime INTEGER NOT NULL,
                sourceType INTEGER NOT NULL,
                createTime TEXT,
                chapterId INTEGER NOT NULL,
                company INTEGER NOT NULL,
                updateTimeLong INTEGER NOT NULL DEFAULT 0,
                position INTEGER NOT NULL,
                isDrag INTEGER NOT NULL,
                learnProgress REAL NOT NULL,
                reportTime INTEGER NOT NULL
            )
        """.trimIndent())
    }
}
