/*
 * Holds the app's single Room study database, which init builds and db or getDb return. Because db
 * is lateinit, init must run before any access. If building throws, the error is only logged, and
 * later reads fail with an uninitialized-property exception. On first creation the callback logs
 * the schema version. Migrations from version 1 to 2 and from 2 to 3 are registered.
 */
package com.obdevik.database

import android.content.Context
import android.util.Log
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.obdevik.database.db.QhStudyRoomDB
import com.obdevik.database.migration.MIGRATION_1_2
import com.obdevik.database.migration.MIGRATION_2_3

object StudyDbManager {
    val TagL = "StudyDbManager"
    private object DbCreateCallBack : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
            Log.e(TagL, "first onCreate db version: ${db.version}")
        }
    }

    private const val dbName = "qh_mobile_study_db"

    /**
     * Renames the Java getter to db(), so it does not clash with the explicit getDb() below.
     */
    @get:JvmName("db")
    lateinit var db: QhStudyRoomDB

    fun getDb(): QhStudyRoomDB = db

    fun init(context: Context) {
        Log.e(TagL, "init database start")
        try {

            // Main-thread queries are allowed, so every DAO call may run synchronously on the UI
            // thread.
            db = Room.databaseBuilder(context, QhStudyRoomDB::class.java, dbName)
                .allowMainThreadQueries()
                .addCallback(DbCreateCallBack)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build()
            Log.e(TagL, "init database end")
        } catch (e: Exception) {
            Log.e(TagL, "database init failed: ${e.message}", e)
        }
    }
}
