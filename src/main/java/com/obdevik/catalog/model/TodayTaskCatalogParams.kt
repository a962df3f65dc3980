package com.obdevik.catalog.model

import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

/**
 * <pre>
 *     desc   : 今日任务入参
 * </pre>
 */
data class TodayTaskCatalogParams(
    override var catalogContext: CatalogContext,
    var queryDate: String = ""
) : CatalogParams(CourseCatalogEnum.COURSE_CATALOG_DAY_TASK), Serializable, HasCatalogContext
