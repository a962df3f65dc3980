/*
 * Maps CourseExpandInfo objects to rows of the COURSE_EXPAND_INFO table for greenDAO, keyed by a
 * text ID. Four places follow one column order: the Properties ordinals, the column list in
 * createTable, the bind indexes (ordinal plus one) and the cursor offsets in both readEntity
 * methods. The order is id, num, courseType, then expandParam1 to expandParam5, and changing one
 * place without the others puts values into the wrong columns. AbstractDao calls bindValues when
 * it writes rows and readKey or readEntity when it reads them.
 */
package com.talrivel.qh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.qh.bean.downloadBean.CourseExpandInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COURSE_EXPAND_INFO".
*/
public class CourseExpandInfoDao extends AbstractDao<CourseExpandInfo, String> {

    /**
     * createTable and dropTable use their own quoted literal instead of this constant, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "COURSE_EXPAND_INFO";

    /**
     * Properties of entity CourseExpandInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks id as the primary key; ordinal 0 is cursor column 0 and bind
         * index 1.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        /**
         * num is a primitive int, so its column is INTEGER NOT NULL and it is bound on every
         * write.
         */
        public final static Property Num = new Property(1, int.class, "num", false, "NUM");
        public final static Property CourseType = new Property(2, String.class, "courseType", false, "COURSE_TYPE");
        public final static Property ExpandParam1 = new Property(3, String.class, "expandParam1", false, "EXPAND_PARAM1");
        public final static Property ExpandParam2 = new Property(4, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property ExpandParam3 = new Property(5, String.class, "expandParam3", false, "EXPAND_PARAM3");
        public final static Property ExpandParam4 = new Property(6, String.class, "expandParam4", false, "EXPAND_PARAM4");
        public final static Property ExpandParam5 = new Property(7, String.class, "expandParam5", false, "EXPAND_PARAM5");
    }


    public CourseExpandInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession builds each DAO through this constructor, passing a cloned config that carries
     * the session's own identity scope.
     */
    public CourseExpandInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS
        // "COURSE_EXPAND_INFO" (...), which leaves an existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COURSE_EXPAND_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"NUM\" INTEGER NOT NULL ," + // 1: num
                "\"COURSE_TYPE\" TEXT," + // 2: courseType
                "\"EXPAND_PARAM1\" TEXT," + // 3: expandParam1
                "\"EXPAND_PARAM2\" TEXT," + // 4: expandParam2
                "\"EXPAND_PARAM3\" TEXT," + // 5: expandParam3
                "\"EXPAND_PARAM4\" TEXT," + // 6: expandParam4
                "\"EXPAND_PARAM5\" TEXT);"); // 7: expandParam5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this gives DROP TABLE IF EXISTS "COURSE_EXPAND_INFO"; with false a
        // missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COURSE_EXPAND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CourseExpandInfo entity) {
        // The statement is reused across rows, so old values are cleared first; a null field then
        // stays unbound and is stored as NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind index 1 is the id column; a null id leaves it unbound, and the PRIMARY KEY NOT
            // NULL column rejects that row.
            stmt.bindString(1, id);
        }
        // No null check is needed for a primitive; the int is widened to long for the INTEGER
        // column.
        stmt.bindLong(2, entity.getNum());
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(3, courseType);
        }
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(4, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(5, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(6, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(7, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(8, expandParam5);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CourseExpandInfo entity) {
        // This overload binds the same values for the platform SQLiteStatement, and its indexes
        // must match the DatabaseStatement version exactly.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        stmt.bindLong(2, entity.getNum());
 
        String courseType = entity.getCourseType();
        if (courseType != null) {
            stmt.bindString(3, courseType);
        }
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(4, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(5, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(6, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(7, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(8, expandParam5);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public CourseExpandInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's order. Text columns turn SQL NULL into null, while
        // num is read directly because its column is NOT NULL.
        CourseExpandInfo entity = new CourseExpandInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.getInt(offset + 1), // num
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseType
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // expandParam1
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // expandParam2
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // expandParam3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // expandParam4
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // expandParam5
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CourseExpandInfo entity, int offset) {
        // Fills an existing object in place from the same offsets instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setNum(cursor.getInt(offset + 1));
        entity.setCourseType(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setExpandParam1(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setExpandParam2(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setExpandParam3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setExpandParam4(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setExpandParam5(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(CourseExpandInfo entity, long rowId) {
        // The key is the entity's own text id, so the SQLite row id is not used and nothing is
        // written back to the entity.
        return entity.getId();
    }
    
    @Override
    public String getKey(CourseExpandInfo entity) {
        // A null entity gives a null key rather than a call on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CourseExpandInfo entity) {
        // An entity whose id is still null counts as having no key.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to run updates on these entities, not only inserts and
        // deletes.
        return true;
    }
    
}
