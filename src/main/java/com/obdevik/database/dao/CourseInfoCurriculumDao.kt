/*
 * Room data-access interface for the course_info_curriculum table. Inserts replace any row with
 * the same primary key, and deletes work by entity, by id, or on every row. The full listing
 * returns rows with the newest id first. A lookup by id returns null when no row matches.
 * updateAll sets the status column of every row to '0' without filtering.
 */
package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.catalog.CourseInfoCurriculum

@Dao
interface CourseInfoCurriculumDao {
    /**增加 课程目录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCourseInfoCurriculum(vararg courseInformation: CourseInfoCurriculum)

    /**删除数据*/
    @Delete
    fun deleteSingle(vararg courseInformation: CourseInfoCurriculum)

    /**删除数据*/
    @Query("delete from course_info_curriculum where id=:id")
    fun deleteById(id: Int)

    /**删除数据库数据*/
    @Query("delete from course_info_curriculum")
    fun deleteAllCourseInfoCurriculum()

    /**更新表*/
    @Update
    fun updateCourseInfoCurriculum(vararg courseInformation: CourseInfoCurriculum)

    /**更新表*/
    @Query("update course_info_curriculum set status='0'")
    fun updateAll()

    /**查询有哪些课程*/
    @Query("select * from course_info_curriculum order by id desc")
    fun queryCourseInfoCurriculum(): List<CourseInfoCurriculum>

    /**查询某个课程目录*/
    @Query("select * from course_info_curriculum where id = :id")
    fun queryFindCourseInfoCurriculum(id: Int): CourseInfoCurriculum?
}
