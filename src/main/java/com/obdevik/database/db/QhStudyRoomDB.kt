/*
 * Declares a Room database as an abstract class whose only members are abstract accessors, one for
 * each DAO, covering course catalog data and e-book and video learning records.
 */
package com.obdevik.database.db

import androidx.room.RoomDatabase
import com.obdevik.database.dao.CourseInfoCurriculumDao
import com.obdevik.database.dao.CourseInfoNodeDao
import com.obdevik.database.dao.CourseInfoNodeResourceDao
import com.obdevik.database.dao.CourseInformationDao
import com.obdevik.database.dao.EBookLearnRecordDao
import com.obdevik.database.dao.EBookUserOperateRecordDao
import com.obdevik.database.dao.VideoLearnRecordDao

abstract class QhStudyRoomDB : RoomDatabase() {
    abstract fun courseInformationDao(): CourseInformationDao

    abstract fun courseInfoNodeDao(): CourseInfoNodeDao

    abstract fun courseInfoNodeResourceDao(): CourseInfoNodeResourceDao

    /**
     * Returns the DAO typed EBookLearnRecordDao; the accessor's name drops the E at the start of
     * its type name.
     */
    abstract fun bookLearnRecordDao(): EBookLearnRecordDao

    abstract fun bookUserOperateRecordDao(): EBookUserOperateRecordDao

    abstract fun videoLearnRecordDao(): VideoLearnRecordDao

    abstract fun courseInfoCurriculumDao(): CourseInfoCurriculumDao
}
