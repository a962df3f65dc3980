/*
 * Maps CourseStudyProgressInfo objects to rows of a SQLite table through greenDAO: one integer key
 * column, eleven non-null integer columns and one nullable text column. The Properties ordinals,
 * the CREATE TABLE column order, the statement bind positions (ordinal plus one) and the cursor
 * read offsets all follow the same order. Adding or moving a column therefore means changing each
 * of them together. Rows are keyed by a nullable Long id that SQLite fills in on insert when it is
 * null, and updateKeyAfterInsert writes that id back into the entity.
 */
package com.obdevik.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdevik.common.bean.study.CourseStudyProgressInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_STUDY_PROGRESS_INFO".
*/
public class CourseStudyProgressInfoDao extends AbstractDao<CourseStudyProgressInfo, Long> {

    public static final String TABLENAME = "COURSE_STUDY_PROGRESS_INFO";

    /**
     * Properties of entity CourseStudyProgressInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property's first argument is its column ordinal. It is used as the cursor offset,
         * and plus one as the bind position. Id is the primary key and maps to the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ChapterId = new Property(1, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property CurrentTime = new Property(2, int.class, "currentTime", false, "CURRENT_TIME");
        public final static Property IsDrag = new Property(3, int.class, "isDrag", false, "IS_DRAG");
        public final static Property LiveId = new Property(4, int.class, "liveId", false, "LIVE_ID");
        public final static Property OpenCourseRecordId = new Property(5, int.class, "openCourseRecordId", false, "OPEN_COURSE_RECORD_ID");
        public final static Property ProductId = new Property(6, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ReportTime = new Property(7, int.class, "reportTime", false, "REPORT_TIME");
        public final static Property UserId = new Property(8, int.class, "userId", false, "USER_ID");
        public final static Property VideoId = new Property(9, int.class, "videoId", false, "VIDEO_ID");
        public final static Property VideoTotalTime = new Property(10, int.class, "videoTotalTime", false, "VIDEO_TOTAL_TIME");
        public final static Property VideoType = new Property(11, int.class, "videoType", false, "VIDEO_TYPE");
        public final static Property Source = new Property(12, String.class, "source", false, "SOURCE");
    }


    public CourseStudyProgressInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CourseStudyProgressInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Declaring "_id" as INTEGER PRIMARY KEY makes it an alias of SQLite's rowid, which is
        // what lets a null id be filled in by the database on insert.
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_STUDY_PROGRESS_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 1: chapterId
                "\"CURRENT_TIME\" INTEGER NOT NULL ," + // 2: currentTime
                "\"IS_DRAG\" INTEGER NOT NULL ," + // 3: isDrag
                "\"LIVE_ID\" INTEGER NOT NULL ," + // 4: liveId
                "\"OPEN_COURSE_RECORD_ID\" INTEGER NOT NULL ," + // 5: openCourseRecordId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 6: productId
                "\"REPORT_TIME\" INTEGER NOT NULL ," + // 7: reportTime
                "\"USER_ID\" INTEGER NOT NULL ," + // 8: userId
                "\"VIDEO_ID\" INTEGER NOT NULL ," + // 9: videoId
                "\"VIDEO_TOTAL_TIME\" INTEGER NOT NULL ," + // 10: videoTotalTime
                "\"VIDEO_TYPE\" INTEGER NOT NULL ," + // 11: videoType
                "\"SOURCE\" TEXT);"); // 12: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, IF EXISTS is added, so dropping a table that is not there raises no
        // error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_STUDY_PROGRESS_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseStudyProgressInfo entity) {
        // Statements are reused for many entities, so earlier bindings are cleared first. Any
        // parameter left unbound afterwards is NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the next rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are bound at positions 2 to 12, each one more than its Property ordinal.
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getCurrentTime());
        stmt.bindLong(4, entity.getIsDrag());
        stmt.bindLong(5, entity.getLiveId());
        stmt.bindLong(6, entity.getOpenCourseRecordId());
        stmt.bindLong(7, entity.getProductId());
        stmt.bindLong(8, entity.getReportTime());
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getVideoId());
        stmt.bindLong(11, entity.getVideoTotalTime());
        stmt.bindLong(12, entity.getVideoType());
 
        String source = entity.getSource();
        // A null source stays unbound and is stored as NULL, which the nullable SOURCE column
        // allows.
        if (source != null) {
            stmt.bindString(13, source);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseStudyProgressInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChapterId());
        stmt.bindLong(3, entity.getCurrentTime());
        stmt.bindLong(4, entity.getIsDrag());
        stmt.bindLong(5, entity.getLiveId());
        stmt.bindLong(6, entity.getOpenCourseRecordId());
        stmt.bindLong(7, entity.getProductId());
        stmt.bindLong(8, entity.getReportTime());
        stmt.bindLong(9, entity.getUserId());
        stmt.bindLong(10, entity.getVideoId());
        stmt.bindLong(11, entity.getVideoTotalTime());
        stmt.bindLong(12, entity.getVideoType());
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(13, source);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row. Column offset+0 is
        // _id, and a NULL there is returned as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CourseStudyProgressInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 13 columns that start at offset. For example, with offset 5
        // the id is read from column 5 and source from column 17.
        CourseStudyProgressInfo entity = new CourseStudyProgressInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // chapterId
            cursor.getInt(offset + 2), // currentTime
            cursor.getInt(offset + 3), // isDrag
            cursor.getInt(offset + 4), // liveId
            cursor.getInt(offset + 5), // openCourseRecordId
            cursor.getInt(offset + 6), // productId
            cursor.getInt(offset + 7), // reportTime
            cursor.getInt(offset + 8), // userId
            cursor.getInt(offset + 9), // videoId
            cursor.getInt(offset + 10), // videoTotalTime
            cursor.getInt(offset + 11), // videoType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CourseStudyProgressInfo entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the
        // constructor-based readEntity. Every field is overwritten, and id and source are set to
        // null when their columns are NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChapterId(cursor.getInt(offset + 1));
        entity.setCurrentTime(cursor.getInt(offset + 2));
        entity.setIsDrag(cursor.getInt(offset + 3));
        entity.setLiveId(cursor.getInt(offset + 4));
        entity.setOpenCourseRecordId(cursor.getInt(offset + 5));
        entity.setProductId(cursor.getInt(offset + 6));
        entity.setReportTime(cursor.getInt(offset + 7));
        entity.setUserId(cursor.getInt(offset + 8));
        entity.setVideoId(cursor.getInt(offset + 9));
        entity.setVideoTotalTime(cursor.getInt(offset + 10));
        entity.setVideoType(cursor.getInt(offset + 11));
        entity.setSource(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CourseStudyProgressInfo entity, long rowId) {
        // Copies the rowid SQLite assigned on insert into the entity, so later updates and deletes
        // can find the row by this id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CourseStudyProgressInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CourseStudyProgressInfo entity) {
        // The entity must not be null here. An entity whose id is null has no key yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update these entities in place by their key.
        return true;
    }
    
}
