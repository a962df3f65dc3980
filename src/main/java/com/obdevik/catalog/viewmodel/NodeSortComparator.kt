/*
 * Orders catalog nodes by their sort field, ascending, via compareValues.
 */
package com.obdevik.catalog.viewmodel

import com.obdevik.database.entity.catalog.CourseInfoNode

/**
 * 课节排序比较器
 *
 */
private class NodeSortComparator<T> : Comparator<CourseInfoNode> {

    override fun compare(o1: CourseInfoNode, o2: CourseInfoNode): Int {
        return compareValues(o1.sort, o2.sort)
    }
}
