/*
 * Room data-access interface for ebook_user_operate_record, whose rows carry user product,
 * content, batch and with_user columns plus an upload flag. Records are inserted singly or as a
 * list, replacing any row with the same primary key. Listings come back newest id first, either
 * for all rows or for one user product. updateAll resets upload to '0' on every row, and
 * deleteEBookUserOperateRecord empties the table.
 */
package com.obdevik.database.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.obdevik.database.entity.study.EBookUserOperateRecord

/**
 * Every query returns a list, which is empty rather than null when nothing matches.
 */
@Dao
interface EBookUserOperateRecordDao {

    /**增加 操作记录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addEBookUserOperateRecord(vararg bookUserOperateRecord: EBookUserOperateRecord)

    /**增加 操作记录*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun addEBookUserOperateRecordList(recordList: List<EBookUserOperateRecord>)

    /**删除数据*/
    @Delete
    fun deleteSingle(vararg bookUserOperateRecord: EBookUserOperateRecord)

    /**更新表*/
    @Update
    fun updateEBookUserOperateRecord(vararg bookUserOperateRecord: EBookUserOperateRecord)

    /**更新表*/
    @Query("update ebook_user_operate_record set upload='0'")
    fun updateAll()

    /**删除数据*/
    @Query("delete from ebook_user_operate_record")
    fun deleteEBookUserOperateRecord()

    /**查询数据*/
    @Query("select * from ebook_user_operate_record order by id desc")
    fun queryEBookUserOperateRecord(): List<EBookUserOperateRecord>

    /**查询数据*/
    @Query("select * from ebook_user_operate_record where user_product_id = :userProductId order by id desc")
    fun queryEBookUserOperateRecord(userProductId: Int): List<EBookUserOperateRecord>

    /**
     * All three conditions must hold. The type argument is compared against the with_user column.
     * Results have no defined order.
     */
    @Query("select * from ebook_user_operate_record where book_content_id = :contentId and user_product_id = :userProductId and with_user = :type")
    fun queryEBookUserOperateRecordForContentId(
        contentId: Int,
        userProductId: Int,
        type: Int
    ): List<EBookUserOperateRecord>

    /**
     * Returns every record sharing the batch id, regardless of user product or content.
     */
    @Query("select * from ebook_user_operate_record where book_batch_id = :batchId")
    fun queryEBookUserOperateRecordForBatchId(
        batchId: Int
    ): List<EBookUserOperateRecord>

}
