package com.obdevik.ark.book.list

import com.obdevik.common.bean.study.CourseInfo

/**
 * Shared singleton that ignores both the course and the advance flag.
 */
private object EReadStudyCardNoOpItemClick: (CourseInfo, Boolean) -> Unit {
    /** No-op item click. */
    override fun invoke(data: CourseInfo, advance: Boolean) = Unit
}
