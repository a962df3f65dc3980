/*
 * Keeps the rows of the course_information_node_resource table in step with CourseInfoNodeResource
 * objects, which carry 36 columns each, and implements CourseInfoNodeResourceDao over a Room
 * database. The constructor builds reusable statement holders: two insert adapters that differ
 * only in conflict policy, an adapter that deletes by id, an adapter that rewrites a full row by
 * id, and three fixed shared statements. Every write method opens a transaction on __db, runs its
 * statement, and marks the transaction successful only if nothing threw, so endTransaction either
 * commits or rolls back. Every read method runs a query through DBUtil, finds column positions by
 * name, turns each row into a new entity with nullable columns mapped to null, and then closes the
 * cursor and releases the query. Every instance method first calls assertNotSuspendingTransaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obdevik.database.entity.catalog.CourseInfoNodeResource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the DAO with adapter and shared-statement fields that are created once per instance
 * and reused on every call, so each query string is built once and later calls only bind new
 * values.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CourseInfoNodeResourceDao_Impl implements CourseInfoNodeResourceDao {
  // Database that compiles every statement here and owns the transactions that wrap each write.
  // All adapters and shared statements below are bound to this same instance.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR ABORT, used by addCourseInfoNodeResource. A key or constraint
  // clash makes the statement throw rather than overwrite, and the surrounding transaction then
  // rolls back every row from that call.
  private final EntityInsertionAdapter<CourseInfoNodeResource> __insertionAdapterOfCourseInfoNodeResource;

  // Insert adapter using INSERT OR REPLACE, used by addCourseInfoNodeResourceList. A clash on a
  // unique key removes the old row and stores the new one, so the call does not fail on rows that
  // already exist.
  private final EntityInsertionAdapter<CourseInfoNodeResource> __insertionAdapterOfCourseInfoNodeResource_1;

  // Delete adapter that matches on the id column alone. The other fields of the entity passed in
  // play no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter<CourseInfoNodeResource> __deletionAdapterOfCourseInfoNodeResource;

  // Update adapter that rewrites every column of the row whose id equals the entity's id, using
  // UPDATE OR ABORT.
  private final EntityDeletionOrUpdateAdapter<CourseInfoNodeResource> __updateAdapterOfCourseInfoNodeResource;

  // Shared statement that sets downloadStatus for one id. It is acquired and released around each
  // call to updateDownloadStatus.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  // Shared statement with no WHERE clause and no parameters, so every row gets the same
  // downloadStatus value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateAll;

  // Shared statement that empties the whole table. It has no parameters, so it needs no binding
  // before it runs.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCourseInfoNodeResource;

  // Builds the adapters and shared statements. No SQL runs in the constructor: each object only
  // supplies its query text through createQuery and its binding logic, and the methods below use
  // them later.
  public CourseInfoNodeResourceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The bind method fills placeholders by position. Placeholder n holds the nth column named in
    // createQuery, so the column list and the bind indexes must change together.
    this.__insertionAdapterOfCourseInfoNodeResource = new EntityInsertionAdapter<CourseInfoNodeResource>(__db) {
      @Override
      protected String createQuery() {
        // The 36 columns and 36 placeholders line up one to one. For example, id is placeholder 1,
        // parentId is 18, resourceId is 20, downloadStatus is 34 and extra is 36.
        return "INSERT OR ABORT INTO `course_information_node_resource` (`id`,`canDelete`,`clientReplayStatus`,`duration`,`endTime`,`startTime`,`faceToFaceStatus`,`h5JumpUrl`,`imageUrl`,`isAllowAudition`,`isCommentGroup`,`isCreateReplay`,`isJumpUrl`,`isProvideReplay`,`isShowReplay`,`learningForm`,`lectureUrl`,`parentId`,`pcJumpUrl`,`resourceId`,`resourceName`,`resourceSource`,`resourceStatus`,`resourceType`,`roomId`,`size`,`teacherIds`,`templateType`,`type`,`vid`,`downloadTime`,`pathType`,`fileSize`,`downloadStatus`,`downloadPath`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fields with a reference type are checked first. A null value binds SQL NULL and any other
      // value binds as text or a long, so the database never receives a Java null.
      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoNodeResource value) {
        // A null id is bound as NULL rather than skipped, so the row is still inserted. Whether
        // the table accepts a NULL id depends on its schema.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCanDelete() == null) {
          stmt.bindNull(2);
        } else {
          // An Integer passed to bindLong is unboxed and widened to long. For example, 5 is stored
          // as the integer 5.
          stmt.bindLong(2, value.getCanDelete());
        }
        if (value.getClientReplayStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getClientReplayStatus());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDuration());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getFaceToFaceStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFaceToFaceStatus());
        }
        if (value.getH5JumpUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH5JumpUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        // The six flag columns from isAllowAudition to isShowReplay are read as fields on the
        // entity rather than through getters. They still follow the same null check, binding NULL
        // or a long.
        if (value.isAllowAudition == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isAllowAudition);
        }
        if (value.isCommentGroup == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isCommentGroup);
        }
        if (value.isCreateReplay == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isCreateReplay);
        }
        if (value.isJumpUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isJumpUrl);
        }
        if (value.isProvideReplay == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isProvideReplay);
        }
        if (value.isShowReplay == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isShowReplay);
        }
        if (value.getLearningForm() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLearningForm());
        }
        if (value.getLectureUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLectureUrl());
        }
        // parentId is bound with no null check, so the queries read it back with getInt and no
        // isNull test. A NULL stored by any other path would be read back as 0.
        stmt.bindLong(18, value.getParentId());
        if (value.getPcJumpUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPcJumpUrl());
        }
        // resourceId is bound without a null check, in the same way as parentId.
        // queryFindCourseInfoNodeResource filters on this column together with parentId.
        stmt.bindLong(20, value.getResourceId());
        if (value.getResourceName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getResourceName());
        }
        if (value.getResourceSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getResourceSource());
        }
        if (value.getResourceStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getResourceStatus());
        }
        // resourceType is bound without a null check, so the column always receives a number from
        // this adapter.
        stmt.bindLong(24, value.getResourceType());
        if (value.getRoomId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRoomId());
        }
        if (value.getSize() == null) {
          stmt.bindNull(26);
        } else {
          // size is the one numeric column the queries read back as a Long. Its value is bound
          // through bindLong without narrowing.
          stmt.bindLong(26, value.getSize());
        }
        if (value.getTeacherIds() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTeacherIds());
        }
        if (value.getTemplateType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getTemplateType());
        }
        // type is bound without a null check, in the same way as resourceType.
        stmt.bindLong(29, value.getType());
        if (value.getVid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVid());
        }
        // The four download columns, downloadTime, pathType, fileSize and downloadStatus, are
        // bound without null checks. The queries filter on downloadStatus and sort on
        // downloadTime.
        stmt.bindLong(31, value.getDownloadTime());
        stmt.bindLong(32, value.getPathType());
        stmt.bindLong(33, value.getFileSize());
        stmt.bindLong(34, value.getDownloadStatus());
        if (value.getDownloadPath() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDownloadPath());
        }
        // extra is the last placeholder. A column added after it needs a new placeholder, a new
        // index of 37 here, and the same change in the other two full-row adapters.
        if (value.getExtra() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getExtra());
        }
      }
    };
    // Same column list and binding as the ABORT adapter above. Only the conflict clause differs,
    // and this difference decides whether a repeated key fails or overwrites.
    this.__insertionAdapterOfCourseInfoNodeResource_1 = new EntityInsertionAdapter<CourseInfoNodeResource>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a clash on a unique key removes the existing row before the insert.
        // Columns of the new entity that are null therefore become NULL instead of keeping their
        // old values.
        return "INSERT OR REPLACE INTO `course_information_node_resource` (`id`,`canDelete`,`clientReplayStatus`,`duration`,`endTime`,`startTime`,`faceToFaceStatus`,`h5JumpUrl`,`imageUrl`,`isAllowAudition`,`isCommentGroup`,`isCreateReplay`,`isJumpUrl`,`isProvideReplay`,`isShowReplay`,`learningForm`,`lectureUrl`,`parentId`,`pcJumpUrl`,`resourceId`,`resourceName`,`resourceSource`,`resourceStatus`,`resourceType`,`roomId`,`size`,`teacherIds`,`templateType`,`type`,`vid`,`downloadTime`,`pathType`,`fileSize`,`downloadStatus`,`downloadPath`,`extra`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoNodeResource value) {
        // This binding matches the ABORT adapter index for index. A change to the column order in
        // one must be copied to the other, or the two insert paths would store values in different
        // columns.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCanDelete() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCanDelete());
        }
        if (value.getClientReplayStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getClientReplayStatus());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDuration());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getFaceToFaceStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFaceToFaceStatus());
        }
        if (value.getH5JumpUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH5JumpUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.isAllowAudition == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isAllowAudition);
        }
        if (value.isCommentGroup == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isCommentGroup);
        }
        if (value.isCreateReplay == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isCreateReplay);
        }
        if (value.isJumpUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isJumpUrl);
        }
        if (value.isProvideReplay == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isProvideReplay);
        }
        if (value.isShowReplay == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isShowReplay);
        }
        if (value.getLearningForm() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLearningForm());
        }
        if (value.getLectureUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLectureUrl());
        }
        // parentId sits at position 18 here too. It is bound without a null check, like the other
        // columns that have no isNull test when read back.
        stmt.bindLong(18, value.getParentId());
        if (value.getPcJumpUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPcJumpUrl());
        }
        stmt.bindLong(20, value.getResourceId());
        if (value.getResourceName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getResourceName());
        }
        if (value.getResourceSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getResourceSource());
        }
        if (value.getResourceStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getResourceStatus());
        }
        stmt.bindLong(24, value.getResourceType());
        if (value.getRoomId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRoomId());
        }
        if (value.getSize() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSize());
        }
        if (value.getTeacherIds() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTeacherIds());
        }
        if (value.getTemplateType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getTemplateType());
        }
        stmt.bindLong(29, value.getType());
        if (value.getVid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVid());
        }
        // downloadTime at 31 and fileSize at 33 are read back with getLong, while pathType at 32
        // and downloadStatus at 34 are read back with getInt.
        stmt.bindLong(31, value.getDownloadTime());
        stmt.bindLong(32, value.getPathType());
        stmt.bindLong(33, value.getFileSize());
        stmt.bindLong(34, value.getDownloadStatus());
        if (value.getDownloadPath() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDownloadPath());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getExtra());
        }
      }
    };
    // Delete adapter. Its handleMultiple method runs the statement once for each entity passed to
    // deleteSingle.
    this.__deletionAdapterOfCourseInfoNodeResource = new EntityDeletionOrUpdateAdapter<CourseInfoNodeResource>(__db) {
      @Override
      protected String createQuery() {
        // Only one placeholder, so the delete ignores every field except id.
        return "DELETE FROM `course_information_node_resource` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoNodeResource value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so an entity without an id
        // deletes nothing and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // Update adapter. SET assigns all 36 columns and the WHERE clause selects the row by the
    // entity's current id.
    this.__updateAdapterOfCourseInfoNodeResource = new EntityDeletionOrUpdateAdapter<CourseInfoNodeResource>(__db) {
      @Override
      protected String createQuery() {
        // There are 37 placeholders: 1 to 36 are the new column values in insert order, and 37 is
        // the id used to find the row. Because id is both set and matched, the value written
        // equals the value searched for.
        return "UPDATE OR ABORT `course_information_node_resource` SET `id` = ?,`canDelete` = ?,`clientReplayStatus` = ?,`duration` = ?,`endTime` = ?,`startTime` = ?,`faceToFaceStatus` = ?,`h5JumpUrl` = ?,`imageUrl` = ?,`isAllowAudition` = ?,`isCommentGroup` = ?,`isCreateReplay` = ?,`isJumpUrl` = ?,`isProvideReplay` = ?,`isShowReplay` = ?,`learningForm` = ?,`lectureUrl` = ?,`parentId` = ?,`pcJumpUrl` = ?,`resourceId` = ?,`resourceName` = ?,`resourceSource` = ?,`resourceStatus` = ?,`resourceType` = ?,`roomId` = ?,`size` = ?,`teacherIds` = ?,`templateType` = ?,`type` = ?,`vid` = ?,`downloadTime` = ?,`pathType` = ?,`fileSize` = ?,`downloadStatus` = ?,`downloadPath` = ?,`extra` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, CourseInfoNodeResource value) {
        // Each null field on the entity is written as NULL. An update therefore clears columns the
        // caller left unset instead of leaving them unchanged.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCanDelete() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCanDelete());
        }
        if (value.getClientReplayStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getClientReplayStatus());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDuration());
        }
        if (value.getEndTime() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEndTime());
        }
        if (value.getStartTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartTime());
        }
        if (value.getFaceToFaceStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getFaceToFaceStatus());
        }
        if (value.getH5JumpUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getH5JumpUrl());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getImageUrl());
        }
        if (value.isAllowAudition == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.isAllowAudition);
        }
        if (value.isCommentGroup == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.isCommentGroup);
        }
        if (value.isCreateReplay == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isCreateReplay);
        }
        if (value.isJumpUrl == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.isJumpUrl);
        }
        if (value.isProvideReplay == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.isProvideReplay);
        }
        if (value.isShowReplay == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.isShowReplay);
        }
        if (value.getLearningForm() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLearningForm());
        }
        if (value.getLectureUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLectureUrl());
        }
        // parentId at 18 and resourceId at 20 are overwritten like any other column. An update can
        // move a row to a different parentId and resourceId pair.
        stmt.bindLong(18, value.getParentId());
        if (value.getPcJumpUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPcJumpUrl());
        }
        stmt.bindLong(20, value.getResourceId());
        if (value.getResourceName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getResourceName());
        }
        if (value.getResourceSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, value.getResourceSource());
        }
        if (value.getResourceStatus() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getResourceStatus());
        }
        stmt.bindLong(24, value.getResourceType());
        if (value.getRoomId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRoomId());
        }
        if (value.getSize() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getSize());
        }
        if (value.getTeacherIds() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getTeacherIds());
        }
        if (value.getTemplateType() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.getTemplateType());
        }
        stmt.bindLong(29, value.getType());
        if (value.getVid() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getVid());
        }
        stmt.bindLong(31, value.getDownloadTime());
        stmt.bindLong(32, value.getPathType());
        stmt.bindLong(33, value.getFileSize());
        stmt.bindLong(34, value.getDownloadStatus());
        if (value.getDownloadPath() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getDownloadPath());
        }
        if (value.getExtra() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getExtra());
        }
        // Placeholder 37 repeats the id for the WHERE clause. If the id is null, no row matches
        // and nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getId());
        }
      }
    };
    // Placeholder 1 is the new status and placeholder 2 is the id. updateDownloadStatus binds them
    // in that order.
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The newlines and indentation in this text are ignored by SQLite and do not change what
        // the statement does.
        final String _query = "\n"
                + "        UPDATE course_information_node_resource\n"
                + "        SET downloadStatus = ?\n"
                + "        WHERE id = ?\n"
                + "    ";
        return _query;
      }
    };
    // Sets downloadStatus for every row to the literal '0'. The queries read that column with
    // getInt, which gives 0 for this value.
    this.__preparedStmtOfUpdateAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this reaches every row in the table, whatever its current
        // status.
        final String _query = "UPDATE course_information_node_resource set downloadStatus='0'";
        return _query;
      }
    };
    // Removes every row. It has no parameters, so there is no binding and the same statement can
    // be reused unchanged.
    this.__preparedStmtOfDeleteAllCourseInfoNodeResource = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM course_information_node_resource";
        return _query;
      }
    };
  }

  // Inserts the given entities with the ABORT adapter inside one transaction. For example, if
  // three entities are passed and the second clashes with an existing key, none of the three is
  // stored.
  @Override
  public void addCourseInfoNodeResource(CourseInfoNodeResource... course_information) {
    // Runs before the transaction opens, so a call from a disallowed context fails before anything
    // is written.
    __db.assertNotSuspendingTransaction();
    // The order begin, insert, setTransactionSuccessful, then endTransaction in finally is
    // required: endTransaction commits only when setTransactionSuccessful was reached, and
    // otherwise rolls back.
    __db.beginTransaction();
    try {
      // Each entity binds and runs the shared insert statement in turn. An exception from any one
      // of them skips the success call below.
      __insertionAdapterOfCourseInfoNodeResource.insert(course_information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts a list with the REPLACE adapter inside one transaction, so existing keys are
  // overwritten instead of failing.
  @Override
  public void addCourseInfoNodeResourceList(List<CourseInfoNodeResource> course_information) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Entries are inserted in list order. If two entries share a key, the later one replaces the
      // earlier one, and only that later one remains.
      __insertionAdapterOfCourseInfoNodeResource_1.insert(course_information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given entity by id inside one transaction. Entities whose id matches no row are
  // skipped without error.
  @Override
  public void deleteSingle(CourseInfoNodeResource... course_information) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once for each entity in the array.
      __deletionAdapterOfCourseInfoNodeResource.handleMultiple(course_information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites each given entity's row by id inside one transaction. An entity whose id is absent
  // changes nothing, and no row is inserted for it.
  @Override
  public void updateCourseInfoNodeResource(CourseInfoNodeResource... course_information) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With UPDATE OR ABORT, a constraint failure on any entity throws. The whole batch then
      // rolls back, because setTransactionSuccessful is not reached.
      __updateAdapterOfCourseInfoNodeResource.handleMultiple(course_information);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets downloadStatus for the row with the given id. It uses the shared statement, so repeated
  // calls avoid building the query again.
  @Override
  public void updateDownloadStatus(String id, int downloadStatus) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be handed back through release. The outer finally does this even
    // when the update or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    int _argIndex = 1;
    // The status goes to placeholder 1 and the id to placeholder 2, matching the SET and WHERE
    // order of the query text.
    _stmt.bindLong(_argIndex, downloadStatus);
    _argIndex = 2;
    // A null id binds NULL. WHERE id = NULL matches no row, so the call changes nothing.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction starts. The transaction wraps only the execution, and
    // release runs after the transaction has ended.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed. The count is discarded here, so
        // the caller cannot tell whether the id existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  // Sets every row's downloadStatus to '0' in one transaction, using the shared statement for that
  // purpose.
  @Override
  public void updateAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // With no parameters there is nothing to bind, so the acquired statement runs as it is.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally lets the next call reuse this statement even if execution
      // failed.
      __preparedStmtOfUpdateAll.release(_stmt);
    }
  }

  // Empties the table in one transaction. The number of deleted rows is not returned.
  @Override
  public void deleteAllCourseInfoNodeResource() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCourseInfoNodeResource.acquire();
    try {
      __db.beginTransaction();
      try {
        // Runs the parameterless DELETE. On an empty table it changes nothing and does not throw.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllCourseInfoNodeResource.release(_stmt);
    }
  }

  // Returns every row as a new entity. The query has no ORDER BY, so the order is whatever SQLite
  // produces. An empty table gives an empty list, never null.
  @Override
  public List<CourseInfoNodeResource> queryCourseInfoNodeResource() {
    final String _sql = "SELECT * FROM course_information_node_resource";
    // Takes a pooled query object with zero bind arguments. The finally block below releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory, and null means no cancellation signal
    // is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // instead of reading values from the wrong place.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfClientReplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientReplayStatus");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfFaceToFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faceToFaceStatus");
      final int _cursorIndexOfH5JumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "h5JumpUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsAllowAudition = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowAudition");
      final int _cursorIndexOfIsCommentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentGroup");
      final int _cursorIndexOfIsCreateReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateReplay");
      final int _cursorIndexOfIsJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isJumpUrl");
      final int _cursorIndexOfIsProvideReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvideReplay");
      final int _cursorIndexOfIsShowReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowReplay");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfLectureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureUrl");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPcJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pcJumpUrl");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfResourceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSource");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStatus");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTeacherIds = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherIds");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // The list capacity is set from the cursor's row count, so the list does not grow while rows
      // are added.
      final List<CourseInfoNodeResource> _result = new ArrayList<CourseInfoNodeResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoNodeResource _item;
        final String _tmpId;
        // Nullable columns are tested with isNull first, because getString, getInt and getLong
        // would not keep NULL as null. For example, getInt on a NULL canDelete would turn it into
        // 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpCanDelete;
        if (_cursor.isNull(_cursorIndexOfCanDelete)) {
          _tmpCanDelete = null;
        } else {
          _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
        }
        final Integer _tmpClientReplayStatus;
        if (_cursor.isNull(_cursorIndexOfClientReplayStatus)) {
          _tmpClientReplayStatus = null;
        } else {
          _tmpClientReplayStatus = _cursor.getInt(_cursorIndexOfClientReplayStatus);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Integer _tmpFaceToFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceToFaceStatus)) {
          _tmpFaceToFaceStatus = null;
        } else {
          _tmpFaceToFaceStatus = _cursor.getInt(_cursorIndexOfFaceToFaceStatus);
        }
        final String _tmpH5JumpUrl;
        if (_cursor.isNull(_cursorIndexOfH5JumpUrl)) {
          _tmpH5JumpUrl = null;
        } else {
          _tmpH5JumpUrl = _cursor.getString(_cursorIndexOfH5JumpUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpIsAllowAudition;
        if (_cursor.isNull(_cursorIndexOfIsAllowAudition)) {
          _tmpIsAllowAudition = null;
        } else {
          _tmpIsAllowAudition = _cursor.getInt(_cursorIndexOfIsAllowAudition);
        }
        final Integer _tmpIsCommentGroup;
        if (_cursor.isNull(_cursorIndexOfIsCommentGroup)) {
          _tmpIsCommentGroup = null;
        } else {
          _tmpIsCommentGroup = _cursor.getInt(_cursorIndexOfIsCommentGroup);
        }
        final Integer _tmpIsCreateReplay;
        if (_cursor.isNull(_cursorIndexOfIsCreateReplay)) {
          _tmpIsCreateReplay = null;
        } else {
          _tmpIsCreateReplay = _cursor.getInt(_cursorIndexOfIsCreateReplay);
        }
        final Integer _tmpIsJumpUrl;
        if (_cursor.isNull(_cursorIndexOfIsJumpUrl)) {
          _tmpIsJumpUrl = null;
        } else {
          _tmpIsJumpUrl = _cursor.getInt(_cursorIndexOfIsJumpUrl);
        }
        final Integer _tmpIsProvideReplay;
        if (_cursor.isNull(_cursorIndexOfIsProvideReplay)) {
          _tmpIsProvideReplay = null;
        } else {
          _tmpIsProvideReplay = _cursor.getInt(_cursorIndexOfIsProvideReplay);
        }
        final Integer _tmpIsShowReplay;
        if (_cursor.isNull(_cursorIndexOfIsShowReplay)) {
          _tmpIsShowReplay = null;
        } else {
          _tmpIsShowReplay = _cursor.getInt(_cursorIndexOfIsShowReplay);
        }
        final Integer _tmpLearningForm;
        if (_cursor.isNull(_cursorIndexOfLearningForm)) {
          _tmpLearningForm = null;
        } else {
          _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        }
        final String _tmpLectureUrl;
        if (_cursor.isNull(_cursorIndexOfLectureUrl)) {
          _tmpLectureUrl = null;
        } else {
          _tmpLectureUrl = _cursor.getString(_cursorIndexOfLectureUrl);
        }
        final int _tmpParentId;
        // parentId is read without an isNull test into a primitive int, so a NULL in this column
        // is read as 0.
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpPcJumpUrl;
        if (_cursor.isNull(_cursorIndexOfPcJumpUrl)) {
          _tmpPcJumpUrl = null;
        } else {
          _tmpPcJumpUrl = _cursor.getString(_cursorIndexOfPcJumpUrl);
        }
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final Integer _tmpResourceSource;
        if (_cursor.isNull(_cursorIndexOfResourceSource)) {
          _tmpResourceSource = null;
        } else {
          _tmpResourceSource = _cursor.getInt(_cursorIndexOfResourceSource);
        }
        final Integer _tmpResourceStatus;
        if (_cursor.isNull(_cursorIndexOfResourceStatus)) {
          _tmpResourceStatus = null;
        } else {
          _tmpResourceStatus = _cursor.getInt(_cursorIndexOfResourceStatus);
        }
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        // size is read with getLong into a Long, so values beyond the int range keep their full
        // width.
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpTeacherIds;
        if (_cursor.isNull(_cursorIndexOfTeacherIds)) {
          _tmpTeacherIds = null;
        } else {
          _tmpTeacherIds = _cursor.getString(_cursorIndexOfTeacherIds);
        }
        final Integer _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getInt(_cursorIndexOfTemplateType);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVid;
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getString(_cursorIndexOfVid);
        }
        final long _tmpDownloadTime;
        // downloadTime and fileSize are read with getLong and have no isNull test, so a NULL in
        // either arrives as 0.
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpPathType;
        _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // The 36 values are passed in the entity constructor's parameter order. That order is the
        // same as the column order used by the insert adapters.
        _item = new CourseInfoNodeResource(_tmpId,_tmpCanDelete,_tmpClientReplayStatus,_tmpDuration,_tmpEndTime,_tmpStartTime,_tmpFaceToFaceStatus,_tmpH5JumpUrl,_tmpImageUrl,_tmpIsAllowAudition,_tmpIsCommentGroup,_tmpIsCreateReplay,_tmpIsJumpUrl,_tmpIsProvideReplay,_tmpIsShowReplay,_tmpLearningForm,_tmpLectureUrl,_tmpParentId,_tmpPcJumpUrl,_tmpResourceId,_tmpResourceName,_tmpResourceSource,_tmpResourceStatus,_tmpResourceType,_tmpRoomId,_tmpSize,_tmpTeacherIds,_tmpTemplateType,_tmpType,_tmpVid,_tmpDownloadTime,_tmpPathType,_tmpFileSize,_tmpDownloadStatus,_tmpDownloadPath,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both on a normal return and
      // when an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose parentId and resourceId both match, or null if none matches.
  // Without ORDER BY, the row chosen among several matches is not fixed.
  @Override
  public CourseInfoNodeResource queryFindCourseInfoNodeResource(int parentId, int resourceId) {
    final String _sql = "SELECT * FROM course_information_node_resource WHERE  parentId = ? AND resourceId = ?";
    // The pooled query has two bind slots: parentId at 1 and resourceId at 2, filled in that order
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, resourceId);
    __db.assertNotSuspendingTransaction();
    // No transaction is opened for this read. The query runs directly on __db through DBUtil.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are looked up by name, so the physical column order that SELECT * returns does
      // not affect which value goes into which field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfClientReplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientReplayStatus");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfFaceToFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faceToFaceStatus");
      final int _cursorIndexOfH5JumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "h5JumpUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsAllowAudition = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowAudition");
      final int _cursorIndexOfIsCommentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentGroup");
      final int _cursorIndexOfIsCreateReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateReplay");
      final int _cursorIndexOfIsJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isJumpUrl");
      final int _cursorIndexOfIsProvideReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvideReplay");
      final int _cursorIndexOfIsShowReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowReplay");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfLectureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureUrl");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPcJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pcJumpUrl");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfResourceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSource");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStatus");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTeacherIds = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherIds");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Only one entity is built. Any further matching rows are left in the cursor and discarded
      // when it is closed.
      final CourseInfoNodeResource _result;
      // moveToFirst returns false on an empty result, which leads to the null return below instead
      // of an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpCanDelete;
        if (_cursor.isNull(_cursorIndexOfCanDelete)) {
          _tmpCanDelete = null;
        } else {
          _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
        }
        final Integer _tmpClientReplayStatus;
        if (_cursor.isNull(_cursorIndexOfClientReplayStatus)) {
          _tmpClientReplayStatus = null;
        } else {
          _tmpClientReplayStatus = _cursor.getInt(_cursorIndexOfClientReplayStatus);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Integer _tmpFaceToFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceToFaceStatus)) {
          _tmpFaceToFaceStatus = null;
        } else {
          _tmpFaceToFaceStatus = _cursor.getInt(_cursorIndexOfFaceToFaceStatus);
        }
        final String _tmpH5JumpUrl;
        if (_cursor.isNull(_cursorIndexOfH5JumpUrl)) {
          _tmpH5JumpUrl = null;
        } else {
          _tmpH5JumpUrl = _cursor.getString(_cursorIndexOfH5JumpUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpIsAllowAudition;
        if (_cursor.isNull(_cursorIndexOfIsAllowAudition)) {
          _tmpIsAllowAudition = null;
        } else {
          _tmpIsAllowAudition = _cursor.getInt(_cursorIndexOfIsAllowAudition);
        }
        final Integer _tmpIsCommentGroup;
        if (_cursor.isNull(_cursorIndexOfIsCommentGroup)) {
          _tmpIsCommentGroup = null;
        } else {
          _tmpIsCommentGroup = _cursor.getInt(_cursorIndexOfIsCommentGroup);
        }
        final Integer _tmpIsCreateReplay;
        if (_cursor.isNull(_cursorIndexOfIsCreateReplay)) {
          _tmpIsCreateReplay = null;
        } else {
          _tmpIsCreateReplay = _cursor.getInt(_cursorIndexOfIsCreateReplay);
        }
        final Integer _tmpIsJumpUrl;
        if (_cursor.isNull(_cursorIndexOfIsJumpUrl)) {
          _tmpIsJumpUrl = null;
        } else {
          _tmpIsJumpUrl = _cursor.getInt(_cursorIndexOfIsJumpUrl);
        }
        final Integer _tmpIsProvideReplay;
        if (_cursor.isNull(_cursorIndexOfIsProvideReplay)) {
          _tmpIsProvideReplay = null;
        } else {
          _tmpIsProvideReplay = _cursor.getInt(_cursorIndexOfIsProvideReplay);
        }
        final Integer _tmpIsShowReplay;
        if (_cursor.isNull(_cursorIndexOfIsShowReplay)) {
          _tmpIsShowReplay = null;
        } else {
          _tmpIsShowReplay = _cursor.getInt(_cursorIndexOfIsShowReplay);
        }
        final Integer _tmpLearningForm;
        if (_cursor.isNull(_cursorIndexOfLearningForm)) {
          _tmpLearningForm = null;
        } else {
          _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        }
        final String _tmpLectureUrl;
        if (_cursor.isNull(_cursorIndexOfLectureUrl)) {
          _tmpLectureUrl = null;
        } else {
          _tmpLectureUrl = _cursor.getString(_cursorIndexOfLectureUrl);
        }
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpPcJumpUrl;
        if (_cursor.isNull(_cursorIndexOfPcJumpUrl)) {
          _tmpPcJumpUrl = null;
        } else {
          _tmpPcJumpUrl = _cursor.getString(_cursorIndexOfPcJumpUrl);
        }
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final Integer _tmpResourceSource;
        if (_cursor.isNull(_cursorIndexOfResourceSource)) {
          _tmpResourceSource = null;
        } else {
          _tmpResourceSource = _cursor.getInt(_cursorIndexOfResourceSource);
        }
        final Integer _tmpResourceStatus;
        if (_cursor.isNull(_cursorIndexOfResourceStatus)) {
          _tmpResourceStatus = null;
        } else {
          _tmpResourceStatus = _cursor.getInt(_cursorIndexOfResourceStatus);
        }
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpTeacherIds;
        if (_cursor.isNull(_cursorIndexOfTeacherIds)) {
          _tmpTeacherIds = null;
        } else {
          _tmpTeacherIds = _cursor.getString(_cursorIndexOfTeacherIds);
        }
        final Integer _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getInt(_cursorIndexOfTemplateType);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVid;
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getString(_cursorIndexOfVid);
        }
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpPathType;
        _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // The constructor argument order matches queryCourseInfoNodeResource, so a row read by
        // either method produces the same entity.
        _result = new CourseInfoNodeResource(_tmpId,_tmpCanDelete,_tmpClientReplayStatus,_tmpDuration,_tmpEndTime,_tmpStartTime,_tmpFaceToFaceStatus,_tmpH5JumpUrl,_tmpImageUrl,_tmpIsAllowAudition,_tmpIsCommentGroup,_tmpIsCreateReplay,_tmpIsJumpUrl,_tmpIsProvideReplay,_tmpIsShowReplay,_tmpLearningForm,_tmpLectureUrl,_tmpParentId,_tmpPcJumpUrl,_tmpResourceId,_tmpResourceName,_tmpResourceSource,_tmpResourceStatus,_tmpResourceType,_tmpRoomId,_tmpSize,_tmpTeacherIds,_tmpTemplateType,_tmpType,_tmpVid,_tmpDownloadTime,_tmpPathType,_tmpFileSize,_tmpDownloadStatus,_tmpDownloadPath,_tmpExtra);
      } else {
        // Callers must handle null here, because a missing pair of parentId and resourceId is
        // reported only this way.
        _result = null;
      }
      // The result is returned from inside the try block. The finally block still closes the
      // cursor and releases the query before control leaves.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Overload that filters on parentId alone. If several resources share the parent, only the first
  // row SQLite returns is used and the rest are ignored.
  @Override
  public CourseInfoNodeResource queryFindCourseInfoNodeResource(int parentId) {
    final String _sql = "SELECT * FROM course_information_node_resource WHERE  parentId = ?";
    // One bind slot, filled with parentId. Passing 0 matches rows stored with parentId 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfClientReplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientReplayStatus");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfFaceToFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faceToFaceStatus");
      final int _cursorIndexOfH5JumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "h5JumpUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsAllowAudition = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowAudition");
      final int _cursorIndexOfIsCommentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentGroup");
      final int _cursorIndexOfIsCreateReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateReplay");
      final int _cursorIndexOfIsJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isJumpUrl");
      final int _cursorIndexOfIsProvideReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvideReplay");
      final int _cursorIndexOfIsShowReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowReplay");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfLectureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureUrl");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPcJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pcJumpUrl");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfResourceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSource");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStatus");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTeacherIds = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherIds");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      final CourseInfoNodeResource _result;
      // An empty result gives null, as in the two-argument overload.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpCanDelete;
        if (_cursor.isNull(_cursorIndexOfCanDelete)) {
          _tmpCanDelete = null;
        } else {
          _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
        }
        final Integer _tmpClientReplayStatus;
        if (_cursor.isNull(_cursorIndexOfClientReplayStatus)) {
          _tmpClientReplayStatus = null;
        } else {
          _tmpClientReplayStatus = _cursor.getInt(_cursorIndexOfClientReplayStatus);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Integer _tmpFaceToFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceToFaceStatus)) {
          _tmpFaceToFaceStatus = null;
        } else {
          _tmpFaceToFaceStatus = _cursor.getInt(_cursorIndexOfFaceToFaceStatus);
        }
        final String _tmpH5JumpUrl;
        if (_cursor.isNull(_cursorIndexOfH5JumpUrl)) {
          _tmpH5JumpUrl = null;
        } else {
          _tmpH5JumpUrl = _cursor.getString(_cursorIndexOfH5JumpUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpIsAllowAudition;
        if (_cursor.isNull(_cursorIndexOfIsAllowAudition)) {
          _tmpIsAllowAudition = null;
        } else {
          _tmpIsAllowAudition = _cursor.getInt(_cursorIndexOfIsAllowAudition);
        }
        final Integer _tmpIsCommentGroup;
        if (_cursor.isNull(_cursorIndexOfIsCommentGroup)) {
          _tmpIsCommentGroup = null;
        } else {
          _tmpIsCommentGroup = _cursor.getInt(_cursorIndexOfIsCommentGroup);
        }
        final Integer _tmpIsCreateReplay;
        if (_cursor.isNull(_cursorIndexOfIsCreateReplay)) {
          _tmpIsCreateReplay = null;
        } else {
          _tmpIsCreateReplay = _cursor.getInt(_cursorIndexOfIsCreateReplay);
        }
        final Integer _tmpIsJumpUrl;
        if (_cursor.isNull(_cursorIndexOfIsJumpUrl)) {
          _tmpIsJumpUrl = null;
        } else {
          _tmpIsJumpUrl = _cursor.getInt(_cursorIndexOfIsJumpUrl);
        }
        final Integer _tmpIsProvideReplay;
        if (_cursor.isNull(_cursorIndexOfIsProvideReplay)) {
          _tmpIsProvideReplay = null;
        } else {
          _tmpIsProvideReplay = _cursor.getInt(_cursorIndexOfIsProvideReplay);
        }
        final Integer _tmpIsShowReplay;
        if (_cursor.isNull(_cursorIndexOfIsShowReplay)) {
          _tmpIsShowReplay = null;
        } else {
          _tmpIsShowReplay = _cursor.getInt(_cursorIndexOfIsShowReplay);
        }
        final Integer _tmpLearningForm;
        if (_cursor.isNull(_cursorIndexOfLearningForm)) {
          _tmpLearningForm = null;
        } else {
          _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        }
        final String _tmpLectureUrl;
        if (_cursor.isNull(_cursorIndexOfLectureUrl)) {
          _tmpLectureUrl = null;
        } else {
          _tmpLectureUrl = _cursor.getString(_cursorIndexOfLectureUrl);
        }
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpPcJumpUrl;
        if (_cursor.isNull(_cursorIndexOfPcJumpUrl)) {
          _tmpPcJumpUrl = null;
        } else {
          _tmpPcJumpUrl = _cursor.getString(_cursorIndexOfPcJumpUrl);
        }
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final Integer _tmpResourceSource;
        if (_cursor.isNull(_cursorIndexOfResourceSource)) {
          _tmpResourceSource = null;
        } else {
          _tmpResourceSource = _cursor.getInt(_cursorIndexOfResourceSource);
        }
        final Integer _tmpResourceStatus;
        if (_cursor.isNull(_cursorIndexOfResourceStatus)) {
          _tmpResourceStatus = null;
        } else {
          _tmpResourceStatus = _cursor.getInt(_cursorIndexOfResourceStatus);
        }
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpTeacherIds;
        if (_cursor.isNull(_cursorIndexOfTeacherIds)) {
          _tmpTeacherIds = null;
        } else {
          _tmpTeacherIds = _cursor.getString(_cursorIndexOfTeacherIds);
        }
        final Integer _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getInt(_cursorIndexOfTemplateType);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVid;
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getString(_cursorIndexOfVid);
        }
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpPathType;
        _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _result = new CourseInfoNodeResource(_tmpId,_tmpCanDelete,_tmpClientReplayStatus,_tmpDuration,_tmpEndTime,_tmpStartTime,_tmpFaceToFaceStatus,_tmpH5JumpUrl,_tmpImageUrl,_tmpIsAllowAudition,_tmpIsCommentGroup,_tmpIsCreateReplay,_tmpIsJumpUrl,_tmpIsProvideReplay,_tmpIsShowReplay,_tmpLearningForm,_tmpLectureUrl,_tmpParentId,_tmpPcJumpUrl,_tmpResourceId,_tmpResourceName,_tmpResourceSource,_tmpResourceStatus,_tmpResourceType,_tmpRoomId,_tmpSize,_tmpTeacherIds,_tmpTemplateType,_tmpType,_tmpVid,_tmpDownloadTime,_tmpPathType,_tmpFileSize,_tmpDownloadStatus,_tmpDownloadPath,_tmpExtra);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose downloadStatus equals status, with the largest downloadTime first. Rows
  // with equal downloadTime have no fixed order among themselves.
  @Override
  public List<CourseInfoNodeResource> queryFinished(int status) {
    // ORDER BY downloadTime DESC puts the largest value first. For example, downloadTime values
    // 100, 300 and 200 come back as 300, 200, 100.
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM course_information_node_resource\n"
            + "    WHERE downloadStatus = ?\n"
            + "    ORDER BY downloadTime DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status int is widened to long for binding. The SQL compares it with the stored
    // downloadStatus.
    _statement.bindLong(_argIndex, status);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfClientReplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientReplayStatus");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfFaceToFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faceToFaceStatus");
      final int _cursorIndexOfH5JumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "h5JumpUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsAllowAudition = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowAudition");
      final int _cursorIndexOfIsCommentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentGroup");
      final int _cursorIndexOfIsCreateReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateReplay");
      final int _cursorIndexOfIsJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isJumpUrl");
      final int _cursorIndexOfIsProvideReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvideReplay");
      final int _cursorIndexOfIsShowReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowReplay");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfLectureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureUrl");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPcJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pcJumpUrl");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfResourceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSource");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStatus");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTeacherIds = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherIds");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // An empty match gives an empty list. The method does not return null.
      final List<CourseInfoNodeResource> _result = new ArrayList<CourseInfoNodeResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoNodeResource _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpCanDelete;
        if (_cursor.isNull(_cursorIndexOfCanDelete)) {
          _tmpCanDelete = null;
        } else {
          _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
        }
        final Integer _tmpClientReplayStatus;
        if (_cursor.isNull(_cursorIndexOfClientReplayStatus)) {
          _tmpClientReplayStatus = null;
        } else {
          _tmpClientReplayStatus = _cursor.getInt(_cursorIndexOfClientReplayStatus);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Integer _tmpFaceToFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceToFaceStatus)) {
          _tmpFaceToFaceStatus = null;
        } else {
          _tmpFaceToFaceStatus = _cursor.getInt(_cursorIndexOfFaceToFaceStatus);
        }
        final String _tmpH5JumpUrl;
        if (_cursor.isNull(_cursorIndexOfH5JumpUrl)) {
          _tmpH5JumpUrl = null;
        } else {
          _tmpH5JumpUrl = _cursor.getString(_cursorIndexOfH5JumpUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpIsAllowAudition;
        if (_cursor.isNull(_cursorIndexOfIsAllowAudition)) {
          _tmpIsAllowAudition = null;
        } else {
          _tmpIsAllowAudition = _cursor.getInt(_cursorIndexOfIsAllowAudition);
        }
        final Integer _tmpIsCommentGroup;
        if (_cursor.isNull(_cursorIndexOfIsCommentGroup)) {
          _tmpIsCommentGroup = null;
        } else {
          _tmpIsCommentGroup = _cursor.getInt(_cursorIndexOfIsCommentGroup);
        }
        final Integer _tmpIsCreateReplay;
        if (_cursor.isNull(_cursorIndexOfIsCreateReplay)) {
          _tmpIsCreateReplay = null;
        } else {
          _tmpIsCreateReplay = _cursor.getInt(_cursorIndexOfIsCreateReplay);
        }
        final Integer _tmpIsJumpUrl;
        if (_cursor.isNull(_cursorIndexOfIsJumpUrl)) {
          _tmpIsJumpUrl = null;
        } else {
          _tmpIsJumpUrl = _cursor.getInt(_cursorIndexOfIsJumpUrl);
        }
        final Integer _tmpIsProvideReplay;
        if (_cursor.isNull(_cursorIndexOfIsProvideReplay)) {
          _tmpIsProvideReplay = null;
        } else {
          _tmpIsProvideReplay = _cursor.getInt(_cursorIndexOfIsProvideReplay);
        }
        final Integer _tmpIsShowReplay;
        if (_cursor.isNull(_cursorIndexOfIsShowReplay)) {
          _tmpIsShowReplay = null;
        } else {
          _tmpIsShowReplay = _cursor.getInt(_cursorIndexOfIsShowReplay);
        }
        final Integer _tmpLearningForm;
        if (_cursor.isNull(_cursorIndexOfLearningForm)) {
          _tmpLearningForm = null;
        } else {
          _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        }
        final String _tmpLectureUrl;
        if (_cursor.isNull(_cursorIndexOfLectureUrl)) {
          _tmpLectureUrl = null;
        } else {
          _tmpLectureUrl = _cursor.getString(_cursorIndexOfLectureUrl);
        }
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpPcJumpUrl;
        if (_cursor.isNull(_cursorIndexOfPcJumpUrl)) {
          _tmpPcJumpUrl = null;
        } else {
          _tmpPcJumpUrl = _cursor.getString(_cursorIndexOfPcJumpUrl);
        }
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final Integer _tmpResourceSource;
        if (_cursor.isNull(_cursorIndexOfResourceSource)) {
          _tmpResourceSource = null;
        } else {
          _tmpResourceSource = _cursor.getInt(_cursorIndexOfResourceSource);
        }
        final Integer _tmpResourceStatus;
        if (_cursor.isNull(_cursorIndexOfResourceStatus)) {
          _tmpResourceStatus = null;
        } else {
          _tmpResourceStatus = _cursor.getInt(_cursorIndexOfResourceStatus);
        }
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpTeacherIds;
        if (_cursor.isNull(_cursorIndexOfTeacherIds)) {
          _tmpTeacherIds = null;
        } else {
          _tmpTeacherIds = _cursor.getString(_cursorIndexOfTeacherIds);
        }
        final Integer _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getInt(_cursorIndexOfTemplateType);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVid;
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getString(_cursorIndexOfVid);
        }
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpPathType;
        _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        _item = new CourseInfoNodeResource(_tmpId,_tmpCanDelete,_tmpClientReplayStatus,_tmpDuration,_tmpEndTime,_tmpStartTime,_tmpFaceToFaceStatus,_tmpH5JumpUrl,_tmpImageUrl,_tmpIsAllowAudition,_tmpIsCommentGroup,_tmpIsCreateReplay,_tmpIsJumpUrl,_tmpIsProvideReplay,_tmpIsShowReplay,_tmpLearningForm,_tmpLectureUrl,_tmpParentId,_tmpPcJumpUrl,_tmpResourceId,_tmpResourceName,_tmpResourceSource,_tmpResourceStatus,_tmpResourceType,_tmpRoomId,_tmpSize,_tmpTeacherIds,_tmpTemplateType,_tmpType,_tmpVid,_tmpDownloadTime,_tmpPathType,_tmpFileSize,_tmpDownloadStatus,_tmpDownloadPath,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose downloadStatus is any of the given values, with the largest
  // downloadTime first. The SQL text is built on each call because the number of placeholders
  // follows the list size.
  @Override
  public List<CourseInfoNodeResource> queryDownloadingAndPause(List<Integer> status) {
    // The query is assembled piece by piece because the length of the IN list is known only at run
    // time. The newlines and spaces appended are ignored by SQLite.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("    SELECT *");
    _stringBuilder.append("\n");
    _stringBuilder.append("    FROM course_information_node_resource");
    _stringBuilder.append("\n");
    _stringBuilder.append("    WHERE downloadStatus IN (");
    // A null list throws NullPointerException here, before any query is built.
    final int _inputSize = status.size();
    // Appends one comma-separated placeholder for each element. For example, a list of [2, 3]
    // produces IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With an empty list the text becomes IN (), which SQLite treats as matching no rows, so the
    // method returns an empty list.
    _stringBuilder.append(")");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ORDER BY downloadTime DESC");
    _stringBuilder.append("\n");
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The pooled query is asked for exactly _inputSize bind slots, matching the number of
    // placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Elements are bound in list order starting at index 1. For [2, 3], placeholder 1 gets 2 and
    // placeholder 2 gets 3.
    for (Integer _item : status) {
      // A null element binds NULL. NULL never matches in an IN list, so that element selects no
      // rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    // The statement is executed only after all placeholders are bound, so no slot is left unset
    // when the query runs.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfClientReplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientReplayStatus");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfFaceToFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faceToFaceStatus");
      final int _cursorIndexOfH5JumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "h5JumpUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsAllowAudition = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowAudition");
      final int _cursorIndexOfIsCommentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentGroup");
      final int _cursorIndexOfIsCreateReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateReplay");
      final int _cursorIndexOfIsJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isJumpUrl");
      final int _cursorIndexOfIsProvideReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvideReplay");
      final int _cursorIndexOfIsShowReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowReplay");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfLectureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureUrl");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPcJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pcJumpUrl");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfResourceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSource");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStatus");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTeacherIds = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherIds");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // Capacity comes from the row count of the filtered result, not from the size of the status
      // list.
      final List<CourseInfoNodeResource> _result = new ArrayList<CourseInfoNodeResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoNodeResource _item_1;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpCanDelete;
        if (_cursor.isNull(_cursorIndexOfCanDelete)) {
          _tmpCanDelete = null;
        } else {
          _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
        }
        final Integer _tmpClientReplayStatus;
        if (_cursor.isNull(_cursorIndexOfClientReplayStatus)) {
          _tmpClientReplayStatus = null;
        } else {
          _tmpClientReplayStatus = _cursor.getInt(_cursorIndexOfClientReplayStatus);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Integer _tmpFaceToFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceToFaceStatus)) {
          _tmpFaceToFaceStatus = null;
        } else {
          _tmpFaceToFaceStatus = _cursor.getInt(_cursorIndexOfFaceToFaceStatus);
        }
        final String _tmpH5JumpUrl;
        if (_cursor.isNull(_cursorIndexOfH5JumpUrl)) {
          _tmpH5JumpUrl = null;
        } else {
          _tmpH5JumpUrl = _cursor.getString(_cursorIndexOfH5JumpUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpIsAllowAudition;
        if (_cursor.isNull(_cursorIndexOfIsAllowAudition)) {
          _tmpIsAllowAudition = null;
        } else {
          _tmpIsAllowAudition = _cursor.getInt(_cursorIndexOfIsAllowAudition);
        }
        final Integer _tmpIsCommentGroup;
        if (_cursor.isNull(_cursorIndexOfIsCommentGroup)) {
          _tmpIsCommentGroup = null;
        } else {
          _tmpIsCommentGroup = _cursor.getInt(_cursorIndexOfIsCommentGroup);
        }
        final Integer _tmpIsCreateReplay;
        if (_cursor.isNull(_cursorIndexOfIsCreateReplay)) {
          _tmpIsCreateReplay = null;
        } else {
          _tmpIsCreateReplay = _cursor.getInt(_cursorIndexOfIsCreateReplay);
        }
        final Integer _tmpIsJumpUrl;
        if (_cursor.isNull(_cursorIndexOfIsJumpUrl)) {
          _tmpIsJumpUrl = null;
        } else {
          _tmpIsJumpUrl = _cursor.getInt(_cursorIndexOfIsJumpUrl);
        }
        final Integer _tmpIsProvideReplay;
        if (_cursor.isNull(_cursorIndexOfIsProvideReplay)) {
          _tmpIsProvideReplay = null;
        } else {
          _tmpIsProvideReplay = _cursor.getInt(_cursorIndexOfIsProvideReplay);
        }
        final Integer _tmpIsShowReplay;
        if (_cursor.isNull(_cursorIndexOfIsShowReplay)) {
          _tmpIsShowReplay = null;
        } else {
          _tmpIsShowReplay = _cursor.getInt(_cursorIndexOfIsShowReplay);
        }
        final Integer _tmpLearningForm;
        if (_cursor.isNull(_cursorIndexOfLearningForm)) {
          _tmpLearningForm = null;
        } else {
          _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        }
        final String _tmpLectureUrl;
        if (_cursor.isNull(_cursorIndexOfLectureUrl)) {
          _tmpLectureUrl = null;
        } else {
          _tmpLectureUrl = _cursor.getString(_cursorIndexOfLectureUrl);
        }
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpPcJumpUrl;
        if (_cursor.isNull(_cursorIndexOfPcJumpUrl)) {
          _tmpPcJumpUrl = null;
        } else {
          _tmpPcJumpUrl = _cursor.getString(_cursorIndexOfPcJumpUrl);
        }
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final Integer _tmpResourceSource;
        if (_cursor.isNull(_cursorIndexOfResourceSource)) {
          _tmpResourceSource = null;
        } else {
          _tmpResourceSource = _cursor.getInt(_cursorIndexOfResourceSource);
        }
        final Integer _tmpResourceStatus;
        if (_cursor.isNull(_cursorIndexOfResourceStatus)) {
          _tmpResourceStatus = null;
        } else {
          _tmpResourceStatus = _cursor.getInt(_cursorIndexOfResourceStatus);
        }
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpTeacherIds;
        if (_cursor.isNull(_cursorIndexOfTeacherIds)) {
          _tmpTeacherIds = null;
        } else {
          _tmpTeacherIds = _cursor.getString(_cursorIndexOfTeacherIds);
        }
        final Integer _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getInt(_cursorIndexOfTemplateType);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVid;
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getString(_cursorIndexOfVid);
        }
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpPathType;
        _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Built with the same constructor order as the other queries, so entities from every read
        // method have the same shape.
        _item_1 = new CourseInfoNodeResource(_tmpId,_tmpCanDelete,_tmpClientReplayStatus,_tmpDuration,_tmpEndTime,_tmpStartTime,_tmpFaceToFaceStatus,_tmpH5JumpUrl,_tmpImageUrl,_tmpIsAllowAudition,_tmpIsCommentGroup,_tmpIsCreateReplay,_tmpIsJumpUrl,_tmpIsProvideReplay,_tmpIsShowReplay,_tmpLearningForm,_tmpLectureUrl,_tmpParentId,_tmpPcJumpUrl,_tmpResourceId,_tmpResourceName,_tmpResourceSource,_tmpResourceStatus,_tmpResourceType,_tmpRoomId,_tmpSize,_tmpTeacherIds,_tmpTemplateType,_tmpType,_tmpVid,_tmpDownloadTime,_tmpPathType,_tmpFileSize,_tmpDownloadStatus,_tmpDownloadPath,_tmpExtra);
        _result.add(_item_1);
      }
      // Duplicate values in the status list do not duplicate rows, because IN tests membership and
      // each row is returned at most once.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose downloadStatus differs from finishStatus, with the largest
  // downloadTime first. It is the complement of queryFinished for the same value, apart from rows
  // whose status is NULL.
  @Override
  public List<CourseInfoNodeResource> queryUnFinished(int finishStatus) {
    // With !=, a row whose downloadStatus is NULL yields an unknown result rather than true, so
    // such a row is left out.
    final String _sql = "\n"
            + "    SELECT *\n"
            + "    FROM course_information_node_resource\n"
            + "    WHERE downloadStatus != ?\n"
            + "    ORDER BY downloadTime DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // finishStatus is the only bound argument, placed at index 1.
    _statement.bindLong(_argIndex, finishStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCanDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "canDelete");
      final int _cursorIndexOfClientReplayStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "clientReplayStatus");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfFaceToFaceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "faceToFaceStatus");
      final int _cursorIndexOfH5JumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "h5JumpUrl");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIsAllowAudition = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowAudition");
      final int _cursorIndexOfIsCommentGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "isCommentGroup");
      final int _cursorIndexOfIsCreateReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreateReplay");
      final int _cursorIndexOfIsJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "isJumpUrl");
      final int _cursorIndexOfIsProvideReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isProvideReplay");
      final int _cursorIndexOfIsShowReplay = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowReplay");
      final int _cursorIndexOfLearningForm = CursorUtil.getColumnIndexOrThrow(_cursor, "learningForm");
      final int _cursorIndexOfLectureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lectureUrl");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPcJumpUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pcJumpUrl");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfResourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceName");
      final int _cursorIndexOfResourceSource = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceSource");
      final int _cursorIndexOfResourceStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceStatus");
      final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
      final int _cursorIndexOfRoomId = CursorUtil.getColumnIndexOrThrow(_cursor, "roomId");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfTeacherIds = CursorUtil.getColumnIndexOrThrow(_cursor, "teacherIds");
      final int _cursorIndexOfTemplateType = CursorUtil.getColumnIndexOrThrow(_cursor, "templateType");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVid = CursorUtil.getColumnIndexOrThrow(_cursor, "vid");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadTime");
      final int _cursorIndexOfPathType = CursorUtil.getColumnIndexOrThrow(_cursor, "pathType");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadStatus");
      final int _cursorIndexOfDownloadPath = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadPath");
      final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
      // An empty list is returned when every row has downloadStatus equal to finishStatus.
      final List<CourseInfoNodeResource> _result = new ArrayList<CourseInfoNodeResource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CourseInfoNodeResource _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final Integer _tmpCanDelete;
        if (_cursor.isNull(_cursorIndexOfCanDelete)) {
          _tmpCanDelete = null;
        } else {
          _tmpCanDelete = _cursor.getInt(_cursorIndexOfCanDelete);
        }
        final Integer _tmpClientReplayStatus;
        if (_cursor.isNull(_cursorIndexOfClientReplayStatus)) {
          _tmpClientReplayStatus = null;
        } else {
          _tmpClientReplayStatus = _cursor.getInt(_cursorIndexOfClientReplayStatus);
        }
        final Integer _tmpDuration;
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _tmpDuration = null;
        } else {
          _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        }
        final String _tmpEndTime;
        if (_cursor.isNull(_cursorIndexOfEndTime)) {
          _tmpEndTime = null;
        } else {
          _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        }
        final String _tmpStartTime;
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _tmpStartTime = null;
        } else {
          _tmpStartTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        final Integer _tmpFaceToFaceStatus;
        if (_cursor.isNull(_cursorIndexOfFaceToFaceStatus)) {
          _tmpFaceToFaceStatus = null;
        } else {
          _tmpFaceToFaceStatus = _cursor.getInt(_cursorIndexOfFaceToFaceStatus);
        }
        final String _tmpH5JumpUrl;
        if (_cursor.isNull(_cursorIndexOfH5JumpUrl)) {
          _tmpH5JumpUrl = null;
        } else {
          _tmpH5JumpUrl = _cursor.getString(_cursorIndexOfH5JumpUrl);
        }
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final Integer _tmpIsAllowAudition;
        if (_cursor.isNull(_cursorIndexOfIsAllowAudition)) {
          _tmpIsAllowAudition = null;
        } else {
          _tmpIsAllowAudition = _cursor.getInt(_cursorIndexOfIsAllowAudition);
        }
        final Integer _tmpIsCommentGroup;
        if (_cursor.isNull(_cursorIndexOfIsCommentGroup)) {
          _tmpIsCommentGroup = null;
        } else {
          _tmpIsCommentGroup = _cursor.getInt(_cursorIndexOfIsCommentGroup);
        }
        final Integer _tmpIsCreateReplay;
        if (_cursor.isNull(_cursorIndexOfIsCreateReplay)) {
          _tmpIsCreateReplay = null;
        } else {
          _tmpIsCreateReplay = _cursor.getInt(_cursorIndexOfIsCreateReplay);
        }
        final Integer _tmpIsJumpUrl;
        if (_cursor.isNull(_cursorIndexOfIsJumpUrl)) {
          _tmpIsJumpUrl = null;
        } else {
          _tmpIsJumpUrl = _cursor.getInt(_cursorIndexOfIsJumpUrl);
        }
        final Integer _tmpIsProvideReplay;
        if (_cursor.isNull(_cursorIndexOfIsProvideReplay)) {
          _tmpIsProvideReplay = null;
        } else {
          _tmpIsProvideReplay = _cursor.getInt(_cursorIndexOfIsProvideReplay);
        }
        final Integer _tmpIsShowReplay;
        if (_cursor.isNull(_cursorIndexOfIsShowReplay)) {
          _tmpIsShowReplay = null;
        } else {
          _tmpIsShowReplay = _cursor.getInt(_cursorIndexOfIsShowReplay);
        }
        final Integer _tmpLearningForm;
        if (_cursor.isNull(_cursorIndexOfLearningForm)) {
          _tmpLearningForm = null;
        } else {
          _tmpLearningForm = _cursor.getInt(_cursorIndexOfLearningForm);
        }
        final String _tmpLectureUrl;
        if (_cursor.isNull(_cursorIndexOfLectureUrl)) {
          _tmpLectureUrl = null;
        } else {
          _tmpLectureUrl = _cursor.getString(_cursorIndexOfLectureUrl);
        }
        final int _tmpParentId;
        _tmpParentId = _cursor.getInt(_cursorIndexOfParentId);
        final String _tmpPcJumpUrl;
        if (_cursor.isNull(_cursorIndexOfPcJumpUrl)) {
          _tmpPcJumpUrl = null;
        } else {
          _tmpPcJumpUrl = _cursor.getString(_cursorIndexOfPcJumpUrl);
        }
        final int _tmpResourceId;
        _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
        final String _tmpResourceName;
        if (_cursor.isNull(_cursorIndexOfResourceName)) {
          _tmpResourceName = null;
        } else {
          _tmpResourceName = _cursor.getString(_cursorIndexOfResourceName);
        }
        final Integer _tmpResourceSource;
        if (_cursor.isNull(_cursorIndexOfResourceSource)) {
          _tmpResourceSource = null;
        } else {
          _tmpResourceSource = _cursor.getInt(_cursorIndexOfResourceSource);
        }
        final Integer _tmpResourceStatus;
        if (_cursor.isNull(_cursorIndexOfResourceStatus)) {
          _tmpResourceStatus = null;
        } else {
          _tmpResourceStatus = _cursor.getInt(_cursorIndexOfResourceStatus);
        }
        final int _tmpResourceType;
        _tmpResourceType = _cursor.getInt(_cursorIndexOfResourceType);
        final String _tmpRoomId;
        if (_cursor.isNull(_cursorIndexOfRoomId)) {
          _tmpRoomId = null;
        } else {
          _tmpRoomId = _cursor.getString(_cursorIndexOfRoomId);
        }
        final Long _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        }
        final String _tmpTeacherIds;
        if (_cursor.isNull(_cursorIndexOfTeacherIds)) {
          _tmpTeacherIds = null;
        } else {
          _tmpTeacherIds = _cursor.getString(_cursorIndexOfTeacherIds);
        }
        final Integer _tmpTemplateType;
        if (_cursor.isNull(_cursorIndexOfTemplateType)) {
          _tmpTemplateType = null;
        } else {
          _tmpTemplateType = _cursor.getInt(_cursorIndexOfTemplateType);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final String _tmpVid;
        if (_cursor.isNull(_cursorIndexOfVid)) {
          _tmpVid = null;
        } else {
          _tmpVid = _cursor.getString(_cursorIndexOfVid);
        }
        final long _tmpDownloadTime;
        _tmpDownloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        final int _tmpPathType;
        _tmpPathType = _cursor.getInt(_cursorIndexOfPathType);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpDownloadStatus;
        _tmpDownloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        final String _tmpDownloadPath;
        if (_cursor.isNull(_cursorIndexOfDownloadPath)) {
          _tmpDownloadPath = null;
        } else {
          _tmpDownloadPath = _cursor.getString(_cursorIndexOfDownloadPath);
        }
        final String _tmpExtra;
        if (_cursor.isNull(_cursorIndexOfExtra)) {
          _tmpExtra = null;
        } else {
          _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
        }
        // Each row becomes a new entity. Changing one does not change the database until an update
        // or insert method is called with it.
        _item = new CourseInfoNodeResource(_tmpId,_tmpCanDelete,_tmpClientReplayStatus,_tmpDuration,_tmpEndTime,_tmpStartTime,_tmpFaceToFaceStatus,_tmpH5JumpUrl,_tmpImageUrl,_tmpIsAllowAudition,_tmpIsCommentGroup,_tmpIsCreateReplay,_tmpIsJumpUrl,_tmpIsProvideReplay,_tmpIsShowReplay,_tmpLearningForm,_tmpLectureUrl,_tmpParentId,_tmpPcJumpUrl,_tmpResourceId,_tmpResourceName,_tmpResourceSource,_tmpResourceStatus,_tmpResourceType,_tmpRoomId,_tmpSize,_tmpTeacherIds,_tmpTemplateType,_tmpType,_tmpVid,_tmpDownloadTime,_tmpPathType,_tmpFileSize,_tmpDownloadStatus,_tmpDownloadPath,_tmpExtra);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Deletes every row whose id is in the list, inside one transaction. The statement is compiled
  // for each call because the placeholder count follows the list size.
  @Override
  public void deleteByIds(List<String> ids) {
    // The check runs before the SQL is built or compiled, so a call from a disallowed context
    // fails early.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM course_information_node_resource WHERE id IN (");
    // A null list throws NullPointerException at size(), before a statement is compiled.
    final int _inputSize = ids.size();
    // One placeholder per id. For example, three ids produce IN (?,?,?), and an empty list
    // produces IN (), which deletes nothing.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on __db instead of through a shared statement, since the SQL text can
    // change from call to call.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Ids are bound in list order from index 1. A null id binds NULL, which matches no row.
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The transaction wraps only the execution. Building and binding the statement happen outside
    // it.
    __db.beginTransaction();
    try {
      // Ids that are repeated or missing cause no error: each matching row is deleted once and the
      // rest are ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column is mapped directly as a String, Integer, Long, int
  // or long, so no type converters are needed for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
