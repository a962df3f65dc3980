/*
 * Maps VideoInfo objects to rows of the VIDEO_INFO SQLite table for greenDAO, keyed by a string id
 * that the caller supplies. createTable and dropTable manage the schema. The two bindValues
 * methods write the nineteen fields into a statement, and readKey and the two readEntity methods
 * rebuild a key or entity from a cursor. The layout is positional: Properties ordinal n is column
 * n of the CREATE TABLE, statement parameter n+1 and cursor column offset+n, so all four places
 * must move together. The primitive columns are not contiguous: currentSize, totalSize and
 * createTime sit at 6 to 8, sort at 10 and the int bitrate at 13, with nullable strings between
 * them.
 */
package com.talrivel.qh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.qh.bean.downloadBean.VideoInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_INFO".
*/
public class VideoInfoDao extends AbstractDao<VideoInfo, String> {

    /**
     * The same name appears literally in the SQL of createTable and dropTable, so a rename has to
     * touch all three.
     */
    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Properties of entity VideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property. It is the string that readKey, getKey and
         * hasKey return or test, never a value derived from the SQLite row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        public final static Property PId = new Property(2, String.class, "pId", false, "P_ID");
        public final static Property VideoName = new Property(3, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoId = new Property(4, String.class, "videoId", false, "VIDEO_ID");
        /**
         * Status is stored as nullable text, not as a number; a null status is written as SQL NULL
         * and read back as null.
         */
        public final static Property Status = new Property(5, String.class, "status", false, "STATUS");
        /**
         * CurrentSize, TotalSize and CreateTime are primitive longs at ordinals 6 to 8. Their
         * columns are NOT NULL, and they are bound at indices 7 to 9 with no null check.
         */
        public final static Property CurrentSize = new Property(6, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property TotalSize = new Property(7, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CreateTime = new Property(8, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        /**
         * Sort is also a primitive long but sits at ordinal 10, after the nullable UserId, so its
         * bind index is 11 rather than next to the other longs.
         */
        public final static Property Sort = new Property(10, long.class, "sort", false, "SORT");
        public final static Property VideType = new Property(11, String.class, "videType", false, "VIDE_TYPE");
        public final static Property PathType = new Property(12, String.class, "pathType", false, "PATH_TYPE");
        /**
         * Bitrate is the only int. It is stored as INTEGER NOT NULL, bound with bindLong (the int
         * widens to long) and read back with getInt.
         */
        public final static Property Bitrate = new Property(13, int.class, "bitrate", false, "BITRATE");
        /**
         * The five ExpandParam fields are nullable text at ordinals 14 to 18, bound at indices 15
         * to 19 and read at offset+14 to offset+18.
         */
        public final static Property ExpandParam1 = new Property(14, String.class, "expandParam1", false, "EXPAND_PARAM1");
        public final static Property ExpandParam2 = new Property(15, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property ExpandParam3 = new Property(16, String.class, "expandParam3", false, "EXPAND_PARAM3");
        public final static Property ExpandParam4 = new Property(17, String.class, "expandParam4", false, "EXPAND_PARAM4");
        public final static Property ExpandParam5 = new Property(18, String.class, "expandParam5", false, "EXPAND_PARAM5");
    }


    /**
     * Builds the DAO from its config alone; the two-argument form also passes a DaoSession to the
     * base class.
     */
    public VideoInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS leaves an existing table untouched even if its columns differ from this
        // list, so a new column needs a migration as well as an entry here.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order is what readEntity reads by position; inserting a column anywhere but
        // the end shifts every later ordinal, bind index and cursor offset.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"P_ID\" TEXT," + // 2: pId
                "\"VIDEO_NAME\" TEXT," + // 3: videoName
                "\"VIDEO_ID\" TEXT," + // 4: videoId
                "\"STATUS\" TEXT," + // 5: status
                "\"CURRENT_SIZE\" INTEGER NOT NULL ," + // 6: currentSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL ," + // 7: totalSize
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 8: createTime
                "\"USER_ID\" TEXT," + // 9: userId
                "\"SORT\" INTEGER NOT NULL ," + // 10: sort
                "\"VIDE_TYPE\" TEXT," + // 11: videType
                "\"PATH_TYPE\" TEXT," + // 12: pathType
                "\"BITRATE\" INTEGER NOT NULL ," + // 13: bitrate
                "\"EXPAND_PARAM1\" TEXT," + // 14: expandParam1
                "\"EXPAND_PARAM2\" TEXT," + // 15: expandParam2
                "\"EXPAND_PARAM3\" TEXT," + // 16: expandParam3
                "\"EXPAND_PARAM4\" TEXT," + // 17: expandParam4
                "\"EXPAND_PARAM5\" TEXT);"); // 18: expandParam5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes SQLite report an error through
        // execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoInfo entity) {
        // Statements can be reused across entities. Clearing resets every parameter to NULL, so a
        // null field skipped below is stored as NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert;
        // hasKey is the check callers can make first.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(3, pId);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(4, videoName);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        // Three primitive longs in a row: currentSize goes to 7, totalSize to 8 and createTime to
        // 9. A primitive cannot be null, so there is no check.
        stmt.bindLong(7, entity.getCurrentSize());
        stmt.bindLong(8, entity.getTotalSize());
        stmt.bindLong(9, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        // sort goes to 11, after userId at 10, because the bind order follows the column order and
        // not the field type.
        stmt.bindLong(11, entity.getSort());
 
        String videType = entity.getVideType();
        if (videType != null) {
            stmt.bindString(12, videType);
        }
 
        String pathType = entity.getPathType();
        if (pathType != null) {
            stmt.bindString(13, pathType);
        }
        // The int bitrate widens to long for binding; index 14 is its ordinal 13 plus one.
        stmt.bindLong(14, entity.getBitrate());
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(15, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(16, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(17, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(18, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(19, expandParam5);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement. The two
     * must stay identical or the two write paths would fill columns differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(2, courseId);
        }
 
        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(3, pId);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(4, videoName);
        }
 
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(5, videoId);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(6, status);
        }
        stmt.bindLong(7, entity.getCurrentSize());
        stmt.bindLong(8, entity.getTotalSize());
        stmt.bindLong(9, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getSort());
 
        String videType = entity.getVideType();
        if (videType != null) {
            stmt.bindString(12, videType);
        }
 
        String pathType = entity.getPathType();
        if (pathType != null) {
            stmt.bindString(13, pathType);
        }
        stmt.bindLong(14, entity.getBitrate());
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(15, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(16, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(17, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(18, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(19, expandParam5);
        }
    }

    /**
     * The key is the first column of the entity's block, so with offset 5 the id comes from cursor
     * column 5.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is where this entity's columns start in the cursor. The constructor arguments follow
     * the column order exactly, so a moved column must move here too. With offset 0, currentSize
     * is column 6, sort column 10 and bitrate column 13, read with getInt. Strings are tested with
     * isNull so that SQL NULL becomes Java null.
     */
    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        VideoInfo entity = new VideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // videoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // status
            cursor.getLong(offset + 6), // currentSize
            cursor.getLong(offset + 7), // totalSize
            cursor.getLong(offset + 8), // createTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.getLong(offset + 10), // sort
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // videType
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // pathType
            cursor.getInt(offset + 13), // bitrate
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // expandParam1
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // expandParam2
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // expandParam3
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // expandParam4
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // expandParam5
        );
        return entity;
    }
     
    /**
     * Refreshes an existing entity in place, setting every field from the row in the same order
     * and with the same null handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setStatus(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCurrentSize(cursor.getLong(offset + 6));
        entity.setTotalSize(cursor.getLong(offset + 7));
        entity.setCreateTime(cursor.getLong(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSort(cursor.getLong(offset + 10));
        entity.setVideType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPathType(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setBitrate(cursor.getInt(offset + 13));
        entity.setExpandParam1(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setExpandParam2(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setExpandParam3(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setExpandParam4(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setExpandParam5(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /**
     * rowId is ignored: the string id the entity already holds is the key, so nothing is copied
     * back after insert.
     */
    @Override
    protected final String updateKeyAfterInsert(VideoInfo entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public String getKey(VideoInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * This dereferences the entity, so it needs a non-null one, unlike getKey. True only means the
     * id is set, not that a row with it exists.
     */
    @Override
    public boolean hasKey(VideoInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True; the entity has the setters that the three-argument readEntity calls.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
