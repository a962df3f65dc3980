package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.study.EBookStudyRecord

/**
 * Description 电子书学习记录
 */
@Dao
interface EBookLearnRecordDao {

    /**增加 学习记录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addEBookStudyRecord(vararg bookStudyRecord: EBookStudyRecord)

    /**删除数据*/
    @Delete
    fun deleteSingle(vararg bookStudyRecord: EBookStudyRecord)

    /**删除数据库数据*/
    @Query("delete from book_study_record")
    fun deleteAllEBookStudyRecord()

    /**更新表*/
    @Update
    fun updateEBookStudyRecord(vararg bookStudyRecord: EBookStudyRecord)

    /**更新表*/
    @Query("update book_study_record set upload='0'")
    fun updateAll()

    /**查询所有学习记录*/
    @Query("select * from book_study_record order by id desc")
    fun queryEBookStudyRecord(): List<EBookStudyRecord>

    /**查询某个学习记录*/
    @Query("select * from book_study_record where user_product_id = :userProductId order by user_product_id desc")
    fun queryFindEBookStudyRecord(userProductId: Int): EBookStudyRecord?

}
