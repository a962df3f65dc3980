/*
 * Room data-access interface for video_study_record, the locally stored video learning progress.
 * Rows are looked up by user, user product or chapter. Progress is written with
 * replace-on-conflict inserts, singly or in batches. Rows whose is_report is null or 0 are read at
 * most 20 at a time. deleteByIds removes rows by their Long ids. updateAll sets upload to '0' on
 * every row.
 */
package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.study.VideoStudyRecord

/**
 * Because of limit 0,1, getLocalLearnProgressList returns at most one row. With no order clause,
 * which matching row comes back is not defined. queryFindVideoStudyRecord likewise yields the
 * first matching row, or null when none matches.
 */
@Dao
interface VideoLearnRecordDao {
    /**
     * 查询视频的学习进度
     * @param userProductId userProductId
     */
    @Query("select * from video_study_record where user_product_id = :userProductId and user_id = :userId  limit 0,1")
    fun getLocalLearnProgressList(userProductId: Int, userId: Int): List<VideoStudyRecord>

    /**
     * 查询视频的学习进度
     * @param chapterId 章节id
     */
    @Query("select * from video_study_record where course_chapter_id = :chapterId and user_product_id = :userProductId")
    fun getLocalLearnProgressToChapterId(userProductId: Int, chapterId: Int): List<VideoStudyRecord>

    /**
     * 查询视频的学习进度自己的
     */
    @Query("select * from video_study_record where  user_id = :userId")
    fun getLocalAllLearnProgress(userId: Int): List<VideoStudyRecord>

    //查询为空的
    @Query("select * from video_study_record where (is_report is null or is_report = 0) and user_id = :userId limit 0,20")
    fun getLocalLearnProgressNoReport(userId: Int): List<VideoStudyRecord>


    /**
     * 查询视频的学习进度
     * @param userId userId
     */
    @Query("select * from video_study_record where id = :userId")
    fun getLocalLearnProgressToId(userProductId: Int, userId: Int): List<VideoStudyRecord>

    /**增加 学习记录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addVideoStudyRecord(videoStudyRecord: VideoStudyRecord)

    /**
     * Rows sharing a primary key are replaced, the same as in the single-record insert above.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addBatchVideoStudyRecord(list: List<VideoStudyRecord>)

    /**删除数据*/
    @Delete
    fun deleteSingle(videoStudyRecord: VideoStudyRecord)

    /**删除数据*/
    @Query("delete from video_study_record where id in (:ids)")
    fun deleteByIds(ids: List<Long>)

    /**删除数据库数据*/
    @Query("delete from video_study_record")
    fun deleteAllVideoStudyRecord()

    /**更新表*/
    @Update()
    fun updateVideoStudyRecord(videoStudyRecord: VideoStudyRecord)


    /**更新表*/
    @Query("update video_study_record set upload='0'")
    fun updateAll()

    /**查询所有学习记录*/
    @Query("select * from video_study_record order by id desc")
    fun queryAllVideoStudyRecord(): List<VideoStudyRecord>

    /**查询某个学习记录*/
    @Query("select * from video_study_record where user_product_id = :userProductId ")
    fun queryFindVideoStudyRecord(userProductId: Int): VideoStudyRecord?


}
