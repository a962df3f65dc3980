/*
 * Maps ArkCourseInfo objects to rows of the ARK_COURSE_INFO table for greenDAO. The ordinal of
 * each entry in Properties is the column's position three times over: its place in CREATE TABLE,
 * its cursor column (offset + ordinal) when reading, and, plus one, its parameter index when
 * writing. bindValues turns an entity into statement parameters, the readEntity pair turn a cursor
 * row back into an entity, and the key methods treat the TEXT id as the primary key. A new column
 * has to be added at the same position in all of these places, or values are read from or written
 * to the wrong columns.
 */
package com.obdevik.ccvideo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdevik.ccvideo.download.bean.ArkCourseInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARK_COURSE_INFO": courses with downloads.
 */
public class ArkCourseInfoDao extends AbstractDao<ArkCourseInfo, String> {

    /**
     * Must stay equal to the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "ARK_COURSE_INFO";

    /**
     * Properties of entity ArkCourseInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, field name, primary-key flag and column name; Id
         * is the only one flagged as key, so rows are identified by the string id rather than a
         * generated number.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property ProductId = new Property(1, String.class, "productId", false, "PRODUCT_ID");
        public final static Property ProductCurriculumId = new Property(2, String.class, "productCurriculumId", false, "PRODUCT_CURRICULUM_ID");
        public final static Property CourseName = new Property(3, String.class, "courseName", false, "COURSE_NAME");
        public final static Property CourseImg = new Property(4, String.class, "courseImg", false, "COURSE_IMG");
        /**
         * A primitive long maps to an INTEGER NOT NULL column and is bound on every write, so an
         * unset expiry time is stored as 0, never as NULL.
         */
        public final static Property CourseExpiredTime = new Property(5, long.class, "courseExpiredTime", false, "COURSE_EXPIRED_TIME");
        public final static Property CreateTime = new Property(6, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(7, String.class, "userId", false, "USER_ID");
        /**
         * SkuId is an Integer, so its column stays nullable and a null skuId round-trips as null
         * instead of 0.
         */
        public final static Property SkuId = new Property(8, Integer.class, "skuId", false, "SKU_ID");
    }

    public ArkCourseInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors only hand their arguments to AbstractDao; this one also ties the DAO to a
     * DaoSession.
     */
    public ArkCourseInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so running it against
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns are listed in Property ordinal order, because readEntity reads by position
        // rather than by column name.
        db.execSQL("CREATE TABLE " + constraint + "\"ARK_COURSE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"PRODUCT_ID\" TEXT," + // 1: productId
                "\"PRODUCT_CURRICULUM_ID\" TEXT," + // 2: productCurriculumId
                "\"COURSE_NAME\" TEXT," + // 3: courseName
                "\"COURSE_IMG\" TEXT," + // 4: courseImg
                "\"COURSE_EXPIRED_TIME\" INTEGER NOT NULL," + // 5: courseExpiredTime
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 6: createTime
                "\"USER_ID\" TEXT," + // 7: userId
                "\"SKU_ID\" INTEGER);"); // 8: skuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, dropping a table that is not there makes execSQL fail; with it the
        // call does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARK_COURSE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n holds the column with ordinal n - 1; for example, skuId (ordinal 8) is bound to
     * parameter 9.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArkCourseInfo entity) {
        // Clearing resets every parameter to NULL first, so a field skipped below because it is
        // null is written as NULL rather than keeping a value left from an earlier bind on the
        // same statement.
        stmt.clearBindings();

        // An object field is bound only when it is non-null; left unbound, it stays NULL after
        // clearBindings, and the ID column rejects NULL through its NOT NULL constraint.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }

        String productCurriculumId = entity.getProductCurriculumId();
        if (productCurriculumId != null) {
            stmt.bindString(3, productCurriculumId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }

        String courseImg = entity.getCourseImg();
        if (courseImg != null) {
            stmt.bindString(5, courseImg);
        }
        // Both time fields are primitives, bound without a null check.
        stmt.bindLong(6, entity.getCourseExpiredTime());
        stmt.bindLong(7, entity.getCreateTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        // The null check comes before unboxing into bindLong, so a null skuId leaves parameter 9
        // NULL instead of throwing.
        Integer skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(9, skuId);
        }
    }

    /**
     * Binds exactly as the DatabaseStatement overload does, but for a plain Android
     * SQLiteStatement; the two must stay identical, or the same entity would be stored differently
     * depending on the path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArkCourseInfo entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String productId = entity.getProductId();
        if (productId != null) {
            stmt.bindString(2, productId);
        }

        String productCurriculumId = entity.getProductCurriculumId();
        if (productCurriculumId != null) {
            stmt.bindString(3, productCurriculumId);
        }

        String courseName = entity.getCourseName();
        if (courseName != null) {
            stmt.bindString(4, courseName);
        }

        String courseImg = entity.getCourseImg();
        if (courseImg != null) {
            stmt.bindString(5, courseImg);
        }
        stmt.bindLong(6, entity.getCourseExpiredTime());
        stmt.bindLong(7, entity.getCreateTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(8, userId);
        }
        Integer skuId = entity.getSkuId();
        if (skuId != null) {
            stmt.bindLong(9, skuId);
        }
    }

    /**
     * The id is column 0 of this table, so it sits at the cursor column where this table's columns
     * begin.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * offset is the cursor column where this table's columns begin, so the same code also works
     * when they come after other columns in a wider cursor.
     */
    @Override
    public ArkCourseInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns go through isNull so that SQL NULL becomes Java null; the two NOT NULL
        // time columns are read directly.
        ArkCourseInfo entity = new ArkCourseInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // productId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // productCurriculumId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // courseName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // courseImg
            cursor.getLong(offset + 5), // courseExpiredTime
            cursor.getLong(offset + 6), // createTime
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // userId
        );
        // The constructor called above takes only the first eight columns, so skuId at offset + 8
        // is filled in through its setter.
        entity.setSkuId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        return entity;
    }

    /**
     * Overwrites every field of an existing entity in place, using the same offsets as the
     * constructing readEntity, so the two must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ArkCourseInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProductId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setProductCurriculumId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCourseName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCourseImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCourseExpiredTime(cursor.getLong(offset + 5));
        entity.setCreateTime(cursor.getLong(offset + 6));
        entity.setUserId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSkuId(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
    }

    /**
     * The key is the TEXT id the entity already had before the insert, so SQLite's rowId is
     * ignored and the id is returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ArkCourseInfo entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity yields a null key rather than an exception.
     */
    @Override
    public String getKey(ArkCourseInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity whose id is null counts as having no key.
     */
    @Override
    public boolean hasKey(ArkCourseInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets greenDAO update and refresh rows of this table rather than treating
     * entities as insert-only.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
