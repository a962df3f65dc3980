/*
 * Maps CourseInfo objects to rows of the COURSE_INFO table for greenDAO, keyed by a text ID. The
 * column order is id, courseName, courseImg, courseExpiredTime, createTime, userId, then
 * expandParam1 to expandParam5. Eleven columns in all follow it, and it must match in four places:
 * the Properties ordinals, the CREATE TABLE column list, the bind indexes and the cursor offsets.
 * The two time fields are primitive longs, so both are always written and read directly. Every
 * other field is text that may be null.
 */
package com.talrivel.qh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.qh.bean.downloadBean.CourseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_INFO".
*/
public class CourseInfoDao extends AbstractDao<CourseInfo, String> {

    /**
     * The SQL strings below repeat the table name as a literal, so this constant and those strings
     * must be changed together.
     */
    public static final String TABLENAME = "COURSE_INFO";

    /**
     * Properties of entity CourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes id the primary key; ordinal 0 gives cursor offset 0 and bind index
         * 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseName = new Property(1, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseImg = new Property(2, String.class, "courseImg", false, "COURSE_IMG");
        /**
         * long.class makes the two time properties INTEGER NOT NULL columns with no null state; a
         * missing value is stored as whatever the entity's long holds.
         */
        public final static Property CourseExpiredTime = new Property(3, long.class, "courseExpiredTime", false, "COURSE_EXPIRED_TIME");
        public final static Property CreateTime = new Property(4, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property ExpandParam1 = new Property(6, String.class, "expandParam1", false, "EXPAND_PARAM1");
        public final static Property ExpandParam2 = new Property(7, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property ExpandParam3 = new Property(8, String.class, "expandParam3", false, "EXPAND_PARAM3");
        public final static Property ExpandParam4 = new Property(9, String.class, "expandParam4", false, "EXPAND_PARAM4");
        public final static Property ExpandParam5 = new Property(10, String.class, "expandParam5", false, "EXPAND_PARAM5");
    }


    public CourseInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * This constructor is the one DaoSession uses, so the DAO is tied to that session and to its
     * identity scope.
     */
    public CourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint yields plain CREATE TABLE, which fails if COURSE_INFO already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"COURSE_NAME\" TEXT," + // 1: courseName
                "\"COURSE_IMG\" TEXT," + // 2: courseImg
                "\"COURSE_EXPIRED_TIME\" INTEGER NOT NULL ," + // 3: courseExpiredTime
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 4: createTime
                "\"USER_ID\" TEXT," + // 5: userId
                "\"EXPAND_PARAM1\" TEXT," + // 6: expandParam1
                "\"EXPAND_PARAM2\" TEXT," + // 7: expandParam2
                "\"EXPAND_PARAM3\" TEXT," + // 8: expandParam3
                "\"EXPAND_PARAM4\" TEXT," + // 9: expandParam4
                "\"EXPAND_PARAM5\" TEXT);"); // 10: expandParam5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The quoted name keeps the identifier exact; IF EXISTS makes dropping an absent table a
        // no-op instead of an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseInfo entity) {
        // Clearing first keeps a value bound for an earlier row from leaking into a null field of
        // this one.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // SQL bind indexes start at 1, so each field's index is its property ordinal plus one;
            // id is at 1.
            stmt.bindString(1, id);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(2, courseName);
        }
 
        String courseImg = entity.getCourseImg();
        if (courseImg != null) {
            stmt.bindString(3, courseImg);
        }
        // The two longs at indexes 4 and 5 are bound unconditionally because a primitive cannot be
        // null.
        stmt.bindLong(4, entity.getCourseExpiredTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(7, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(8, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(9, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(10, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(11, expandParam5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseInfo entity) {
        // Same bindings as the DatabaseStatement overload but for the platform statement type; a
        // column change must go into both.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(2, courseName);
        }
 
        String courseImg = entity.getCourseImg();
        if (courseImg != null) {
            stmt.bindString(3, courseImg);
        }
        stmt.bindLong(4, entity.getCourseExpiredTime());
        stmt.bindLong(5, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(7, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(8, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(9, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(10, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(11, expandParam5);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the given offset; a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CourseInfo readEntity(Cursor cursor, int offset) {
        // A new entity is built from cursor columns offset to offset+10 in constructor order. For
        // example, with offset 0 courseExpiredTime comes from column 3 and createTime from column
        // 4.
        CourseInfo entity = new CourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseImg
            cursor.getLong(offset + 3), // courseExpiredTime
            cursor.getLong(offset + 4), // createTime
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // expandParam1
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // expandParam2
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expandParam3
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // expandParam4
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // expandParam5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseInfo entity, int offset) {
        // Overwrites every field of the given object, including the key, from the same offsets as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseImg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseExpiredTime(cursor.getLong(offset + 3));
        entity.setCreateTime(cursor.getLong(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpandParam1(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpandParam2(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpandParam3(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpandParam4(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpandParam5(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CourseInfo entity, long rowId) {
        // Keys come from the entity, never from the row id, because the primary key is text.
        return entity.getId();
    }
    
    @Override
    public String getKey(CourseInfo entity) {
        if(entity != null) {
            // Returns the entity's id as it is, which may itself be null before one is assigned.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseInfo entity) {
        // A set id is the only test, and the text is not checked further.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets update calls go through for CourseInfo rows.
        return true;
    }
    
}
