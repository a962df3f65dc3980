/*
 * Maps LearnProgress objects to rows of the LEARN_PROGRESS SQLite table through greenDAO's
 * AbstractDao, keyed by a Long id stored in the _id column. The Properties list, the CREATE TABLE
 * column order, the bind indices and the cursor offsets all follow one column order: bind index is
 * ordinal plus one, and the cursor column is offset plus ordinal. Writes go through one of the two
 * bindValues overloads and reads through readKey and the two readEntity methods. After an insert,
 * updateKeyAfterInsert copies the assigned row id back into the entity. createTable and dropTable
 * are static and act on a Database directly, apart from any DAO instance.
 */
package com.obdevik.common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdevik.common.bean.study.LearnProgress;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 DAO for table "LEARN_PROGRESS".
*/
public class LearnProgressDao extends AbstractDao<LearnProgress, Long> {

    /**
     * Unquoted table name; it must match the quoted name that createTable and dropTable spell out
     * separately.
     */
    public static final String TABLENAME = "LEARN_PROGRESS";

    /**
     * Properties of entity LearnProgress.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, marked by the boolean true, and its column is _id rather
         * than an upper-case name. Each Property's ordinal is its column position, so ordinal 8
         * means cursor column offset+8 and bind index 9.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Properties typed int map to NOT NULL columns and are bound and read with no null check.
         * The Long, Double and String ones other than Id map to nullable columns.
         */
        public final static Property Company = new Property(1, int.class, "company", false, "COMPANY");
        public final static Property UserId = new Property(2, int.class, "userId", false, "USER_ID");
        public final static Property UserProductId = new Property(3, int.class, "userProductId", false, "USER_PRODUCT_ID");
        public final static Property ProductId = new Property(4, int.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductSkuId = new Property(5, int.class, "productSkuId", false, "PRODUCT_SKU_ID");
        public final static Property CurriculumId = new Property(6, int.class, "curriculumId", false, "CURRICULUM_ID");
        public final static Property ChapterId = new Property(7, int.class, "chapterId", false, "CHAPTER_ID");
        public final static Property ChapterName = new Property(8, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property IsDrag = new Property(9, int.class, "isDrag", false, "IS_DRAG");
        public final static Property Position = new Property(10, int.class, "position", false, "POSITION");
        public final static Property VideoTotalTime = new Property(11, int.class, "videoTotalTime", false, "VIDEO_TOTAL_TIME");
        public final static Property ReportTime = new Property(12, int.class, "reportTime", false, "REPORT_TIME");
        public final static Property Source = new Property(13, int.class, "source", false, "SOURCE");
        public final static Property SourceType = new Property(14, int.class, "sourceType", false, "SOURCE_TYPE");
        public final static Property Type = new Property(15, int.class, "type", false, "TYPE");
        /**
         * Its name equals the entity class name, so queries reach it as Properties.LearnProgress.
         */
        public final static Property LearnProgress = new Property(16, Double.class, "learnProgress", false, "LEARN_PROGRESS");
        public final static Property Ua = new Property(17, String.class, "ua", false, "UA");
        public final static Property UpdateTimeLong = new Property(18, Long.class, "updateTimeLong", false, "UPDATE_TIME_LONG");
        public final static Property UpdateTime = new Property(19, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property CreateTime = new Property(20, String.class, "createTime", false, "CREATE_TIME");
        public final static Property IsUpload = new Property(21, int.class, "isUpload", false, "IS_UPLOAD");
    };


    /**
     * Builds the DAO from the table config alone, with no owning session.
     */
    public LearnProgressDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Ties the DAO to the given DaoSession as well as to the table config.
     */
    public LearnProgressDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY, which SQLite treats as the row id. An insert with no bound
        // id lets SQLite choose the value, and updateKeyAfterInsert then stores it in the entity.
        db.execSQL("CREATE TABLE " + constraint + "\"LEARN_PROGRESS\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMPANY\" INTEGER NOT NULL ," + // 1: company
                "\"USER_ID\" INTEGER NOT NULL ," + // 2: userId
                "\"USER_PRODUCT_ID\" INTEGER NOT NULL ," + // 3: userProductId
                "\"PRODUCT_ID\" INTEGER NOT NULL ," + // 4: productId
                "\"PRODUCT_SKU_ID\" INTEGER NOT NULL ," + // 5: productSkuId
                "\"CURRICULUM_ID\" INTEGER NOT NULL ," + // 6: curriculumId
                "\"CHAPTER_ID\" INTEGER NOT NULL ," + // 7: chapterId
                "\"CHAPTER_NAME\" TEXT," + // 8: chapterName
                "\"IS_DRAG\" INTEGER NOT NULL ," + // 9: isDrag
                "\"POSITION\" INTEGER NOT NULL ," + // 10: position
                "\"VIDEO_TOTAL_TIME\" INTEGER NOT NULL ," + // 11: videoTotalTime
                "\"REPORT_TIME\" INTEGER NOT NULL ," + // 12: reportTime
                "\"SOURCE\" INTEGER NOT NULL ," + // 13: source
                "\"SOURCE_TYPE\" INTEGER NOT NULL ," + // 14: sourceType
                "\"TYPE\" INTEGER NOT NULL ," + // 15: type
                "\"LEARN_PROGRESS\" REAL," + // 16: learnProgress
                "\"UA\" TEXT," + // 17: ua
                "\"UPDATE_TIME_LONG\" INTEGER," + // 18: updateTimeLong
                "\"UPDATE_TIME\" TEXT," + // 19: updateTime
                "\"CREATE_TIME\" TEXT," + // 20: createTime
                "\"IS_UPLOAD\" INTEGER NOT NULL );"); // 21: isUpload
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true adds IF EXISTS, so dropping a missing table is a no-op rather than an
        // error; the quoted name matches createTable.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LEARN_PROGRESS\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LearnProgress entity) {
        // Clearing first resets every parameter to NULL. Nullable fields below are skipped rather
        // than bound when null, so without this a statement bound before would keep the previous
        // entity's value in those slots.
        stmt.clearBindings();
 
        // A null id stays unbound, that is NULL, so SQLite assigns the key on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLite parameters are 1-based, so property ordinal n goes to index n+1: company (ordinal
        // 1) binds at 2 and isUpload (ordinal 21) binds at 22.
        stmt.bindLong(2, entity.getCompany());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getUserProductId());
        stmt.bindLong(5, entity.getProductId());
        stmt.bindLong(6, entity.getProductSkuId());
        stmt.bindLong(7, entity.getCurriculumId());
        stmt.bindLong(8, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        stmt.bindLong(10, entity.getIsDrag());
        stmt.bindLong(11, entity.getPosition());
        stmt.bindLong(12, entity.getVideoTotalTime());
        stmt.bindLong(13, entity.getReportTime());
        stmt.bindLong(14, entity.getSource());
        stmt.bindLong(15, entity.getSourceType());
        stmt.bindLong(16, entity.getType());
 
        // learnProgress is the only REAL column and is bound as a double; a null leaves it NULL
        // because of the clearBindings call above.
        Double learnProgress = entity.getLearnProgress();
        if (learnProgress != null) {
            stmt.bindDouble(17, learnProgress);
        }
 
        String ua = entity.getUa();
        if (ua != null) {
            stmt.bindString(18, ua);
        }
 
        Long updateTimeLong = entity.getUpdateTimeLong();
        if (updateTimeLong != null) {
            stmt.bindLong(19, updateTimeLong);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(20, updateTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(21, createTime);
        }
        stmt.bindLong(22, entity.getIsUpload());
    }

    /**
     * Same binding as the Database overload, but against a raw Android SQLiteStatement. Both must
     * change together, or rows written through the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LearnProgress entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCompany());
        stmt.bindLong(3, entity.getUserId());
        stmt.bindLong(4, entity.getUserProductId());
        stmt.bindLong(5, entity.getProductId());
        stmt.bindLong(6, entity.getProductSkuId());
        stmt.bindLong(7, entity.getCurriculumId());
        stmt.bindLong(8, entity.getChapterId());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        stmt.bindLong(10, entity.getIsDrag());
        stmt.bindLong(11, entity.getPosition());
        stmt.bindLong(12, entity.getVideoTotalTime());
        stmt.bindLong(13, entity.getReportTime());
        stmt.bindLong(14, entity.getSource());
        stmt.bindLong(15, entity.getSourceType());
        stmt.bindLong(16, entity.getType());
 
        Double learnProgress = entity.getLearnProgress();
        if (learnProgress != null) {
            stmt.bindDouble(17, learnProgress);
        }
 
        String ua = entity.getUa();
        if (ua != null) {
            stmt.bindString(18, ua);
        }
 
        Long updateTimeLong = entity.getUpdateTimeLong();
        if (updateTimeLong != null) {
            stmt.bindLong(19, updateTimeLong);
        }
 
        String updateTime = entity.getUpdateTime();
        if (updateTime != null) {
            stmt.bindString(20, updateTime);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(21, createTime);
        }
        stmt.bindLong(22, entity.getIsUpload());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row, so the same code
        // can read rows whose columns start after others. The key sits at offset+0, and a NULL
        // there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LearnProgress readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order, so cursor column offset+k feeds the constructor
        // parameter for ordinal k. Nullable columns are checked with isNull first so they come
        // back as null instead of a number, while NOT NULL columns are read directly with getInt.
        LearnProgress entity = new LearnProgress(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // company
            cursor.getInt(offset + 2), // userId
            cursor.getInt(offset + 3), // userProductId
            cursor.getInt(offset + 4), // productId
            cursor.getInt(offset + 5), // productSkuId
            cursor.getInt(offset + 6), // curriculumId
            cursor.getInt(offset + 7), // chapterId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterName
            cursor.getInt(offset + 9), // isDrag
            cursor.getInt(offset + 10), // position
            cursor.getInt(offset + 11), // videoTotalTime
            cursor.getInt(offset + 12), // reportTime
            cursor.getInt(offset + 13), // source
            cursor.getInt(offset + 14), // sourceType
            cursor.getInt(offset + 15), // type
            cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16), // learnProgress
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ua
            cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18), // updateTimeLong
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // updateTime
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // createTime
            cursor.getInt(offset + 21) // isUpload
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LearnProgress entity, int offset) {
        // Refills an existing entity in place, using the same column-to-field mapping as the
        // constructor form; the two must stay in step.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCompany(cursor.getInt(offset + 1));
        entity.setUserId(cursor.getInt(offset + 2));
        entity.setUserProductId(cursor.getInt(offset + 3));
        entity.setProductId(cursor.getInt(offset + 4));
        entity.setProductSkuId(cursor.getInt(offset + 5));
        entity.setCurriculumId(cursor.getInt(offset + 6));
        entity.setChapterId(cursor.getInt(offset + 7));
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsDrag(cursor.getInt(offset + 9));
        entity.setPosition(cursor.getInt(offset + 10));
        entity.setVideoTotalTime(cursor.getInt(offset + 11));
        entity.setReportTime(cursor.getInt(offset + 12));
        entity.setSource(cursor.getInt(offset + 13));
        entity.setSourceType(cursor.getInt(offset + 14));
        entity.setType(cursor.getInt(offset + 15));
        entity.setLearnProgress(cursor.isNull(offset + 16) ? null : cursor.getDouble(offset + 16));
        entity.setUa(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // updateTimeLong is read with getLong because its field is a nullable Long. Apart from id
        // and learnProgress, the numeric fields are ints.
        entity.setUpdateTimeLong(cursor.isNull(offset + 18) ? null : cursor.getLong(offset + 18));
        entity.setUpdateTime(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCreateTime(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsUpload(cursor.getInt(offset + 21));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LearnProgress entity, long rowId) {
        // rowId is the value SQLite assigned to _id. Storing it in the entity lets a later update,
        // delete or key lookup address the new row, and the same value is returned as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LearnProgress entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LearnProgress entity) {
        // Unlike getKey, this reads the id without a null check, so the entity must not be null. A
        // false result means no id is set on the entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated and refreshed
        // in place, which the setters used by the in-place readEntity support.
        return true;
    }
    
}
