/*
 * Maps ArkVideoInfo objects to the VIDEO_INFO table through greenDAO and answers the lookup of
 * videos by P_ID. Each Property ordinal is the column's position in three places: in CREATE TABLE,
 * in the cursor when reading (offset + ordinal), and, plus one, as the parameter index when
 * writing. Writes go through two bindValues overloads that must stay identical, reads go through
 * the two readEntity methods, and the key methods treat the TEXT id as the primary key while
 * ignoring SQLite's row id. The P_ID lookup builds its query on first use and keeps it in a field
 * shared by all callers, and each calling thread binds pId into its own copy.
 */
package com.obdevik.ccvideo.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.obdevik.ccvideo.download.bean.ArkVideoInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "VIDEO_INFO": downloaded videos and replays.
 */
public class ArkVideoInfoDao extends AbstractDao<ArkVideoInfo, String> {

    /**
     * Must stay equal to the quoted name in createTable and dropTable, which is also the name
     * ArkVideoInfo is mapped to.
     */
    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Properties of entity ArkVideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Twenty-nine properties, ordinals 0 to 28; Id is the only one flagged as primary key, so
         * each row is addressed by its string id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property CourseId = new Property(1, String.class, "courseId", false, "COURSE_ID");
        /**
         * PId's column, P_ID, is what the cached query at the end of this class filters on.
         */
        public final static Property PId = new Property(2, String.class, "pId", false, "P_ID");
        public final static Property VideoName = new Property(3, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property ChapterId = new Property(4, String.class, "chapterId", false, "CHAPTER_ID");
        public final static Property VideoId = new Property(5, String.class, "videoId", false, "VIDEO_ID");
        public final static Property Vid = new Property(6, String.class, "vid", false, "VID");
        /**
         * Status is kept as a string code, not a number, so comparisons against it are text
         * comparisons.
         */
        public final static Property Status = new Property(7, String.class, "status", false, "STATUS");
        /**
         * currentSize and totalSize are primitive longs with NOT NULL columns, so a row that has
         * not started yet stores 0 for both instead of NULL.
         */
        public final static Property CurrentSize = new Property(8, long.class, "currentSize", false, "CURRENT_SIZE");
        public final static Property TotalSize = new Property(9, long.class, "totalSize", false, "TOTAL_SIZE");
        public final static Property CreateTime = new Property(10, long.class, "createTime", false, "CREATE_TIME");
        public final static Property UserId = new Property(11, String.class, "userId", false, "USER_ID");
        /**
         * sort is a primitive long, so its column always holds a number, 0 when unset.
         */
        public final static Property Sort = new Property(12, long.class, "sort", false, "SORT");
        public final static Property VideType = new Property(13, String.class, "videType", false, "VIDE_TYPE");
        /**
         * pathType is stored as text and read back unchanged, so the string codes written here are
         * exactly what the path lookups later compare against.
         */
        public final static Property PathType = new Property(14, String.class, "pathType", false, "PATH_TYPE");
        /**
         * bitrate is a primitive int in an INTEGER NOT NULL column and defaults to 0.
         */
        public final static Property Bitrate = new Property(15, int.class, "bitrate", false, "BITRATE");
        public final static Property Path = new Property(16, String.class, "path", false, "PATH");
        public final static Property OfflinePackageUrl = new Property(17, String.class, "offlinePackageUrl", false, "OFFLINE_PACKAGE_URL");
        /**
         * The Integer properties, such as resourceId, resourceType, type, duration and
         * isOpenGroup, use nullable INTEGER columns, so an absent value comes back as null rather
         * than 0.
         */
        public final static Property ResourceId = new Property(18, Integer.class, "resourceId", false, "RESOURCE_ID");
        public final static Property ResourceName = new Property(19, String.class, "resourceName", false, "RESOURCE_NAME");
        public final static Property ResourceType = new Property(20, Integer.class, "resourceType", false, "RESOURCE_TYPE");
        public final static Property Type = new Property(21, Integer.class, "type", false, "TYPE");
        public final static Property TeacherIds = new Property(22, String.class, "teacherIds", false, "TEACHER_IDS");
        public final static Property RoomId = new Property(23, String.class, "roomId", false, "ROOM_ID");
        public final static Property Duration = new Property(24, Integer.class, "duration", false, "DURATION");
        public final static Property ImageUrl = new Property(25, String.class, "imageUrl", false, "IMAGE_URL");
        public final static Property ExpandParam1 = new Property(26, String.class, "expandParam1", false, "EXPAND_PARAM1");
        /**
         * The last two properties fall outside the entity's long constructor, which is why the
         * readers fill them through setters.
         */
        public final static Property ExpandParam2 = new Property(27, String.class, "expandParam2", false, "EXPAND_PARAM2");
        public final static Property IsOpenGroup = new Property(28, Integer.class, "isOpenGroup", false, "IS_OPEN_GROUP");
    }

