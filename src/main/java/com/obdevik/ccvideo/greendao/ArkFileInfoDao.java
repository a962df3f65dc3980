/*
 * Maps ArkFileInfo handout records to the ARK_FILE_INFO table for greenDAO. Each Property ordinal
 * fixes one column's position in three places: in CREATE TABLE, in the cursor when reading (offset
 * + ordinal), and, plus one, as the bind index when writing. The two bindValues overloads write an
 * entity into an insert or update statement, the two readEntity methods build or refill an entity
 * from a cursor row, and the key methods use the TEXT id as primary key. Because every mapping
 * here is by position, a column change has to be made at the same index in the Properties, the
 * SQL, both binders and both readers.
 */
package com.obdevik.ccvideo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdevik.ccvideo.download.file.ArkFileInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ARK_FILE_INFO": downloaded handouts.
 */
public class ArkFileInfoDao extends AbstractDao<ArkFileInfo, String> {

    /**
     * Must stay equal to the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "ARK_FILE_INFO";

    /**
     * Properties of entity ArkFileInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; it is a TEXT column, so every row needs
         * a string id set before it is inserted.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CurriculumId = new Property(1, String.class, "curriculumId", false, "CURRICULUM_ID");
        /**
         * businessLineId and resourceGroupId are primitive ints, so their columns are INTEGER NOT
         * NULL and an unset value is stored as 0.
         */
        public final static Property BusinessLineId = new Property(2, int.class, "businessLineId", false, "BUSINESS_LINE_ID");
        /**
         * createTime is a String here, so it is stored as TEXT, not as a number.
         */
        public final static Property CreateTime = new Property(3, String.class, "createTime", false, "CREATE_TIME");
        public final static Property LectureUrl = new Property(4, String.class, "lectureUrl", false, "LECTURE_URL");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property ResourceGroupId = new Property(6, int.class, "resourceGroupId", false, "RESOURCE_GROUP_ID");
        public final static Property FilePath = new Property(7, String.class, "filePath", false, "FILE_PATH");
        public final static Property FileName = new Property(8, String.class, "fileName", false, "FILE_NAME");
        public final static Property UserId = new Property(9, String.class, "userId", false, "USER_ID");
        /**
         * fileSize is a primitive long with a NOT NULL column; it is written on every bind, 0
         * included.
         */
        public final static Property FileSize = new Property(10, long.class, "fileSize", false, "FILE_SIZE");
    }

    public ArkFileInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors only pass their arguments to AbstractDao; this one also ties the DAO to a
     * DaoSession.
     */
    public ArkFileInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement gains IF NOT EXISTS, so running it on a database that
        // already has the table leaves that table as it is instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here has to match the Property ordinals, because the readers below take
        // values by position rather than by name.
        db.execSQL("CREATE TABLE " + constraint + "\"ARK_FILE_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"CURRICULUM_ID\" TEXT," + // 1: curriculumId
                "\"BUSINESS_LINE_ID\" INTEGER NOT NULL," + // 2: businessLineId
                "\"CREATE_TIME\" TEXT," + // 3: createTime
                "\"LECTURE_URL\" TEXT," + // 4: lectureUrl
                "\"NAME\" TEXT," + // 5: name
                "\"RESOURCE_GROUP_ID\" INTEGER NOT NULL," + // 6: resourceGroupId
                "\"FILE_PATH\" TEXT," + // 7: filePath
                "\"FILE_NAME\" TEXT," + // 8: fileName
                "\"USER_ID\" TEXT," + // 9: userId
                "\"FILE_SIZE\" INTEGER NOT NULL);"); // 10: fileSize
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL fails when the table is missing; with it the drop does nothing
        // in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ARK_FILE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n takes the column with ordinal n - 1; for example, fileSize (ordinal 10) goes to
     * parameter 11 and curriculumId (ordinal 1) to parameter 2.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArkFileInfo entity) {
        // Resetting all parameters to NULL first means a null field skipped below is written as
        // NULL and never inherits a value bound for a previous entity on the same statement.
        stmt.clearBindings();

        // Strings are bound only when non-null; a null id leaves parameter 1 NULL, which the ID
        // column's NOT NULL constraint refuses.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String curriculumId = entity.getCurriculumId();
        if (curriculumId != null) {
            stmt.bindString(2, curriculumId);
        }
        // Primitive columns need no null check and are bound unconditionally, between the nullable
        // strings, so that the indexes stay in ordinal order.
        stmt.bindLong(3, entity.getBusinessLineId());

        // createTime is bound as text, since the entity keeps it as a String.
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String lectureUrl = entity.getLectureUrl();
        if (lectureUrl != null) {
            stmt.bindString(5, lectureUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        // resourceGroupId, ordinal 6, goes to parameter 7.
        stmt.bindLong(7, entity.getResourceGroupId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        // The last parameter, 11, matches the eleventh column in createTable.
        stmt.bindLong(11, entity.getFileSize());
    }

    /**
     * Same bindings as the DatabaseStatement overload, for a raw Android SQLiteStatement; any
     * change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArkFileInfo entity) {
        stmt.clearBindings();

        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }

        String curriculumId = entity.getCurriculumId();
        if (curriculumId != null) {
            stmt.bindString(2, curriculumId);
        }
        stmt.bindLong(3, entity.getBusinessLineId());

        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(4, createTime);
        }

        String lectureUrl = entity.getLectureUrl();
        if (lectureUrl != null) {
            stmt.bindString(5, lectureUrl);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }
        stmt.bindLong(7, entity.getResourceGroupId());

        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(8, filePath);
        }

        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(9, fileName);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(10, userId);
        }
        stmt.bindLong(11, entity.getFileSize());
    }

    /**
     * The id is column 0, so it is read from the first column of this table's block in the cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * offset marks where this table's columns begin in the cursor, so reading still works when
     * they follow other columns in a wider result.
     */
    @Override
    public ArkFileInfo readEntity(Cursor cursor, int offset) {
        // All eleven columns go straight into the all-fields constructor in ordinal order; the
        // nullable TEXT columns go through isNull so that SQL NULL becomes Java null.
        ArkFileInfo entity = new ArkFileInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // curriculumId
            cursor.getInt(offset + 2), // businessLineId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // createTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // lectureUrl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.getInt(offset + 6), // resourceGroupId
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // filePath
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fileName
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // userId
            cursor.getLong(offset + 10) // fileSize
        );
        // Unlike the other tables, no field is set after construction, because this constructor
        // covers every column.
        return entity;
    }

    /**
     * Refills an existing entity in place with the same offsets as the constructing reader; the
     * two readers must change together.
     */
    @Override
    public void readEntity(Cursor cursor, ArkFileInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCurriculumId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // The int columns are NOT NULL, so getInt is used without a null check.
        entity.setBusinessLineId(cursor.getInt(offset + 2));
        entity.setCreateTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLectureUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setResourceGroupId(cursor.getInt(offset + 6));
        entity.setFilePath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFileName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUserId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setFileSize(cursor.getLong(offset + 10));
    }

    /**
     * The key is the string id set before the insert, so SQLite's rowId is not used and the
     * entity's id is returned as it is.
     */
    @Override
    protected final String updateKeyAfterInsert(ArkFileInfo entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(ArkFileInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * An entity with a null id counts as keyless.
     */
    @Override
    public boolean hasKey(ArkFileInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows existing rows of this table to be updated and refreshed from their
     * entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
