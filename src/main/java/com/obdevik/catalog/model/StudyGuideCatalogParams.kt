package com.obdevik.catalog.model

import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

/**
 * <pre>
 *     desc   : 学习引导入参
 * </pre>
 */
data class StudyGuideCatalogParams(
    override var catalogContext: CatalogContext,
) : CatalogParams(CourseCatalogEnum.COURSE_CATALOG_COURSE_ONLINE), Serializable, HasCatalogContext
