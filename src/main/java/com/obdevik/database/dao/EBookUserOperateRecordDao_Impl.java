/*
 * Keeps a local SQLite table of e-book operation records through Room. The table can be inserted
 * into, deleted from by id, rewritten row by row, bulk-reset on the upload column, emptied, and
 * read back with optional filters. The constructor binds every statement helper to one
 * RoomDatabase and builds each helper once, and every public method reuses them. Each write runs
 * inside a transaction that commits only when setTransactionSuccessful is reached before
 * endTransaction, so a thrown error rolls the whole call back. Each read binds its arguments into
 * a pooled query, maps every cursor row into a new EBookUserOperateRecord, and frees the cursor
 * and the query even when mapping fails.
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

import com.obdevik.database.entity.study.EBookUserOperateRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * All fields are final and assigned once in the constructor, so a single instance can serve
 * repeated calls against the same database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EBookUserOperateRecordDao_Impl implements EBookUserOperateRecordDao {
    // Database that every adapter and shared statement below is tied to; every method opens and
    // closes its transaction on it.
    private final RoomDatabase __db;

    // Binds a record's fifteen fields into the insert statement defined in the constructor; Room
    // compiles that statement on first use and reuses it afterwards.
    private final EntityInsertionAdapter<EBookUserOperateRecord> __insertionAdapterOfEBookUserOperateRecord;

    // Deletes rows by matching the record's id alone, so the other fields of the passed record
    // have no effect on which row goes.
    private final EntityDeletionOrUpdateAdapter<EBookUserOperateRecord> __deletionAdapterOfEBookUserOperateRecord;

    // Rewrites all fifteen columns of the row whose id equals the record's id.
    private final EntityDeletionOrUpdateAdapter<EBookUserOperateRecord> __updateAdapterOfEBookUserOperateRecord;

    // Reusable statement that sets the upload column on every row at once; used by updateAll.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

    // Reusable statement with no WHERE clause, used by deleteEBookUserOperateRecord to empty the
    // table.
    private final SharedSQLiteStatement __preparedStmtOfDeleteEBookUserOperateRecord;

    // Builds the three entity adapters and two shared statements up front; none of them touches
    // the database until a method uses it.
    public EBookUserOperateRecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEBookUserOperateRecord = new EntityInsertionAdapter<EBookUserOperateRecord>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, while any other id is stored exactly as
                // given. OR ABORT makes a constraint conflict, such as an id that already exists,
                // throw instead of replacing the row. Because the callers wrap the insert in a
                // transaction, the earlier rows of that call are rolled back too. Example:
                // inserting ids 0 and 5 while a row with id 5 exists binds NULL for the first,
                // fails on the second, and leaves the table unchanged.
                return "INSERT OR ABORT INTO `EBookUserOperateRecord` (`id`,`userProductId`,`bookId`,`chapterId`,`contentId`,`productId`,`contentStyle`,`offsetEnd`,`offsetStart`,`selectedContent`,`note`,`type`,`batchId`,`deleteIds`,`upload`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EBookUserOperateRecord value) {
                // Parameter numbers follow the column list above in order, 1 for id through 15 for
                // upload. Adding or moving a column means renumbering every bind after it.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserProductId());
                stmt.bindLong(3, value.getBookId());
                stmt.bindLong(4, value.getChapterId());
                stmt.bindLong(5, value.getContentId());
                stmt.bindLong(6, value.getProductId());
                // The four text columns (contentStyle, selectedContent, note, deleteIds) bind NULL
                // explicitly when the getter returns null, because the framework's bindString
                // rejects a null argument.
                if (value.getContentStyle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContentStyle());
                }
                // Position 8 is offsetEnd and 9 is offsetStart, matching the column list, which
                // names the end offset before the start offset.
                stmt.bindLong(8, value.getOffsetEnd());
                stmt.bindLong(9, value.getOffsetStart());
                if (value.getSelectedContent() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSelectedContent());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNote());
                }
                // type and batchId are bound as longs at positions 12 and 13.
                stmt.bindLong(12, value.getType());
                stmt.bindLong(13, value.getBatchId());
                if (value.getDeleteIds() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeleteIds());
                }
                // upload is bound as a number at position 15, while updateAll writes the literal
                // '0' into the same column.
                stmt.bindLong(15, value.getUpload());
            }
        };
        this.__deletionAdapterOfEBookUserOperateRecord = new EntityDeletionOrUpdateAdapter<EBookUserOperateRecord>(__db) {
            @Override
            protected String createQuery() {
                // One row at most is removed per record, the one whose id equals the bound value.
                return "DELETE FROM `EBookUserOperateRecord` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EBookUserOperateRecord value) {
                // Only the id is read from the record, so a record with id 0 matches a row with id
                // 0 and no other.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfEBookUserOperateRecord = new EntityDeletionOrUpdateAdapter<EBookUserOperateRecord>(__db) {
            @Override
            protected String createQuery() {
                // Positions 1 to 15 set every column, id included, and position 16 selects the
                // row. A record whose id matches no row changes nothing and raises no error. OR
                // ABORT makes a constraint conflict throw.
                return "UPDATE OR ABORT `EBookUserOperateRecord` SET `id` = ?,`userProductId` = ?,`bookId` = ?,`chapterId` = ?,`contentId` = ?,`productId` = ?,`contentStyle` = ?,`offsetEnd` = ?,`offsetStart` = ?,`selectedContent` = ?,`note` = ?,`type` = ?,`batchId` = ?,`deleteIds` = ?,`upload` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, EBookUserOperateRecord value) {
                // Bindings 1 to 15 repeat the insert adapter's order, so both adapters must change
                // together when the columns change.
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getUserProductId());
                stmt.bindLong(3, value.getBookId());
                stmt.bindLong(4, value.getChapterId());
                stmt.bindLong(5, value.getContentId());
                stmt.bindLong(6, value.getProductId());
                // Same null handling as in the insert adapter for the four text columns.
                if (value.getContentStyle() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getContentStyle());
                }
                stmt.bindLong(8, value.getOffsetEnd());
                stmt.bindLong(9, value.getOffsetStart());
                if (value.getSelectedContent() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getSelectedContent());
                }
                if (value.getNote() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNote());
                }
                stmt.bindLong(12, value.getType());
                stmt.bindLong(13, value.getBatchId());
                if (value.getDeleteIds() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getDeleteIds());
                }
                stmt.bindLong(15, value.getUpload());
                // The WHERE parameter takes the same id as the SET id at position 1, so an update
                // never moves a row to a new id.
                stmt.bindLong(16, value.getId());
            }
        };
        this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Sets upload to the literal '0' on every row, whatever its current value.
                final String _query = "UPDATE EBookUserOperateRecord set upload='0'";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteEBookUserOperateRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every row of the table in one statement.
                final String _query = "DELETE FROM EBookUserOperateRecord";
                return _query;
            }
        };
    }

    // Inserts each record in array order inside one transaction, so either all of them are stored
    // or none are. An empty array opens and commits a transaction that changes nothing.
    @Override
    public void addEBookUserOperateRecord(EBookUserOperateRecord... bookUserOperateRecord) {
        // Room throws here if the caller is inside a coroutine-based transaction, where this
        // blocking call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert adapter binds and executes once per element, reusing one compiled
            // statement.
            __insertionAdapterOfEBookUserOperateRecord.insert(bookUserOperateRecord);
            // Reached only if every insert succeeded; on a throw it is skipped and endTransaction
            // rolls the batch back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // List form of addEBookUserOperateRecord with the same all-or-nothing behaviour. An empty list
    // commits nothing.
    @Override
    public void addEBookUserOperateRecordList(List<EBookUserOperateRecord> bookUserOperateRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Elements are inserted in the list's iteration order.
            __insertionAdapterOfEBookUserOperateRecord.insert(bookUserOperateRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Deletes each given record by id inside one transaction. Ids with no matching row are
    // ignored, and the count of deleted rows is not returned.
    @Override
    public void deleteSingle(EBookUserOperateRecord... bookUserOperateRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple runs the delete once per record and sums the affected rows; the sum
            // is discarded here.
            __deletionAdapterOfEBookUserOperateRecord.handleMultiple(bookUserOperateRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Writes each record over the row with the same id inside one transaction. Records whose id
    // matches no row change nothing, and a conflict in any record rolls back all of them.
    @Override
    public void updateEBookUserOperateRecord(EBookUserOperateRecord... bookUserOperateRecord) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The per-record update counts are summed by handleMultiple and then dropped.
            __updateAdapterOfEBookUserOperateRecord.handleMultiple(bookUserOperateRecord);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Marks every row's upload column as '0' in a single transaction.
    @Override
    public void updateAll() {
        __db.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it must be handed back with release, which the
        // outer finally guarantees even if beginTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Returns the number of changed rows, which this method ignores; an empty table
                // gives 0 and still commits.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Releasing lets the next call reuse the same compiled statement instead of compiling
            // a new one.
            __preparedStmtOfUpdateAll.release(_stmt);
        }
    }

    // Empties the table inside a transaction using the same acquire, execute, release pattern as
    // updateAll.
    @Override
    public void deleteEBookUserOperateRecord() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEBookUserOperateRecord.acquire();
        try {
            __db.beginTransaction();
            try {
                // Deletes all rows; the deleted count is ignored.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // Released in the outer finally so the shared statement is returned even when the
            // delete fails.
            __preparedStmtOfDeleteEBookUserOperateRecord.release(_stmt);
        }
    }

    // Returns every row of the table in whatever order SQLite yields them, since the query has no
    // ORDER BY. An empty table gives an empty list, not null.
    @Override
    public List<EBookUserOperateRecord> queryEBookUserOperateRecord() {
        final String _sql = "SELECT * FROM EBookUserOperateRecord";
        // Takes a pooled query object sized for zero arguments; it goes back to the pool in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs the query directly on __db, without copying the cursor and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and reused for every
            // row. A missing column throws IllegalArgumentException before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfContentStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStyle");
            final int _cursorIndexOfOffsetEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetEnd");
            final int _cursorIndexOfOffsetStart = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetStart");
            final int _cursorIndexOfSelectedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedContent");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
            final int _cursorIndexOfDeleteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIds");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            // Presized to the cursor's row count so the list does not grow while rows are added.
            final List<EBookUserOperateRecord> _result = new ArrayList<EBookUserOperateRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EBookUserOperateRecord _item;
                final long _tmpId;
                // id is read as a long and every other numeric column as an int, matching the
                // types passed to the entity constructor.
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpUserProductId;
                _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpContentId;
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                final String _tmpContentStyle;
                // The explicit isNull check keeps a stored NULL as a Java null rather than relying
                // on what getString returns for NULL.
                if (_cursor.isNull(_cursorIndexOfContentStyle)) {
                    _tmpContentStyle = null;
                } else {
                    _tmpContentStyle = _cursor.getString(_cursorIndexOfContentStyle);
                }
                final int _tmpOffsetEnd;
                _tmpOffsetEnd = _cursor.getInt(_cursorIndexOfOffsetEnd);
                final int _tmpOffsetStart;
                _tmpOffsetStart = _cursor.getInt(_cursorIndexOfOffsetStart);
                final String _tmpSelectedContent;
                if (_cursor.isNull(_cursorIndexOfSelectedContent)) {
                    _tmpSelectedContent = null;
                } else {
                    _tmpSelectedContent = _cursor.getString(_cursorIndexOfSelectedContent);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpBatchId;
                _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
                final String _tmpDeleteIds;
                if (_cursor.isNull(_cursorIndexOfDeleteIds)) {
                    _tmpDeleteIds = null;
                } else {
                    _tmpDeleteIds = _cursor.getString(_cursorIndexOfDeleteIds);
                }
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                // Arguments follow the entity constructor's order, with offsetEnd before
                // offsetStart; swapping two same-typed arguments here would compile but store
                // values in the wrong fields.
                _item = new EBookUserOperateRecord(_tmpId,_tmpUserProductId,_tmpBookId,_tmpChapterId,_tmpContentId,_tmpProductId,_tmpContentStyle,_tmpOffsetEnd,_tmpOffsetStart,_tmpSelectedContent,_tmpNote,_tmpType,_tmpBatchId,_tmpDeleteIds,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both run even if row
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Same mapping as the unfiltered query, limited to rows whose userProductId equals the
    // argument. No match gives an empty list.
    @Override
    public List<EBookUserOperateRecord> queryEBookUserOperateRecord(int userProductId) {
        final String _sql = "SELECT * FROM EBookUserOperateRecord WHERE userProductId = ?";
        // Pooled query sized for one argument, which is bound at index 1 right after.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The int argument is widened to long for binding; SQLite compares it numerically with the
        // stored column.
        _statement.bindLong(_argIndex, userProductId);
        __db.assertNotSuspendingTransaction();
        // Query runs outside any explicit transaction, so each call sees the table as committed at
        // that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Index lookup is repeated per call because each call gets a fresh cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfContentStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStyle");
            final int _cursorIndexOfOffsetEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetEnd");
            final int _cursorIndexOfOffsetStart = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetStart");
            final int _cursorIndexOfSelectedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedContent");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
            final int _cursorIndexOfDeleteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIds");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            // Capacity equals the number of matching rows.
            final List<EBookUserOperateRecord> _result = new ArrayList<EBookUserOperateRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EBookUserOperateRecord _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpUserProductId;
                _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpContentId;
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                final String _tmpContentStyle;
                if (_cursor.isNull(_cursorIndexOfContentStyle)) {
                    _tmpContentStyle = null;
                } else {
                    _tmpContentStyle = _cursor.getString(_cursorIndexOfContentStyle);
                }
                final int _tmpOffsetEnd;
                _tmpOffsetEnd = _cursor.getInt(_cursorIndexOfOffsetEnd);
                final int _tmpOffsetStart;
                _tmpOffsetStart = _cursor.getInt(_cursorIndexOfOffsetStart);
                final String _tmpSelectedContent;
                if (_cursor.isNull(_cursorIndexOfSelectedContent)) {
                    _tmpSelectedContent = null;
                } else {
                    _tmpSelectedContent = _cursor.getString(_cursorIndexOfSelectedContent);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpBatchId;
                _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
                final String _tmpDeleteIds;
                if (_cursor.isNull(_cursorIndexOfDeleteIds)) {
                    _tmpDeleteIds = null;
                } else {
                    _tmpDeleteIds = _cursor.getString(_cursorIndexOfDeleteIds);
                }
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                // Builds a new entity per row; rows are never shared between calls.
                _item = new EBookUserOperateRecord(_tmpId,_tmpUserProductId,_tmpBookId,_tmpChapterId,_tmpContentId,_tmpProductId,_tmpContentStyle,_tmpOffsetEnd,_tmpOffsetStart,_tmpSelectedContent,_tmpNote,_tmpType,_tmpBatchId,_tmpDeleteIds,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cleanup mirrors the unfiltered query: cursor first, then the pooled query.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the rows sharing one batchId, for example every row stored with batchId 3 when
    // called with 3. No match gives an empty list.
    @Override
    public List<EBookUserOperateRecord> queryEBookUserOperateRecordForBatchId(int batchId) {
        final String _sql = "SELECT * FROM EBookUserOperateRecord WHERE batchId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Binds the batch id at the single placeholder, index 1.
        _statement.bindLong(_argIndex, batchId);
        __db.assertNotSuspendingTransaction();
        // Runs the filtered query without copying the cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfContentStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStyle");
            final int _cursorIndexOfOffsetEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetEnd");
            final int _cursorIndexOfOffsetStart = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetStart");
            final int _cursorIndexOfSelectedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedContent");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
            final int _cursorIndexOfDeleteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIds");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            // Capacity is taken from the filtered row count.
            final List<EBookUserOperateRecord> _result = new ArrayList<EBookUserOperateRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EBookUserOperateRecord _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpUserProductId;
                _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpContentId;
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                final String _tmpContentStyle;
                if (_cursor.isNull(_cursorIndexOfContentStyle)) {
                    _tmpContentStyle = null;
                } else {
                    _tmpContentStyle = _cursor.getString(_cursorIndexOfContentStyle);
                }
                final int _tmpOffsetEnd;
                _tmpOffsetEnd = _cursor.getInt(_cursorIndexOfOffsetEnd);
                final int _tmpOffsetStart;
                _tmpOffsetStart = _cursor.getInt(_cursorIndexOfOffsetStart);
                final String _tmpSelectedContent;
                if (_cursor.isNull(_cursorIndexOfSelectedContent)) {
                    _tmpSelectedContent = null;
                } else {
                    _tmpSelectedContent = _cursor.getString(_cursorIndexOfSelectedContent);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpBatchId;
                _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
                final String _tmpDeleteIds;
                if (_cursor.isNull(_cursorIndexOfDeleteIds)) {
                    _tmpDeleteIds = null;
                } else {
                    _tmpDeleteIds = _cursor.getString(_cursorIndexOfDeleteIds);
                }
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                // Same constructor argument order as the other queries, so a change to the
                // entity's constructor must be applied to all four mappers.
                _item = new EBookUserOperateRecord(_tmpId,_tmpUserProductId,_tmpBookId,_tmpChapterId,_tmpContentId,_tmpProductId,_tmpContentStyle,_tmpOffsetEnd,_tmpOffsetStart,_tmpSelectedContent,_tmpNote,_tmpType,_tmpBatchId,_tmpDeleteIds,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block frees the cursor and the query whether the loop finishes or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns rows matching all three values at once; a row that differs in any one of them is
    // left out.
    @Override
    public List<EBookUserOperateRecord> queryEBookUserOperateRecordForContentId(int contentId,
            int userProductId, int type) {
        // The three conditions are joined with AND.
        final String _sql = "SELECT * FROM EBookUserOperateRecord WHERE contentId = ? and userProductId = ? and type = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // Bind indexes follow the placeholder order. For example, arguments (12, 7, 2) select rows
        // with contentId 12, userProductId 7 and type 2.
        _statement.bindLong(_argIndex, contentId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, userProductId);
        _argIndex = 3;
        _statement.bindLong(_argIndex, type);
        __db.assertNotSuspendingTransaction();
        // Runs the three-argument query on __db with no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterId");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "contentId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfContentStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "contentStyle");
            final int _cursorIndexOfOffsetEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetEnd");
            final int _cursorIndexOfOffsetStart = CursorUtil.getColumnIndexOrThrow(_cursor, "offsetStart");
            final int _cursorIndexOfSelectedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedContent");
            final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
            final int _cursorIndexOfDeleteIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deleteIds");
            final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            // The list is presized to the count of rows passing all three filters.
            final List<EBookUserOperateRecord> _result = new ArrayList<EBookUserOperateRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EBookUserOperateRecord _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpUserProductId;
                _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
                final int _tmpBookId;
                _tmpBookId = _cursor.getInt(_cursorIndexOfBookId);
                final int _tmpChapterId;
                _tmpChapterId = _cursor.getInt(_cursorIndexOfChapterId);
                final int _tmpContentId;
                _tmpContentId = _cursor.getInt(_cursorIndexOfContentId);
                final int _tmpProductId;
                _tmpProductId = _cursor.getInt(_cursorIndexOfProductId);
                final String _tmpContentStyle;
                if (_cursor.isNull(_cursorIndexOfContentStyle)) {
                    _tmpContentStyle = null;
                } else {
                    _tmpContentStyle = _cursor.getString(_cursorIndexOfContentStyle);
                }
                final int _tmpOffsetEnd;
                _tmpOffsetEnd = _cursor.getInt(_cursorIndexOfOffsetEnd);
                final int _tmpOffsetStart;
                _tmpOffsetStart = _cursor.getInt(_cursorIndexOfOffsetStart);
                final String _tmpSelectedContent;
                if (_cursor.isNull(_cursorIndexOfSelectedContent)) {
                    _tmpSelectedContent = null;
                } else {
                    _tmpSelectedContent = _cursor.getString(_cursorIndexOfSelectedContent);
                }
                final String _tmpNote;
                if (_cursor.isNull(_cursorIndexOfNote)) {
                    _tmpNote = null;
                } else {
                    _tmpNote = _cursor.getString(_cursorIndexOfNote);
                }
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                final int _tmpBatchId;
                _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
                final String _tmpDeleteIds;
                if (_cursor.isNull(_cursorIndexOfDeleteIds)) {
                    _tmpDeleteIds = null;
                } else {
                    _tmpDeleteIds = _cursor.getString(_cursorIndexOfDeleteIds);
                }
                final int _tmpUpload;
                _tmpUpload = _cursor.getInt(_cursorIndexOfUpload);
                // Each matching row becomes its own entity; duplicate rows, if present, yield
                // duplicate entries.
                _item = new EBookUserOperateRecord(_tmpId,_tmpUserProductId,_tmpBookId,_tmpChapterId,_tmpContentId,_tmpProductId,_tmpContentStyle,_tmpOffsetEnd,_tmpOffsetStart,_tmpSelectedContent,_tmpNote,_tmpType,_tmpBatchId,_tmpDeleteIds,_tmpUpload);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are freed on every path out of the method.
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column maps directly to a long, int or String, so no
    // type converter is needed.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
