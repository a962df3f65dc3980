/*
 * Stores EBookStudyRecord rows in a Room database table of the same name and reads them back. The
 * constructor builds reusable insert, delete and update adapters plus two shared whole-table
 * statements, all bound to the one RoomDatabase held in __db. Each write method runs inside its
 * own transaction, so a batch either commits in full or rolls back. The two queries find columns
 * by name and copy each row into a new EBookStudyRecord in the constructor's argument order,
 * closing the cursor and releasing the query even when mapping throws.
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

import com.obdevik.database.entity.study.EBookStudyRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EBookLearnRecordDao_Impl implements EBookLearnRecordDao {
  /**
   * Database that every adapter and statement below is bound to; it also supplies the
   * transactions.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter; its bind fills the eight placeholders in the order of the column list in its
   * query.
   */
  private final EntityInsertionAdapter<EBookStudyRecord> __insertionAdapterOfEBookStudyRecord;

  private final EntityDeletionOrUpdateAdapter<EBookStudyRecord> __deletionAdapterOfEBookStudyRecord;

  /**
   * Update adapter; it binds the id twice, once as a new value and once for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<EBookStudyRecord> __updateAdapterOfEBookStudyRecord;

  /**
   * Compiled once and reused through acquire and release, so repeated calls do not prepare the SQL
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEBookStudyRecord;

  public EBookLearnRecordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEBookStudyRecord = new EntityInsertionAdapter<EBookStudyRecord>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so 0 is never written as a key. A record with
        // id 0 therefore inserts as new, while a non-zero id that clashes with an existing unique
        // key replaces that row.
        return "INSERT OR REPLACE INTO `EBookStudyRecord` (`id`,`userProductId`,`lastLearningChapterId`,`lastEbookChapterModelId`,`lastStudyContentIndex`,`lastLearnEbookChapterName`,`uploadTime`,`upload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EBookStudyRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserProductId());
        stmt.bindLong(3, value.getLastLearningChapterId());
        stmt.bindLong(4, value.getLastEbookChapterModelId());
        stmt.bindLong(5, value.getLastStudyContentIndex());
        // The chapter name is the only nullable column, so it is the only one that needs an
        // explicit bindNull; every other value is a primitive bound with bindLong.
        if (value.getLastLearnEbookChapterName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastLearnEbookChapterName());
        }
        stmt.bindLong(7, value.getUploadTime());
        stmt.bindLong(8, value.getUpload());
      }
    };
    this.__deletionAdapterOfEBookStudyRecord = new EntityDeletionOrUpdateAdapter<EBookStudyRecord>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is matched, so the other fields of the record passed in play no part in
        // which row is deleted.
        return "DELETE FROM `EBookStudyRecord` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EBookStudyRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfEBookStudyRecord = new EntityDeletionOrUpdateAdapter<EBookStudyRecord>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint clash throw. Because the call runs inside a transaction, the
        // throw also undoes the records of the same batch that were already updated.
        return "UPDATE OR ABORT `EBookStudyRecord` SET `id` = ?,`userProductId` = ?,`lastLearningChapterId` = ?,`lastEbookChapterModelId` = ?,`lastStudyContentIndex` = ?,`lastLearnEbookChapterName` = ?,`uploadTime` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, EBookStudyRecord value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserProductId());
        stmt.bindLong(3, value.getLastLearningChapterId());
        stmt.bindLong(4, value.getLastEbookChapterModelId());
        stmt.bindLong(5, value.getLastStudyContentIndex());
        if (value.getLastLearnEbookChapterName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLastLearnEbookChapterName());
        }
        stmt.bindLong(7, value.getUploadTime());
        stmt.bindLong(8, value.getUpload());
        // The ninth placeholder picks the row by id. The first placeholder rewrites id with the
        // same value, so an update never moves a row to another key.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets upload to '0' on every row, with no WHERE clause, whatever each row held before.
        final String _query = "UPDATE EBookStudyRecord set upload='0'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllEBookStudyRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EBookStudyRecord";
        return _query;
      }
    };
  }

  @Override
  public void addEBookStudyRecord(EBookStudyRecord... bookStudyRecord) {
    // Throws if the caller is inside a suspending transaction, which these blocking calls must not
    // join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every record in the varargs array is written in one transaction; an exception skips
      // setTransactionSuccessful, so endTransaction rolls the whole batch back.
      __insertionAdapterOfEBookStudyRecord.insert(bookStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSingle(EBookStudyRecord... bookStudyRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record is deleted by its id. Records with no matching row are skipped without error,
      // and the affected-row count is not returned.
      __deletionAdapterOfEBookStudyRecord.handleMultiple(bookStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateEBookStudyRecord(EBookStudyRecord... bookStudyRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Records whose id matches no row change nothing and raise no error.
      __updateAdapterOfEBookStudyRecord.handleMultiple(bookStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in the outer finally, so
    // it goes back to the shared slot even when the update or the commit throws.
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
  public void deleteAllEBookStudyRecord() {
    __db.assertNotSuspendingTransaction();
    // Empties the whole table in one statement; it runs the same way when the table is already
    // empty.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEBookStudyRecord.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllEBookStudyRecord.release(_stmt);
    }
  }

  @Override
  public List<EBookStudyRecord> queryEBookStudyRecord() {
    // Highest id first. An empty table gives an empty list, never null.
    final String _sql = "SELECT * FROM EBookStudyRecord ORDER BY id DESC";
    // The 0 is the number of bind arguments, since this query takes no parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop; a missing column throws here instead of
      // yielding default values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfLastLearningChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterId");
      final int _cursorIndexOfLastEbookChapterModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEbookChapterModelId");
      final int _cursorIndexOfLastStudyContentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyContentIndex");
      final int _cursorIndexOfLastLearnEbookChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearnEbookChapterName");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is sized to the row count up front, so it does not grow while rows are added.
      final List<EBookStudyRecord> _result = new ArrayList<EBookStudyRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EBookStudyRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpLastLearningChapterId;
        _tmpLastLearningChapterId = _cursor.getInt(_cursorIndexOfLastLearningChapterId);
        final int _tmpLastEbookChapterModelId;
        _tmpLastEbookChapterModelId = _cursor.getInt(_cursorIndexOfLastEbookChapterModelId);
        final int _tmpLastStudyContentIndex;
        _tmpLastStudyContentIndex = _cursor.getInt(_cursorIndexOfLastStudyContentIndex);
        final String _tmpLastLearnEbookChapterName;
        // A NULL chapter name stays null; reading it with getString would not make that check.
        if (_cursor.isNull(_cursorIndexOfLastLearnEbookChapterName)) {
          _tmpLastLearnEbookChapterName = null;
        } else {
          _tmpLastLearnEbookChapterName = _cursor.getString(_cursorIndexOfLastLearnEbookChapterName);
        }
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _item = new EBookStudyRecord(_tmpId,_tmpUserProductId,_tmpLastLearningChapterId,_tmpLastEbookChapterModelId,_tmpLastStudyContentIndex,_tmpLastLearnEbookChapterName,_tmpUploadTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping throws, so neither is
      // leaked.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public EBookStudyRecord queryFindEBookStudyRecord(int userProductId) {
    // Several rows can share a userProductId; with no ORDER BY, which one comes back is not fixed.
    final String _sql = "SELECT * FROM EBookStudyRecord WHERE userProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long, which SQLite compares with the integer column.
    _statement.bindLong(_argIndex, userProductId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfLastLearningChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterId");
      final int _cursorIndexOfLastEbookChapterModelId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEbookChapterModelId");
      final int _cursorIndexOfLastStudyContentIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "lastStudyContentIndex");
      final int _cursorIndexOfLastLearnEbookChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearnEbookChapterName");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final EBookStudyRecord _result;
      // Only the first matching row is mapped; any others are ignored.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpLastLearningChapterId;
        _tmpLastLearningChapterId = _cursor.getInt(_cursorIndexOfLastLearningChapterId);
        final int _tmpLastEbookChapterModelId;
        _tmpLastEbookChapterModelId = _cursor.getInt(_cursorIndexOfLastEbookChapterModelId);
        final int _tmpLastStudyContentIndex;
        _tmpLastStudyContentIndex = _cursor.getInt(_cursorIndexOfLastStudyContentIndex);
        final String _tmpLastLearnEbookChapterName;
        if (_cursor.isNull(_cursorIndexOfLastLearnEbookChapterName)) {
          _tmpLastLearnEbookChapterName = null;
        } else {
          _tmpLastLearnEbookChapterName = _cursor.getString(_cursorIndexOfLastLearnEbookChapterName);
        }
        final long _tmpUploadTime;
        _tmpUploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _result = new EBookStudyRecord(_tmpId,_tmpUserProductId,_tmpLastLearningChapterId,_tmpLastEbookChapterModelId,_tmpLastStudyContentIndex,_tmpLastLearnEbookChapterName,_tmpUploadTime,_tmpUpload);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column maps to a primitive or a String, which need no type
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
