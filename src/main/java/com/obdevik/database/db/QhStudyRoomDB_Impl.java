/*
 * Implements the concrete Room database over SQLite for seven tables: video study records, e-book
 * study records, e-book user operations, and a course catalog of courses, curricula, nodes and
 * node resources, at schema version 3. createOpenHelper passes a RoomOpenHelper delegate that
 * creates, drops, validates and opens the schema when Room creates, upgrades or opens the file.
 * onOpen stores the live database and starts invalidation tracking before user callbacks run. The
 * same seven table names appear in the create, drop, validation, invalidation and clear steps, so
 * a table change must be mirrored in each. DAO accessors build each implementation once, lock on
 * this instance, and hand it the database.
 */
package com.obdevik.database.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.obdevik.database.dao.CourseInfoCurriculumDao;
import com.obdevik.database.dao.CourseInfoCurriculumDao_Impl;
import com.obdevik.database.dao.CourseInfoNodeDao;
import com.obdevik.database.dao.CourseInfoNodeDao_Impl;
import com.obdevik.database.dao.CourseInfoNodeResourceDao;
import com.obdevik.database.dao.CourseInfoNodeResourceDao_Impl;
import com.obdevik.database.dao.CourseInformationDao;
import com.obdevik.database.dao.CourseInformationDao_Impl;
import com.obdevik.database.dao.EBookLearnRecordDao;
import com.obdevik.database.dao.EBookLearnRecordDao_Impl;
import com.obdevik.database.dao.EBookUserOperateRecordDao;
import com.obdevik.database.dao.EBookUserOperateRecordDao_Impl;
import com.obdevik.database.dao.VideoLearnRecordDao;
import com.obdevik.database.dao.VideoLearnRecordDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final concrete subclass of QhStudyRoomDB; RoomDatabase calls the protected hooks below,
 * createOpenHelper and createInvalidationTracker, while it initializes, and the DAO accessors at
 * the end implement the base type's abstract methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QhStudyRoomDB_Impl extends QhStudyRoomDB {
  // Cached DAO, null until the first call to videoLearnRecordDao. It is volatile so that a thread
  // reading it outside the lock sees either null or a fully constructed instance, never a
  // half-built one.
  private volatile VideoLearnRecordDao _videoLearnRecordDao;

  // Lazily built e-book study record DAO, cached the same way as the video DAO field.
  private volatile EBookLearnRecordDao _eBookLearnRecordDao;

  // Lazily built e-book user operation DAO; volatile for the same unlocked-read reason as the
  // fields above.
  private volatile EBookUserOperateRecordDao _eBookUserOperateRecordDao;

  // Lazily built course information DAO, set at most once under the instance lock.
  private volatile CourseInformationDao _courseInformationDao;

  // Lazily built curriculum DAO, set at most once under the instance lock.
  private volatile CourseInfoCurriculumDao _courseInfoCurriculumDao;

  // Lazily built catalog node DAO, set at most once under the instance lock.
  private volatile CourseInfoNodeDao _courseInfoNodeDao;

  // Lazily built node resource DAO, set at most once under the instance lock.
  private volatile CourseInfoNodeResourceDao _courseInfoNodeResourceDao;

  // Builds the SQLite open helper that owns the database file: the schema callbacks are wrapped in
  // a RoomOpenHelper, that callback goes into a SupportSQLiteOpenHelper configuration, and the
  // factory taken from the Room configuration turns it into the helper that is returned.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built with schema version 3, which RoomOpenHelper compares with the version
    // stored in the file to choose between create, upgrade and plain open. The first hash string
    // after the delegate is the identity that must equal the value createAllTables writes into
    // room_master_table; if they differ on open, Room rejects the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      // Runs only when the file has no schema yet, or right after dropAllTables in a destructive
      // migration. Each statement uses IF NOT EXISTS, so an object that already exists is skipped
      // rather than causing a failure. Any column, type, nullability, default or index change here
      // must be made identically in onValidateSchema, or validation will fail.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite record the highest id used in sqlite_sequence, so ids are
        // never reused, even after rows are deleted. updateTimeLong is the only column with a
        // DEFAULT, so an insert that leaves it out stores 0. chapterName, ua, updateTime and
        // createTime are the only nullable columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `video_study_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `company` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `userProductId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productSkuId` INTEGER NOT NULL, `curriculumId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `chapterName` TEXT, `isDrag` INTEGER NOT NULL, `position` INTEGER NOT NULL, `videoTotalTime` INTEGER NOT NULL, `reportTime` INTEGER NOT NULL, `source` INTEGER NOT NULL, `sourceType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `learnProgress` REAL NOT NULL, `ua` TEXT, `updateTimeLong` INTEGER NOT NULL DEFAULT 0, `updateTime` TEXT, `createTime` TEXT, `upload` INTEGER NOT NULL)");
        // Every column is NOT NULL, so inserting a null chapter name fails with a constraint error
        // instead of storing null.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EBookStudyRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProductId` INTEGER NOT NULL, `lastLearningChapterId` INTEGER NOT NULL, `lastEbookChapterModelId` INTEGER NOT NULL, `lastStudyContentIndex` INTEGER NOT NULL, `lastLearnEbookChapterName` TEXT NOT NULL, `uploadTime` INTEGER NOT NULL, `upload` INTEGER NOT NULL)");
        // Also fully NOT NULL, including the five TEXT columns (contentStyle, selectedContent,
        // note, deleteIds and a null-free id), so each of them needs a non-null string on insert.
        db.execSQL("CREATE TABLE IF NOT EXISTS `EBookUserOperateRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userProductId` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `chapterId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `contentStyle` TEXT NOT NULL, `offsetEnd` INTEGER NOT NULL, `offsetStart` INTEGER NOT NULL, `selectedContent` TEXT NOT NULL, `note` TEXT NOT NULL, `type` INTEGER NOT NULL, `batchId` INTEGER NOT NULL, `deleteIds` TEXT NOT NULL, `upload` INTEGER NOT NULL)");
        // id is a plain INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid and its
        // value comes from the inserted row; a second row with the same id conflicts on the key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_information` (`aiCompanionUrl` TEXT NOT NULL, `classHHour` INTEGER NOT NULL, `completeHour` REAL NOT NULL, `deadlineTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `lastLearningChapterId` INTEGER NOT NULL, `lastLearningChapterName` TEXT NOT NULL, `learnProgress` REAL NOT NULL, `productCategoryName` TEXT NOT NULL, `productCurriculumId` INTEGER NOT NULL, `productId` INTEGER NOT NULL, `productName` TEXT NOT NULL, `skuId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `downloadTime` INTEGER NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed on a caller-supplied integer id, like course_information, with every column NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_information_curriculum` (`applicableYear` TEXT NOT NULL, `businessLineId` INTEGER NOT NULL, `businessLineName` TEXT NOT NULL, `company` INTEGER NOT NULL, `completeHour` REAL NOT NULL, `id` INTEGER NOT NULL, `isExistsSnapshot` INTEGER NOT NULL, `isSubtitleEnabled` INTEGER NOT NULL, `isSummaryEnabled` INTEGER NOT NULL, `name` TEXT NOT NULL, `processStatus` INTEGER NOT NULL, `resourceGroupId` INTEGER NOT NULL, `resourceGroupName` TEXT NOT NULL, `status` INTEGER NOT NULL, `totalHour` INTEGER NOT NULL, `videoSource` INTEGER NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Catalog nodes refer to their parent only through the integer parentId; no foreign key is
        // declared, so SQLite does not check that the parent row exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_information_node` (`containLearningForm` INTEGER NOT NULL, `createTime` TEXT NOT NULL, `id` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL, `isHide` INTEGER NOT NULL, `learningForm` INTEGER NOT NULL, `name` TEXT NOT NULL, `nodeNo` TEXT NOT NULL, `nodePublishStatus` INTEGER NOT NULL, `parentId` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `studyResourceType` INTEGER NOT NULL, `type` INTEGER NOT NULL, `updateTime` TEXT NOT NULL, `userProductId` INTEGER NOT NULL, `productCurriculumId` INTEGER NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Non-unique index on parentId, used when looking up the children of a node; its name must
        // match the expected Index in onValidateSchema.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_information_node_parentId` ON `course_information_node` (`parentId`)");
        // Unlike the other tables, id is TEXT, so the primary key is a separate unique key and not
        // a rowid alias. Most descriptive columns here allow NULL; only the key, parentId,
        // resourceId, resourceName, resourceType, type and the six download and extra columns are
        // NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `course_information_node_resource` (`id` TEXT NOT NULL, `canDelete` INTEGER, `clientReplayStatus` INTEGER, `duration` INTEGER, `endTime` TEXT, `startTime` TEXT, `faceToFaceStatus` INTEGER, `h5JumpUrl` TEXT, `imageUrl` TEXT, `isAllowAudition` INTEGER, `isCommentGroup` INTEGER, `isCreateReplay` INTEGER, `isJumpUrl` INTEGER, `isProvideReplay` INTEGER, `isShowReplay` INTEGER, `learningForm` INTEGER, `lectureUrl` TEXT, `parentId` INTEGER NOT NULL, `pcJumpUrl` TEXT, `resourceId` INTEGER NOT NULL, `resourceName` TEXT NOT NULL, `resourceSource` INTEGER, `resourceStatus` INTEGER, `resourceType` INTEGER NOT NULL, `roomId` TEXT, `size` INTEGER, `teacherIds` TEXT, `templateType` INTEGER, `type` INTEGER NOT NULL, `vid` TEXT, `downloadTime` INTEGER NOT NULL, `pathType` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `downloadStatus` INTEGER NOT NULL, `downloadPath` TEXT NOT NULL, `extra` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Index for looking up resources by the node they hang under.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_information_node_resource_parentId` ON `course_information_node_resource` (`parentId`)");
        // Index for looking up rows by resourceId; it is non-unique, so several rows may share a
        // resourceId.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_information_node_resource_resourceId` ON `course_information_node_resource` (`resourceId`)");
        // Composite index with parentId first, so it serves filters on parentId together with
        // resourceType, in that column order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_course_information_node_resource_parentId_resourceType` ON `course_information_node_resource` (`parentId`, `resourceType`)");
        // Room's bookkeeping table, holding the schema identity hash that RoomOpenHelper reads and
        // checks every time the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps exactly one identity row, which is
        // overwritten instead of duplicated when the schema is recreated.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b24aeedb2e6af76b1e857818cbe316c9')");
      }

      // Used during a destructive migration: it deletes every entity table, and SQLite deletes
      // each table's indexes with it. room_master_table is kept, and its row is rewritten when
      // createAllTables runs afterwards.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // No foreign keys are declared, so the order of these drops does not matter.
        db.execSQL("DROP TABLE IF EXISTS `video_study_record`");
        db.execSQL("DROP TABLE IF EXISTS `EBookStudyRecord`");
        db.execSQL("DROP TABLE IF EXISTS `EBookUserOperateRecord`");
        db.execSQL("DROP TABLE IF EXISTS `course_information`");
        db.execSQL("DROP TABLE IF EXISTS `course_information_curriculum`");
        db.execSQL("DROP TABLE IF EXISTS `course_information_node`");
        db.execSQL("DROP TABLE IF EXISTS `course_information_node_resource`");
        // Reading mCallbacks into a local once means a later reassignment of the field cannot slip
        // a null in between the null check and the loop.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Listeners are told after the tables are gone and before createAllTables rebuilds
            // them, so any data the app keeps elsewhere can be reset then.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called only once the tables exist for the first time; it just forwards to the registered
      // RoomDatabase callbacks, which therefore see an empty schema.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Same snapshot-then-check pattern as in dropAllTables; a null list simply means no
        // callbacks were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Called on every open, after identity and schema checks have passed.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The open database is stored before anything else, because both the invalidation tracker
        // and user callbacks run their statements through the RoomDatabase.
        mDatabase = db;
        // Tracking is set up before user onOpen callbacks, so any writes those callbacks make are
        // already reported to observers.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Runs before any migration step. It drops the FTS content-sync triggers found under Room's
      // naming prefix so migrations can change tables freely; no FTS tables are declared here, so
      // there is nothing for it to drop.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Library helper that finds triggers by name in sqlite_master and drops them.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing has to be rebuilt after migration, because onPreMigrate removed no triggers
      // belonging to this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks the seven tables one by one against the layout this code expects: an expected
      // TableInfo is built, the actual one is read from the open database, and the two are
      // compared. The first mismatch returns a failure at once, so tables after it are not
      // checked; success is returned only after all seven match. Room calls this after migrations
      // and whenever the identity row cannot be used.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // The initial capacity of 22 equals the number of columns in video_study_record; the map
        // is keyed by column name, so the order of the put calls does not matter.
        final HashMap<String, TableInfo.Column> _columnsVideoStudyRecord = new HashMap<String, TableInfo.Column>(22);
        // Column arguments are the name, declared type, not-null flag, primary key position,
        // default value and origin. Position 1 marks id as the first and only key column, while 0
        // on every other column means it is not part of the key.
        _columnsVideoStudyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("company", new TableInfo.Column("company", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("userProductId", new TableInfo.Column("userProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("productSkuId", new TableInfo.Column("productSkuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("curriculumId", new TableInfo.Column("curriculumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The not-null flag false matches the DDL, where chapterName has no NOT NULL clause;
        // flipping one side and not the other makes validation fail.
        _columnsVideoStudyRecord.put("chapterName", new TableInfo.Column("chapterName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("isDrag", new TableInfo.Column("isDrag", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("videoTotalTime", new TableInfo.Column("videoTotalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("reportTime", new TableInfo.Column("reportTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("sourceType", new TableInfo.Column("sourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("learnProgress", new TableInfo.Column("learnProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("ua", new TableInfo.Column("ua", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default "0" mirrors DEFAULT 0 in the CREATE statement; a live column
        // carrying a different default makes this table fail to validate.
        _columnsVideoStudyRecord.put("updateTimeLong", new TableInfo.Column("updateTimeLong", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("updateTime", new TableInfo.Column("updateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoStudyRecord.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets state that this table has no foreign keys and no indexes, so a stray index
        // added to the live table would make it differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoStudyRecord = new TableInfo("video_study_record", _columnsVideoStudyRecord, _foreignKeysVideoStudyRecord, _indicesVideoStudyRecord);
        final TableInfo _existingVideoStudyRecord = TableInfo.read(db, "video_study_record");
        // TableInfo equality compares the name, the column map, the foreign keys and the indexes,
        // so one changed column is enough to fail.
        if (!_infoVideoStudyRecord.equals(_existingVideoStudyRecord)) {
          // The failure message names the table and its entity class, then prints the expected and
          // found descriptions so the differing column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "video_study_record(com.obdevik.database.entity.study.VideoStudyRecord).\n"
                  + " Expected:\n" + _infoVideoStudyRecord + "\n"
                  + " Found:\n" + _existingVideoStudyRecord);
        }
        // Capacity 8 equals EBookStudyRecord's column count.
        final HashMap<String, TableInfo.Column> _columnsEBookStudyRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsEBookStudyRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStudyRecord.put("userProductId", new TableInfo.Column("userProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStudyRecord.put("lastLearningChapterId", new TableInfo.Column("lastLearningChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStudyRecord.put("lastEbookChapterModelId", new TableInfo.Column("lastEbookChapterModelId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStudyRecord.put("lastStudyContentIndex", new TableInfo.Column("lastStudyContentIndex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Marked not-null, matching the NOT NULL TEXT column in the DDL.
        _columnsEBookStudyRecord.put("lastLearnEbookChapterName", new TableInfo.Column("lastLearnEbookChapterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStudyRecord.put("uploadTime", new TableInfo.Column("uploadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookStudyRecord.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEBookStudyRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEBookStudyRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEBookStudyRecord = new TableInfo("EBookStudyRecord", _columnsEBookStudyRecord, _foreignKeysEBookStudyRecord, _indicesEBookStudyRecord);
        final TableInfo _existingEBookStudyRecord = TableInfo.read(db, "EBookStudyRecord");
        if (!_infoEBookStudyRecord.equals(_existingEBookStudyRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "EBookStudyRecord(com.obdevik.database.entity.study.EBookStudyRecord).\n"
                  + " Expected:\n" + _infoEBookStudyRecord + "\n"
                  + " Found:\n" + _existingEBookStudyRecord);
        }
        // Capacity 15 equals EBookUserOperateRecord's column count.
        final HashMap<String, TableInfo.Column> _columnsEBookUserOperateRecord = new HashMap<String, TableInfo.Column>(15);
        _columnsEBookUserOperateRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("userProductId", new TableInfo.Column("userProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("chapterId", new TableInfo.Column("chapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("contentId", new TableInfo.Column("contentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("contentStyle", new TableInfo.Column("contentStyle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("offsetEnd", new TableInfo.Column("offsetEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("offsetStart", new TableInfo.Column("offsetStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("selectedContent", new TableInfo.Column("selectedContent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("batchId", new TableInfo.Column("batchId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("deleteIds", new TableInfo.Column("deleteIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEBookUserOperateRecord.put("upload", new TableInfo.Column("upload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indexes are expected on this table either.
        final HashSet<TableInfo.ForeignKey> _foreignKeysEBookUserOperateRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEBookUserOperateRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEBookUserOperateRecord = new TableInfo("EBookUserOperateRecord", _columnsEBookUserOperateRecord, _foreignKeysEBookUserOperateRecord, _indicesEBookUserOperateRecord);
        final TableInfo _existingEBookUserOperateRecord = TableInfo.read(db, "EBookUserOperateRecord");
        if (!_infoEBookUserOperateRecord.equals(_existingEBookUserOperateRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "EBookUserOperateRecord(com.obdevik.database.entity.study.EBookUserOperateRecord).\n"
                  + " Expected:\n" + _infoEBookUserOperateRecord + "\n"
                  + " Found:\n" + _existingEBookUserOperateRecord);
        }
        // Capacity 17 equals course_information's column count. id is added fifth, but its key
        // position of 1 is what marks it as the primary key.
        final HashMap<String, TableInfo.Column> _columnsCourseInformation = new HashMap<String, TableInfo.Column>(17);
        _columnsCourseInformation.put("aiCompanionUrl", new TableInfo.Column("aiCompanionUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("classHHour", new TableInfo.Column("classHHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("completeHour", new TableInfo.Column("completeHour", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("deadlineTime", new TableInfo.Column("deadlineTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("lastLearningChapterId", new TableInfo.Column("lastLearningChapterId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("lastLearningChapterName", new TableInfo.Column("lastLearningChapterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("learnProgress", new TableInfo.Column("learnProgress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("productCategoryName", new TableInfo.Column("productCategoryName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("productCurriculumId", new TableInfo.Column("productCurriculumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("productId", new TableInfo.Column("productId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("productName", new TableInfo.Column("productName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("skuId", new TableInfo.Column("skuId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformation.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The course table has no foreign keys or indexes beyond its primary key.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseInformation = new TableInfo("course_information", _columnsCourseInformation, _foreignKeysCourseInformation, _indicesCourseInformation);
        final TableInfo _existingCourseInformation = TableInfo.read(db, "course_information");
        if (!_infoCourseInformation.equals(_existingCourseInformation)) {
          return new RoomOpenHelper.ValidationResult(false, "course_information(com.obdevik.database.entity.catalog.CourseInformation).\n"
                  + " Expected:\n" + _infoCourseInformation + "\n"
                  + " Found:\n" + _existingCourseInformation);
        }
        // Capacity 17 equals the curriculum table's column count; every column here is not-null.
        final HashMap<String, TableInfo.Column> _columnsCourseInformationCurriculum = new HashMap<String, TableInfo.Column>(17);
        _columnsCourseInformationCurriculum.put("applicableYear", new TableInfo.Column("applicableYear", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("businessLineId", new TableInfo.Column("businessLineId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("businessLineName", new TableInfo.Column("businessLineName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("company", new TableInfo.Column("company", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("completeHour", new TableInfo.Column("completeHour", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The primary key is the caller-supplied id at key position 1.
        _columnsCourseInformationCurriculum.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("isExistsSnapshot", new TableInfo.Column("isExistsSnapshot", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("isSubtitleEnabled", new TableInfo.Column("isSubtitleEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("isSummaryEnabled", new TableInfo.Column("isSummaryEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("processStatus", new TableInfo.Column("processStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("resourceGroupId", new TableInfo.Column("resourceGroupId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("resourceGroupName", new TableInfo.Column("resourceGroupName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("totalHour", new TableInfo.Column("totalHour", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("videoSource", new TableInfo.Column("videoSource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationCurriculum.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseInformationCurriculum = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseInformationCurriculum = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseInformationCurriculum = new TableInfo("course_information_curriculum", _columnsCourseInformationCurriculum, _foreignKeysCourseInformationCurriculum, _indicesCourseInformationCurriculum);
        final TableInfo _existingCourseInformationCurriculum = TableInfo.read(db, "course_information_curriculum");
        if (!_infoCourseInformationCurriculum.equals(_existingCourseInformationCurriculum)) {
          return new RoomOpenHelper.ValidationResult(false, "course_information_curriculum(com.obdevik.database.entity.catalog.CourseInfoCurriculum).\n"
                  + " Expected:\n" + _infoCourseInformationCurriculum + "\n"
                  + " Found:\n" + _existingCourseInformationCurriculum);
        }
        // Capacity 17 equals the node table's column count.
        final HashMap<String, TableInfo.Column> _columnsCourseInformationNode = new HashMap<String, TableInfo.Column>(17);
        _columnsCourseInformationNode.put("containLearningForm", new TableInfo.Column("containLearningForm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("isHide", new TableInfo.Column("isHide", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("learningForm", new TableInfo.Column("learningForm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("nodeNo", new TableInfo.Column("nodeNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("nodePublishStatus", new TableInfo.Column("nodePublishStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("sort", new TableInfo.Column("sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("studyResourceType", new TableInfo.Column("studyResourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("updateTime", new TableInfo.Column("updateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("userProductId", new TableInfo.Column("userProductId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("productCurriculumId", new TableInfo.Column("productCurriculumId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNode.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseInformationNode = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 1: the only expected index on this table is the one on parentId.
        final HashSet<TableInfo.Index> _indicesCourseInformationNode = new HashSet<TableInfo.Index>(1);
        // Index arguments are the name, the unique flag (false), the column list and one sort
        // order per column; each must match what SQLite reports for the index created in
        // createAllTables.
        _indicesCourseInformationNode.add(new TableInfo.Index("index_course_information_node_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        final TableInfo _infoCourseInformationNode = new TableInfo("course_information_node", _columnsCourseInformationNode, _foreignKeysCourseInformationNode, _indicesCourseInformationNode);
        final TableInfo _existingCourseInformationNode = TableInfo.read(db, "course_information_node");
        if (!_infoCourseInformationNode.equals(_existingCourseInformationNode)) {
          return new RoomOpenHelper.ValidationResult(false, "course_information_node(com.obdevik.database.entity.catalog.CourseInfoNode).\n"
                  + " Expected:\n" + _infoCourseInformationNode + "\n"
                  + " Found:\n" + _existingCourseInformationNode);
        }
        // Capacity 36 equals the node resource column count, the widest table in the schema.
        final HashMap<String, TableInfo.Column> _columnsCourseInformationNodeResource = new HashMap<String, TableInfo.Column>(36);
        // A TEXT column at key position 1, matching PRIMARY KEY(`id`) on a TEXT id in the DDL.
        _columnsCourseInformationNodeResource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Not-null false: this and the other nullable columns here were created without NOT NULL,
        // so they may hold SQL NULL.
        _columnsCourseInformationNodeResource.put("canDelete", new TableInfo.Column("canDelete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("clientReplayStatus", new TableInfo.Column("clientReplayStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("faceToFaceStatus", new TableInfo.Column("faceToFaceStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("h5JumpUrl", new TableInfo.Column("h5JumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("isAllowAudition", new TableInfo.Column("isAllowAudition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("isCommentGroup", new TableInfo.Column("isCommentGroup", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("isCreateReplay", new TableInfo.Column("isCreateReplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("isJumpUrl", new TableInfo.Column("isJumpUrl", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("isProvideReplay", new TableInfo.Column("isProvideReplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("isShowReplay", new TableInfo.Column("isShowReplay", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("learningForm", new TableInfo.Column("learningForm", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("lectureUrl", new TableInfo.Column("lectureUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // parentId is required, unlike most columns in this table, and it is covered by two of the
        // three indexes.
        _columnsCourseInformationNodeResource.put("parentId", new TableInfo.Column("parentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("pcJumpUrl", new TableInfo.Column("pcJumpUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resourceId is required and has its own index.
        _columnsCourseInformationNodeResource.put("resourceId", new TableInfo.Column("resourceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("resourceName", new TableInfo.Column("resourceName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("resourceSource", new TableInfo.Column("resourceSource", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("resourceStatus", new TableInfo.Column("resourceStatus", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // resourceType is required and is the second column of the composite index.
        _columnsCourseInformationNodeResource.put("resourceType", new TableInfo.Column("resourceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("roomId", new TableInfo.Column("roomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("size", new TableInfo.Column("size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("teacherIds", new TableInfo.Column("teacherIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("templateType", new TableInfo.Column("templateType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("vid", new TableInfo.Column("vid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This and the four download columns after it, plus extra, are all not-null, matching the
        // DDL.
        _columnsCourseInformationNodeResource.put("downloadTime", new TableInfo.Column("downloadTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("pathType", new TableInfo.Column("pathType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("downloadStatus", new TableInfo.Column("downloadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("downloadPath", new TableInfo.Column("downloadPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCourseInformationNodeResource.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseInformationNodeResource = new HashSet<TableInfo.ForeignKey>(0);
        // Capacity 3: the two single-column indexes and the composite one.
        final HashSet<TableInfo.Index> _indicesCourseInformationNodeResource = new HashSet<TableInfo.Index>(3);
        _indicesCourseInformationNodeResource.add(new TableInfo.Index("index_course_information_node_resource_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
        _indicesCourseInformationNodeResource.add(new TableInfo.Index("index_course_information_node_resource_resourceId", false, Arrays.asList("resourceId"), Arrays.asList("ASC")));
        // The column list and order list line up by position: parentId ASC, then resourceType ASC,
        // the same order as in the CREATE INDEX statement.
        _indicesCourseInformationNodeResource.add(new TableInfo.Index("index_course_information_node_resource_parentId_resourceType", false, Arrays.asList("parentId", "resourceType"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoCourseInformationNodeResource = new TableInfo("course_information_node_resource", _columnsCourseInformationNodeResource, _foreignKeysCourseInformationNodeResource, _indicesCourseInformationNodeResource);
        final TableInfo _existingCourseInformationNodeResource = TableInfo.read(db, "course_information_node_resource");
        // A mismatch in any of the 36 columns or any of the three indexes lands here.
        if (!_infoCourseInformationNodeResource.equals(_existingCourseInformationNodeResource)) {
          return new RoomOpenHelper.ValidationResult(false, "course_information_node_resource(com.obdevik.database.entity.catalog.CourseInfoNodeResource).\n"
                  + " Expected:\n" + _infoCourseInformationNodeResource + "\n"
                  + " Found:\n" + _existingCourseInformationNodeResource);
        }
        // Reached only when all seven tables matched; a null message is fine on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b24aeedb2e6af76b1e857818cbe316c9", "d9ee888649cb5b14b480c600715dee8c");
    // The Room configuration's context, database name and the RoomOpenHelper callback are combined
    // into the configuration that the SQLite helper will use. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The concrete helper comes from whatever factory the Room configuration carries, so the
    // SQLite implementation can be swapped without changing this method.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Builds the tracker that watches these seven tables for writes and notifies observers; a table
  // left out of the list would never trigger notifications.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS tables exist, so no shadow table has to be mapped to a user-facing
    // table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views whose underlying tables need tracking.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "video_study_record","EBookStudyRecord","EBookUserOperateRecord","course_information","course_information_curriculum","course_information_node","course_information_node_resource");
  }

  // Empties every entity table in one transaction, then checkpoints the WAL and compacts the file.
  // Row deletes do not reset sqlite_sequence, so the three AUTOINCREMENT tables continue numbering
  // above their old maximum id afterwards.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the database was configured to allow
    // main-thread queries, because the deletes and VACUUM can take a long time.
    super.assertNotMainThread();
    // Opening a writable handle here may create or migrate the file on first use.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction: either every table is emptied or, if a statement
      // throws, none of them are.
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the table, its indexes and the
      // room_master_table row, so the schema stays valid.
      _db.execSQL("DELETE FROM `video_study_record`");
      _db.execSQL("DELETE FROM `EBookStudyRecord`");
      _db.execSQL("DELETE FROM `EBookUserOperateRecord`");
      _db.execSQL("DELETE FROM `course_information`");
      _db.execSQL("DELETE FROM `course_information_curriculum`");
      _db.execSQL("DELETE FROM `course_information_node`");
      _db.execSQL("DELETE FROM `course_information_node_resource`");
      // Without this mark, endTransaction would roll the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so it is closed on both success and failure; on failure
      // the deletes are rolled back.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the cursor is closed at
      // once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction, so when the caller had an outer transaction
      // open it stays active here and compaction is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the file to give back the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the type converter classes its implementation declares as needed;
  // RoomDatabase uses the map to check that converters supplied through the builder cover every
  // DAO.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // One entry per DAO, seven in all, each taken from the static list in that DAO's
    // implementation.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VideoLearnRecordDao.class, VideoLearnRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EBookLearnRecordDao.class, EBookLearnRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EBookUserOperateRecordDao.class, EBookUserOperateRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseInformationDao.class, CourseInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseInfoCurriculumDao.class, CourseInfoCurriculumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseInfoNodeDao.class, CourseInfoNodeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CourseInfoNodeResourceDao.class, CourseInfoNodeResourceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no auto-migration requires a spec class.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Being empty, nothing has to be supplied through the builder for auto-migrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns no auto-migrations, so moving an older file up to version 3 depends on migrations
  // added to the builder or on a destructive fallback.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // The spec map argument is ignored because the list is always empty.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked lazy creation: the volatile read returns the cached DAO without locking once it
  // exists; otherwise the lock on this database is taken and the field is checked again, so two
  // racing first calls still create just one instance.
  @Override
  public VideoLearnRecordDao videoLearnRecordDao() {
    if (_videoLearnRecordDao != null) {
      return _videoLearnRecordDao;
    } else {
      // Every DAO accessor locks the same monitor, so first-time creation of different DAOs is
      // serialized across threads.
      synchronized(this) {
        if(_videoLearnRecordDao == null) {
          // The DAO gets this database, which it uses to run its statements and transactions.
          _videoLearnRecordDao = new VideoLearnRecordDao_Impl(this);
        }
        return _videoLearnRecordDao;
      }
    }
  }

  // Same double-checked pattern, returning the single EBookLearnRecordDao_Impl for this database.
  @Override
  public EBookLearnRecordDao bookLearnRecordDao() {
    if (_eBookLearnRecordDao != null) {
      return _eBookLearnRecordDao;
    } else {
      synchronized(this) {
        // Re-check under the lock, because another thread may have set the field after the
        // unlocked read.
        if(_eBookLearnRecordDao == null) {
          _eBookLearnRecordDao = new EBookLearnRecordDao_Impl(this);
        }
        return _eBookLearnRecordDao;
      }
    }
  }

  // Same pattern for the e-book operation DAO; once built, the cached instance is returned on
  // every call.
  @Override
  public EBookUserOperateRecordDao bookUserOperateRecordDao() {
    if (_eBookUserOperateRecordDao != null) {
      return _eBookUserOperateRecordDao;
    } else {
      synchronized(this) {
        // Re-check inside the lock, so exactly one instance is constructed.
        if(_eBookUserOperateRecordDao == null) {
          _eBookUserOperateRecordDao = new EBookUserOperateRecordDao_Impl(this);
        }
        return _eBookUserOperateRecordDao;
      }
    }
  }

  // Same pattern for the course information DAO.
  @Override
  public CourseInformationDao courseInformationDao() {
    if (_courseInformationDao != null) {
      return _courseInformationDao;
    } else {
      synchronized(this) {
        // Re-check under the lock before constructing.
        if(_courseInformationDao == null) {
          _courseInformationDao = new CourseInformationDao_Impl(this);
        }
        return _courseInformationDao;
      }
    }
  }

  // Same pattern for the curriculum DAO.
  @Override
  public CourseInfoCurriculumDao courseInfoCurriculumDao() {
    if (_courseInfoCurriculumDao != null) {
      return _courseInfoCurriculumDao;
    } else {
      synchronized(this) {
        // Re-check under the lock before constructing.
        if(_courseInfoCurriculumDao == null) {
          _courseInfoCurriculumDao = new CourseInfoCurriculumDao_Impl(this);
        }
        return _courseInfoCurriculumDao;
      }
    }
  }

  // Same pattern for the catalog node DAO.
  @Override
  public CourseInfoNodeDao courseInfoNodeDao() {
    if (_courseInfoNodeDao != null) {
      return _courseInfoNodeDao;
    } else {
      synchronized(this) {
        // Re-check under the lock before constructing.
        if(_courseInfoNodeDao == null) {
          _courseInfoNodeDao = new CourseInfoNodeDao_Impl(this);
        }
        return _courseInfoNodeDao;
      }
    }
  }

  // Same pattern for the node resource DAO, the last of the seven accessors.
  @Override
  public CourseInfoNodeResourceDao courseInfoNodeResourceDao() {
    if (_courseInfoNodeResourceDao != null) {
      return _courseInfoNodeResourceDao;
    } else {
      synchronized(this) {
        // Re-check under the lock; after the first successful call, the unlocked fast path always
        // returns this instance.
        if(_courseInfoNodeResourceDao == null) {
          _courseInfoNodeResourceDao = new CourseInfoNodeResourceDao_Impl(this);
        }
        return _courseInfoNodeResourceDao;
      }
    }
  }
}
