/*
 * Carries the parameters for the preview-practise catalog, with the catalog kind fixed in the base
 * constructor.
 */
package com.obdevik.catalog.model

import com.obdevik.catalog.enums.LearnFormEnum
import com.obdevik.common.bean.catalog.CatalogContext
import com.obdevik.common.bean.catalog.CatalogParams
import com.obdevik.common.bean.enumbean.CourseCatalogEnum
import java.io.Serializable

/**
 * Only catalogContext is required; nodeId defaults to 0 and learningForm to PREVIEW.
 */
data class PreviewPractiseCatalogParams(
    override var catalogContext: CatalogContext,
    var nodeId: Int = 0,
    var learningForm: LearnFormEnum = LearnFormEnum.PREVIEW
) : CatalogParams(CourseCatalogEnum.COURSE_CATALOG_PREVIEW_PRACTISE), Serializable, HasCatalogContext
