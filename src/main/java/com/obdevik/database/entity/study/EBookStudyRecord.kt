/*
 * Room entity keeping the last e-book reading position of a user product, with an upload time and
 * a flag showing whether that position has been synced.
 */
package com.obdevik.database.entity.study

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The unique index allows at most one row per user_product_id, so inserting a duplicate fails
 * unless the DAO's conflict strategy replaces or ignores it.
 */
@Entity(tableName = "e_book_study_record",
    indices = [Index(value = ["user_product_id"], unique = true)])
data class EBookStudyRecord(
    /**
     * 用户表id
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    @ColumnInfo(name = "user_product_id")
    var userProductId: Int = 0,

    @ColumnInfo(name = "last_learning_chapter_id")
    var lastLearningChapterId: Int = 0,
    // 内文章节id
    @ColumnInfo(name = "last_ebook_chapter_model_id")
    var lastEbookChapterModelId: Int = 0,
    // 章节下第几个学习内容的id
    @ColumnInfo(name = "last_study_content_index")
    var lastStudyContentIndex: Int = 0,
    @ColumnInfo(name = "last_learn_e_book_chapter_name")
    var lastLearnEbookChapterName: String = "",
    @ColumnInfo(name = "upload_time")
    var uploadTime: Long = 0,

    /**
     * 目前学习进度是否已经同步到服务端
     */
    var upload: Int = 0,
)
