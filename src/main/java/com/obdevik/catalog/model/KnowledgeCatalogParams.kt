/*
 * Carries an exam id and a list of knowledge ids, plus the shared catalog context, for a
 * knowledge-type catalog request.
 */
package com.obdevik.catalog.model

import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

/**
 * Both ids default to empty values: examId is 0 and knowledgeIds is an empty list.
 */
data class KnowledgeCatalogParams(
    override var catalogContext: CatalogContext,
    var examId: Int = 0,
    var knowledgeIds: MutableList<Int> = arrayListOf(),
) : CatalogParams(CourseCatalogEnum.COURSE_CATALOG_KNOWLEDGE), Serializable,HasCatalogContext
