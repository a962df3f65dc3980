/*
 * Room data-access interface for the course_information table. Inserts replace rows that share a
 * primary key. The full listing is ordered by id descending, and updateAll sets status to '0' on
 * every row.
 */
package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.catalog.CourseInformation

/**
 * The one-argument queryFindCourseInformation matches user_product_id only. The two-argument
 * overload also requires pc_course_product_Id to equal its first argument. Both return null when
 * nothing matches, and only the first row when several match.
 */
@Dao
interface CourseInformationDao {

    /**增加 课程目录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCourseInformation(vararg courseInformation: CourseInformation)

    /**删除数据*/
    @Delete
    fun deleteSingle(vararg courseInformation: CourseInformation)

    /**删除数据*/
    @Query("delete from course_information where id = :id")
    fun deleteById(id: Int)

    /**删除数据库数据*/
    @Query("delete from course_information")
    fun deleteAllCourseInformation()

    /**更新表*/
    @Update
    fun updateCourseInformation(vararg courseInformation: CourseInformation)

    /**更新表*/
    @Query("update course_information set status='0'")
    fun updateAll()

    /**查询有哪些课程*/
    @Query("select * from course_information order by id desc")
    fun queryCourseInformation(): List<CourseInformation>

    /**查询某个课程目录*/
    @Query("select * from course_information where user_product_id = :id order by user_product_id desc")
    fun queryFindCourseInformation(id: Int): CourseInformation?

    /**查询某个课程目录 pc_course_product_Id */
    @Query("select * from course_information where pc_course_product_Id = :id and user_product_id =:userId order by user_product_id desc")
    fun  queryFindCourseInformation(id: Int, userId: Int): CourseInformation?
}
