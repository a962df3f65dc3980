/*
 * Maps MenuInfo objects to rows of the MENU_INFO SQLite table for greenDAO, keyed by a string id
 * that the caller supplies. createTable and dropTable manage the schema. The two bindValues
 * methods write an entity's fields into a statement, and readKey and the two readEntity methods
 * turn a cursor row back into a key or an entity. All of these except dropTable rely on one
 * positional layout: Properties ordinal n is column n of the CREATE TABLE, statement parameter n+1
 * and cursor column offset+n. The string fields may be NULL, while sort and createTime are
 * primitive longs kept in NOT NULL columns.
 */
package com.talrivel.qh.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.talrivel.qh.bean.downloadBean.MenuInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "MENU_INFO".
*/
public class MenuInfoDao extends AbstractDao<MenuInfo, String> {

    /**
     * The same name is written out literally in the SQL of createTable and dropTable, so a rename
     * must change all three places.
     */
    public static final String TABLENAME = "MENU_INFO";

    /**
     * Properties of entity MenuInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only property flagged as primary key by the fourth argument. readKey,
         * getKey and hasKey all work on this id, and because it is a String it is never filled in
         * from the SQLite row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MenuName = new Property(1, String.class, "menuName", false, "MENU_NAME");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property MenuId = new Property(3, String.class, "menuId", false, "MENU_ID");
        public final static Property PId = new Property(4, String.class, "pId", false, "P_ID");
        /**
         * Sort and CreateTime are primitive longs, so their columns are NOT NULL. They are always
         * bound and are read without an isNull check. Ordinals 5 and 6 become bind indices 6 and
         * 7.
         */
        public final static Property Sort = new Property(5, long.class, "sort", false, "SORT");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        /**
         * The five ExpandParam fields are nullable text at ordinals 8 to 12, bound at indices 9 to
         * 13 and read at offset+8 to offset+12, handled exactly like the other strings.
         */
        public final static Property ExpandParam1 = new Property(8, String.class, "expandParam1", false, "EXPAND_PARAM1");
        public final static Property ExpandParam2 = new Property(9, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property ExpandParam3 = new Property(10, String.class, "expandParam3", false, "EXPAND_PARAM3");
        public final static Property ExpandParam4 = new Property(11, String.class, "expandParam4", false, "EXPAND_PARAM4");
        public final static Property ExpandParam5 = new Property(12, String.class, "expandParam5", false, "EXPAND_PARAM5");
    }


    /**
     * Builds the DAO from its config alone; the two-argument form below also hands a DaoSession to
     * the base class.
     */
    public MenuInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MenuInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table, even one whose
        // columns differ. Adding a column therefore needs a migration of its own, not only a
        // change to this string.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here is the layout that readEntity reads by position, so it must stay
        // in step with the Properties ordinals and the bind indices.
        db.execSQL("CREATE TABLE " + constraint + "\"MENU_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"MENU_NAME\" TEXT," + // 1: menuName
                "\"COURSE_ID\" TEXT," + // 2: courseId
                "\"MENU_ID\" TEXT," + // 3: menuId
                "\"P_ID\" TEXT," + // 4: pId
                "\"SORT\" INTEGER NOT NULL ," + // 5: sort
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 6: createTime
                "\"USER_ID\" TEXT," + // 7: userId
                "\"EXPAND_PARAM1\" TEXT," + // 8: expandParam1
                "\"EXPAND_PARAM2\" TEXT," + // 9: expandParam2
                "\"EXPAND_PARAM3\" TEXT," + // 10: expandParam3
                "\"EXPAND_PARAM4\" TEXT," + // 11: expandParam4
                "\"EXPAND_PARAM5\" TEXT);"); // 12: expandParam5
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes SQLite report an error
        // through execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MENU_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MenuInfo entity) {
        // A statement may be reused for many entities. Clearing first resets every parameter to
        // NULL, so a field skipped below as null cannot keep the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert;
        // hasKey lets callers check this beforehand.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(2, menuName);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
 
        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(5, pId);
        }
        // Primitive fields are bound unconditionally. For example, sort at ordinal 5 goes to index
        // 6, one higher because SQLite parameters count from 1.
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(9, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(10, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(11, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(12, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(13, expandParam5);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's own SQLiteStatement. Both
     * must change together, or writes through the two paths would store different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MenuInfo entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String menuName = entity.getMenuName();
        if (menuName != null) {
            stmt.bindString(2, menuName);
        }
 
        String courseId = entity.getCourseId();
        if (courseId != null) {
            stmt.bindString(3, courseId);
        }
 
        String menuId = entity.getMenuId();
        if (menuId != null) {
            stmt.bindString(4, menuId);
        }
 
        String pId = entity.getPId();
        if (pId != null) {
            stmt.bindString(5, pId);
        }
        stmt.bindLong(6, entity.getSort());
        stmt.bindLong(7, entity.getCreateTime());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
 
        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(9, expandParam1);
        }
 
        String expandParam2 = entity.getExpandParam2();
        if (expandParam2 != null) {
            stmt.bindString(10, expandParam2);
        }
 
        String expandParam3 = entity.getExpandParam3();
        if (expandParam3 != null) {
            stmt.bindString(11, expandParam3);
        }
 
        String expandParam4 = entity.getExpandParam4();
        if (expandParam4 != null) {
            stmt.bindString(12, expandParam4);
        }
 
        String expandParam5 = entity.getExpandParam5();
        if (expandParam5 != null) {
            stmt.bindString(13, expandParam5);
        }
    }

    /**
     * The key is the first column of the entity's block, so with offset 3 the id comes from cursor
     * column 3.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /**
     * offset is the cursor column where this entity's block starts, so the same code reads a row
     * whose columns begin anywhere. Each string column is tested with isNull first so that SQL
     * NULL becomes Java null, while the longs are read directly because their columns are NOT
     * NULL. With offset 0, sort is column 5 and createTime column 6.
     */
    @Override
    public MenuInfo readEntity(Cursor cursor, int offset) {
        MenuInfo entity = new MenuInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // menuName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // courseId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // menuId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pId
            cursor.getLong(offset + 5), // sort
            cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // expandParam1
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // expandParam2
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // expandParam3
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // expandParam4
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // expandParam5
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity in place from the row, in the same order and
     * with the same null handling as the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, MenuInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMenuName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCourseId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMenuId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSort(cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setExpandParam1(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setExpandParam2(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setExpandParam3(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setExpandParam4(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setExpandParam5(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
     }
    
    /**
     * rowId is ignored: the key is the string id the entity already carries, so nothing is written
     * back after an insert.
     */
    @Override
    protected final String updateKeyAfterInsert(MenuInfo entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(MenuInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this dereferences the entity, so it needs a non-null one. True only means the
     * id is set, not that a row with that id exists.
     */
    @Override
    public boolean hasKey(MenuInfo entity) {
        return entity.getId() != null;
    }

    /**
     * True; the entity exposes setters, which the three-argument readEntity uses to refresh it in
     * place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
