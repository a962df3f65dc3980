/*
 * Stores, changes and reads rows of the course_information_curriculum table on a Room database,
 * converting each row to and from a CourseInfoCurriculum of 17 columns. The constructor builds one
 * adapter or shared statement per write query, and the write methods run these inside a
 * transaction that is marked successful only after the SQL finishes, so a failure rolls the work
 * back. The two query methods run plain SELECTs and copy each row, column by column, into a new
 * entity. The adapters, statements and cursor all bind to the one database passed to the
 * constructor. Bind positions must stay in step with the column lists in the SQL text.
 */
package com.obdevik.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdevik.database.entity.catalog.CourseInfoCurriculum;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseInfoCurriculumDao_Impl implements CourseInfoCurriculumDao {
  // Database that every adapter, shared statement and query in this class runs against; it also
  // supplies the transactions that wrap each write.
  private final RoomDatabase __db;

  // Inserts with OR REPLACE, so an entity whose key conflicts with an existing row overwrites that
  // row instead of failing.
  private final EntityInsertionAdapter<CourseInfoCurriculum> __insertionAdapterOfCourseInfoCurriculum;

  // Matches rows by id alone, so the other fields of an entity passed for deletion are ignored.
  private final EntityDeletionOrUpdateAdapter<CourseInfoCurriculum> __deletionAdapterOfCourseInfoCurriculum;

  // Rewrites all 17 columns of the row whose id equals the entity's id. OR ABORT makes a
  // constraint conflict fail the statement instead of replacing another row.
  private final EntityDeletionOrUpdateAdapter<CourseInfoCurriculum> __updateAdapterOfCourseInfoCurriculum;

  // Reused statement that sets status on every row at once; it has no WHERE clause and no
  // parameters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  // Reused statement with one parameter: the id to delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourseInfoCurriculum;

  // Only builds the adapters and statements. Each one supplies its SQL through createQuery, and no
  // SQL runs until one of the methods below is called.
  public CourseInfoCurriculumDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseInfoCurriculum = new EntityInsertionAdapter<CourseInfoCurriculum>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `course_information_curriculum` (`applicableYear`,`businessLineId`,`businessLineName`,`company`,`completeHour`,`id`,`isExistsSnapshot`,`isSubtitleEnabled`,`isSummaryEnabled`,`name`,`processStatus`,`resourceGroupId`,`resourceGroupName`,`status`,`totalHour`,`videoSource`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoCurriculum value) {
        // Nullable string fields are bound as NULL explicitly, because Android's bindString
        // rejects a null value.
        if (value.getApplicableYear() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApplicableYear());
        }
        // int and double getters are bound directly, so a row always gets a number in these
        // columns, never NULL.
        stmt.bindLong(2, value.getBusinessLineId());
        if (value.getBusinessLineName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessLineName());
        }
        stmt.bindLong(4, value.getCompany());
        // completeHour is the only REAL column. It is bound with bindDouble here and read back
        // with getDouble, so fractional hours such as 1.5 survive the round trip.
        stmt.bindDouble(5, value.getCompleteHour());
        stmt.bindLong(6, value.getId());
        // The three flag fields are read as public int fields rather than through getters, and are
        // stored as whole numbers.
        stmt.bindLong(7, value.isExistsSnapshot);
        stmt.bindLong(8, value.isSubtitleEnabled);
        stmt.bindLong(9, value.isSummaryEnabled);
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        stmt.bindLong(11, value.getProcessStatus());
        stmt.bindLong(12, value.getResourceGroupId());
        if (value.getResourceGroupName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResourceGroupName());
        }
        stmt.bindLong(14, value.getStatus());
        stmt.bindLong(15, value.getTotalHour());
        stmt.bindLong(16, value.getVideoSource());
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
      }
    };
    this.__deletionAdapterOfCourseInfoCurriculum = new EntityDeletionOrUpdateAdapter<CourseInfoCurriculum>(__db) {
      @Override
      protected String createQuery() {
        // The key comes from the entity's id, bound at position 1 below.
        return "DELETE FROM `course_information_curriculum` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoCurriculum value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCourseInfoCurriculum = new EntityDeletionOrUpdateAdapter<CourseInfoCurriculum>(__db) {
      @Override
      protected String createQuery() {
        // id appears twice. Position 6 writes the entity's id back into the row, and position 18
        // selects which row is updated, so both carry the same value.
        return "UPDATE OR ABORT `course_information_curriculum` SET `applicableYear` = ?,`businessLineId` = ?,`businessLineName` = ?,`company` = ?,`completeHour` = ?,`id` = ?,`isExistsSnapshot` = ?,`isSubtitleEnabled` = ?,`isSummaryEnabled` = ?,`name` = ?,`processStatus` = ?,`resourceGroupId` = ?,`resourceGroupName` = ?,`status` = ?,`totalHour` = ?,`videoSource` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoCurriculum value) {
        // Positions 1 to 17 repeat the insert binder's order exactly; changing one binder without
        // the other would put values in the wrong columns.
        if (value.getApplicableYear() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getApplicableYear());
        }
        stmt.bindLong(2, value.getBusinessLineId());
        if (value.getBusinessLineName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBusinessLineName());
        }
        stmt.bindLong(4, value.getCompany());
        stmt.bindDouble(5, value.getCompleteHour());
        stmt.bindLong(6, value.getId());
        stmt.bindLong(7, value.isExistsSnapshot);
        stmt.bindLong(8, value.isSubtitleEnabled);
        stmt.bindLong(9, value.isSummaryEnabled);
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        stmt.bindLong(11, value.getProcessStatus());
        stmt.bindLong(12, value.getResourceGroupId());
        if (value.getResourceGroupName() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getResourceGroupName());
        }
        stmt.bindLong(14, value.getStatus());
        stmt.bindLong(15, value.getTotalHour());
        stmt.bindLong(16, value.getVideoSource());
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
        // Fills the WHERE id = ? placeholder that follows the 17 SET values.
        stmt.bindLong(18, value.getId());
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The quoted '0' is stored according to the status column's affinity. The query methods
        // read status with getInt, which yields 0 in either case.
        final String _query = "UPDATE course_information_curriculum set status='0'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_information_curriculum WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCourseInfoCurriculum = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_information_curriculum";
        return _query;
      }
    };
  }

  @Override
  public void addCourseInfoCurriculum(CourseInfoCurriculum... courseInformation) {
    // Room's check that this blocking call is not being made from within a suspending transaction;
    // it runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any entity in the varargs fails to insert, the exception skips
      // setTransactionSuccessful, and endTransaction rolls back the whole call. For example, with
      // insert(a, b), if b fails then a is not kept either. An empty array opens and commits a
      // transaction with no writes.
      __insertionAdapterOfCourseInfoCurriculum.insert(courseInformation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingle(CourseInfoCurriculum... courseInformation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes once per entity; an entity whose id is absent from the table removes nothing and
      // raises no error. The affected-row count that handleMultiple returns is discarded.
      __deletionAdapterOfCourseInfoCurriculum.handleMultiple(courseInformation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCourseInfoCurriculum(CourseInfoCurriculum... courseInformation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updates only rows that already exist. An entity with an unknown id changes nothing and is
      // not inserted, unlike addCourseInfoCurriculum.
      __updateAdapterOfCourseInfoCurriculum.handleMultiple(courseInformation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and handed back in the outer finally, so it returns to
    // the pool even when the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // The id is bound before the transaction starts. For example, id 5 runs DELETE … WHERE id = 5;
    // an id with no row affects 0 rows silently.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAllCourseInfoCurriculum() {
    __db.assertNotSuspendingTransaction();
    // Removes every row in the table; the same acquire and release pairing as updateAll applies.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourseInfoCurriculum.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCourseInfoCurriculum.release(_stmt);
    }
  }

  @Override
  public List<CourseInfoCurriculum> queryCourseInfoCurriculum() {
    final String _sql = "SELECT * FROM course_information_curriculum";
    // A pooled query with zero bind arguments. It is released in the finally block together with
    // the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the SELECT without copying the cursor and without a cancellation signal, so rows are
    // read straight from the returned cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop. getColumnIndexOrThrow throws
      // if the table lacks any of the 17 columns, so the table schema and the entity must agree.
      final int _cursorIndexOfApplicableYear = CursorUtil.getColumnIndexOrThrow(_cursor, "applicableYear");
      final int _cursorIndexOfBusinessLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLineId");
      final int _cursorIndexOfBusinessLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLineName");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfCompleteHour = CursorUtil.getColumnIndexOrThrow(_cursor, "completeHour");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsExistsSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsSnapshot");
      final int _cursorIndexOfIsSubtitleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubtitleEnabled");
      final int _cursorIndexOfIsSummaryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSummaryEnabled");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processStatus");
      final int _cursorIndexOfResourceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceGroupId");
      final int _cursorIndexOfResourceGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceGroupName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "totalHour");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSource");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // The list is sized from the row count up front; an empty table yields an empty list, never
      // null.
      final List<CourseInfoCurriculum> _result = new ArrayList<CourseInfoCurriculum>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoCurriculum _item;
        final String _tmpApplicableYear;
        // Only the string columns are checked for NULL. The numeric columns use getInt or
        // getDouble directly, which return 0 for a NULL value.
        if (_cursor.isNull(_cursorIndexOfApplicableYear)) {
          _tmpApplicableYear = null;
        } else {
          _tmpApplicableYear = _cursor.getString(_cursorIndexOfApplicableYear);
        }
        final int _tmpBusinessLineId;
        _tmpBusinessLineId = _cursor.getInt(_cursorIndexOfBusinessLineId);
        final String _tmpBusinessLineName;
        if (_cursor.isNull(_cursorIndexOfBusinessLineName)) {
          _tmpBusinessLineName = null;
        } else {
          _tmpBusinessLineName = _cursor.getString(_cursorIndexOfBusinessLineName);
        }
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final double _tmpCompleteHour;
        _tmpCompleteHour = _cursor.getDouble(_cursorIndexOfCompleteHour);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIsExistsSnapshot;
        _tmpIsExistsSnapshot = _cursor.getInt(_cursorIndexOfIsExistsSnapshot);
        final int _tmpIsSubtitleEnabled;
        _tmpIsSubtitleEnabled = _cursor.getInt(_cursorIndexOfIsSubtitleEnabled);
        final int _tmpIsSummaryEnabled;
        _tmpIsSummaryEnabled = _cursor.getInt(_cursorIndexOfIsSummaryEnabled);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpProcessStatus;
        _tmpProcessStatus = _cursor.getInt(_cursorIndexOfProcessStatus);
        final int _tmpResourceGroupId;
        _tmpResourceGroupId = _cursor.getInt(_cursorIndexOfResourceGroupId);
        final String _tmpResourceGroupName;
        if (_cursor.isNull(_cursorIndexOfResourceGroupName)) {
          _tmpResourceGroupName = null;
        } else {
          _tmpResourceGroupName = _cursor.getString(_cursorIndexOfResourceGroupName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpTotalHour;
        _tmpTotalHour = _cursor.getInt(_cursorIndexOfTotalHour);
        final int _tmpVideoSource;
        _tmpVideoSource = _cursor.getInt(_cursorIndexOfVideoSource);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // The arguments are positional and must follow the entity constructor's parameter order.
        // Swapping two int columns here would compile but load the wrong data.
        _item = new CourseInfoCurriculum(_tmpApplicableYear,_tmpBusinessLineId,_tmpBusinessLineName,_tmpCompany,_tmpCompleteHour,_tmpId,_tmpIsExistsSnapshot,_tmpIsSubtitleEnabled,_tmpIsSummaryEnabled,_tmpName,_tmpProcessStatus,_tmpResourceGroupId,_tmpResourceGroupName,_tmpStatus,_tmpTotalHour,_tmpVideoSource,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns both resources even when reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CourseInfoCurriculum queryFindCourseInfoCurriculum(int id) {
    final String _sql = "SELECT * FROM course_information_curriculum WHERE id = ?";
    // The pooled query is sized for one argument, which receives the requested id at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfApplicableYear = CursorUtil.getColumnIndexOrThrow(_cursor, "applicableYear");
      final int _cursorIndexOfBusinessLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLineId");
      final int _cursorIndexOfBusinessLineName = CursorUtil.getColumnIndexOrThrow(_cursor, "businessLineName");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfCompleteHour = CursorUtil.getColumnIndexOrThrow(_cursor, "completeHour");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsExistsSnapshot = CursorUtil.getColumnIndexOrThrow(_cursor, "isExistsSnapshot");
      final int _cursorIndexOfIsSubtitleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSubtitleEnabled");
      final int _cursorIndexOfIsSummaryEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isSummaryEnabled");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfProcessStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "processStatus");
      final int _cursorIndexOfResourceGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceGroupId");
      final int _cursorIndexOfResourceGroupName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceGroupName");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfTotalHour = CursorUtil.getColumnIndexOrThrow(_cursor, "totalHour");
      final int _cursorIndexOfVideoSource = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSource");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final CourseInfoCurriculum _result;
      // Only the first matching row is read. If no row has this id, the method falls through to
      // the null branch below.
      if(_cursor.moveToFirst()) {
        final String _tmpApplicableYear;
        if (_cursor.isNull(_cursorIndexOfApplicableYear)) {
          _tmpApplicableYear = null;
        } else {
          _tmpApplicableYear = _cursor.getString(_cursorIndexOfApplicableYear);
        }
        final int _tmpBusinessLineId;
        _tmpBusinessLineId = _cursor.getInt(_cursorIndexOfBusinessLineId);
        final String _tmpBusinessLineName;
        if (_cursor.isNull(_cursorIndexOfBusinessLineName)) {
          _tmpBusinessLineName = null;
        } else {
          _tmpBusinessLineName = _cursor.getString(_cursorIndexOfBusinessLineName);
        }
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final double _tmpCompleteHour;
        _tmpCompleteHour = _cursor.getDouble(_cursorIndexOfCompleteHour);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final int _tmpIsExistsSnapshot;
        _tmpIsExistsSnapshot = _cursor.getInt(_cursorIndexOfIsExistsSnapshot);
        final int _tmpIsSubtitleEnabled;
        _tmpIsSubtitleEnabled = _cursor.getInt(_cursorIndexOfIsSubtitleEnabled);
        final int _tmpIsSummaryEnabled;
        _tmpIsSummaryEnabled = _cursor.getInt(_cursorIndexOfIsSummaryEnabled);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpProcessStatus;
        _tmpProcessStatus = _cursor.getInt(_cursorIndexOfProcessStatus);
        final int _tmpResourceGroupId;
        _tmpResourceGroupId = _cursor.getInt(_cursorIndexOfResourceGroupId);
        final String _tmpResourceGroupName;
        if (_cursor.isNull(_cursorIndexOfResourceGroupName)) {
          _tmpResourceGroupName = null;
        } else {
          _tmpResourceGroupName = _cursor.getString(_cursorIndexOfResourceGroupName);
        }
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        final int _tmpTotalHour;
        _tmpTotalHour = _cursor.getInt(_cursorIndexOfTotalHour);
        final int _tmpVideoSource;
        _tmpVideoSource = _cursor.getInt(_cursorIndexOfVideoSource);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result = new CourseInfoCurriculum(_tmpApplicableYear,_tmpBusinessLineId,_tmpBusinessLineName,_tmpCompany,_tmpCompleteHour,_tmpId,_tmpIsExistsSnapshot,_tmpIsSubtitleEnabled,_tmpIsSummaryEnabled,_tmpName,_tmpProcessStatus,_tmpResourceGroupId,_tmpResourceGroupName,_tmpStatus,_tmpTotalHour,_tmpVideoSource,_tmpExtra);
      } else {
        // A missing id produces null rather than an exception, so callers must check the result
        // before using it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps to an int, a double or a String, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
