/*
 * Persists WatchHistoryInfo entities in the SQLite table WATCH_HISTORY_INFO through greenDAO's
 * AbstractDao, keyed by the entity's own string id. createTable and dropTable manage the schema.
 * bindValues copies an entity's 16 fields into statements that the base class prepares for insert
 * or update. readKey and both readEntity methods turn cursor rows back into keys and entities. All
 * of these rely on one column order: Property ordinals 0 to 15, the column order in CREATE TABLE,
 * bind indexes 1 to 16 and cursor offsets offset+0 to offset+15 must stay aligned, so adding or
 * moving a column means changing every one of them.
 */
package com.talrivel.qh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.qh.bean.downloadBean.WatchHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WATCH_HISTORY_INFO".
*/
public class WatchHistoryInfoDao extends AbstractDao<WatchHistoryInfo, String> {

    /**
     * createTable and dropTable write this same table name out literally, so a rename must also
     * touch both SQL strings.
     */
    public static final String TABLENAME = "WATCH_HISTORY_INFO";

    /**
     * Properties of entity WatchHistoryInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal: it is the cursor offset used in
         * readEntity and one less than the bind index. Id is the only property flagged as primary
         * key, and the last argument is the column name used in SQL.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property VideoId = new Property(2, String.class, "videoId", false, "VIDEO_ID");
        /**
         * This is a primitive double in a REAL NOT NULL column, so it is always bound and read
         * without the null check the String columns get.
         */
        public final static Property Position = new Property(3, double.class, "position", false, "POSITION");
        public final static Property VideoName = new Property(4, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoType = new Property(5, String.class, "videoType", false, "VIDEO_TYPE");
        public final static Property TotalTime = new Property(6, long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property CurrentTime = new Property(7, long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        /**
         * This primitive int is widened to long when bound and is read back with getInt.
         */
        public final static Property LearnCount = new Property(10, int.class, "learnCount", false, "LEARN_COUNT");
        public final static Property ExpandParam1 = new Property(11, String.class, "expandParam1", false, "EXPAND_PARAM1");
        public final static Property ExpandParam2 = new Property(12, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property ExpandParam3 = new Property(13, String.class, "expandParam3", false, "EXPAND_PARAM3");
        public final static Property ExpandParam4 = new Property(14, String.class, "expandParam4", false, "EXPAND_PARAM4");
        public final static Property ExpandParam5 = new Property(15, String.class, "expandParam5", false, "EXPAND_PARAM5");
    }


    public WatchHistoryInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Along with the config, this constructor passes the DaoSession to AbstractDao; the
     * one-argument constructor above omits it.
     */
    public WatchHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenation valid. With true the statement starts CREATE
        // TABLE IF NOT EXISTS "WATCH_HISTORY_INFO" (. With false it starts CREATE TABLE
        // "WATCH_HISTORY_INFO" (, which fails if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in Property ordinal order. NOT NULL appears only on the primary key
        // and on the five primitive-backed columns: position, the three time columns and
        // learnCount. Every other TEXT column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCH_HISTORY_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"VIDEO_ID\" TEXT," + // 2: videoId
                "\"POSITION\" REAL NOT NULL ," + // 3: position
                "\"VIDEO_NAME\" TEXT," + // 4: videoName
                "\"VIDEO_TYPE\" TEXT," + // 5: videoType
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 6: totalTime
                "\"CURRENT_TIME\" INTEGER NOT NULL ," + // 7: currentTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"USER_ID\" TEXT," + // 9: userId
                "\"LEARN_COUNT\" INTEGER NOT NULL ," + // 10: learnCount
                "\"EXPAND_PARAM1\" TEXT," + // 11: expandParam1
                "\"EXPAND_PARAM2\" TEXT," + // 12: expandParam2
                "\"EXPAND_PARAM3\" TEXT," + // 13: expandParam3
                "\"EXPAND_PARAM4\" TEXT," + // 14: expandParam4
                "\"EXPAND_PARAM5\" TEXT);"); // 15: expandParam5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the SQL is DROP TABLE "WATCH_HISTORY_INFO", which SQLite rejects
        // with an error when the table is absent. With true, IF EXISTS is added so a missing table
        // is ignored.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCH_HISTORY_INFO\"";
        db.execSQL(sql);
    }

    /**
     * This fills the parameters of a statement that AbstractDao prepared for insert or update.
     * Parameter n receives the property with ordinal n-1; for example, getPosition at ordinal 3 is
     * bound at index 4.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WatchHistoryInfo entity) {
        // Statements are reused across entities, and null fields are skipped below. Without
        // clearing, a null field would keep the previous entity's value at its index; after
        // clearBindings, every skipped parameter is NULL.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 as NULL, which the ID column's NOT NULL primary key
        // rejects, so an id must be set before the entity is written.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(3, videoId);
        }
        stmt.bindDouble(4, entity.getPosition());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(5, videoName);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(6, videoType);
        }
        // totalTime, currentTime and createTime are primitive longs, bound unconditionally at
        // indexes 7, 8 and 9.
        stmt.bindLong(7, entity.getTotalTime());
        stmt.bindLong(8, entity.getCurrentTime());
        stmt.bindLong(9, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getLearnCount());
 
        // Parameters 12 to 16 take expandParam1 to expandParam5, and each stays NULL when its
        // field is null.
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(12, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(13, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(14, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(15, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(16, expandParam5);
        }
    }

    /**
     * This does the same binding as the DatabaseStatement overload, but for the platform
     * SQLiteStatement type. The two overloads must be changed together so their indexes stay
     * identical.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WatchHistoryInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(3, videoId);
        }
        stmt.bindDouble(4, entity.getPosition());
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(5, videoName);
        }
 
        String videoType = entity.getVideoType();
        if (videoType != null) {
            stmt.bindString(6, videoType);
        }
        stmt.bindLong(7, entity.getTotalTime());
        stmt.bindLong(8, entity.getCurrentTime());
        stmt.bindLong(9, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getLearnCount());
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(12, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(13, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(14, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(15, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(16, expandParam5);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row, so the key is column
     * offset+0; with offset 16 it comes from column 16. A NULL there yields a null key.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public WatchHistoryInfo readEntity(Cursor cursor, int offset) {
        // All 16 columns are passed to the WatchHistoryInfo constructor in ordinal order, so this
        // argument order must match the constructor's parameters. String columns map NULL to null,
        // and primitive columns are read directly. With offset 16, for example, position comes
        // from column 19 and learnCount from column 26.
        WatchHistoryInfo entity = new WatchHistoryInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // videoId
            cursor.getDouble(offset + 3), // position
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoType
            cursor.getLong(offset + 6), // totalTime
            cursor.getLong(offset + 7), // currentTime
            cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.getInt(offset + 10), // learnCount
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expandParam1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // expandParam2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // expandParam3
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // expandParam4
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // expandParam5
        );
        return entity;
    }
     
    /**
     * This overwrites every field of an existing entity, reading the same offsets as the
     * constructor-based overload, so the object itself stays the same. Both overloads must read
     * identical columns.
     */
    @Override
    public void readEntity(Cursor cursor, WatchHistoryInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPosition(cursor.getDouble(offset + 3));
        entity.setVideoName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTotalTime(cursor.getLong(offset + 6));
        entity.setCurrentTime(cursor.getLong(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLearnCount(cursor.getInt(offset + 10));
        entity.setExpandParam1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExpandParam2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setExpandParam3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setExpandParam4(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExpandParam5(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /**
     * The key is the entity's own string id, not SQLite's numeric rowId, so rowId is ignored and
     * the id set before the insert is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(WatchHistoryInfo entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public String getKey(WatchHistoryInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This is true exactly when id is non-null. Unlike getKey, it dereferences entity, so the
     * argument must not be null.
     */
    @Override
    public boolean hasKey(WatchHistoryInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true tells AbstractDao that this entity type may be updated and refreshed in
     * place, which the setter-based readEntity overload supports.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
