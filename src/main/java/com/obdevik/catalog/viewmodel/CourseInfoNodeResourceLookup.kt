/*
 * Each call queries the study database for the captured catalog node's resource by the node's id,
 * and may yield null.
 */
package com.obdevik.catalog.viewmodel

import com.obdevik.database.StudyDbManager
import com.obdevik.database.entity.catalog.CourseInfoNode
import com.obdevik.database.entity.catalog.CourseInfoNodeResource

private class CourseInfoNodeResourceLookup(private val node: CourseInfoNode) :
    () -> CourseInfoNodeResource? {
  override fun invoke(): CourseInfoNodeResource? {
    return StudyDbManager.db.courseInfoNodeResourceDao().queryFindCourseInfoNodeResource(node.id)
  }
}
