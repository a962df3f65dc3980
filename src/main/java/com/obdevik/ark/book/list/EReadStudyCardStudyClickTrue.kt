package com.obdevik.ark.book.list

import com.obdevik.common.bean.study.CourseInfo

/**
 * Click callback that always passes true as the advance flag.
 */
private class EReadStudyCardStudyClickTrue(
    private val onItemClick: (CourseInfo, Boolean) -> Unit,
    private val data: CourseInfo
): () -> Unit {
    override fun invoke() = onItemClick(data, true)
}