    /**
     * Built once on the first call to _queryArkMenuInfo_VideoInfos and reused afterwards; it is
     * null until then.
     */
    private Query<ArkVideoInfo> arkMenuInfo_VideoInfosQuery;

    public ArkVideoInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Both constructors only pass their arguments to AbstractDao; this one also ties the DAO to a
     * DaoSession.
     */
    public ArkVideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement gains IF NOT EXISTS, so calling it when VIDEO_INFO
        // already exists changes nothing and does not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order must match the Property ordinals, because the readers take values by
        // position; for example, STATUS is column 7 and is read from offset + 7.
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL," + // 0: id
                "\"COURSE_ID\" TEXT," + // 1: courseId
                "\"P_ID\" TEXT," + // 2: pId
                "\"VIDEO_NAME\" TEXT," + // 3: videoName
                "\"CHAPTER_ID\" TEXT," + // 4: chapterId
                "\"VIDEO_ID\" TEXT," + // 5: videoId
                "\"VID\" TEXT," + // 6: vid
                "\"STATUS\" TEXT," + // 7: status
                "\"CURRENT_SIZE\" INTEGER NOT NULL," + // 8: currentSize
                "\"TOTAL_SIZE\" INTEGER NOT NULL," + // 9: totalSize
                "\"CREATE_TIME\" INTEGER NOT NULL," + // 10: createTime
                "\"USER_ID\" TEXT," + // 11: userId
                "\"SORT\" INTEGER NOT NULL," + // 12: sort
                "\"VIDE_TYPE\" TEXT," + // 13: videType
                "\"PATH_TYPE\" TEXT," + // 14: pathType
                "\"BITRATE\" INTEGER NOT NULL," + // 15: bitrate
                "\"PATH\" TEXT," + // 16: path
                "\"OFFLINE_PACKAGE_URL\" TEXT," + // 17: offlinePackageUrl
                "\"RESOURCE_ID\" INTEGER," + // 18: resourceId
                "\"RESOURCE_NAME\" TEXT," + // 19: resourceName
                "\"RESOURCE_TYPE\" INTEGER," + // 20: resourceType
                "\"TYPE\" INTEGER," + // 21: type
                "\"TEACHER_IDS\" TEXT," + // 22: teacherIds
                "\"ROOM_ID\" TEXT," + // 23: roomId
                "\"DURATION\" INTEGER," + // 24: duration
                "\"IMAGE_URL\" TEXT," + // 25: imageUrl
                "\"EXPAND_PARAM1\" TEXT," + // 26: expandParam1
                "\"EXPAND_PARAM2\" TEXT," + // 27: expandParam2
                "\"IS_OPEN_GROUP\" INTEGER);"); // 28: isOpenGroup
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without ifExists, execSQL fails when VIDEO_INFO is missing; with it, a missing table is
        // simply skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n gets the column with ordinal n - 1: id is parameter 1, status (ordinal 7)
     * parameter 8, and isOpenGroup (ordinal 28) parameter 29.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ArkVideoInfo entity) {
        // Clearing sets every parameter back to NULL, so any field skipped below because it is
        // null is stored as NULL, never as a value from an entity bound earlier on the same
        // statement.
        stmt.clearBindings();

        // Object fields are bound only when non-null; a null id leaves parameter 1 NULL, which the
        // NOT NULL primary key refuses.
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

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }

        // vid is bound as text at parameter 7, next to videoId at 6; the two are separate columns.
        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(7, vid);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        // The three primitive longs are bound unconditionally at parameters 9 to 11, so size and
        // time values of 0 are written as 0, not NULL.
        stmt.bindLong(9, entity.getCurrentSize());
        stmt.bindLong(10, entity.getTotalSize());
        stmt.bindLong(11, entity.getCreateTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
        // sort, ordinal 12, goes to parameter 13 without a null check because it is a primitive.
        stmt.bindLong(13, entity.getSort());

        String videType = entity.getVideType();
        if (videType != null) {
            stmt.bindString(14, videType);
        }

        String pathType = entity.getPathType();
        if (pathType != null) {
            stmt.bindString(15, pathType);
        }
        // bitrate, ordinal 15, goes to parameter 16; as a primitive it is written even when 0.
        stmt.bindLong(16, entity.getBitrate());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(17, path);
        }

        String offlinePackageUrl = entity.getOfflinePackageUrl();
        if (offlinePackageUrl != null) {
            stmt.bindString(18, offlinePackageUrl);
        }

        // Integer fields are unboxed into bindLong only after the null check, so a null resourceId
        // leaves parameter 19 NULL instead of throwing.
        Integer resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindLong(19, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(20, resourceName);
        }

        Integer resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindLong(21, resourceType);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(22, type);
        }

        String teacherIds = entity.getTeacherIds();
        if (teacherIds != null) {
            stmt.bindString(23, teacherIds);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(24, roomId);
        }

        // duration, ordinal 24, goes to parameter 25 when present.
        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(25, duration);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(26, imageUrl);
        }

        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(27, expandParam1);
        }
        // expandParam2 is read through the getter twice rather than stored in a local; it goes to
        // parameter 28 only when non-null.
        if (entity.getExpandParam2() != null) {
            stmt.bindString(28, entity.getExpandParam2());
        }
        // isOpenGroup, ordinal 28, is the last parameter, 29, and is unboxed only after the null
        // check.
        if (entity.getIsOpenGroup() != null) {
            stmt.bindLong(29, entity.getIsOpenGroup());
        }
    }

    /**
     * Binds the same way as the DatabaseStatement overload, but to a raw Android SQLiteStatement;
     * the two must change together, or rows written through one would differ from rows written
     * through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ArkVideoInfo entity) {
        // Clearing all parameters first turns every null field skipped below into a NULL column
        // value.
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

        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(5, chapterId);
        }

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(6, videoId);
        }

        String vid = entity.getVid();
        if (vid != null) {
            stmt.bindString(7, vid);
        }

        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(8, status);
        }
        stmt.bindLong(9, entity.getCurrentSize());
        stmt.bindLong(10, entity.getTotalSize());
        stmt.bindLong(11, entity.getCreateTime());

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(12, userId);
        }
        stmt.bindLong(13, entity.getSort());

        String videType = entity.getVideType();
        if (videType != null) {
            stmt.bindString(14, videType);
        }

        String pathType = entity.getPathType();
        if (pathType != null) {
            stmt.bindString(15, pathType);
        }
        stmt.bindLong(16, entity.getBitrate());

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(17, path);
        }

        String offlinePackageUrl = entity.getOfflinePackageUrl();
        if (offlinePackageUrl != null) {
            stmt.bindString(18, offlinePackageUrl);
        }

        Integer resourceId = entity.getResourceId();
        if (resourceId != null) {
            stmt.bindLong(19, resourceId);
        }

        String resourceName = entity.getResourceName();
        if (resourceName != null) {
            stmt.bindString(20, resourceName);
        }

        Integer resourceType = entity.getResourceType();
        if (resourceType != null) {
            stmt.bindLong(21, resourceType);
        }

        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(22, type);
        }

        String teacherIds = entity.getTeacherIds();
        if (teacherIds != null) {
            stmt.bindString(23, teacherIds);
        }

        String roomId = entity.getRoomId();
        if (roomId != null) {
            stmt.bindString(24, roomId);
        }

        Integer duration = entity.getDuration();
        if (duration != null) {
            stmt.bindLong(25, duration);
        }

        String imageUrl = entity.getImageUrl();
        if (imageUrl != null) {
            stmt.bindString(26, imageUrl);
        }

        String expandParam1 = entity.getExpandParam1();
        if (expandParam1 != null) {
            stmt.bindString(27, expandParam1);
        }
        if (entity.getExpandParam2() != null) {
            stmt.bindString(28, entity.getExpandParam2());
        }
        if (entity.getIsOpenGroup() != null) {
            stmt.bindLong(29, entity.getIsOpenGroup());
        }
    }

    /**
     * The id is column 0, so it is read from the first column of this table's block in the cursor.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * offset marks where this table's columns begin in the cursor, so every read is offset +
     * ordinal and still works when other columns come first.
     */
    @Override
    public ArkVideoInfo readEntity(Cursor cursor, int offset) {
        // The first 27 columns, ordinals 0 to 26, go into the entity's long constructor in ordinal
        // order; nullable columns are guarded by isNull so that SQL NULL becomes Java null, and
        // NOT NULL numbers are read directly.
        ArkVideoInfo entity = new ArkVideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // courseId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // videoName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // chapterId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // videoId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // status
            cursor.getLong(offset + 8), // currentSize
            cursor.getLong(offset + 9), // totalSize
            cursor.getLong(offset + 10), // createTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // userId
            cursor.getLong(offset + 12), // sort
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // videType
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // pathType
            cursor.getInt(offset + 15), // bitrate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // path
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // offlinePackageUrl
            cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18), // resourceId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // resourceName
            cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20), // resourceType
            cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21), // type
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // teacherIds
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // roomId
            cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24), // duration
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // imageUrl
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26) // expandParam1
        );
        // The constructor stops at expandParam1, so the last two columns, at offset + 27 and
        // offset + 28, are filled through setters.
        entity.setExpandParam2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // isNull is checked first because getInt would return 0 for a NULL column; this keeps null
        // (no value) apart from a stored 0.
        entity.setIsOpenGroup(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
        return entity;
    }

    /**
     * Overwrites all 29 fields of an existing entity in place, using the same offsets as the
     * constructing reader; the two readers must stay in step.
     */
    @Override
    public void readEntity(Cursor cursor, ArkVideoInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCourseId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChapterId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setVideoId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setVid(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Sizes and times come from NOT NULL columns, so they are read without a null check.
        entity.setCurrentSize(cursor.getLong(offset + 8));
        entity.setTotalSize(cursor.getLong(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setUserId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSort(cursor.getLong(offset + 12));
        entity.setVideType(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setPathType(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // bitrate is NOT NULL and read directly with getInt.
        entity.setBitrate(cursor.getInt(offset + 15));
        entity.setPath(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setOfflinePackageUrl(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // Nullable Integer columns go through isNull so that a NULL stays null instead of turning
        // into 0.
        entity.setResourceId(cursor.isNull(offset + 18) ? null : cursor.getInt(offset + 18));
        entity.setResourceName(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setResourceType(cursor.isNull(offset + 20) ? null : cursor.getInt(offset + 20));
        entity.setType(cursor.isNull(offset + 21) ? null : cursor.getInt(offset + 21));
        entity.setTeacherIds(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setRoomId(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setDuration(cursor.isNull(offset + 24) ? null : cursor.getInt(offset + 24));
        entity.setImageUrl(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setExpandParam1(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        // expandParam2 is set here like every other field, unlike the constructing reader, which
        // has to use setters only for the last two.
        entity.setExpandParam2(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        // The final column, offset + 28, fills isOpenGroup.
        entity.setIsOpenGroup(cursor.isNull(offset + 28) ? null : cursor.getInt(offset + 28));
    }

    /**
     * The key is the string id set before insert, so SQLite's rowId is ignored and the id is
     * returned unchanged.
     */
    @Override
    protected final String updateKeyAfterInsert(ArkVideoInfo entity, long rowId) {
        return entity.getId();
    }

    /**
     * A null entity gives a null key rather than an exception.
     */
    @Override
    public String getKey(ArkVideoInfo entity) {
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
    public boolean hasKey(ArkVideoInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets existing VIDEO_INFO rows be updated and refreshed from their entities.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** Internal query to resolve the "videoInfos" to-many relationship of ArkMenuInfo. */
    public List<ArkVideoInfo> _queryArkMenuInfo_VideoInfos(String pId) {
        // Locking on the DAO makes sure that two threads calling this for the first time build the
        // shared query only once.
        synchronized (this) {
            if (arkMenuInfo_VideoInfosQuery == null) {
                QueryBuilder<ArkVideoInfo> queryBuilder = queryBuilder();
                // eq(null) only reserves parameter 0; the real pId is set on each call below, so
                // the cached query is not tied to whichever pId came first.
                queryBuilder.where(Properties.PId.eq(null));
                arkMenuInfo_VideoInfosQuery = queryBuilder.build();
            }
        }
        // forCurrentThread hands this thread its own instance of the cached query, so setting the
        // parameter here does not change the pId another thread is using at the same time.
        Query<ArkVideoInfo> query = arkMenuInfo_VideoInfosQuery.forCurrentThread();
        // Parameter 0 is the P_ID placeholder created by the where clause above.
        query.setParameter(0, pId);
        // Runs the query and loads every row whose P_ID equals pId into a list, which is empty
        // when no row matches.
        return query.list();
    }

}
