/*
 * Room data-access interface for course_info_node_resource rows. Each row records a resource's
 * download state as an integer code taken from DownloadStatus. Inserts overwrite on primary-key
 * conflict, and deleteByIds and updateDownloadStatus address rows by string id. The status queries
 * split rows into groups. Unfinished means any code other than FINISH. queryDownloadingAndPause
 * matches DOWNLOAD, WAIT, PAUSE and ERROR by default.
 */
package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.catalog.CourseInfoNodeResource
import com.obdevik.database.entity.catalog.DownloadStatus

/**
 * The status parameters have Kotlin default values, so callers may omit them, but Room binds
 * whatever value is actually passed. The single-argument queryFindCourseInfoNodeResource returns
 * only the first row when several share a node_course_id. Only the two-argument overload picks one
 * specific resource. updateAll writes download_status '0' to every row, whatever its current
 * state.
 */
@Dao
interface CourseInfoNodeResourceDao {

    /**增加 课程资源信息*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCourseInfoNodeResource(vararg courseInformation: CourseInfoNodeResource)

    /**增加 章节课程资源信息*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addCourseInfoNodeResourceList(list: List<CourseInfoNodeResource>)


    /**删除数据*/
    @Delete
    fun deleteSingle(vararg courseInformation: CourseInfoNodeResource)

    /**删除下载资源信息by ids*/
    @Query("delete from course_info_node_resource where id in (:ids)")
    fun deleteByIds(ids: List<String>)

    /**删除数据库课程资源信息*/
    @Query("delete from course_info_node_resource")
    fun deleteAllCourseInfoNodeResource()

    /**更新课程资源信息*/
    @Update
    fun updateCourseInfoNodeResource(vararg courseInformation: CourseInfoNodeResource)

    /**更新课程资源信息*/
    @Query("update course_info_node_resource set download_status='0'")
    fun updateAll()

    /**更新课程资源信息的下载状态*/
    @Query("update course_info_node_resource set download_status = :status where id = :id")
    fun updateDownloadStatus(id: String?, status: Int)

    /**查询所有课程资源信息*/
    @Query("select * from course_info_node_resource order by id desc")
    fun queryCourseInfoNodeResource(): List<CourseInfoNodeResource>

    /**查询未下载完成的课程资源信息*/
    @Query("select * from course_info_node_resource where download_status != :finishStatus")
    fun queryUnFinished(finishStatus: Int = DownloadStatus.FINISH.code): List<CourseInfoNodeResource>


    /**查询下载完成的课程资源信息*/
    @Query("select * from course_info_node_resource where download_status = :status")
    fun queryFinished(status: Int = DownloadStatus.FINISH.code): List<CourseInfoNodeResource>

    /**查询正在下载中，或者正在等待中的*/
    @Query("select * from course_info_node_resource where download_status in (:statuses)")
    fun queryDownloadingAndPause(
        statuses: List<Int> = listOf(
            DownloadStatus.DOWNLOAD.code,
            DownloadStatus.WAIT.code,
            DownloadStatus.PAUSE.code,
            DownloadStatus.ERROR.code
        )
    ): List<CourseInfoNodeResource>

    /**查询某个章节下的课程资源信息*/
    @Query("select * from course_info_node_resource where node_course_id = :parentId")
    fun queryFindCourseInfoNodeResource(parentId: Int): CourseInfoNodeResource?


    /**查询某个章节下的课程资源信息*/
    @Query("select * from course_info_node_resource where node_course_id = :parentId and id = :resourceId")
    fun queryFindCourseInfoNodeResource(
        parentId: Int,
        resourceId: Int,
    ): CourseInfoNodeResource?

}
