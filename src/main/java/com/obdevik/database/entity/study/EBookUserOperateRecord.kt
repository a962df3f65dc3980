/*
 * Room entity storing one row per reader operation on a book, tagged by a type code and holding
 * the chapter and content ids, the selected text with its offset range, any style or note text,
 * and an upload flag. With no unique index, a user product can own many rows, and the index on
 * upload lets lookups filtered by that flag avoid scanning the whole table.
 */
package com.obdevik.database.entity.study

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 书籍用户操作记录
 */
@Entity(tableName = "e_book_user_operate_record",
    indices = [Index(value = ["upload"])])
data class EBookUserOperateRecord(
    /**
     * 用户表id
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    /**
     * 用户书籍id
     */
    @ColumnInfo(name = "user_product_id")
    var userProductId: Int = 0,
    @ColumnInfo(name = "book_id")
    var bookId: Int = 0,
    /**
     * 书籍某章下studyContentId
     */
    @ColumnInfo(name = "chapter_id")
    var chapterId: Int = 0,
    /**
     * htmlContentId
     */
    @ColumnInfo(name = "content_id")
    var contentId: Int = 0,
    /**
     * 产品id
     */
    @ColumnInfo(name = "product_id")
    var productId: Int = 0,
    /**
     * 书籍内容标记style
     */
    @ColumnInfo(name = "content_style")
    var contentStyle: String = "",
    /**
     * 文字end
     */
    @ColumnInfo(name = "offset_end")
    var offsetEnd: Int = 0,
    /**
     * 文字start
     */
    @ColumnInfo(name = "offset_start")
    var offsetStart: Int = 0,
    /**
     * 选择的文字
     */
    @ColumnInfo(name = "selected_content")
    var selectedContent: String = "",
    /**
     * 笔记内容
     */
    var note: String = "",
    var type: Int = 0,
    /**
     * 如果type是笔记的时候，第几次保存笔记
     */
    @ColumnInfo(name = "batch_id")
    var batchId: Int = 0,

    /**
     * 批量删除的时候需要添加删除id，一堆id之间用逗号分隔
     */
    @ColumnInfo(name = "delete_ids")
    var deleteIds: String = "",

    /**
     * 是否已经上传了后台
     */
    var upload: Int = 0,
) {
    /**
     * These values are written to type, and the default 0 matches none of them, so a row built
     * without setting type belongs to no listed kind.
     */
    companion object {
        const val USER_OPERATE_TYPE_BOOK_MARK = 1
        const val USER_OPERATE_TYPE_NOTE = 2
        const val USER_OPERATE_TYPE_STYLE = 3
        const val USER_OPERATE_COLLECT = 4
    }
}
