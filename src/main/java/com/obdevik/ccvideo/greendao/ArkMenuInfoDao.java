/*
 * Maps ArkMenuInfo objects to rows of the ARK_MENU_INFO SQLite table through greenDAO's
 * AbstractDao, keyed by the text ID column. createTable and dropTable manage the schema.
 * bindValues writes an entity's thirteen fields into a prepared statement in column order, and the
 * readEntity methods rebuild fields from a cursor in that same order, which the Properties
 * ordinals also follow. Each entity that is attached receives the DaoSession.
 * _queryArkMenuInfo_MenuInfos returns the rows whose P_ID equals a given value, using one query
 * that is built on first use and then cached.
 */
package com.obdevik.ccvideo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdevik.ccvideo.download.bean.ArkMenuInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public class ArkMenuInfoDao extends AbstractDao<ArkMenuInfo, String> {

    public static final String TABLENAME = "ARK_MENU_INFO";

    /**
     * Null when the single-argument constructor is used, in which case attachEntity hands a null
     * session to each entity.
     */
    private DaoSession daoSession;

    /**
     * Built at most once, under the DAO's monitor, on the first call to
     * _queryArkMenuInfo_MenuInfos, then reused by every later call.
     */
    private Query<ArkMenuInfo> arkMenuInfo_MenuInfosQuery;

    public ArkMenuInfoDao(DaoConfig config) {
        super(config);
    }

    public ArkMenuInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true the statement becomes DROP TABLE IF EXISTS "ARK_MENU_INFO", so a
        // missing table raises no error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARK_MENU_INFO\"";
        db.execSQL(sql);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order is a contract shared by four places: column n here, bind index n+1, cursor
        // offset+n, and Properties ordinal n. A new column must be added to all four in the same
        // position. SORT and CREATE_TIME are NOT NULL because they come from primitive longs.
        db.execSQL("CREATE TABLE " + constraint +"\"ARK_MENU_INFO\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + //0 : 主键
                "\"MENU_NAME\" TEXT," + //1
                "\"COURSE_ID\" TEXT," + //2
                "\"MENU_ID\" TEXT," + //3
                "\"P_ID\" TEXT," + //4
                "\"SORT\" INTEGER NOT NULL ," + //5
                "\"CREATE_TIME\" INTEGER NOT NULL ," + //6
                "\"USER_ID\" TEXT," + //7
                "\"EXPAND_PARAM1\" TEXT," + //8
                "\"EXPAND_PARAM2\" TEXT," + //9
                "\"EXPAND_PARAM3\" TEXT," + //10
                "\"EXPAND_PARAM4\" TEXT," + //11
                "\"EXPAND_PARAM5\" TEXT);"); //12
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArkMenuInfo entity) {
        // Resetting the bindings makes every field skipped below for being null store SQL NULL,
        // instead of a value left from the previous entity bound to this reused statement.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so column 0 binds at 1. A null id leaves this parameter
            // NULL, and the NOT NULL primary key then rejects the insert.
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
        // Primitive values have no null case, so they are always bound.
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

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArkMenuInfo entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement, and its indices
        // must stay identical to it.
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

    @Override
    protected final void attachEntity(ArkMenuInfo entity) {
        super.attachEntity(entity);
        // Runs after the base class has attached the entity, giving the entity the session it
        // needs to load related rows later.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The offset is where this entity's columns start in the cursor row: 0 for a plain select,
        // or further along when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ArkMenuInfo readEntity(Cursor cursor, int offset) {
        // For example, with offset 0, SORT is read from cursor column 5 and EXPAND_PARAM5 from
        // column 12, matching the schema order.
        ArkMenuInfo entity = new ArkMenuInfo(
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
     
    @Override
    public void readEntity(Cursor cursor, ArkMenuInfo entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor path,
        // so both readers must change together.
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
    
    @Override
    protected final String updateKeyAfterInsert(ArkMenuInfo entity, long rowId) {
        // The key is the caller-supplied text ID, so the SQLite row id is ignored and the entity's
        // own id is returned unchanged.
        return entity.getId();
    }
    
    @Override
    public String getKey(ArkMenuInfo entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ArkMenuInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true permits updates of stored rows by key and in-place refreshes through
        // readEntity.
        return true;
    }
    
    /** Internal query to resolve the "menuInfos" to-many relationship of ArkMenuInfo. */
    public List<ArkMenuInfo> _queryArkMenuInfo_MenuInfos(String pId) {
        // The lock keeps two threads from building the shared query at once. It covers only the
        // lazy build, not the execution below.
        synchronized (this) {
            if (arkMenuInfo_MenuInfosQuery == null) {
                QueryBuilder<ArkMenuInfo> queryBuilder = queryBuilder();
                // Passing null here only reserves parameter slot 0. Its real value is set on each
                // call.
                queryBuilder.where(Properties.PId.eq(null));
                arkMenuInfo_MenuInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives each thread its own copy, so setting the parameter cannot race
        // with other threads using the cached query. For example, pId "a1" lists every row with
        // P_ID = 'a1'. A null pId compares as = NULL in SQL and matches no rows.
        Query<ArkMenuInfo> query = arkMenuInfo_MenuInfosQuery.forCurrentThread();
        query.setParameter(0, pId);
        return query.list();
    }

    /**
     * Properties of entity ArkMenuInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first constructor argument is the column ordinal, and true marks Id as the primary
         * key property.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property MenuName = new Property(1, String.class, "menuName", false, "MENU_NAME");
        public final static Property CourseId = new Property(2, String.class, "courseId", false, "COURSE_ID");
        public final static Property MenuId = new Property(3, String.class, "menuId", false, "MENU_ID");
        public final static Property PId = new Property(4, String.class, "pId", false, "P_ID");
        /**
         * Sort and CreateTime are typed long.class to match the INTEGER NOT NULL columns and the
         * bindLong and getLong calls above.
         */
        public final static Property Sort = new Property(5, long.class, "sort", false, "SORT");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        public final static Property ExpandParam1 = new Property(8, String.class, "expandParam1", false, "EXPAND_PARAM1");
        public final static Property ExpandParam2 = new Property(9, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property ExpandParam3 = new Property(10, String.class, "expandParam3", false, "EXPAND_PARAM3");
        public final static Property ExpandParam4 = new Property(11, String.class, "expandParam4", false, "EXPAND_PARAM4");
        public final static Property ExpandParam5 = new Property(12, String.class, "expandParam5", false, "EXPAND_PARAM5");
    }

}
