/*
 * Stores VideoStudyRecord rows in the video_study_record SQLite table through a RoomDatabase and
 * reads them back as VideoStudyRecord objects. The constructor builds five reusable write helpers:
 * an insert adapter, a delete adapter, an update adapter and two fixed whole-table statements.
 * Each write method runs its helper inside a begin, mark-successful, end transaction, so a thrown
 * exception rolls the change back. Read methods borrow a pooled RoomSQLiteQuery, bind their int
 * filters, find each column index by name and map every cursor row through VideoStudyRecord's
 * 22-argument constructor. The upload column links the two sides: updateAll rewrites it on every
 * row, and getLocalLearnProgressNoReport selects rows where it is 0.
 */
package com.obdevik.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdevik.database.entity.study.VideoStudyRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements VideoLearnRecordDao over a single RoomDatabase. Every method runs synchronously and
 * blocks the calling thread until SQLite returns. No method here caches results, so each read
 * reflects the table as it stands at the moment of the call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoLearnRecordDao_Impl implements VideoLearnRecordDao {
  // Shared by every adapter and statement below. All of them compile their SQL against this
  // database, and every transaction begun in this class is begun on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE and rebinds it for each entity. The single add and the batch add
  // both use it, so both follow the same conflict rule.
  private final EntityInsertionAdapter<VideoStudyRecord> __insertionAdapterOfVideoStudyRecord;

  // Deletes by primary key only. Its bind reads nothing from the entity except the id, so the
  // other fields of the record passed in need not match the stored row.
  private final EntityDeletionOrUpdateAdapter<VideoStudyRecord> __deletionAdapterOfVideoStudyRecord;

  // Overwrites all 22 columns of the row whose id matches the entity's id. Because the same id
  // fills both the SET and the WHERE slot, it cannot move a row to a different id.
  private final EntityDeletionOrUpdateAdapter<VideoStudyRecord> __updateAdapterOfVideoStudyRecord;

  // Statement text with no parameters, so one compiled copy can serve repeated calls to updateAll,
  // provided each caller releases it after use.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  // Uses the same acquire and release reuse scheme for the unconditional delete that
  // deleteAllVideoStudyRecord runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVideoStudyRecord;

  // Only stores the database and creates the helper objects. No SQL runs here, so building this
  // class reads and writes nothing in the table.
  public VideoLearnRecordDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVideoStudyRecord = new EntityInsertionAdapter<VideoStudyRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a record whose id is still 0 is inserted
        // with a NULL key. When id is an INTEGER PRIMARY KEY, SQLite then assigns a fresh rowid.
        // An existing nonzero id makes OR REPLACE delete the old row and insert this one instead.
        // Example: id 0 gives a new row, while id 7 with row 7 present replaces row 7 with these
        // values.
        return "INSERT OR REPLACE INTO `video_study_record` (`id`,`company`,`userId`,`userProductId`,`productId`,`productSkuId`,`curriculumId`,`chapterId`,`chapterName`,`isDrag`,`position`,`videoTotalTime`,`reportTime`,`source`,`sourceType`,`type`,`learnProgress`,`ua`,`updateTimeLong`,`updateTime`,`createTime`,`upload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VideoStudyRecord entity) {
        // Placeholder positions follow the column list in the SQL exactly, from 1 for id to 22 for
        // upload. Adding or reordering a column means changing the SQL string and every bind index
        // together.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCompany());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getUserProductId());
        statement.bindLong(5, entity.getProductId());
        statement.bindLong(6, entity.getProductSkuId());
        statement.bindLong(7, entity.getCurriculumId());
        statement.bindLong(8, entity.getChapterId());
        // Nullable text columns bind SQL NULL explicitly when the getter returns null, because
        // bindString does not accept a null value.
        if (entity.getChapterName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getChapterName());
        }
        statement.bindLong(10, entity.isDrag);
        statement.bindLong(11, entity.getPosition());
        statement.bindLong(12, entity.getVideoTotalTime());
        // Numeric getters that return int are widened to long by bindLong. The stored value is
        // therefore the same number, and reading it back with getInt gives the original int.
        statement.bindLong(13, entity.getReportTime());
        statement.bindLong(14, entity.getSource());
        statement.bindLong(15, entity.getSourceType());
        statement.bindLong(16, entity.getType());
        // learnProgress is the only column bound as a floating-point value. The read side matches
        // this with getDouble, so fractional progress survives the round trip.
        statement.bindDouble(17, entity.getLearnProgress());
        if (entity.getUa() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUa());
        }
        // updateTimeLong is the column that the sorted queries below order by, newest first. The
        // value written here decides where a record appears in those lists.
        statement.bindLong(19, entity.getUpdateTimeLong());
        if (entity.getUpdateTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUpdateTime());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCreateTime());
        }
        // upload is written exactly as the entity holds it. getLocalLearnProgressNoReport later
        // selects rows where this value equals 0.
        statement.bindLong(22, entity.getUpload());
      }
    };
    this.__deletionAdapterOfVideoStudyRecord = new EntityDeletionOrUpdateAdapter<VideoStudyRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Reports nothing about how many rows matched. A record whose id is not in the table
        // deletes nothing and raises no error.
        return "DELETE FROM `video_study_record` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VideoStudyRecord entity) {
        // There is a single placeholder, so only the id is bound. A record whose id is 0 matches
        // only a stored row whose id is also 0.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfVideoStudyRecord = new EntityDeletionOrUpdateAdapter<VideoStudyRecord>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT makes a constraint violation during the update throw and undo this statement's
        // changes. Inside the calling method's transaction, that exception skips
        // setTransactionSuccessful, so the whole call rolls back.
        return "UPDATE OR ABORT `video_study_record` SET `id` = ?,`company` = ?,`userId` = ?,`userProductId` = ?,`productId` = ?,`productSkuId` = ?,`curriculumId` = ?,`chapterId` = ?,`chapterName` = ?,`isDrag` = ?,`position` = ?,`videoTotalTime` = ?,`reportTime` = ?,`source` = ?,`sourceType` = ?,`type` = ?,`learnProgress` = ?,`ua` = ?,`updateTimeLong` = ?,`updateTime` = ?,`createTime` = ?,`upload` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final VideoStudyRecord entity) {
        // Positions 1 to 22 mirror the insert adapter's binding order. Any column change must be
        // made in both bind methods and in every read mapping below.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getCompany());
        statement.bindLong(3, entity.getUserId());
        statement.bindLong(4, entity.getUserProductId());
        statement.bindLong(5, entity.getProductId());
        statement.bindLong(6, entity.getProductSkuId());
        statement.bindLong(7, entity.getCurriculumId());
        statement.bindLong(8, entity.getChapterId());
        if (entity.getChapterName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getChapterName());
        }
        statement.bindLong(10, entity.isDrag);
        statement.bindLong(11, entity.getPosition());
        statement.bindLong(12, entity.getVideoTotalTime());
        statement.bindLong(13, entity.getReportTime());
        statement.bindLong(14, entity.getSource());
        statement.bindLong(15, entity.getSourceType());
        statement.bindLong(16, entity.getType());
        statement.bindDouble(17, entity.getLearnProgress());
        if (entity.getUa() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getUa());
        }
        statement.bindLong(19, entity.getUpdateTimeLong());
        if (entity.getUpdateTime() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getUpdateTime());
        }
        if (entity.getCreateTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getCreateTime());
        }
        statement.bindLong(22, entity.getUpload());
        // Position 23 is the WHERE key. Binding the same id as position 1 leaves the key
        // unchanged. Example: a record with id 12 updates row 12 and writes 12 back into its id
        // column.
        statement.bindLong(23, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so the upload column is rewritten on every row of every user,
        // not just one user's rows.
        final String _query = "UPDATE video_study_record set upload='0'";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllVideoStudyRecord = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Removes every row regardless of user. Unlike deleteByIds it needs no bindings, which is
        // why it can be a single shared statement.
        final String _query = "DELETE FROM video_study_record";
        return _query;
      }
    };
  }

  // Inserts one record, replacing any stored row it conflicts with. Returns nothing, so the rowid
  // SQLite assigns for an id of 0 is not passed back.
  @Override
  public void addVideoStudyRecord(final VideoStudyRecord videoStudyRecord) {
    // Throws IllegalStateException when this thread carries a suspending transaction's context but
    // is not inside that transaction. The check runs before any connection work starts.
    __db.assertNotSuspendingTransaction();
    // Even a single-row insert runs in an explicit transaction. If the insert throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls it back.
    __db.beginTransaction();
    try {
      // A conflict on id replaces the stored row instead of failing, following the OR REPLACE in
      // the adapter's SQL.
      __insertionAdapterOfVideoStudyRecord.insert(videoStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a whole list with one adapter call under one transaction, so the list is committed
  // together or not at all.
  @Override
  public void addBatchVideoStudyRecord(final List<VideoStudyRecord> videoStudyRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert in the list throws, none of the list's earlier rows remain. An empty list
      // commits an empty transaction and changes nothing. When two elements share a nonzero id,
      // the later element's values stay, because its insert replaces the row the earlier one
      // wrote.
      __insertionAdapterOfVideoStudyRecord.insert(videoStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the stored row whose id equals the record's id. The record's other fields are ignored.
  @Override
  public void deleteSingle(final VideoStudyRecord videoStudyRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE bound with this record's id. Its affected-row count is discarded
      // here, so callers cannot tell whether a row existed.
      __deletionAdapterOfVideoStudyRecord.handle(videoStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row with the same id using every field of the given record.
  @Override
  public void updateVideoStudyRecord(final VideoStudyRecord videoStudyRecord) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no stored row has the record's id, the update matches nothing and returns normally. It
      // does not fall back to inserting the record.
      __updateAdapterOfVideoStudyRecord.handle(videoStudyRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the upload flag on every stored row in one transaction.
  @Override
  public void updateAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released in the outer
    // finally block after endTransaction. It therefore goes back for reuse even when the update or
    // the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of changed rows. That count is dropped, so the
        // method returns the same way on an empty table as on a full one.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  // Empties the table for all users in one transaction.
  @Override
  public void deleteAllVideoStudyRecord() {
    __db.assertNotSuspendingTransaction();
    // Follows the same acquire, transaction and release nesting as updateAll. The release in the
    // outer finally block must stay after endTransaction so the statement is not reused
    // mid-transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVideoStudyRecord.acquire();
    try {
      __db.beginTransaction();
      try {
        // On an empty table this deletes zero rows and still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllVideoStudyRecord.release(_stmt);
    }
  }

  // Returns every stored row of every user, mapped to records.
  @Override
  public List<VideoStudyRecord> queryAllVideoStudyRecord() {
    // Has no WHERE and no ORDER BY, so rows come back in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM video_study_record";
    // Borrows a pooled query object sized for zero arguments. It must be handed back with release,
    // which happens in the finally block after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Reads run without an explicit transaction. The cursor stays open while the loop maps its
    // rows and is closed only in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are looked up by column name, so the mapping does not depend on the column order
      // that SELECT * returns. A column missing from the table makes getColumnIndexOrThrow throw
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list capacity is set from the cursor's row count. An empty table yields an empty list,
      // never null.
      final List<VideoStudyRecord> _result = new ArrayList<VideoStudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoStudyRecord _item;
        final long _tmpId;
        // id is the only column read as long apart from updateTimeLong. The other integer columns
        // go through getInt, which has no isNull guard, so a stored NULL there comes back as 0.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        // Text columns check isNull first, so a stored NULL becomes a Java null in the record
        // instead of a value.
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        // learnProgress is read with getDouble to match the bindDouble used on write.
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        // Arguments must follow the constructor's parameter order. Many are int, so a misplaced
        // pair would still compile and silently swap fields.
        _item = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object returns to the pool. Both steps run even when
      // a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single record by userProductId, or returns null when no row matches.
  @Override
  public VideoStudyRecord queryFindVideoStudyRecord(final int userProductId) {
    // Filters on userProductId only, so a matching row from any user can be returned.
    final String _sql = "SELECT * FROM video_study_record WHERE userProductId = ?";
    // Reserves one argument slot. SQLite placeholders count from 1, hence the starting index
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userProductId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final VideoStudyRecord _result;
      // Only the first row is mapped. With no ORDER BY, SQLite decides which row comes first when
      // several share the userProductId, and any further rows are ignored.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _result = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
      } else {
        // An empty result gives null rather than a default record, so callers must check before
        // using the return value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the records that match both a userProductId and a userId, in no set order.
  @Override
  public List<VideoStudyRecord> getLocalLearnProgressList(final int userProductId,
      final int userId) {
    // Both conditions must hold. For example, a row for userProductId 8 belonging to another user
    // is excluded.
    final String _sql = "SELECT * FROM video_study_record WHERE userProductId = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userProductId);
    // Slot 2 takes userId, matching the second ? in the SQL. Swapping the two bind indices would
    // filter each column by the other's value.
    _argIndex = 2;
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // No match gives an empty list rather than null, as in every list query here.
      final List<VideoStudyRecord> _result = new ArrayList<VideoStudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoStudyRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        // Each row becomes a separate record object, so changing an element of the returned list
        // does not touch the table until it is passed to an update or insert.
        _item = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one user's records whose upload flag is 0.
  @Override
  public List<VideoStudyRecord> getLocalLearnProgressNoReport(final int userId) {
    // Example: user 5 has three rows with upload 0, 1 and 0, so two records are returned. Calling
    // updateAll beforehand makes all three qualify.
    final String _sql = "SELECT * FROM video_study_record WHERE upload = 0 AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The user filter is the only bound value. The 0 in the SQL text is a literal, not a
    // parameter.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<VideoStudyRecord> _result = new ArrayList<VideoStudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoStudyRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _item = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists one user's records that have a nonzero userProductId and type 0 or 1, newest first by
  // updateTimeLong.
  @Override
  public List<VideoStudyRecord> getLocalAllLearnProgress(final int userId) {
    // The newlines and indentation inside the text are whitespace that SQLite ignores. Example for
    // user 3 with rows given as (userProductId, type, updateTimeLong): (4,0,100), (0,1,300),
    // (4,2,250), (6,1,200). The second row fails the userProductId test and the third fails the
    // type test, so the result is (6,1,200) then (4,0,100).
    final String _sql = "\n                SELECT * FROM video_study_record\n                WHERE userId = ?\n                AND userProductId != 0\n                AND type IN (0, 1)\n                ORDER BY updateTimeLong DESC\n                ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Only userId is bound. The other filters are fixed in the SQL and cannot be changed by
    // callers.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<VideoStudyRecord> _result = new ArrayList<VideoStudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoStudyRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _item = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
        _result.add(_item);
      }
      // Rows with equal updateTimeLong have no tie-breaker, so their relative order is left to
      // SQLite.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the same rows as getLocalLearnProgressList, but sorted newest first by updateTimeLong.
  @Override
  public List<VideoStudyRecord> getLocalLearnProgressToId(final int userProductId,
      final int userId) {
    // Element 0 of the result is the most recently updated record for this userProductId and user
    // pair. If no row matches, the list is empty.
    final String _sql = "SELECT * FROM video_study_record WHERE userProductId = ? AND userId = ? ORDER BY updateTimeLong DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userProductId);
    _argIndex = 2;
    // The bind order follows the placeholders: userProductId first, then userId.
    _statement.bindLong(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<VideoStudyRecord> _result = new ArrayList<VideoStudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoStudyRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _item = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the records for one userProductId and chapterId, newest first.
  @Override
  public List<VideoStudyRecord> getLocalLearnProgressToChapterId(final int userProductId,
      final int chapterId) {
    // Has no userId condition, so rows from every user with this userProductId and chapterId are
    // returned together.
    final String _sql = "SELECT * FROM video_study_record WHERE userProductId = ? AND chapterId = ? ORDER BY updateTimeLong DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userProductId);
    _argIndex = 2;
    // chapterId goes into slot 2. It is bound as an int widened to long, the same way the adapters
    // bind it.
    _statement.bindLong(_argIndex, chapterId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfProductSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "productSkuId");
      final int _cursorIndexOfCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "curriculumId");
      final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
      final int _cursorIndexOfChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterName");
      final int _cursorIndexOfIsDrag = CursorUtil.getColumnIndexOrThrow(_cursor, "isDrag");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfVideoTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "videoTotalTime");
      final int _cursorIndexOfReportTime = CursorUtil.getColumnIndexOrThrow(_cursor, "reportTime");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
      final int _cursorIndexOfUa = CursorUtil.getColumnIndexOrThrow(_cursor, "ua");
      final int _cursorIndexOfUpdateTimeLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTimeLong");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      final List<VideoStudyRecord> _result = new ArrayList<VideoStudyRecord>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VideoStudyRecord _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final int _tmpCompany;
        _tmpCompany = _cursor.getInt(_cursorIndexOfCompany);
        final int _tmpUserId;
        _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        final int _tmpProductId;
        _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
        final int _tmpProductSkuId;
        _tmpProductSkuId = _cursor.getInt(_cursorIndexOfProductSkuId);
        final int _tmpCurriculumId;
        _tmpCurriculumId = _cursor.getInt(_cursorIndexOfCurriculumId);
        final int _tmpChapterId;
        _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
        final String _tmpChapterName;
        if (_cursor.isNull(_cursorIndexOfChapterName)) {
          _tmpChapterName = null;
        } else {
          _tmpChapterName = _cursor.getString(_cursorIndexOfChapterName);
        }
        final int _tmpIsDrag;
        _tmpIsDrag = _cursor.getInt(_cursorIndexOfIsDrag);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        final int _tmpVideoTotalTime;
        _tmpVideoTotalTime = _cursor.getInt(_cursorIndexOfVideoTotalTime);
        final int _tmpReportTime;
        _tmpReportTime = _cursor.getInt(_cursorIndexOfReportTime);
        final int _tmpSource;
        _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        final int _tmpSourceType;
        _tmpSourceType = _cursor.getInt(_cursorIndexOfSourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final double _tmpLearnProgress;
        _tmpLearnProgress = _cursor.getDouble(_cursorIndexOfLearnProgress);
        final String _tmpUa;
        if (_cursor.isNull(_cursorIndexOfUa)) {
          _tmpUa = null;
        } else {
          _tmpUa = _cursor.getString(_cursorIndexOfUa);
        }
        final long _tmpUpdateTimeLong;
        _tmpUpdateTimeLong = _cursor.getLong(_cursorIndexOfUpdateTimeLong);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        final int _tmpUpload;
        _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
        _item = new VideoStudyRecord(_tmpId,_tmpCompany,_tmpUserId,_tmpUserProductId,_tmpProductId,_tmpProductSkuId,_tmpCurriculumId,_tmpChapterId,_tmpChapterName,_tmpIsDrag,_tmpPosition,_tmpVideoTotalTime,_tmpReportTime,_tmpSource,_tmpSourceType,_tmpType,_tmpLearnProgress,_tmpUa,_tmpUpdateTimeLong,_tmpUpdateTime,_tmpCreateTime,_tmpUpload);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose id appears in the list, in one transaction.
  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the number of placeholders equals ids.size(). A null
    // list throws NullPointerException at size() before anything runs.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM video_study_record WHERE id IN (");
    final int _inputSize = ids.size();
    // appendPlaceholders writes n comma-separated question marks. Example: three ids give DELETE
    // FROM video_study_record WHERE id IN (?,?,?). An empty list gives IN (), which SQLite accepts
    // and which matches no row.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiles a new statement on every call rather than using a shared one, since the text
    // changes with the list length. The list must stay within SQLite's limit on bound parameters,
    // or compilation throws.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element binds NULL, which IN never matches, so that slot deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      // Example: ids [4, null, 9] fill slots 1 to 3 with 4, NULL and 9, and rows 4 and 9 are
      // deleted. Duplicate ids simply match the same row twice.
      _argIndex++;
    }
    // Binding happens before the transaction begins. Only the execution and the commit run inside
    // it, and a failure there rolls back every deletion in the list together.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column here is bound and read directly as a number or a
  // String, with no converter class involved.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
