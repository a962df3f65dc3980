/*
 * Room data-access interface for course_info_node rows, which link to one another through
 * parent_id. Single and list inserts both replace rows that share a primary key. getChildren
 * returns the direct children of one node ordered by position. getCourseInfoNodeList returns all
 * nodes of one user product in ascending id order.
 */
package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.catalog.CourseInfoNode

/**
 * updateAll sets sort to '0' on every row. The id-based queryCourseInfoNode overload returns null
 * when no row matches.
 */
@Dao
interface CourseInfoNodeDao {
    /**增加 课程目录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCourseInfoNode(vararg courseInfoNode: CourseInfoNode)

    /**增加 课程目录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCourseInfoNodeList(list: List<CourseInfoNode>)

    /**删除数据*/
    @Delete
    fun deleteSingle(vararg courseInfoNode: CourseInfoNode)

    /**删除数据*/
    @Query("delete from course_info_node where id = :id")
    fun deleteById(id: Int)

    /**删除数据库数据*/
    @Query("delete from course_info_node")
    fun deleteAllCourseInfoNode()

    /**更新表*/
    @Update
    fun updateCourseInfoNode(vararg courseInfoNode: CourseInfoNode)

    /**更新表*/
    @Query("update course_info_node set sort='0'")
    fun updateAll()

    /**查询有哪些课程*/
    @Query("select * from course_info_node order by id desc")
    fun queryCourseInfoNode(): List<CourseInfoNode>

    /**查询有哪些课程*/
    @Query("select * from course_info_node where user_product_id = :userProductId order by id asc")
    fun getCourseInfoNodeList(userProductId: Int): List<CourseInfoNode>

    /**查询某个课程目录*/
    @Query("select * from course_info_node where id = :id")
    fun queryCourseInfoNode(id: Int): CourseInfoNode?

    @Query("select * from course_info_node where parent_id = :parentId order by position asc")
    fun getChildren(parentId:Int): List<CourseInfoNode>

}
