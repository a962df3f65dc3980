/*
 * Stores and reads CourseInfoNode rows in the course_information_node table through Room, using
 * the RoomDatabase handed to the constructor. The constructor builds the write statements once.
 * Each write method runs its statement inside a database transaction and commits only if no
 * exception escapes. Each read method runs a pooled query, copies every cursor row column by
 * column into a new CourseInfoNode, then closes the cursor and releases the query in a finally
 * block. The two insert paths differ only in conflict handling, abort versus replace. Rows form a
 * tree through parentId, which getChildren reads one level at a time in sort order.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdevik.database.entity.catalog.CourseInfoNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the CourseInfoNodeDao contract with blocking calls on the shared database handle.
 * Every write method follows the same pattern: begin a transaction, execute, mark it successful,
 * then end it in a finally block. An exception therefore skips the success mark, and
 * endTransaction rolls the whole call back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseInfoNodeDao_Impl implements CourseInfoNodeDao {
  // Database handle shared by all statements and adapters below. It is used to open and close
  // transactions and to run the read queries.
  private final RoomDatabase __db;

  // Insert adapter whose INSERT OR ABORT fails the statement when a row breaks a table constraint.
  // addCourseInfoNode uses it.
  private final EntityInsertionAdapter<CourseInfoNode> __insertionAdapterOfCourseInfoNode;

  // Insert adapter that uses INSERT OR REPLACE, so a conflicting existing row is removed and the
  // new one is written in its place. addCourseInfoNodeList uses it.
  private final EntityInsertionAdapter<CourseInfoNode> __insertionAdapterOfCourseInfoNode_1;

  // Deletes entities matched only by their id. None of the other fields of the passed object
  // affect which row goes.
  private final EntityDeletionOrUpdateAdapter<CourseInfoNode> __deletionAdapterOfCourseInfoNode;

  // Rewrites all 17 columns of the row whose id equals the entity's id, aborting on a constraint
  // conflict.
  private final EntityDeletionOrUpdateAdapter<CourseInfoNode> __updateAdapterOfCourseInfoNode;

  // Reusable statement that resets the sort column on every row of the table.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  // Reusable statement that deletes rows by a bound id. It is acquired and released around each
  // deleteById call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement with no WHERE clause, so it empties the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourseInfoNode;

  // Builds every adapter and shared statement up front against the same database. Each object only
  // compiles its SQL when it is first used, so construction runs no queries.
  public CourseInfoNodeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCourseInfoNode = new EntityInsertionAdapter<CourseInfoNode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 17 column names and 17 placeholders must stay in the same order as the bind indexes
        // below. Adding a column means adding it here, adding a placeholder, and adding a bind
        // call at the matching position.
        return "INSERT OR ABORT INTO `course_information_node` (`containLearningForm`,`createTime`,`id`,`isDelete`,`isHide`,`learningForm`,`name`,`nodeNo`,`nodePublishStatus`,`parentId`,`sort`,`studyResourceType`,`type`,`updateTime`,`userProductId`,`productCurriculumId`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CourseInfoNode value) {
        // Integer fields are bound directly with no null check. String fields check for null first
        // and bind SQL NULL instead of a string.
        stmt.bindLong(1, value.getContainLearningForm());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        stmt.bindLong(3, value.getId());
        // isDelete and isHide are read as public fields rather than through getters, and the
        // cursor mapping below writes them back the same way.
        stmt.bindLong(4, value.isDelete);
        stmt.bindLong(5, value.isHide);
        stmt.bindLong(6, value.getLearningForm());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNodeNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNodeNo());
        }
        stmt.bindLong(9, value.getNodePublishStatus());
        stmt.bindLong(10, value.getParentId());
        stmt.bindLong(11, value.getSort());
        stmt.bindLong(12, value.getStudyResourceType());
        stmt.bindLong(13, value.getType());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        stmt.bindLong(15, value.getUserProductId());
        stmt.bindLong(16, value.getProductCurriculumId());
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
      }
    };
    // Same column list and binding as the abort adapter above. Only the conflict clause differs,
    // so any column change must be made in both places.
    this.__insertionAdapterOfCourseInfoNode_1 = new EntityInsertionAdapter<CourseInfoNode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR REPLACE, inserting a node that conflicts with an existing row deletes that row
        // first. For example, if a node with id 5 is stored and a list containing another node
        // with id 5 is inserted, the stored one ends up overwritten by the list's copy.
        return "INSERT OR REPLACE INTO `course_information_node` (`containLearningForm`,`createTime`,`id`,`isDelete`,`isHide`,`learningForm`,`name`,`nodeNo`,`nodePublishStatus`,`parentId`,`sort`,`studyResourceType`,`type`,`updateTime`,`userProductId`,`productCurriculumId`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CourseInfoNode value) {
        // Binding mirrors the first insert adapter index for index, so positions 1 to 17 line up
        // with the column list of this adapter's query.
        stmt.bindLong(1, value.getContainLearningForm());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.isDelete);
        stmt.bindLong(5, value.isHide);
        stmt.bindLong(6, value.getLearningForm());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNodeNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNodeNo());
        }
        stmt.bindLong(9, value.getNodePublishStatus());
        stmt.bindLong(10, value.getParentId());
        stmt.bindLong(11, value.getSort());
        stmt.bindLong(12, value.getStudyResourceType());
        stmt.bindLong(13, value.getType());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        stmt.bindLong(15, value.getUserProductId());
        stmt.bindLong(16, value.getProductCurriculumId());
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
      }
    };
    // The delete adapter binds a single parameter, so an entity that matches no row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfCourseInfoNode = new EntityDeletionOrUpdateAdapter<CourseInfoNode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The WHERE clause compares only id, so two objects with the same id delete the same row.
        return "DELETE FROM `course_information_node` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CourseInfoNode value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The update binds id twice. Parameter 3 writes the id column and parameter 18 picks the row
    // in the WHERE clause. Both take the object's current id, so changing a node's id before
    // updating targets the row with the new id, not the one it was loaded from.
    this.__updateAdapterOfCourseInfoNode = new EntityDeletionOrUpdateAdapter<CourseInfoNode>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // UPDATE OR ABORT stops this statement on a constraint conflict. The surrounding
        // transaction in updateCourseInfoNode then rolls back every row of that call.
        return "UPDATE OR ABORT `course_information_node` SET `containLearningForm` = ?,`createTime` = ?,`id` = ?,`isDelete` = ?,`isHide` = ?,`learningForm` = ?,`name` = ?,`nodeNo` = ?,`nodePublishStatus` = ?,`parentId` = ?,`sort` = ?,`studyResourceType` = ?,`type` = ?,`updateTime` = ?,`userProductId` = ?,`productCurriculumId` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final CourseInfoNode value) {
        // Indexes 1 to 17 follow the SET list in order, and index 18 fills the WHERE placeholder.
        stmt.bindLong(1, value.getContainLearningForm());
        if (value.getCreateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreateTime());
        }
        stmt.bindLong(3, value.getId());
        stmt.bindLong(4, value.isDelete);
        stmt.bindLong(5, value.isHide);
        stmt.bindLong(6, value.getLearningForm());
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNodeNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNodeNo());
        }
        stmt.bindLong(9, value.getNodePublishStatus());
        stmt.bindLong(10, value.getParentId());
        stmt.bindLong(11, value.getSort());
        stmt.bindLong(12, value.getStudyResourceType());
        stmt.bindLong(13, value.getType());
        if (value.getUpdateTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUpdateTime());
        }
        stmt.bindLong(15, value.getUserProductId());
        stmt.bindLong(16, value.getProductCurriculumId());
        if (value.getExtra() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExtra());
        }
        // The extra bind fills the WHERE id placeholder. Without it the statement would have an
        // unbound parameter and would match no row.
        stmt.bindLong(18, value.getId());
      }
    };
    // Shared statement with no parameters, so it can be executed as acquired with no bind step.
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets sort to the same value on every row of the table. After this runs, the ORDER BY
        // sort in getChildren no longer decides the order among siblings, because SQL leaves ties
        // in an unspecified order.
        final String _query = "UPDATE course_information_node set sort='0'";
        return _query;
      }
    };
    // Takes one positional parameter, which deleteById binds as a long before executing.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM course_information_node WHERE id = ?";
        return _query;
      }
    };
    // Removes every row, whatever its parentId or userProductId. Nothing in this class restores
    // them afterwards.
    this.__preparedStmtOfDeleteAllCourseInfoNode = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM course_information_node";
        return _query;
      }
    };
  }

  // Inserts all given nodes in one transaction with abort-on-conflict. If the third of five nodes
  // conflicts, the exception skips setTransactionSuccessful and endTransaction undoes the first
  // two. An empty argument commits an empty transaction.
  @Override
  public void addCourseInfoNode(final CourseInfoNode... courseInfoNode) {
    // Room's guard that this blocking call is not being made inside a coroutine-based transaction.
    // It is called before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseInfoNode.insert(courseInfoNode);
      // Marking success must come after the insert returns. If the insert throws, this line is
      // skipped and the finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the list in one transaction using the replace adapter. Existing conflicting rows are
  // overwritten rather than causing a failure, which suits refreshing stored nodes with a fresh
  // list.
  @Override
  public void addCourseInfoNodeList(final List<CourseInfoNode> courseInfoNodes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCourseInfoNode_1.insert(courseInfoNodes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given node by its id inside one transaction. handleMultiple also returns the
  // number of affected rows, which this method discards.
  @Override
  public void deleteSingle(final CourseInfoNode... courseInfoNode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfCourseInfoNode.handleMultiple(courseInfoNode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each given node by id in one transaction. A node whose id matches no row changes
  // nothing and does not fail.
  @Override
  public void updateCourseInfoNode(final CourseInfoNode... courseInfoNode) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity, rebinding the 18 parameters each time, and
      // returns a count that is discarded here.
      __updateAdapterOfCourseInfoNode.handleMultiple(courseInfoNode);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Resets the sort of every node to the same value in one transaction. Calls to getChildren made
  // afterwards get siblings in an order that is not guaranteed.
  @Override
  public void updateAll() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached compiled statement when it is free, or a new one otherwise. The
    // matching release in the outer finally must run even if the transaction code throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, which is ignored. For an empty
        // table it changes nothing and still commits.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing returns the statement to the shared slot so the next call can reuse it instead
      // of compiling the SQL again.
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  // Deletes the row with the given id in its own transaction. If no row has that id, nothing is
  // removed and no error is raised.
  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // The id is bound at position 1 before the transaction starts. Because the shared statement is
    // reused across calls, each call rebinds the parameter before executing.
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

  // Clears the whole table in one transaction. Later reads return an empty list or null until rows
  // are inserted again.
  @Override
  public void deleteAllCourseInfoNode() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourseInfoNode.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCourseInfoNode.release(_stmt);
    }
  }

  // Returns every stored node, in whatever order SQLite yields them, since the query has no ORDER
  // BY. It returns an empty list, never null, when the table is empty.
  @Override
  public List<CourseInfoNode> queryCourseInfoNode() {
    final String _sql = "SELECT * FROM course_information_node";
    // Borrows a pooled query object sized for zero arguments. It must be released after the cursor
    // is closed, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The two extra arguments ask DBUtil for no cursor copy and no cancellation signal, so the
    // call runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once per query, not once per row.
      // getColumnIndexOrThrow fails fast if the table lacks a column the mapping expects.
      final int _cursorIndexOfContainLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "containLearningForm");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeNo");
      final int _cursorIndexOfNodePublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "nodePublishStatus");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfStudyResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Presizing to the cursor's row count lets the list hold all rows without growing.
      final List<CourseInfoNode> _result = new ArrayList<CourseInfoNode>(_cursor.getCount());
      // Each iteration builds a fresh CourseInfoNode, so the returned objects share no state with
      // each other or with the cursor.
      while(_cursor.moveToNext()) {
        final CourseInfoNode _item;
        _item = new CourseInfoNode();
        final int _tmpContainLearningForm;
        _tmpContainLearningForm = _cursor.getInt(_cursorIndexOfContainLearningForm);
        _item.setContainLearningForm(_tmpContainLearningForm);
        final String _tmpCreateTime;
        // String columns check for SQL NULL and store Java null. Integer columns are read with
        // getInt directly, with no separate null branch.
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        // isDelete and isHide are assigned as public fields, matching how the insert and update
        // adapters read them.
        _item.isDelete = _tmpIsDelete;
        final int _tmpIsHide;
        _tmpIsHide = _cursor.getInt(_cursorIndexOfIsHide);
        _item.isHide = _tmpIsHide;
        final int _tmpLearningForm;
        _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        _item.setLearningForm(_tmpLearningForm);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpNodeNo;
        if (_cursor.isNull(_cursorIndexOfNodeNo)) {
          _tmpNodeNo = null;
        } else {
          _tmpNodeNo = _cursor.getString(_cursorIndexOfNodeNo);
        }
        _item.setNodeNo(_tmpNodeNo);
        final int _tmpNodePublishStatus;
        _tmpNodePublishStatus = _cursor.getInt(_cursorIndexOfNodePublishStatus);
        _item.setNodePublishStatus(_tmpNodePublishStatus);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final int _tmpStudyResourceType;
        _tmpStudyResourceType = _cursor.getInt(_cursorIndexOfStudyResourceType);
        _item.setStudyResourceType(_tmpStudyResourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        _item.setUserProductId(_tmpUserProductId);
        final int _tmpProductCurriculumId;
        _tmpProductCurriculumId = _cursor.getInt(_cursorIndexOfProductCurriculumId);
        _item.setProductCurriculumId(_tmpProductCurriculumId);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement returns both resources even if mapping a
      // row throws part way through.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one node by id. Only the first row is mapped, and null is returned when no row has
  // that id, so callers must handle null.
  @Override
  public CourseInfoNode queryCourseInfoNode(final int id) {
    final String _sql = "SELECT * FROM course_information_node WHERE id = ?";
    // The pooled query is sized for one argument, matching the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContainLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "containLearningForm");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeNo");
      final int _cursorIndexOfNodePublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "nodePublishStatus");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfStudyResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final CourseInfoNode _result;
      // moveToFirst returns false for an empty result, which selects the null branch below. When
      // more than one row matches, the rest are ignored.
      if (_cursor.moveToFirst()) {
        _result = new CourseInfoNode();
        final int _tmpContainLearningForm;
        _tmpContainLearningForm = _cursor.getInt(_cursorIndexOfContainLearningForm);
        _result.setContainLearningForm(_tmpContainLearningForm);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _result.setCreateTime(_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _result.isDelete = _tmpIsDelete;
        final int _tmpIsHide;
        _tmpIsHide = _cursor.getInt(_cursorIndexOfIsHide);
        _result.isHide = _tmpIsHide;
        final int _tmpLearningForm;
        _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        _result.setLearningForm(_tmpLearningForm);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpNodeNo;
        if (_cursor.isNull(_cursorIndexOfNodeNo)) {
          _tmpNodeNo = null;
        } else {
          _tmpNodeNo = _cursor.getString(_cursorIndexOfNodeNo);
        }
        _result.setNodeNo(_tmpNodeNo);
        final int _tmpNodePublishStatus;
        _tmpNodePublishStatus = _cursor.getInt(_cursorIndexOfNodePublishStatus);
        _result.setNodePublishStatus(_tmpNodePublishStatus);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _result.setParentId(_tmpParentId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _result.setSort(_tmpSort);
        final int _tmpStudyResourceType;
        _tmpStudyResourceType = _cursor.getInt(_cursorIndexOfStudyResourceType);
        _result.setStudyResourceType(_tmpStudyResourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _result.setType(_tmpType);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _result.setUpdateTime(_tmpUpdateTime);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        _result.setUserProductId(_tmpUserProductId);
        final int _tmpProductCurriculumId;
        _tmpProductCurriculumId = _cursor.getInt(_cursorIndexOfProductCurriculumId);
        _result.setProductCurriculumId(_tmpProductCurriculumId);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result.setExtra(_tmpExtra);
      } else {
        // Null is the only signal for a missing node; no exception is thrown.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the direct children of parentId, ordered by ascending sort. For rows with sort 3, 1
  // and 2, the list comes back as 1, 2, 3. Grandchildren need another call with each child's id.
  @Override
  public List<CourseInfoNode> getChildren(final int parentId) {
    // The query is split across two string literals that concatenate into one statement. The space
    // before ORDER keeps the clauses apart.
    final String _sql = "SELECT * FROM course_information_node WHERE parentId = ?"
        + " ORDER BY sort";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // parentId is bound as a long into the single placeholder. A parent with no children yields an
    // empty list.
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContainLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "containLearningForm");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeNo");
      final int _cursorIndexOfNodePublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "nodePublishStatus");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfStudyResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Rows are appended in cursor order, so the list keeps the ORDER BY sort sequence.
      final List<CourseInfoNode> _result = new ArrayList<CourseInfoNode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoNode _item;
        _item = new CourseInfoNode();
        final int _tmpContainLearningForm;
        _tmpContainLearningForm = _cursor.getInt(_cursorIndexOfContainLearningForm);
        _item.setContainLearningForm(_tmpContainLearningForm);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmpIsDelete;
        final int _tmpIsHide;
        _tmpIsHide = _cursor.getInt(_cursorIndexOfIsHide);
        _item.isHide = _tmpIsHide;
        final int _tmpLearningForm;
        _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        _item.setLearningForm(_tmpLearningForm);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpNodeNo;
        if (_cursor.isNull(_cursorIndexOfNodeNo)) {
          _tmpNodeNo = null;
        } else {
          _tmpNodeNo = _cursor.getString(_cursorIndexOfNodeNo);
        }
        _item.setNodeNo(_tmpNodeNo);
        final int _tmpNodePublishStatus;
        _tmpNodePublishStatus = _cursor.getInt(_cursorIndexOfNodePublishStatus);
        _item.setNodePublishStatus(_tmpNodePublishStatus);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final int _tmpStudyResourceType;
        _tmpStudyResourceType = _cursor.getInt(_cursorIndexOfStudyResourceType);
        _item.setStudyResourceType(_tmpStudyResourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        _item.setUserProductId(_tmpUserProductId);
        final int _tmpProductCurriculumId;
        _tmpProductCurriculumId = _cursor.getInt(_cursorIndexOfProductCurriculumId);
        _item.setProductCurriculumId(_tmpProductCurriculumId);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all nodes whose userProductId matches, across every tree level and with no ordering.
  // An unknown userProductId gives an empty list.
  @Override
  public List<CourseInfoNode> getCourseInfoNodeList(final int userProductId) {
    final String _sql = "SELECT * FROM course_information_node WHERE userProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is widened to long for binding, so values compare as integers against the
    // stored column.
    _statement.bindLong(_argIndex, userProductId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfContainLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "containLearningForm");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
      final int _cursorIndexOfIsHide = CursorUtil.getColumnIndexOrThrow(_cursor, "isHide");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNodeNo = CursorUtil.getColumnIndexOrThrow(_cursor, "nodeNo");
      final int _cursorIndexOfNodePublishStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "nodePublishStatus");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final int _cursorIndexOfStudyResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "studyResourceType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfUserProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "userProductId");
      final int _cursorIndexOfProductCurriculumId = CursorUtil.getColumnIndexOrThrow(_cursor, "productCurriculumId");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // The mapping loop below is identical to the one in the other list queries. A new column has
      // to be added to each copy and to the bind methods.
      final List<CourseInfoNode> _result = new ArrayList<CourseInfoNode>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoNode _item;
        _item = new CourseInfoNode();
        final int _tmpContainLearningForm;
        _tmpContainLearningForm = _cursor.getInt(_cursorIndexOfContainLearningForm);
        _item.setContainLearningForm(_tmpContainLearningForm);
        final String _tmpCreateTime;
        if (_cursor.isNull(_cursorIndexOfCreateTime)) {
          _tmpCreateTime = null;
        } else {
          _tmpCreateTime = _cursor.getString(_cursorIndexOfCreateTime);
        }
        _item.setCreateTime(_tmpCreateTime);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIsDelete;
        _tmpIsDelete = _cursor.getInt(_cursorIndexOfIsDelete);
        _item.isDelete = _tmpIsDelete;
        final int _tmpIsHide;
        _tmpIsHide = _cursor.getInt(_cursorIndexOfIsHide);
        _item.isHide = _tmpIsHide;
        final int _tmpLearningForm;
        _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        _item.setLearningForm(_tmpLearningForm);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final String _tmpNodeNo;
        if (_cursor.isNull(_cursorIndexOfNodeNo)) {
          _tmpNodeNo = null;
        } else {
          _tmpNodeNo = _cursor.getString(_cursorIndexOfNodeNo);
        }
        _item.setNodeNo(_tmpNodeNo);
        final int _tmpNodePublishStatus;
        _tmpNodePublishStatus = _cursor.getInt(_cursorIndexOfNodePublishStatus);
        _item.setNodePublishStatus(_tmpNodePublishStatus);
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        _item.setSort(_tmpSort);
        final int _tmpStudyResourceType;
        _tmpStudyResourceType = _cursor.getInt(_cursorIndexOfStudyResourceType);
        _item.setStudyResourceType(_tmpStudyResourceType);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUpdateTime;
        if (_cursor.isNull(_cursorIndexOfUpdateTime)) {
          _tmpUpdateTime = null;
        } else {
          _tmpUpdateTime = _cursor.getString(_cursorIndexOfUpdateTime);
        }
        _item.setUpdateTime(_tmpUpdateTime);
        final int _tmpUserProductId;
        _tmpUserProductId = _cursor.getInt(_cursorIndexOfUserProductId);
        _item.setUserProductId(_tmpUserProductId);
        final int _tmpProductCurriculumId;
        _tmpProductCurriculumId = _cursor.getInt(_cursorIndexOfProductCurriculumId);
        _item.setProductCurriculumId(_tmpProductCurriculumId);
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item.setExtra(_tmpExtra);
        _result.add(_item);
      }
      // The list is built fresh per call. Changing it or its nodes does not touch the database
      // until one of the write methods is called.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every field maps to an int or String column, so this DAO needs
  // no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
