/*
 * Stores and loads CourseInformation rows in the SQLite table course_information through Room, for
 * the CourseInformationDao interface. The constructor builds every statement once from the shared
 * RoomDatabase. Entity writes go through adapters: insert-or-replace binds all seventeen columns,
 * and update and delete find rows by id. Bulk writes use shared statements that are acquired, run
 * and released. Every write runs inside its own database transaction that is committed only if the
 * statement returns normally. The reads bind their arguments into a pooled query, look up column
 * positions by name, copy each row into a new CourseInformation through its setters, and close the
 * cursor and release the query in a finally block.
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

import com.obdevik.database.entity.catalog.CourseInformation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Carries out each DAO call as a blocking database call on the calling thread; all the state is
 * the final fields below, which are set once in the constructor and shared by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseInformationDao_Impl implements CourseInformationDao {
    // Database that every adapter and statement is bound to; every method opens its transactions
    // and runs its queries on it.
    private final RoomDatabase __db;
    // Writes whole entities with INSERT OR REPLACE, binding all seventeen columns in the order of
    // the column list in its SQL.
    private final EntityInsertionAdapter<CourseInformation> __insertionAdapterOfCourseInformation;
    // Deletes entities by matching only their id, so the other fields of the passed object do not
    // affect which row goes.
    private final EntityDeletionOrUpdateAdapter<CourseInformation> __deletionAdapterOfCourseInformation;
    // Rewrites every column of the row whose id equals the entity's id; it never inserts a missing
    // row.
    private final EntityDeletionOrUpdateAdapter<CourseInformation> __updateAdapterOfCourseInformation;
    // Resets the status column on every row; like the next two fields it is a reusable compiled
    // statement, so each acquire must be matched by a release.
    private final SharedSQLiteStatement __preparedStmtOfUpdateAll;
    // Deletes by a bare int id, for callers that have no entity object at hand.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;
    // Empties the whole table in one statement.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourseInformation;

    public CourseInformationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCourseInformation = new EntityInsertionAdapter<CourseInformation>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that breaks a uniqueness constraint, such as an existing
                // key, is deleted and replaced by the new one instead of making the insert fail.
                return "INSERT OR REPLACE INTO `course_information` (`aiCompanionUrl`,`classHHour`,`completeHour`,`deadlineTime`,`id`,`lastLearningChapterId`,`lastLearningChapterName`,`learnProgress`,`productCategoryName`,`productCurriculumId`,`productId`,`productName`,`skuId`,`status`,`userId`,`downloadTime`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds placeholders by 1-based position, and the positions must stay in step with the
            // column list in createQuery; adding or reordering a column means changing both.
            @Override
            protected void bind(SupportSQLiteStatement stmt, CourseInformation value) {
                // Each String column is checked for null first and gets bindNull, because
                // bindString does not take a null value; the numeric columns are primitives and
                // are bound directly.
                if (value.getAiCompanionUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAiCompanionUrl());
                }
                // classHHour is an int widened to long for bindLong, and completeHour at position
                // 3 is a double.
                stmt.bindLong(2, value.getClassHHour());
                stmt.bindDouble(3, value.getCompleteHour());
                if (value.getDeadlineTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDeadlineTime());
                }
                // Position 5 is the id column; with OR REPLACE an entity whose id is already
                // stored replaces that row.
                stmt.bindLong(5, value.getId());
                stmt.bindLong(6, value.getLastLearningChapterId());
                if (value.getLastLearningChapterName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastLearningChapterName());
                }
                stmt.bindDouble(8, value.getLearnProgress());
                if (value.getProductCategoryName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProductCategoryName());
                }
                stmt.bindLong(10, value.getProductCurriculumId());
                stmt.bindLong(11, value.getProductId());
                if (value.getProductName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProductName());
                }
                stmt.bindLong(13, value.getSkuId());
                stmt.bindLong(14, value.getStatus());
                stmt.bindLong(15, value.getUserId());
                // downloadTime is bound as a long and read back with getLong, unlike the int
                // columns.
                stmt.bindLong(16, value.getDownloadTime());
                if (value.getExtra() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExtra());
                }
            }
        };
        this.__deletionAdapterOfCourseInformation = new EntityDeletionOrUpdateAdapter<CourseInformation>(__db) {
            @Override
            protected String createQuery() {
                // Only the id takes part in the match, so deleting an entity object removes
                // whatever row has its id.
                return "DELETE FROM `course_information` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CourseInformation value) {
                // Position 1 is the only placeholder in the delete SQL.
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfCourseInformation = new EntityDeletionOrUpdateAdapter<CourseInformation>(__db) {
            @Override
            protected String createQuery() {
                // The id appears twice: SET id at position 5 and WHERE id at position 18, and both
                // take the same getId value, so the key itself never changes. OR ABORT makes a
                // constraint conflict abort this statement with an error.
                return "UPDATE OR ABORT `course_information` SET `aiCompanionUrl` = ?,`classHHour` = ?,`completeHour` = ?,`deadlineTime` = ?,`id` = ?,`lastLearningChapterId` = ?,`lastLearningChapterName` = ?,`learnProgress` = ?,`productCategoryName` = ?,`productCurriculumId` = ?,`productId` = ?,`productName` = ?,`skuId` = ?,`status` = ?,`userId` = ?,`downloadTime` = ?,`extra` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, CourseInformation value) {
                // Positions 1 to 17 repeat the insert binding exactly, because the SET list has
                // the same column order as the insert column list.
                if (value.getAiCompanionUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAiCompanionUrl());
                }
                stmt.bindLong(2, value.getClassHHour());
                stmt.bindDouble(3, value.getCompleteHour());
                if (value.getDeadlineTime() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDeadlineTime());
                }
                stmt.bindLong(5, value.getId());
                stmt.bindLong(6, value.getLastLearningChapterId());
                if (value.getLastLearningChapterName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastLearningChapterName());
                }
                stmt.bindDouble(8, value.getLearnProgress());
                if (value.getProductCategoryName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getProductCategoryName());
                }
                stmt.bindLong(10, value.getProductCurriculumId());
                stmt.bindLong(11, value.getProductId());
                if (value.getProductName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProductName());
                }
                stmt.bindLong(13, value.getSkuId());
                stmt.bindLong(14, value.getStatus());
                stmt.bindLong(15, value.getUserId());
                stmt.bindLong(16, value.getDownloadTime());
                if (value.getExtra() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getExtra());
                }
                // Position 18 is the WHERE id placeholder; an entity whose id has no row matches
                // nothing and changes nothing.
                stmt.bindLong(18, value.getId());
            }
        };
        this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so every row in the table gets status 0, whatever its
                // userId.
                final String _query = "UPDATE course_information set status='0'";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same effect as the deletion adapter, but the id comes in as a plain int bound in
                // deleteById.
                final String _query = "DELETE FROM course_information WHERE id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllCourseInformation = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Has no WHERE clause, so all rows for all users are removed.
                final String _query = "DELETE FROM course_information";
                return _query;
            }
        };
    }

    // Inserts all given entities in one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call. An
    // empty array commits an empty transaction.
    @Override
    public void addCourseInformation(final CourseInformation... courseInformation) {
        // Room check that makes this blocking call fail if it is made from inside a suspending
        // transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCourseInformation.insert(courseInformation);
            // Marking success must come after the last write and before endTransaction;
            // endTransaction sits in finally so the transaction is always closed, committing only
            // when it was marked.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteSingle(final CourseInformation... courseInformation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfCourseInformation.handleMultiple(courseInformation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateCourseInformation(final CourseInformation... courseInformation) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfCourseInformation.handleMultiple(courseInformation);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back even when beginTransaction or the update throws.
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
    public void deleteById(final int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // The id is bound to the shared statement before the transaction starts; position 1 is the
        // only placeholder.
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
    public void deleteAllCourseInformation() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourseInformation.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAllCourseInformation.release(_stmt);
        }
    }

    @Override
    public List<CourseInformation> queryCourseInformation() {
        final String _sql = "SELECT * FROM course_information";
        // Takes a pooled query object with zero arguments; it must be released, which the finally
        // block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false asks for the cursor as returned, without copying it into memory first, and null
        // passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, so SELECT * column
            // order does not matter; getColumnIndexOrThrow throws if a column is missing from the
            // table.
            final int _cursorIndexOfAiCompanionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCompanionUrl");
            final int _cursorIndexOfClassHHour = CursorUtil.getColumnIndexOrThrow(_cursor, "classHHour");
            final int _cursorIndexOfCompleteHour = CursorUtil.getColumnIndexOrThrow(_cursor, "completeHour");
            final int _cursorIndexOfDeadlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastLearningChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterId");
            final int _cursorIndexOfLastLearningChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterName");
            final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            // The list is sized from the row count up front, so adding rows never grows the
            // backing array.
            final List<CourseInformation> _result = new ArrayList<CourseInformation>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CourseInformation _item;
                // A fresh entity is built for each row, so every list element is a separate
                // object.
                _item = new CourseInformation();
                final String _tmpAiCompanionUrl;
                // String columns go through isNull so that SQL NULL becomes Java null; numeric
                // columns are read straight into primitive setters.
                if (_cursor.isNull(_cursorIndexOfAiCompanionUrl)) {
                    _tmpAiCompanionUrl = null;
                } else {
                    _tmpAiCompanionUrl = _cursor.getString(_cursorIndexOfAiCompanionUrl);
                }
                _item.setAiCompanionUrl(_tmpAiCompanionUrl);
                // int columns are read with getInt, completeHour and learnProgress with getDouble,
                // matching how bind stored them.
                _item.setClassHHour(_cursor.getInt(_cursorIndexOfClassHHour));
                _item.setCompleteHour(_cursor.getDouble(_cursorIndexOfCompleteHour));
                final String _tmpDeadlineTime;
                if (_cursor.isNull(_cursorIndexOfDeadlineTime)) {
                    _tmpDeadlineTime = null;
                } else {
                    _tmpDeadlineTime = _cursor.getString(_cursorIndexOfDeadlineTime);
                }
                _item.setDeadlineTime(_tmpDeadlineTime);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setLastLearningChapterId(_cursor.getInt(_cursorIndexOfLastLearningChapterId));
                final String _tmpLastLearningChapterName;
                if (_cursor.isNull(_cursorIndexOfLastLearningChapterName)) {
                    _tmpLastLearningChapterName = null;
                } else {
                    _tmpLastLearningChapterName = _cursor.getString(_cursorIndexOfLastLearningChapterName);
                }
                _item.setLastLearningChapterName(_tmpLastLearningChapterName);
                _item.setLearnProgress(_cursor.getDouble(_cursorIndexOfLearnProgress));
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _item.setProductCategoryName(_tmpProductCategoryName);
                _item.setProductCurriculumId(_cursor.getInt(_cursorIndexOfProductCurriculumId));
                _item.setProductId(_cursor.getInt(_cursorIndexOfProductId));
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _item.setProductName(_tmpProductName);
                _item.setSkuId(_cursor.getInt(_cursorIndexOfSkuId));
                _item.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                // downloadTime is the only column read with getLong, mirroring its bindLong on
                // write.
                _item.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _item.setExtra(_tmpExtra);
                _result.add(_item);
            }
            // Returned only after the loop has consumed the cursor; the finally below still runs
            // before the caller gets the list.
            return _result;
        } finally {
            // The cursor is closed before the query is released, and both happen whether mapping
            // succeeds or throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public CourseInformation queryFindCourseInformation(final int id) {
        final String _sql = "SELECT * FROM course_information WHERE id = ?";
        // The pool entry is sized for one argument, matching the single placeholder in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAiCompanionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCompanionUrl");
            final int _cursorIndexOfClassHHour = CursorUtil.getColumnIndexOrThrow(_cursor, "classHHour");
            final int _cursorIndexOfCompleteHour = CursorUtil.getColumnIndexOrThrow(_cursor, "completeHour");
            final int _cursorIndexOfDeadlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastLearningChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterId");
            final int _cursorIndexOfLastLearningChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterName");
            final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final CourseInformation _result;
            // Only the first row is read; if the cursor is empty, moveToFirst returns false and
            // the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new CourseInformation();
                final String _tmpAiCompanionUrl;
                if (_cursor.isNull(_cursorIndexOfAiCompanionUrl)) {
                    _tmpAiCompanionUrl = null;
                } else {
                    _tmpAiCompanionUrl = _cursor.getString(_cursorIndexOfAiCompanionUrl);
                }
                _result.setAiCompanionUrl(_tmpAiCompanionUrl);
                _result.setClassHHour(_cursor.getInt(_cursorIndexOfClassHHour));
                _result.setCompleteHour(_cursor.getDouble(_cursorIndexOfCompleteHour));
                final String _tmpDeadlineTime;
                if (_cursor.isNull(_cursorIndexOfDeadlineTime)) {
                    _tmpDeadlineTime = null;
                } else {
                    _tmpDeadlineTime = _cursor.getString(_cursorIndexOfDeadlineTime);
                }
                _result.setDeadlineTime(_tmpDeadlineTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setLastLearningChapterId(_cursor.getInt(_cursorIndexOfLastLearningChapterId));
                final String _tmpLastLearningChapterName;
                if (_cursor.isNull(_cursorIndexOfLastLearningChapterName)) {
                    _tmpLastLearningChapterName = null;
                } else {
                    _tmpLastLearningChapterName = _cursor.getString(_cursorIndexOfLastLearningChapterName);
                }
                _result.setLastLearningChapterName(_tmpLastLearningChapterName);
                _result.setLearnProgress(_cursor.getDouble(_cursorIndexOfLearnProgress));
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _result.setProductCategoryName(_tmpProductCategoryName);
                _result.setProductCurriculumId(_cursor.getInt(_cursorIndexOfProductCurriculumId));
                _result.setProductId(_cursor.getInt(_cursorIndexOfProductId));
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _result.setProductName(_tmpProductName);
                _result.setSkuId(_cursor.getInt(_cursorIndexOfSkuId));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                _result.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                // Null is the only signal for a missing row; nothing is thrown.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Same as the single-id lookup but the row must also belong to userId. For example, a stored
    // row with id 3 and userId 10 is returned for (3, 10) and gives null for (3, 11).
    @Override
    public CourseInformation queryFindCourseInformation(final int id,
            final int userId) {
        final String _sql = "SELECT * FROM course_information WHERE id = ? and userId = ?";
        // Sized for two arguments, one per placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Argument positions follow the order of the placeholders: id is 1 and userId is 2.
        _argIndex = 2;
        _statement.bindLong(_argIndex, userId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfAiCompanionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "aiCompanionUrl");
            final int _cursorIndexOfClassHHour = CursorUtil.getColumnIndexOrThrow(_cursor, "classHHour");
            final int _cursorIndexOfCompleteHour = CursorUtil.getColumnIndexOrThrow(_cursor, "completeHour");
            final int _cursorIndexOfDeadlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "deadlineTime");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfLastLearningChapterId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterId");
            final int _cursorIndexOfLastLearningChapterName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLearningChapterName");
            final int _cursorIndexOfLearnProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "learnProgress");
            final int _cursorIndexOfProductCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "productCategoryName");
            final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
            final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
            final int _cursorIndexOfSkuId = CursorUtil.getColumnIndexOrThrow(_cursor, "skuId");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
            final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
            final CourseInformation _result;
            // Reads only the first matching row; with no match the result is null.
            if (_cursor.moveToFirst()) {
                _result = new CourseInformation();
                final String _tmpAiCompanionUrl;
                if (_cursor.isNull(_cursorIndexOfAiCompanionUrl)) {
                    _tmpAiCompanionUrl = null;
                } else {
                    _tmpAiCompanionUrl = _cursor.getString(_cursorIndexOfAiCompanionUrl);
                }
                _result.setAiCompanionUrl(_tmpAiCompanionUrl);
                _result.setClassHHour(_cursor.getInt(_cursorIndexOfClassHHour));
                _result.setCompleteHour(_cursor.getDouble(_cursorIndexOfCompleteHour));
                final String _tmpDeadlineTime;
                if (_cursor.isNull(_cursorIndexOfDeadlineTime)) {
                    _tmpDeadlineTime = null;
                } else {
                    _tmpDeadlineTime = _cursor.getString(_cursorIndexOfDeadlineTime);
                }
                _result.setDeadlineTime(_tmpDeadlineTime);
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setLastLearningChapterId(_cursor.getInt(_cursorIndexOfLastLearningChapterId));
                final String _tmpLastLearningChapterName;
                if (_cursor.isNull(_cursorIndexOfLastLearningChapterName)) {
                    _tmpLastLearningChapterName = null;
                } else {
                    _tmpLastLearningChapterName = _cursor.getString(_cursorIndexOfLastLearningChapterName);
                }
                _result.setLastLearningChapterName(_tmpLastLearningChapterName);
                _result.setLearnProgress(_cursor.getDouble(_cursorIndexOfLearnProgress));
                final String _tmpProductCategoryName;
                if (_cursor.isNull(_cursorIndexOfProductCategoryName)) {
                    _tmpProductCategoryName = null;
                } else {
                    _tmpProductCategoryName = _cursor.getString(_cursorIndexOfProductCategoryName);
                }
                _result.setProductCategoryName(_tmpProductCategoryName);
                _result.setProductCurriculumId(_cursor.getInt(_cursorIndexOfProductCurriculumId));
                _result.setProductId(_cursor.getInt(_cursorIndexOfProductId));
                final String _tmpProductName;
                if (_cursor.isNull(_cursorIndexOfProductName)) {
                    _tmpProductName = null;
                } else {
                    _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
                }
                _result.setProductName(_tmpProductName);
                _result.setSkuId(_cursor.getInt(_cursorIndexOfSkuId));
                _result.setStatus(_cursor.getInt(_cursorIndexOfStatus));
                _result.setUserId(_cursor.getInt(_cursorIndexOfUserId));
                _result.setDownloadTime(_cursor.getLong(_cursorIndexOfDownloadTime));
                final String _tmpExtra;
                if (_cursor.isNull(_cursorIndexOfExtra)) {
                    _tmpExtra = null;
                } else {
                    _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
                }
                _result.setExtra(_tmpExtra);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns an empty list because every column is a primitive or a String that Room can store
    // without a type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
