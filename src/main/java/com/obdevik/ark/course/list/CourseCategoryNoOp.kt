/*
 * A course category callback that ignores the info it receives and does nothing.
 */
package com.obdevik.ark.course.list

import com.obdevik.common.bean.study.CourseCategoryInfo

private object CourseCategoryNoOp : (CourseCategoryInfo) -> Unit {
    override fun invoke(info: CourseCategoryInfo) {}
}
