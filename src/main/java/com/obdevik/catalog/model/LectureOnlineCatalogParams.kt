/*
 * Request parameters for the online PDF lecture catalog, holding only the shared context.
 */
package com.obdevik.catalog.model

import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

/**
 * The enum passed to CatalogParams fixes the catalog kind for this class.
 */
data class LectureOnlineCatalogParams(
    override var catalogContext: CatalogContext,
) : CatalogParams(CourseCatalogEnum.COURSE_CATALOG_PDF_ONLINE), Serializable,HasCatalogContext
